/*
 * Gson model of a reply with a single "result" string, null when the key is missing.
 */
package com.evderio.modicare.productcatalogue.Bean.tnccheck;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TnCUpdatePojo {

    @SerializedName("result")
    @Expose
    private String result;

    public String getResult() {
        return result;
    }
}
