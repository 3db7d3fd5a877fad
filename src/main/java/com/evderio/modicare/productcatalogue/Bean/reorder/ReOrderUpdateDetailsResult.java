/*
 * Gson model whose single "result" key maps to one ReOrderUpdateDetailsPojo object, which stays
 * null when that key is absent.
 */
package com.evderio.modicare.productcatalogue.Bean.reorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReOrderUpdateDetailsResult {

    @SerializedName("result")
    @Expose
    private ReOrderUpdateDetailsPojo result;

    public ReOrderUpdateDetailsPojo getResult() {
        return result;
    }

    public void setResult(ReOrderUpdateDetailsPojo result) {
        this.result = result;
    }

}
