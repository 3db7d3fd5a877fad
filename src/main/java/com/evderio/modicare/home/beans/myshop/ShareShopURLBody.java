/*
 * Carries eight String fields that Gson maps to JSON keys of the same names, among them discount,
 * uniqueId, mobile, shopUrl, name and sharedToName. The plain and encrypted forms of mobile and of
 * discount are separate fields, and nothing in the class keeps them in step, so a caller must set
 * each one. Field declarations and accessors are mixed together, which does not affect how Gson
 * matches keys to fields.
 */
package com.evderio.modicare.home.beans.myshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareShopURLBody {

    @SerializedName("discount")
    @Expose
    private String discount;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Declared below its getter and setter, which Java allows because a field declaration is
     * visible across the whole class body.
     */
    @SerializedName("uniqueId")
    @Expose
    private String uniqueId;

    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * Unless the Gson instance is set to serialize nulls, any field left null here is left out of
     * the written JSON.
     */
    @SerializedName("encryptedMobile")
    @Expose
    private String encryptedMobile;

    @SerializedName("shopUrl")
    @Expose
    private String shopUrl;

    @SerializedName("encryptedDiscount")
    @Expose
    private String encryptedDiscount;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("sharedToName")
    @Expose
    private String sharedToName;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEncryptedMobile() {
        return encryptedMobile;
    }

    public void setEncryptedMobile(String encryptedMobile) {
        this.encryptedMobile = encryptedMobile;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getEncryptedDiscount() {
        return encryptedDiscount;
    }

    public void setEncryptedDiscount(String encryptedDiscount) {
        this.encryptedDiscount = encryptedDiscount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSharedToName() {
        return sharedToName;
    }

    public void setSharedToName(String sharedToName) {
        this.sharedToName = sharedToName;
    }
}
