/*
 * One element of DocExistOrNotResult. isExist is text rather than a boolean, so callers compare
 * strings, and either getter returns null when its key is missing.
 */
package com.evderio.modicare.kycverification.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocExistOrNot {
    @SerializedName("isExist")
    @Expose
    private String isExist;
    @SerializedName("message")
    @Expose
    private String message;

    public String getIsExist() {
        return isExist;
    }

    public String getMessage() {
        return message;
    }
}
