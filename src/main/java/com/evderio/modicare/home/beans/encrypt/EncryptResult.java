/*
 * Wraps one EncryptPojo under the JSON key "result", so parsing {"result":{"encrpText":"abc"}}
 * makes getResult().getEncrpText() return "abc".
 */
package com.evderio.modicare.home.beans.encrypt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EncryptResult {

    @SerializedName("result")
    @Expose
    private EncryptPojo result;

    public EncryptPojo getResult() {
        return result;
    }

    public void setResult(EncryptPojo result) {
        this.result = result;
    }

}
