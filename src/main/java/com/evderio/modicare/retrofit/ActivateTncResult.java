/*
 * Gson model carrying only memberActivationStatus as a string, which stays null when the response
 * omits the key.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivateTncResult {
    @SerializedName("memberActivationStatus")
    @Expose
    private String memberActivationStatus;

    public String getMemberActivationStatus() {
        return memberActivationStatus;
    }

    public void setMemberActivationStatus(String memberActivationStatus) {
        this.memberActivationStatus = memberActivationStatus;
    }
}
