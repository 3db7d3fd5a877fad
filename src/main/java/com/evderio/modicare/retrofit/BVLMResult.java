/*
 * Gson target that holds the one string under the JSON key "result" and exposes it only through
 * getResult.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BVLMResult {

    @SerializedName("result")
    @Expose
    private String result;

    public String getResult() {
        return result;
    }
}
