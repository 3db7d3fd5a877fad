/*
 * Gson reads result as a Boolean, which stays null when the key is missing, so it has three
 * states.
 */
package com.evderio.modicare.myprofile.bean.pan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the PAN check: "result" is true when another member already has the PAN.
 */
public class PANExistsResult {

    @SerializedName("result")
    @Expose
    private Boolean result;

    public Boolean getResult() {
        return result;
    }
}
