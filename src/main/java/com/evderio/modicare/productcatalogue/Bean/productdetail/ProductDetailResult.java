/*
 * Wraps the object Gson reads from the JSON key "result"; getResult returns null when that key is
 * missing or JSON null.
 */
package com.evderio.modicare.productcatalogue.Bean.productdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDetailResult {

    @SerializedName("result")
    @Expose
    private ProductDetailResultPojo result;

    public ProductDetailResultPojo getResult() {
        return result;
    }

    public void setResult(ProductDetailResultPojo result) {
        this.result = result;
    }

}
