/*
 * Request body that Gson writes with the keys "mcano", "pan_no" and "media", one per string field,
 * all filled in by the caller through setters.
 */
package com.evderio.modicare.myprofile.bean.pan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PANUpdateBody {
    @SerializedName("mcano")
    @Expose
    private String mcano;
    /**
     * The field name matches its JSON key, so the SerializedName only pins the key against a
     * future rename of the field.
     */
    @SerializedName("pan_no")
    @Expose
    private String pan_no;
    @SerializedName("media")
    @Expose
    private String media;

    public String getMcano() {
        return mcano;
    }

    public void setMcano(String mcano) {
        this.mcano = mcano;
    }

    public String getPan_no() {
        return pan_no;
    }

    public void setPan_no(String pan_no) {
        this.pan_no = pan_no;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }
}
