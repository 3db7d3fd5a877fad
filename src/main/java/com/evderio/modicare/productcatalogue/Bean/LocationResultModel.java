/*
 * Top-level Gson target for a location reply. It maps "result" to a LocationResponseModel, giving
 * the shape {"result":{"response":[...]}}.
 */
package com.evderio.modicare.productcatalogue.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationResultModel {
    @SerializedName("result")
    @Expose
    private LocationResponseModel result;

    public LocationResponseModel getResult() {
        return result;
    }

    public void setResult(LocationResponseModel result) {
        this.result = result;
    }
}
