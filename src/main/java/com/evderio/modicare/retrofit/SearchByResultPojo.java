/*
 * Holds one element of the search result list as strings. Gson fills it by matching snake_case or
 * lowercase keys to these fields, and leaves null any key absent from the element.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchByResultPojo {
    /**
     * Keys with underscores, such as "dist_code", reach camel-case fields like distCode only
     * through the annotation, since Gson by default uses the field name as the key.
     */
    @SerializedName("dist_code")
    @Expose
    private String distCode;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("leg")
    @Expose
    private String leg;
    /**
     * paidTitle and paidT, like validTitle and validT, come from separate keys. Neither of a pair
     * is derived from the other here, so they can disagree or one can be null.
     */
    @SerializedName("paidTitle")
    @Expose
    private String paidTitle;
    @SerializedName("paidT")
    @Expose
    private String paidT;
    @SerializedName("validTitle")
    @Expose
    private String validTitle;
    @SerializedName("validT")
    @Expose
    private String validT;
    @SerializedName("title_name")
    @Expose
    private String titleName;
    @SerializedName("position")
    @Expose
    private String position;
    /**
     * pgpv here reads the lowercase key "pgpv", while RowReport reads "PGPV", so a value under one
     * spelling is not picked up by the other class.
     */
    @SerializedName("pgpv")
    @Expose
    private String pgpv;
    @SerializedName("level")
    @Expose
    private String level;
    @SerializedName("up_line")
    @Expose
    private String upLine;
    @SerializedName("nqd")
    @Expose
    private String nqd;
    /**
     * "dist_gpv_m" fills distGpvM. Like every field here it stays text, so a numeric reading needs
     * a null check and parsing first.
     */
    @SerializedName("dist_gpv_m")
    @Expose
    private String distGpvM;

    public String getDistCode() {
        return distCode;
    }

    public void setDistCode(String distCode) {
        this.distCode = distCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLeg() {
        return leg;
    }

    public void setLeg(String leg) {
        this.leg = leg;
    }

    public String getPaidTitle() {
        return paidTitle;
    }

    public void setPaidTitle(String paidTitle) {
        this.paidTitle = paidTitle;
    }

    public String getPaidT() {
        return paidT;
    }

    public void setPaidT(String paidT) {
        this.paidT = paidT;
    }

    public String getValidTitle() {
        return validTitle;
    }

    public void setValidTitle(String validTitle) {
        this.validTitle = validTitle;
    }

    public String getValidT() {
        return validT;
    }

    public void setValidT(String validT) {
        this.validT = validT;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPgpv() {
        return pgpv;
    }

    public void setPgpv(String pgpv) {
        this.pgpv = pgpv;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUpLine() {
        return upLine;
    }

    public void setUpLine(String upLine) {
        this.upLine = upLine;
    }

    public String getNqd() {
        return nqd;
    }

    public void setNqd(String nqd) {
        this.nqd = nqd;
    }

    public String getDistGpvM() {
        return distGpvM;
    }

    public void setDistGpvM(String distGpvM) {
        this.distGpvM = distGpvM;
    }
}
