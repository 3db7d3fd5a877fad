/*
 * Gson model for one entry of a validity check, with two numeric flags and a text message read
 * from the JSON keys shown.
 */
package com.evderio.modicare.productcatalogue.Bean.reorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidOrderPojo {

    /**
     * Both flags are boxed Integer, so a missing key reads as null, and unboxing that null into an
     * int throws NullPointerException.
     */
    @SerializedName("isValid")
    @Expose
    private Integer isValid;
    @SerializedName("isHistorical")
    @Expose
    private Integer isHistorical;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getIsValid() {
        return isValid;
    }

    public void setIsValid(Integer isValid) {
        this.isValid = isValid;
    }

    public Integer getIsHistorical() {
        return isHistorical;
    }

    public void setIsHistorical(Integer isHistorical) {
        this.isHistorical = isHistorical;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
