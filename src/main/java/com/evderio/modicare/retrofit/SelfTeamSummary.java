/*
 * Holds one entry of the "self" list that TeamResultPojo receives inside TeamSummaryResult, filled
 * by Gson from the JSON keys named in each @SerializedName. Every field is a String, and Gson's
 * string adapter also takes JSON numbers and stores their text, so a currentGpv of 1250.5 arrives
 * as "1250.5" and callers must parse it themselves. A key missing from the response leaves its
 * field null. The accessors only read and write the fields, with no checks or conversion.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Uses the same eight JSON keys as TeamSummaryObj, which adds uplineMcaNo; nothing ties the two
 * key lists together, so an edit to one is not carried into the other.
 */
public class SelfTeamSummary {

    @SerializedName("mcaNo")
    @Expose
    private String mcaNo;
    @SerializedName("highestPaidTitle")
    @Expose
    private String highestPaidTitle;
    @SerializedName("lastMonthPat")
    @Expose
    private String lastMonthPat;
    @SerializedName("highestTillDateTitle")
    @Expose
    private String highestTillDateTitle;
    @SerializedName("currentGpv")
    @Expose
    private String currentGpv;
    @SerializedName("currentGbv")
    @Expose
    private String currentGbv;
    @SerializedName("totalQualifiedDirectors")
    @Expose
    private String totalQualifiedDirectors;
    @SerializedName("resultType")
    @Expose
    private String resultType;

    public String getMcaNo() {
        return mcaNo;
    }

    public void setMcaNo(String mcaNo) {
        this.mcaNo = mcaNo;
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
