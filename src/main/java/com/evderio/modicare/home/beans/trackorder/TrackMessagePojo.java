/*
 * Holds one tracking message and its type, bound by Gson from the keys "Message" and "type"; the
 * message key is capitalised, the type key is not.
 */
package com.evderio.modicare.home.beans.trackorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackMessagePojo {
    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("type")
    @Expose
    private String type;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
