/*
 * Describes one document for display: its name, the URL of its picture and its status text, all
 * strings that stay null until set.
 */
package com.evderio.modicare.myprofile.bean;

public class DocumentList {
    private String doc_name;
    private String picUrl;
    private String status;

    public String getDoc_name() {
        return doc_name;
    }

    public void setDoc_name(String doc_name) {
        this.doc_name = doc_name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
