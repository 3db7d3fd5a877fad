/*
 * Wraps the single LogoutMainObj found under the reply's "result" key; result stays null if that
 * key is missing.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogoutPojo {

    @SerializedName("result")
    @Expose
    private LogoutMainObj result;

    public LogoutMainObj getResult() {
        return result;
    }

    public void setResult(LogoutMainObj result) {
        this.result = result;
    }

}
