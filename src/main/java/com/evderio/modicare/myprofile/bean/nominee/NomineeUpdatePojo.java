/*
 * Holds one string read from the JSON key "UpdateStatus"; the field keeps that capitalised name,
 * so the setter assigns without this.
 */
package com.evderio.modicare.myprofile.bean.nominee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NomineeUpdatePojo {
    @SerializedName("UpdateStatus")
    @Expose
    private String UpdateStatus;

    public String getUpdateStatus() {
        return UpdateStatus;
    }

    public void setUpdateStatus(String updateStatus) {
        UpdateStatus = updateStatus;
    }
}
