/*
 * Wraps the "result" object of an SMS-send response, which Gson parses into a SmsSentResultPojo;
 * getResult returns null when that key is absent.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SmsSentResult {

    @SerializedName("result")
    @Expose
    private SmsSentResultPojo result;

    public SmsSentResultPojo getResult() {
        return result;
    }

    public void setResult(SmsSentResultPojo result) {
        this.result = result;
    }

}
