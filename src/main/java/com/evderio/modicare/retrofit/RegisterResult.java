/*
 * Wraps a response whose "result" key holds one object, which Gson maps into a single
 * RegisterResultPojo; the field is null when the key is absent.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterResult {
    @SerializedName("result")
    @Expose
    private RegisterResultPojo result;

    public RegisterResultPojo getResult() {
        return result;
    }

    public void setResult(RegisterResultPojo result) {
        this.result = result;
    }
}
