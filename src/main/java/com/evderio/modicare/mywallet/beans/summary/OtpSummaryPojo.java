/*
 * One OTP record from a summary reply, mapping nine capitalized JSON keys to String fields via
 * @SerializedName, each also marked with Firebase's @Exclude, which Gson ignores. OtpSummaryResult
 * holds a list of these, and no field is derived from another.
 */
package com.evderio.modicare.mywallet.beans.summary;

import com.google.firebase.database.Exclude;
import com.google.gson.annotations.SerializedName;

public class OtpSummaryPojo {
    @SerializedName("MCANo")
    @Exclude
    private String mcano;
    @SerializedName("Mobile")
    @Exclude
    private String mobile;
    @SerializedName("Email")
    @Exclude
    private String email;
    /**
     * SentOn and ValidTill are raw Strings; any time comparison needs the caller to parse them and
     * to cope with null when a key is absent.
     */
    @SerializedName("SentOn")
    @Exclude
    private String sentOn;
    @SerializedName("ValidTill")
    @Exclude
    private String validTill;
    /**
     * The JSON key is upper-case OTP while the field is otp; the annotation bridges the case
     * difference that Gson would otherwise not match.
     */
    @SerializedName("OTP")
    @Exclude
    private String otp;
    @SerializedName("OrderCreatedBy")
    @Exclude
    private String orderCreatedBy;
    /**
     * Used is text, not a boolean, so its value is kept exactly as sent and a missing key gives
     * null.
     */
    @SerializedName("Used")
    @Exclude
    private String used;
    @SerializedName("CouponValue")
    @Exclude
    private String couponValue;

    public String getMcano() {
        return mcano;
    }

    public void setMcano(String mcano) {
        this.mcano = mcano;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSentOn() {
        return sentOn;
    }

    public void setSentOn(String sentOn) {
        this.sentOn = sentOn;
    }

    public String getValidTill() {
        return validTill;
    }

    public void setValidTill(String validTill) {
        this.validTill = validTill;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getOrderCreatedBy() {
        return orderCreatedBy;
    }

    public void setOrderCreatedBy(String orderCreatedBy) {
        this.orderCreatedBy = orderCreatedBy;
    }

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }
}
