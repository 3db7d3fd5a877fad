/*
 * Gson model of one set entry with "id", "setName" and "isEnabled"; isEnabled is a string rather
 * than a boolean, so it holds whatever text the server sent, and a missing key yields null.
 */
package com.evderio.modicare.productcatalogue.Bean.newoffertype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewOfferDetailPojo {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("setName")
    @Expose
    private String setName;
    @SerializedName("isEnabled")
    @Expose
    private String isEnabled;

    public String getId() {
        return id;
    }

    public String getSetName() {
        return setName;
    }

    public String getIsEnabled() {
        return isEnabled;
    }
}
