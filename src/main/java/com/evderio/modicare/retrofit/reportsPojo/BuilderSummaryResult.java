/*
 * Wraps the JSON "rows" array, which Gson reads into BuilderSummaryPojo objects; getRows returns
 * null when the key is absent.
 */
package com.evderio.modicare.retrofit.reportsPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuilderSummaryResult {

    @SerializedName("rows")
    @Expose
    private List<BuilderSummaryPojo> rows;

    public List<BuilderSummaryPojo> getRows() {
        return rows;
    }
}
