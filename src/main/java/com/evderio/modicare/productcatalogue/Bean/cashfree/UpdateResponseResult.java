/*
 * Wraps the object under the JSON key result, so a reply shaped as {"result": {...}} becomes one
 * UpdateResponsePojo reached through getResult().
 */
package com.evderio.modicare.productcatalogue.Bean.cashfree;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateResponseResult {

    @SerializedName("result")
    @Expose
    private UpdateResponsePojo result;

    public UpdateResponsePojo getResult() {
        return result;
    }

    public void setResult(UpdateResponsePojo result) {
        this.result = result;
    }
}
