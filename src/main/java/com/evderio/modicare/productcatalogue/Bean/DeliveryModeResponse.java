/*
 * Gson target for one delivery mode in the list under result.response. Each field maps to the JSON
 * key in its @SerializedName. Every flag and number, such as isActive, isAndroid, isDp, position
 * and allowedWeight, is typed as String, so callers read it by comparing text or by parsing. No
 * field has a default besides null, and no accessor checks or converts anything. A missing key
 * therefore shows up as null at the caller.
 */
package com.evderio.modicare.productcatalogue.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeliveryModeResponse {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("deliveryModeText")
    @Expose
    private String deliveryModeText;
    /**
     * api and params are plain values here; nothing in this class calls or combines them.
     */
    @SerializedName("api")
    @Expose
    private String api;
    /**
     * Starts null, and stays null when the JSON has no "params" key, so callers should check
     * before iterating.
     */
    @SerializedName("params")
    @Expose
    private List<String> params = null;
    /**
     * String, so ordering modes by this value needs a numeric parse; comparing the text puts "10"
     * before "9".
     */
    @SerializedName("position")
    @Expose
    private String position;
    /**
     * Text value; a caller weighing an order against it must parse it first.
     */
    @SerializedName("allowedWeight")
    @Expose
    private String allowedWeight;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The platform flags isIos and isAndroid are separate Strings, and this class applies neither
     * one to filter modes.
     */
    @SerializedName("isIos")
    @Expose
    private String isIos;
    @SerializedName("isAndroid")
    @Expose
    private String isAndroid;
    @SerializedName("isActive")
    @Expose
    private String isActive;
    /**
     * tncHeader and tncContent are only meaningful to callers that read this flag first; this
     * class does not link them.
     */
    @SerializedName("isTncApplied")
    @Expose
    private String isTncApplied;
    @SerializedName("tncHeader")
    @Expose
    private String tncHeader;
    @SerializedName("tncContent")
    @Expose
    private String tncContent;
    @SerializedName("isDp")
    @Expose
    private String isDp;

    /**
     * Declared after the other fields, but JSON mapping is by key, not by position.
     */
    @SerializedName("apiDeliveryText")
    @Expose
    private String apiDeliveryText;

    public String getIsDp() {
        return isDp;
    }

    public void setIsDp(String isDp) {
        this.isDp = isDp;
    }

    public String getApiDeliveryText() {
        return apiDeliveryText;
    }

    public void setApiDeliveryText(String apiDeliveryText) {
        this.apiDeliveryText = apiDeliveryText;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeliveryModeText() {
        return deliveryModeText;
    }

    public void setDeliveryModeText(String deliveryModeText) {
        this.deliveryModeText = deliveryModeText;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public List<String> getParams() {
        return params;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getAllowedWeight() {
        return allowedWeight;
    }

    public void setAllowedWeight(String allowedWeight) {
        this.allowedWeight = allowedWeight;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIsIos() {
        return isIos;
    }

    public void setIsIos(String isIos) {
        this.isIos = isIos;
    }

    public String getIsAndroid() {
        return isAndroid;
    }

    public void setIsAndroid(String isAndroid) {
        this.isAndroid = isAndroid;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getIsTncApplied() {
        return isTncApplied;
    }

    public void setIsTncApplied(String isTncApplied) {
        this.isTncApplied = isTncApplied;
    }

    public String getTncHeader() {
        return tncHeader;
    }

    public void setTncHeader(String tncHeader) {
        this.tncHeader = tncHeader;
    }

    public String getTncContent() {
        return tncContent;
    }

    public void setTncContent(String tncContent) {
        this.tncContent = tncContent;
    }
}
