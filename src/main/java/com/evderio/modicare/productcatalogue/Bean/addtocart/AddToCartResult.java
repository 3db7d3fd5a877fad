/*
 * Gson model of a reply with a single "result" string; getResult returns null when the key is
 * absent.
 */
package com.evderio.modicare.productcatalogue.Bean.addtocart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddToCartResult {

    @SerializedName("result")
    @Expose
    private String result;

    public String getResult() {
        return result;
    }
}
