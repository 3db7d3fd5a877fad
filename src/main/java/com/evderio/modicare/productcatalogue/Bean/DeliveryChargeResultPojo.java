/*
 * Top-level Gson target for the delivery-charge reply. It maps the "result" key, so the expected
 * shape is {"result":{"response":{...}}}.
 */
package com.evderio.modicare.productcatalogue.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryChargeResultPojo {
    @SerializedName("result")
    @Expose
    private DeliveryChargeResponsepojo result;

    public DeliveryChargeResponsepojo getResult() {
        return result;
    }

    public void setResult(DeliveryChargeResponsepojo result) {
        this.result = result;
    }
}
