/*
 * Gson target for an object carrying a numeric "Balance", which MWalletBalanceResult nests under
 * "result"; a missing key leaves 0.0.
 */
package com.evderio.modicare.productcatalogue.Bean.mwallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MWalletBalancePojo {

    @SerializedName("Balance")
    @Expose
    private double Balance;

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }
}
