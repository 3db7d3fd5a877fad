/*
 * Gson wrapper for a reply whose "result" key holds DocumentTypePojo entries; result stays null,
 * not empty, when the key is missing, so check before iterating.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DocumentTypeResult implements Serializable {

    @SerializedName("result")
    @Expose
    private List<DocumentTypePojo> result = null;

    public List<DocumentTypePojo> getResult() {
        return result;
    }

    public void setResult(List<DocumentTypePojo> result) {
        this.result = result;
    }

}
