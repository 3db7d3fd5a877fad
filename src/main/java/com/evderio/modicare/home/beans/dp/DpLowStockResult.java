/*
 * Gson wrapper for a reply whose result key holds an array of low-stock entries; the list stays
 * null when that key is absent.
 */
package com.evderio.modicare.home.beans.dp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DpLowStockResult {

    @SerializedName("result")
    @Expose
    private List<DpLowStockPojo> result = null;

    public List<DpLowStockPojo> getResult() {
        return result;
    }

    public void setResult(List<DpLowStockPojo> result) {
        this.result = result;
    }

}
