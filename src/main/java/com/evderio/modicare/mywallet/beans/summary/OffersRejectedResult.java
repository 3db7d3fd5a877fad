/*
 * Wrapper whose result array Gson parses into OffersRejectedPojo items; a missing result key
 * yields null rather than an empty list, so callers must check before iterating.
 */
package com.evderio.modicare.mywallet.beans.summary;

import com.google.firebase.database.Exclude;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OffersRejectedResult {
    @SerializedName("result")
    @Exclude
    private List<OffersRejectedPojo> result;

    public List<OffersRejectedPojo> getResult() {
        return result;
    }

    public void setResult(List<OffersRejectedPojo> result) {
        this.result = result;
    }
}
