/*
 * Request body asking whether an email or mobile number is already in use; Gson writes each field
 * under its @SerializedName key, and default Gson leaves fields that are still null out of the
 * JSON.
 */
package com.evderio.modicare.myprofile.bean.emailmobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailMobileExistsBody {
    @SerializedName("mcano")
    @Expose
    private String mcano;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("type")
    @Expose
    private String type;

    public void setMcano(String mcano) {
        this.mcano = mcano;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setType(String type) {
        this.type = type;
    }
}
