/*
 * Wraps a response whose "result" key holds a single JSON object, which Gson maps into one
 * MonthlyPlanResultPojo; the field is null if the key is absent.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MonthlyPlanResult {
    @SerializedName("result")
    @Expose
    private MonthlyPlanResultPojo result;

    public MonthlyPlanResultPojo getResult() {
        return result;
    }

    public void setResult(MonthlyPlanResultPojo result) {
        this.result = result;
    }
}
