/*
 * Carries the answer to an image upload as Gson maps it. For each of three images, exterior,
 * interior and display, it holds a file name and a process value, all as raw strings keyed by the
 * @SerializedName values. Nothing here validates or links the pairs, and an absent key leaves its
 * field null.
 */
package com.evderio.modicare.myprofile.bean.storedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImagesUploadPojo {



    /**
     * These keys are lower camel case, unlike the capitalised keys in DPStoreDetailsPojo, so the
     * two classes cannot share annotation strings.
     */
    @SerializedName("exteriorFileName")
    @Expose
    String exteriorFileName;

    @SerializedName("interiorFileName")
    @Expose
    String interiorFileName;

    @SerializedName("displayFileName")
    @Expose
    String displayFileName;

    /**
     * Process values are kept as plain text, and this class does not interpret them.
     */
    @SerializedName("exteriorProcess")
    @Expose
    String exteriorProcess;

    @SerializedName("interiorProcess")
    @Expose
    String interiorProcess;

    @SerializedName("displayProcess")
    @Expose
    String displayProcess;

    public String getExteriorFileName() {
        return exteriorFileName;
    }

    public void setExteriorFileName(String exteriorFileName) {
        this.exteriorFileName = exteriorFileName;
    }

    public String getInteriorFileName() {
        return interiorFileName;
    }

    public void setInteriorFileName(String interiorFileName) {
        this.interiorFileName = interiorFileName;
    }

    public String getDisplayFileName() {
        return displayFileName;
    }

    public void setDisplayFileName(String displayFileName) {
        this.displayFileName = displayFileName;
    }

    public String getExteriorProcess() {
        return exteriorProcess;
    }

    public void setExteriorProcess(String exteriorProcess) {
        this.exteriorProcess = exteriorProcess;
    }

    public String getInteriorProcess() {
        return interiorProcess;
    }

    public void setInteriorProcess(String interiorProcess) {
        this.interiorProcess = interiorProcess;
    }

    public String getDisplayProcess() {
        return displayProcess;
    }

    public void setDisplayProcess(String displayProcess) {
        this.displayProcess = displayProcess;
    }
}
