/*
 * Wrapper whose result key Gson parses into a list of OfferConsumedPojo; a reply without that key
 * leaves the list null, not empty.
 */
package com.evderio.modicare.mywallet.beans.summary;

import com.google.firebase.database.Exclude;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferConsumedResult {
    @SerializedName("result")
    @Exclude
    private List<OfferConsumedPojo> result;

    public List<OfferConsumedPojo> getResult() {
        return result;
    }

    public void setResult(List<OfferConsumedPojo> result) {
        this.result = result;
    }
}
