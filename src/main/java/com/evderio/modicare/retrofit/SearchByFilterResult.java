/*
 * Wraps a reply whose "result" array Gson turns into a list of SearchByResultPojo, one per
 * element.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchByFilterResult {
    /**
     * If "result" is absent, the list stays null, not empty.
     */
    @SerializedName("result")
    @Expose
    private List<SearchByResultPojo> result = null;

    public List<SearchByResultPojo> getResult() {
        return result;
    }

    public void setResult(List<SearchByResultPojo> result) {
        this.result = result;
    }
}
