/*
 * Element type of ApplyNewOfferPostBody's "OfferWithProducts" array. Gson writes each annotated
 * field under its exact key, so the wire names mix "MCANO", "OfferId", "FreeProductID" and
 * "offerSetId" as declared.
 */
package com.evderio.modicare.productcatalogue.Bean.newoffertype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewOfferWithProductsPojo {

    @SerializedName("MCANO")
    @Expose
    private String MCANO;
    @SerializedName("OfferId")
    @Expose
    private String OfferId;
    @SerializedName("FreeProductID")
    @Expose
    private String FreeProductID;
    /**
     * Because this is a primitive boolean, it is always sent, as false unless setIsGroupProduct
     * was called, while the String fields stay null until set.
     */
    @SerializedName("IsGroupProduct")
    @Expose
    private boolean IsGroupProduct;
    @SerializedName("GroupId")
    @Expose
    private String GroupId;
    @SerializedName("OfferType")
    @Expose
    private String OfferType;
    /**
     * This is the only key here that starts lowercase. Keep the annotation string exact, because
     * renaming the field does not change the serialized name.
     */
    @SerializedName("offerSetId")
    @Expose
    private String offerSetId;

    public String getMCANO() {
        return MCANO;
    }

    public void setMCANO(String MCANO) {
        this.MCANO = MCANO;
    }

    public String getOfferId() {
        return OfferId;
    }

    public void setOfferId(String offerId) {
        OfferId = offerId;
    }

    public String getFreeProductID() {
        return FreeProductID;
    }

    public void setFreeProductID(String freeProductID) {
        FreeProductID = freeProductID;
    }

    /**
     * The accessor is named getIsGroupProduct rather than isGroupProduct. Gson reads the field
     * directly, so the accessor name has no effect on the JSON key.
     */
    public boolean getIsGroupProduct() {
        return IsGroupProduct;
    }

    public void setIsGroupProduct(boolean IsGroupProduct) {
        this.IsGroupProduct = IsGroupProduct;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public String getOfferType() {
        return OfferType;
    }

    public void setOfferType(String offerType) {
        OfferType = offerType;
    }

    public String getOfferSetId() {
        return offerSetId;
    }

    public void setOfferSetId(String offerSetId) {
        this.offerSetId = offerSetId;
    }
}
