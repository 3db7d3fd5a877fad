/*
 * Wraps the object under the JSON key "result" as a ShopUpdateResultPojo; Gson leaves it null if
 * that key is missing.
 */
package com.evderio.modicare.home.beans.myshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopUpdateResult {
    @SerializedName("result")
    @Expose
    private ShopUpdateResultPojo result;

    public ShopUpdateResultPojo getResult() {
        return result;
    }

    public void setResult(ShopUpdateResultPojo result) {
        this.result = result;
    }
}
