/*
 * Holds the delivery-mode list found under result.response. It sits between DeliveryModeModel and
 * the DeliveryModeResponse entries.
 */
package com.evderio.modicare.productcatalogue.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeliveryModeResult {
    @SerializedName("response")
    @Expose
    private List<DeliveryModeResponse> response = null;

    public List<DeliveryModeResponse> getResponse() {
        return response;
    }

    public void setResponse(List<DeliveryModeResponse> response) {
        this.response = response;
    }

}
