/*
 * Groups a consultant name with product quantity, MRP, BV, DP and stock, all kept as plain
 * Strings. Numeric use needs parsing by the caller, and a value that was never set reads null.
 * Fields are declared between the accessors, but declaration order has no effect on behaviour.
 */
package com.evderio.modicare.productcatalogue.Bean;

public class ConsultantDetails {
    private String Unitqty;
    private String ProductMrp;

    public String getConsultantName() {
        return ConsultantName;
    }

    public void setConsultantName(String consultantName) {
        ConsultantName = consultantName;
    }

    /**
     * Declared after its accessors; Java field order here changes nothing.
     */
    private String ConsultantName;
    private String ProductBv;

    public String getProductDp() {
        return ProductDp;
    }

    public void setProductDp(String productDp) {
        ProductDp = productDp;
    }

    /**
     * Stored as text like the other amounts, so parse failures surface only where a caller
     * converts it.
     */
    private String ProductDp;

    public String getStock() {
        return Stock;
    }

    public void setStock(String stock) {
        Stock = stock;
    }

    private String Stock;

    public String getProductBv() {
        return ProductBv;
    }

    public void setProductBv(String productBv) {
        ProductBv = productBv;
    }

    public String getUnitqty() {
        return Unitqty;
    }

    public void setUnitqty(String unitqty) {
        Unitqty = unitqty;
    }

    public String getProductMrp() {
        return ProductMrp;
    }

    public void setProductMrp(String productMrp) {
        ProductMrp = productMrp;
    }
}
