/*
 * Holds the ResponseObject of a credit reply: Gson maps four JSON keys, order_status, cf_order_id,
 * refno and payment_session_id, onto camelCase String fields.
 */
package com.evderio.modicare.mywallet.beans.credit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditMWalletResponsePojo {
    @SerializedName("order_status")
    @Expose
    private String orderStatus;
    @SerializedName("cf_order_id")
    @Expose
    private String cfOrderId;
    @SerializedName("refno")
    @Expose
    private String refNo;
    @SerializedName("payment_session_id")
    @Expose
    private String paymentSessionId;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCfOrderId() {
        return cfOrderId;
    }

    public void setCfOrderId(String cfOrderId) {
        this.cfOrderId = cfOrderId;
    }

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getPaymentSessionId() {
        return paymentSessionId;
    }

    public void setPaymentSessionId(String paymentSessionId) {
        this.paymentSessionId = paymentSessionId;
    }
}
