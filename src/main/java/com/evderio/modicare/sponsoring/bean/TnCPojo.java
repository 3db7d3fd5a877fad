/*
 * Gson fills termData from the JSON field of that name, and it stays null when that field is
 * absent.
 */
package com.evderio.modicare.sponsoring.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TnCPojo {

    @SerializedName("termData")
    @Expose
    private String termData;

    public String getTermData() {
        return termData;
    }
}
