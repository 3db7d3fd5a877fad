/*
 * Reads the JSON key "result" as a list of ShopShareListPojo entries; the list stays null when the
 * key is absent, so check before iterating.
 */
package com.evderio.modicare.home.beans.myshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ToggleShopUrlResult {
    @SerializedName("result")
    @Expose
    private List<ShopShareListPojo> result = null;

    public List<ShopShareListPojo> getResult() {
        return result;
    }

    public void setResult(List<ShopShareListPojo> result) {
        this.result = result;
    }
}
