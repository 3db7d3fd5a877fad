/*
 * Holds one document's file path, document type text and numeric type id through plain accessors;
 * nothing is checked, so unset fields stay null or 0.
 */
package com.evderio.commonftpapi;

public class DocumentModel {
    private String filePath;
    private String docType;
    private int typeId;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
