/*
 * Gson model whose "result" key maps to one DeleteAddressResultPojo, which stays null when that
 * key is absent.
 */
package com.evderio.modicare.productcatalogue.Bean.savedaddresses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteAddressResult {

    @SerializedName("result")
    @Expose
    private DeleteAddressResultPojo result;

    public DeleteAddressResultPojo getResult() {
        return result;
    }

    public void setResult(DeleteAddressResultPojo result) {
        this.result = result;
    }

}
