/*
 * Request body for applying offers. Setters fill it and Gson serializes it to JSON whose keys come
 * from @SerializedName, not the Java field names. It carries session and identifier strings, a
 * stock flag, delivery and location values, and a list of NewOfferWithProductsPojo entries, each
 * written as a nested object.
 */
package com.evderio.modicare.productcatalogue.Bean.newoffertype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApplyNewOfferPostBody {

    /**
     * Key casing is mixed ("SessionId", "MCANO", "media", "deliveryMode"). To change a wire name,
     * edit the annotation string; renaming the field alone leaves the JSON key unchanged.
     */
    @SerializedName("SessionId")
    @Expose
    private String SessionId;
    @SerializedName("MCANO")
    @Expose
    private String MCANO;
    /**
     * Because this is a primitive, it is always written, as false if setSelfStock was never
     * called, while the String fields stay null until set.
     */
    @SerializedName("SelfStock")
    @Expose
    private boolean SelfStock;
    @SerializedName("media")
    @Expose
    private String media;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("xmlData")
    @Expose
    private String xmlData;
    @SerializedName("deliveryMode")
    @Expose
    private String deliveryMode;
    /**
     * Each element becomes a JSON object with its own annotated keys. Under Gson's default
     * settings, a null list and null Strings are left out of the output rather than sent as null.
     */
    @SerializedName("OfferWithProducts")
    @Expose
    private List<NewOfferWithProductsPojo>OfferWithProducts;

    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String sessionId) {
        this.SessionId = sessionId;
    }

    public String getMCANO() {
        return MCANO;
    }

    public void setMCANO(String mcano) {
        MCANO = mcano;
    }

    public boolean isSelfStock() {
        return SelfStock;
    }

    public void setSelfStock(boolean selfStock) {
        SelfStock = selfStock;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getXmlData() {
        return xmlData;
    }

    public void setXmlData(String xmlData) {
        this.xmlData = xmlData;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public List<NewOfferWithProductsPojo> getOfferWithProducts() {
        return OfferWithProducts;
    }

    public void setOfferWithProducts(List<NewOfferWithProductsPojo> offerWithProducts) {
        OfferWithProducts = offerWithProducts;
    }
}
