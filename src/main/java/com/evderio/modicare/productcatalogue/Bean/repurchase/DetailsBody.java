/*
 * Request body of four strings that Gson writes under the annotated keys, with no checks or
 * defaults. The getters and setters only store and return values.
 */
package com.evderio.modicare.productcatalogue.Bean.repurchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DetailsBody {

    @SerializedName("offerId")
    @Expose
    private String offerId;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    /**
     * This key is lowercase "locid", unlike "locId" in ApplyBody, and Gson matches keys
     * case-sensitively, so each class sends its own spelling.
     */
    @SerializedName("locid")
    @Expose
    private String locid;
    @SerializedName("deliveryMode")
    @Expose
    private String deliveryMode;

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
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
