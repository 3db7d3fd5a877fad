/*
 * Maps one JSON object of shop and owner details onto thirty-five String fields, each bound by
 * @SerializedName to a key of exactly the same spelling and case. Gson fills the fields by
 * reflection and does not go through the getters or setters, which only copy a reference in or
 * out. No field is typed as a number, boolean or date, so flags such as isActive and isApproved,
 * and the createdDate value, all reach callers as text. Any key missing from the response leaves
 * its field null.
 */
package com.evderio.modicare.home.beans.myshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Only silences unused-member warnings from tools that honour this key; it has no effect on how
 * Gson maps the fields.
 */
@SuppressWarnings("unused")
public class ShopDetailsPojo {

    /**
     * Like every field here, this is left null, not empty, when its key is missing, so callers
     * should check for null before calling String methods on it.
     */
    @SerializedName("mcaNo")
    @Expose
    private String mcaNo;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * name, fullName, firstName, coName and coFirstName are five separate keys; none is computed
     * from another in this class.
     */
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("coName")
    @Expose
    private String coName;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("coFirstName")
    @Expose
    private String coFirstName;
    /**
     * The JSON key is "EMail" with two capitals, and matching is case-sensitive, so a response
     * that uses "email" or "Email" leaves this field null.
     */
    @SerializedName("EMail")
    @Expose
    private String EMail;
    /**
     * The key is a capitalised "Mobile", unlike most keys here, which start lowercase.
     */
    @SerializedName("Mobile")
    @Expose
    private String Mobile;
    /**
     * aboutmeApp uses a lowercase m, unlike aboutMe and aboutMe1, so Gson will not match a key
     * spelled "aboutMeApp" to it.
     */
    @SerializedName("aboutmeApp")
    @Expose
    private String aboutmeApp;
    @SerializedName("profilePic")
    @Expose
    private String profilePic;
    @SerializedName("backColor")
    @Expose
    private String backColor;
    /**
     * aboutMe1 and aboutMe are separate keys and fields, so setting one never changes the other.
     */
    @SerializedName("aboutMe1")
    @Expose
    private String aboutMe1;
    @SerializedName("aboutMe")
    @Expose
    private String aboutMe;
    /**
     * Gson's String adapter also accepts a JSON boolean or number and stores its text, so
     * {"isActive":true} yields "true" and {"isActive":1} yields "1"; callers must compare strings,
     * not booleans.
     */
    @SerializedName("isActive")
    @Expose
    private String isActive;
    /**
     * Kept as the raw text from the response; nothing here parses it, so any date format must be
     * handled where the value is read.
     */
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    /**
     * isApprovedText and isApproved are separate keys, each filled on its own; nothing here
     * derives one from the other, so they can disagree if the response sends values that differ.
     */
    @SerializedName("isApprovedText")
    @Expose
    private String isApprovedText;
    @SerializedName("isApproved")
    @Expose
    private String isApproved;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    /**
     * The first, last, full and plain shop-name keys are four independent fields; fullShopName is
     * not built here from firstShopName and lastShopName.
     */
    @SerializedName("firstShopName")
    @Expose
    private String firstShopName;
    @SerializedName("lastShopName")
    @Expose
    private String lastShopName;
    @SerializedName("fullShopName")
    @Expose
    private String fullShopName;
    @SerializedName("shopName")
    @Expose
    private String shopName;

    /**
     * The keys from aboutMeType to aboutMeMobile map one-to-one onto fields. aboutDuration has no
     * "Me" in either its key or its field name, so the JSON must spell it that way.
     */
    @SerializedName("aboutMeType")
    @Expose
    private String aboutMeType;

    @SerializedName("aboutMeName")
    @Expose
    private String aboutMeName;

    @SerializedName("aboutDuration")
    @Expose
    private String aboutDuration;

    @SerializedName("aboutMeYear")
    @Expose
    private String aboutMeYear;

    @SerializedName("aboutMeEmail")
    @Expose
    private String aboutMeEmail;

    @SerializedName("aboutMeMobile")
    @Expose
    private String aboutMeMobile;

    /**
     * Each lbl field takes the string under the key of the same name: lbl1, and lbl3 through lbl6.
     */
    @SerializedName("lbl1")
    @Expose
    private String lbl1;

    @SerializedName("lbl3")
    @Expose
    private String lbl3;

    @SerializedName("lbl4")
    @Expose
    private String lbl4;

    @SerializedName("lbl5")
    @Expose
    private String lbl5;

    @SerializedName("lbl6")
    @Expose
    private String lbl6;
    @SerializedName("type")
    @Expose
    private String type;

    /**
     * profilePic and profilePicUrl come from separate keys, and this class neither combines nor
     * compares them.
     */
    @SerializedName("profilePicUrl")
    @Expose
    private String profilePicUrl;

    public String getMcaNo() {
        return mcaNo;
    }

    public void setMcaNo(String mcaNo) {
        this.mcaNo = mcaNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getCoName() {
        return coName;
    }

    public void setCoName(String coName) {
        this.coName = coName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getCoFirstName() {
        return coFirstName;
    }

    public void setCoFirstName(String coFirstName) {
        this.coFirstName = coFirstName;
    }

    public String getEMail() {
        return EMail;
    }

    public void setEMail(String EMail) {
        this.EMail = EMail;
    }

    public String getMobile() {
        return Mobile;
    }

    /**
     * The parameter has exactly the same name as the field, so this.Mobile is what selects the
     * field; without it the assignment would only overwrite the parameter.
     */
    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getAboutmeApp() {
        return aboutmeApp;
    }

    public void setAboutmeApp(String aboutmeApp) {
        this.aboutmeApp = aboutmeApp;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getBackColor() {
        return backColor;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public String getAboutMe1() {
        return aboutMe1;
    }

    public void setAboutMe1(String aboutMe1) {
        this.aboutMe1 = aboutMe1;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getIsApprovedText() {
        return isApprovedText;
    }

    public void setIsApprovedText(String isApprovedText) {
        this.isApprovedText = isApprovedText;
    }

    public String getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(String isApproved) {
        this.isApproved = isApproved;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getFirstShopName() {
        return firstShopName;
    }

    public void setFirstShopName(String firstShopName) {
        this.firstShopName = firstShopName;
    }

    public String getLastShopName() {
        return lastShopName;
    }

    public void setLastShopName(String lastShopName) {
        this.lastShopName = lastShopName;
    }

    public String getFullShopName() {
        return fullShopName;
    }

    public void setFullShopName(String fullShopName) {
        this.fullShopName = fullShopName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getAboutMeType() {
        return aboutMeType;
    }

    public void setAboutMeType(String aboutMeType) {
        this.aboutMeType = aboutMeType;
    }

    public String getAboutMeName() {
        return aboutMeName;
    }

    public void setAboutMeName(String aboutMeName) {
        this.aboutMeName = aboutMeName;
    }

    public String getAboutDuration() {
        return aboutDuration;
    }

    public void setAboutDuration(String aboutDuration) {
        this.aboutDuration = aboutDuration;
    }

    public String getAboutMeYear() {
        return aboutMeYear;
    }

    public void setAboutMeYear(String aboutMeYear) {
        this.aboutMeYear = aboutMeYear;
    }

    public String getAboutMeEmail() {
        return aboutMeEmail;
    }

    public void setAboutMeEmail(String aboutMeEmail) {
        this.aboutMeEmail = aboutMeEmail;
    }

    public String getAboutMeMobile() {
        return aboutMeMobile;
    }

    public void setAboutMeMobile(String aboutMeMobile) {
        this.aboutMeMobile = aboutMeMobile;
    }

    public String getLbl1() {
        return lbl1;
    }

    public void setLbl1(String lbl1) {
        this.lbl1 = lbl1;
    }

    public String getLbl3() {
        return lbl3;
    }

    public void setLbl3(String lbl3) {
        this.lbl3 = lbl3;
    }

    public String getLbl4() {
        return lbl4;
    }

    public void setLbl4(String lbl4) {
        this.lbl4 = lbl4;
    }

    public String getLbl5() {
        return lbl5;
    }

    public void setLbl5(String lbl5) {
        this.lbl5 = lbl5;
    }

    public String getLbl6() {
        return lbl6;
    }

    public void setLbl6(String lbl6) {
        this.lbl6 = lbl6;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }
}
