/*
 * Request body that callers fill through the setters and Gson writes as JSON under the
 * @SerializedName keys. Every value, including the two image fields, is a String stored exactly as
 * given, with no checks. Unset fields stay null, and a default Gson omits them. For example, a
 * submission that never calls setBackImage sends no backImage key at all.
 */
package com.evderio.modicare.kycverification.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressVerificationFinalData {
    @SerializedName("mcaNo")
    @Expose
    private String mcaNo;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("docType")
    @Expose
    private String docType;
    @SerializedName("docNo")
    @Expose
    private String docNo;
    /**
     * frontImage and backImage carry whatever string the caller sets; this class neither reads nor
     * loads any image.
     */
    @SerializedName("frontImage")
    @Expose
    private String frontImage;
    @SerializedName("backImage")
    @Expose
    private String backImage;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("ipAddress")
    @Expose
    private String ipAddress;
    @SerializedName("media")
    @Expose
    private String media;

    public void setMcaNo(String mcaNo) {
        this.mcaNo = mcaNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public void setDocNo(String docNo) {
        this.docNo = docNo;
    }

    public void setFrontImage(String frontImage) {
        this.frontImage = frontImage;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setMedia(String media) {
        this.media = media;
    }
}
