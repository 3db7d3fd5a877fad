/*
 * Wraps a "result" JSON array that Gson parses into TitleResultPojo items; the list is null, not
 * empty, when the key is missing.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TitleResult {

    @SerializedName("result")
    @Expose
    private List<TitleResultPojo> result = null;

    public List<TitleResultPojo> getResult() {
        return result;
    }

    public void setResult(List<TitleResultPojo> result) {
        this.result = result;
    }

}
