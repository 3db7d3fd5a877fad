/*
 * Reads the JSON key "result" as a list of PNCDetailsPojo entries; the list stays null when the
 * key is absent, so check before iterating.
 */
package com.evderio.modicare.home.beans.pnc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PNCDetailsResult {
    @SerializedName("result")
    @Expose
    private List<PNCDetailsPojo> result = null;

    public List<PNCDetailsPojo> getResult() {
        return result;
    }

    public void setResult(List<PNCDetailsPojo> result) {
        this.result = result;
    }
}
