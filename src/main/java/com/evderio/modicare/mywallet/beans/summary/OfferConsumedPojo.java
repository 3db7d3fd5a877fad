/*
 * One consumed-offer record from a JSON reply: seven capitalized keys map to String fields through
 * @SerializedName, and each field also carries Firebase's @Exclude, which Gson ignores.
 * OfferConsumedResult wraps a list of these records.
 */
package com.evderio.modicare.mywallet.beans.summary;

import com.google.firebase.database.Exclude;
import com.google.gson.annotations.SerializedName;

public class OfferConsumedPojo {
    /**
     * MCANo is matched only through the annotation; under Gson's case-sensitive default naming the
     * field name mcano would not match it.
     */
    @SerializedName("MCANo")
    @Exclude
    private String mcano;
    @SerializedName("OfferCode")
    @Exclude
    private String offerCode;
    /**
     * The field sBillNo has accessors getsBillNo and setsBillNo; the JSON key SBillNo differs in
     * case, and only this annotation connects them.
     */
    @SerializedName("SBillNo")
    @Exclude
    private String sBillNo;
    @SerializedName("Slab")
    @Exclude
    private String slab;
    @SerializedName("Media")
    @Exclude
    private String media;
    @SerializedName("OfferTakenDate")
    @Exclude
    private String offerTakenDate;
    @SerializedName("Type")
    @Exclude
    private String type;

    public String getMcano() {
        return mcano;
    }

    public void setMcano(String mcano) {
        this.mcano = mcano;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public String getsBillNo() {
        return sBillNo;
    }

    public void setsBillNo(String sBillNo) {
        this.sBillNo = sBillNo;
    }

    public String getSlab() {
        return slab;
    }

    public void setSlab(String slab) {
        this.slab = slab;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getOfferTakenDate() {
        return offerTakenDate;
    }

    public void setOfferTakenDate(String offerTakenDate) {
        this.offerTakenDate = offerTakenDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
