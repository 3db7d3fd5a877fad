/*
 * Models one saved-cart line item that Gson maps from JSON, with each key bound by @SerializedName
 * to a String field and each accessor only reading or writing that field. Keys are case-sensitive,
 * so "Quantity" and "quantity" are different keys, and any key absent from the JSON leaves its
 * field null. Numeric-looking values such as Quantity, Price, PV and BV stay as text, so callers
 * must parse them and handle null or unparsable strings themselves.
 */
package com.evderio.modicare.productcatalogue.Bean.savedcart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implementing Serializable lets the item go through standard Java object serialization; every
 * field is a String, which is itself Serializable.
 */
public class SavedProductPojo implements Serializable {
	@SerializedName("cartid")
	@Expose
	private String cartid;
	@SerializedName("pid")
	@Expose
	private String pid;
	@SerializedName("Pname")
	@Expose
	private String Pname;
	@SerializedName("regid")
	@Expose
	private String regid;
	@SerializedName("Quantity")
	@Expose
	private String Quantity;
	@SerializedName("Discount")
	@Expose
	private String Discount;
	@SerializedName("Amount")
	@Expose
	private String Amount;
	@SerializedName("TotalAmount")
	@Expose
	private String TotalAmount;
	@SerializedName("Price")
	@Expose
	private String Price;
	@SerializedName("UnitPV")
	@Expose
	private String UnitPV;
	@SerializedName("UnitBV")
	@Expose
	private String UnitBV;
	@SerializedName("Total")
	@Expose
	private String Total;
	@SerializedName("SessionID")
	@Expose
	private String SessionID;
	/**
	 * The flag arrives as text rather than a boolean, so code testing it must compare strings, and
	 * a missing key yields null rather than false.
	 */
	@SerializedName("IsFreeProduct")
	@Expose
	private String IsFreeProduct;
	@SerializedName("OfferType")
	@Expose
	private String OfferType;
	@SerializedName("StockAvail")
	@Expose
	private String StockAvail;
	@SerializedName("PV")
	@Expose
	private String PV;
	@SerializedName("BV")
	@Expose
	private String BV;
	@SerializedName("ConsultantName")
	@Expose
	private String ConsultantName;
	@SerializedName("ConsultantID")
	@Expose
	private String ConsultantID;

	/**
	 * These accessors sit before the UnitQty field declaration; Java resolves fields regardless of
	 * order, so moving them changes nothing.
	 */
	public String getUnitQty() {
		return UnitQty;
	}

	public void setUnitQty(String unitQty) {
		UnitQty = unitQty;
	}

	@SerializedName("UnitQty")
	@Expose
	private String UnitQty;

	/**
	 * Same for ProductMRP: its getter precedes the field and its setter appears further down.
	 */
	public String getProductMRP() {
		return ProductMRP;
	}

	/**
	 * Weight is held as a String like the other values, so any unit conversion or arithmetic needs
	 * parsing first.
	 */
	@SerializedName("WeightinGrms")
	@Expose
	private String WeightinGrms;
	@SerializedName("ProductCode")
	@Expose
	private String ProductCode;
	@SerializedName("ProductMRP")
	@Expose
	private String ProductMRP;
	@SerializedName("ProductDP")
	@Expose
	private String ProductDP;
	@SerializedName("ProductBV")
	@Expose
	private String ProductBV;
	@SerializedName("ProductUnitDP")
	@Expose
	private String ProductUnitDP;

	public String getProductCode() {
		return ProductCode;
	}

	public void setProductCode(String productCode) {
		ProductCode = productCode;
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

	public String getProductUnitDP() {
		return ProductUnitDP;
	}

	public void setProductUnitDP(String productUnitDP) {
		ProductUnitDP = productUnitDP;
	}



	public String getCartid() {
		return cartid;
	}

	public void setCartid(String cartid) {
		this.cartid = cartid;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getPname() {
		return Pname;
	}

	public void setPname(String pname) {
		Pname = pname;
	}

	public String getRegid() {
		return regid;
	}

	public void setRegid(String regid) {
		this.regid = regid;
	}

	public String getQuantity() {
		return Quantity;
	}

	public void setQuantity(String quantity) {
		Quantity = quantity;
	}

	public String getDiscount() {
		return Discount;
	}

	public void setDiscount(String discount) {
		Discount = discount;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getTotalAmount() {
		return TotalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		TotalAmount = totalAmount;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public String getUnitPV() {
		return UnitPV;
	}

	public void setUnitPV(String unitPV) {
		UnitPV = unitPV;
	}

	public String getUnitBV() {
		return UnitBV;
	}

	public void setUnitBV(String unitBV) {
		UnitBV = unitBV;
	}

	public String getTotal() {
		return Total;
	}

	public void setTotal(String total) {
		Total = total;
	}

	public String getSessionID() {
		return SessionID;
	}

	public void setSessionID(String sessionID) {
		SessionID = sessionID;
	}

	public String getIsFreeProduct() {
		return IsFreeProduct;
	}

	public void setIsFreeProduct(String isFreeProduct) {
		IsFreeProduct = isFreeProduct;
	}

	public String getOfferType() {
		return OfferType;
	}

	public void setOfferType(String offerType) {
		OfferType = offerType;
	}

	public String getStockAvail() {
		return StockAvail;
	}

	public void setStockAvail(String stockAvail) {
		StockAvail = stockAvail;
	}

	public String getPV() {
		return PV;
	}

	public void setPV(String pv) {
		PV = pv;
	}

	public String getBV() {
		return BV;
	}

	public void setBV(String bv) {
		BV = bv;
	}

	public String getConsultantName() {
		return ConsultantName;
	}

	public void setConsultantName(String consultantName) {
		ConsultantName = consultantName;
	}

	public String getConsultantID() {
		return ConsultantID;
	}

	public void setConsultantID(String consultantID) {
		ConsultantID = consultantID;
	}

	public String getWeightinGrms() {
		return WeightinGrms;
	}

	public void setWeightinGrms(String weightinGrms) {
		WeightinGrms = weightinGrms;
	}
}
