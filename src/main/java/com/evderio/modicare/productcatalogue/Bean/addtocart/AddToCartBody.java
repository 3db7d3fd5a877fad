/*
 * Carries the fields of an add-to-cart request as Strings, each marked for Gson so it can be
 * turned into JSON under a fixed key name. Values are only stored and returned; no field is
 * checked or derived. With Gson's default settings, a field left null is omitted from the JSON
 * rather than sent as null.
 */
package com.evderio.modicare.productcatalogue.Bean.addtocart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddToCartBody {
    @Expose
    @SerializedName("ProductId") private String ProductId;
    @Expose
    @SerializedName("Quantity") private String Quantity;
    @Expose
    @SerializedName("SessionId") private String SessionId;
    @Expose
    @SerializedName("IpAddress") private String IpAddress;
    @Expose
    @SerializedName("McaNumber") private String McaNumber;
    @Expose
    @SerializedName("Type") private String Type;
    @Expose
    @SerializedName("SysId") private String SysId;
    @Expose
    @SerializedName("BillType") private String BillType;
    @Expose
    @SerializedName("DownLineMcaNumber") private String DownLineMcaNumber;
    @Expose
    @SerializedName("MscId") private String MscId;
    @Expose
    @SerializedName("DpCode") private String DpCode;
    /**
     * This key starts with a lowercase letter, unlike the others; keys are case-sensitive, so it
     * is sent exactly as addedFrom.
     */
    @Expose
    @SerializedName("addedFrom") private String addedFrom;

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String ProductId) {
        this.ProductId = ProductId;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String Quantity) {
        this.Quantity = Quantity;
    }

    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String SessionId) {
        this.SessionId = SessionId;
    }

    public String getIpAddress() {
        return IpAddress;
    }

    public void setIpAddress(String IpAddress) {
        this.IpAddress = IpAddress;
    }

    public String getMcaNumber() {
        return McaNumber;
    }

    public void setMcaNumber(String McaNumber) {
        this.McaNumber = McaNumber;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getSysId() {
        return SysId;
    }

    public void setSysId(String SysId) {
        this.SysId = SysId;
    }

    public String getBillType() {
        return BillType;
    }

    public void setBillType(String BillType) {
        this.BillType = BillType;
    }

    public String getDownLineMcaNumber() {
        return DownLineMcaNumber;
    }

    public void setDownLineMcaNumber(String DownLineMcaNumber) {
        this.DownLineMcaNumber = DownLineMcaNumber;
    }

    public String getMscId() {
        return MscId;
    }

    public void setMscId(String MscId) {
        this.MscId = MscId;
    }

    public String getDpCode() {
        return DpCode;
    }

    /**
     * Assigns without this because the parameter's lowercase first letter keeps it from shadowing
     * DpCode; the other setters need this since their parameters share the field's exact name.
     */
    public void setDpCode(String dpCode) {
        DpCode = dpCode;
    }

    public String getAddedFrom() {
        return addedFrom;
    }

    public void setAddedFrom(String addedFrom) {
        this.addedFrom = addedFrom;
    }
}
