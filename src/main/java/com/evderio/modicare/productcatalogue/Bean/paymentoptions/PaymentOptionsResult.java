/*
 * Wraps the list that Gson reads from the JSON key "result" into PaymentOptionsPojo elements.
 */
package com.evderio.modicare.productcatalogue.Bean.paymentoptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentOptionsResult {

    /**
     * Null when "result" is missing or JSON null, and an empty list for an empty array, so callers
     * must handle both cases.
     */
    @SerializedName("result")
    @Expose
    private List<PaymentOptionsPojo> paymentOptionsList;

    public List<PaymentOptionsPojo> getPaymentOptionsList() {
        return paymentOptionsList;
    }

    public void setPaymentOptionsList(List<PaymentOptionsPojo> paymentOptionsList) {
        this.paymentOptionsList = paymentOptionsList;
    }

}
