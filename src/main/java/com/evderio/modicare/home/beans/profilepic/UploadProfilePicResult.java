/*
 * Unwraps a reply whose top-level key is "UploadProfilePicResult" into an
 * UploadProfilePicResponseObj, reached through getUploadProfilePicResult; a missing key leaves the
 * field null.
 */
package com.evderio.modicare.home.beans.profilepic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadProfilePicResult {
    @SerializedName("UploadProfilePicResult")
    @Expose
    private UploadProfilePicResponseObj uploadProfilePicResult;

    public UploadProfilePicResponseObj getUploadProfilePicResult() {
        return uploadProfilePicResult;
    }

    public void setUploadProfilePicResult(UploadProfilePicResponseObj uploadProfilePicResult) {
        this.uploadProfilePicResult = uploadProfilePicResult;
    }
}
