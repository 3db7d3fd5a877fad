/*
 * Models the envelope inside result: an error flag, a message, a free-form exception payload and
 * the typed CreditMWalletResponsePojo, all filled by Gson from capitalized JSON keys.
 */
package com.evderio.modicare.mywallet.beans.credit;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditMWalletResultPojo {
    /**
     * Primitive boolean, so a reply without IsError parses as false; Gson sets the field directly,
     * so the isError/setError accessor names do not affect parsing.
     */
    @SerializedName("IsError")
    @Expose
    private boolean isError;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * JsonElement accepts whatever JSON shape ExceptionObject has, so callers must check its kind
     * before reading it.
     */
    @SerializedName("ExceptionObject")
    @Expose
    private JsonElement exceptionObject;
    @SerializedName("ResponseObject")
    @Expose
    private CreditMWalletResponsePojo responseObject;

    public JsonElement getExceptionObject() {
        return exceptionObject;
    }

    public void setExceptionObject(JsonElement exceptionObject) {
        this.exceptionObject = exceptionObject;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public CreditMWalletResponsePojo getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(CreditMWalletResponsePojo responseObject) {
        this.responseObject = responseObject;
    }
}
