/*
 * Request payload pairing regId and sessionId, which Gson writes under the all-lowercase keys
 * regid and sessionid.
 */
package com.evderio.modicare.productcatalogue.Bean.coupons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckCouponRedeemableBody {
    /**
     * The annotation, not the camel-case field name, fixes the spelling of the JSON key.
     */
    @SerializedName("regid")
    @Expose
    private String regId;

    @SerializedName("sessionid")
    @Expose
    private String sessionId;

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
