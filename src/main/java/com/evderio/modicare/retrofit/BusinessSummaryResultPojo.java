/*
 * Top-level Gson envelope whose result key holds the BusinessSummaryResult; result is null when
 * the response lacks that key.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessSummaryResultPojo {

    @SerializedName("result")
    @Expose
    private BusinessSummaryResult result;

    public BusinessSummaryResult getResult() {
        return result;
    }

    public void setResult(BusinessSummaryResult result) {
        this.result = result;
    }

}
