/*
 * Gson model for one saved address, read from and written to JSON under the keys named in each
 * annotation. Every field is a String, including ids, the pincode and the phone numbers, so no
 * numeric parsing or checking happens here. Each getter and setter pair only stores and returns
 * its field. The key spellings follow the server's mixed capitalization, so renaming a Java field
 * is harmless, but changing an annotation value breaks the mapping.
 */
package com.evderio.modicare.productcatalogue.Bean.savedaddresses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so instances can go through Java object serialization. Every field is a
 * String, which is itself Serializable. Because no serialVersionUID is declared, the JVM derives
 * one from the class structure, so adding, removing or renaming members changes it and stops older
 * serialized copies from being read back.
 */
public class SavedAddressPojo implements Serializable {

    /**
     * The keys mix styles, as in Address, Stateid, fullName and EMail. Gson matches them
     * case-sensitively, so each annotation must match the server key exactly, or that field
     * silently stays null.
     */
    @SerializedName("Address")
    @Expose
    private String Address;
    @SerializedName("CityID")
    @Expose
    private String CityID;
    @SerializedName("Stateid")
    @Expose
    private String Stateid;
    @SerializedName("CityName")
    @Expose
    private String CityName;
    @SerializedName("StateName")
    @Expose
    private String StateName;
    @SerializedName("fullName")
    @Expose
    private String fullName;

    /**
     * SNo is kept as text like every other field here, so values such as a leading-zero number are
     * preserved exactly as received.
     */
    @SerializedName("SNo")
    @Expose
    private String SNo;
    @SerializedName("Pincode")
    @Expose
    private String Pincode;
    @SerializedName("Mobile")
    @Expose
    private String Mobile;
    /**
     * AddressValue is a separate key from Address. The two are stored independently, and nothing
     * here builds one from the other or from houseNo, street and landMark.
     */
    @SerializedName("AddressValue")
    @Expose
    private String AddressValue;
    @SerializedName("EMail")
    @Expose
    private String EMail;
    @SerializedName("houseNo")
    @Expose
    private String houseNo;
    @SerializedName("street")
    @Expose
    private String street;
    @SerializedName("landMark")
    @Expose
    private String landMark;
    /**
     * alternateMobile is independent of Mobile; setting either one leaves the other unchanged.
     */
    @SerializedName("alternateMobile")
    @Expose
    private String alternateMobile;

    public String getSNo() {
        return SNo;
    }

    public void setSNo(String SNo) {
        this.SNo = SNo;
    }

    public String getPincode() {
        return Pincode;
    }

    public void setPincode(String pincode) {
        Pincode = pincode;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getEMail() {
        return EMail;
    }

    /**
     * The parameter eMail differs from the field EMail only by case, so the assignment without
     * "this." writes the field.
     */
    public void setEMail(String eMail) {
        EMail = eMail;
    }

    public String getAddressValue() {
        return AddressValue;
    }

    public void setAddressValue(String addressValue) {
        AddressValue = addressValue;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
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

    public String getAlternateMobile() {
        return alternateMobile;
    }

    public void setAlternateMobile(String alternateMobile) {
        this.alternateMobile = alternateMobile;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public String getStateid() {
        return Stateid;
    }

    public void setStateid(String stateid) {
        Stateid = stateid;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
