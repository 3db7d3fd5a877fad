/*
 * Wrapper for a JSON reply whose payload sits under the key "result"; Gson fills it as an
 * EmailMobileExistsPojo, left null when the key is absent.
 */
package com.evderio.modicare.myprofile.bean.emailmobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailMobileExistsResult {
    @SerializedName("result")
    @Expose
    private EmailMobileExistsPojo result;

    public EmailMobileExistsPojo getResult() {
        return result;
    }

    public void setResult(EmailMobileExistsPojo result) {
        this.result = result;
    }
}
