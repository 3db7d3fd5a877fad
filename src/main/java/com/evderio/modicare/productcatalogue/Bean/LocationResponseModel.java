package com.evderio.modicare.productcatalogue.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationResponseModel {
    @SerializedName("response")
    @Expose
    private List<LocationObjectModel> response = null;

    public List<LocationObjectModel> getResponse() {
        return response;
    }

    public void setResponse(List<LocationObjectModel> response) {
        this.response = response;
    }
}
