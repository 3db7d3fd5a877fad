/*
 * Gson model of one payment option: an "id" and a "text"; ViewcartShopping builds one
 * PaymentOption from each pair.
 */
package com.evderio.modicare.productcatalogue.Bean.paymentoptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentOptionsPojo {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("text")
    @Expose
    private String text;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
