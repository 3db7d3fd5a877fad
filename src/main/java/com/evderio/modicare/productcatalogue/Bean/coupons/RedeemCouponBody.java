/*
 * Request body with a "couponId" and a "sessionId", filled through its setters and turned into
 * JSON by Gson under those keys; a field never set stays null.
 */
package com.evderio.modicare.productcatalogue.Bean.coupons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RedeemCouponBody {

    @SerializedName("couponId")
    @Expose
    private String couponId;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
