/*
 * Holds a shop's profile and settings as plain strings that Gson maps to and from JSON, each by
 * the key in its @SerializedName, with one getter and setter pair per field and no checks or
 * conversions. Gson reads and writes the fields directly, so the accessors serve Java callers
 * only. Changing a key string changes the JSON format, while renaming a field alone does not. A
 * key absent from incoming JSON leaves its field null.
 */
package com.evderio.modicare.home.beans.myshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every value, including flags and colours, is typed as String, so any parsing or validation of
 * these values is left to the code that reads them.
 */
public class ShopUpdateBody {
    /**
     * The JSON key must match this exact spelling and case for the value to bind; aboutDuration
     * below breaks the aboutMe prefix, and its key does too.
     */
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
    @SerializedName("aboutMeType")
    @Expose
    private String aboutMeType;
    /**
     * lbl1 to lbl5 are five separate fields rather than a list, so each has its own key and
     * accessor pair; a sixth would need its own field, key and pair.
     */
    @SerializedName("lbl1")
    @Expose
    private String lbl1;
    @SerializedName("lbl2")
    @Expose
    private String lbl2;
    @SerializedName("lbl3")
    @Expose
    private String lbl3;
    @SerializedName("lbl4")
    @Expose
    private String lbl4;
    @SerializedName("lbl5")
    @Expose
    private String lbl5;

    /**
     * Held as text, not a boolean, and stored as received.
     */
    @SerializedName("isActive")
    @Expose
    private String isActive;
    @SerializedName("shopName")
    @Expose
    private String shopName;


    @SerializedName("profilePic")
    @Expose
    private String profilePic;
    @SerializedName("backColor")
    @Expose
    private String backColor;
    @SerializedName("aboutMe")
    @Expose
    private String aboutMe;
    /**
     * name is its own key, separate from aboutMeName and shopName; each of the three binds and is
     * set independently.
     */
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Each getter returns the stored reference unchanged, which is null if the field was never set
     * or its key was missing from the JSON.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getLbl2() {
        return lbl2;
    }

    public void setLbl2(String lbl2) {
        this.lbl2 = lbl2;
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
}
