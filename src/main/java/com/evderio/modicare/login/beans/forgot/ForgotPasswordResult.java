/*
 * Gson model for a forgot-password response: the JSON "result" array becomes a list of
 * ForgotPasswordPojo entries, reachable through the getter and setter.
 */
package com.evderio.modicare.login.beans.forgot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForgotPasswordResult {
    @Expose
    @SerializedName("result")
    private List<ForgotPasswordPojo> result;

    public List<ForgotPasswordPojo> getResult() {
        return result;
    }

    public void setResult(List<ForgotPasswordPojo> result) {
        this.result = result;
    }
}
