/*
 * Gson data class for one shop share record. Each field is bound by @SerializedName to the JSON
 * key of the same name, and @Expose keeps it in serialization and deserialization when Gson is
 * built to require that annotation. Every value, including flag-like, discount and date values, is
 * kept as a raw String, so any parsing or comparison is left to the reader. The setters let the
 * same object be filled by hand as well as by Gson.
 */
package com.evderio.modicare.home.beans.myshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopShareListPojo {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("mcaNo")
    @Expose
    private String mcaNo;
    /**
     * The plain and encrypted mobile are separate fields; nothing here keeps them in step, so
     * setting one leaves the other unchanged.
     */
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("encryptedMobile")
    @Expose
    private String encryptedMobile;
    @SerializedName("shopUrl")
    @Expose
    private String shopUrl;
    @SerializedName("uniqueId")
    @Expose
    private String uniqueId;
    /**
     * The same holds for discount and encryptedDiscount: each is stored and returned exactly as
     * given, with no link between the two.
     */
    @SerializedName("discount")
    @Expose
    private String discount;
    @SerializedName("encryptedDiscount")
    @Expose
    private String encryptedDiscount;
    @SerializedName("sharedToName")
    @Expose
    private String sharedToName;
    /**
     * A String rather than a boolean, so the JSON value is kept as sent and readers must compare
     * its text.
     */
    @SerializedName("isActive")
    @Expose
    private String isActive;
    /**
     * Both dates stay unparsed text; no date format is fixed or checked in this class.
     */
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("lastOrderDate")
    @Expose
    private String lastOrderDate;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("action")
    @Expose
    private String action;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMcaNo() {
        return mcaNo;
    }

    public void setMcaNo(String mcaNo) {
        this.mcaNo = mcaNo;
    }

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

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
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

    public String getSharedToName() {
        return sharedToName;
    }

    public void setSharedToName(String sharedToName) {
        this.sharedToName = sharedToName;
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

    public String getLastOrderDate() {
        return lastOrderDate;
    }

    public void setLastOrderDate(String lastOrderDate) {
        this.lastOrderDate = lastOrderDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
