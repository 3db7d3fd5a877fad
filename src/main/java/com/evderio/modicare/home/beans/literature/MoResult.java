/*
 * Wraps the JSON array under "result" as a List of MoPojo: the list is null when the key is
 * missing and empty when the array is [].
 */
package com.evderio.modicare.home.beans.literature;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoResult {

    @SerializedName("result")
    @Expose
    private List<MoPojo> result;

    public List<MoPojo> getResult() {
        return result;
    }

    public void setResult(List<MoPojo> result) {
        this.result = result;
    }
}
