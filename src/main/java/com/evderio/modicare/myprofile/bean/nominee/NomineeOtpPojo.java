/*
 * Payload with two strings, read by Gson from the keys "otp" and "Out_Result" and carried by
 * NomineeOtpResult.
 */
package com.evderio.modicare.myprofile.bean.nominee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NomineeOtpPojo {
    @SerializedName("otp")
    @Expose
    private String otp;

    /**
     * The Java name differs from the JSON key, so only the SerializedName value ties it to
     * "Out_Result"; renaming the field is harmless, but changing the annotation breaks parsing.
     */
    @SerializedName("Out_Result")
    @Expose
    private String out_Result;

    public String getOut_Result() {
        return out_Result;
    }

    public void setOut_Result(String out_Result) {
        this.out_Result = out_Result;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
