/*
 * Gson model with one "isBlock" value kept as a string, so it holds the server's text rather than
 * a boolean; null when absent.
 */
package com.evderio.modicare.productcatalogue.Bean.tnccheck;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TnCCheckPojo {

    @SerializedName("isBlock")
    @Expose
    private String isBlock;

    public String getIsBlock() {
        return isBlock;
    }
}
