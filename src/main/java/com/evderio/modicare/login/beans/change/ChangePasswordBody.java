/*
 * Request body for a password change. Both values go out as given under oldPassword and
 * newPassword, with no checks here, and an unset one is null.
 */
package com.evderio.modicare.login.beans.change;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordBody {
    @Expose
    @SerializedName("oldPassword")
    private String oldPassword;
    @Expose
    @SerializedName("newPassword")
    private String newPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
