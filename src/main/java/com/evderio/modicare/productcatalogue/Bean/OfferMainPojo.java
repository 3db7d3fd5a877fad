/*
 * Maps a response envelope through Gson. The error flag, exception object, consultant type, MCANO,
 * name and the list of ProductOffersdetail entries each come from the JSON key named in its
 * @SerializedName. The accessors only store and return these values.
 */
package com.evderio.modicare.productcatalogue.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferMainPojo {

    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives, such as a map for an
     * object or a Double for a number; check its type before casting.
     */
    @SerializedName("ConsultantType")
    @Expose
    private Object consultantType;
    @SerializedName("ExceptionObject")
    @Expose
    private Object exceptionObject;
    /**
     * Boxed Boolean that stays null when the key is absent, so unboxing it in a condition throws
     * NullPointerException; Boolean.TRUE.equals(getIsError()) avoids that.
     */
    @SerializedName("IsError")
    @Expose
    private Boolean isError;
    @SerializedName("MCANO")
    @Expose
    private String mCANO;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Null until set or read from JSON, so check it before iterating.
     */
    @SerializedName("productOffersdetail")
    @Expose
    private List<ProductOffersdetail> productOffersdetail = null;

    public Object getConsultantType() {
        return consultantType;
    }

    public void setConsultantType(Object consultantType) {
        this.consultantType = consultantType;
    }

    public Object getExceptionObject() {
        return exceptionObject;
    }

    public void setExceptionObject(Object exceptionObject) {
        this.exceptionObject = exceptionObject;
    }

    public Boolean getIsError() {
        return isError;
    }

    public void setIsError(Boolean isError) {
        this.isError = isError;
    }

    public String getMCANO() {
        return mCANO;
    }

    public void setMCANO(String mCANO) {
        this.mCANO = mCANO;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProductOffersdetail> getProductOffersdetail() {
        return productOffersdetail;
    }

    public void setProductOffersdetail(List<ProductOffersdetail> productOffersdetail) {
        this.productOffersdetail = productOffersdetail;
    }

}
