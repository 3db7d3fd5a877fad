/*
 * Gson model of the sign-in OTP response, mapping the JSON keys mv, ov, status and message onto
 * string fields that SendSignInOtp reads.
 */
package com.evderio.modicare.login.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtpSIPojo {

    @SerializedName("mv")
    @Expose
    private String mv;
    @SerializedName("ov")
    @Expose
    private String ov;
    /**
     * Kept as a string rather than a boolean, which is why SendSignInOtp compares it with "true".
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    public String getMv() {
        return mv;
    }

    public void setMv(String mv) {
        this.mv = mv;
    }

    public String getOv() {
        return ov;
    }

    public void setOv(String ov) {
        this.ov = ov;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
