/*
 * Holds a request body whose four fields map to the JSON keys "type", "mcano", "initiatorMcano"
 * and "offerId" through Gson annotations, and callers fill it through the setters.
 */
package com.evderio.modicare.productcatalogue.Bean.offerotp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferOTPRequestBody {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("mcano")
    @Expose
    private String mcano;
    /**
     * Typed as Integer while mcano is a String, so the two are written as a JSON number and a JSON
     * string; with Gson's default settings a null leaves the key out entirely.
     */
    @SerializedName("initiatorMcano")
    @Expose
    private Integer initiatorMcano;

    @SerializedName("offerId")
    @Expose
    private Integer offerId;

    public Integer getOfferId() {
        return offerId;
    }

    public void setOfferId(Integer offerId) {
        this.offerId = offerId;
    }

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

    public Integer getInitiatorMcano() {
        return initiatorMcano;
    }

    public void setInitiatorMcano(Integer initiatorMcano) {
        this.initiatorMcano = initiatorMcano;
    }

}
