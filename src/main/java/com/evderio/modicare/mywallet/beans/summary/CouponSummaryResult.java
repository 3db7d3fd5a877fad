/*
 * Wrapper holding the result array as CouponSummaryPojo items; a reply without the result key
 * leaves the list null rather than empty.
 */
package com.evderio.modicare.mywallet.beans.summary;

import com.google.firebase.database.Exclude;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponSummaryResult {
    @SerializedName("result")
    @Exclude
    private List<CouponSummaryPojo> result;

    public List<CouponSummaryPojo> getResult() {
        return result;
    }

    public void setResult(List<CouponSummaryPojo> result) {
        this.result = result;
    }
}
