/*
 * Gson target for a token reply that holds the "auth" and "token" strings; with no setters, only
 * deserialization fills them.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenResponse {

    @SerializedName("auth")
    @Expose
    private String auth;
    @SerializedName("token")
    @Expose
    private String token;

    public String getAuth() {
        return auth;
    }

    public String getToken() {
        return token;
    }
}
