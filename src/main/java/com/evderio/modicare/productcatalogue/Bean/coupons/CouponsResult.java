/*
 * Wraps the JSON array under the key result as a list of CouponPojo; the list is null, not empty,
 * when that key is absent.
 */
package com.evderio.modicare.productcatalogue.Bean.coupons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponsResult {

    @SerializedName("result")
    @Expose
    private List<CouponPojo> result;

    public List<CouponPojo> getResult() {
        return result;
    }

    public void setResult(List<CouponPojo> result) {
        this.result = result;
    }
}
