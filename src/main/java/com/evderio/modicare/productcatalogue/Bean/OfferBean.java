/*
 * Carries one offer's data as plain String fields, each with a getter and setter that store or
 * return the value with no parsing or checks. Every field starts as null and holds whatever text
 * the caller set, including dates, quantities and out-of-stock markers. The fields carry no
 * serialization annotations, unlike the Gson-mapped beans in this package.
 */
package com.evderio.modicare.productcatalogue.Bean;

public class OfferBean {

    private String mId;
    /**
     * Three fields share one declaration. mTotalOutOfStock is a String, so an out-of-stock state
     * is whatever text was supplied, not a boolean or a count.
     */
    private String mProductName,mProductPack,mTotalOutOfStock;

    /**
     * Start and end dates are kept as unparsed text, so deciding whether an offer is active needs
     * parsing by the caller; string order need not match date order.
     */
    private String mStartDate;

    private String mEndDate,mProductCode;

    private String mOfferChoice;

    private String mCategoryOffer;

    private String mPackageOutOfStock;

    private String mOfferCode;

    private String mPackageId;

    private String mOfferOn;

    private String mDescription;

    /**
     * mPicUrl and mPicZoomUrl are separate fields, and setting one never updates the other.
     */
    private String mPicUrl;

    /**
     * mProductQuantity is text, so arithmetic needs parsing first; for example
     * Integer.parseInt("3") gives 3, while empty or non-numeric text throws NumberFormatException.
     */
    private String mProductQuantity;

    private String mPicZoomUrl;

    private String mOfferOutOfStock;

    /**
     * Accessor names follow the m-prefixed field names as getmX and setmX, so renaming a field
     * without its accessors leaves the two out of step.
     */
    public String getmProductCode() {
        return mProductCode;
    }

    public void setmProductCode(String mProductCode) {
        this.mProductCode = mProductCode;
    }

    public String getmProductName() {
        return mProductName;
    }

    public void setmProductName(String mProductName) {
        this.mProductName = mProductName;
    }

    public String getmProductPack() {
        return mProductPack;
    }

    public void setmProductPack(String mProductPack) {
        this.mProductPack = mProductPack;
    }

    public String getmCategoryOffer() {
        return mCategoryOffer;
    }

    public void setmCategoryOffer(String mCategoryOffer) {
        this.mCategoryOffer = mCategoryOffer;
    }

    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getmEndDate() {
        return mEndDate;
    }

    public void setmEndDate(String mEndDate) {
        this.mEndDate = mEndDate;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmOfferChoice() {
        return mOfferChoice;
    }

    public void setmOfferChoice(String mOfferChoice) {
        this.mOfferChoice = mOfferChoice;
    }

    public String getmOfferCode() {
        return mOfferCode;
    }

    public void setmOfferCode(String mOfferCode) {
        this.mOfferCode = mOfferCode;
    }

    public String getmOfferOn() {
        return mOfferOn;
    }

    public void setmOfferOn(String mOfferOn) {
        this.mOfferOn = mOfferOn;
    }

    public String getmOfferOutOfStock() {
        return mOfferOutOfStock;
    }

    public void setmOfferOutOfStock(String mOfferOutOfStock) {
        this.mOfferOutOfStock = mOfferOutOfStock;
    }

    public String getmPackageId() {
        return mPackageId;
    }

    public void setmPackageId(String mPackageId) {
        this.mPackageId = mPackageId;
    }

    public String getmPackageOutOfStock() {
        return mPackageOutOfStock;
    }

    public void setmPackageOutOfStock(String mPackageOutOfStock) {
        this.mPackageOutOfStock = mPackageOutOfStock;
    }

    public String getmPicUrl() {
        return mPicUrl;
    }

    public void setmPicUrl(String mPicUrl) {
        this.mPicUrl = mPicUrl;
    }

    public String getmPicZoomUrl() {
        return mPicZoomUrl;
    }

    public void setmPicZoomUrl(String mPicZoomUrl) {
        this.mPicZoomUrl = mPicZoomUrl;
    }

    public String getmProductQuantity() {
        return mProductQuantity;
    }

    public void setmProductQuantity(String mProductQuantity) {
        this.mProductQuantity = mProductQuantity;
    }

    public String getmStartDate() {
        return mStartDate;
    }

    public void setmStartDate(String mStartDate) {
        this.mStartDate = mStartDate;
    }

    /**
     * mTotalOutOfStock is set independently of mPackageOutOfStock and mOfferOutOfStock; no method
     * here derives one from the others.
     */
    public String getmTotalOutOfStock() {
        return mTotalOutOfStock;
    }

    public void setmTotalOutOfStock(String mTotalOutOfStock) {
        this.mTotalOutOfStock = mTotalOutOfStock;
    }
}
