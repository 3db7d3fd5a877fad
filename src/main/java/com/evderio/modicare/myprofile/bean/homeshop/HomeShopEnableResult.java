/*
 * Wrapper for a JSON reply whose payload sits under "result", which Gson reads into a
 * HomeShopEnablePojo that stays null if the key is absent.
 */
package com.evderio.modicare.myprofile.bean.homeshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeShopEnableResult {
    @SerializedName("result")
    @Expose
    private HomeShopEnablePojo result;

    public HomeShopEnablePojo getResult() {
        return result;
    }

    public void setResult(HomeShopEnablePojo result) {
        this.result = result;
    }
}
