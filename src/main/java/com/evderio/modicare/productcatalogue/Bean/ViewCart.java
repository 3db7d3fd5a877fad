/*
 * Holds one cart line as strings: two parallel sets of product details whose fields are prefixed
 * mT and mS, a stock id and available stock, plus cart id, consultant Mca number and name, bill
 * type and price. The class only stores and returns values: nothing selects between the mT and mS
 * sets, and nothing checks that numeric-looking fields parse. Each field is null until its setter
 * runs, so a reader must know which set was filled before using it.
 */
package com.evderio.modicare.productcatalogue.Bean;

public class ViewCart {

    /**
     * The fourteen mT fields hold one value per product attribute: pack, brand logo, id, code,
     * name, description, Unitqty, Pv, thumbnail, Bv, Dp, Mrp, image and weight.
     */
    private String mTPack;
    private String mTBrandLogo;
    private String mTProductId;
    private String mTProductCode;
    private String mTProductName;
    private String mTProductDescription;
    private String mTUnitqty;
    private String mTProductPv;
    private String mTProductThumbnail;
    private String mTProductBv;
    private String mTProductDp;
    private String mTProductMrp;
    private String mTProductImage;
    private String mTWeight;

    /**
     * The mS fields repeat the same fourteen attributes under their own names, and writing to one
     * set never changes the other. They mirror the product values held by ProductDetailsBean, but
     * nothing here converts from that bean, so filling a set takes one setter call per field.
     */
    private String mSPack;
    private String mSBrandLogo;
    private String mSProductId;
    private String mSProductCode;
    private String mSProductName;
    private String mSProductDescription;
    private String mSUnitqty;
    private String mSProductPv;
    private String mSProductThumbnail;
    private String mSProductBv;
    private String mSProductDp;
    private String mSProductMrp;
    private String mSProductImage;
    private String mSWeight;
    /**
     * The stock values sit outside both product sets and have a single copy per cart line,
     * whichever set is filled.
     */
    private String mProductStockId;
    private String mProductAvailableStock;
    /**
     * This is returned as stored text, so comparing stock against a quantity needs parsing, which
     * fails on null or non-numeric values.
     */
    public String getmProductAvailableStock() {
        return mProductAvailableStock;
    }

    public void setmProductAvailableStock(String mProductAvailableStock) {
        this.mProductAvailableStock = mProductAvailableStock;
    }

    public String getmProductStockId() {
        return mProductStockId;
    }

    public void setmProductStockId(String mProductStockId) {
        this.mProductStockId = mProductStockId;
    }



    /**
     * The cart and consultant fields describe the line as a whole rather than either product set.
     */
    private String mCartId;
    private String mConsultantMcaNumber;
    private String mConsultantName;
    private String mBillType;
    private String mPrice;

    /**
     * The getters in this class return the stored reference and the setters assign without checks,
     * so passing null clears a field.
     */
    public String getmBillType() {
        return mBillType;
    }

    public void setmBillType(String mBillType) {
        this.mBillType = mBillType;
    }

    public String getmCartId() {
        return mCartId;
    }

    public void setmCartId(String mCartId) {
        this.mCartId = mCartId;
    }

    public String getmConsultantMcaNumber() {
        return mConsultantMcaNumber;
    }

    public void setmConsultantMcaNumber(String mConsultantMcaNumber) {
        this.mConsultantMcaNumber = mConsultantMcaNumber;
    }

    public String getmConsultantName() {
        return mConsultantName;
    }

    public void setmConsultantName(String mConsultantName) {
        this.mConsultantName = mConsultantName;
    }

    /**
     * getmPrice returns exactly what setmPrice stored; it is never derived from mTProductDp,
     * mSProductDp or any Mrp field, and it does not change when those fields change.
     */
    public String getmPrice() {
        return mPrice;
    }

    public void setmPrice(String mPrice) {
        this.mPrice = mPrice;
    }

    /**
     * The accessors for the mS set follow; each getter returns its field as stored, including null
     * when the setter has not run.
     */
    public String getmSBrandLogo() {
        return mSBrandLogo;
    }

    public void setmSBrandLogo(String mSBrandLogo) {
        this.mSBrandLogo = mSBrandLogo;
    }

    public String getmSPack() {
        return mSPack;
    }

    public void setmSPack(String mSPack) {
        this.mSPack = mSPack;
    }

    public String getmSProductBv() {
        return mSProductBv;
    }

    public void setmSProductBv(String mSProductBv) {
        this.mSProductBv = mSProductBv;
    }

    public String getmSProductCode() {
        return mSProductCode;
    }

    public void setmSProductCode(String mSProductCode) {
        this.mSProductCode = mSProductCode;
    }

    public String getmSProductDescription() {
        return mSProductDescription;
    }

    public void setmSProductDescription(String mSProductDescription) {
        this.mSProductDescription = mSProductDescription;
    }

    public String getmSProductDp() {
        return mSProductDp;
    }

    public void setmSProductDp(String mSProductDp) {
        this.mSProductDp = mSProductDp;
    }

    public String getmSProductId() {
        return mSProductId;
    }

    public void setmSProductId(String mSProductId) {
        this.mSProductId = mSProductId;
    }

    public String getmSProductImage() {
        return mSProductImage;
    }

    public void setmSProductImage(String mSProductImage) {
        this.mSProductImage = mSProductImage;
    }

    public String getmSProductMrp() {
        return mSProductMrp;
    }

    public void setmSProductMrp(String mSProductMrp) {
        this.mSProductMrp = mSProductMrp;
    }

    public String getmSProductName() {
        return mSProductName;
    }

    public void setmSProductName(String mSProductName) {
        this.mSProductName = mSProductName;
    }

    public String getmSProductPv() {
        return mSProductPv;
    }

    public void setmSProductPv(String mSProductPv) {
        this.mSProductPv = mSProductPv;
    }

    public String getmSProductThumbnail() {
        return mSProductThumbnail;
    }

    public void setmSProductThumbnail(String mSProductThumbnail) {
        this.mSProductThumbnail = mSProductThumbnail;
    }

    public String getmSUnitqty() {
        return mSUnitqty;
    }

    public void setmSUnitqty(String mSUnitqty) {
        this.mSUnitqty = mSUnitqty;
    }

    public String getmSWeight() {
        return mSWeight;
    }

    public void setmSWeight(String mSWeight) {
        this.mSWeight = mSWeight;
    }

    /**
     * The accessors for the mT set mirror the mS accessors above one for one, so adding an
     * attribute to one set without the other leaves the two sets different in shape.
     */
    public String getmTBrandLogo() {
        return mTBrandLogo;
    }

    public void setmTBrandLogo(String mTBrandLogo) {
        this.mTBrandLogo = mTBrandLogo;
    }

    public String getmTPack() {
        return mTPack;
    }

    public void setmTPack(String mTPack) {
        this.mTPack = mTPack;
    }

    public String getmTProductBv() {
        return mTProductBv;
    }

    public void setmTProductBv(String mTProductBv) {
        this.mTProductBv = mTProductBv;
    }

    public String getmTProductCode() {
        return mTProductCode;
    }

    public void setmTProductCode(String mTProductCode) {
        this.mTProductCode = mTProductCode;
    }

    public String getmTProductDescription() {
        return mTProductDescription;
    }

    public void setmTProductDescription(String mTProductDescription) {
        this.mTProductDescription = mTProductDescription;
    }

    public String getmTProductDp() {
        return mTProductDp;
    }

    public void setmTProductDp(String mTProductDp) {
        this.mTProductDp = mTProductDp;
    }

    public String getmTProductId() {
        return mTProductId;
    }

    public void setmTProductId(String mTProductId) {
        this.mTProductId = mTProductId;
    }

    public String getmTProductImage() {
        return mTProductImage;
    }

    public void setmTProductImage(String mTProductImage) {
        this.mTProductImage = mTProductImage;
    }

    public String getmTProductMrp() {
        return mTProductMrp;
    }

    public void setmTProductMrp(String mTProductMrp) {
        this.mTProductMrp = mTProductMrp;
    }

    public String getmTProductName() {
        return mTProductName;
    }

    public void setmTProductName(String mTProductName) {
        this.mTProductName = mTProductName;
    }

    public String getmTProductPv() {
        return mTProductPv;
    }

    public void setmTProductPv(String mTProductPv) {
        this.mTProductPv = mTProductPv;
    }

    public String getmTProductThumbnail() {
        return mTProductThumbnail;
    }

    public void setmTProductThumbnail(String mTProductThumbnail) {
        this.mTProductThumbnail = mTProductThumbnail;
    }

    public String getmTUnitqty() {
        return mTUnitqty;
    }

    public void setmTUnitqty(String mTUnitqty) {
        this.mTUnitqty = mTUnitqty;
    }

    public String getmTWeight() {
        return mTWeight;
    }

    public void setmTWeight(String mTWeight) {
        this.mTWeight = mTWeight;
    }
}
