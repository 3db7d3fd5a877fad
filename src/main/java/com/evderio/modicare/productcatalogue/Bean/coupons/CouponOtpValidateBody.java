/*
 * Request payload of eight strings for checking a coupon OTP. It shares five fields and their JSON
 * keys (couponId, mcano, initiatorMcano, sessionId, type) with CouponOtpBody and adds otp,
 * ipAddress and deliveryMode. Every value is sent as set, with no checks or defaults.
 */
package com.evderio.modicare.productcatalogue.Bean.coupons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponOtpValidateBody {
    /**
     * Gson writes keys in field declaration order, so reordering these fields changes the order of
     * keys in the JSON but not its content.
     */
    @SerializedName("mcano")
    @Expose
    private String mcaNo;

    @SerializedName("initiatorMcano")
    @Expose
    private String initiatorMcaNo;

    @SerializedName("couponId")
    @Expose
    private String couponId;

    /**
     * Because the OTP is a String, leading zeros survive serialization, whereas a numeric field
     * would drop them.
     */
    @SerializedName("otp")
    @Expose
    private String otp;

    /**
     * The caller fills this in; nothing here reads or checks the address.
     */
    @SerializedName("ipAddress")
    @Expose
    private String ipAddress;

    @SerializedName("sessionId")
    @Expose
    private String sessionId;

    @SerializedName("type")
    @Expose
    private String type;


    /**
     * Like otp and ipAddress, this key has no matching field in CouponOtpBody, so it must be set
     * separately.
     */
    @SerializedName("deliveryMode")
    @Expose
    private String deliveryMode;

    public String getMcaNo() {
        return mcaNo;
    }

    public void setMcaNo(String mcaNo) {
        this.mcaNo = mcaNo;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInitiatorMcaNo() {
        return initiatorMcaNo;
    }

    public void setInitiatorMcaNo(String initiatorMcaNo) {
        this.initiatorMcaNo = initiatorMcaNo;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }
}
