/*
 * Gson model of a token reply: the "access_token" string and the "isValid" flag, which reads false
 * whenever the reply leaves that key out.
 */
package com.evderio.modicare.newreports.bean.webviewreports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenPojo {
    @SerializedName("access_token")
    @Expose
    private String access_token;
    @SerializedName("isValid")
    @Expose
    private boolean isValid;

    public String getAccess_token() {
        return access_token;
    }

    public boolean isValid() {
        return isValid;
    }
}
