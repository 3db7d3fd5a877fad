/*
 * Request body that names an offer by offerId together with sessionid, locid, mcano and
 * deliveryMode, serialized by Gson under the annotated keys. All five fields are Strings, so an
 * unset one stays null and is omitted from the JSON under Gson's default settings, not sent as an
 * empty value.
 */
package com.evderio.modicare.productcatalogue.Bean.newoffertype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewOfferPostBody {

    /**
     * These keys are all-lowercase or camel-case, unlike ApplyNewOfferPostBody ("SessionId",
     * "MCANO"), so the two bodies cannot share annotations even where the values match.
     */
    @SerializedName("sessionid")
    @Expose
    private String sessionid;
    @SerializedName("locid")
    @Expose
    private String locid;
    @SerializedName("offerId")
    @Expose
    private String offerId;
    @SerializedName("mcano")
    @Expose
    private String mcano;
    @SerializedName("deliveryMode")
    @Expose
    private String deliveryMode;

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getMcano() {
        return mcano;
    }

    public void setMcano(String mcano) {
        this.mcano = mcano;
    }

    public String getLocid() {
        return locid;
    }

    public void setLocid(String locid) {
        this.locid = locid;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

}
