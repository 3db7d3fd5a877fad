/*
 * Gson model whose "result" key maps to one SavedAddressList, which stays null when that key is
 * absent.
 */
package com.evderio.modicare.productcatalogue.Bean.savedaddresses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SavedAddressResult {

    @SerializedName("result")
    @Expose
    private SavedAddressList result;

    public SavedAddressList getResult() {
        return result;
    }

    public void setResult(SavedAddressList result) {
        this.result = result;
    }

}
