/*
 * Gson model of one low-stock entry, mapping three JSON keys to string fields.
 */
package com.evderio.modicare.home.beans.dp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DpLowStockPojo {

    /**
     * All three values stay strings, including the show flag and both balances. Comparing the
     * balance against the minimum needs parsing by the reader.
     */
    @SerializedName("IsShow")
    @Expose
    private String isShow;
    @SerializedName("AvailableSelfStockBalance")
    @Expose
    private String availableSelfStockBalance;
    @SerializedName("MinimumBalance")
    @Expose
    private String minimumBalance;

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getAvailableSelfStockBalance() {
        return availableSelfStockBalance;
    }

    public void setAvailableSelfStockBalance(String availableSelfStockBalance) {
        this.availableSelfStockBalance = availableSelfStockBalance;
    }

    public String getMinimumBalance() {
        return minimumBalance;
    }

    public void setMinimumBalance(String minimumBalance) {
        this.minimumBalance = minimumBalance;
    }

}
