/*
 * Wraps a response whose "result" array Gson maps to a list of MyOrderHIstoryObj entries; the list
 * is null when the key is absent and may be empty.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyOrderHIstoryPojo {
    @SerializedName("result")
    @Expose
    private List<MyOrderHIstoryObj> result = null;

    public List<MyOrderHIstoryObj> getResult() {
        return result;
    }

    public void setResult(List<MyOrderHIstoryObj> result) {
        this.result = result;
    }
}
