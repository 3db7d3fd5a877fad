/*
 * Wrapper whose result key holds a list of KYCStatusPojo. getResult is null if the key is missing
 * and empty for an empty array.
 */
package com.evderio.modicare.kycverification.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KYCStatusResult {
    @SerializedName("result")
    @Expose
    private List<KYCStatusPojo> result;

    public List<KYCStatusPojo> getResult() {
        return result;
    }
}
