/*
 * Maps a reply with string fields keyed leg1 to leg4, mcaNo, point, pat and resultType; Gson fills
 * them by key and leaves any absent key null.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Keys here are lowercase, such as "leg1". Gson matches keys case-sensitively, so a reply using
 * "Leg1" would leave leg1 null in this class.
 */
public class RequirementPojo {
    @SerializedName("leg1")
    @Expose
    private String leg1;
    @SerializedName("mcaNo")
    @Expose
    private String mcaNo;
    @SerializedName("leg2")
    @Expose
    private String leg2;
    @SerializedName("leg3")
    @Expose
    private String leg3;
    @SerializedName("leg4")
    @Expose
    private String leg4;
    /**
     * point and pat are Strings even when they carry numeric-looking values, so sums or
     * comparisons need parsing first, with a null check before it.
     */
    @SerializedName("point")
    @Expose
    private String point;
    @SerializedName("pat")
    @Expose
    private String pat;
    @SerializedName("resultType")
    @Expose
    private String resultType;

    public String getMcaNo() {
        return mcaNo;
    }

    public void setMcaNo(String mcaNo) {
        this.mcaNo = mcaNo;
    }

    public String getPat() {
        return pat;
    }

    public void setPat(String pat) {
        this.pat = pat;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getLeg1() {
        return leg1;
    }

    public void setLeg1(String leg1) {
        this.leg1 = leg1;
    }

    public String getLeg2() {
        return leg2;
    }

    public void setLeg2(String leg2) {
        this.leg2 = leg2;
    }

    public String getLeg3() {
        return leg3;
    }

    public void setLeg3(String leg3) {
        this.leg3 = leg3;
    }

    public String getLeg4() {
        return leg4;
    }

    public void setLeg4(String leg4) {
        this.leg4 = leg4;
    }

    public String getResultType() {
        return resultType;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }
}
