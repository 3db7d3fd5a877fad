/*
 * Wraps the lowercase result object, which holds its own uppercase RESULT string, so callers read
 * getResult().getRESULT() and must null-check both levels.
 */
package com.evderio.modicare.productcatalogue.Bean.coupons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RedeemCouponResult {

    @SerializedName("result")
    @Expose
    private RedeemCouponPojo result;

    public RedeemCouponPojo getResult() {
        return result;
    }

    public void setResult(RedeemCouponPojo result) {
        this.result = result;
    }
}
