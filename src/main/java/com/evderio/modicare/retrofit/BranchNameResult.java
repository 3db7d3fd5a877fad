/*
 * Gson wrapper whose result key holds a list of BranchNamePojo entries.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BranchNameResult {

    /**
     * When the key is absent the field keeps its null initializer, so getResult can return null.
     */
    @SerializedName("result")
    @Expose
    private List<BranchNamePojo> result = null;

    public List<BranchNamePojo> getResult() {
        return result;
    }

    public void setResult(List<BranchNamePojo> result) {
        this.result = result;
    }

}
