/*
 * Request body that sends an edited nominee record. Callers fill it through setters, and Gson
 * writes each field under its short key (idno, lmark, po, dist, mobno, fname and so on). These
 * keys differ from the ones NomineeDetailsPojo reads, so values taken from that response must be
 * copied field by field into the matching setters here. All values are Strings; unset fields stay
 * null, and default Gson leaves them out of the JSON.
 */
package com.evderio.modicare.myprofile.bean.nominee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NomineeUpdatePostBody {
    @SerializedName("idno")
    @Expose
    private String idno;
    @SerializedName("adrs1")
    @Expose
    private String adrs1;
    @SerializedName("adrs2")
    @Expose
    private String adrs2;
    @SerializedName("lmark")
    @Expose
    private String lmark;
    @SerializedName("po")
    @Expose
    private String po;
    @SerializedName("dist")
    @Expose
    private String dist;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobno")
    @Expose
    private String mobno;
    @SerializedName("fname")
    @Expose
    private String fname;
    @SerializedName("lname")
    @Expose
    private String lname;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("relation")
    @Expose
    private String relation;
    /**
     * dob is sent as the caller's string, so its format must be what the receiver accepts; nothing
     * here converts it.
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    /**
     * These keys spell guardian in full (guardianName, guardianMobNo), unlike gurdianName and
     * gurdianMobNo in NomineeDetailsPojo, so mapping between the two classes has to pair them by
     * hand.
     */
    @SerializedName("guardianName")
    @Expose
    private String guardianName;
    @SerializedName("guardianMobNo")
    @Expose
    private String guardianMobNo;
    @SerializedName("guardianEmail")
    @Expose
    private String guardianEmail;
    @SerializedName("guardianNomRelation")
    @Expose
    private String guardianNomRelation;
    /**
     * consCreatedDate has no key of the same name in NomineeDetailsPojo, and consFullAddress here
     * corresponds to consAddress there.
     */
    @SerializedName("consCreatedDate")
    @Expose
    private String consCreatedDate;
    @SerializedName("consName")
    @Expose
    private String consName;
    @SerializedName("consEmail")
    @Expose
    private String consEmail;
    @SerializedName("consFullAddress")
    @Expose
    private String consFullAddress;

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public void setAdrs1(String adrs1) {
        this.adrs1 = adrs1;
    }

    public void setAdrs2(String adrs2) {
        this.adrs2 = adrs2;
    }

    public void setLmark(String lmark) {
        this.lmark = lmark;
    }

    public void setPo(String po) {
        this.po = po;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobno(String mobno) {
        this.mobno = mobno;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    /**
     * The guardian getters are the only way to read values back from this body; every other field
     * can only be set.
     */
    public String getGuardianName() {
        return guardianName;
    }

    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    public String getGuardianMobNo() {
        return guardianMobNo;
    }

    public void setGuardianMobNo(String guardianMobNo) {
        this.guardianMobNo = guardianMobNo;
    }

    public String getGuardianEmail() {
        return guardianEmail;
    }

    public void setGuardianEmail(String guardianEmail) {
        this.guardianEmail = guardianEmail;
    }

    public String getGuardianNomRelation() {
        return guardianNomRelation;
    }

    public void setGuardianNomRelation(String guardianNomRelation) {
        this.guardianNomRelation = guardianNomRelation;
    }

    public void setConsCreatedDate(String consCreatedDate) {
        this.consCreatedDate = consCreatedDate;
    }

    public void setConsName(String consName) {
        this.consName = consName;
    }

    public void setConsEmail(String consEmail) {
        this.consEmail = consEmail;
    }

    public void setConsFullAddress(String consFullAddress) {
        this.consFullAddress = consFullAddress;
    }
}
