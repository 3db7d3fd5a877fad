/*
 * Gson response wrapper that pairs a heading with the ExtraBonusPojo rows under result; the list
 * is null, not empty, when the key is missing.
 */
package com.evderio.modicare.newreports.bean.extrabonus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExtraBonusResult {
    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("result")
    @Expose
    private List<ExtraBonusPojo> result;

    public String getHeading() {
        return heading;
    }

    public List<ExtraBonusPojo> getResult() {
        return result;
    }
}
