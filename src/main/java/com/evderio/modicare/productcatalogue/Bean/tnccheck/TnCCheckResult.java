/*
 * Gson wrapper that maps the JSON key "result" to a TnCCheckPojo, which is read and replaced
 * through its getter and setter.
 */
package com.evderio.modicare.productcatalogue.Bean.tnccheck;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TnCCheckResult {

    @SerializedName("result")
    @Expose
    TnCCheckPojo result;

    public TnCCheckPojo getResult() {
        return result;
    }

    public void setResult(TnCCheckPojo result) {
        this.result = result;
    }
}
