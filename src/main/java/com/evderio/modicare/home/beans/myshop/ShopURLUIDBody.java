/*
 * Holds nine fields that Gson maps to JSON keys of the same spelling: eight Strings, such as
 * discount, mobile, mcaNo and shopUrl, and pid, a List of Strings. Nothing in the class checks or
 * links the values, so discount and discounttext, for example, are set separately. The fields are
 * declared after the accessors, which Java allows and which does not affect how keys are matched.
 */
package com.evderio.modicare.home.beans.myshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopURLUIDBody {

    @SerializedName("discount")
    @Expose
    private String discount;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNameShare() {
        return NameShare;
    }

    /**
     * The field NameShare starts uppercase and the parameter lowercase, so the bare assignment
     * reaches the field without this.
     */
    public void setNameShare(String nameShare) {
        NameShare = nameShare;
    }

    public String getMcaNo() {
        return mcaNo;
    }

    public void setMcaNo(String mcaNo) {
        this.mcaNo = mcaNo;
    }

    public String getConsultantName() {
        return consultantName;
    }

    public void setConsultantName(String consultantName) {
        this.consultantName = consultantName;
    }

    public String getSharedToName() {
        return sharedToName;
    }

    public void setSharedToName(String sharedToName) {
        this.sharedToName = sharedToName;
    }

    public String getDiscounttext() {
        return discounttext;
    }

    public void setDiscounttext(String discounttext) {
        this.discounttext = discounttext;
    }

    public List<String> getPid() {
        return pid;
    }

    /**
     * Stores the caller's list reference itself, and getPid returns that same list, so changes the
     * caller makes to it later show up in this body.
     */
    public void setPid(List<String> pid) {
        this.pid = pid;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    @SerializedName("NameShare")
    @Expose
    private String NameShare;
    @SerializedName("mcaNo")
    @Expose
    private String mcaNo;
    @SerializedName("consultantName")
    @Expose
    private String consultantName;
    @SerializedName("sharedToName")
    @Expose
    private String sharedToName;

    @SerializedName("discounttext")
    @Expose
    private String discounttext;

    @SerializedName("pid")
    @Expose
    private List<String> pid;

    @SerializedName("shopUrl")
    @Expose
    private String shopUrl;
}
