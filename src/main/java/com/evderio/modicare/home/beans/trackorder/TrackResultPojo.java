/*
 * Pairs two lists read from the JSON: detail entries under "details" and message entries under
 * "message", each with its own getter and setter.
 */
package com.evderio.modicare.home.beans.trackorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackResultPojo {
    @SerializedName("details")
    @Expose
    private List<TrackDetailsPojo> details;
    @SerializedName("message")
    @Expose
    private List<TrackMessagePojo> message;

    public List<TrackDetailsPojo> getDetails() {
        return details;
    }

    public void setDetails(List<TrackDetailsPojo> details) {
        this.details = details;
    }

    public List<TrackMessagePojo> getMessage() {
        return message;
    }

    public void setMessage(List<TrackMessagePojo> message) {
        this.message = message;
    }
}
