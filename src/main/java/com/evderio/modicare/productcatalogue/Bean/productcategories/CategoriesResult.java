/*
 * Outer wrapper whose only field takes the JSON object under "result"; getResult returns null when
 * that key is absent.
 */
package com.evderio.modicare.productcatalogue.Bean.productcategories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoriesResult {
    @SerializedName("result")
    @Expose
    CategoriesResultPojo result;

    public CategoriesResultPojo getResult() {
        return result;
    }

    public void setResult(CategoriesResultPojo result) {
        this.result = result;
    }
}
