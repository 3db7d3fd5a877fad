/*
 * Holds one line item's product data as fifteen String fields, each read and written only through
 * its own getter and setter pair. Nothing is computed or checked here: whatever a caller stores is
 * returned unchanged, and fields that are never set stay null. Numeric-looking values such as
 * quantities, weight and prices are kept as text, so any arithmetic needs the caller to parse them
 * first.
 */
package com.evderio.modicare.ordersummary.bean;

/**
 * No constructor is declared, so the implicit no-argument one creates an instance with every field
 * null, and the object is then filled field by field through the setters.
 */
public class OrderListDetails {
    private String mBrandLogoImage;
    private String mPackQuantity;
    /**
     * Purchase quantity is held as text with no format enforced, so any string, or null, can be
     * stored and must be parsed before it is used as a number.
     */
    private String mPurchaseQty;
    private String mProductBv;
    private String mProductCode;
    private String mProductDescription;
    private String mProductDp;
    private String mProductId;
    private String mProductImage;
    private String mProductMrp;
    private String mProductName;
    private String mProductPv;
    private String mProductThumbnail;
    private String mUnitqty;
    private String mWeight;

    /**
     * Accessor names keep the m prefix, so under JavaBeans naming this property is mPurchaseQty,
     * not purchaseQty; renaming a getter changes the property name any bean-based mapper sees.
     */
    public String getmPurchaseQty() {
        return mPurchaseQty;
    }

    public void setmPurchaseQty(String mPurchaseQty) {
        this.mPurchaseQty = mPurchaseQty;
    }

    public String getmBrandLogoImage() {
        return mBrandLogoImage;
    }

    public void setmBrandLogoImage(String mBrandLogoImage) {
        this.mBrandLogoImage = mBrandLogoImage;
    }

    public String getmPackQuantity() {
        return mPackQuantity;
    }

    public void setmPackQuantity(String mPackQuantity) {
        this.mPackQuantity = mPackQuantity;
    }

    public String getmProductBv() {
        return mProductBv;
    }

    public void setmProductBv(String mProductBv) {
        this.mProductBv = mProductBv;
    }

    public String getmProductCode() {
        return mProductCode;
    }

    public void setmProductCode(String mProductCode) {
        this.mProductCode = mProductCode;
    }

    public String getmProductDescription() {
        return mProductDescription;
    }

    public void setmProductDescription(String mProductDescription) {
        this.mProductDescription = mProductDescription;
    }

    public String getmProductDp() {
        return mProductDp;
    }

    public void setmProductDp(String mProductDp) {
        this.mProductDp = mProductDp;
    }

    public String getmProductId() {
        return mProductId;
    }

    public void setmProductId(String mProductId) {
        this.mProductId = mProductId;
    }

    public String getmProductImage() {
        return mProductImage;
    }

    public void setmProductImage(String mProductImage) {
        this.mProductImage = mProductImage;
    }

    public String getmProductMrp() {
        return mProductMrp;
    }

    public void setmProductMrp(String mProductMrp) {
        this.mProductMrp = mProductMrp;
    }

    public String getmProductName() {
        return mProductName;
    }

    public void setmProductName(String mProductName) {
        this.mProductName = mProductName;
    }

    public String getmProductPv() {
        return mProductPv;
    }

    public void setmProductPv(String mProductPv) {
        this.mProductPv = mProductPv;
    }

    public String getmProductThumbnail() {
        return mProductThumbnail;
    }

    public void setmProductThumbnail(String mProductThumbnail) {
        this.mProductThumbnail = mProductThumbnail;
    }

    public String getmUnitqty() {
        return mUnitqty;
    }

    public void setmUnitqty(String mUnitqty) {
        this.mUnitqty = mUnitqty;
    }

    public String getmWeight() {
        return mWeight;
    }

    /**
     * Like every setter in this class, this replaces the field with no validation, and passing
     * null clears it.
     */
    public void setmWeight(String mWeight) {
        this.mWeight = mWeight;
    }
}
