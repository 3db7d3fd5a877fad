/*
 * Top-level Gson target for a pin-code lookup of new-address MSC data. It maps the "result" key to
 * a NewAddressPincodeMscResult, which stays null if the key is absent.
 */
package com.evderio.modicare.productcatalogue.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewAddressPinCodeMSClist {
    @SerializedName("result")
    @Expose
    private NewAddressPincodeMscResult result;

    public NewAddressPincodeMscResult getResult() {
        return result;
    }

    public void setResult(NewAddressPincodeMscResult result) {
        this.result = result;
    }

}
