/*
 * Gson model of a reply with two strings, "sessionId" and "newSessionId", each null when absent
 * and read-only after parsing.
 */
package com.evderio.modicare.productcatalogue.Bean.sessionid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionIdPojo {

    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("newSessionId")
    @Expose
    private String newSessionId;

    public String getSessionId() {
        return sessionId;
    }

    public String getNewSessionId() {
        return newSessionId;
    }
}
