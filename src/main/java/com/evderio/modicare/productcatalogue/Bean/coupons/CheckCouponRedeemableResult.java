/*
 * Wraps the object under the JSON key result, so callers reach the show_coupon flag through
 * getResult(), which is null when that key is absent.
 */
package com.evderio.modicare.productcatalogue.Bean.coupons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckCouponRedeemableResult {

    @SerializedName("result")
    @Expose
    private CheckCouponRedeemablePojo result;

    public CheckCouponRedeemablePojo getResult() {
        return result;
    }

    public void setResult(CheckCouponRedeemablePojo result) {
        this.result = result;
    }
}
