/*
 * Carries the tracking details of one order as strings that Gson binds to JSON keys, covering
 * placement, packing, invoicing, dispatch, pickup, delivery, cancellation remarks, courier, type
 * and status. Every date is kept as raw text with no parsing, so its format is whatever the JSON
 * supplies. Gson fills the fields directly by key, so the getters and setters serve Java code
 * only, and any missing key leaves its field null.
 */
package com.evderio.modicare.home.beans.trackorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackDetailsPojo {
    /**
     * Several fields keep capitalised names that mirror their keys; binding depends on the key
     * string, not on the field name.
     */
    @SerializedName("DeliveredOn")
    @Expose
    private String DeliveredOn;
    /**
     * The underscore appears in the key, the field and the accessor names getCour_name and
     * setCour_name alike.
     */
    @SerializedName("cour_name")
    @Expose
    private String cour_name;
    @SerializedName("ExpDeliveryDate")
    @Expose
    private String ExpDeliveryDate;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("awbno")
    @Expose
    private String awbno;
    @SerializedName("dispatchedDate")
    @Expose
    private String dispatchedDate;
    @SerializedName("InvoiceNo")
    @Expose
    private String InvoiceNo;
    @SerializedName("InvoicedOn")
    @Expose
    private String InvoicedOn;
    @SerializedName("PackedOn")
    @Expose
    private String PackedOn;
    @SerializedName("PackingListNo")
    @Expose
    private String PackingListNo;
    @SerializedName("PickedUpOn")
    @Expose
    private String PickedUpOn;
    @SerializedName("ordercancelremarks")
    @Expose
    private String ordercancelremarks;
    /**
     * Kept as the raw string from the JSON; no set of allowed values is enforced here.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("OrderPlacedOn")
    @Expose
    private String OrderPlacedOn;
    @SerializedName("delivermode")
    @Expose
    private String delivermode;
    /**
     * packingDate and PackedOn are distinct keys stored independently, as are dispatchedDate and
     * PickedUpOn; nothing here reconciles them when both are present.
     */
    @SerializedName("packingDate")
    @Expose
    private String packingDate;

    /**
     * Each getter returns the stored string unchanged, or null when its key was absent.
     */
    public String getOrderPlacedOn() {
        return OrderPlacedOn;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so this bare
     * assignment reaches the field; naming the parameter exactly like the field would turn it into
     * a self-assignment that leaves the field unchanged.
     */
    public void setOrderPlacedOn(String orderPlacedOn) {
        OrderPlacedOn = orderPlacedOn;
    }

    public String getDelivermode() {
        return delivermode;
    }

    public void setDelivermode(String delivermode) {
        this.delivermode = delivermode;
    }

    public String getInvoiceNo() {
        return InvoiceNo;
    }

    /**
     * Uses the same case-difference pattern as setOrderPlacedOn, as does every setter of a
     * capitalised field in this class.
     */
    public void setInvoiceNo(String invoiceNo) {
        InvoiceNo = invoiceNo;
    }

    public String getInvoicedOn() {
        return InvoicedOn;
    }

    public void setInvoicedOn(String invoicedOn) {
        InvoicedOn = invoicedOn;
    }

    public String getPackedOn() {
        return PackedOn;
    }

    public void setPackedOn(String packedOn) {
        PackedOn = packedOn;
    }

    public String getPackingListNo() {
        return PackingListNo;
    }

    public void setPackingListNo(String packingListNo) {
        PackingListNo = packingListNo;
    }

    public String getPickedUpOn() {
        return PickedUpOn;
    }

    public void setPickedUpOn(String pickedUpOn) {
        PickedUpOn = pickedUpOn;
    }

    public String getAwbno() {
        return awbno;
    }

    public void setAwbno(String awbno) {
        this.awbno = awbno;
    }

    public String getOrdercancelremarks() {
        return ordercancelremarks;
    }

    public void setOrdercancelremarks(String ordercancelremarks) {
        this.ordercancelremarks = ordercancelremarks;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDeliveredOn() {
        return DeliveredOn;
    }

    public void setDeliveredOn(String deliveredOn) {
        DeliveredOn = deliveredOn;
    }

    public String getCour_name() {
        return cour_name;
    }

    public void setCour_name(String cour_name) {
        this.cour_name = cour_name;
    }

    public String getExpDeliveryDate() {
        return ExpDeliveryDate;
    }

    public void setExpDeliveryDate(String expDeliveryDate) {
        ExpDeliveryDate = expDeliveryDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDispatchedDate() {
        return dispatchedDate;
    }

    public void setDispatchedDate(String dispatchedDate) {
        this.dispatchedDate = dispatchedDate;
    }

    public String getPackingDate() {
        return packingDate;
    }

    public void setPackingDate(String packingDate) {
        this.packingDate = packingDate;
    }
}
