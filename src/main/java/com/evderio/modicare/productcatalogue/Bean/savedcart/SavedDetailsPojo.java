/*
 * Gson model of a saved cart's shipping details that also implements Serializable, so a parsed
 * object can travel whole, for example in an Intent extra or a Bundle. Its keys differ from
 * ShippingDetailsPostBody in places ("houseNo" and "streetNo" against "houseno" and "street",
 * "fullName" against "name"), so copying between the two means mapping each field by hand. Every
 * value is a string and is null when its key is missing.
 */
package com.evderio.modicare.productcatalogue.Bean.savedcart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization writes the fields under their Java names, so renaming a field changes the
 * serialized form even though the JSON keys stay fixed by SerializedName.
 */
public class SavedDetailsPojo implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    /**
     * sessionId, regInitiatorId and orderType have setters but no getters here, so their values
     * come back out only through JSON or serialization.
     */
    @SerializedName("regInitiatorId")
    @Expose
    private String regInitiatorId;
    @SerializedName("orderType")
    @Expose
    private String orderType;
    @SerializedName("addressType")
    @Expose
    private String addressType;
    /**
     * Has a getter but no setter, so fullName is filled only by Gson.
     */
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * The keys "houseNo" and "streetNo" are camel case, where ShippingDetailsPostBody writes
     * "houseno" and "street".
     */
    @SerializedName("houseNo")
    @Expose
    private String houseNo;
    @SerializedName("streetNo")
    @Expose
    private String streetNo;
    @SerializedName("landmark")
    @Expose
    private String landmark;
    /**
     * Both the city and the state are carried as an id and a name, four separate strings.
     */
    @SerializedName("cityId")
    @Expose
    private String cityId;
    @SerializedName("cityName")
    @Expose
    private String cityName;
    @SerializedName("stateId")
    @Expose
    private String stateId;
    @SerializedName("stateName")
    @Expose
    private String stateName;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("altMobile")
    @Expose
    private String altMobile;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Of the three delivery values, deliveryMode has only a getter while deliveryModeText and
     * deliveryModeValue have only setters.
     */
    @SerializedName("deliveryMode")
    @Expose
    private String deliveryMode;
    @SerializedName("deliveryModeText")
    @Expose
    private String deliveryModeText;
    @SerializedName("deliveryModeValue")
    @Expose
    private String deliveryModeValue;
    /**
     * mscId and mscText can both be read and written, and go out under the same keys in
     * ShippingDetailsPostBody.
     */
    @SerializedName("mscId")
    @Expose
    private String mscId;
    @SerializedName("mscText")
    @Expose
    private String mscText;
    /**
     * Getter only, so bvlm is set only when Gson parses it.
     */
    @SerializedName("bvlm")
    @Expose
    private String bvlm;

    /**
     * id is the only identifier with both a getter and a setter.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setRegInitiatorId(String regInitiatorId) {
        this.regInitiatorId = regInitiatorId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getFullName() {
        return fullName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getStreetNo() {
        return streetNo;
    }

    public void setStreetNo(String streetNo) {
        this.streetNo = streetNo;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAltMobile() {
        return altMobile;
    }

    public void setAltMobile(String altMobile) {
        this.altMobile = altMobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryModeText(String deliveryModeText) {
        this.deliveryModeText = deliveryModeText;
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
}
