/*
 * Read-only Gson result carrying one status string from the JSON key "status"; it is null when the
 * key is absent.
 */
package com.evderio.modicare.home.beans.skinanalysis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SAPojo {
    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
