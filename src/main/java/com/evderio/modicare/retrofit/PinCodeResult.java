/*
 * Wraps a response whose "result" array Gson maps into a list of PinCodePojo records; the list
 * stays null when the key is absent.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PinCodeResult {
    @SerializedName("result")
    @Expose
    private List<PinCodePojo> result = null;

    public List<PinCodePojo> getResult() {
        return result;
    }

    public void setResult(List<PinCodePojo> result) {
        this.result = result;
    }
}
