/*
 * Top-level reply to an offer application: Gson fills the "IsError" flag, parses "ResponseObject"
 * into ApplyNewOfferResponsePojo, and keeps "ExceptionObject" as raw JSON.
 */
package com.evderio.modicare.productcatalogue.Bean.newoffertype;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplyNewOfferResult {

    /**
     * Held as a JsonElement so any JSON shape parses without a dedicated class; callers must check
     * its type before reading from it.
     */
    @SerializedName("ExceptionObject")
    @Expose
    private JsonElement ExceptionObject;
    /**
     * isError and setError drop the "Is" prefix, but Gson maps by field and annotation, so the
     * accessor names do not affect the key.
     */
    @SerializedName("IsError")
    @Expose
    private boolean IsError;

    @SerializedName("ResponseObject")
    @Expose
    private ApplyNewOfferResponsePojo ResponseObject;

    public JsonElement getExceptionObject() {
        return ExceptionObject;
    }

    public void setExceptionObject(JsonElement exceptionObject) {
        ExceptionObject = exceptionObject;
    }

    public boolean isError() {
        return IsError;
    }

    public void setError(boolean error) {
        IsError = error;
    }

    public ApplyNewOfferResponsePojo getResponseObject() {
        return ResponseObject;
    }

    public void setResponseObject(ApplyNewOfferResponsePojo responseObject) {
        ResponseObject = responseObject;
    }

}
