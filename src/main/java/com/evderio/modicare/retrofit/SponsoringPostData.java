/*
 * Plain holder that is only ever written: callers fill it through setters, and Gson turns it into
 * the JSON body with each field under the key its SerializedName gives, which here matches the
 * field name. Every value is a string, dates and numbers included, and no setter trims, checks or
 * converts its input, so all validation belongs to the code that fills the object. There are no
 * getters; only Gson's reflection reads the object. Under Gson's default settings, a field that
 * was never set stays null and is left out of the JSON rather than being sent as null.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of ApiInterface.registerNewUser, built by SponsoringActivityNew5 from the sponsoring
 * steps. Dates are yyyy-MM-dd. referenceId is the Aadhaar OTP reference when the address proof was
 * verified by OTP, and empty otherwise; the three file names are those the upload returned.
 */
public class SponsoringPostData {
    @SerializedName("sponsorMca")
    @Expose
    private String sponsorMca;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    /**
     * Applicant's first name, last name and date of birth.
     */
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("dob")
    @Expose
    private String dob;
    /**
     * Co-applicant's name and date of birth, kept apart from the applicant's own.
     */
    @SerializedName("coFirstName")
    @Expose
    private String coFirstName;
    @SerializedName("coLastName")
    @Expose
    private String coLastName;
    @SerializedName("coDob")
    @Expose
    private String coDob;
    /**
     * Postal address from the address step, in seven parts: house number, street, landmark,
     * free-text address, PIN code, city and state. The kyc fields further down repeat the same
     * seven parts for the address as it stands on the proof document.
     */
    @SerializedName("houseNo")
    @Expose
    private String houseNo;
    @SerializedName("street")
    @Expose
    private String street;
    @SerializedName("landMark")
    @Expose
    private String landMark;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("pinCode")
    @Expose
    private String pinCode;
    @SerializedName("cityName")
    @Expose
    private String cityName;
    @SerializedName("stateName")
    @Expose
    private String stateName;
    /**
     * Contact details; alternateMobile is a second number held beside mobile.
     */
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("alternateMobile")
    @Expose
    private String alternateMobile;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("pan")
    @Expose
    private String pan;
    /**
     * addressProofType and addressProofNo describe the proof document by its type and its number;
     * referenceId, which follows them, depends on how that document was verified.
     */
    @SerializedName("addressProofType")
    @Expose
    private String addressProofType;
    @SerializedName("addressProofNo")
    @Expose
    private String addressProofNo;
    @SerializedName("referenceId")
    @Expose
    private String referenceId;
    /**
     * Names of the uploaded address-proof and identity-proof pictures as the server knows them,
     * not paths on the device.
     */
    @SerializedName("addressProofFileName")
    @Expose
    private String addressProofFileName;
    @SerializedName("idProofFileName")
    @Expose
    private String idProofFileName;
    /**
     * Address copied from the proof document, in the same seven parts as the postal address above;
     * the two sets are separate and may differ.
     */
    @SerializedName("kycHouseNo")
    @Expose
    private String kycHouseNo;
    @SerializedName("kycStreet")
    @Expose
    private String kycStreet;
    @SerializedName("kycLandMark")
    @Expose
    private String kycLandMark;
    @SerializedName("kycAddress")
    @Expose
    private String kycAddress;
    @SerializedName("kycPinCode")
    @Expose
    private String kycPinCode;
    @SerializedName("kycCityName")
    @Expose
    private String kycCityName;
    @SerializedName("kycStateName")
    @Expose
    private String kycStateName;
    /**
     * Bank account number and the account holder's name as the bank records it; neftProofFileName
     * names the uploaded bank proof.
     */
    @SerializedName("accountNo")
    @Expose
    private String accountNo;
    @SerializedName("nameInBank")
    @Expose
    private String nameInBank;
    @SerializedName("neftProofFileName")
    @Expose
    private String neftProofFileName;
    /**
     * media and ipAddress are plain strings set by the caller; this class never fills or checks
     * them.
     */
    @SerializedName("media")
    @Expose
    private String media;
    @SerializedName("ipAddress")
    @Expose
    private String ipAddress;

    /**
     * Each setter stores its argument exactly as given, null included, and a second call keeps
     * only the last value.
     */
    public void setSponsorMca(String sponsorMca) {
        this.sponsorMca = sponsorMca;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setCoFirstName(String coFirstName) {
        this.coFirstName = coFirstName;
    }

    public void setCoLastName(String coLastName) {
        this.coLastName = coLastName;
    }

    public void setCoDob(String coDob) {
        this.coDob = coDob;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setLandMark(String landMark) {
        this.landMark = landMark;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAlternateMobile(String alternateMobile) {
        this.alternateMobile = alternateMobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setAddressProofType(String addressProofType) {
        this.addressProofType = addressProofType;
    }

    public void setAddressProofNo(String addressProofNo) {
        this.addressProofNo = addressProofNo;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setAddressProofFileName(String addressProofFileName) {
        this.addressProofFileName = addressProofFileName;
    }

    public void setIdProofFileName(String idProofFileName) {
        this.idProofFileName = idProofFileName;
    }

    public void setKycHouseNo(String kycHouseNo) {
        this.kycHouseNo = kycHouseNo;
    }

    public void setKycStreet(String kycStreet) {
        this.kycStreet = kycStreet;
    }

    public void setKycLandMark(String kycLandMark) {
        this.kycLandMark = kycLandMark;
    }

    public void setKycAddress(String kycAddress) {
        this.kycAddress = kycAddress;
    }

    public void setKycPinCode(String kycPinCode) {
        this.kycPinCode = kycPinCode;
    }

    public void setKycCityName(String kycCityName) {
        this.kycCityName = kycCityName;
    }

    public void setKycStateName(String kycStateName) {
        this.kycStateName = kycStateName;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setNameInBank(String nameInBank) {
        this.nameInBank = nameInBank;
    }

    public void setNeftProofFileName(String neftProofFileName) {
        this.neftProofFileName = neftProofFileName;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
