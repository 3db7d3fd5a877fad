/*
 * Maps one row of a summary response whose JSON keys contain spaces, so each field needs
 * @SerializedName to bind it.
 */
package com.evderio.modicare.retrofit.reportsPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuilderSummaryPojo {

    /**
     * Gson matches "MCA No" exactly, including the space and the case.
     */
    @Expose
    @SerializedName("MCA No")
    private String mCANo;

    @Expose
    @SerializedName("Consultant Name")
    private String consultantName;

    public String getMCANo() {
        return mCANo;
    }

    public void setMCANo(String mCANo) {
        this.mCANo = mCANo;
    }

    public String getConsultantName() {
        return consultantName;
    }

    public void setConsultantName(String consultantName) {
        this.consultantName = consultantName;
    }

}
