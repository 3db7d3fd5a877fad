/*
 * Gson model for the summary's result object, pairing a current list of BusinessCurrent with a
 * previous list of BusinessPrevious.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusinessSummaryResult {

    /**
     * Either list keeps its null initializer when its key is missing, so check it before
     * iterating.
     */
    @SerializedName("current")
    @Expose
    private List<BusinessCurrent> current = null;
    @SerializedName("previous")
    @Expose
    private List<BusinessPrevious> previous = null;

    public List<BusinessCurrent> getCurrent() {
        return current;
    }

    public void setCurrent(List<BusinessCurrent> current) {
        this.current = current;
    }

    public List<BusinessPrevious> getPrevious() {
        return previous;
    }

    public void setPrevious(List<BusinessPrevious> previous) {
        this.previous = previous;
    }

}
