/*
 * Holds four integer flags that Gson reads from the JSON keys named in each SerializedName, the
 * payload type that HomeShopEnableResult carries under "result".
 */
package com.evderio.modicare.myprofile.bean.homeshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeShopEnablePojo {

    /**
     * All four fields are Integer wrappers, so a key missing from the JSON leaves null; unboxing a
     * getter's result into int would then throw NullPointerException, so test for null first.
     */
    @SerializedName("homeShopMember")
    @Expose
    private Integer homeShopMember;
    @SerializedName("homeShopAddress")
    @Expose
    private Integer homeShopAddress;
    @SerializedName("homeShopAssignedDp")
    @Expose
    private Integer homeShopAssignedDp;
    @SerializedName("isDp")
    @Expose
    private Integer isDp;

    public Integer getHomeShopMember() {
        return homeShopMember;
    }

    public void setHomeShopMember(Integer homeShopMember) {
        this.homeShopMember = homeShopMember;
    }

    public Integer getHomeShopAddress() {
        return homeShopAddress;
    }

    public void setHomeShopAddress(Integer homeShopAddress) {
        this.homeShopAddress = homeShopAddress;
    }

    public Integer getHomeShopAssignedDp() {
        return homeShopAssignedDp;
    }

    public void setHomeShopAssignedDp(Integer homeShopAssignedDp) {
        this.homeShopAssignedDp = homeShopAssignedDp;
    }

    public Integer getIsDp() {
        return isDp;
    }

    public void setIsDp(Integer isDp) {
        this.isDp = isDp;
    }

}
