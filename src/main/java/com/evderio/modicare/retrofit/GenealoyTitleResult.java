/*
 * Gson wrapper that takes the "result" array as GenealogyTitle entries; the initial null remains
 * when the key is absent, so callers check before use.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GenealoyTitleResult {

    @SerializedName("result")
    @Expose
    private List<GenealogyTitle> result = null;

    public List<GenealogyTitle> getResult() {
        return result;
    }

    public void setResult(List<GenealogyTitle> result) {
        this.result = result;
    }

}
