/*
 * Holds one catalogue product's data: ids, code, name, description, pack, picture link, quantity,
 * unit key and value, prices, points, dual-MRP markers, subcategory and stock values. The
 * accessors read and write fields directly with no validation. Defaults differ by type, which
 * matters for a bean built without calling every setter. The floats and mSubCategoryId start at 0
 * and IsDualMRP at false. hasDualMrpProducts starts at true, while DualMrpCount and every String
 * start at null.
 */
package com.evderio.modicare.productcatalogue.Bean;

public class ProductBean {
    private String mProductId,mISnewArrival;
    private String mProductCode;
    private String mDescription;
    private String mProductName;
    private String mPack;
    /**
     * mDiscountprice and mProductPrice are floats, so decimal values round; 0.1f + 0.2f is not
     * exactly 0.3. An unset price reads as 0.0 rather than as missing.
     */
    private float mDiscountprice;
    private String mPictureUrl;
    private String mProductQuantity;
    private String mUnitKey;
    private String mUnitValue;
    private float mProductPrice;
    /**
     * Points stay as text, unlike the float prices, so totalling them needs parsing first.
     */
    private String mProductBv;
    private String mProductPv;
    private boolean IsDualMRP;
    /**
     * Starts true, unlike IsDualMRP, so a new bean reports dual-MRP products until
     * setHasDualMrpProducts(false) is called.
     */
    private boolean hasDualMrpProducts = true;
    /**
     * Boxed Integer that starts null. Unboxing it, as in int n = getDualMrpCount(), throws
     * NullPointerException until a count is set.
     */
    private Integer DualMrpCount;
    private int mSubCategoryId;
    private String mSubCategoryName;
    /**
     * availableStock and productAvailableStock are separate text values, and no method here keeps
     * them in step or parses them.
     */
    private String availableStock;
    private String productAvailableStock;

    public String getAvailableStock() {
        return availableStock;
    }

    public void setAvailableStock(String availableStock) {
        this.availableStock = availableStock;
    }

    public String getProductAvailableStock() {
        return productAvailableStock;
    }

    public void setProductAvailableStock(String productAvailableStock) {
        this.productAvailableStock = productAvailableStock;
    }

    public String getmISnewArrival() {
        return mISnewArrival;
    }

    public void setmISnewArrival(String mISnewArrival) {
        this.mISnewArrival = mISnewArrival;
    }

    public float getmDiscountprice() {
        return mDiscountprice;
    }

    public void setmDiscountprice(float mDiscountprice) {
        this.mDiscountprice = mDiscountprice;
    }

    public int getmSubCategoryId() {
        return mSubCategoryId;
    }

    public void setmSubCategoryId(int mSubCategoryId) {
        this.mSubCategoryId = mSubCategoryId;
    }

    public String getmSubCategoryName() {
        return mSubCategoryName;
    }

    public void setmSubCategoryName(String mSubCategoryName) {
        this.mSubCategoryName = mSubCategoryName;
    }

    public String getmProductId() {
        return mProductId;
    }

    public void setmProductId(String mProductId) {
        this.mProductId = mProductId;
    }

    public String getmProductCode() {
        return mProductCode;
    }

    public void setmProductCode(String mProductCode) {
        this.mProductCode = mProductCode;
    }

    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getmProductName() {
        return mProductName;
    }

    public void setmProductName(String mProductName) {
        this.mProductName = mProductName;
    }

    public String getmPack() {
        return mPack;
    }

    public void setmPack(String mPack) {
        this.mPack = mPack;
    }

    public String getmPictureUrl() {
        return mPictureUrl;
    }

    public void setmPictureUrl(String mPictureUrl) {
        this.mPictureUrl = mPictureUrl;
    }

    public String getmProductQuantity() {
        return mProductQuantity;
    }

    public void setmProductQuantity(String mProductQuantity) {
        this.mProductQuantity = mProductQuantity;
    }

    public String getmUnitKey() {
        return mUnitKey;
    }

    public void setmUnitKey(String mUnitKey) {
        this.mUnitKey = mUnitKey;
    }

    public String getmUnitValue() {
        return mUnitValue;
    }

    public void setmUnitValue(String mUnitValue) {
        this.mUnitValue = mUnitValue;
    }

    public float getmProductPrice() {
        return mProductPrice;
    }

    public void setmProductPrice(float mProductPrice) {
        this.mProductPrice = mProductPrice;
    }

    /**
     * The accessors drop the Is prefix of the field: isDualMRP() reads IsDualMRP and setDualMRP
     * writes it, so tools deriving property names from accessors see a dualMRP property.
     */
    public boolean isDualMRP() {
        return IsDualMRP;
    }

    public void setDualMRP(boolean dualMRP) {
        IsDualMRP = dualMRP;
    }

    public boolean isHasDualMrpProducts() {
        return hasDualMrpProducts;
    }

    public void setHasDualMrpProducts(boolean hasDualMrpProducts) {
        this.hasDualMrpProducts = hasDualMrpProducts;
    }

    public Integer getDualMrpCount() {
        return DualMrpCount;
    }

    public void setDualMrpCount(Integer dualMrpCount) {
        DualMrpCount = dualMrpCount;
    }

    public String getmProductBv() {
        return mProductBv;
    }

    public void setmProductBv(String mProductBv) {
        this.mProductBv = mProductBv;
    }

    public String getmProductPv() {
        return mProductPv;
    }

    public void setmProductPv(String mProductPv) {
        this.mProductPv = mProductPv;
    }
}
