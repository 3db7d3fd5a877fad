/*
 * Wraps the "result" array of TncResultInstance items parsed by Gson; the list stays null, not
 * empty, when the key is missing.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TncResultPojo {

    @SerializedName("result")
    @Expose
    private List<TncResultInstance> result = null;

    public List<TncResultInstance> getResult() {
        return result;
    }

    public void setResult(List<TncResultInstance> result) {
        this.result = result;
    }

}
