/*
 * Gson-mapped document type record: the docId, docName and docType strings, each bound to the JSON
 * key of the same name. Because it implements Serializable, an instance can travel in an Intent
 * extra or a Bundle. Its setters let code build one by hand as well as receive one from JSON.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DocumentTypePojo implements Serializable {

    @SerializedName("docId")
    @Expose
    private String docId;
    @SerializedName("docName")
    @Expose
    private String docName;
    @SerializedName("docType")
    @Expose
    private String docType;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }
}
