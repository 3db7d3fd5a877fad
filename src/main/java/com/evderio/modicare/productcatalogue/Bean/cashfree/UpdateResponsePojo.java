/*
 * Gson model of a reply with a "paymentStatus" string and an untyped "error" value; either getter
 * returns null when its key is missing from the JSON.
 */
package com.evderio.modicare.productcatalogue.Bean.cashfree;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateResponsePojo {

    @SerializedName("paymentStatus")
    @Expose
    private String paymentStatus;
    /**
     * Any JSON value. Callers only check it for null and log it.
     */
    @SerializedName("error")
    @Expose
    private Object error;

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public Object getError() {
        return error;
    }
}
