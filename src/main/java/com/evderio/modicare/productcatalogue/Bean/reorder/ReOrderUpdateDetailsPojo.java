/*
 * Gson model of a reply with an int "result" and a "message" string; a missing result reads as 0,
 * the same as an explicit 0.
 */
package com.evderio.modicare.productcatalogue.Bean.reorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReOrderUpdateDetailsPojo {

    @SerializedName("result")
    @Expose
    private int result;
    @SerializedName("message")
    @Expose
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
