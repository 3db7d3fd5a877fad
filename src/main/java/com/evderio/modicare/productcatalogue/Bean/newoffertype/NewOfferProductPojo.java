/*
 * Gson model linking a product to a set through "setId", "productId" and "availableStock", all
 * strings, so the stock has to be parsed before any arithmetic; a missing key yields null.
 */
package com.evderio.modicare.productcatalogue.Bean.newoffertype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewOfferProductPojo {

    @SerializedName("setId")
    @Expose
    private String setId;
    @SerializedName("productId")
    @Expose
    private String productId;
    @SerializedName("availableStock")
    @Expose
    private String availableStock;

    public String getSetId() {
        return setId;
    }

    public String getProductId() {
        return productId;
    }

    public String getAvailableStock() {
        return availableStock;
    }
}
