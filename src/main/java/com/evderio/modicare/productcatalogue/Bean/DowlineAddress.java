/*
 * Mutable address record for a downline member, filled through setters rather than Gson, since no
 * serialization annotations appear. It keeps display names and their matching ids side by side
 * (state/StateId, district/mdistrictid, city/mcityid, MSC/mMscID), plus contact details and a list
 * of MSCDetailsList entries. Nothing is validated or derived between the pairs, so keeping a name
 * and its id consistent is the caller's job. Every String reads null until set. The one exception
 * is the detail list, which starts as an empty list.
 */
package com.evderio.modicare.productcatalogue.Bean;

import java.util.ArrayList;

public class DowlineAddress {
    private String mDownlineName;
    private String mState;
    private String mResult;
    private String mPincode;
    private String mPhoneNo;
    private String mEmailId;



    /** This is for MSC*/
    private String mMSC;

    /**
     * Accessors placed ahead of the field they use; field order has no effect in Java.
     */
    public String getmDeliveryMode() {
        return mDeliveryMode;
    }

    public void setmDeliveryMode(String mDeliveryMode) {
        this.mDeliveryMode = mDeliveryMode;
    }

    /**
     * Free-form String; this class accepts any value.
     */
    private String mDeliveryMode;
    private String mDistrict;
    private String mCity;
    private String mAddress;
    private String mMobileNo;
    /**
     * Separate from mMSC, and setting one does not update the other.
     */
    private String mMscID;
    private String mcityid;

    public String getmDisid() {
        return mDisid;
    }

    public void setmDisid(String mDisid) {
        this.mDisid = mDisid;
    }

    /**
     * mDisid and mdistrictid are independent fields; nothing here keeps them equal.
     */
    private String mDisid;
    private String mdistrictid;
    private String StateId;

    /**
     * The house number, street, landmark and alternate number are split-out parts; mAddress is a
     * separate field and is not built from them.
     */
    private String landmark;
    private String houseNo;
    private String street;
    private String alternateMobileNo;

    /**
     * Starts empty, so the getter returns an empty list rather than null unless a caller passes
     * null to the setter.
     */
    private ArrayList<MSCDetailsList> mscDetailsLists = new ArrayList<>();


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

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
    }

    /**
     * Returns the stored list itself, so a caller adding to it changes this object's contents
     * directly.
     */
    public ArrayList<MSCDetailsList> getMscDetailsLists() {
        return mscDetailsLists;
    }

    /**
     * Replaces the list reference outright; a null argument makes later getter calls return null.
     */
    public void setMscDetailsLists(ArrayList<MSCDetailsList> mscDetailsLists) {
        this.mscDetailsLists = mscDetailsLists;
    }

    public String getMdistrictid() {
        return mdistrictid;
    }

    public void setMdistrictid(String mdistrictid) {
        this.mdistrictid = mdistrictid;
    }

    public String getMcityid() {
        return mcityid;
    }

    public void setMcityid(String mcityid) {
        this.mcityid = mcityid;
    }

    public String getmMscID() {
        return mMscID;
    }

    public void setmMscID(String mMscID) {
        this.mMscID = mMscID;
    }

    public String getmMobileNo() {
        return mMobileNo;
    }

    public void setmMobileNo(String mMobileNo) {
        this.mMobileNo = mMobileNo;
    }

    public String getmAddress() {
        return mAddress;
    }

    public void setmAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public String getmCity() {
        return mCity;
    }

    public void setmCity(String mCity) {
        this.mCity = mCity;
    }

    public String getmDistrict() {
        return mDistrict;
    }

    public void setmDistrict(String mDistrict) {
        this.mDistrict = mDistrict;
    }

    public String getmMSC() {
        return mMSC;
    }

    public void setmMSC(String mMSC) {
        this.mMSC = mMSC;
    }

    public String getmEmailId() {
        return mEmailId;
    }

    public void setmEmailId(String mEmailId) {
        this.mEmailId = mEmailId;
    }

    public String getmPhoneNo() {
        return mPhoneNo;
    }

    public void setmPhoneNo(String mPhoneNo) {
        this.mPhoneNo = mPhoneNo;
    }

    public String getmPincode() {
        return mPincode;
    }

    public void setmPincode(String mPincode) {
        this.mPincode = mPincode;
    }

    public String getmResult() {
        return mResult;
    }

    public void setmResult(String mResult) {
        this.mResult = mResult;
    }

    public String getmState() {
        return mState;
    }

    public void setmState(String mState) {
        this.mState = mState;
    }

    public String getmDownlineName() {
        return mDownlineName;
    }

    public void setmDownlineName(String mDownlineName) {
        this.mDownlineName = mDownlineName;
    }
}
