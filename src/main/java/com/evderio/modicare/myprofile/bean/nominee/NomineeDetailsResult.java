/*
 * Wrapper for a JSON reply carrying a NomineeDetailsPojo under the key "result"; the field stays
 * null when that key is missing.
 */
package com.evderio.modicare.myprofile.bean.nominee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NomineeDetailsResult {
    @SerializedName("result")
    @Expose
    private NomineeDetailsPojo result;

    public NomineeDetailsPojo getResult() {
        return result;
    }

    public void setResult(NomineeDetailsPojo result) {
        this.result = result;
    }
}
