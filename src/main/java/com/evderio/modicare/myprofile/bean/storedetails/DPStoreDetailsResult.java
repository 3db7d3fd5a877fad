/*
 * Wraps a store-details response. Gson turns the JSON array under "result" into a list of
 * DPStoreDetailsPojo records and "guidelineUrl" into a plain string, and either stays null when
 * its key is absent.
 */
package com.evderio.modicare.myprofile.bean.storedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DPStoreDetailsResult {

    /**
     * An empty JSON array gives an empty list and a missing key gives null, so callers must handle
     * both.
     */
    @SerializedName("result")
    @Expose
    List<DPStoreDetailsPojo> result;

    @SerializedName("guidelineUrl")
    @Expose
    String guidelineUrl;

    public List<DPStoreDetailsPojo> getResult() {
        return result;
    }

    public void setResult(List<DPStoreDetailsPojo> result) {
        this.result = result;
    }

    public String getGuidelineUrl() {
        return guidelineUrl;
    }

    public void setGuidelineUrl(String guidelineUrl) {
        this.guidelineUrl = guidelineUrl;
    }
}
