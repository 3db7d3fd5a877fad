/*
 * Represents one coupon row from a summary reply, mapping sixteen capitalized JSON keys onto
 * String fields with plain getters and setters. Gson picks keys from each @SerializedName, while
 * Firebase's @Exclude on every field is aimed at the Realtime Database mapper; Gson does not read
 * @Exclude, so JSON parsing is unaffected by it. CouponSummaryResult carries a list of these rows,
 * and no field here is computed from another.
 */
package com.evderio.modicare.mywallet.beans.summary;

import com.google.firebase.database.Exclude;
import com.google.gson.annotations.SerializedName;

public class CouponSummaryPojo {
    @SerializedName("OfferName")
    @Exclude
    private String offerName;
    @SerializedName("BillCreatedFor")
    @Exclude
    private String billCreatedFor;
    @SerializedName("AgainstBillNo")
    @Exclude
    private String againstBillNo;
    @SerializedName("Slab")
    @Exclude
    private String slab;
    @SerializedName("BillStatus")
    @Exclude
    private String billStatus;
    @SerializedName("InUsedBillNo")
    @Exclude
    private String inUsedBillNo;
    /**
     * Dates such as CreatedDate, TakenDate and ValidTill are kept as unparsed Strings; any
     * formatting or comparison is left to callers, which must tolerate null when a key is absent.
     */
    @SerializedName("CreatedDate")
    @Exclude
    private String createdDate;
    @SerializedName("TakenDate")
    @Exclude
    private String takenDate;
    /**
     * The JSON keys DP and BV are upper-case; Gson matches keys case-sensitively, so the
     * lower-case field names depend on these annotations to be filled at all.
     */
    @SerializedName("DP")
    @Exclude
    private String dp;
    @SerializedName("BV")
    @Exclude
    private String bv;
    /**
     * Though flag-like, Active and IsUsed are Strings, so whatever text the server sends is kept
     * verbatim and callers must interpret it; a missing key leaves null, not false.
     */
    @SerializedName("Active")
    @Exclude
    private String active;
    @SerializedName("CouponId")
    @Exclude
    private String couponId;
    @SerializedName("OfferCode")
    @Exclude
    private String offerCode;
    @SerializedName("IsUsed")
    @Exclude
    private String isUsed;
    /**
     * Values such as CouponValue are Strings; Gson's string handling also accepts a JSON number in
     * this position and stores its text form, so either encoding parses.
     */
    @SerializedName("CouponValue")
    @Exclude
    private String couponValue;
    @SerializedName("ValidTill")
    @Exclude
    private String validTill;

    public String getOfferName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public String getBillCreatedFor() {
        return billCreatedFor;
    }

    public void setBillCreatedFor(String billCreatedFor) {
        this.billCreatedFor = billCreatedFor;
    }

    public String getAgainstBillNo() {
        return againstBillNo;
    }

    public void setAgainstBillNo(String againstBillNo) {
        this.againstBillNo = againstBillNo;
    }

    public String getSlab() {
        return slab;
    }

    public void setSlab(String slab) {
        this.slab = slab;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public String getInUsedBillNo() {
        return inUsedBillNo;
    }

    public void setInUsedBillNo(String inUsedBillNo) {
        this.inUsedBillNo = inUsedBillNo;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getTakenDate() {
        return takenDate;
    }

    public void setTakenDate(String takenDate) {
        this.takenDate = takenDate;
    }

    public String getDp() {
        return dp;
    }

    public void setDp(String dp) {
        this.dp = dp;
    }

    public String getBv() {
        return bv;
    }

    public void setBv(String bv) {
        this.bv = bv;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public String getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(String isUsed) {
        this.isUsed = isUsed;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getValidTill() {
        return validTill;
    }

    public void setValidTill(String validTill) {
        this.validTill = validTill;
    }
}
