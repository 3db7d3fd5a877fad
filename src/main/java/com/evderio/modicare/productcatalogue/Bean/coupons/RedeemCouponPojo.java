/*
 * Holds the text under the uppercase JSON key RESULT; because Gson matches keys by case, a
 * lowercase result key leaves it null.
 */
package com.evderio.modicare.productcatalogue.Bean.coupons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RedeemCouponPojo {

    @SerializedName("RESULT")
    @Expose
    private String RESULT;

    public String getRESULT() {
        return RESULT;
    }

    public void setRESULT(String RESULT) {
        this.RESULT = RESULT;
    }
}
