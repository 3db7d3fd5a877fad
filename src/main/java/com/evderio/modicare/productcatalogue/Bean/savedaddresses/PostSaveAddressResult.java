/*
 * Gson model whose lowercase "result" key maps to one PostSaveAddressPojo, which stays null when
 * that key is absent.
 */
package com.evderio.modicare.productcatalogue.Bean.savedaddresses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostSaveAddressResult {

    @SerializedName("result")
    @Expose
    private PostSaveAddressPojo result;

    public PostSaveAddressPojo getResult() {
        return result;
    }

    public void setResult(PostSaveAddressPojo result) {
        this.result = result;
    }

}
