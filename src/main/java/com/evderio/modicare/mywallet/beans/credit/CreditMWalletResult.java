/*
 * Top-level wrapper for the credit reply: Gson reads the JSON key result into a
 * CreditMWalletResultPojo, which stays null when that key is missing.
 */
package com.evderio.modicare.mywallet.beans.credit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditMWalletResult {
    @SerializedName("result")
    @Expose
    private CreditMWalletResultPojo result;

    public CreditMWalletResultPojo getResult() {
        return result;
    }

    public void setResult(CreditMWalletResultPojo result) {
        this.result = result;
    }
}
