/*
 * Plain holder for a logged-in member's details, filled through setters and read back through
 * getters; it has no logic, checks or defaults. Every field is a String, including flag-like ones
 * such as isValidUser, invalidVersion and isBroadcastUser, so any test on them is a text
 * comparison. A field that was never set reads as null. Setters store exactly what they are given,
 * including null or empty text.
 */
package com.evderio.modicare.login;

public class LoginUser {
    /**
     * mcaNo, regId and userName identify the member and can all be read back through getters.
     */
    private String mcaNo;
    private String regId;
    private String userName;
    private String status;
    private String empId;
    private String dpId;
    private String empUserName;
    private String individual;
    /**
     * dpCode, zoneId, cityId, designation and dpStatus are kept as text exactly as supplied,
     * including any numeric values.
     */
    private String dpCode;
    private String zoneId;
    private String cityId;
    private String designation;
    private String dpStatus;
    /**
     * coupleMemberPhoto and memberPhoto are plain strings; nothing here loads, resolves or checks
     * them.
     */
    private String coupleMemberPhoto;
    private String memberPhoto;
    private String coupleName;
    private String offerCode;
    private String versionMessage;
    /**
     * No format check is made, so any string is stored as the email.
     */
    private String email;
    private String invalidVersion;
    private String isValidUser;
    private String isBroadcastUser;
    private String message;
    private String url;
    private String messageTitle;
    /**
     * mobile is a String, so leading zeros or a plus sign survive unchanged.
     */
    private String mobile;

    public String getMcaNo() {
        return mcaNo;
    }

    public void setMcaNo(String mcaNo) {
        this.mcaNo = mcaNo;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public void setEmpUserName(String empUserName) {
        this.empUserName = empUserName;
    }

    public void setIndividual(String individual) {
        this.individual = individual;
    }

    public String getDpCode() {
        return dpCode;
    }

    public void setDpCode(String dpCode) {
        this.dpCode = dpCode;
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

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getDpStatus() {
        return dpStatus;
    }

    public void setDpStatus(String dpStatus) {
        this.dpStatus = dpStatus;
    }

    public String getCoupleMemberPhoto() {
        return coupleMemberPhoto;
    }

    public void setCoupleMemberPhoto(String coupleMemberPhoto) {
        this.coupleMemberPhoto = coupleMemberPhoto;
    }

    public String getMemberPhoto() {
        return memberPhoto;
    }

    public void setMemberPhoto(String memberPhoto) {
        this.memberPhoto = memberPhoto;
    }

    public String getCoupleName() {
        return coupleName;
    }

    public void setCoupleName(String coupleName) {
        this.coupleName = coupleName;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public void setVersionMessage(String versionMessage) {
        this.versionMessage = versionMessage;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInvalidVersion(String invalidVersion) {
        this.invalidVersion = invalidVersion;
    }

    public void setIsValidUser(String isValidUser) {
        this.isValidUser = isValidUser;
    }

    /**
     * isBroadcastUser is returned as stored text, not as a boolean, so callers decide which
     * strings count as true.
     */
    public String getIsBroadcastUser() {
        return isBroadcastUser;
    }

    public void setIsBroadcastUser(String isBroadcastUser) {
        this.isBroadcastUser = isBroadcastUser;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
