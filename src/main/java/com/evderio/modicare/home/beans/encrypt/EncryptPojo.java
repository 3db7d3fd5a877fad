/*
 * Holds the single string that Gson reads from, or writes to, the JSON key "encrpText", matched
 * with exactly that spelling.
 */
package com.evderio.modicare.home.beans.encrypt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EncryptPojo {

    @SerializedName("encrpText")
    @Expose
    private String encrpText;

    public String getEncrpText() {
        return encrpText;
    }

    public void setEncrpText(String encrpText) {
        this.encrpText = encrpText;
    }

}
