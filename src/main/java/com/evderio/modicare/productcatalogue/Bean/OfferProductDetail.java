/*
 * Describes one product as text fields covering names, images, codes, prices, points, weight, pack
 * and unit quantity, plus a list of OfferProductSchema entries. Each accessor reads or writes one
 * field directly with no parsing or checks. Numeric-looking values such as mProductMrp or
 * mProductDp therefore stay Strings until a caller converts them. The schema list is stored by
 * reference, not copied.
 */
package com.evderio.modicare.productcatalogue.Bean;

import java.util.List;

public class OfferProductDetail {


    /**
     * Four String fields share one declaration and, like every field here, start as null.
     */
    private String mBrandLogo,mProductName,mProductThumbnail,mUnitqty;

    private String mProductImage;

    /**
     * mProductBv, mProductPv, mProductDp and mProductMrp are text. For example, totalling a
     * mProductDp of "250.00" for two units needs Float.parseFloat first, giving 500.0, and empty
     * or non-numeric text throws NumberFormatException.
     */
    private String mProductBv;

    private String mProductId;

    private String mProductDescription;

    /**
     * mWeight is unparsed text, and there is no separate unit field here.
     */
    private String mWeight;

    private String mProductDp;

    private String mPack;

    private String mProductCode;

    private String mProductPv;

    private String mProductMrp;

    /**
     * mCreatedDate is text, so sorting details by it as strings only matches date order when the
     * format happens to sort that way.
     */
    private String mCreatedDate;

    /**
     * Holds several OfferProductSchema entries, whereas OfferProductBean keeps one schema beside
     * each detail; null until set.
     */
    private List<OfferProductSchema> offerProductSchemaList;

    public String getmBrandLogo() {
        return mBrandLogo;
    }

    public void setmBrandLogo(String mBrandLogo) {
        this.mBrandLogo = mBrandLogo;
    }

    public String getmCreatedDate() {
        return mCreatedDate;
    }

    public void setmCreatedDate(String mCreatedDate) {
        this.mCreatedDate = mCreatedDate;
    }

    public String getmPack() {
        return mPack;
    }

    public void setmPack(String mPack) {
        this.mPack = mPack;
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

    public void setmWeight(String mWeight) {
        this.mWeight = mWeight;
    }

    public List<OfferProductSchema> getOfferProductSchemaList() {
        return offerProductSchemaList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list appear here; passing null
     * clears it.
     */
    public void setOfferProductSchemaList(List<OfferProductSchema> offerProductSchemaList) {
        this.offerProductSchemaList = offerProductSchemaList;
    }
}
