/*
 * Top-level Gson target for the delivery-mode reply. It holds the object under "result", which in
 * turn carries the list of modes.
 */
package com.evderio.modicare.productcatalogue.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryModeModel {
    @SerializedName("result")
    @Expose
    private DeliveryModeResult result;

    public DeliveryModeResult getResult() {
        return result;
    }

    public void setResult(DeliveryModeResult result) {
        this.result = result;
    }
}
