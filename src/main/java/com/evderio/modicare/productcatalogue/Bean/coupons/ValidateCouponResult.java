/*
 * Wraps the object under the JSON key result as a ValidateCouponPojo; getResult() returns null
 * when that key is absent or holds JSON null.
 */
package com.evderio.modicare.productcatalogue.Bean.coupons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateCouponResult {

    @SerializedName("result")
    @Expose
    private ValidateCouponPojo result;

    public ValidateCouponPojo getResult() {
        return result;
    }

    public void setResult(ValidateCouponPojo result) {
        this.result = result;
    }
}
