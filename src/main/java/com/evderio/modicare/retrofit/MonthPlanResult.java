/*
 * Wraps a response whose "result" key holds a JSON array; Gson turns each element into a
 * MonthPlanPojo, and the list stays null if the key is missing.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MonthPlanResult {
    @SerializedName("result")
    @Expose
    private List<MonthPlanPojo> result = null;

    public List<MonthPlanPojo> getResult() {
        return result;
    }

    public void setResult(List<MonthPlanPojo> result) {
        this.result = result;
    }
}
