/*
 * Wrapper for a JSON reply whose "result" key holds an array that Gson reads into a list of
 * PANDetailsPojo records.
 */
package com.evderio.modicare.myprofile.bean.pan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PANDetailsResult {

    /**
     * Starts null; Gson replaces it only when "result" is present, so a missing key gives null
     * while an empty JSON array gives an empty list.
     */
    @SerializedName("result")
    @Expose
    private List<PANDetailsPojo> result = null;

    public List<PANDetailsPojo> getResult() {
        return result;
    }

    public void setResult(List<PANDetailsPojo> result) {
        this.result = result;
    }

}
