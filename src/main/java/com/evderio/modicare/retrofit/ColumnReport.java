/*
 * Holds one row of a report as Gson reads it from a JSON object. Each @SerializedName key fills
 * the private field below it, and public getters and setters give the rest of the app plain
 * access. Every field is a String, so values are kept as the exact text sent, and any sum,
 * comparison or date handling happens wherever the row is used. A key that is missing or null in
 * the JSON leaves its field null, so callers should check before parsing.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has no declared constructor, so Gson builds instances through the implicit no-argument one and
 * then writes fields directly by reflection; the setters are not part of that path.
 */
public class ColumnReport {
    /**
     * Gson matches keys case-sensitively, so only "Leg" fills this field; the four numbered keys
     * that follow are separate fields, and none is derived from another.
     */
    @SerializedName("Leg")
    @Expose
    private String leg;

    @SerializedName("Leg1")
    @Expose
    private String leg1;

    @SerializedName("Leg2")
    @Expose
    private String leg2;

    @SerializedName("Leg3")
    @Expose
    private String leg3;

    @SerializedName("Leg4")
    @Expose
    private String leg4;

    /**
     * Getters hand back the stored text unchanged, for example a JSON value of 1200 comes back as
     * "1200", and return null when the key was not sent.
     */
    public String getLeg() {
        return leg;
    }

    /**
     * Setters only replace the field; nothing here checks format, so a value set by hand is
     * serialized back under the same key exactly as given.
     */
    public void setLeg(String leg) {
        this.leg = leg;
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

    /**
     * Fields and accessors are interleaved rather than grouped; Gson maps by each field's
     * annotation, so where a field is declared has no effect on which key fills it.
     */
    @SerializedName("Spill")
    @Expose
    private String spill;

    /**
     * QualifyingPPV and ShortByPPV arrive as separate values; this class does not compute one from
     * the other, so the server's figures are shown as sent.
     */
    @SerializedName("QualifyingPPV")
    @Expose
    private String qualifyingPPV;

    @SerializedName("ShortByPPV")
    @Expose
    private String shortByPPV;

    @SerializedName("PGPV")
    @Expose
    private String pgpv;

    @SerializedName("PGBV")
    @Expose
    private String pgbv;

    @SerializedName("PlacementHolder")
    @Expose
    private String placementHolder;

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("ActualSponsor")
    @Expose
    private String actualSponsor;

    @SerializedName("KYC")
    @Expose
    private String kyc;

    @SerializedName("PPV")
    @Expose
    private String ppv;

    @SerializedName("PBV")
    @Expose
    private String pbv;

    @SerializedName("GPV")
    @Expose
    private String gpv;

    @SerializedName("GBV")
    @Expose
    private String gbv;

    /**
     * The key text, including its spelling, must match the server's JSON exactly; changing it here
     * alone would leave the field null.
     */
    @SerializedName("PerformaceBonuspercent")
    @Expose
    private String performaceBonuspercent;

    @SerializedName("PerformaceBonus")
    @Expose
    private String performaceBonus;

    @SerializedName("MagicBonus")
    @Expose
    private String magicBonus;

    /**
     * "NationaTourPoint" is the key as sent, and the getter and setter keep the same spelling, so
     * callers refer to it by that name.
     */
    @SerializedName("NationaTourPoint")
    @Expose
    private String nationaTourPoint;

    @SerializedName("LeadershipBonus")
    @Expose
    private String leadershipBonus;

    @SerializedName("RoyalClubBonus")
    @Expose
    private String royalClubBonus;

    @SerializedName("EliteClubBonus")
    @Expose
    private String eliteClubBonus;

    /**
     * The field starts with a lowercase m followed by capitals, so its accessors are getMCANo and
     * setMCANo rather than the usual capitalization of the field name.
     */
    @SerializedName("MCANo")
    @Expose
    private String mCANo;

    /**
     * From here on several keys are lowerCamelCase ("validTitle", "paidTitle", "level",
     * "enrollDate", "mobile", "state", "city", "resultType") while the rest start with a capital,
     * so each new key must be copied exactly from the JSON.
     */
    @SerializedName("validTitle")
    @Expose
    private String validTitle;

    @SerializedName("paidTitle")
    @Expose
    private String paidTitle;

    public String getMCANo() {
        return mCANo;
    }

    public void setMCANo(String mCANo) {
        this.mCANo = mCANo;
    }



    @SerializedName("level")
    @Expose
    private String level;

    /**
     * Kept as a String, so the date format is whatever the server sends; nothing in this class
     * parses or validates it.
     */
    @SerializedName("enrollDate")
    @Expose
    private String enrollDate;

    /**
     * Stored as text, which keeps any leading zeros or plus sign that a numeric type would drop.
     */
    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("IGV")
    @Expose
    private String igv;

    /**
     * NextSlab is stored independently of IGV; this class holds both values but does not relate
     * them.
     */
    @SerializedName("NextSlab")
    @Expose
    private String nextSlab;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("DirectorBonus")
    @Expose
    private String directorBonus;

    @SerializedName("BikeBonus")
    @Expose
    private String bikeBonus;

    @SerializedName("WorldTourBonus")
    @Expose
    private String worldTourBonus;

    @SerializedName("CarBonus")
    @Expose
    private String carBonus;

    @SerializedName("HouseBonus")
    @Expose
    private String houseBonus;

    /**
     * resultType is carried in the same object as the figures; this class gives it no special
     * handling and does not restrict its values.
     */
    @SerializedName("resultType")
    @Expose
    private String resultType;

    /**
     * GrossBonus is read as its own key and is not summed here from the individual bonus fields;
     * the class reports whatever total the server sends.
     */
    @SerializedName("GrossBonus")
    @Expose
    private String grossBonus;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getNextSlab() {
        return nextSlab;
    }

    public void setNextSlab(String nextSlab) {
        this.nextSlab = nextSlab;
    }

    public String getIgv() {
        return igv;
    }

    public void setIgv(String igv) {
        this.igv = igv;
    }

    public String getEnrollDate() {
        return enrollDate;
    }

    public void setEnrollDate(String enrollDate) {
        this.enrollDate = enrollDate;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPlacementHolder() {
        return placementHolder;
    }

    public void setPlacementHolder(String placementHolder) {
        this.placementHolder = placementHolder;
    }

    public String getActualSponsor() {
        return actualSponsor;
    }

    public void setActualSponsor(String actualSponsor) {
        this.actualSponsor = actualSponsor;
    }

    public String getSpill() {
        return spill;
    }

    public void setSpill(String spill) {
        this.spill = spill;
    }


    public String getPaidTitle() {
        return paidTitle;
    }

    public void setPaidTitle(String paidTitle) {
        this.paidTitle = paidTitle;
    }

    public String getValidTitle() {
        return validTitle;
    }

    public void setValidTitle(String validTitle) {
        this.validTitle = validTitle;
    }

    public String getKyc() {
        return kyc;
    }

    public void setKyc(String kyc) {
        this.kyc = kyc;
    }

    public String getQualifyingPPV() {
        return qualifyingPPV;
    }

    public void setQualifyingPPV(String qualifyingPPV) {
        this.qualifyingPPV = qualifyingPPV;
    }

    public String getShortByPPV() {
        return shortByPPV;
    }

    public void setShortByPPV(String shortByPPV) {
        this.shortByPPV = shortByPPV;
    }

    public String getPpv() {
        return ppv;
    }

    public void setPpv(String ppv) {
        this.ppv = ppv;
    }

    public String getPbv() {
        return pbv;
    }

    public void setPbv(String pbv) {
        this.pbv = pbv;
    }

    public String getGpv() {
        return gpv;
    }

    public void setGpv(String gpv) {
        this.gpv = gpv;
    }

    public String getGbv() {
        return gbv;
    }

    public void setGbv(String gbv) {
        this.gbv = gbv;
    }

    public String getPgpv() {
        return pgpv;
    }

    public void setPgpv(String pgpv) {
        this.pgpv = pgpv;
    }

    public String getPgbv() {
        return pgbv;
    }

    public void setPgbv(String pgbv) {
        this.pgbv = pgbv;
    }

    public String getPerformaceBonuspercent() {
        return performaceBonuspercent;
    }

    public void setPerformaceBonuspercent(String performaceBonuspercent) {
        this.performaceBonuspercent = performaceBonuspercent;
    }

    public String getPerformaceBonus() {
        return performaceBonus;
    }

    public void setPerformaceBonus(String performaceBonus) {
        this.performaceBonus = performaceBonus;
    }

    public String getMagicBonus() {
        return magicBonus;
    }

    public void setMagicBonus(String magicBonus) {
        this.magicBonus = magicBonus;
    }

    public String getDirectorBonus() {
        return directorBonus;
    }

    public void setDirectorBonus(String directorBonus) {
        this.directorBonus = directorBonus;
    }

    public String getBikeBonus() {
        return bikeBonus;
    }

    public void setBikeBonus(String bikeBonus) {
        this.bikeBonus = bikeBonus;
    }

    public String getNationaTourPoint() {
        return nationaTourPoint;
    }

    public void setNationaTourPoint(String nationaTourPoint) {
        this.nationaTourPoint = nationaTourPoint;
    }

    public String getLeadershipBonus() {
        return leadershipBonus;
    }

    public void setLeadershipBonus(String leadershipBonus) {
        this.leadershipBonus = leadershipBonus;
    }

    public String getWorldTourBonus() {
        return worldTourBonus;
    }

    public void setWorldTourBonus(String worldTourBonus) {
        this.worldTourBonus = worldTourBonus;
    }

    public String getCarBonus() {
        return carBonus;
    }

    public void setCarBonus(String carBonus) {
        this.carBonus = carBonus;
    }

    public String getHouseBonus() {
        return houseBonus;
    }

    public void setHouseBonus(String houseBonus) {
        this.houseBonus = houseBonus;
    }

    public String getRoyalClubBonus() {
        return royalClubBonus;
    }

    public void setRoyalClubBonus(String royalClubBonus) {
        this.royalClubBonus = royalClubBonus;
    }

    public String getEliteClubBonus() {
        return eliteClubBonus;
    }

    public void setEliteClubBonus(String eliteClubBonus) {
        this.eliteClubBonus = eliteClubBonus;
    }

    public String getGrossBonus() {
        return grossBonus;
    }

    public void setGrossBonus(String grossBonus) {
        this.grossBonus = grossBonus;
    }

    /**
     * Like every getter here, this returns null when the key was absent, so comparing as
     * "value".equals(getResultType()) avoids a null dereference.
     */
    public String getResultType() {
        return resultType;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

}
