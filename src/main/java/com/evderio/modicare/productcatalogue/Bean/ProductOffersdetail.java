/*
 * Maps one offer record from JSON through Gson, with each field bound to the key named in its
 * @SerializedName, and exposes plain getters and setters with no logic. Keys are matched by exact
 * spelling, so "freeProducts" must arrive in lower camel case while the other keys are
 * capitalised. Every field carries @Expose, so the mapping is the same whether or not Gson is set
 * to skip unexposed fields.
 */
package com.evderio.modicare.productcatalogue.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductOffersdetail {

    /**
     * Both lists start as null, and Gson leaves them null when the key is missing, so callers must
     * check before iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("FreeGroupProduct")
    @Expose
    private List<FreeGroupProduct> freeGroupProduct = null;
    /**
     * The flags use Boolean rather than boolean, so a missing key yields null, and testing
     * getIsFreeProduct() directly in an if unboxes it and throws NullPointerException on null.
     */
    @SerializedName("IsFreeProduct")
    @Expose
    private Boolean isFreeProduct;
    @SerializedName("IsFreeProductInStock")
    @Expose
    private Boolean isFreeProductInStock;
    @SerializedName("IsGroupProduct")
    @Expose
    private Boolean isGroupProduct;
    @SerializedName("OfferCode")
    @Expose
    private String offerCode;
    @SerializedName("OfferDescription")
    @Expose
    private String offerDescription;
    /**
     * offerId is an Integer for the same reason: a missing key means null, not zero.
     */
    @SerializedName("OfferId")
    @Expose
    private Integer offerId;
    @SerializedName("OfferName")
    @Expose
    private String offerName;
    @SerializedName("OffersTC")
    @Expose
    private String offersTC;
    @SerializedName("OffersType")
    @Expose
    private String offersType;
    @SerializedName("freeProducts")
    @Expose
    private List<FreeProduct> freeProducts = null;


    public List<FreeGroupProduct> getFreeGroupProduct() {
        return freeGroupProduct;
    }

    public void setFreeGroupProduct(List<FreeGroupProduct> freeGroupProduct) {
        this.freeGroupProduct = freeGroupProduct;
    }

    public Boolean getIsFreeProduct() {
        return isFreeProduct;
    }

    public void setIsFreeProduct(Boolean isFreeProduct) {
        this.isFreeProduct = isFreeProduct;
    }

    public Boolean getIsFreeProductInStock() {
        return isFreeProductInStock;
    }

    public void setIsFreeProductInStock(Boolean isFreeProductInStock) {
        this.isFreeProductInStock = isFreeProductInStock;
    }

    public Boolean getIsGroupProduct() {
        return isGroupProduct;
    }

    public void setIsGroupProduct(Boolean isGroupProduct) {
        this.isGroupProduct = isGroupProduct;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public void setOfferDescription(String offerDescription) {
        this.offerDescription = offerDescription;
    }

    public Integer getOfferId() {
        return offerId;
    }

    public void setOfferId(Integer offerId) {
        this.offerId = offerId;
    }

    public String getOfferName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public String getOffersTC() {
        return offersTC;
    }

    public void setOffersTC(String offersTC) {
        this.offersTC = offersTC;
    }

    public String getOffersType() {
        return offersType;
    }

    public void setOffersType(String offersType) {
        this.offersType = offersType;
    }

    public List<FreeProduct> getFreeProducts() {
        return freeProducts;
    }

    public void setFreeProducts(List<FreeProduct> freeProducts) {
        this.freeProducts = freeProducts;
    }

}
