/*
 * Gson model whose single "result" key maps to one ApplyResultPojo object, which stays null if
 * that key is absent.
 */
package com.evderio.modicare.productcatalogue.Bean.repurchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplyResult {
    @SerializedName("result")
    @Expose
    private ApplyResultPojo result;

    public ApplyResultPojo getResult() {
        return result;
    }

    public void setResult(ApplyResultPojo result) {
        this.result = result;
    }

}
