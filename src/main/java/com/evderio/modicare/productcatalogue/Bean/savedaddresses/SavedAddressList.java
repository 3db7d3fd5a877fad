/*
 * Gson model whose "addressList" key holds an array of SavedAddressPojo; the list is null, not
 * empty, when that key is missing.
 */
package com.evderio.modicare.productcatalogue.Bean.savedaddresses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SavedAddressList {

    @SerializedName("addressList")
    @Expose
    private List<SavedAddressPojo> addressList;

    public List<SavedAddressPojo> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<SavedAddressPojo> addressList) {
        this.addressList = addressList;
    }

}
