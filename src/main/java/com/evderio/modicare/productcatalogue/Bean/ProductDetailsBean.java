/*
 * Holds one product's catalogue data as a mutable bean: identifiers, name, description, the Pv,
 * Bv, Dp and Mrp values, pack, unit, weight and net content text, image references, available
 * stock, a tag list and the dual-Mrp flags. Every value is stored and returned as given by plain
 * getters and setters, with no checks, parsing or derived fields. Except hasDualMrpProducts, which
 * starts true, each field stays at its Java default (null or false) until its setter runs, so
 * readers must handle unset values.
 */
package com.evderio.modicare.productcatalogue.Bean;

import java.util.List;

public class ProductDetailsBean {

    /**
     * Numeric-looking values such as mProductPv, mProductDp and mProductMrp are kept as strings,
     * so any arithmetic needs the caller to parse them, and parsing fails on null or non-numeric
     * text.
     */
    private String mProductId;
    private String mProductName;
    private String mProductCode;
    private String mProductDescription;
    private String mProductPv;
    private String mProductBv;
    private String mProductDp;
    private String mProductMrp;
    private String mPackQuantity;
    private String mUnitqty;
    private String mBrandLogoImage;
    /**
     * The setter keeps the caller's list reference instead of copying it, so later changes to that
     * list show in this bean, and passing null leaves the field null.
     */
    private List<ProductTags> mProductTagsList;
    private String mWeight;
    private String availableStocke;
    public String getAvailableStocke() {
        return availableStocke;
    }

    public void setAvailableStocke(String availableStocke) {
        this.availableStocke = availableStocke;
    }


    public String getNetContent() {
        return netContent;
    }

    public void setNetContent(String netContent) {
        this.netContent = netContent;
    }

    /**
     * This field is declared after its accessors, which is legal because Java fields belong to the
     * whole class, so the scattered declaration order here has no effect.
     */
    private String netContent;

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

    private String mProductImage;
    private String mProductThumbnail;

    public List<ProductTags> getmProductTagsList() {
        return mProductTagsList;
    }

    public void setmProductTagsList(List<ProductTags> mProductTagsList) {
        this.mProductTagsList = mProductTagsList;
    }

    public String getmProductName() {
        return mProductName;
    }


    public void setmProductName(String mProductName) {
        this.mProductName = mProductName;
    }
    /**
     * IsDualMRP defaults to false, while dualMrpCount is an Integer that defaults to null, so
     * unboxing it into an int before setDualMrpCount has run throws NullPointerException.
     */
    private boolean IsDualMRP;
    private Integer dualMrpCount;
    public boolean isDualMRP() {
        return IsDualMRP;
    }

    /**
     * The parameter name dualMRP differs from the field IsDualMRP, so the unqualified assignment
     * reaches the field; giving the parameter the field's name would make it assign to itself.
     */
    public void setDualMRP(boolean dualMRP) {
        IsDualMRP = dualMRP;
    }

    public Integer getDualMrpCount() {
        return dualMrpCount;
    }

    public void setDualMrpCount(Integer dualMrpCount) {
        this.dualMrpCount = dualMrpCount;
    }

    /**
     * Unlike the other flags this one starts true, so a new bean reports dual-Mrp products until
     * setHasDualMrpProducts(false) is called.
     */
    private boolean hasDualMrpProducts=true;
    public boolean isHasDualMrpProducts() {
        return hasDualMrpProducts;
    }
    public void setHasDualMrpProducts(boolean hasDualMrpProducts) {
        this.hasDualMrpProducts = hasDualMrpProducts;
    }
}
