/*
 * Wraps the "result" object of a response, which Gson parses into a SponseringCheckPojo; getResult
 * returns null when the key is missing.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SponseringValidationCheckResult {

    @SerializedName("result")
    @Expose
    private SponseringCheckPojo result;

    public SponseringCheckPojo getResult() {
        return result;
    }

    public void setResult(SponseringCheckPojo result) {
        this.result = result;
    }

}
