/*
 * Holds one report row as strings that Gson fills by matching the keys in each @SerializedName to
 * these fields. Gson sets the fields directly by reflection through the implicit no-argument
 * constructor, so the setters do not run while parsing. Any key missing from a row leaves its
 * field null. The leg, bonus, title and member fields all share this one flat shape. The accessors
 * only pass the stored strings in and out, without conversion.
 */
package com.evderio.modicare.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Matching is case-sensitive. This class reads "Leg1" and "MCANo", while RequirementPojo reads
 * "leg1" and "mcaNo", so the same reply does not fill both classes alike.
 */
public class RowReport {
    @SerializedName("level")
    @Expose
    private String level;
    /**
     * "Leg" and "Leg1" to "Leg4" are separate keys. leg holds whatever the single "Leg" key
     * carries and is not derived from the four numbered ones.
     */
    @SerializedName("Leg")
    @Expose
    private String leg;
    @SerializedName("resultType")
    @Expose
    private String resultType;
    @SerializedName("validTitle")
    @Expose
    private String validTitle;
    /**
     * Field names are lower camel case while the keys keep the server's capitals, so key
     * "BikeBonus" fills bikeBonus. Renaming the field is harmless, but editing the key string
     * breaks the mapping.
     */
    @SerializedName("BikeBonus")
    @Expose
    private String bikeBonus;
    @SerializedName("paidTitle")
    @Expose
    private String paidTitle;
    @SerializedName("Leg3")
    @Expose
    private String leg3;
    @SerializedName("Leg1")
    @Expose
    private String leg1;
    @SerializedName("Leg2")
    @Expose
    private String leg2;
    @SerializedName("Leg4")
    @Expose
    private String leg4;
    /**
     * Each bonus arrives as text, so totals must be computed by parsing. For example, adding "100"
     * and "50" with + gives "10050", not 150.
     */
    @SerializedName("GrossBonus")
    @Expose
    private String grossBonus;
    @SerializedName("EliteClubBonus")
    @Expose
    private String eliteClubBonus;
    @SerializedName("RoyalClubBonus")
    @Expose
    private String royalClubBonus;
    @SerializedName("HouseBonus")
    @Expose
    private String houseBonus;
    @SerializedName("CarBonus")
    @Expose
    private String carBonus;
    @SerializedName("WorldTourBonus")
    @Expose
    private String worldTourBonus;
    @SerializedName("LeadershipBonus")
    @Expose
    private String leadershipBonus;
    /**
     * The key must stay exactly "NationaTourPoint", since Gson compares the key text character by
     * character with the reply.
     */
    @SerializedName("NationaTourPoint")
    @Expose
    private String nationaTourPoint;
    @SerializedName("DirectorBonus")
    @Expose
    private String directorBonus;
    @SerializedName("MagicBonus")
    @Expose
    private String magicBonus;
    /**
     * Like the key above, "PerformaceBonus" is matched exactly as written.
     */
    @SerializedName("PerformaceBonus")
    @Expose
    private String performaceBonus;
    /**
     * The key "PerformaceBonus%" contains a percent sign, which no Java identifier can hold, so
     * this annotation is the only way the field gets its value.
     */
    @SerializedName("PerformaceBonus%")
    @Expose
    private String performaceBonuspercent;
    /**
     * The keys PGBV, PGPV, GBV, GPV, PBV and PPV map one-to-one to lowercase fields of the same
     * letters, and like the rest they are stored as strings.
     */
    @SerializedName("PGBV")
    @Expose
    private String pgbv;
    @SerializedName("PGPV")
    @Expose
    private String pgpv;
    @SerializedName("GBV")
    @Expose
    private String gbv;
    @SerializedName("GPV")
    @Expose
    private String gpv;
    @SerializedName("PBV")
    @Expose
    private String pbv;
    @SerializedName("PPV")
    @Expose
    private String ppv;
    /**
     * ShortByPPV, NextSlab and QualifyingPPV come straight from the server. Nothing in this class
     * computes one from another or from ppv, so they are not kept consistent here.
     */
    @SerializedName("ShortByPPV")
    @Expose
    private String shortByPPV;
    @SerializedName("NextSlab")
    @Expose
    private String nextSlab;
    @SerializedName("IGV")
    @Expose
    private String igv;
    @SerializedName("QualifyingPPV")
    @Expose
    private String qualifyingPPV;
    /**
     * KYC and Spill are free strings with no set of allowed values enforced. Callers comparing
     * them should expect null as well as any text the server sends.
     */
    @SerializedName("KYC")
    @Expose
    private String kyc;
    @SerializedName("Spill")
    @Expose
    private String spill;
    @SerializedName("PlacementHolder")
    @Expose
    private String placementHolder;
    /**
     * The field is named mCANo, and its accessors getMCANo and setMCANo drop the lowercase m; Gson
     * goes by the key "MCANo", not by either name.
     */
    @SerializedName("MCANo")
    @Expose
    private String mCANo;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * enrollDate is kept as the raw text from the reply; any date parsing, and the format it
     * assumes, is up to the caller.
     */
    @SerializedName("enrollDate")
    @Expose
    private String enrollDate;
    @SerializedName("ActualSponsor")
    @Expose
    private String actualSponsor;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("mobile")
    @Expose
    private String mobile;

    /**
     * Accessors hand back the stored reference unchanged, so a key absent from the row yields null
     * here.
     */
    public String getMCANo() {
        return mCANo;
    }

    public void setMCANo(String mCANo) {
        this.mCANo = mCANo;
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

    public String getEnrollDate() {
        return enrollDate;
    }

    public void setEnrollDate(String enrollDate) {
        this.enrollDate = enrollDate;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLeg() {
        return leg;
    }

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

    public String getIgv() {
        return igv;
    }

    public void setIgv(String igv) {
        this.igv = igv;
    }

    public String getNextSlab() {
        return nextSlab;
    }

    public void setNextSlab(String nextSlab) {
        this.nextSlab = nextSlab;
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

    /**
     * Returns the value read from the "PerformaceBonus%" key, not the "PerformaceBonus" value that
     * getPerformaceBonus returns.
     */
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
     * resultType uses the lowercase key "resultType", unlike most keys in this class.
     */
    public String getResultType() {
        return resultType;
    }

    /**
     * Setters are not called by Gson; they overwrite the field for rows built by hand, without
     * validation.
     */
    public void setResultType(String resultType) {
        this.resultType = resultType;
    }
}
