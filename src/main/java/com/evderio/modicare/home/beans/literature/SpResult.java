/*
 * Wraps the JSON array under "result" as a List of SpPojo, left null when the response has no such
 * key.
 */
package com.evderio.modicare.home.beans.literature;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpResult {

    @SerializedName("result")
    @Expose
    private List<SpPojo> result;

    public List<SpPojo> getResult() {
        return result;
    }

    public void setResult(List<SpPojo> result) {
        this.result = result;
    }

}
