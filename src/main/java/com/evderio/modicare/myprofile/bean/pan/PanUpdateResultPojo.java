package com.evderio.modicare.myprofile.bean.pan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payload with two strings, read by Gson from "panImage" and "panImageProcess" and carried by
 * PanUpdateResult under "result".
 */
public class PanUpdateResultPojo {
    @SerializedName("panImage")
    @Expose
    private String panImage;

    /**
     * Kept as a String even if the server sends a number, and nothing here converts it, so callers
     * compare or parse the text themselves.
     */
    @SerializedName("panImageProcess")
    @Expose
    private String panImageProcess;

    public String getPanImage() {
        return panImage;
    }

    public void setPanImage(String panImage) {
        this.panImage = panImage;
    }

    public String getPanImageProcess() {
        return panImageProcess;
    }

    public void setPanImageProcess(String panImageProcess) {
        this.panImageProcess = panImageProcess;
    }
}
