/*
 * Holds one team summary record that Gson fills from JSON or writes back to it. Each of the nine
 * private fields is bound to the JSON key named in its @SerializedName annotation. Every value is
 * typed as String, so a caller that needs a number must parse it and handle null or non-numeric
 * text. The class has no logic beyond getting and setting these fields.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UplineTeamSummary {

    @Expose
    @SerializedName("mcaNo")
    private String mcaNo;
    @Expose
    @SerializedName("uplineMcaNo")
    private String uplineMcaNo;
    @Expose
    @SerializedName("highestPaidTitle")
    private String highestPaidTitle;

    @Expose
    @SerializedName("lastMonthPat")
    private String lastMonthPat;

    @Expose
    @SerializedName("highestTillDateTitle")
    private String highestTillDateTitle;

    @Expose
    @SerializedName("currentGpv")
    private String currentGpv;

    @Expose
    @SerializedName("currentGbv")
    private String currentGbv;

    @Expose
    @SerializedName("totalQualifiedDirectors")
    private String totalQualifiedDirectors;

    @Expose
    @SerializedName("resultType")
    private String resultType;


    /**
     * Each accessor reads or writes one field with no checks, trimming or defaults, so a key
     * missing from the response reads back as null.
     */
    public String getMcaNo() {
        return mcaNo;
    }

    public void setMcaNo(String mcaNo) {
        this.mcaNo = mcaNo;
    }

    public String getUplineMcaNo() {
        return uplineMcaNo;
    }

    public void setUplineMcaNo(String uplineMcaNo) {
        this.uplineMcaNo = uplineMcaNo;
    }

    public String getHighestPaidTitle() {
        return highestPaidTitle;
    }

    public void setHighestPaidTitle(String highestPaidTitle) {
        this.highestPaidTitle = highestPaidTitle;
    }

    public String getLastMonthPat() {
        return lastMonthPat;
    }

    public void setLastMonthPat(String lastMonthPat) {
        this.lastMonthPat = lastMonthPat;
    }

    public String getHighestTillDateTitle() {
        return highestTillDateTitle;
    }

    public void setHighestTillDateTitle(String highestTillDateTitle) {
        this.highestTillDateTitle = highestTillDateTitle;
    }

    public String getCurrentGpv() {
        return currentGpv;
    }

    public void setCurrentGpv(String currentGpv) {
        this.currentGpv = currentGpv;
    }

    public String getCurrentGbv() {
        return currentGbv;
    }

    public void setCurrentGbv(String currentGbv) {
        this.currentGbv = currentGbv;
    }

    public String getTotalQualifiedDirectors() {
        return totalQualifiedDirectors;
    }

    public void setTotalQualifiedDirectors(String totalQualifiedDirectors) {
        this.totalQualifiedDirectors = totalQualifiedDirectors;
    }

    public String getResultType() {
        return resultType;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }
}
