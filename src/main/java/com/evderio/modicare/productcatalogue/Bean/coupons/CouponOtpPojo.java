/*
 * Response holder for three strings read from the capitalised JSON keys Out_Result, Email and
 * MsgBody.
 */
package com.evderio.modicare.productcatalogue.Bean.coupons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponOtpPojo {
    /**
     * Kept as raw text; no result code is parsed or checked here.
     */
    @SerializedName("Out_Result")
    @Expose
    private String outResult;

    @SerializedName("Email")
    @Expose
    private String eMail;

    @SerializedName("MsgBody")
    @Expose
    private String msgBody;

    public String getOutResult() {
        return outResult;
    }

    public void setOutResult(String outResult) {
        this.outResult = outResult;
    }

    /**
     * The accessor names follow the field eMail, so they are spelled geteMail and seteMail.
     */
    public String geteMail() {
        return eMail;
    }

    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }
}
