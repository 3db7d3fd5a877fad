/*
 * Wraps the list of ReportMenuPojo entries that Gson maps to and from the JSON key result.
 */
package com.evderio.modicare.newreports.bean.reportmenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportMenuResult {
    /**
     * Stays null if the JSON has no result key.
     */
    @SerializedName("result")
    @Expose
    private List<ReportMenuPojo> result;

    public List<ReportMenuPojo> getResult() {
        return result;
    }

    public void setResult(List<ReportMenuPojo> result) {
        this.result = result;
    }

}
