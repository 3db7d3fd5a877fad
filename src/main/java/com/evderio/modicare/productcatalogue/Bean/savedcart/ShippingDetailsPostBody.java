/*
 * Request body of a cart's shipping details: order settings (session, regid, order type, delivery
 * mode, MSC and bvlm) followed by the recipient's name, address and contacts, written out by Gson
 * under each field's key. Fields are set one by one or all at once with setAll. Only deliveryMode,
 * mscId, mscText, bvlm and orderFor can be read back, so the other values are seen only in the
 * JSON.
 */
package com.evderio.modicare.productcatalogue.Bean.savedcart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShippingDetailsPostBody {

    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("regid")
    @Expose
    private String regid;
    @SerializedName("orderType")
    @Expose
    private String orderType;
    /**
     * deliveryMode and deliveryModeValue are separate keys, each set on its own.
     */
    @SerializedName("deliveryMode")
    @Expose
    private String deliveryMode;
    @SerializedName("deliveryModeValue")
    @Expose
    private String deliveryModeValue;
    @SerializedName("mscId")
    @Expose
    private String mscId;
    @SerializedName("mscText")
    @Expose
    private String mscText;
    @SerializedName("bvlm")
    @Expose
    private String bvlm;
    /**
     * orderFor has both a getter and a setter, unlike the address fields below it.
     */
    @SerializedName("orderFor")
    @Expose
    private String orderFor;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * The keys "houseno" and "street" differ from SavedDetailsPojo's "houseNo" and "streetNo", so
     * a saved cart's values have to be moved across field by field.
     */
    @SerializedName("houseno")
    @Expose
    private String houseno;
    @SerializedName("street")
    @Expose
    private String street;
    @SerializedName("landmark")
    @Expose
    private String landmark;
    /**
     * State and city each carry both an id and a name, as four separate strings.
     */
    @SerializedName("stateId")
    @Expose
    private String stateId;
    @SerializedName("stateName")
    @Expose
    private String stateName;
    @SerializedName("cityId")
    @Expose
    private String cityId;
    @SerializedName("cityName")
    @Expose
    private String cityName;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * The key is "altMobile", as in SavedDetailsPojo, not the "alternateMobile" of the address
     * bodies.
     */
    @SerializedName("altMobile")
    @Expose
    private String altMobile;
    @SerializedName("email")
    @Expose
    private String email;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setRegid(String regid) {
        this.regid = regid;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public void setDeliveryModeValue(String deliveryModeValue) {
        this.deliveryModeValue = deliveryModeValue;
    }

    public String getMscId() {
        return mscId;
    }

    public void setMscId(String mscId) {
        this.mscId = mscId;
    }

    public String getMscText() {
        return mscText;
    }

    public void setMscText(String mscText) {
        this.mscText = mscText;
    }

    public String getBvlm() {
        return bvlm;
    }

    public void setBvlm(String bvlm) {
        this.bvlm = bvlm;
    }

    public String getOrderFor() {
        return orderFor;
    }

    public void setOrderFor(String orderFor) {
        this.orderFor = orderFor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHouseno(String houseno) {
        this.houseno = houseno;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAltMobile(String altMobile) {
        this.altMobile = altMobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Copies every field of the given body into this one.
     */
    public void setAll(ShippingDetailsPostBody other) {
        // Plain field-by-field assignment: other must not be null, since this first read would
        // throw NullPointerException. The strings are immutable, so sharing them leaves the two
        // bodies independent afterwards. A field added to the class must also be added here, or
        // setAll leaves it at its old value.
        sessionId = other.sessionId;
        regid = other.regid;
        orderType = other.orderType;
        deliveryMode = other.deliveryMode;
        deliveryModeValue = other.deliveryModeValue;
        mscId = other.mscId;
        mscText = other.mscText;
        bvlm = other.bvlm;
        orderFor = other.orderFor;
        name = other.name;
        address = other.address;
        houseno = other.houseno;
        street = other.street;
        landmark = other.landmark;
        stateId = other.stateId;
        stateName = other.stateName;
        cityId = other.cityId;
        cityName = other.cityName;
        pincode = other.pincode;
        mobile = other.mobile;
        altMobile = other.altMobile;
        // Every field is overwritten, not merged: if this body has email "x" and other has null,
        // email is null afterwards.
        email = other.email;
    }
}
