/*
 * Describes one product row in a category listing, filled by Gson from the JSON keys in the
 * @SerializedName annotations, which mix PascalCase, camelCase and upper-case spellings and must
 * match the server exactly. Most values, including prices, quantities, stock and dates, are kept
 * as the raw String the server sends, so callers parse them. Only productDP is a float, and the
 * dual-MRP fields use boolean, Boolean and Integer. Missing keys leave String, Boolean and Integer
 * fields null, productDP 0.0 and IsDualMRP false, except HasDualMrpProducts, which starts as true.
 * Accessors copy values in and out with no checks.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopByCategoryPojo {

    @SerializedName("GCatID")
    @Expose
    private String gCatID;
    @SerializedName("SCatOrder")
    @Expose
    private String sCatOrder;
    @SerializedName("ProductID")
    @Expose
    private String productID;
    @SerializedName("Category")
    @Expose
    private String category;
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    @SerializedName("SubCategory")
    @Expose
    private String subCategory;
    @SerializedName("SCategoryName")
    @Expose
    private String sCategoryName;
    @SerializedName("SSubCategory")
    @Expose
    private String sSubCategory;
    @SerializedName("ProductType")
    @Expose
    private String productType;
    @SerializedName("ProductCode")
    @Expose
    private String productCode;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    @SerializedName("ProductDescription")
    @Expose
    private String productDescription;
    @SerializedName("ProductGrade")
    @Expose
    private String productGrade;
    @SerializedName("Manufacturer")
    @Expose
    private String manufacturer;
    /**
     * Thumbnail and image values are stored exactly as sent; nothing here checks that they form a
     * usable path or URL.
     */
    @SerializedName("ProductThumbnail")
    @Expose
    private String productThumbnail;
    @SerializedName("ProductImage")
    @Expose
    private String productImage;
    @SerializedName("Brandlogo")
    @Expose
    private String brandlogo;
    @SerializedName("UnitQty")
    @Expose
    private String unitQty;
    @SerializedName("Unit")
    @Expose
    private String unit;
    /**
     * ProductMRP is text while ProductDP beside it is a float, so arithmetic across the two needs
     * the MRP text parsed first, for example "250.00" into 250.0f.
     */
    @SerializedName("ProductMRP")
    @Expose
    private String productMRP;
    /**
     * As a primitive float this reads 0.0 when "ProductDP" is absent or null in the JSON, so a
     * real zero cannot be told apart from a missing value. Gson accepts a JSON number or a numeric
     * string such as "199.5" here, but a non-numeric string makes the whole response fail with a
     * JsonSyntaxException. A float keeps about seven significant digits, so 12345.678 may not come
     * back exactly.
     */
    @SerializedName("ProductDP")
    @Expose
    private float productDP;
    @SerializedName("ProductBV")
    @Expose
    private String productBV;
    @SerializedName("ProductPV")
    @Expose
    private String productPV;
    @SerializedName("ProductSale")
    @Expose
    private String productSale;
    @SerializedName("ProductReturn")
    @Expose
    private String productReturn;
    @SerializedName("ProductStock")
    @Expose
    private String productStock;
    @SerializedName("ProductStatus")
    @Expose
    private String productStatus;
    /**
     * Gson matches keys case-sensitively and ignores unknown ones, so if the server changed the
     * spelling "WeightinGrms" this field would silently stay null instead of raising an error.
     */
    @SerializedName("WeightinGrms")
    @Expose
    private String weightinGrms;
    @SerializedName("ShippingCharge")
    @Expose
    private String shippingCharge;
    @SerializedName("ProductManagerDesig")
    @Expose
    private String productManagerDesig;
    @SerializedName("CountryID")
    @Expose
    private String countryID;
    /**
     * Dates stay as server text with no parsing here; ordering them as strings matches date order
     * only when the format is year-first and zero-padded.
     */
    @SerializedName("ProductStartDate")
    @Expose
    private String productStartDate;
    @SerializedName("ProductCloseDate")
    @Expose
    private String productCloseDate;
    @SerializedName("ProductCogs")
    @Expose
    private String productCogs;
    @SerializedName("ProductRaise")
    @Expose
    private String productRaise;
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("EditedBy")
    @Expose
    private String editedBy;
    @SerializedName("EditedDate")
    @Expose
    private String editedDate;
    @SerializedName("DeletedBy")
    @Expose
    private String deletedBy;
    @SerializedName("DeletedDate")
    @Expose
    private String deletedDate;
    @SerializedName("IPAddress")
    @Expose
    private String iPAddress;
    @SerializedName("Pack")
    @Expose
    private String pack;
    /**
     * Unlike most keys in this class, "pattern" and "whatsnew" are lower-case and "GROUPORDER" is
     * upper-case, so each annotation must keep that exact spelling.
     */
    @SerializedName("pattern")
    @Expose
    private String pattern;
    @SerializedName("ProductOrder")
    @Expose
    private String productOrder;
    @SerializedName("GROUPORDER")
    @Expose
    private String grouporder;
    @SerializedName("whatsnew")
    @Expose
    private String whatsnew;
    @SerializedName("ShadeName")
    @Expose
    private String shadeName;
    @SerializedName("UnitName")
    @Expose
    private String unitName;
    /**
     * "ProductAvailableStock" is a separate key from "ProductStock"; each is filled on its own and
     * nothing here relates the two.
     */
    @SerializedName("ProductAvailableStock")
    @Expose
    private String productAvailableStock;

    /**
     * Primitive boolean, so a missing or null "IsDualMRP" reads as false. Gson's boolean adapter
     * also takes the JSON strings "true" and "false" here, and any other string becomes false.
     */
    @SerializedName("IsDualMRP")
    @Expose
    private boolean IsDualMRP;

    /**
     * A String rather than a boolean, so a JSON true is stored as the text "true" and callers have
     * to compare text.
     */
    @SerializedName("showShadeInfo")
    @Expose
    private String showShadeInfo;

    /**
     * Starts as true because Gson builds this class through its implicit no-argument constructor,
     * which runs field initializers. If "HasDualMrpProducts" is absent the value stays true, but
     * an explicit JSON null replaces it with null, so a caller unboxing getHasDualMrpProducts into
     * a boolean must handle null.
     */
    @SerializedName("HasDualMrpProducts")
    @Expose
    private Boolean HasDualMrpProducts = true;
    /**
     * Integer, so it is null when the key is absent. Gson takes a JSON number or numeric string
     * such as "3", but a fractional value like 2.5 fails parsing because the integer adapter
     * rejects non-integral numbers.
     */
    @SerializedName("dualMrpCount")
    @Expose
    private Integer dualMrpCount;

    public String getShowShadeInfo() {
        return showShadeInfo;
    }

    public void setShowShadeInfo(String showShadeInfo) {
        this.showShadeInfo = showShadeInfo;
    }

    public String getSCatOrder() {
        return sCatOrder;
    }

    public void setSCatOrder(String sCatOrder) {
        this.sCatOrder = sCatOrder;
    }

    public String getGCatID() {
        return gCatID;
    }

    public void setGCatID(String gCatID) {
        this.gCatID = gCatID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getSCategoryName() {
        return sCategoryName;
    }

    public void setSCategoryName(String sCategoryName) {
        this.sCategoryName = sCategoryName;
    }

    public String getSSubCategory() {
        return sSubCategory;
    }

    public void setSSubCategory(String sSubCategory) {
        this.sSubCategory = sSubCategory;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getProductGrade() {
        return productGrade;
    }

    public void setProductGrade(String productGrade) {
        this.productGrade = productGrade;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getProductThumbnail() {
        return productThumbnail;
    }

    public void setProductThumbnail(String productThumbnail) {
        this.productThumbnail = productThumbnail;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getBrandlogo() {
        return brandlogo;
    }

    public void setBrandlogo(String brandlogo) {
        this.brandlogo = brandlogo;
    }

    public String getUnitQty() {
        return unitQty;
    }

    public void setUnitQty(String unitQty) {
        this.unitQty = unitQty;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getProductMRP() {
        return productMRP;
    }

    public void setProductMRP(String productMRP) {
        this.productMRP = productMRP;
    }

    public float getProductDP() {
        return productDP;
    }

    public void setProductDP(float productDP) {
        this.productDP = productDP;
    }

    public String getProductBV() {
        return productBV;
    }

    public void setProductBV(String productBV) {
        this.productBV = productBV;
    }

    public String getProductPV() {
        return productPV;
    }

    public void setProductPV(String productPV) {
        this.productPV = productPV;
    }

    public String getProductSale() {
        return productSale;
    }

    public void setProductSale(String productSale) {
        this.productSale = productSale;
    }

    public String getProductReturn() {
        return productReturn;
    }

    public void setProductReturn(String productReturn) {
        this.productReturn = productReturn;
    }

    public String getProductStock() {
        return productStock;
    }

    public void setProductStock(String productStock) {
        this.productStock = productStock;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }

    public String getWeightinGrms() {
        return weightinGrms;
    }

    public void setWeightinGrms(String weightinGrms) {
        this.weightinGrms = weightinGrms;
    }

    public String getShippingCharge() {
        return shippingCharge;
    }

    public void setShippingCharge(String shippingCharge) {
        this.shippingCharge = shippingCharge;
    }

    public String getProductManagerDesig() {
        return productManagerDesig;
    }

    public void setProductManagerDesig(String productManagerDesig) {
        this.productManagerDesig = productManagerDesig;
    }

    public String getCountryID() {
        return countryID;
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }

    public String getProductStartDate() {
        return productStartDate;
    }

    public void setProductStartDate(String productStartDate) {
        this.productStartDate = productStartDate;
    }

    public String getProductCloseDate() {
        return productCloseDate;
    }

    public void setProductCloseDate(String productCloseDate) {
        this.productCloseDate = productCloseDate;
    }

    public String getProductCogs() {
        return productCogs;
    }

    public void setProductCogs(String productCogs) {
        this.productCogs = productCogs;
    }

    public String getProductRaise() {
        return productRaise;
    }

    public void setProductRaise(String productRaise) {
        this.productRaise = productRaise;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getEditedBy() {
        return editedBy;
    }

    public void setEditedBy(String editedBy) {
        this.editedBy = editedBy;
    }

    public String getEditedDate() {
        return editedDate;
    }

    public void setEditedDate(String editedDate) {
        this.editedDate = editedDate;
    }

    public String getDeletedBy() {
        return deletedBy;
    }

    public void setDeletedBy(String deletedBy) {
        this.deletedBy = deletedBy;
    }

    public String getDeletedDate() {
        return deletedDate;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public String getIPAddress() {
        return iPAddress;
    }

    public void setIPAddress(String iPAddress) {
        this.iPAddress = iPAddress;
    }

    public String getPack() {
        return pack;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getProductOrder() {
        return productOrder;
    }

    public void setProductOrder(String productOrder) {
        this.productOrder = productOrder;
    }

    public String getGrouporder() {
        return grouporder;
    }

    public void setGrouporder(String grouporder) {
        this.grouporder = grouporder;
    }

    public String getWhatsnew() {
        return whatsnew;
    }

    public void setWhatsnew(String whatsnew) {
        this.whatsnew = whatsnew;
    }

    public String getShadeName() {
        return shadeName;
    }

    public void setShadeName(String shadeName) {
        this.shadeName = shadeName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getProductAvailableStock() {
        return productAvailableStock;
    }

    public void setProductAvailableStock(String productAvailableStock) {
        this.productAvailableStock = productAvailableStock;
    }

    /**
     * The accessor names drop the field's "Is" prefix; Gson reads the field itself, so this naming
     * matters only to callers.
     */
    public boolean isDualMRP() {
        return IsDualMRP;
    }

    public void setDualMRP(boolean dualMRP) {
        IsDualMRP = dualMRP;
    }

    /**
     * Returns true by default, the sent value when present, or null only when the JSON carried an
     * explicit null.
     */
    public Boolean getHasDualMrpProducts() {
        return HasDualMrpProducts;
    }

    public void setHasDualMrpProducts(Boolean hasDualMrpProducts) {
        HasDualMrpProducts = hasDualMrpProducts;
    }

    /**
     * Returns null when "dualMrpCount" was missing, so it must be checked before unboxing to int.
     */
    public Integer getDualMrpCount() {
        return dualMrpCount;
    }

    public void setDualMrpCount(Integer dualMrpCount) {
        this.dualMrpCount = dualMrpCount;
    }
}
