/*
 * Response holding result and message, both Strings, so success is judged by comparing text.
 * Either getter returns null if its key is missing.
 */
package com.evderio.modicare.login.beans.change;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordPojo {
    @Expose
    @SerializedName("result")
    private String result;
    @Expose
    @SerializedName("message")
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
