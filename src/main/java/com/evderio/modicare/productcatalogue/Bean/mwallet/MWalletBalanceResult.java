/*
 * Outer wrapper for the balance response: Gson turns the JSON "result" object into an
 * MWalletBalancePojo, read through getResult().getBalance().
 */
package com.evderio.modicare.productcatalogue.Bean.mwallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MWalletBalanceResult {

    @SerializedName("result")
    @Expose
    private MWalletBalancePojo result;

    public MWalletBalancePojo getResult() {
        return result;
    }

    public void setResult(MWalletBalancePojo result) {
        this.result = result;
    }

}
