/*
 * Gson wrapper that maps the JSON key "result" to a SessionIdPojo, which is read and replaced
 * through its getter and setter.
 */
package com.evderio.modicare.productcatalogue.Bean.sessionid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionIdResult {

    @SerializedName("result")
    @Expose
    private SessionIdPojo result;

    public SessionIdPojo getResult() {
        return result;
    }

    public void setResult(SessionIdPojo result) {
        this.result = result;
    }
}
