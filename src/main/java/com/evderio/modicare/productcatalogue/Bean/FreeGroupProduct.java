/*
 * Gson target for one group of free products. It holds the group id, a group-level stock flag and
 * the list of FreeProduct entries, each mapped from the JSON key named in its annotation.
 */
package com.evderio.modicare.productcatalogue.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FreeGroupProduct {
    @SerializedName("GroupId")
    @Expose
    private String groupId;
    /**
     * Boxed Boolean, so it is null when the key is absent. Unboxing it into a boolean then throws
     * NullPointerException.
     */
    @SerializedName("GroupStockAvalability")
    @Expose
    private Boolean groupStockAvalability;
    /**
     * Null, not empty, when the JSON omits "freeProducts".
     */
    @SerializedName("freeProducts")
    @Expose
    private List<FreeProduct> freeProducts = null;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Boolean getGroupStockAvalability() {
        return groupStockAvalability;
    }

    public void setGroupStockAvalability(Boolean groupStockAvalability) {
        this.groupStockAvalability = groupStockAvalability;
    }

    public List<FreeProduct> getFreeProducts() {
        return freeProducts;
    }

    public void setFreeProducts(List<FreeProduct> freeProducts) {
        this.freeProducts = freeProducts;
    }
}
