/*
 * Request body of five values, filled through setters and written out by Gson under "type",
 * "mcano", "offerId", "otp" and "flag". The otp can be set but has no getter here.
 */
package com.evderio.modicare.productcatalogue.Bean.offerotp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferOTPValidateBody {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("mcano")
    @Expose
    private String mcano;
    @SerializedName("offerId")
    @Expose
    private Integer offerId;
    /**
     * The primitive otp and flag always appear in the JSON, as 0 when never set, while offerId is
     * an Integer and stays null until setOfferId is called.
     */
    @SerializedName("otp")
    @Expose
    private int otp;
    @SerializedName("flag")
    @Expose
    private int flag;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMcano() {
        return mcano;
    }

    public void setMcano(String mcano) {
        this.mcano = mcano;
    }

    public Integer getOfferId() {
        return offerId;
    }

    public void setOfferId(Integer offerId) {
        this.offerId = offerId;
    }

    public void setOtp(int otp) {
        this.otp = otp;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
