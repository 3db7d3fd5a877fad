/*
 * Holds a shopper's delivery and contact details as strings: address parts, city, district and
 * state with their ids, pincode, phone numbers, email, delivery mode, Msc and Mscid, a result
 * string and a list of MSCDetailsList entries. The accessors only store and return values, with no
 * validation or formatting. Each name field and its matching id field are set independently, so
 * the caller must keep mcity consistent with mcityid and mState consistent with Stateid.
 */
package com.evderio.modicare.productcatalogue.Bean;

import java.util.ArrayList;

public class UserShoppingDetails {

    private String mMscid;
    private String mState;
    private String mDisID;
    private String mcity;

    private String mDelivermode;

    public String getmDelivermode() {
        return mDelivermode;
    }

    public void setmDelivermode(String mDelivermode) {
        this.mDelivermode = mDelivermode;
    }

    public String getMcity() {
        return mcity;
    }

    public void setMcity(String mcity) {
        this.mcity = mcity;
    }

    public String getMaddress() {
        return maddress;
    }

    public void setMaddress(String maddress) {
        this.maddress = maddress;
    }

    private String maddress;
    private String houseNo;
    private String Street;
    private String landmark;
    private String alternateMobileNo;

    public String getMcityid() {
        return mcityid;
    }

    public void setMcityid(String mcityid) {
        this.mcityid = mcityid;
    }

    private String mcityid;

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getStreet() {
        return Street;
    }

    /**
     * The parameter street differs in case from the field Street, so the unqualified assignment
     * reaches the field; renaming the parameter to Street would make it assign to itself.
     */
    public void setStreet(String street) {
        Street = street;
    }

    public String getLandmark() { return landmark; }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getAlternateMobileNo() {
        return alternateMobileNo;
    }

    public void setAlternateMobileNo(String alternateMobileNo) {
        this.alternateMobileNo = alternateMobileNo;
    }

    /**
     * This is the only field with an initial value: it starts as an empty list, so the getter
     * returns something iterable unless setMscDetailsLists is given null.
     */
    private ArrayList<MSCDetailsList> mscDetailsLists =new ArrayList<>();


    public ArrayList<MSCDetailsList> getMscDetailsLists() {
        return mscDetailsLists;
    }

    /**
     * This replaces the list reference instead of copying into it, so a list obtained earlier from
     * the getter no longer reflects this object.
     */
    public void setMscDetailsLists(ArrayList<MSCDetailsList> mscDetailsLists) {
        this.mscDetailsLists = mscDetailsLists;
    }



    public String getMresult() {
        return mresult;
    }

    public void setMresult(String mresult) {
        this.mresult = mresult;
    }

    private String mresult;

    public String getStateid() {
        return Stateid;
    }

    /**
     * This has the same case-only difference as setStreet: stateid is the parameter and Stateid is
     * the field.
     */
    public void setStateid(String stateid) {
        Stateid = stateid;
    }

    private String Stateid;

    public String getmDisID() {
        return mDisID;
    }

    public void setmDisID(String mDisID) {
        this.mDisID = mDisID;
    }



    public String getMdistrict() {
        return mdistrict;
    }

    public void setMdistrict(String mdistrict) {
        this.mdistrict = mdistrict;
    }

    private String mdistrict;

    public String getmEmailid() {
        return mEmailid;
    }

    public void setmEmailid(String mEmailid) {
        this.mEmailid = mEmailid;
    }

    private String mEmailid;
    private String mMobilenumber;



    private String mMsc;
    private String mPhoneNo;
    private String mPincode;

    public String getmMsc() {
        return mMsc;
    }

    public void setmMsc(String mMsc) {
        this.mMsc = mMsc;
    }

    public String getmMscid() {
        return mMscid;
    }

    public void setmMscid(String mMscid) {
        this.mMscid = mMscid;
    }


    public String getmMobilenumber() {
        return mMobilenumber;
    }

    public void setmMobilenumber(String mMobilenumber) {
        this.mMobilenumber = mMobilenumber;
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

    public String getmState() {
        return mState;
    }

    public void setmState(String mState) {
        this.mState = mState;
    }

}
