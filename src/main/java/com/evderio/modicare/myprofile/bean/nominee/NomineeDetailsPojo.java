/*
 * Read-only model of a member's nominee record as it arrives in JSON. Gson fills the private
 * fields by their @SerializedName keys and the getters hand them out unchanged; there are no
 * setters, so an instance gets its values only from deserialization. Every field is a String,
 * dates and phone numbers included, so nothing is parsed or checked here, and an absent key leaves
 * its field null. The fields cover the nominee's identity and status, the guardian's contact
 * details, the nominee's address, contact numbers and the cons* values.
 */
package com.evderio.modicare.myprofile.bean.nominee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NomineeDetailsPojo {
    /**
     * The JSON key starts with a capital N and the field does not; the annotation decides the
     * match, so renaming the field is harmless, but changing the key string stops it being read.
     */
    @SerializedName("NomStatus")
    @Expose
    private String nomStatus;
    @SerializedName("createdate")
    @Expose
    private String createdate;
    @SerializedName("nomFirstName")
    @Expose
    private String nomFirstName;
    @SerializedName("nomLastName")
    @Expose
    private String nomLastName;
    @SerializedName("nomGender")
    @Expose
    private String nomGender;
    @SerializedName("relationship")
    @Expose
    private String relationship;
    /**
     * The key is exactly nomDOB1, and the date stays text in whatever format the sender uses.
     */
    @SerializedName("nomDOB1")
    @Expose
    private String nomDOB1;
    /**
     * The keys gurdianName and gurdianMobNo must keep this spelling to match the JSON, while
     * guardianEmail uses the other spelling.
     */
    @SerializedName("gurdianName")
    @Expose
    private String gurdianName;
    @SerializedName("gurdianMobNo")
    @Expose
    private String gurdianMobNo;
    @SerializedName("guardianEmail")
    @Expose
    private String guardianEmail;
    /**
     * nomineeRealtionship is a separate key from relationship above, and the two are read
     * independently.
     */
    @SerializedName("nomineeRealtionship")
    @Expose
    private String nomineeRealtionship;
    @SerializedName("adrs1")
    @Expose
    private String adrs1;
    @SerializedName("adrs2")
    @Expose
    private String adrs2;
    @SerializedName("landMark")
    @Expose
    private String landMark;
    @SerializedName("postOffice")
    @Expose
    private String postOffice;
    @SerializedName("districtName")
    @Expose
    private String districtName;
    @SerializedName("pinCode")
    @Expose
    private String pinCode;
    @SerializedName("townCity")
    @Expose
    private String townCity;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("memberMobNo")
    @Expose
    private String memberMobNo;
    @SerializedName("consName")
    @Expose
    private String consName;
    @SerializedName("consEmail")
    @Expose
    private String consEmail;
    @SerializedName("consAddress")
    @Expose
    private String consAddress;

    public String getNomStatus() {
        return nomStatus;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getNomFirstName() {
        return nomFirstName;
    }

    public String getNomLastName() {
        return nomLastName;
    }

    public String getNomGender() {
        return nomGender;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getNomDOB1() {
        return nomDOB1;
    }

    public String getGurdianName() {
        return gurdianName;
    }

    public String getGurdianMobNo() {
        return gurdianMobNo;
    }

    public String getGuardianEmail() {
        return guardianEmail;
    }

    public String getNomineeRealtionship() {
        return nomineeRealtionship;
    }

    public String getAdrs1() {
        return adrs1;
    }

    public String getAdrs2() {
        return adrs2;
    }

    public String getLandMark() {
        return landMark;
    }

    public String getPostOffice() {
        return postOffice;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getTownCity() {
        return townCity;
    }

    public String getState() {
        return state;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getMemberMobNo() {
        return memberMobNo;
    }

    public String getConsName() {
        return consName;
    }

    public String getConsEmail() {
        return consEmail;
    }

    public String getConsAddress() {
        return consAddress;
    }
}
