/*
 * Wrapper holding the result array of a reply as OtpSummaryPojo items; Gson leaves the list null
 * when the result key is absent.
 */
package com.evderio.modicare.mywallet.beans.summary;

import com.google.firebase.database.Exclude;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OtpSummaryResult {
    @SerializedName("result")
    @Exclude
    private List<OtpSummaryPojo> result;

    public List<OtpSummaryPojo> getResult() {
        return result;
    }

    public void setResult(List<OtpSummaryPojo> result) {
        this.result = result;
    }
}
