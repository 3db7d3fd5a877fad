/*
 * Wraps an update response. Gson maps its "result" object into a DPStoreUpdateFinalResult, and the
 * field stays null if the key is missing.
 */
package com.evderio.modicare.myprofile.bean.storedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DPStoreUpdateResult {

    @SerializedName("result")
    @Expose
    DPStoreUpdateFinalResult result;

    public DPStoreUpdateFinalResult getResult() {
        return result;
    }

    public void setResult(DPStoreUpdateFinalResult result) {
        this.result = result;
    }
}
