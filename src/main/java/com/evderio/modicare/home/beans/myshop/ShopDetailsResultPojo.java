/*
 * Groups one ShopDetailsPojo under "details" with a List of ShopShareListPojo under "list". Gson
 * fills both from the same JSON object, and either one is null when its key is missing.
 */
package com.evderio.modicare.home.beans.myshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopDetailsResultPojo {
    @SerializedName("details")
    @Expose
    private ShopDetailsPojo details;
    @SerializedName("list")
    @Expose
    private List<ShopShareListPojo> list;

    public ShopDetailsPojo getDetails() {
        return details;
    }

    public void setDetails(ShopDetailsPojo details) {
        this.details = details;
    }

    public List<ShopShareListPojo> getList() {
        return list;
    }

    public void setList(List<ShopShareListPojo> list) {
        this.list = list;
    }


}
