/*
 * Holds a distributor code, an update value and a taxable flag, which Gson reads from and writes
 * to the JSON keys dist_code, upd_on and is_taxable.
 */
package com.evderio.modicare.newreports.bean.extrabonus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExtraBonusBody {
    @SerializedName("dist_code")
    @Expose
    private String distCode;
    @SerializedName("upd_on")
    @Expose
    private String updOn;
    /**
     * Primitive boolean, so it stays false when the incoming JSON has no is_taxable key.
     */
    @SerializedName("is_taxable")
    @Expose
    private boolean isTaxable;

    public String getDistCode() {
        return distCode;
    }

    public void setDistCode(String distCode) {
        this.distCode = distCode;
    }

    public String getUpdOn() {
        return updOn;
    }

    public void setUpdOn(String updOn) {
        this.updOn = updOn;
    }

    public boolean isTaxable() {
        return isTaxable;
    }

    public void setTaxable(boolean taxable) {
        isTaxable = taxable;
    }
}
