/*
 * Gson result with a success flag and a message; isSuccess is a primitive, so a response that
 * omits it reads as false.
 */
package com.evderio.modicare.home.beans.myshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopUpdateStatusPojo {
    @SerializedName("isSuccess")
    @Expose
    private boolean isSuccess;
    @SerializedName("msg")
    @Expose
    private String msg;

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }
}
