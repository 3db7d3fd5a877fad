/*
 * Maps one cart entry from a JSON response onto String fields through Gson, where each
 * @SerializedName gives the exact key read into that field. No parsing or calculation happens
 * here: prices, quantities, weights and flags keep the text form Gson hands over. A key missing
 * from the JSON leaves its field null. Getters and setters only expose the stored values, so
 * callers must do any conversion, such as turning Quantity or Price into numbers, and must allow
 * for null.
 */
package com.evderio.modicare.productcatalogue.Bean.cartdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartDetailsPojo {

    @Expose
    @SerializedName("OfferType")
    private String OfferType;
    /**
     * Key matching is exact and case-sensitive, so the JSON must spell it WeightinGrms; a key such
     * as WeightInGrms would be ignored and the field left null.
     */
    @Expose
    @SerializedName("WeightinGrms")
    private String WeightinGrms;
    @Expose
    @SerializedName("ConsultantID")
    private String ConsultantID;
    @Expose
    @SerializedName("ConsultantName")
    private String ConsultantName;
    @Expose
    @SerializedName("BV")
    private String BV;
    @Expose
    @SerializedName("PV")
    private String PV;
    @Expose
    @SerializedName("Pname")
    private String Pname;
    @Expose
    @SerializedName("ProductCode")
    private String ProductCode;
    /**
     * Quantity and UnitQty come from separate keys into separate fields; nothing here relates one
     * to the other.
     */
    @Expose
    @SerializedName("Quantity")
    private String Quantity;
    @Expose
    @SerializedName("Discount")
    private String Discount;
    /**
     * Amount, TotalAmount, Total and Price are four independent values; they are neither summed
     * nor checked here, so any relation between them comes from the JSON.
     */
    @Expose
    @SerializedName("Amount")
    private String Amount;
    @Expose
    @SerializedName("TotalAmount")
    private String TotalAmount;
    @Expose
    @SerializedName("Total")
    private String Total;
    @Expose
    @SerializedName("Price")
    private String Price;
    @Expose
    @SerializedName("UnitPV")
    private String UnitPV;
    @Expose
    @SerializedName("UnitBV")
    private String UnitBV;
    /**
     * The key is SessionID with a capital D, unlike the SessionId key in the add-to-cart body;
     * each class must keep the spelling its own JSON uses.
     */
    @Expose
    @SerializedName("SessionID")
    private String SessionID;
    /**
     * Held as text, so a JSON true or 1 arrives as the string "true" or "1"; the caller decides
     * which strings mean a free product.
     */
    @Expose
    @SerializedName("IsFreeProduct")
    private String IsFreeProduct;
    /**
     * The key is StockAvail; only this annotation decides what is read, whatever the field or a
     * similar field elsewhere is called.
     */
    @Expose
    @SerializedName("StockAvail")
    private String StockAvail;

    @Expose
    @SerializedName("UnitQty")
    private String UnitQty;
    @Expose
    @SerializedName("ProductMRP")
    private String ProductMRP;
    @Expose
    @SerializedName("ProductDP")
    private String ProductDP;
    @Expose
    @SerializedName("ProductBV")
    private String ProductBV;
    @Expose
    @SerializedName("ProductUnitDP")
    private String ProductUnitDP;
    /**
     * The keys pid, cartid and regid are all lowercase, unlike the rest, and must stay so to match
     * the JSON.
     */
    @Expose
    @SerializedName("pid")
    private String pid;
    @Expose
    @SerializedName("cartid")
    private String cartid;
    @Expose
    @SerializedName("regid")
    private String regid;
    /**
     * OriginalBV and OriginalDP are kept apart from BV, ProductBV, ProductDP and ProductUnitDP;
     * none of them is compared with or derived from another.
     */
    @Expose
    @SerializedName("OriginalBV")
    private String OriginalBV;
    @Expose
    @SerializedName("OriginalDP")
    private String OriginalDP;

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public String getUnitQty() {
        return UnitQty;
    }

    public void setUnitQty(String unitQty) {
        UnitQty = unitQty;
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

    public String getProductUnitDP() {
        return ProductUnitDP;
    }

    public void setProductUnitDP(String productUnitDP) {
        ProductUnitDP = productUnitDP;
    }

    public String getCartid() {
        return cartid;
    }

    /**
     * Uses this because the parameter has the field's exact lowercase name; setters whose
     * parameter differs from the field in case, such as setPname, assign directly.
     */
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

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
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

    public void setPV(String PV) {
        this.PV = PV;
    }

    public String getBV() {
        return BV;
    }

    public void setBV(String BV) {
        this.BV = BV;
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

    public String getOriginalBV() {
        return OriginalBV;
    }

    public void setOriginalBV(String originalBV) {
        OriginalBV = originalBV;
    }

    public String getOriginalDP() {
        return OriginalDP;
    }

    /**
     * Like every other accessor here, it stores and returns the reference unchanged, so a null set
     * here comes back as null.
     */
    public void setOriginalDP(String originalDP) {
        OriginalDP = originalDP;
    }
}
