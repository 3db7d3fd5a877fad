/*
 * Gson-read reply that carries status, result, message and isBlock, all kept as raw strings with
 * no conversion, so callers get text rather than booleans or numbers. There are no setters; Gson
 * fills the fields by reflection.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SponseringCheckPojo {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("isBlock")
    @Expose
    private String isBlock;

    public String getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getIsBlock() {
        return isBlock;
    }
}
