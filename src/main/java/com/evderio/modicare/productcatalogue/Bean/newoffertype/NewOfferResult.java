/*
 * Outer Gson wrapper that maps a response's "result" object onto NewOfferResultPojo, which in turn
 * holds the "detail" and "products" lists.
 */
package com.evderio.modicare.productcatalogue.Bean.newoffertype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewOfferResult {

    @SerializedName("result")
    @Expose
    private NewOfferResultPojo result;

    public NewOfferResultPojo getResult() {
        return result;
    }

    public void setResult(NewOfferResultPojo result) {
        this.result = result;
    }
}
