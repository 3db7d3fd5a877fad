/*
 * Wraps the single object under the JSON key "result" as a TrackResultPojo, reached through
 * getResult; a missing key leaves it null.
 */
package com.evderio.modicare.home.beans.trackorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackResult {
    @SerializedName("result")
    @Expose
    private TrackResultPojo result;

    public TrackResultPojo getResult() {
        return result;
    }

    public void setResult(TrackResultPojo result) {
        this.result = result;
    }
}
