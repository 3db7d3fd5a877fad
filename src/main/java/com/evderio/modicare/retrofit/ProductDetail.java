/*
 * Holds one product entry as Gson maps it from JSON, with each field filled from the key in its
 * @SerializedName; the getters and setters only read and write those fields. Prices, quantities,
 * stock and image references are all Strings, so callers parse them before any arithmetic and
 * treat null as a missing key. Only dualMrpCount and IsDualMRP hold typed values, and the two
 * behave differently when their key is missing, as noted at each field.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDetail {
    /**
     * dualMrpCount is a boxed Integer, so it is null when the key is absent, and unboxing it into
     * an int without a check throws NullPointerException. A non-integer JSON value, such as 2.5,
     * makes Gson fail the whole parse.
     */
    @SerializedName("dualMrpCount")
    @Expose
    private Integer dualMrpCount;
    /**
     * IsDualMRP is a primitive boolean, so a missing key or a JSON null leaves it false rather
     * than null; Gson sets the field directly, not through setDualMRP.
     */
    @SerializedName("IsDualMRP")
    @Expose
    private boolean IsDualMRP;
    @SerializedName("Brandlogo")
    @Expose
    private String brandlogo;
    @SerializedName("Pack")
    @Expose
    private String pack;
    @SerializedName("ProductBv")
    @Expose
    private String productBv;
    @SerializedName("ProductCode")
    @Expose
    private String productCode;
    @SerializedName("ProductDescription")
    @Expose
    private String productDescription;
    @SerializedName("ProductDp")
    @Expose
    private String productDp;
    @SerializedName("ProductId")
    @Expose
    private String productId;
    @SerializedName("ProductMrp")
    @Expose
    private String productMrp;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    @SerializedName("ProductPv")
    @Expose
    private String productPv;
    /**
     * PurchaseQty, Unitqty and AvailableStock are text, and comparing them as strings puts "10"
     * before "9", so parse them before comparing quantities.
     */
    @SerializedName("PurchaseQty")
    @Expose
    private String purchaseQty;
    @SerializedName("Unitqty")
    @Expose
    private String unitqty;
    @SerializedName("Weight")
    @Expose
    private String weight;
    @SerializedName("NetContent")
    @Expose
    private String netContent;
    @SerializedName("ProductThumbnail")
    @Expose
    private String productThumbnail;
    @SerializedName("ProductImage")
    @Expose
    private String productImage;
    @SerializedName("AvailableStock")
    @Expose
    private String availableStock;
    @SerializedName("type")
    @Expose
    private String type;



    public String getBrandlogo() {
        return brandlogo;
    }

    public void setBrandlogo(String brandlogo) {
        this.brandlogo = brandlogo;
    }

    public String getPack() {
        return pack;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public String getProductBv() {
        return productBv;
    }

    public void setProductBv(String productBv) {
        this.productBv = productBv;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getProductDp() {
        return productDp;
    }

    public void setProductDp(String productDp) {
        this.productDp = productDp;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductMrp() {
        return productMrp;
    }

    public void setProductMrp(String productMrp) {
        this.productMrp = productMrp;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPv() {
        return productPv;
    }

    public void setProductPv(String productPv) {
        this.productPv = productPv;
    }

    public String getPurchaseQty() {
        return purchaseQty;
    }

    public void setPurchaseQty(String purchaseQty) {
        this.purchaseQty = purchaseQty;
    }

    public String getUnitqty() {
        return unitqty;
    }

    public void setUnitqty(String unitqty) {
        this.unitqty = unitqty;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getNetContent() {
        return netContent;
    }

    public void setNetContent(String netContent) {
        this.netContent = netContent;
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

    public String getAvailableStock() {
        return availableStock;
    }

    public void setAvailableStock(String availableStock) {
        this.availableStock = availableStock;
    }

    /**
     * isDualMRP and setDualMRP read and write the IsDualMRP field directly; Gson does not call
     * them when parsing.
     */
    public boolean isDualMRP() {
        return IsDualMRP;
    }

    public void setDualMRP(boolean dualMRP) {
        IsDualMRP = dualMRP;
    }

    /**
     * Returns the boxed count, or null when the key was missing.
     */
    public Integer getDualMrpCount() {
        return dualMrpCount;
    }

    public void setDualMrpCount(Integer dualMrpCount) {
        this.dualMrpCount = dualMrpCount;
    }

    /**
     * type is returned exactly as received; nothing here limits its values.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
