/*
 * Describes one product returned by a product search, mapped by Gson from the JSON keys named in
 * each @SerializedName. Prices and points come in as Strings, stock and dual-MRP count as nullable
 * Integers, and four flags as Boolean objects with preset defaults. Accessors only read or write
 * their field, and Gson itself sets the fields directly rather than calling these methods.
 */
package com.evderio.modicare.productcatalogue.Bean.seacrhproducts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchProductsPojo {

	@SerializedName("productId")
	@Expose
	private String productId;
	@SerializedName("ProductCode")
	@Expose
	private String ProductCode;
	@SerializedName("ProductName")
	@Expose
	private String ProductName;
	@SerializedName("ProductDescription")
	@Expose
	private String ProductDescription;
	@SerializedName("ProductImage")
	@Expose
	private String ProductImage;
	@SerializedName("netContent")
	@Expose
	private String netContent;
	@SerializedName("gCatId")
	@Expose
	private String gCatId;
	@SerializedName("mrp")
	@Expose
	private String mrp;
	@SerializedName("dp")
	@Expose
	private String dp;
	@SerializedName("bv")
	@Expose
	private String bv;
	@SerializedName("pv")
	@Expose
	private String pv;
	/**
	 * Integer rather than int, so a missing key leaves null; unboxing it into an int throws
	 * NullPointerException.
	 */
	@SerializedName("availableStock")
	@Expose
	private Integer availableStock;
	/**
	 * Gson creates the object through the implicit no-argument constructor, so this initializer
	 * runs first and the value stays false when the key is absent; an explicit JSON null, however,
	 * replaces it with null.
	 */
	@SerializedName("DisplayShoppingCart")
	@Expose
	private Boolean DisplayShoppingCart = false;
	@SerializedName("isGroup")
	@Expose
	private Boolean isGroup = false;
	@SerializedName("isDualMrp")
	@Expose
	private Boolean isDualMrp = false;
	@SerializedName("dualMrpCount")
	@Expose
	private Integer dualMrpCount;
	/**
	 * Unlike the other flags this one defaults to true, so a response that omits the key reports
	 * dual-MRP products as present.
	 */
	@SerializedName("hasDualMrpProducts")
	@Expose
	private Boolean hasDualMrpProducts = true;
	@SerializedName("seo_url")
	@Expose
	private String seo_url;
	@SerializedName("type")
	@Expose
	private String type;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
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

	public String getProductImage() {
		return ProductImage;
	}

	public void setProductImage(String productImage) {
		ProductImage = productImage;
	}

	public String getNetContent() {
		return netContent;
	}

	public void setNetContent(String netContent) {
		this.netContent = netContent;
	}

	public String getgCatId() {
		return gCatId;
	}

	public void setgCatId(String gCatId) {
		this.gCatId = gCatId;
	}

	public Integer getAvailableStock() {
		return availableStock;
	}

	public void setAvailableStock(Integer availableStock) {
		this.availableStock = availableStock;
	}

	public String getMrp() {
		return mrp;
	}

	public void setMrp(String mrp) {
		this.mrp = mrp;
	}

	public String getDp() {
		return dp;
	}

	public void setDp(String dp) {
		this.dp = dp;
	}

	public String getBv() {
		return bv;
	}

	public void setBv(String bv) {
		this.bv = bv;
	}

	public String getPv() {
		return pv;
	}

	public void setPv(String pv) {
		this.pv = pv;
	}

	/**
	 * Returns the boxed Boolean, which may be null after an explicit JSON null, so unboxing it in
	 * a condition can throw NullPointerException.
	 */
	public Boolean isDisplayShoppingCart() {
		return DisplayShoppingCart;
	}

	public void setDisplayShoppingCart(Boolean displayShoppingCart) {
		DisplayShoppingCart = displayShoppingCart;
	}

	public Boolean isGroup() {
		return isGroup;
	}

	public void setGroup(Boolean group) {
		isGroup = group;
	}

	public Boolean isDualMrp() {
		return isDualMrp;
	}

	public void setDualMrp(Boolean dualMrp) {
		isDualMrp = dualMrp;
	}

	public Integer getDualMrpCount() {
		return dualMrpCount;
	}

	public void setDualMrpCount(Integer dualMrpCount) {
		this.dualMrpCount = dualMrpCount;
	}

	public Boolean getHasDualMrpProducts() {
		return hasDualMrpProducts;
	}

	public void setHasDualMrpProducts(Boolean hasDualMrpProducts) {
		this.hasDualMrpProducts = hasDualMrpProducts;
	}

	public String getSeo_url() {
		return seo_url;
	}

	public void setSeo_url(String seo_url) {
		this.seo_url = seo_url;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
