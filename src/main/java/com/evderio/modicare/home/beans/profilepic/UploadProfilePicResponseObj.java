/*
 * Holds the two strings of a profile picture upload reply, bound from the capitalised JSON keys
 * "ResponseObject" and "FileUrl" to lower-camel fields.
 */
package com.evderio.modicare.home.beans.profilepic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadProfilePicResponseObj {
    @SerializedName("ResponseObject")
    @Expose
    private String responseObject;

    /**
     * Gson matches key names case-sensitively, so a lower-case "fileUrl" in the JSON would not
     * bind here.
     */
    @SerializedName("FileUrl")
    @Expose
    private String fileUrl;

    public String getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(String responseObject) {
        this.responseObject = responseObject;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
