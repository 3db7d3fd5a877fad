/*
 * Gson target for one delivery-charge object. Each field is filled from the JSON key named in its
 * @SerializedName. The amount range, charge, minimum and validity flag all arrive as Strings, so
 * any comparison or arithmetic needs parsing by the caller. @Expose only has effect when Gson is
 * built to exclude unannotated fields; every field here carries it, so all are mapped in either
 * mode.
 */
package com.evderio.modicare.productcatalogue.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryChargeObjectPojo {
    @SerializedName("fromAmount")
    @Expose
    private String fromAmount;
    @SerializedName("toAmount")
    @Expose
    private String toAmount;
    @SerializedName("shippingCharge")
    @Expose
    private String shippingCharge;
    @SerializedName("minimumAmount")
    @Expose
    private String minimumAmount;
    /**
     * Kept as a String, not a boolean, so callers compare its text rather than test it directly.
     */
    @SerializedName("validShipment")
    @Expose
    private String validShipment;

    public String getFromAmount() {
        return fromAmount;
    }

    public void setFromAmount(String fromAmount) {
        this.fromAmount = fromAmount;
    }

    public String getToAmount() {
        return toAmount;
    }

    public void setToAmount(String toAmount) {
        this.toAmount = toAmount;
    }

    public String getShippingCharge() {
        return shippingCharge;
    }

    public void setShippingCharge(String shippingCharge) {
        this.shippingCharge = shippingCharge;
    }

    public String getMinimumAmount() {
        return minimumAmount;
    }

    public void setMinimumAmount(String minimumAmount) {
        this.minimumAmount = minimumAmount;
    }

    public String getValidShipment() {
        return validShipment;
    }

    public void setValidShipment(String validShipment) {
        this.validShipment = validShipment;
    }
}
