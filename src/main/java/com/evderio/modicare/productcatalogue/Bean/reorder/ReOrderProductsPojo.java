/*
 * Carries one product record that Gson fills from JSON, with one field per key named in
 * @SerializedName. Most values stay strings, six flags are Boolean and two counts are Integer. The
 * getters and setters each read or write a single field. setAll copies a whole record from another
 * instance, turning null strings into empty strings while leaving null Boolean and Integer values
 * null. Every field is a String, Boolean or Integer, all of them immutable types, so a copy made
 * by setAll shares no mutable state with its source.
 */
package com.evderio.modicare.productcatalogue.Bean.reorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has only the implicit no-argument constructor, which Gson uses before writing the fields by
 * reflection; setters are not called during parsing, so logic added to a setter will not run for
 * parsed records.
 */
public class ReOrderProductsPojo {

    @SerializedName("showShadeInfo")
    @Expose
    private String showShadeInfo;

    /**
     * Ordering values such as this one, ProductOrder and GROUPORDER arrive as strings; sorting on
     * them directly compares text, so "10" sorts before "9" unless callers parse them first.
     */
    @SerializedName("SCatOrder")
    @Expose
    private String SCatOrder;
    /**
     * GCatID and the later GcatImage are separate fields with separate JSON keys, although their
     * names differ mostly in letter case.
     */
    @SerializedName("GCatID")
    @Expose
    private String GCatID;
    /**
     * Identifiers are kept as text, so compare them with equals, not ==.
     */
    @SerializedName("ProductID")
    @Expose
    private String ProductID;
    /**
     * Category and CategoryName, like SubCategory and SCategoryName, are independent strings; the
     * class never fills one from the other, so a record can carry a code with an empty name after
     * setAll.
     */
    @SerializedName("Category")
    @Expose
    private String Category;
    @SerializedName("CategoryName")
    @Expose
    private String CategoryName;
    @SerializedName("SubCategory")
    @Expose
    private String SubCategory;
    @SerializedName("SCategoryName")
    @Expose
    private String SCategoryName;
    @SerializedName("SSubCategory")
    @Expose
    private String SSubCategory;
    @SerializedName("ProductType")
    @Expose
    private String ProductType;
    @SerializedName("ProductCode")
    @Expose
    private String ProductCode;
    @SerializedName("ProductName")
    @Expose
    private String ProductName;
    @SerializedName("ProductDescription")
    @Expose
    private String ProductDescription;
    @SerializedName("ProductGrade")
    @Expose
    private String ProductGrade;
    @SerializedName("Manufacturer")
    @Expose
    private String Manufacturer;
    /**
     * ProductThumbnail, ProductImage, Brandlogo and GcatImage are stored as plain strings; nothing
     * here checks or resolves them, and after setAll a missing one is "" rather than null.
     */
    @SerializedName("ProductThumbnail")
    @Expose
    private String ProductThumbnail;
    @SerializedName("ProductImage")
    @Expose
    private String ProductImage;
    @SerializedName("Brandlogo")
    @Expose
    private String Brandlogo;
    /**
     * UnitQty, Unit and the later UnitName are kept apart exactly as received; nothing in this
     * class combines or converts them.
     */
    @SerializedName("UnitQty")
    @Expose
    private String UnitQty;
    @SerializedName("Unit")
    @Expose
    private String Unit;
    /**
     * ProductMRP, ProductDP, ProductBV and ProductPV are held as text with no parsing here; after
     * setAll a missing value is "", and Integer.parseInt("") or Double.parseDouble("") throws
     * NumberFormatException, so callers must check for empty before converting.
     */
    @SerializedName("ProductMRP")
    @Expose
    private String ProductMRP;
    @SerializedName("ProductDP")
    @Expose
    private String ProductDP;
    @SerializedName("ProductBV")
    @Expose
    private String ProductBV;
    @SerializedName("ProductPV")
    @Expose
    private String ProductPV;
    /**
     * Boolean wrapper rather than boolean, so a missing key stays null; writing if
     * (isProductSale()) then unboxes and throws NullPointerException, while
     * Boolean.TRUE.equals(isProductSale()) avoids that.
     */
    @SerializedName("ProductSale")
    @Expose
    private Boolean ProductSale;
    @SerializedName("ProductReturn")
    @Expose
    private Boolean ProductReturn;
    /**
     * Separate from the Integer ProductAvailableStock below; the class keeps both as received and
     * never derives one from the other.
     */
    @SerializedName("ProductStock")
    @Expose
    private Boolean ProductStock;
    /**
     * Status is free text here with no set of allowed values, so comparisons must match the exact
     * string from the JSON, case included.
     */
    @SerializedName("ProductStatus")
    @Expose
    private String ProductStatus;
    /**
     * WeightinGrms, weight and netcontent are three independent strings, and no field here
     * converts between them.
     */
    @SerializedName("WeightinGrms")
    @Expose
    private String WeightinGrms;
    @SerializedName("ShippingCharge")
    @Expose
    private Boolean ShippingCharge;
    @SerializedName("ProductManagerDesig")
    @Expose
    private String ProductManagerDesig;
    @SerializedName("CountryID")
    @Expose
    private String CountryID;
    /**
     * Start and close dates stay as raw strings in whatever format the JSON uses; nothing here
     * parses or compares them, so any date check belongs to callers.
     */
    @SerializedName("ProductStartDate")
    @Expose
    private String ProductStartDate;
    @SerializedName("ProductCloseDate")
    @Expose
    private String ProductCloseDate;
    @SerializedName("ProductCogs")
    @Expose
    private String ProductCogs;
    @SerializedName("ProductRaise")
    @Expose
    private String ProductRaise;
    /**
     * CreatedBy through IPAddress are carried like every other string field and have no effect on
     * the others; setAll copies them too, so a copy keeps the source's values.
     */
    @SerializedName("CreatedBy")
    @Expose
    private String CreatedBy;
    @SerializedName("CreatedDate")
    @Expose
    private String CreatedDate;
    @SerializedName("EditedBy")
    @Expose
    private String EditedBy;
    @SerializedName("EditedDate")
    @Expose
    private String EditedDate;
    @SerializedName("DeletedBy")
    @Expose
    private String DeletedBy;
    @SerializedName("DeletedDate")
    @Expose
    private String DeletedDate;
    @SerializedName("IPAddress")
    @Expose
    private String IPAddress;
    @SerializedName("GcatImage")
    @Expose
    private String GcatImage;
    @SerializedName("Pack")
    @Expose
    private String Pack;
    /**
     * One of the few keys starting lowercase; its setter writes through this.pattern because the
     * parameter has exactly the same name.
     */
    @SerializedName("pattern")
    @Expose
    private String pattern;
    @SerializedName("ProductOrder")
    @Expose
    private String ProductOrder;
    /**
     * An all-capital key that is matched exactly, so "GroupOrder" in the JSON would not fill this
     * field.
     */
    @SerializedName("GROUPORDER")
    @Expose
    private String GROUPORDER;
    @SerializedName("ShadeName")
    @Expose
    private String ShadeName;
    @SerializedName("UnitName")
    @Expose
    private String UnitName;
    /**
     * The JSON key is "IsDualMRP" but the accessors are isDualMRP and setDualMRP; Gson binds
     * through the field, so the accessor names have no effect on parsing.
     */
    @SerializedName("IsDualMRP")
    @Expose
    private Boolean IsDualMRP;
    /**
     * Built the same way as IsDualMRP: a key with an Is prefix, accessors named isLoyalty and
     * setLoyalty, and null when absent.
     */
    @SerializedName("IsLoyalty")
    @Expose
    private Boolean IsLoyalty;
    @SerializedName("weight")
    @Expose
    private String weight;
    /**
     * An Integer wrapper that is null when the key is missing; setAll keeps that null rather than
     * substituting 0.
     */
    @SerializedName("ProductAvailableStock")
    @Expose
    private Integer ProductAvailableStock;
    /**
     * The second Integer field; like ProductAvailableStock, it stays null when missing, both at
     * parse time and through setAll.
     */
    @SerializedName("prdcount")
    @Expose
    private Integer prdcount;
    @SerializedName("netcontent")
    @Expose
    private String netcontent;
    /**
     * Despite the is prefix this is a String, not a Boolean; Boolean.parseBoolean returns true
     * only for "true" in any case, so the "" that setAll gives a missing value reads as false.
     */
    @SerializedName("isTillStockLast")
    @Expose
    private String isTillStockLast;

    public String getShowShadeInfo() {
        return showShadeInfo;
    }

    /**
     * Setters store the value as given, null included; only setAll replaces null strings with "".
     */
    public void setShowShadeInfo(String showShadeInfo) {
        this.showShadeInfo = showShadeInfo;
    }

    public String getSCatOrder() {
        return SCatOrder;
    }

    public void setSCatOrder(String sCatOrder) {
        // The parameter sCatOrder differs from the field SCatOrder only in letter case, and Java
        // names are case-sensitive, so this bare assignment reaches the field without this.
        SCatOrder = sCatOrder;
    }

    public String getGCatID() {
        return GCatID;
    }

    public void setGCatID(String gCatID) {
        GCatID = gCatID;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getSubCategory() {
        return SubCategory;
    }

    public void setSubCategory(String subCategory) {
        SubCategory = subCategory;
    }

    public String getSCategoryName() {
        return SCategoryName;
    }

    public void setSCategoryName(String sCategoryName) {
        SCategoryName = sCategoryName;
    }

    public String getSSubCategory() {
        return SSubCategory;
    }

    public void setSSubCategory(String sSubCategory) {
        SSubCategory = sSubCategory;
    }

    public String getProductType() {
        return ProductType;
    }

    public void setProductType(String productType) {
        ProductType = productType;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductDescription() {
        return ProductDescription;
    }

    public void setProductDescription(String productDescription) {
        ProductDescription = productDescription;
    }

    public String getProductGrade() {
        return ProductGrade;
    }

    public void setProductGrade(String productGrade) {
        ProductGrade = productGrade;
    }

    public String getManufacturer() {
        return Manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        Manufacturer = manufacturer;
    }

    public String getProductThumbnail() {
        return ProductThumbnail;
    }

    public void setProductThumbnail(String productThumbnail) {
        ProductThumbnail = productThumbnail;
    }

    public String getProductImage() {
        return ProductImage;
    }

    public void setProductImage(String productImage) {
        ProductImage = productImage;
    }

    public String getBrandlogo() {
        return Brandlogo;
    }

    public void setBrandlogo(String brandlogo) {
        Brandlogo = brandlogo;
    }

    public String getUnitQty() {
        return UnitQty;
    }

    public void setUnitQty(String unitQty) {
        UnitQty = unitQty;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getProductMRP() {
        return ProductMRP;
    }

    public void setProductMRP(String productMRP) {
        ProductMRP = productMRP;
    }

    public String getProductDP() {
        return ProductDP;
    }

    public void setProductDP(String productDP) {
        ProductDP = productDP;
    }

    public String getProductBV() {
        return ProductBV;
    }

    public void setProductBV(String productBV) {
        ProductBV = productBV;
    }

    public String getProductPV() {
        return ProductPV;
    }

    public void setProductPV(String productPV) {
        ProductPV = productPV;
    }

    /**
     * Named like a boolean test, but it returns the Boolean field as is, null included.
     */
    public Boolean isProductSale() {
        return ProductSale;
    }

    public void setProductSale(Boolean productSale) {
        ProductSale = productSale;
    }

    public Boolean isProductReturn() {
        return ProductReturn;
    }

    public void setProductReturn(Boolean productReturn) {
        ProductReturn = productReturn;
    }

    public Boolean isProductStock() {
        return ProductStock;
    }

    public void setProductStock(Boolean productStock) {
        ProductStock = productStock;
    }

    public String getProductStatus() {
        return ProductStatus;
    }

    public void setProductStatus(String productStatus) {
        ProductStatus = productStatus;
    }

    public String getWeightinGrms() {
        return WeightinGrms;
    }

    public void setWeightinGrms(String weightinGrms) {
        WeightinGrms = weightinGrms;
    }

    public Boolean isShippingCharge() {
        return ShippingCharge;
    }

    public void setShippingCharge(Boolean shippingCharge) {
        ShippingCharge = shippingCharge;
    }

    public String getProductManagerDesig() {
        return ProductManagerDesig;
    }

    public void setProductManagerDesig(String productManagerDesig) {
        ProductManagerDesig = productManagerDesig;
    }

    public String getCountryID() {
        return CountryID;
    }

    public void setCountryID(String countryID) {
        CountryID = countryID;
    }

    public String getProductStartDate() {
        return ProductStartDate;
    }

    public void setProductStartDate(String productStartDate) {
        ProductStartDate = productStartDate;
    }

    public String getProductCloseDate() {
        return ProductCloseDate;
    }

    public void setProductCloseDate(String productCloseDate) {
        ProductCloseDate = productCloseDate;
    }

    public String getProductCogs() {
        return ProductCogs;
    }

    public void setProductCogs(String productCogs) {
        ProductCogs = productCogs;
    }

    public String getProductRaise() {
        return ProductRaise;
    }

    public void setProductRaise(String productRaise) {
        ProductRaise = productRaise;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getEditedBy() {
        return EditedBy;
    }

    public void setEditedBy(String editedBy) {
        EditedBy = editedBy;
    }

    public String getEditedDate() {
        return EditedDate;
    }

    public void setEditedDate(String editedDate) {
        EditedDate = editedDate;
    }

    public String getDeletedBy() {
        return DeletedBy;
    }

    public void setDeletedBy(String deletedBy) {
        DeletedBy = deletedBy;
    }

    public String getDeletedDate() {
        return DeletedDate;
    }

    public void setDeletedDate(String deletedDate) {
        DeletedDate = deletedDate;
    }

    public String getIPAddress() {
        return IPAddress;
    }

    public void setIPAddress(String ipAddress) {
        IPAddress = ipAddress;
    }

    public String getGcatImage() {
        return GcatImage;
    }

    public void setGcatImage(String gcatImage) {
        GcatImage = gcatImage;
    }

    public String getPack() {
        return Pack;
    }

    public void setPack(String pack) {
        Pack = pack;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getProductOrder() {
        return ProductOrder;
    }

    public void setProductOrder(String productOrder) {
        ProductOrder = productOrder;
    }

    public String getGROUPORDER() {
        return GROUPORDER;
    }

    public void setGROUPORDER(String groupOrder) {
        GROUPORDER = groupOrder;
    }

    public String getShadeName() {
        return ShadeName;
    }

    public void setShadeName(String shadeName) {
        ShadeName = shadeName;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public Boolean isDualMRP() {
        return IsDualMRP;
    }

    /**
     * The parameter isDualMRP differs from the field IsDualMRP only in case, so the bare
     * assignment targets the field.
     */
    public void setDualMRP(Boolean isDualMRP) {
        IsDualMRP = isDualMRP;
    }

    public Boolean isLoyalty() {
        return IsLoyalty;
    }

    public void setLoyalty(Boolean isLoyalty) {
        IsLoyalty = isLoyalty;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Returns null, not 0, when the value was missing, so an expression such as
     * getProductAvailableStock() > 0 throws NullPointerException on unboxing.
     */
    public Integer getProductAvailableStock() {
        return ProductAvailableStock;
    }

    public void setProductAvailableStock(Integer productAvailableStock) {
        ProductAvailableStock = productAvailableStock;
    }

    public Integer getPrdcount() {
        return prdcount;
    }

    public void setPrdcount(Integer prdcount) {
        this.prdcount = prdcount;
    }

    public String getNetcontent() {
        return netcontent;
    }

    public void setNetcontent(String netcontent) {
        this.netcontent = netcontent;
    }

    /**
     * Returns a String that is never null right after setAll, but it can be null before setAll
     * runs or after setIsTillStockLast(null).
     */
    public String getIsTillStockLast() {
        return isTillStockLast;
    }

    public void setIsTillStockLast(String isTillStockLast) {
        this.isTillStockLast = isTillStockLast;
    }

    // Copies every field from the given pojo; null strings become empty strings.
    public void setAll(ReOrderProductsPojo reOrderProductsPojo) {
        // Reads the argument's private fields directly, which Java allows within the same class; a
        // null argument throws NullPointerException here before any field changes, so this object
        // stays untouched.
        this.showShadeInfo = (reOrderProductsPojo.showShadeInfo == null) ? "" : reOrderProductsPojo.showShadeInfo;
        this.SCatOrder = (reOrderProductsPojo.SCatOrder == null) ? "" : reOrderProductsPojo.SCatOrder;
        // Passing this object itself is allowed, and it simply replaces its own null strings with
        // "" in place.
        this.GCatID = (reOrderProductsPojo.GCatID == null) ? "" : reOrderProductsPojo.GCatID;
        // Example: a source with ProductID "123" copies "123", but a source whose ProductID is
        // null leaves "" here, so a later isEmpty check catches it while a null check does not.
        this.ProductID = (reOrderProductsPojo.ProductID == null) ? "" : reOrderProductsPojo.ProductID;
        this.Category = (reOrderProductsPojo.Category == null) ? "" : reOrderProductsPojo.Category;
        this.CategoryName = (reOrderProductsPojo.CategoryName == null) ? "" : reOrderProductsPojo.CategoryName;
        this.SubCategory = (reOrderProductsPojo.SubCategory == null) ? "" : reOrderProductsPojo.SubCategory;
        this.SCategoryName = (reOrderProductsPojo.SCategoryName == null) ? "" : reOrderProductsPojo.SCategoryName;
        this.SSubCategory = (reOrderProductsPojo.SSubCategory == null) ? "" : reOrderProductsPojo.SSubCategory;
        this.ProductType = (reOrderProductsPojo.ProductType == null) ? "" : reOrderProductsPojo.ProductType;
        this.ProductCode = (reOrderProductsPojo.ProductCode == null) ? "" : reOrderProductsPojo.ProductCode;
        this.ProductName = (reOrderProductsPojo.ProductName == null) ? "" : reOrderProductsPojo.ProductName;
        this.ProductDescription = (reOrderProductsPojo.ProductDescription == null) ? "" : reOrderProductsPojo.ProductDescription;
        this.ProductGrade = (reOrderProductsPojo.ProductGrade == null) ? "" : reOrderProductsPojo.ProductGrade;
        this.Manufacturer = (reOrderProductsPojo.Manufacturer == null) ? "" : reOrderProductsPojo.Manufacturer;
        this.ProductThumbnail = (reOrderProductsPojo.ProductThumbnail == null) ? "" : reOrderProductsPojo.ProductThumbnail;
        this.ProductImage = (reOrderProductsPojo.ProductImage == null) ? "" : reOrderProductsPojo.ProductImage;
        this.Brandlogo = (reOrderProductsPojo.Brandlogo == null) ? "" : reOrderProductsPojo.Brandlogo;
        this.UnitQty = (reOrderProductsPojo.UnitQty == null) ? "" : reOrderProductsPojo.UnitQty;
        this.Unit = (reOrderProductsPojo.Unit == null) ? "" : reOrderProductsPojo.Unit;
        this.ProductMRP = (reOrderProductsPojo.ProductMRP == null) ? "" : reOrderProductsPojo.ProductMRP;
        this.ProductDP = (reOrderProductsPojo.ProductDP == null) ? "" : reOrderProductsPojo.ProductDP;
        this.ProductBV = (reOrderProductsPojo.ProductBV == null) ? "" : reOrderProductsPojo.ProductBV;
        this.ProductPV = (reOrderProductsPojo.ProductPV == null) ? "" : reOrderProductsPojo.ProductPV;
        // Boolean fields use the same pattern with null on both sides, so a null flag stays null;
        // only String fields are normalised.
        this.ProductSale = (reOrderProductsPojo.ProductSale == null) ? null : reOrderProductsPojo.ProductSale;
        this.ProductReturn = (reOrderProductsPojo.ProductReturn == null) ? null : reOrderProductsPojo.ProductReturn;
        this.ProductStock = (reOrderProductsPojo.ProductStock == null) ? null : reOrderProductsPojo.ProductStock;
        this.ProductStatus = (reOrderProductsPojo.ProductStatus == null) ? "" : reOrderProductsPojo.ProductStatus;
        this.WeightinGrms = (reOrderProductsPojo.WeightinGrms == null) ? "" : reOrderProductsPojo.WeightinGrms;
        this.ShippingCharge = (reOrderProductsPojo.ShippingCharge == null) ? null : reOrderProductsPojo.ShippingCharge;
        this.ProductManagerDesig = (reOrderProductsPojo.ProductManagerDesig == null) ? "" : reOrderProductsPojo.ProductManagerDesig;
        this.CountryID = (reOrderProductsPojo.CountryID == null) ? "" : reOrderProductsPojo.CountryID;
        this.ProductStartDate = (reOrderProductsPojo.ProductStartDate == null) ? "" : reOrderProductsPojo.ProductStartDate;
        this.ProductCloseDate = (reOrderProductsPojo.ProductCloseDate == null) ? "" : reOrderProductsPojo.ProductCloseDate;
        this.ProductCogs = (reOrderProductsPojo.ProductCogs == null) ? "" : reOrderProductsPojo.ProductCogs;
        this.ProductRaise = (reOrderProductsPojo.ProductRaise == null) ? "" : reOrderProductsPojo.ProductRaise;
        this.CreatedBy = (reOrderProductsPojo.CreatedBy == null) ? "" : reOrderProductsPojo.CreatedBy;
        this.CreatedDate = (reOrderProductsPojo.CreatedDate == null) ? "" : reOrderProductsPojo.CreatedDate;
        this.EditedBy = (reOrderProductsPojo.EditedBy == null) ? "" : reOrderProductsPojo.EditedBy;
        this.EditedDate = (reOrderProductsPojo.EditedDate == null) ? "" : reOrderProductsPojo.EditedDate;
        this.DeletedBy = (reOrderProductsPojo.DeletedBy == null) ? "" : reOrderProductsPojo.DeletedBy;
        this.DeletedDate = (reOrderProductsPojo.DeletedDate == null) ? "" : reOrderProductsPojo.DeletedDate;
        this.IPAddress = (reOrderProductsPojo.IPAddress == null) ? "" : reOrderProductsPojo.IPAddress;
        this.GcatImage = (reOrderProductsPojo.GcatImage == null) ? "" : reOrderProductsPojo.GcatImage;
        this.Pack = (reOrderProductsPojo.Pack == null) ? "" : reOrderProductsPojo.Pack;
        this.pattern = (reOrderProductsPojo.pattern == null) ? "" : reOrderProductsPojo.pattern;
        this.ProductOrder = (reOrderProductsPojo.ProductOrder == null) ? "" : reOrderProductsPojo.ProductOrder;
        this.GROUPORDER = (reOrderProductsPojo.GROUPORDER == null) ? "" : reOrderProductsPojo.GROUPORDER;
        this.ShadeName = (reOrderProductsPojo.ShadeName == null) ? "" : reOrderProductsPojo.ShadeName;
        this.UnitName = (reOrderProductsPojo.UnitName == null) ? "" : reOrderProductsPojo.UnitName;
        // IsDualMRP and IsLoyalty also keep null, so callers reading them after setAll still need
        // a null check before unboxing.
        this.IsDualMRP = (reOrderProductsPojo.IsDualMRP == null) ? null : reOrderProductsPojo.IsDualMRP;
        this.IsLoyalty = (reOrderProductsPojo.IsLoyalty == null) ? null : reOrderProductsPojo.IsLoyalty;
        this.weight = (reOrderProductsPojo.weight == null) ? "" : reOrderProductsPojo.weight;
        // Integer counts are not defaulted to 0: a source with a null ProductAvailableStock gives
        // null here, and one holding 5 gives that same Integer object.
        this.ProductAvailableStock = (reOrderProductsPojo.ProductAvailableStock == null) ? null : reOrderProductsPojo.ProductAvailableStock;
        this.prdcount = (reOrderProductsPojo.prdcount == null) ? null : reOrderProductsPojo.prdcount;
        // Any field added to the class also needs a line in this method, or setAll will leave that
        // field at its old value.
        this.netcontent = (reOrderProductsPojo.netcontent == null) ? "" : reOrderProductsPojo.netcontent;
        // This is the last assignment; once the argument is non-null none of these lines can
        // throw, so the copy either fails at the first line or completes in full.
        this.isTillStockLast = (reOrderProductsPojo.isTillStockLast == null) ? "" : reOrderProductsPojo.isTillStockLast;
    }
}
