/*
 * Wraps one ShopURLUIDPojo read from the JSON key "result", left null when the response has no
 * such key.
 */
package com.evderio.modicare.home.beans.myshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopURLUIDResult {
    @SerializedName("result")
    @Expose
    private ShopURLUIDPojo result;

    public ShopURLUIDPojo getResult() {
        return result;
    }

    public void setResult(ShopURLUIDPojo result) {
        this.result = result;
    }
}
