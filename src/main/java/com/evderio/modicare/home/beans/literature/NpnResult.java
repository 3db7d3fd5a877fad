/*
 * Wraps the JSON array under "result" as a List of NpnPojo, or null when the key is missing; the
 * getter returns the stored list itself, not a copy.
 */
package com.evderio.modicare.home.beans.literature;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NpnResult {

    @SerializedName("result")
    @Expose
    private List<NpnPojo> result;

    public List<NpnPojo> getResult() {
        return result;
    }

    public void setResult(List<NpnPojo> result) {
        this.result = result;
    }

}
