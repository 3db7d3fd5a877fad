/*
 * Read-only Gson result holding a status, a uniqueId, a shop URL and a share message, each mapped
 * from the JSON key of the same name; any field missing from the JSON stays null.
 */
package com.evderio.modicare.home.beans.myshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopURLUIDPojo {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("uniqueId")
    @Expose
    private String uniqueId;
    @SerializedName("shopUrl")
    @Expose
    private String shopUrl;
    @SerializedName("shareMessage")
    @Expose
    private String shareMessage;

    public String getStatus() {
        return status;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public String getShareMessage() {
        return shareMessage;
    }
}
