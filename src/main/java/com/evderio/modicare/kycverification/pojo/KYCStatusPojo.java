/*
 * One entry of KYCStatusResult, read-only once Gson fills it. All five values, including status
 * and addressStatus, are Strings, so any status check is a text comparison. A key missing from the
 * JSON leaves its getter returning null.
 */
package com.evderio.modicare.kycverification.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KYCStatusPojo {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("mcaNo")
    @Expose
    private String mcaNo;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("addressStatus")
    @Expose
    private String addressStatus;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getMcaNo() {
        return mcaNo;
    }

    public String getName() {
        return name;
    }

    public String getAddressStatus() {
        return addressStatus;
    }
}
