/*
 * Holds one row of per-member figures (statuses, name and upline, level and title text, and a set
 * of point and volume values) as mutable String properties, each with a getter and a setter.
 * Nothing is computed or checked here: every setter stores the given reference unchanged and every
 * getter returns it. A property that was never set reads as null, because the class has only the
 * implicit no-argument constructor. No equals, hashCode or toString is declared, so two instances
 * holding the same values still compare unequal under Object identity.
 */
package com.evderio.modicare.commission.bean;

public class Frontlinedetails {
    /**
     * These field names start with a capital letter, so the setters below can assign them without
     * this.; the lower-case parameter never shadows the field.
     */
    private String CsoStatus;
    /**
     * CummulativeBv, CummulativePV, currentCummilativePv and rollupPv are independent fields, and
     * setting one never updates another.
     */
    private String CummulativeBv;
    private String CummulativePV;
    private String Gbv;
    private String Gpv;
    private String KycStatus;
    private String Legs;
    private String Level;
    private String LevelPercentage;
    private String Mca;
    private String Name;
    private String PGPV;
    private String PaidAsTitle;
    private String Pbv;
    private String Pgbv;
    private String Pv;
    private String QualifiedDirectorLegs;
    private String RoStatus;
    private String RollUp;
    private String Status;
    private String Tgbv;
    private String UpLine;
    private String UplineName;
    private String ValidTitle;
    /**
     * The four lower-case fields from here on use setters qualified with this., because each
     * setter parameter has the same name as its field.
     */
    private String nextLevel;
    private String pointsShortByPv;
    private String currentCummilativePv;
    private String rollupPv;

    public String getRollupPv() {
        return rollupPv;
    }

    public void setRollupPv(String rollupPv) {
        this.rollupPv = rollupPv;
    }

    public String getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
    }

    public String getPointsShortByPv() {
        return pointsShortByPv;
    }

    public void setPointsShortByPv(String pointsShortByPv) {
        this.pointsShortByPv = pointsShortByPv;
    }

    public String getCurrentCummilativePv() {
        return currentCummilativePv;
    }

    public void setCurrentCummilativePv(String currentCummilativePv) {
        this.currentCummilativePv = currentCummilativePv;
    }

    /**
     * A JavaBeans introspector keeps a name whose first two letters are capitals as it is, so this
     * getter exposes the property PGPV, while getCummulativePV exposes cummulativePV; property
     * names come from these method names, not from the fields.
     */
    public String getPGPV() {
        return PGPV;
    }

    public void setPGPV(String PGPV) {
        // The parameter PGPV shadows the field, so this. is required; a bare PGPV = PGPV would
        // only reassign the parameter and leave the field null.
        this.PGPV = PGPV;
    }

    public String getCummulativePV() {
        return CummulativePV;
    }

    public void setCummulativePV(String CummulativePV) {
        this.CummulativePV = CummulativePV;
    }

    /**
     * Declared after its accessors; Java resolves field names across the whole class body, so
     * where this line sits has no effect.
     */
    private String ExtraPv;

    public String getExtraPv() {
        return ExtraPv;
    }

    public void setExtraPv(String extraPv) {
        ExtraPv = extraPv;
    }

    public String getCsoStatus() {
        return CsoStatus;
    }

    public void setCsoStatus(String csoStatus) {
        CsoStatus = csoStatus;
    }

    public String getCummulativeBv() {
        return CummulativeBv;
    }

    public void setCummulativeBv(String cummulativeBv) {
        CummulativeBv = cummulativeBv;
    }

    public String getGbv() {
        return Gbv;
    }

    public void setGbv(String gbv) {
        Gbv = gbv;
    }

    public String getGpv() {
        return Gpv;
    }

    public void setGpv(String gpv) {
        Gpv = gpv;
    }

    public String getKycStatus() {
        return KycStatus;
    }

    public void setKycStatus(String kycStatus) {
        KycStatus = kycStatus;
    }

    public String getLegs() {
        return Legs;
    }

    public void setLegs(String legs) {
        Legs = legs;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    /**
     * Held as text like every other figure here; any arithmetic on it or on the point and volume
     * values needs the caller to parse it first, and parsing fails on null or non-numeric text.
     */
    public String getLevelPercentage() {
        return LevelPercentage;
    }

    public void setLevelPercentage(String levelPercentage) {
        LevelPercentage = levelPercentage;
    }

    public String getMca() {
        return Mca;
    }

    public void setMca(String mca) {
        Mca = mca;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPaidAsTitle() {
        return PaidAsTitle;
    }

    public void setPaidAsTitle(String paidAsTitle) {
        PaidAsTitle = paidAsTitle;
    }

    public String getPbv() {
        return Pbv;
    }

    public void setPbv(String pbv) {
        Pbv = pbv;
    }

    public String getPgbv() {
        return Pgbv;
    }

    public void setPgbv(String pgbv) {
        Pgbv = pgbv;
    }

    public String getPv() {
        return Pv;
    }

    public void setPv(String pv) {
        Pv = pv;
    }

    public String getQualifiedDirectorLegs() {
        return QualifiedDirectorLegs;
    }

    public void setQualifiedDirectorLegs(String qualifiedDirectorLegs) {
        QualifiedDirectorLegs = qualifiedDirectorLegs;
    }

    public String getRoStatus() {
        return RoStatus;
    }

    public void setRoStatus(String roStatus) {
        RoStatus = roStatus;
    }

    public String getRollUp() {
        return RollUp;
    }

    public void setRollUp(String rollUp) {
        RollUp = rollUp;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getTgbv() {
        return Tgbv;
    }

    public void setTgbv(String tgbv) {
        Tgbv = tgbv;
    }

    /**
     * UpLine and UplineName are stored separately, so setting one leaves the other unchanged.
     */
    public String getUpLine() {
        return UpLine;
    }

    public void setUpLine(String upLine) {
        UpLine = upLine;
    }

    public String getUplineName() {
        return UplineName;
    }

    public void setUplineName(String uplineName) {
        UplineName = uplineName;
    }

    public String getValidTitle() {
        return ValidTitle;
    }

    public void setValidTitle(String validTitle) {
        ValidTitle = validTitle;
    }
}
