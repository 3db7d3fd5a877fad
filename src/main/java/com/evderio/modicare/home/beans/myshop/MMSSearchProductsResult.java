/*
 * Wraps the JSON array under "result" as a List of MMSSearchProductsPojo; for example,
 * {"result":[{"Id":"1"}]} gives a one-element list whose getId() returns "1".
 */
package com.evderio.modicare.home.beans.myshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MMSSearchProductsResult {

    @SerializedName("result")
    @Expose
    private List<MMSSearchProductsPojo> result;

    public List<MMSSearchProductsPojo> getResult() {
        return result;
    }

    public void setResult(List<MMSSearchProductsPojo> result) {
        this.result = result;
    }

}
