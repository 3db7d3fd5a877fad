/*
 * Request body that Gson writes under the names given in @SerializedName. These keys mix camelCase
 * and snake_case, as in aadhaar_otp and reference_id, and must match character for character. The
 * class has only setters; a field left unset stays null, and a default Gson instance leaves null
 * fields out of the JSON. @Expose takes effect only for a Gson built to require it.
 */
package com.evderio.modicare.kycverification.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AadhaarBody {
    @SerializedName("aadhaarNo")
    @Expose
    private String aadhaarNo;
    @SerializedName("mcaNo")
    @Expose
    private String mcaNo;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("systemName")
    @Expose
    private String systemName;
    @SerializedName("ipAddress")
    @Expose
    private String ipAddress;
    @SerializedName("media")
    @Expose
    private String media;
    @SerializedName("aadhaar_otp")
    @Expose
    private String aadhaar_otp;
    @SerializedName("reference_id")
    @Expose
    private String reference_id;
    /**
     * sponsor is sent as a plain string like every other value; no field here is checked or
     * formatted before sending.
     */
    @SerializedName("sponsor")
    @Expose
    private String sponsor;

    public void setAadhaarNo(String aadhaarNo) {
        this.aadhaarNo = aadhaarNo;
    }

    public void setMcaNo(String mcaNo) {
        this.mcaNo = mcaNo;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public void setAadhaar_otp(String aadhaar_otp) {
        this.aadhaar_otp = aadhaar_otp;
    }

    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }
}
