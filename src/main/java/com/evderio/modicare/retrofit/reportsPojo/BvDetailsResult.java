/*
 * Wraps a response whose payload is one object under the "result" key; getResult returns null if
 * that key is absent.
 */
package com.evderio.modicare.retrofit.reportsPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BvDetailsResult {

     @Expose
     @SerializedName("result")
     private BvDetailsPojo result;

    public BvDetailsPojo getResult() {
        return result;
    }

    public void setResult(BvDetailsPojo result) {
        this.result = result;
    }



}
