/*
 * Gson model that groups three lists from one response: detail rows, products and messages. Each
 * list is filled independently from its own JSON key.
 */
package com.evderio.modicare.productcatalogue.Bean.repurchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultPojo {
    @SerializedName("detail")
    @Expose
    private List<ResultDetailPojo> detail;
    @SerializedName("products")
    @Expose
    private List<ResultProductPojo> products;
    /**
     * message is a list of ResultMessagePojo rather than a single string. Any of the three lists
     * is null, not empty, when its key is missing from the response.
     */
    @SerializedName("message")
    @Expose
    private List<ResultMessagePojo> message;

    public List<ResultDetailPojo> getDetail() {
        return detail;
    }

    public void setDetail(List<ResultDetailPojo> detail) {
        this.detail = detail;
    }

    public List<ResultProductPojo> getProducts() {
        return products;
    }

    public void setProducts(List<ResultProductPojo> products) {
        this.products = products;
    }

    public List<ResultMessagePojo> getMessage() {
        return message;
    }

    public void setMessage(List<ResultMessagePojo> message) {
        this.message = message;
    }

}
