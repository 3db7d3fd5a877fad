/*
 * Wraps the list under the reply's "result" key as LoyaltyPersonalPojo entries; the field is null
 * when the key is absent, not an empty list.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoyaltyPersonalResult {
    @SerializedName("result")
    @Expose
    private List<LoyaltyPersonalPojo> result = null;

    public List<LoyaltyPersonalPojo> getResult() {
        return result;
    }

    public void setResult(List<LoyaltyPersonalPojo> result) {
        this.result = result;
    }
}
