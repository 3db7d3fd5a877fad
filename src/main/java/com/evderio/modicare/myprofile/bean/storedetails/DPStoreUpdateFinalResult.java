/*
 * Gson reads the update's outcome from the result key as a String, which is null when the key is
 * absent.
 */
package com.evderio.modicare.myprofile.bean.storedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DPStoreUpdateFinalResult {
    @SerializedName("result")
    @Expose
    private String result;

    public String getResult() {
        return result;
    }
}
