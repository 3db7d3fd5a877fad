/*
 * Builds a request body that Gson serializes to one JSON object: mcano and dated at the top level,
 * a nested BuilderSummaryParams under "params", and page and rows as Strings.
 */
package com.evderio.modicare.retrofit.reportsPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuildersSummaryPostData {

    @Expose
    @SerializedName("mcano")
    private String mcano;

    @Expose
    @SerializedName("dated")
    private String dated;

    /**
     * With Gson's default settings a null params is left out of the JSON rather than written as
     * null; the same applies to the String fields.
     */
    @Expose
    @SerializedName("params")
    private BuilderSummaryParams params;

    @Expose
    @SerializedName("page")
    private String page;

    @Expose
    @SerializedName("rows")
    private String rows;

    public String getMcano() {
        return mcano;
    }

    public void setMcano(String mcano) {
        this.mcano = mcano;
    }

    public String getDated() {
        return dated;
    }

    public void setDated(String dated) {
        this.dated = dated;
    }

    public BuilderSummaryParams getParams() {
        return params;
    }

    public void setParams(BuilderSummaryParams params) {
        this.params = params;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }



}
