/*
 * Middle layer of the delivery-charge nesting, result → response → charge object. It holds the
 * single object under the "response" key.
 */
package com.evderio.modicare.productcatalogue.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryChargeResponsepojo {
    /**
     * Null if the JSON has no "response" key.
     */
    @SerializedName("response")
    @Expose
    private DeliveryChargeObjectPojo response;

    public DeliveryChargeObjectPojo getResponse() {
        return response;
    }

    public void setResponse(DeliveryChargeObjectPojo response) {
        this.response = response;
    }
}
