/*
 * Describes one entry of the "result" list in PANDetailsResult, with Gson mapping each capitalised
 * JSON key, such as "PANNo" or "ImageURL", onto a camel-case field through its SerializedName.
 */
package com.evderio.modicare.myprofile.bean.pan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PANDetailsPojo {

    /**
     * Numeric fields use Integer wrappers, so a key that is absent or JSON null leaves them null
     * rather than 0; check before unboxing to int.
     */
    @SerializedName("SNo")
    @Expose
    private Integer sNo;
    @SerializedName("RegID")
    @Expose
    private Integer regID;
    @SerializedName("PANNo")
    @Expose
    private String panNo;
    @SerializedName("ImageURL")
    @Expose
    private String imageURL;
    /**
     * "Status" as a number and "PanStatus" as a string are separate keys read independently;
     * nothing in this class derives one from the other or keeps them consistent.
     */
    @SerializedName("Status")
    @Expose
    private Integer status;
    @SerializedName("Media")
    @Expose
    private String media;
    /**
     * Both times stay as the raw strings the server sends; no date parsing or format check happens
     * here, so any comparison or display must parse them itself.
     */
    @SerializedName("UploadedOn")
    @Expose
    private String uploadedOn;
    @SerializedName("ApprovedOn")
    @Expose
    private String approvedOn;
    @SerializedName("IsProcess")
    @Expose
    private Integer isProcess;
    /**
     * "PanStatusRemarks" arrives beside "PanStatus" as free text, kept as given and never checked
     * here.
     */
    @SerializedName("PanStatus")
    @Expose
    private String panStatus;
    @SerializedName("PanStatusRemarks")
    @Expose
    private String panStatusRemarks;

    /**
     * Accessor names follow the field sNo directly, which gives getsNo and setsNo rather than
     * getSNo.
     */
    public Integer getsNo() {
        return sNo;
    }

    public void setsNo(Integer sNo) {
        this.sNo = sNo;
    }

    public Integer getRegID() {
        return regID;
    }

    public void setRegID(Integer regID) {
        this.regID = regID;
    }

    public String getPanNo() {
        return panNo;
    }

    public void setPanNo(String panNo) {
        this.panNo = panNo;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getUploadedOn() {
        return uploadedOn;
    }

    public void setUploadedOn(String uploadedOn) {
        this.uploadedOn = uploadedOn;
    }

    public String getApprovedOn() {
        return approvedOn;
    }

    public void setApprovedOn(String approvedOn) {
        this.approvedOn = approvedOn;
    }

    public Integer getIsProcess() {
        return isProcess;
    }

    public void setIsProcess(Integer isProcess) {
        this.isProcess = isProcess;
    }

    public String getPanStatus() {
        return panStatus;
    }

    public void setPanStatus(String panStatus) {
        this.panStatus = panStatus;
    }

    public String getPanStatusRemarks() {
        return panStatusRemarks;
    }

    public void setPanStatusRemarks(String panStatusRemarks) {
        this.panStatusRemarks = panStatusRemarks;
    }
}
