/*
 * Holds one order history entry as Gson maps it from JSON, with each field filled from the
 * capitalised key in its @SerializedName; for example, "OrderNo" goes into orderNo. The getters
 * and setters only read and write the fields. Every value is kept as a String, dates and amounts
 * included, so callers parse or format them themselves and must allow for null when a key is
 * absent.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyOrderHIstoryObj {
    @SerializedName("ServiceMsc")
    @Expose
    private String serviceMsc;
    @SerializedName("PaymentMode")
    @Expose
    private String paymentMode;
    @SerializedName("PgRequestId")
    @Expose
    private String pgRequestId;
    @SerializedName("CourierStatus")
    @Expose
    private String courierStatus;
    @SerializedName("InvoiceDate")
    @Expose
    private String invoiceDate;
    @SerializedName("InvoiceNo")
    @Expose
    private String invoiceNo;
    @SerializedName("LoginMode")
    @Expose
    private String loginMode;
    @SerializedName("Mca")
    @Expose
    private String mca;
    /**
     * OrderBV and OrderValue are text, not numbers, so a total over several orders needs each
     * value parsed first.
     */
    @SerializedName("OrderBV")
    @Expose
    private String orderBV;
    /**
     * OrderDateTime and InvoiceDate stay as the raw strings the server sends; no date parsing
     * happens here.
     */
    @SerializedName("OrderDateTime")
    @Expose
    private String orderDateTime;
    @SerializedName("OrderMedia")
    @Expose
    private String orderMedia;
    @SerializedName("OrderNo")
    @Expose
    private String orderNo;
    @SerializedName("OrderType")
    @Expose
    private String orderType;
    @SerializedName("OrderValue")
    @Expose
    private String orderValue;
    @SerializedName("Transaction")
    @Expose
    private String transaction;

    /**
     * Getters return the stored strings unchanged, or null when the key was missing from the
     * response.
     */
    public String getServiceMsc() {
        return serviceMsc;
    }

    public void setServiceMsc(String serviceMsc) {
        this.serviceMsc = serviceMsc;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPgRequestId() {
        return pgRequestId;
    }

    public void setPgRequestId(String pgRequestId) {
        this.pgRequestId = pgRequestId;
    }

    public String getCourierStatus() {
        return courierStatus;
    }

    public void setCourierStatus(String courierStatus) {
        this.courierStatus = courierStatus;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getLoginMode() {
        return loginMode;
    }

    public void setLoginMode(String loginMode) {
        this.loginMode = loginMode;
    }

    public String getMca() {
        return mca;
    }

    public void setMca(String mca) {
        this.mca = mca;
    }

    public String getOrderBV() {
        return orderBV;
    }

    public void setOrderBV(String orderBV) {
        this.orderBV = orderBV;
    }

    public String getOrderDateTime() {
        return orderDateTime;
    }

    public void setOrderDateTime(String orderDateTime) {
        this.orderDateTime = orderDateTime;
    }

    public String getOrderMedia() {
        return orderMedia;
    }

    public void setOrderMedia(String orderMedia) {
        this.orderMedia = orderMedia;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(String orderValue) {
        this.orderValue = orderValue;
    }

    public String getTransaction() {
        return transaction;
    }

    /**
     * Setters only overwrite the field; nothing reaches the server unless the caller serializes
     * the object.
     */
    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }
}
