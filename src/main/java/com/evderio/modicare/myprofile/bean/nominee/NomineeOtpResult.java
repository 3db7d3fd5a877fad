/*
 * Wrapper for a JSON reply carrying a NomineeOtpPojo under "result"; it stays null if the key is
 * absent.
 */
package com.evderio.modicare.myprofile.bean.nominee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NomineeOtpResult {
    @SerializedName("result")
    @Expose
    private NomineeOtpPojo result;

    public NomineeOtpPojo getResult() {
        return result;
    }

    public void setResult(NomineeOtpPojo result) {
        this.result = result;
    }
}
