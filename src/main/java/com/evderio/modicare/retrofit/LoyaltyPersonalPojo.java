/*
 * Gson model for one entry of a personal loyalty reply, holding IGV status, slab and value fields
 * for the current and the next slab. Every field is a String filled by its @SerializedName key and
 * left null when absent, with a plain getter and setter.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoyaltyPersonalPojo {

    @SerializedName("mcaNo")
    @Expose
    private String mcaNo;

    /**
     * igvQualified is text, so a check against it must compare strings rather than read a boolean.
     */
    @SerializedName("igvQualified")
    @Expose
    private String igvQualified;

    @SerializedName("igvSlab")
    @Expose
    private String igvSlab;

    @SerializedName("igvValue")
    @Expose
    private String igvValue;

    @SerializedName("nextIgvSlab")
    @Expose
    private String nextIgvSlab;

    /**
     * shortByNextIgvSlab comes from the server; nothing here derives it from nextSlabIgvValue and
     * igvValue, so the three are shown as received.
     */
    @SerializedName("shortByNextIgvSlab")
    @Expose
    private String shortByNextIgvSlab;

    @SerializedName("nextSlabIgvValue")
    @Expose
    private String nextSlabIgvValue;

    public String getMcaNo() {
        return mcaNo;
    }

    public void setMcaNo(String mcaNo) {
        this.mcaNo = mcaNo;
    }

    public String getIgvQualified() {
        return igvQualified;
    }

    public void setIgvQualified(String igvQualified) {
        this.igvQualified = igvQualified;
    }

    public String getIgvSlab() {
        return igvSlab;
    }

    public void setIgvSlab(String igvSlab) {
        this.igvSlab = igvSlab;
    }

    public String getIgvValue() {
        return igvValue;
    }

    public void setIgvValue(String igvValue) {
        this.igvValue = igvValue;
    }

    public String getNextIgvSlab() {
        return nextIgvSlab;
    }

    public void setNextIgvSlab(String nextIgvSlab) {
        this.nextIgvSlab = nextIgvSlab;
    }

    public String getShortByNextIgvSlab() {
        return shortByNextIgvSlab;
    }

    public void setShortByNextIgvSlab(String shortByNextIgvSlab) {
        this.shortByNextIgvSlab = shortByNextIgvSlab;
    }

    public String getNextSlabIgvValue() {
        return nextSlabIgvValue;
    }

    public void setNextSlabIgvValue(String nextSlabIgvValue) {
        this.nextSlabIgvValue = nextSlabIgvValue;
    }
}
