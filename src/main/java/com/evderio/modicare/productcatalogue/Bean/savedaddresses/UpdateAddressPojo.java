/*
 * Holds one string read from the capitalized key "Result", which differs from the lowercase
 * "result" key used by UpdateAddressResult that wraps it.
 */
package com.evderio.modicare.productcatalogue.Bean.savedaddresses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateAddressPojo {

    @SerializedName("Result")
    @Expose
    private String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

}
