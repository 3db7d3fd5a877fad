/*
 * Gson model of a reply with a single "msg" string, null when absent.
 */
package com.evderio.modicare.productcatalogue.Bean.repurchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultMessagePojo {

    @SerializedName("msg")
    @Expose
    private String msg;

    public String getMsg() {
        return msg;
    }
}
