/*
 * One report menu entry read by Gson, with name, ref and type strings plus a display flag.
 */
package com.evderio.modicare.newreports.bean.reportmenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportMenuPojo {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("ref")
    @Expose
    private String ref;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * isDisplay is a primitive boolean, so a missing key leaves it false rather than null.
     */
    @SerializedName("isDisplay")
    @Expose
    private boolean isDisplay;

    public String getName() {
        return name;
    }

    public String getRef() {
        return ref;
    }

    public String getType() {
        return type;
    }

    public boolean isDisplay() {
        return isDisplay;
    }
}
