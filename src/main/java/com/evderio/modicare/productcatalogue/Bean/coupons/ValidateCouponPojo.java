/*
 * Gson model of a reply with a boolean "status" and a "result" string; a missing status reads as
 * false and a missing result as null.
 */
package com.evderio.modicare.productcatalogue.Bean.coupons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateCouponPojo {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("result")
    @Expose
    private String result;

    public boolean isStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }
}
