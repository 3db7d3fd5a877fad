/*
 * Gson model of a reply holding one "result" string, null when the key is absent.
 */
package com.evderio.modicare.productcatalogue.Bean.savedcart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShippingDetailsPojo {

    @SerializedName("result")
    @Expose
    private String result;

    public String getResult() {
        return result;
    }
}
