/*
 * Wraps a reply whose "result" key holds one nested object, which Gson parses into a
 * ReportsDetailPojo; a missing key leaves it null.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportsDetailResult {
    @SerializedName("result")
    @Expose
    private ReportsDetailPojo result;

    public ReportsDetailPojo getResult() {
        return result;
    }

    public void setResult(ReportsDetailPojo result) {
        this.result = result;
    }
}
