/*
 * Holds one monthly plan record as Gson maps it from JSON, with each field filled by reflection
 * from the key named in its @SerializedName; the getters and setters only read and write those
 * fields, with no conversion. Every value is kept as a String, the counts and completion flags
 * included, so any comparison or arithmetic needs parsing by the caller. A key missing from the
 * JSON leaves its field null. Target values, achieved values and isCompleted flags come in
 * parallel groups keyed point and leg1 to leg4.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MonthPlanPojo {
    @SerializedName("mcaNo")
    @Expose
    private String mcaNo;
    /**
     * point and leg1 to leg4 form the first of three parallel groups; the achieved and isCompleted
     * fields use the same suffixes, so adding a member to one group means adding a matching field
     * to each group.
     */
    @SerializedName("point")
    @Expose
    private String point;
    @SerializedName("leg1")
    @Expose
    private String leg1;
    @SerializedName("leg2")
    @Expose
    private String leg2;
    @SerializedName("leg3")
    @Expose
    private String leg3;
    @SerializedName("leg4")
    @Expose
    private String leg4;
    @SerializedName("achievedTitleTillDate")
    @Expose
    private String achievedTitleTillDate;
    @SerializedName("achievedPoint")
    @Expose
    private String achievedPoint;
    @SerializedName("achievedLeg1")
    @Expose
    private String achievedLeg1;
    @SerializedName("achievedLeg2")
    @Expose
    private String achievedLeg2;
    @SerializedName("achievedLeg3")
    @Expose
    private String achievedLeg3;
    @SerializedName("achievedLeg4")
    @Expose
    private String achievedLeg4;
    /**
     * The completion flags are Strings, not booleans, so a JSON true arrives as the text "true",
     * and checks must compare text rather than test a boolean.
     */
    @SerializedName("isCompletedPoint")
    @Expose
    private String isCompletedPoint;
    @SerializedName("isCompletedLeg1")
    @Expose
    private String isCompletedLeg1;
    @SerializedName("isCompletedLeg2")
    @Expose
    private String isCompletedLeg2;
    @SerializedName("isCompletedLeg3")
    @Expose
    private String isCompletedLeg3;
    @SerializedName("isCompletedLeg4")
    @Expose
    private String isCompletedLeg4;

    /**
     * Getters return the stored reference as is, so they return null for any key absent from the
     * response.
     */
    public String getMcaNo() {
        return mcaNo;
    }

    public void setMcaNo(String mcaNo) {
        this.mcaNo = mcaNo;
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

    public String getAchievedTitleTillDate() {
        return achievedTitleTillDate;
    }

    public void setAchievedTitleTillDate(String achievedTitleTillDate) {
        this.achievedTitleTillDate = achievedTitleTillDate;
    }

    public String getAchievedPoint() {
        return achievedPoint;
    }

    public void setAchievedPoint(String achievedPoint) {
        this.achievedPoint = achievedPoint;
    }

    public String getAchievedLeg1() {
        return achievedLeg1;
    }

    public void setAchievedLeg1(String achievedLeg1) {
        this.achievedLeg1 = achievedLeg1;
    }

    public String getAchievedLeg2() {
        return achievedLeg2;
    }

    public void setAchievedLeg2(String achievedLeg2) {
        this.achievedLeg2 = achievedLeg2;
    }

    public String getAchievedLeg3() {
        return achievedLeg3;
    }

    public void setAchievedLeg3(String achievedLeg3) {
        this.achievedLeg3 = achievedLeg3;
    }

    public String getAchievedLeg4() {
        return achievedLeg4;
    }

    public void setAchievedLeg4(String achievedLeg4) {
        this.achievedLeg4 = achievedLeg4;
    }

    public String getIsCompletedPoint() {
        return isCompletedPoint;
    }

    public void setIsCompletedPoint(String isCompletedPoint) {
        this.isCompletedPoint = isCompletedPoint;
    }

    public String getIsCompletedLeg1() {
        return isCompletedLeg1;
    }

    public void setIsCompletedLeg1(String isCompletedLeg1) {
        this.isCompletedLeg1 = isCompletedLeg1;
    }

    public String getIsCompletedLeg2() {
        return isCompletedLeg2;
    }

    public void setIsCompletedLeg2(String isCompletedLeg2) {
        this.isCompletedLeg2 = isCompletedLeg2;
    }

    public String getIsCompletedLeg3() {
        return isCompletedLeg3;
    }

    public void setIsCompletedLeg3(String isCompletedLeg3) {
        this.isCompletedLeg3 = isCompletedLeg3;
    }

    public String getIsCompletedLeg4() {
        return isCompletedLeg4;
    }

    public void setIsCompletedLeg4(String isCompletedLeg4) {
        this.isCompletedLeg4 = isCompletedLeg4;
    }
}
