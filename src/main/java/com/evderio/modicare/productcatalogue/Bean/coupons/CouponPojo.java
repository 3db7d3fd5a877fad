/*
 * Holds one coupon record as Gson reads it from JSON, with every field a String bound to a key
 * through @SerializedName. CouponsResult collects these records in its result list. Nothing here
 * parses, checks or derives a value: flags, amounts, quantities and dates all arrive as text, and
 * any key missing from the JSON leaves its field null. The class declares no constructor, so Gson
 * builds it through the implicit no-argument one and fills the fields directly, not through the
 * setters.
 */
package com.evderio.modicare.productcatalogue.Bean.coupons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No equals or hashCode is defined, so two records with identical values compare unequal, and
 * removing duplicates from a list means comparing a field such as CoupanId by hand.
 */
public class CouponPojo {
    /**
     * Gson matches keys case-sensitively, so each annotation string must match the JSON key letter
     * for letter; the capitalised field names only mirror those keys.
     */
    @SerializedName("Idno")
    @Expose
    private String Idno;

    @SerializedName("CoupanId")
    @Expose
    private String CoupanId;

    @SerializedName("RegId")
    @Expose
    private String RegId;

    @SerializedName("SessionID")
    @Expose
    private String SessionID;

    @SerializedName("IPAddress")
    @Expose
    private String IPAddress;

    @SerializedName("InType")
    @Expose
    private String InType;

    @SerializedName("ReqId")
    @Expose
    private String ReqId;

    @SerializedName("SchemeCode")
    @Expose
    private String SchemeCode;

    @SerializedName("AgainsBillNo")
    @Expose
    private String AgainsBillNo;

    @SerializedName("Slap")
    @Expose
    private String Slap;

    /**
     * IsUsed, Active, isOtp, isOrderBvZero and isNewJoineeCoupon are Strings, not booleans: Gson's
     * String adapter stores a JSON true as the text "true" and keeps a quoted value as sent, so
     * callers compare text and allow for null.
     */
    @SerializedName("IsUsed")
    @Expose
    private String IsUsed;

    @SerializedName("InUsedBillNo")
    @Expose
    private String InUsedBillNo;

    /**
     * CreatedDate, TakenDate, ValidTill and validtill1 stay unparsed, and no date format is fixed
     * here, so a caller comparing dates must parse them first and cope with null.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String CreatedDate;

    @SerializedName("TakenDate")
    @Expose
    private String TakenDate;

    @SerializedName("ProductId")
    @Expose
    private String ProductId;

    /**
     * MRP, DP, BV and PV hold numbers as text, and Gson keeps a JSON number's literal form, so
     * 12.50 arrives as "12.50"; callers must parse it before arithmetic and guard against null or
     * empty text.
     */
    @SerializedName("MRP")
    @Expose
    private String MRP;

    @SerializedName("DP")
    @Expose
    private String DP;

    @SerializedName("BV")
    @Expose
    private String BV;

    @SerializedName("SchemeName")
    @Expose
    private String SchemeName;

    @SerializedName("Remark")
    @Expose
    private String Remark;

    @SerializedName("Active")
    @Expose
    private String Active;

    /**
     * RegInitiatorId is a separate key from RegId; the two are never linked or compared here.
     */
    @SerializedName("RegInitiatorId")
    @Expose
    private String RegInitiatorId;

    /**
     * Coupon_SchemeCode and SchemeCode, like CouponSchemeName and SchemeName, are distinct JSON
     * keys with independent fields, so setting one never updates the other.
     */
    @SerializedName("Coupon_SchemeCode")
    @Expose
    private String Coupon_SchemeCode;

    /**
     * Quantity is text too, so it must be parsed before any arithmetic, and a missing key leaves
     * it null.
     */
    @SerializedName("Quantity")
    @Expose
    private String Quantity;

    @SerializedName("OfferCode")
    @Expose
    private String OfferCode;

   @SerializedName("ValidTill")
    @Expose
    private String ValidTill;

   /**
    * validtill1 differs from ValidTill only in key spelling; because Gson matches keys exactly,
    * both can be filled from one response and each keeps its own value.
    */
   @SerializedName("validtill1")
    @Expose
    private String validtill1;

    @SerializedName("LoyaltySNo")
    @Expose
    private String LoyaltySNo;

    @SerializedName("PV")
    @Expose
    private String PV;

    @SerializedName("isOtp")
    @Expose
    private String isOtp;

    @SerializedName("isOrderBvZero")
    @Expose
    private String isOrderBvZero;

    @SerializedName("CouponMonth")
    @Expose
    private String CouponMonth;

    /**
     * noOfComulativeMonth and carryForwardAmount are text like the rest, and their key strings
     * must stay exactly as written to keep matching the JSON.
     */
    @SerializedName("noOfComulativeMonth")
    @Expose
    private String noOfComulativeMonth;

    @SerializedName("carryForwardAmount")
    @Expose
    private String carryForwardAmount;

    @SerializedName("isNewJoineeCoupon")
    @Expose
    private String isNewJoineeCoupon;

    @SerializedName("CouponSchemeName")
    @Expose
    private String CouponSchemeName;

    /**
     * Accessors only read or write their field, with no checks or conversion.
     */
    public String getIdno() {
        return Idno;
    }

    /**
     * The parameter idno differs from Idno only in case, so the bare name Idno here refers to the
     * field.
     */
    public void setIdno(String idno) {
        Idno = idno;
    }

    public String getValidtill1() {
        return validtill1;
    }

    public void setValidtill1(String validtill1) {
        this.validtill1 = validtill1;
    }

    public String getCoupanId() {
        return CoupanId;
    }

    public void setCoupanId(String coupanId) {
        CoupanId = coupanId;
    }

    public String getRegId() {
        return RegId;
    }

    public void setRegId(String regId) {
        RegId = regId;
    }

    public String getSessionID() {
        return SessionID;
    }

    public void setSessionID(String sessionID) {
        SessionID = sessionID;
    }

    public String getIPAddress() {
        return IPAddress;
    }

    /**
     * Here the parameter has the same name as the field, so this. is required; without it the
     * parameter would be assigned to itself and the field left unchanged. setMRP, setDP, setBV and
     * setPV rely on the same rule.
     */
    public void setIPAddress(String IPAddress) {
        this.IPAddress = IPAddress;
    }

    public String getInType() {
        return InType;
    }

    public void setInType(String inType) {
        InType = inType;
    }

    public String getReqId() {
        return ReqId;
    }

    public void setReqId(String reqId) {
        ReqId = reqId;
    }

    public String getSchemeCode() {
        return SchemeCode;
    }

    public void setSchemeCode(String schemeCode) {
        SchemeCode = schemeCode;
    }

    public String getAgainsBillNo() {
        return AgainsBillNo;
    }

    public void setAgainsBillNo(String againsBillNo) {
        AgainsBillNo = againsBillNo;
    }

    public String getSlap() {
        return Slap;
    }

    public void setSlap(String slap) {
        Slap = slap;
    }

    public String getIsUsed() {
        return IsUsed;
    }

    public void setIsUsed(String isUsed) {
        IsUsed = isUsed;
    }

    public String getInUsedBillNo() {
        return InUsedBillNo;
    }

    public void setInUsedBillNo(String inUsedBillNo) {
        InUsedBillNo = inUsedBillNo;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getTakenDate() {
        return TakenDate;
    }

    public void setTakenDate(String takenDate) {
        TakenDate = takenDate;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getMRP() {
        return MRP;
    }

    public void setMRP(String MRP) {
        this.MRP = MRP;
    }

    public String getDP() {
        return DP;
    }

    public void setDP(String DP) {
        this.DP = DP;
    }

    public String getBV() {
        return BV;
    }

    public void setBV(String BV) {
        this.BV = BV;
    }

    public String getSchemeName() {
        return SchemeName;
    }

    public void setSchemeName(String schemeName) {
        SchemeName = schemeName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getActive() {
        return Active;
    }

    public void setActive(String active) {
        Active = active;
    }

    public String getRegInitiatorId() {
        return RegInitiatorId;
    }

    public void setRegInitiatorId(String regInitiatorId) {
        RegInitiatorId = regInitiatorId;
    }

    public String getCoupon_SchemeCode() {
        return Coupon_SchemeCode;
    }

    public void setCoupon_SchemeCode(String coupon_SchemeCode) {
        Coupon_SchemeCode = coupon_SchemeCode;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getOfferCode() {
        return OfferCode;
    }

    public void setOfferCode(String offerCode) {
        OfferCode = offerCode;
    }

    public String getValidTill() {
        return ValidTill;
    }

    public void setValidTill(String validTill) {
        ValidTill = validTill;
    }

    public String getLoyaltySNo() {
        return LoyaltySNo;
    }

    public void setLoyaltySNo(String loyaltySNo) {
        LoyaltySNo = loyaltySNo;
    }

    public String getCouponMonth() {
        return CouponMonth;
    }

    public void setCouponMonth(String couponMonth) {
        CouponMonth = couponMonth;
    }

    public String getPV() {
        return PV;
    }

    public void setPV(String PV) {
        this.PV = PV;
    }

    public String getIsOtp() {
        return isOtp;
    }

    public void setIsOtp(String isOtp) {
        this.isOtp = isOtp;
    }

    public String getIsOrderBvZero() {
        return isOrderBvZero;
    }

    public void setIsOrderBvZero(String isOrderBvZero) {
        this.isOrderBvZero = isOrderBvZero;
    }

    public String getNoOfComulativeMonth() {
        return noOfComulativeMonth;
    }

    public void setNoOfComulativeMonth(String noOfComulativeMonth) {
        this.noOfComulativeMonth = noOfComulativeMonth;
    }

    public String getCarryForwardAmount() {
        return carryForwardAmount;
    }

    public void setCarryForwardAmount(String carryForwardAmount) {
        this.carryForwardAmount = carryForwardAmount;
    }

    public String getIsNewJoineeCoupon() {
        return isNewJoineeCoupon;
    }

    public void setIsNewJoineeCoupon(String isNewJoineeCoupon) {
        this.isNewJoineeCoupon = isNewJoineeCoupon;
    }

    public String getCouponSchemeName() {
        return CouponSchemeName;
    }

    public void setCouponSchemeName(String couponSchemeName) {
        CouponSchemeName = couponSchemeName;
    }
}
