/*
 * Wraps the "result" object of a team-summary response, which Gson parses into TeamResultPojo; it
 * is null when absent.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeamSummaryResult {

    @SerializedName("result")
    @Expose
    private TeamResultPojo result;

    public TeamResultPojo getResult() {
        return result;
    }

    public void setResult(TeamResultPojo result) {
        this.result = result;
    }

}
