/*
 * Gson target for one free product in a group's list. It carries the id, name, image String and a
 * stock flag taken from the JSON keys.
 */
package com.evderio.modicare.productcatalogue.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeProduct {
    /**
     * The annotation value must match the JSON key exactly as spelled here. Changing it to another
     * spelling stops Gson from filling the id.
     */
    @SerializedName("FreeProducctID")
    @Expose
    private String freeProducctID;
    @SerializedName("FreeProductName")
    @Expose
    private String freeProductName;
    @SerializedName("ProductImg")
    @Expose
    private String productImg;
    /**
     * Boxed Boolean; a missing key leaves null, which throws if auto-unboxed into a boolean.
     */
    @SerializedName("StockAvalability")
    @Expose
    private Boolean stockAvalability;

    public String getFreeProductName() {
        return freeProductName;
    }

    public void setFreeProductName(String freeProductName) {
        this.freeProductName = freeProductName;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public Boolean getStockAvalability() {
        return stockAvalability;
    }

    public void setStockAvalability(Boolean stockAvalability) {
        this.stockAvalability = stockAvalability;
    }

    public String getFreeProducctID() {
        return freeProducctID;
    }

    public void setFreeProducctID(String freeProducctID) {
        this.freeProducctID = freeProducctID;
    }
}
