/*
 * Gson model for a response whose top-level "products" key holds a list of ReOrderProductsPojo;
 * the list stays null when that key is missing.
 */
package com.evderio.modicare.productcatalogue.Bean.reorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReOrderProductsResult {
    @SerializedName("products")
    @Expose
    private List<ReOrderProductsPojo> products;

    public List<ReOrderProductsPojo> getProducts() {
        return products;
    }

    public void setProducts(List<ReOrderProductsPojo> products) {
        this.products = products;
    }

}
