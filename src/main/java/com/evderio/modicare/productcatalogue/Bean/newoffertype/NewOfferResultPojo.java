/*
 * Gson target for a result object with two arrays: "detail" of NewOfferDetailPojo elements and
 * "products" of NewOfferProductPojo elements.
 */
package com.evderio.modicare.productcatalogue.Bean.newoffertype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewOfferResultPojo {

    /**
     * Both lists start null and stay null when their key is missing, so callers must check before
     * iterating; an empty JSON array yields an empty list instead.
     */
    @SerializedName("detail")
    @Expose
    private List<NewOfferDetailPojo> detail = null;
    @SerializedName("products")
    @Expose
    private List<NewOfferProductPojo> products = null;

    public List<NewOfferDetailPojo> getDetail() {
        return detail;
    }

    public void setDetail(List<NewOfferDetailPojo> detail) {
        this.detail = detail;
    }

    public List<NewOfferProductPojo> getProducts() {
        return products;
    }

    public void setProducts(List<NewOfferProductPojo> products) {
        this.products = products;
    }
}
