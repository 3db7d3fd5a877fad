/*
 * Wrapper for a JSON reply carrying a PanUpdateResultPojo under "result"; it stays null when the
 * key is absent.
 */
package com.evderio.modicare.myprofile.bean.pan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PanUpdateResult {

    @SerializedName("result")
    @Expose
    private PanUpdateResultPojo result;

    public PanUpdateResultPojo getResult() {
        return result;
    }

    public void setResult(PanUpdateResultPojo result) {
        this.result = result;
    }
}
