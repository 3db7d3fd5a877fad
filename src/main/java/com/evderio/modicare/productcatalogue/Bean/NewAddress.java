/*
 * Mutable holder for an address typed in as new, filled through setters. Each place level keeps a
 * display String and a separate id String (state, district, city, MSC). Alongside these sit the
 * pin code, phone and mobile numbers, email, a full address line, and split-out house, street and
 * landmark parts. Nothing ties a name to its id or the split parts to nAddress, so a caller
 * changing one must update the other itself. No value is validated, and every field reads null
 * until set.
 */
package com.evderio.modicare.productcatalogue.Bean;

public class NewAddress {
    /**
     * Name and id are stored independently; setting nState does not look up or change nStateId.
     */
    private String nState;
    private String nStateId;

    private String nDistrict;
    private String nDistrictId;

    private String nCity;
    private String nCityId;

    /**
     * nMsc and nMscId follow the same name/id split as the place fields above.
     */
    private String nMsc;
    private String nMscId;

    /**
     * Kept as a String, so leading zeros and any formatting survive as entered, and no length or
     * digit check is made here.
     */
    private String nPinCode;
    private String nPhonenum;

    /**
     * nMobilenum, nPhonenum and alternateMobileNo are three separate fields; none falls back to
     * another when empty.
     */
    private String nMobilenum;
    private String nEmailId;
    /**
     * Single address line, not built from houseNo, Street or landmark.
     */
    private String nAddress;

    private String landmark;
    private String houseNo;
    /**
     * Capitalised field name; its accessors are still getStreet/setStreet.
     */
    private String Street;
    private String alternateMobileNo;

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getStreet() {
        return Street;
    }

    public void setStreet(String street) {
        Street = street;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getAlternateMobileNo() {
        return alternateMobileNo;
    }

    public void setAlternateMobileNo(String alternateMobileNo) {
        this.alternateMobileNo = alternateMobileNo;
    }

    public String getnAddress() {
        return nAddress;
    }

    public void setnAddress(String nAddress) {
        this.nAddress = nAddress;
    }

    public String getnState() {
        return nState;
    }

    public void setnState(String nState) {
        this.nState = nState;
    }

    public String getnStateId() {
        return nStateId;
    }

    public void setnStateId(String nStateId) {
        this.nStateId = nStateId;
    }

    public String getnDistrict() {
        return nDistrict;
    }

    public void setnDistrict(String nDistrict) {
        this.nDistrict = nDistrict;
    }

    public String getnDistrictId() {
        return nDistrictId;
    }

    public void setnDistrictId(String nDistrictId) {
        this.nDistrictId = nDistrictId;
    }

    public String getnCity() {
        return nCity;
    }

    public void setnCity(String nCity) {
        this.nCity = nCity;
    }

    public String getnCityId() {
        return nCityId;
    }

    public void setnCityId(String nCityId) {
        this.nCityId = nCityId;
    }

    public String getnMsc() {
        return nMsc;
    }

    public void setnMsc(String nMsc) {
        this.nMsc = nMsc;
    }

    public String getnMscId() {
        return nMscId;
    }

    public void setnMscId(String nMscId) {
        this.nMscId = nMscId;
    }

    public String getnPinCode() {
        return nPinCode;
    }

    public void setnPinCode(String nPinCode) {
        this.nPinCode = nPinCode;
    }

    public String getnPhonenum() {
        return nPhonenum;
    }

    public void setnPhonenum(String nPhonenum) {
        this.nPhonenum = nPhonenum;
    }

    public String getnMobilenum() {
        return nMobilenum;
    }

    public void setnMobilenum(String nMobilenum) {
        this.nMobilenum = nMobilenum;
    }

    public String getnEmailId() {
        return nEmailId;
    }

    public void setnEmailId(String nEmailId) {
        this.nEmailId = nEmailId;
    }
}
