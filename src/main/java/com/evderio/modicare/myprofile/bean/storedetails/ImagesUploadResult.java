/*
 * Wraps an upload response. Gson maps its "result" object into one ImagesUploadPojo, and result
 * stays null when the key is missing.
 */
package com.evderio.modicare.myprofile.bean.storedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImagesUploadResult {

    @SerializedName("result")
    @Expose
    ImagesUploadPojo result;

    public ImagesUploadPojo getResult() {
        return result;
    }

    public void setResult(ImagesUploadPojo result) {
        this.result = result;
    }
}
