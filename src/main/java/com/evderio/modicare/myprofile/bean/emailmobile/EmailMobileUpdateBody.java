/*
 * Request body for changing a member's email or mobile with an OTP, written by Gson under the
 * shown keys.
 */
package com.evderio.modicare.myprofile.bean.emailmobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailMobileUpdateBody {
    /**
     * mcano, otp and initiateBy are ints, so an unset one is sent as 0 rather than left out,
     * unlike the String fields, which default Gson drops while null.
     */
    @SerializedName("mcano")
    @Expose
    private int mcano;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("otp")
    @Expose
    private int otp;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("initiateBy")
    @Expose
    private int initiateBy;

    public void setMcano(int mcano) {
        this.mcano = mcano;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOtp(int otp) {
        this.otp = otp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setInitiateBy(int initiateBy) {
        this.initiateBy = initiateBy;
    }
}
