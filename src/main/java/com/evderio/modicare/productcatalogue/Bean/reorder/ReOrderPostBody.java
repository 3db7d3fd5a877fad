/*
 * Request body filled only through setters and turned into JSON by Gson under "regid", "type",
 * "orderNo", "fromDate", "toDate", "billStatus" and "isHistorical". It has no getters, so its
 * values are seen only in that JSON.
 */
package com.evderio.modicare.productcatalogue.Bean.reorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReOrderPostBody {

    @SerializedName("regid")
    @Expose
    private String regid;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("orderNo")
    @Expose
    private String orderNo;
    /**
     * Both dates are plain strings, so they go out in whatever format the caller passes.
     */
    @SerializedName("fromDate")
    @Expose
    private String fromDate;
    @SerializedName("toDate")
    @Expose
    private String toDate;
    @SerializedName("billStatus")
    @Expose
    private String billStatus;
    /**
     * An Integer rather than an int, so it stays null until setIsHistorical is called.
     */
    @SerializedName("isHistorical")
    @Expose
    private Integer isHistorical;

    public void setRegid(String regid) {
        this.regid = regid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public void setIsHistorical(Integer isHistorical) {
        this.isHistorical = isHistorical;
    }
}
