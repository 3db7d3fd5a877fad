/*
 * Request body for updating a DP store's details: FSSAI licence number, opening and closing times,
 * the closed-on value and three store images. Fields are set and read through plain accessors, and
 * Gson writes them under the keys shown, which differ from the Java names, so renaming a field is
 * harmless but the key strings must stay as they are.
 */
package com.evderio.modicare.myprofile.bean.storedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DPStoreUpdateBody {
    @SerializedName("DPCode")
    @Expose
    private String dpcode;
    /**
     * The key is spelled fssaiLisenceNo and must stay that way to match the JSON; only the field
     * is named fssai.
     */
    @SerializedName("fssaiLisenceNo")
    @Expose
    private String fssai;
    /**
     * Times travel as plain strings and no format is enforced here, so the caller decides how they
     * look.
     */
    @SerializedName("OpeningTime")
    @Expose
    private String openTime;
    @SerializedName("ClosingTime")
    @Expose
    private String closeTime;
    @SerializedName("ClosedOn")
    @Expose
    private String closedOn;
    /**
     * The three image fields are Strings passed through unchanged; this class neither loads nor
     * checks their content.
     */
    @SerializedName("ExteriorImage")
    @Expose
    private String exteriorImage;
    @SerializedName("InteriorImage")
    @Expose
    private String interiorImage;
    @SerializedName("ProductDisplayImage")
    @Expose
    private String productDisplayImage;

    public String getDpcode() {
        return dpcode;
    }

    public void setDpcode(String dpcode) {
        this.dpcode = dpcode;
    }

    public String getFssai() {
        return fssai;
    }

    public void setFssai(String fssai) {
        this.fssai = fssai;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getClosedOn() {
        return closedOn;
    }

    public void setClosedOn(String closedOn) {
        this.closedOn = closedOn;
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
}
