/*
 * Maps one location entry through Gson, binding each field to the JSON key in its @SerializedName.
 * The fields cover delivery mode, allowed weight, the isCodSale, isSelfPickup and isCourierService
 * flags, location id, code and name, address, pincode, city, dstate, email and shipping charge.
 * Every value is a String, including the flags and charges, and the accessors check nothing.
 * NewAddressPincodeMscResult holds a list of these as locationInfo.
 */
package com.evderio.modicare.productcatalogue.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceDetailsMScByPinNew {

    /**
     * allowedWeight is text, so comparing it with a weight needs parsing; for example
     * Double.parseDouble("5") gives 5.0, while empty text throws and a missing key leaves null.
     */
    @SerializedName("allowedWeight")
    @Expose
    private String allowedWeight;
    @SerializedName("deliveryModeId")
    @Expose
    private String deliveryModeId;
    /**
     * The three is* flags are Strings, so checks compare text rather than test a boolean. A
     * missing key leaves the field null, so put the constant first in equals to avoid
     * NullPointerException.
     */
    @SerializedName("isCodSale")
    @Expose
    private String isCodSale;
    @SerializedName("isSelfPickup")
    @Expose
    private String isSelfPickup;
    @SerializedName("isCourierService")
    @Expose
    private String isCourierService;
    @SerializedName("locId")
    @Expose
    private String locId;
    @SerializedName("locCode")
    @Expose
    private String locCode;
    @SerializedName("location")
    @Expose
    private String location;

    public String getDeliveryModeId() {
        return deliveryModeId;
    }

    public void setDeliveryModeId(String deliveryModeId) {
        this.deliveryModeId = deliveryModeId;
    }

    public String getAllowedWeight() {
        return allowedWeight;
    }

    public void setAllowedWeight(String allowedWeight) {
        this.allowedWeight = allowedWeight;
    }

    public String getIsCodSale() {
        return isCodSale;
    }

    public void setIsCodSale(String isCodSale) {
        this.isCodSale = isCodSale;
    }

    public String getIsSelfPickup() {
        return isSelfPickup;
    }

    public void setIsSelfPickup(String isSelfPickup) {
        this.isSelfPickup = isSelfPickup;
    }

    public String getIsCourierService() {
        return isCourierService;
    }

    public void setIsCourierService(String isCourierService) {
        this.isCourierService = isCourierService;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public String getLocCode() {
        return locCode;
    }

    public void setLocCode(String locCode) {
        this.locCode = locCode;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * The accessors for address, locPinCode, city and dstate sit above their fields. Gson binds
     * through the annotated fields, so accessor order has no effect on mapping.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocPinCode() {
        return locPinCode;
    }

    public void setLocPinCode(String locPinCode) {
        this.locPinCode = locPinCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDstate() {
        return dstate;
    }

    public void setDstate(String dstate) {
        this.dstate = dstate;
    }

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("locPinCode")
    @Expose
    private String locPinCode;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("dstate")
    @Expose
    private String dstate;
    /**
     * email and shippingCharge map the same way as the earlier fields. shippingCharge is text and
     * needs parsing before it is added to any total.
     */
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("shippingCharge")
    @Expose
    private String shippingCharge;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getShippingCharge() {
        return shippingCharge;
    }

    public void setShippingCharge(String shippingCharge) {
        this.shippingCharge = shippingCharge;
    }
}
