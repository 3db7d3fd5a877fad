/*
 * Splits a team summary into a "self" list of SelfTeamSummary and an "upline" list of
 * UplineTeamSummary, nested under TeamSummaryResult.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamResultPojo {

    /**
     * Both lists start null, so a missing key yields null rather than an empty list, and callers
     * must check before iterating.
     */
    @SerializedName("self")
    @Expose
    private List<SelfTeamSummary> self = null;
    @SerializedName("upline")
    @Expose
    private List<UplineTeamSummary> upline = null;

    public List<SelfTeamSummary> getSelf() {
        return self;
    }

    public void setSelf(List<SelfTeamSummary> self) {
        this.self = self;
    }

    public List<UplineTeamSummary> getUpline() {
        return upline;
    }

    public void setUpline(List<UplineTeamSummary> upline) {
        this.upline = upline;
    }

}
