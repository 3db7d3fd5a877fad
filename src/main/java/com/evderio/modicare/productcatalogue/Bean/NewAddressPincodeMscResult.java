/*
 * Maps a JSON result through Gson, pairing one pincodeInfo object with a list of locationInfo
 * entries, each bound to the key in its @SerializedName; the accessors only read and write these
 * two fields.
 */
package com.evderio.modicare.productcatalogue.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewAddressPincodeMscResult {

    @SerializedName("pincodeInfo")
    @Expose
    private PlaceDetailsStateCityNew pincodeInfo;
    /**
     * locationInfo starts as null and stays null unless the key is present or the setter is
     * called, so check it before iterating.
     */
    @SerializedName("locationInfo")
    @Expose
    private List<PlaceDetailsMScByPinNew> locationInfo = null;

    public PlaceDetailsStateCityNew getPincodeInfo() {
        return pincodeInfo;
    }

    public void setPincodeInfo(PlaceDetailsStateCityNew pincodeInfo) {
        this.pincodeInfo = pincodeInfo;
    }

    public List<PlaceDetailsMScByPinNew> getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(List<PlaceDetailsMScByPinNew> locationInfo) {
        this.locationInfo = locationInfo;
    }

}
