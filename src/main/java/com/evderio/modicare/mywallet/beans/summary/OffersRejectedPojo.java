/*
 * One rejected offer row with order number, bill date and offer details, read through getters
 * only. @Exclude is the Firebase database annotation and does not affect Gson, which still maps
 * the capitalised keys.
 */
package com.evderio.modicare.mywallet.beans.summary;

import com.google.firebase.database.Exclude;
import com.google.gson.annotations.SerializedName;

public class OffersRejectedPojo {
    @SerializedName("OrderNo")
    @Exclude
    private String orderNo;
    @SerializedName("BillDate")
    @Exclude
    private String billDate;
    @SerializedName("OfferDetails")
    @Exclude
    private String offerDetails;

    public String getOrderNo() {
        return orderNo;
    }

    public String getBillDate() {
        return billDate;
    }

    public String getOfferDetails() {
        return offerDetails;
    }
}
