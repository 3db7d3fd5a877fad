/*
 * Maps one JSON object with six string keys, from SchemeID to SchemeClose, onto fields whose names
 * match the keys exactly. Gson fills these fields by reflection and does not call the setters.
 * Every value stays a String, including SchemeStart and SchemeClose, and any key missing from the
 * JSON leaves its field null.
 */
package com.evderio.modicare.home.beans.literature;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoPojo {

    @SerializedName("SchemeID")
    @Expose
    private String SchemeID;

    @SerializedName("SchemeDescription")
    @Expose
    private String SchemeDescription;
    @SerializedName("SchemeImage")
    @Expose
    private String SchemeImage;
    @SerializedName("SchemeImageZoom")
    @Expose
    private String SchemeImageZoom;
    @SerializedName("SchemeStart")
    @Expose
    private String SchemeStart;
    @SerializedName("SchemeClose")
    @Expose
    private String SchemeClose;

    public String getSchemeID() {
        return SchemeID;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare name
     * on the left already refers to the field and needs no this.
     */
    public void setSchemeID(String schemeID) {
        SchemeID = schemeID;
    }

    public String getSchemeDescription() {
        return SchemeDescription;
    }

    public void setSchemeDescription(String schemeDescription) {
        SchemeDescription = schemeDescription;
    }

    public String getSchemeImage() {
        return SchemeImage;
    }

    public void setSchemeImage(String schemeImage) {
        SchemeImage = schemeImage;
    }

    public String getSchemeImageZoom() {
        return SchemeImageZoom;
    }

    public void setSchemeImageZoom(String schemeImageZoom) {
        SchemeImageZoom = schemeImageZoom;
    }

    public String getSchemeStart() {
        return SchemeStart;
    }

    public void setSchemeStart(String schemeStart) {
        SchemeStart = schemeStart;
    }

    public String getSchemeClose() {
        return SchemeClose;
    }

    public void setSchemeClose(String schemeClose) {
        SchemeClose = schemeClose;
    }
}
