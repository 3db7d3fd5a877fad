/*
 * Request payload of five strings (couponId, mcaNo, initiatorMcaNo, sessionId and type) that Gson
 * writes to JSON. Fields that are never set stay null, and default Gson omits null fields from its
 * output.
 */
package com.evderio.modicare.productcatalogue.Bean.coupons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponOtpBody {

    @SerializedName("couponId")
    @Expose
    private String couponId;

    /**
     * The JSON key is mcano, so the capitalised field name never reaches the wire.
     */
    @SerializedName("mcano")
    @Expose
    private String mcaNo;

    /**
     * Second number kept apart from mcaNo and sent under initiatorMcano.
     */
    @SerializedName("initiatorMcano")
    @Expose
    private String initiatorMcaNo;

    @SerializedName("sessionId")
    @Expose
    private String sessionId;

    /**
     * Sent exactly as set; nothing here checks its value.
     */
    @SerializedName("type")
    @Expose
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getMcaNo() {
        return mcaNo;
    }

    public void setMcaNo(String mcaNo) {
        this.mcaNo = mcaNo;
    }

    public String getInitiatorMcaNo() {
        return initiatorMcaNo;
    }

    public void setInitiatorMcaNo(String initiatorMcaNo) {
        this.initiatorMcaNo = initiatorMcaNo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
