/*
 * Gson target for a JSON object's "products" array, with each element parsed as a ProductDetail.
 */
package com.evderio.modicare.productcatalogue.Bean.dualmrp;

import com.evderio.modicare.retrofit.ProductDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DualMRPProducts {

    /**
     * Stays null when the "products" key is absent, so callers must null-check before iterating.
     */
    @SerializedName("products")
    @Expose
    private List<ProductDetail> products = null;

    public List<ProductDetail> getProducts() {
        return products;
    }

    public void setProducts(List<ProductDetail> products) {
        this.products = products;
    }

}
