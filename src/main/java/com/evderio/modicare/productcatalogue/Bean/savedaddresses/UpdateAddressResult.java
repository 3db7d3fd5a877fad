/*
 * Gson model whose lowercase "result" key maps to one UpdateAddressPojo, which stays null when
 * that key is absent.
 */
package com.evderio.modicare.productcatalogue.Bean.savedaddresses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateAddressResult {
    @SerializedName("result")
    @Expose
    private UpdateAddressPojo result;

    public UpdateAddressPojo getResult() {
        return result;
    }

    public void setResult(UpdateAddressPojo result) {
        this.result = result;
    }

}
