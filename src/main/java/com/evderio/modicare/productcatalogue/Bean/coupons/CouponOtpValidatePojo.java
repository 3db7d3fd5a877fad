/*
 * Gson model of a reply holding one "result" string, which is null when the key is missing.
 */
package com.evderio.modicare.productcatalogue.Bean.coupons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponOtpValidatePojo {

    @SerializedName("result")
    @Expose
    private String result;

    public String getResult() {
        return result;
    }
}
