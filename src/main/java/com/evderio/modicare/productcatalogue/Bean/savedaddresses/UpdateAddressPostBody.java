/*
 * Request body for changing an address, filled through setters and written out by Gson. Its keys
 * match SavedAddressPostBody except that "sno" takes the place of "regid". Every value is a
 * string, and a field never set stays null.
 */
package com.evderio.modicare.productcatalogue.Bean.savedaddresses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateAddressPostBody {

    /**
     * Picks the address that the other twelve values are sent for; it is the only key this body
     * has that SavedAddressPostBody lacks.
     */
    @SerializedName("sno")
    @Expose
    private String sno;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("houseno")
    @Expose
    private String houseno;
    @SerializedName("street")
    @Expose
    private String street;
    /**
     * Same "landMark" spelling as SavedAddressPostBody, unlike the "landmark" key of the
     * saved-cart classes.
     */
    @SerializedName("landMark")
    @Expose
    private String landMark;
    /**
     * City, state and country are sent as ids only, with no names.
     */
    @SerializedName("cityId")
    @Expose
    private String cityId;
    @SerializedName("stateId")
    @Expose
    private String stateId;
    @SerializedName("countryId")
    @Expose
    private String countryId;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * Uses the "alternateMobile" key, as SavedAddressPostBody does.
     */
    @SerializedName("alternateMobile")
    @Expose
    private String alternateMobile;
    @SerializedName("email")
    @Expose
    private String email;

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHouseno() {
        return houseno;
    }

    public void setHouseno(String houseno) {
        this.houseno = houseno;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getLandMark() {
        return landMark;
    }

    public void setLandMark(String landMark) {
        this.landMark = landMark;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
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

    public String getAlternateMobile() {
        return alternateMobile;
    }

    public void setAlternateMobile(String alternateMobile) {
        this.alternateMobile = alternateMobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
