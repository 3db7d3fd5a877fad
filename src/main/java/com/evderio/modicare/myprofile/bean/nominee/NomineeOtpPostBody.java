/*
 * Request body that Gson writes as JSON with the keys "mcano", "mobile" and "otptype", one per
 * field, all plain strings set by the caller.
 */
package com.evderio.modicare.myprofile.bean.nominee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NomineeOtpPostBody {
    /**
     * Gson by default leaves out null fields when writing, unless its instance enables
     * serializeNulls, so any of these three left unset is dropped from the body rather than sent
     * as null.
     */
    @SerializedName("mcano")
    @Expose
    private String mcano;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("otptype")
    @Expose
    private String otptype;

    public String getMcano() {
        return mcano;
    }

    public void setMcano(String mcano) {
        this.mcano = mcano;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOtptype() {
        return otptype;
    }

    public void setOtptype(String otptype) {
        this.otptype = otptype;
    }
}
