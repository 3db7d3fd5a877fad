/*
 * Despite the plural key name, "addressList" maps to a single DeleteAddressPojo object, so a JSON
 * array at that key makes Gson throw a JsonSyntaxException.
 */
package com.evderio.modicare.productcatalogue.Bean.savedaddresses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteAddressResultPojo {

    @SerializedName("addressList")
    @Expose
    private DeleteAddressPojo addressList;

    public DeleteAddressPojo getAddressList() {
        return addressList;
    }

    public void setAddressList(DeleteAddressPojo addressList) {
        this.addressList = addressList;
    }

}
