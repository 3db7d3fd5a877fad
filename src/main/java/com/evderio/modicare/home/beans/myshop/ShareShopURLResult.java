/*
 * Holds two Strings from the JSON response: the value under "result" and the text under
 * "shareMessage". Unlike the other result wrappers here, "result" is a plain string, not an object
 * or a list.
 */
package com.evderio.modicare.home.beans.myshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareShopURLResult {
    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("shareMessage")
    @Expose
    private String shareMessage;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }
}
