/*
 * Carries an order id and an order note that Gson reads from or writes to the JSON keys order_id
 * and order_note.
 */
package com.evderio.modicare.productcatalogue.Bean.cashfree;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateResponseBody {

    /**
     * Renaming the Java field is harmless, but changing the annotation string changes the JSON
     * key.
     */
    @SerializedName("order_id")
    @Expose
    private String orderId;

    @SerializedName("order_note")
    @Expose
    private String order_note;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrder_note() {
        return order_note;
    }

    public void setOrder_note(String order_note) {
        this.order_note = order_note;
    }
}
