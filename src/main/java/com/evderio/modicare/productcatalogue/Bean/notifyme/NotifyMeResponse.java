/*
 * Gson model of a reply carrying one "msg" string, null when the key is absent.
 */
package com.evderio.modicare.productcatalogue.Bean.notifyme;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotifyMeResponse {

    @SerializedName("msg")
    @Expose
    private String msg;

    public String getMsg() {
        return msg;
    }
}
