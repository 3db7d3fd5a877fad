/*
 * Gson target for terms content: a title, plus the terms text under "termData", both plain strings
 * read only through getters.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TncTermsResult {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("termData")
    @Expose
    private String termData;

    public String getTitle() {
        return title;
    }

    public String getTermData() {
        return termData;
    }
}
