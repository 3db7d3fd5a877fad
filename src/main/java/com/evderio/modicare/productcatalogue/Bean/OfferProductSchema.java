/*
 * Holds offer data for a product as String fields with plain getters and setters: id, dates,
 * codes, choice and category values, out-of-stock markers, description, picture links and
 * quantity. It repeats the offer fields of OfferBean without the product code, name or pack, and
 * nothing here converts between the two classes.
 */
package com.evderio.modicare.productcatalogue.Bean;

public class OfferProductSchema {

    private String mId;

    /**
     * Dates stay as text, so checking whether an offer is active needs both values parsed.
     * Compared as strings, "10/1" sorts before "9/1" because '1' is less than '9'.
     */
    private String mStartDate;

    private String mEndDate;
    private String mTotalOutOfStock;


    private String mOfferChoice;

    private String mCategoryOffer;

    private String mPackageOutOfStock;

    private String mOfferCode;

    private String mPackageId;

    private String mOfferOn;

    public String getmCategoryOffer() {
        return mCategoryOffer;
    }

    public void setmCategoryOffer(String mCategoryOffer) {
        this.mCategoryOffer = mCategoryOffer;
    }

    /**
     * This accessor and several that follow read fields declared further down the class. Java
     * allows this because fields are members, not locals, so the order is only layout.
     */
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

    /**
     * mOfferOutOfStock, mPackageOutOfStock and mTotalOutOfStock are separate markers. No method
     * here combines them, so a caller deciding availability must read each one.
     */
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

    public String getmTotalOutOfStock() {
        return mTotalOutOfStock;
    }

    public void setmTotalOutOfStock(String mTotalOutOfStock) {
        this.mTotalOutOfStock = mTotalOutOfStock;
    }

    /**
     * Fields declared after the accessors still start as null when an instance is created, the
     * same as those declared at the top.
     */
    private String mOfferOutOfStock;

    private String mDescription;

    private String mPicUrl;

    private String mPicZoomUrl;

    private String mProductQuantity;

}
