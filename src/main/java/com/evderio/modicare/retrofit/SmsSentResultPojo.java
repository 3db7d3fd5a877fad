/*
 * Holds the fields inside the "result" object that SmsSentResult wraps, each read by Gson from the
 * key named in its annotation.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SmsSentResultPojo {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Integer rather than int, so a missing "sentStatus" gives null instead of 0; a caller
     * comparing it with a status number should check for null before unboxing.
     */
    @SerializedName("sentStatus")
    @Expose
    private Integer sentStatus;
    @SerializedName("activateSMS")
    @Expose
    private String activateSMS;
    @SerializedName("mobileNo")
    @Expose
    private String mobileNo;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(Integer sentStatus) {
        this.sentStatus = sentStatus;
    }

    public String getActivateSMS() {
        return activateSMS;
    }

    public void setActivateSMS(String activateSMS) {
        this.activateSMS = activateSMS;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
