/*
 * Gson model for the object inside a logout reply, carrying the MCA number, an isLogout flag and a
 * message, each kept as the text sent.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogoutMainObj {

    @SerializedName("mcaNo")
    @Expose
    private String mcaNo;
    /**
     * isLogout is a String, not a boolean, so callers compare its text rather than testing it
     * directly.
     */
    @SerializedName("isLogout")
    @Expose
    private String isLogout;
    @SerializedName("message")
    @Expose
    private String message;

    public String getMcaNo() {
        return mcaNo;
    }

    public void setMcaNo(String mcaNo) {
        this.mcaNo = mcaNo;
    }

    public String getIsLogout() {
        return isLogout;
    }

    public void setIsLogout(String isLogout) {
        this.isLogout = isLogout;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
