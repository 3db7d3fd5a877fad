/*
 * Gson wrapper that takes the "result" array of a genealogy reply as GenealogyRoot entries; result
 * is null when the key is absent.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GenealogyResult {

    @SerializedName("result")
    @Expose
    private List<GenealogyRoot> result = null;

    public List<GenealogyRoot> getResult() {
        return result;
    }

    public void setResult(List<GenealogyRoot> result) {
        this.result = result;
    }

}
