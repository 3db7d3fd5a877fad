/*
 * Request body of seven String fields for a notify-me request, serialized by Gson under its
 * camel-case annotated keys. It carries "mcaNo", "mcaName" and "mcaEmail", a product given by both
 * "productCode" and "productId", and a location given by both "locCode" and "locId".
 */
package com.evderio.modicare.productcatalogue.Bean.notifyme;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotifyMeBody {

    @SerializedName("mcaNo")
    @Expose
    private String mcaNo;
    @SerializedName("mcaName")
    @Expose
    private String mcaName;
    @SerializedName("mcaEmail")
    @Expose
    private String mcaEmail;
    /**
     * Product and location are each sent as both a code and an id. Nothing here checks that a pair
     * agrees or that either value is set, and unset values stay null.
     */
    @SerializedName("productCode")
    @Expose
    private String productCode;
    @SerializedName("productId")
    @Expose
    private String productId;
    @SerializedName("locCode")
    @Expose
    private String locCode;
    @SerializedName("locId")
    @Expose
    private String locId;

    public String getMcaNo() {
        return mcaNo;
    }

    public void setMcaNo(String mcaNo) {
        this.mcaNo = mcaNo;
    }

    public String getMcaName() {
        return mcaName;
    }

    public void setMcaName(String mcaName) {
        this.mcaName = mcaName;
    }

    public String getMcaEmail() {
        return mcaEmail;
    }

    public void setMcaEmail(String mcaEmail) {
        this.mcaEmail = mcaEmail;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getLocCode() {
        return locCode;
    }

    public void setLocCode(String locCode) {
        this.locCode = locCode;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

}
