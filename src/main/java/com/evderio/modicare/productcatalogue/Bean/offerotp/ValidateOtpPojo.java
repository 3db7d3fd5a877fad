/*
 * Receives one string from the JSON key "Out_Result"; Gson leaves it null when that key is absent,
 * so callers must null-check getOut_Result.
 */
package com.evderio.modicare.productcatalogue.Bean.offerotp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateOtpPojo {

    @SerializedName("Out_Result")
    @Expose
    private String Out_Result;

    public String getOut_Result() {
        return Out_Result;
    }

    public void setOut_Result(String out_Result) {
        Out_Result = out_Result;
    }

}
