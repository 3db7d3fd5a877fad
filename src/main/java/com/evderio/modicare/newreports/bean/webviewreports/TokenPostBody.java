/*
 * Carries an mcaNo value and a password, which Gson writes to and reads from JSON under those same
 * key names.
 */
package com.evderio.modicare.newreports.bean.webviewreports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenPostBody {
    @SerializedName("mcaNo")
    @Expose
    private String mcaNo;
    /**
     * Kept exactly as passed to setPassword and serialized unchanged under the password key.
     */
    @SerializedName("password")
    @Expose
    private String password;

    public String getMcaNo() {
        return mcaNo;
    }

    public void setMcaNo(String mcaNo) {
        this.mcaNo = mcaNo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
