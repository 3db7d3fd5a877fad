/*
 * Gson model of a reply with an int "status" and a "message" string; a missing status reads as 0
 * and a missing message as null.
 */
package com.evderio.modicare.productcatalogue.Bean.checkifproductaddable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductAddablePojo {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
