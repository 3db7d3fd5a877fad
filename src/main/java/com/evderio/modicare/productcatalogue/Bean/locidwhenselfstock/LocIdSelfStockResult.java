/*
 * Outer Gson wrapper that maps a response's "result" object onto LocIdSelfStockPojo; getResult
 * returns null when that key is absent.
 */
package com.evderio.modicare.productcatalogue.Bean.locidwhenselfstock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocIdSelfStockResult {

    @SerializedName("result")
    @Expose
    private LocIdSelfStockPojo result;

    public LocIdSelfStockPojo getResult() {
        return result;
    }

    public void setResult(LocIdSelfStockPojo result) {
        this.result = result;
    }

}
