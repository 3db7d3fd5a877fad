/*
 * Holds one cart line as String properties, each read and written through a plain getter and
 * setter pair, with no checks, conversion or links between fields. Nothing is computed here:
 * quantities, prices and flags such as IsError or IsFree stay as the exact text a caller sets.
 * toString builds a one-line text of most fields for logging or debugging.
 */
package com.evderio.modicare.productcatalogue.Bean;

public class ViewCartOffers {

    /**
     * Every field starts as null and stays null until its setter is called, so a reader must allow
     * for null in any of them.
     */
    private String ProductCode;

    private String Weight;
    /**
     * Amount, Qty, Price and the other number-like values are Strings, so any arithmetic or
     * comparison needs parsing by the caller, and text such as "" or "abc" is stored without
     * complaint.
     */
    private String  Amount;

    private String  BV;

    private String CartID;
    private String  ConsultantID;
    private String  ConsultantName;
    private String  DP;
    private String  Discount;
    private String  ExceptionObject;
    /**
     * IsError, IsFree, OfferUnAvailable and StockAvailable are also text, not booleans; the code
     * that sets them decides which values mean true or false.
     */
    private String  IsError;
    private String IsFree;
    private String  OfferUnAvailable;
    private String  PV;
    private String  Price;
    private String  ProductID;
    private String  ProductName;
    private String Qty;
    private String  StockAvailable;
    private String  UnitBV;
    private String  UnitPV;
    private String OriginalBV;

    public String getOriginalDP() {
        return OriginalDP;
    }

    /**
     * The parameter name differs from the field only in case, and Java names are case-sensitive,
     * so the assignment needs no this prefix; a parameter spelled exactly OriginalDP would shadow
     * the field and then need this.
     */
    public void setOriginalDP(String originalDP) {
        OriginalDP = originalDP;
    }

    public String getOriginalBV() {
        return OriginalBV;
    }

    public void setOriginalBV(String originalBV) {
        OriginalBV = originalBV;
    }

    private String OriginalDP;

    public String getPack() {
        return Pack;
    }

    public void setPack(String pack) {
        Pack = pack;
    }

    private String Pack;

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getBV() {
        return BV;
    }

    /**
     * Here the parameter has the same name as the field, so this.BV is required; without it the
     * value would go to the parameter and the field would stay unchanged.
     */
    public void setBV(String BV) {
        this.BV = BV;
    }

    public String getCartID() {
        return CartID;
    }

    public void setCartID(String cartID) {
        CartID = cartID;
    }

    public String getConsultantID() {
        return ConsultantID;
    }

    public void setConsultantID(String consultantID) {
        ConsultantID = consultantID;
    }

    public String getConsultantName() {
        return ConsultantName;
    }

    public void setConsultantName(String consultantName) {
        ConsultantName = consultantName;
    }

    public String getDP() {
        return DP;
    }

    public void setDP(String DP) {
        this.DP = DP;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public String getExceptionObject() {
        return ExceptionObject;
    }

    public void setExceptionObject(String exceptionObject) {
        ExceptionObject = exceptionObject;
    }

    public String getIsError() {
        return IsError;
    }

    public void setIsError(String isError) {
        IsError = isError;
    }

    public String getIsFree() {
        return IsFree;
    }

    public void setIsFree(String isFree) {
        IsFree = isFree;
    }

    public String getOfferUnAvailable() {
        return OfferUnAvailable;
    }

    public void setOfferUnAvailable(String offerUnAvailable) {
        OfferUnAvailable = offerUnAvailable;
    }

    public String getPV() {
        return PV;
    }

    public void setPV(String PV) {
        this.PV = PV;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public String getStockAvailable() {
        return StockAvailable;
    }

    public void setStockAvailable(String stockAvailable) {
        StockAvailable = stockAvailable;
    }

    public String getUnitBV() {
        return UnitBV;
    }

    public void setUnitBV(String unitBV) {
        UnitBV = unitBV;
    }

    public String getUnitPV() {
        return UnitPV;
    }

    public void setUnitPV(String unitPV) {
        UnitPV = unitPV;
    }

    @Override

    public String toString() {
        // Lists Amount through UnitPV, then Pack and ProductCode; Weight, OriginalBV and
        // OriginalDP are left out, so their values never appear here. A null field prints as
        // Qty='null', because string concatenation turns a null reference into that text.
        return "ViewCartOffers{" +
                "Amount='" + Amount + '\'' +
                ", BV='" + BV + '\'' +
                ", CartID='" + CartID + '\'' +
                ", ConsultantID='" + ConsultantID + '\'' +
                ", ConsultantName='" + ConsultantName + '\'' +
                ", DP='" + DP + '\'' +
                ", Discount='" + Discount + '\'' +
                ", ExceptionObject='" + ExceptionObject + '\'' +
                ", IsError='" + IsError + '\'' +
                ", IsFree='" + IsFree + '\'' +
                ", OfferUnAvailable='" + OfferUnAvailable + '\'' +
                ", PV='" + PV + '\'' +
                ", Price='" + Price + '\'' +
                ", ProductID='" + ProductID + '\'' +
                ", ProductName='" + ProductName + '\'' +
                ", Qty='" + Qty + '\'' +
                ", StockAvailable='" + StockAvailable + '\'' +
                ", UnitBV='" + UnitBV + '\'' +
                ", UnitPV='" + UnitPV + '\'' +
                ", Pack='" + Pack + '\'' +
                ", ProductCode='" + ProductCode + '\'' +
                '}';
    }
    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public String getWeight() {
        return Weight;
    }

    /**
     * Stores the reference as given, with no trimming, unit or format check, so the value is only
     * as valid as the caller makes it.
     */
    public void setWeight(String weight) {
        Weight = weight;
    }
}
