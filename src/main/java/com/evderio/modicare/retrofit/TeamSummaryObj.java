/*
 * Holds one team-summary row as Gson reads it from the JSON keys in each @SerializedName, using
 * the same eight keys as SelfTeamSummary plus "uplineMcaNo". All values are Strings, so numeric
 * JSON values are kept as their text; for example, a currentGpv of 980 arrives as "980". Any
 * missing key leaves its field null. The accessors set and return the fields unchanged.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeamSummaryObj {

    @SerializedName("mcaNo")
    @Expose
    private String mcaNo;
    /**
     * This is the only key not in SelfTeamSummary. Because Gson ignores unknown keys and leaves
     * absent ones null, the same JSON shape can be read into either class, and this field stays
     * null when the key is not sent.
     */
    @SerializedName("uplineMcaNo")
    @Expose
    private String uplineMcaNo;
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
    /**
     * resultType is stored exactly as sent, so callers that branch on it compare text with equals,
     * which is case-sensitive.
     */
    @SerializedName("resultType")
    @Expose
    private String resultType;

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
