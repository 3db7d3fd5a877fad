/*
 * Groups two OfferProductDetail and two OfferProductSchema references as separate offer and
 * offer-provided pairs. The accessors store and return the references directly, so changes made
 * through a returned object also show in this bean.
 */
package com.evderio.modicare.productcatalogue.Bean;

public class OfferProductBean {

    private OfferProductDetail mOfferProductDetails;

    private OfferProductSchema mOfferProductSchema;

    /**
     * The provided pair is independent of the first pair. Setting one detail never fills its
     * matching schema, so a caller must set each of the four fields it needs.
     */
    private OfferProductDetail mOfferProvidedProductDetails;

    private OfferProductSchema mOfferProvidedProductSchema;


    public OfferProductDetail getmOfferProductDetails() {
        return mOfferProductDetails;
    }

    public void setmOfferProductDetails(OfferProductDetail mOfferProductDetails) {
        this.mOfferProductDetails = mOfferProductDetails;
    }

    public OfferProductSchema getmOfferProductSchema() {
        return mOfferProductSchema;
    }

    public void setmOfferProductSchema(OfferProductSchema mOfferProductSchema) {
        this.mOfferProductSchema = mOfferProductSchema;
    }

    public OfferProductDetail getmOfferProvidedProductDetails() {
        return mOfferProvidedProductDetails;
    }

    public void setmOfferProvidedProductDetails(OfferProductDetail mOfferProvidedProductDetails) {
        this.mOfferProvidedProductDetails = mOfferProvidedProductDetails;
    }

    public OfferProductSchema getmOfferProvidedProductSchema() {
        return mOfferProvidedProductSchema;
    }

    public void setmOfferProvidedProductSchema(OfferProductSchema mOfferProvidedProductSchema) {
        this.mOfferProvidedProductSchema = mOfferProvidedProductSchema;
    }
}
