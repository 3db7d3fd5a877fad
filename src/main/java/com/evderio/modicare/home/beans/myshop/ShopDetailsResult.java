/*
 * Wraps a ShopDetailsResultPojo under the JSON key "result", so the expected shape is
 * {"result":{"details":{...},"list":[...]}}.
 */
package com.evderio.modicare.home.beans.myshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopDetailsResult {

    @SerializedName("result")
    @Expose
    private ShopDetailsResultPojo result;

    public ShopDetailsResultPojo getResult() {
        return result;
    }

    public void setResult(ShopDetailsResultPojo result) {
        this.result = result;
    }


}
