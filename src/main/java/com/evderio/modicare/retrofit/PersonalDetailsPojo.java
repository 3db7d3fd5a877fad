/*
 * Holds one personal details record as Gson maps it from JSON, with each field filled from the key
 * in its @SerializedName; the getters and setters only read and write the fields. All values are
 * Strings, contact fields and counts alike, so a value such as currentPv or pincode must be parsed
 * by the caller. The caller must also allow for null when the response omits a key.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PersonalDetailsPojo {
    @SerializedName("mcaNo")
    @Expose
    private String mcaNo;
    /**
     * doj is kept as the raw string from the response; no date format is enforced here.
     */
    @SerializedName("doj")
    @Expose
    private String doj;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("emailId")
    @Expose
    private String emailId;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("validTitle")
    @Expose
    private String validTitle;
    @SerializedName("tillDateTitle")
    @Expose
    private String tillDateTitle;
    @SerializedName("currentPv")
    @Expose
    private String currentPv;
    /**
     * eligibleForMmb, qualifiedForMmb and shortForMmb are plain Strings, so the caller must make
     * any yes/no test or numeric use of them on the text.
     */
    @SerializedName("eligibleForMmb")
    @Expose
    private String eligibleForMmb;
    @SerializedName("qualifiedForMmb")
    @Expose
    private String qualifiedForMmb;
    @SerializedName("shortForMmb")
    @Expose
    private String shortForMmb;

    /**
     * Getters hand back the stored references with no trimming or default value, so a missing key
     * reads as null.
     */
    public String getMcaNo() {
        return mcaNo;
    }

    public void setMcaNo(String mcaNo) {
        this.mcaNo = mcaNo;
    }

    public String getDoj() {
        return doj;
    }

    public void setDoj(String doj) {
        this.doj = doj;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getValidTitle() {
        return validTitle;
    }

    public void setValidTitle(String validTitle) {
        this.validTitle = validTitle;
    }

    public String getTillDateTitle() {
        return tillDateTitle;
    }

    public void setTillDateTitle(String tillDateTitle) {
        this.tillDateTitle = tillDateTitle;
    }

    public String getCurrentPv() {
        return currentPv;
    }

    public void setCurrentPv(String currentPv) {
        this.currentPv = currentPv;
    }

    public String getEligibleForMmb() {
        return eligibleForMmb;
    }

    public void setEligibleForMmb(String eligibleForMmb) {
        this.eligibleForMmb = eligibleForMmb;
    }

    public String getQualifiedForMmb() {
        return qualifiedForMmb;
    }

    public void setQualifiedForMmb(String qualifiedForMmb) {
        this.qualifiedForMmb = qualifiedForMmb;
    }

    public String getShortForMmb() {
        return shortForMmb;
    }

    public void setShortForMmb(String shortForMmb) {
        this.shortForMmb = shortForMmb;
    }
}
