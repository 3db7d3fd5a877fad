/*
 * Groups three lists from one result object, the "requirement", "achieved" and "balance" JSON
 * arrays, each mapped by Gson to its own element type. Each list starts as null and stays null
 * when its key is missing, so callers must check it before iterating. The getters return the
 * stored lists directly, so changes made through them affect this object.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MonthlyPlanResultPojo {
    @SerializedName("requirement")
    @Expose
    private List<RequirementPojo> requirement = null;
    @SerializedName("achieved")
    @Expose
    private List<AchievedPjo> achieved = null;
    @SerializedName("balance")
    @Expose
    private List<BalanceResult> balance = null;

    public List<RequirementPojo> getRequirement() {
        return requirement;
    }

    public void setRequirement(List<RequirementPojo> requirement) {
        this.requirement = requirement;
    }

    public List<AchievedPjo> getAchieved() {
        return achieved;
    }

    public void setAchieved(List<AchievedPjo> achieved) {
        this.achieved = achieved;
    }

    public List<BalanceResult> getBalance() {
        return balance;
    }

    public void setBalance(List<BalanceResult> balance) {
        this.balance = balance;
    }
}
