/*
 * Binds the JSON key "result" to a single SAPojo object, reached through getResult and null if the
 * key is missing.
 */
package com.evderio.modicare.home.beans.skinanalysis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SAResult {
    @SerializedName("result")
    @Expose
    private SAPojo result;

    public SAPojo getResult() {
        return result;
    }

    public void setResult(SAPojo result) {
        this.result = result;
    }
}
