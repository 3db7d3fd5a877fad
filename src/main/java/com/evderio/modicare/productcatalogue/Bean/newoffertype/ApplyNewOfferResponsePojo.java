/*
 * Gson target for ApplyNewOfferResult's "ResponseObject", holding an integer "ApplyStatus" and a
 * "Message" string; missing keys leave 0 and null respectively.
 */
package com.evderio.modicare.productcatalogue.Bean.newoffertype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplyNewOfferResponsePojo {

    @SerializedName("ApplyStatus")
    @Expose
    private int ApplyStatus;
    @SerializedName("Message")
    @Expose
    private String Message;

    public int getApplyStatus() {
        return ApplyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        ApplyStatus = applyStatus;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

}
