/*
 * Holds two text values, DP and UnitBV, for a cart preview line; the constructor sets both and
 * they are stored as given, never parsed.
 */
package com.evderio.modicare.productcatalogue.Bean.cartpreview;

public class CartPreviewPojo {

    private String DP;
    private String UnitBV;

    public CartPreviewPojo(String dp, String unitBV) {
        this.DP = dp;
        this.UnitBV = unitBV;
    }

    public String getDP() {
        return DP;
    }

    public void setDP(String DP) {
        this.DP = DP;
    }

    public String getUnitBV() {
        return UnitBV;
    }

    public void setUnitBV(String unitBV) {
        UnitBV = unitBV;
    }
}
