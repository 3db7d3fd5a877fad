/*
 * Gson model for one entry of the previous list in BusinessSummaryResult. It has the same ten
 * string fields as BusinessCurrent, each mapped by its SerializedName key and read through a
 * getter and setter. Any key missing from the JSON leaves its field null.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This is a separate type from BusinessCurrent, so a key change must be made in both to keep the
 * two lists aligned.
 */
public class BusinessPrevious {



    /**
     * Numbers in the JSON are kept as their text by Gson's String adapter, so callers parse them
     * before arithmetic.
     */
    @SerializedName("mcaNo")
    @Expose
    private String mcaNo;
    @SerializedName("pat")
    @Expose
    private String pat;
    @SerializedName("pv")
    @Expose
    private String pv;
    @SerializedName("gpv")
    @Expose
    private String gpv;
    @SerializedName("sidePv")
    @Expose
    private String sidePv;
    @SerializedName("bv")
    @Expose
    private String bv;
    @SerializedName("gbv")
    @Expose
    private String gbv;
    @SerializedName("sideBv")
    @Expose
    private String sideBv;
    /**
     * qualifiedDirectors arrives as text; parse it before comparing, and allow for null.
     */
    @SerializedName("qualifiedDirectors")
    @Expose
    private String qualifiedDirectors;
    /**
     * resultType is stored as received, with no check in this class.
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

    public String getPat() {
        return pat;
    }

    public void setPat(String pat) {
        this.pat = pat;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getGpv() {
        return gpv;
    }

    public void setGpv(String gpv) {
        this.gpv = gpv;
    }

    public String getSidePv() {
        return sidePv;
    }

    public void setSidePv(String sidePv) {
        this.sidePv = sidePv;
    }

    public String getBv() {
        return bv;
    }

    public void setBv(String bv) {
        this.bv = bv;
    }

    public String getGbv() {
        return gbv;
    }

    public void setGbv(String gbv) {
        this.gbv = gbv;
    }

    public String getSideBv() {
        return sideBv;
    }

    public void setSideBv(String sideBv) {
        this.sideBv = sideBv;
    }

    public String getQualifiedDirectors() {
        return qualifiedDirectors;
    }

    public void setQualifiedDirectors(String qualifiedDirectors) {
        this.qualifiedDirectors = qualifiedDirectors;
    }

    public String getResultType() {
        return resultType;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }
}
