/*
 * Wrapper for a JSON reply carrying a NomineeUpdatePojo under "result"; the field is null when the
 * key is absent.
 */
package com.evderio.modicare.myprofile.bean.nominee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NomineeUpdateResult {
    @SerializedName("result")
    @Expose
    private NomineeUpdatePojo result;

    public NomineeUpdatePojo getResult() {
        return result;
    }

    public void setResult(NomineeUpdatePojo result) {
        this.result = result;
    }
}
