/*
 * Gson model of one set entry with "id", "masterSno", "setName" and "isEnabled", all strings read
 * back unchanged; it has the fields of NewOfferDetailPojo plus masterSno, and any missing key
 * yields null.
 */
package com.evderio.modicare.productcatalogue.Bean.repurchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultDetailPojo {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("masterSno")
    @Expose
    private String masterSno;
    @SerializedName("setName")
    @Expose
    private String setName;
    @SerializedName("isEnabled")
    @Expose
    private String isEnabled;

    public String getId() {
        return id;
    }

    public String getMasterSno() {
        return masterSno;
    }

    public String getSetName() {
        return setName;
    }

    public String getIsEnabled() {
        return isEnabled;
    }
}
