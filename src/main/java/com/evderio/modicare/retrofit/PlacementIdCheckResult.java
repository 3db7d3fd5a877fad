/*
 * Wraps a response whose "result" key holds one object, which Gson maps into a single
 * PlacementIdPojo; the field is null when the key is absent.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlacementIdCheckResult {
    @SerializedName("result")
    @Expose
    private PlacementIdPojo result;

    public PlacementIdPojo getResult() {
        return result;
    }

    public void setResult(PlacementIdPojo result) {
        this.result = result;
    }

}
