/*
 * Request body of eight string fields that Gson writes under the annotated keys. Every value,
 * including ids and the enabled flag, is sent as text exactly as it was set, because nothing here
 * converts, checks or defaults a field. Unset fields stay null and are left out of the output
 * unless Gson is built with serializeNulls.
 */
package com.evderio.modicare.productcatalogue.Bean.repurchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplyBody {

    /**
     * masterSno, setId and locId are Strings, so any numeric id must be turned into text by the
     * caller before it is set.
     */
    @SerializedName("masterSno")
    @Expose
    private String masterSno;
    @SerializedName("setId")
    @Expose
    private String setId;
    @SerializedName("locId")
    @Expose
    private String locId;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    /**
     * The XML travels as an ordinary JSON string. By default Gson escapes quotes and backslashes
     * in it, and also writes <, > and & as unicode escapes unless disableHtmlEscaping was set, so
     * the receiver gets the raw XML back only after JSON decoding.
     */
    @SerializedName("xmlData")
    @Expose
    private String xmlData;
    @SerializedName("media")
    @Expose
    private String media;
    @SerializedName("deliveryMode")
    @Expose
    private String deliveryMode;
    /**
     * isEnabled is a String rather than a boolean, so the exact text the caller sets is what goes
     * out.
     */
    @SerializedName("isEnabled")
    @Expose
    private String isEnabled;

    public String getMasterSno() {
        return masterSno;
    }

    public void setMasterSno(String masterSno) {
        this.masterSno = masterSno;
    }

    public String getSetId() {
        return setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getXmlData() {
        return xmlData;
    }

    public void setXmlData(String xmlData) {
        this.xmlData = xmlData;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }

}
