/*
 * Gson wrapper that maps the JSON key "result" to a TnCUpdatePojo, which is read and replaced
 * through its getter and setter.
 */
package com.evderio.modicare.productcatalogue.Bean.tnccheck;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TnCUpdateResult {

    @SerializedName("result")
    @Expose
    TnCUpdatePojo result;

    public TnCUpdatePojo getResult() {
        return result;
    }

    public void setResult(TnCUpdatePojo result) {
        this.result = result;
    }
}
