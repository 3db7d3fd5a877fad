/*
 * Holds the cart entries Gson reads from the JSON key result; when that key is missing, getResult
 * returns null, not an empty list.
 */
package com.evderio.modicare.productcatalogue.Bean.cartdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartDetailsResult {

    @Expose
    @SerializedName("result")
    private List<CartDetailsPojo> result;

    public List<CartDetailsPojo> getResult() {
        return result;
    }

    public void setResult(List<CartDetailsPojo> result) {
        this.result = result;
    }
}
