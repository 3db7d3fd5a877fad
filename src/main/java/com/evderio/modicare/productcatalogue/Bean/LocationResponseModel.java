/*
 * Holds the list under the "response" key of a location reply, with each entry typed as
 * PlaceDetailsMScByPinNew. The list is null until Gson fills it or a setter is called.
 */
package com.evderio.modicare.productcatalogue.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationResponseModel {
    @SerializedName("response")
    @Expose
    private List<PlaceDetailsMScByPinNew> response = null;

    public List<PlaceDetailsMScByPinNew> getResponse() {
        return response;
    }

    public void setResponse(List<PlaceDetailsMScByPinNew> response) {
        this.response = response;
    }
}
