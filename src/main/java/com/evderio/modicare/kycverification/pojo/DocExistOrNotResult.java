/*
 * Wrapper for a response whose result key holds a list. getResult is null when the key is missing
 * and empty for an empty array.
 */
package com.evderio.modicare.kycverification.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocExistOrNotResult {
    @SerializedName("result")
    @Expose
    private List<DocExistOrNot> result;

    public List<DocExistOrNot> getResult() {
        return result;
    }
}
