/*
 * Wraps a response whose "result" array Gson maps into a list of PersonalDetailsPojo records; the
 * list is null if the key is missing.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonalDetailsResult {
    @SerializedName("result")
    @Expose
    private List<PersonalDetailsPojo> result = null;

    public List<PersonalDetailsPojo> getResult() {
        return result;
    }

    public void setResult(List<PersonalDetailsPojo> result) {
        this.result = result;
    }
}
