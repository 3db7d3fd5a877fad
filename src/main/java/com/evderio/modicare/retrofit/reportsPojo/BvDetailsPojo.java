/*
 * Holds the mcaNo, name and updatedDateTime values that BvDetailsResult receives under its
 * "result" key.
 */
package com.evderio.modicare.retrofit.reportsPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BvDetailsPojo {

    @Expose
    @SerializedName("mcaNo")
    private String  mcaNo;

    /**
     * updatedDateTime is kept as the raw String from the JSON and nothing here parses it, so any
     * date handling is up to the caller.
     */
    @Expose
    @SerializedName("updatedDateTime")
    private String  updatedDateTime;

    @Expose
    @SerializedName("name")
    private String  name;

    public String getMcaNo() {
        return mcaNo;
    }

    public void setMcaNo(String mcaNo) {
        this.mcaNo = mcaNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUpdatedDateTime() {
        return updatedDateTime;
    }

    public void setUpdatedDateTime(String updatedDateTime) {
        this.updatedDateTime = updatedDateTime;
    }

}
