/*
 * Gson model for a change-password response: the JSON "result" object becomes one
 * ChangePasswordPojo, and getter and setter expose it.
 */
package com.evderio.modicare.login.beans.change;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordResult {
    @Expose
    @SerializedName("result")
    private ChangePasswordPojo result;

    public ChangePasswordPojo getResult() {
        return result;
    }

    public void setResult(ChangePasswordPojo result) {
        this.result = result;
    }
}
