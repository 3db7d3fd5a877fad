/*
 * Outer Gson wrapper whose "result" object becomes a DualMRPProducts, so the list is read as
 * getResult().getProducts(), null-checking each step.
 */
package com.evderio.modicare.productcatalogue.Bean.dualmrp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DualMRPResult {

    @SerializedName("result")
    @Expose
    private DualMRPProducts result;

    public DualMRPProducts getResult() {
        return result;
    }

    public void setResult(DualMRPProducts result) {
        this.result = result;
    }

}
