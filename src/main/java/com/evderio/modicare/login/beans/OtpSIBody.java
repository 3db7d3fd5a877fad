/*
 * Request body with the single key mobileNo. Set it before sending, or a default Gson leaves the
 * key out.
 */
package com.evderio.modicare.login.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtpSIBody {

    @SerializedName("mobileNo")
    @Expose
    private String mobileNo;

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
