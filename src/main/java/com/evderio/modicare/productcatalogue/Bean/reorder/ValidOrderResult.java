/*
 * Gson model whose "result" key holds a list of ValidOrderPojo; callers get null, not an empty
 * list, when the key is missing.
 */
package com.evderio.modicare.productcatalogue.Bean.reorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ValidOrderResult {
    @SerializedName("result")
    @Expose
    private List<ValidOrderPojo> result;

    public List<ValidOrderPojo> getResult() {
        return result;
    }

    public void setResult(List<ValidOrderPojo> result) {
        this.result = result;
    }

}
