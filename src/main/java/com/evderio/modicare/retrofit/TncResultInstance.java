/*
 * Holds one entry of the "result" array in TncResultPojo, with Gson filling each field from its
 * named key; a missing key leaves its field null.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TncResultInstance {

    @SerializedName("terms")
    @Expose
    private String terms;
    @SerializedName("activatedDate")
    @Expose
    private String activatedDate;
    @SerializedName("activatedOn")
    @Expose
    private String activatedOn;
    @SerializedName("memberActivationStatus")
    @Expose
    private String memberActivationStatus;

    /**
     * A boxed Boolean, so getIsKyc returns null when "isKyc" is absent; Gson also accepts the
     * strings "true" and "false" here. Using getIsKyc() directly in an if without a null check
     * throws NullPointerException on unboxing.
     */
    @SerializedName("isKyc")
    @Expose
    private Boolean isKyc;

    public String getMemberActivationStatus() {
        return memberActivationStatus;
    }

    public void setMemberActivationStatus(String memberActivationStatus) {
        this.memberActivationStatus = memberActivationStatus;
    }

    public String getActivatedOn() {
        return activatedOn;
    }

    public void setActivatedOn(String activatedOn) {
        this.activatedOn = activatedOn;
    }

    public String getActivatedDate() {
        return activatedDate;
    }

    public void setActivatedDate(String activatedDate) {
        this.activatedDate = activatedDate;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public Boolean getIsKyc() {
        return isKyc;
    }

    public void setIsKyc(Boolean isKyc) {
        this.isKyc = isKyc;
    }
}
