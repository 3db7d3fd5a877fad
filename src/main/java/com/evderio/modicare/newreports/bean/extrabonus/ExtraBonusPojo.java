/*
 * One extra bonus row read by Gson: amount and remarks both arrive as strings, so the amount is
 * shown as sent, not parsed.
 */
package com.evderio.modicare.newreports.bean.extrabonus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExtraBonusPojo {
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("remarks")
    @Expose
    private String remarks;

    public String getAmount() {
        return amount;
    }

    public String getRemarks() {
        return remarks;
    }
}
