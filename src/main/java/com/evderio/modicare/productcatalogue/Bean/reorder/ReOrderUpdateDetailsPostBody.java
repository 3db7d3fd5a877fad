/*
 * Request body of five plain strings that Gson writes out under the keys named in each annotation.
 * The getters and setters only store and return values, with no checks, trimming or defaults, so
 * the caller must fill every field the server expects.
 */
package com.evderio.modicare.productcatalogue.Bean.reorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReOrderUpdateDetailsPostBody {

    /**
     * Gson leaves a null field out of its output unless the Gson instance was built with
     * serializeNulls, so an unset value sends no key at all rather than an empty one.
     */
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("initiatorMcano")
    @Expose
    private String initiatorMcano;
    /**
     * mcano and initiatorMcano are separate keys, and setting one never fills the other, so both
     * must be set when both are needed.
     */
    @SerializedName("mcano")
    @Expose
    private String mcano;
    @SerializedName("billType")
    @Expose
    private String billType;
    @SerializedName("msc")
    @Expose
    private String msc;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getInitiatorMcano() {
        return initiatorMcano;
    }

    public void setInitiatorMcano(String initiatorMcano) {
        this.initiatorMcano = initiatorMcano;
    }

    public String getMcano() {
        return mcano;
    }

    public void setMcano(String mcano) {
        this.mcano = mcano;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getMsc() {
        return msc;
    }

    public void setMsc(String msc) {
        this.msc = msc;
    }
}
