/*
 * Response carrying only a message string. getMessage is null when the JSON has no message key.
 */
package com.evderio.modicare.login.beans.forgot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPasswordPojo {
    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
