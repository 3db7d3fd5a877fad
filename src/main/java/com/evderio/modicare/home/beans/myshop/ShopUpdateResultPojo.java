/*
 * Groups three parts of a shop update reply that Gson fills by key: a list under "list", a details
 * object and a status object.
 */
package com.evderio.modicare.home.beans.myshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopUpdateResultPojo {
    @SerializedName("list")
    @Expose
    private List<ShopShareListPojo> list = null;
    @SerializedName("details")
    @Expose
    private ShopDetailsPojo details;
    @SerializedName("status")
    @Expose
    private ShopUpdateStatusPojo status;

    public ShopUpdateStatusPojo getStatus() {
        return status;
    }

    public void setStatus(ShopUpdateStatusPojo status) {
        this.status = status;
    }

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
