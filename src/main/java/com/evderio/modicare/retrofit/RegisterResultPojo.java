/*
 * Holds the reply to a registration request as a flat set of strings. Gson fills it by matching
 * each JSON key named in a @SerializedName annotation to the field below it. Gson writes the
 * fields directly by reflection through the implicit no-argument constructor, so the setters do
 * not run while parsing. Any key missing from the reply leaves its field null. The getters and
 * setters only read and write those same fields, with no checks or conversion, so callers get
 * exactly the text the server sent.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a String. A JSON number or boolean in the reply is stored as its text, so 42
 * becomes "42", while a nested object or array under one of these keys makes Gson fail the whole
 * parse.
 */
public class RegisterResultPojo {
    @SerializedName("activateSMS")
    @Expose
    private String activateSMS;
    /**
     * The key string in each annotation decides the mapping, not the field name. Renaming a field
     * is harmless, but editing the string here stops that key being read and leaves the field
     * null.
     */
    @SerializedName("upline")
    @Expose
    private String upline;
    @SerializedName("uplineMobile")
    @Expose
    private String uplineMobile;
    @SerializedName("mcaNo")
    @Expose
    private String mcaNo;
    @SerializedName("password")
    @Expose
    private String password;
    /**
     * result and statusMessage are kept as received; nothing in this class interprets or compares
     * them, so any success check lies with the caller.
     */
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("statusMessage")
    @Expose
    private String statusMessage;
    @SerializedName("idProofFileName")
    @Expose
    private String idProofFileName;
    @SerializedName("addressProofFileName")
    @Expose
    private String addressProofFileName;
    @SerializedName("neftProofFileName")
    @Expose
    private String neftProofFileName;
    @SerializedName("regId")
    @Expose
    private String regId;
    @SerializedName("sponsorMessage")
    @Expose
    private String sponsorMessage;
    @SerializedName("neftSMS")
    @Expose
    private String neftSMS;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("emailId")
    @Expose
    private String emailId;
    /**
     * Subject and body fields are named in pairs, but each is parsed from its own key, so one of a
     * pair can be set while the other is null.
     */
    @SerializedName("joiningMailBody")
    @Expose
    private String joiningMailBody;
    @SerializedName("joiningSubject")
    @Expose
    private String joiningSubject;
    @SerializedName("kycMailBody")
    @Expose
    private String kycMailBody;
    @SerializedName("kycMailSubject")
    @Expose
    private String kycMailSubject;
    @SerializedName("neftMailBody")
    @Expose
    private String neftMailBody;
    @SerializedName("neftSubject")
    @Expose
    private String neftSubject;
    @SerializedName("stockMailBody")
    @Expose
    private String stockMailBody;
    @SerializedName("stockMailSubject")
    @Expose
    private String stockMailSubject;
    @SerializedName("kycNeftBcc")
    @Expose
    private String kycNeftBcc;
    @SerializedName("stockToMail")
    @Expose
    private String stockToMail;
    @SerializedName("stockCCMail")
    @Expose
    private String stockCCMail;
    @SerializedName("cityName")
    @Expose
    private String cityName;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    /**
     * actualEmail and emailId come from separate keys and are never compared or merged here, so
     * each can differ from the other or be null on its own.
     */
    @SerializedName("actualEmail")
    @Expose
    private String actualEmail;
    @SerializedName("locCode")
    @Expose
    private String locCode;
    /**
     * reqId and regId differ by one letter but map to distinct keys. Since both are Strings,
     * calling the wrong getter compiles and silently returns the other value.
     */
    @SerializedName("reqId")
    @Expose
    private String reqId;
    /**
     * zoneId, cityId and stateId stay strings even when the server sends numbers. Callers that
     * compare them numerically must parse them first, and Integer.parseInt throws
     * NumberFormatException on null.
     */
    @SerializedName("zoneId")
    @Expose
    private String zoneId;
    @SerializedName("cityId")
    @Expose
    private String cityId;
    @SerializedName("stateId")
    @Expose
    private String stateId;

    /**
     * Accessors return the stored reference unchanged, so null comes back for any key the reply
     * left out; check before calling methods on it.
     */
    public String getUpline() {
        return upline;
    }

    /**
     * Setters overwrite the field without validation and serve code that builds or adjusts an
     * object by hand, since Gson itself does not call them.
     */
    public void setUpline(String upline) {
        this.upline = upline;
    }

    public String getUplineMobile() {
        return uplineMobile;
    }

    public void setUplineMobile(String uplineMobile) {
        this.uplineMobile = uplineMobile;
    }

    public String getMcaNo() {
        return mcaNo;
    }

    public void setMcaNo(String mcaNo) {
        this.mcaNo = mcaNo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getIdProofFileName() {
        return idProofFileName;
    }

    public void setIdProofFileName(String idProofFileName) {
        this.idProofFileName = idProofFileName;
    }

    public String getAddressProofFileName() {
        return addressProofFileName;
    }

    public void setAddressProofFileName(String addressProofFileName) {
        this.addressProofFileName = addressProofFileName;
    }

    public String getNeftProofFileName() {
        return neftProofFileName;
    }

    public void setNeftProofFileName(String neftProofFileName) {
        this.neftProofFileName = neftProofFileName;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public String getActivateSMS() {
        return activateSMS;
    }

    public void setActivateSMS(String activateSMS) {
        this.activateSMS = activateSMS;
    }

    public String getSponsorMessage() {
        return sponsorMessage;
    }

    public void setSponsorMessage(String sponsorMessage) {
        this.sponsorMessage = sponsorMessage;
    }

    public String getNeftSMS() {
        return neftSMS;
    }

    public void setNeftSMS(String neftSMS) {
        this.neftSMS = neftSMS;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getJoiningMailBody() {
        return joiningMailBody;
    }

    public void setJoiningMailBody(String joiningMailBody) {
        this.joiningMailBody = joiningMailBody;
    }

    public String getJoiningSubject() {
        return joiningSubject;
    }

    public void setJoiningSubject(String joiningSubject) {
        this.joiningSubject = joiningSubject;
    }

    public String getKycMailBody() {
        return kycMailBody;
    }

    public void setKycMailBody(String kycMailBody) {
        this.kycMailBody = kycMailBody;
    }

    public String getKycMailSubject() {
        return kycMailSubject;
    }

    public void setKycMailSubject(String kycMailSubject) {
        this.kycMailSubject = kycMailSubject;
    }

    public String getNeftMailBody() {
        return neftMailBody;
    }

    public void setNeftMailBody(String neftMailBody) {
        this.neftMailBody = neftMailBody;
    }

    public String getNeftSubject() {
        return neftSubject;
    }

    public void setNeftSubject(String neftSubject) {
        this.neftSubject = neftSubject;
    }

    public String getStockMailBody() {
        return stockMailBody;
    }

    public void setStockMailBody(String stockMailBody) {
        this.stockMailBody = stockMailBody;
    }

    public String getStockMailSubject() {
        return stockMailSubject;
    }

    public void setStockMailSubject(String stockMailSubject) {
        this.stockMailSubject = stockMailSubject;
    }

    public String getKycNeftBcc() {
        return kycNeftBcc;
    }

    public void setKycNeftBcc(String kycNeftBcc) {
        this.kycNeftBcc = kycNeftBcc;
    }

    public String getStockToMail() {
        return stockToMail;
    }

    public void setStockToMail(String stockToMail) {
        this.stockToMail = stockToMail;
    }

    public String getStockCCMail() {
        return stockCCMail;
    }

    public void setStockCCMail(String stockCCMail) {
        this.stockCCMail = stockCCMail;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getActualEmail() {
        return actualEmail;
    }

    public void setActualEmail(String actualEmail) {
        this.actualEmail = actualEmail;
    }

    public String getLocCode() {
        return locCode;
    }

    public void setLocCode(String locCode) {
        this.locCode = locCode;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Gson also reads these fields, not the getters, when writing the object out with toJson, and
     * by default it leaves null fields out of the output.
     */
    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }
}
