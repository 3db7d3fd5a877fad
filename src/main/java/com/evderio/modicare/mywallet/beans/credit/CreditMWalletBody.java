/*
 * Request body for crediting a wallet through a payment order: customer id, name, phone and email,
 * order amount, device type and note. Each field is set through accessors and written by Gson
 * under snake_case keys such as customer_id and order_amount.
 */
package com.evderio.modicare.mywallet.beans.credit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditMWalletBody {
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("customer_name")
    @Expose
    private String customerName;
    @SerializedName("customer_phone")
    @Expose
    private String customerPhone;
    @SerializedName("customer_email")
    @Expose
    private String customerEmail;
    /**
     * order_amount is a String, so the caller formats the amount, for example "500.00" or "500";
     * this class does no arithmetic or rounding and passes the text on unchanged.
     */
    @SerializedName("order_amount")
    @Expose
    private String orderAmount;
    /**
     * deviceType and orderNote are free text with no checks here, and default Gson leaves them out
     * of the JSON while they are null.
     */
    @SerializedName("device_type")
    @Expose
    private String deviceType;
    @SerializedName("order_note")
    @Expose
    private String orderNote;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public void setOrderNote(String orderNote) {
        this.orderNote = orderNote;
    }
}
