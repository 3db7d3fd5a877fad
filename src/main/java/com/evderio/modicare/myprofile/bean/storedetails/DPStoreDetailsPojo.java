/*
 * Holds one store record as Gson maps it from JSON. Each field takes the value of the JSON key
 * named in its @SerializedName, and @Expose keeps it included when Gson is built to skip
 * unannotated fields. Every field is a String, so times, the closed-on value and the image entries
 * stay as raw text with no parsing or checks. A key missing from the JSON leaves its field null,
 * and the getters and setters read and write the fields directly.
 */
package com.evderio.modicare.myprofile.bean.storedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DPStoreDetailsPojo {

    /**
     * Gson finds the JSON key through the annotation, not the field name, so the annotation string
     * must match the server's key exactly even if the field is renamed.
     */
    @SerializedName("DPCode")
    @Expose
    String dpCode;

    /**
     * Each image field has a matching ...ImageName field under its own key; the class links the
     * two only by naming, and neither is checked against the other.
     */
    @SerializedName("ExteriorImage")
    @Expose
    String exteriorImage;

    @SerializedName("InteriorImage")
    @Expose
    String interiorImage;

    @SerializedName("ProductDisplayImage")
    @Expose
    String productDisplayImage;

    @SerializedName("ExteriorImageName")
    @Expose
    String exteriorImageName;

    @SerializedName("InteriorImageName")
    @Expose
    String interiorImageName;

    @SerializedName("ProductDisplayImageName")
    @Expose
    String productDisplayImageName;

    @SerializedName("fssaiLisenceNo")
    @Expose
    String fssaiLisenceNo;

    /**
     * OpeningTime, ClosingTime and ClosedOn are stored exactly as received; no time format is
     * imposed or validated here.
     */
    @SerializedName("OpeningTime")
    @Expose
    String openingTime;

    @SerializedName("ClosingTime")
    @Expose
    String closingTime;

    @SerializedName("ClosedOn")
    @Expose
    String closedOn;

    public String getDpCode() {
        return dpCode;
    }

    public void setDpCode(String dpCode) {
        this.dpCode = dpCode;
    }

    public String getExteriorImage() {
        return exteriorImage;
    }

    public void setExteriorImage(String exteriorImage) {
        this.exteriorImage = exteriorImage;
    }

    public String getInteriorImage() {
        return interiorImage;
    }

    public void setInteriorImage(String interiorImage) {
        this.interiorImage = interiorImage;
    }

    public String getProductDisplayImage() {
        return productDisplayImage;
    }

    public void setProductDisplayImage(String productDisplayImage) {
        this.productDisplayImage = productDisplayImage;
    }

    public String getExteriorImageName() {
        return exteriorImageName;
    }

    public void setExteriorImageName(String exteriorImageName) {
        this.exteriorImageName = exteriorImageName;
    }

    public String getInteriorImageName() {
        return interiorImageName;
    }

    public void setInteriorImageName(String interiorImageName) {
        this.interiorImageName = interiorImageName;
    }

    public String getProductDisplayImageName() {
        return productDisplayImageName;
    }

    public void setProductDisplayImageName(String productDisplayImageName) {
        this.productDisplayImageName = productDisplayImageName;
    }

    public String getFssaiLisenceNo() {
        return fssaiLisenceNo;
    }

    public void setFssaiLisenceNo(String fssaiLisenceNo) {
        this.fssaiLisenceNo = fssaiLisenceNo;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public void setOpeningTime(String openingTime) {
        this.openingTime = openingTime;
    }

    public String getClosingTime() {
        return closingTime;
    }

    public void setClosingTime(String closingTime) {
        this.closingTime = closingTime;
    }

    public String getClosedOn() {
        return closedOn;
    }

    public void setClosedOn(String closedOn) {
        this.closedOn = closedOn;
    }
}
