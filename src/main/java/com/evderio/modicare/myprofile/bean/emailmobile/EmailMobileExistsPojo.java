/*
 * Response of the email/mobile existence check, read by Gson: status and result arrive as strings
 * and stay null when the JSON omits them.
 */
package com.evderio.modicare.myprofile.bean.emailmobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailMobileExistsPojo {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private String result;

    public String getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }
}
