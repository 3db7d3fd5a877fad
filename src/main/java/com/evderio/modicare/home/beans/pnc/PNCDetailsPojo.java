/*
 * Read-only Gson model of one entry with an id, a title and a link plus two flag-like values, each
 * filled from the JSON key of the same name.
 */
package com.evderio.modicare.home.beans.pnc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PNCDetailsPojo {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("link")
    @Expose
    private String link;
    /**
     * isLink and active arrive as Strings rather than booleans, so callers compare their text; the
     * getters return them exactly as received.
     */
    @SerializedName("isLink")
    @Expose
    private String isLink;
    @SerializedName("active")
    @Expose
    private String active;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getIsLink() {
        return isLink;
    }

    public String getActive() {
        return active;
    }
}
