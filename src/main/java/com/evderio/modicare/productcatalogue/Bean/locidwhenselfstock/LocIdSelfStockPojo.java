/*
 * Gson model of one location with "locid", "locName" and "locCode", all kept as strings and
 * read-only after parsing; the "locid" key is all lower case, unlike the other two.
 */
package com.evderio.modicare.productcatalogue.Bean.locidwhenselfstock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocIdSelfStockPojo {

    @SerializedName("locid")
    @Expose
    private String locid;
    @SerializedName("locName")
    @Expose
    private String locName;
    @SerializedName("locCode")
    @Expose
    private String locCode;

    public String getLocid() {
        return locid;
    }

    public String getLocName() {
        return locName;
    }

    public String getLocCode() {
        return locCode;
    }
}
