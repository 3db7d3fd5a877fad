/*
 * Holds a member's enrollment values, level and title text, point and volume figures, and a set of
 * bonus and fund amounts, all as mutable String properties with one getter and one setter each. It
 * shares most of its point, volume, level and title fields with Frontlinedetails. It has no
 * CsoStatus, KycStatus, RoStatus, UpLine or UplineName fields, and it adds fields such as
 * EnrollmentDate, EnrollmentSpr, Gross, BonusPaid and the fund fields. Values are stored and
 * returned exactly as given, nothing is derived or validated, and a property that was never set
 * reads as null. Fields are declared in several places between the accessors, which Java permits
 * because a field is visible throughout its class.
 */
package com.evderio.modicare.commission.bean;

public class YourBuilderDetails {

    private String EnrollmentDate;
    private String CummulativeBv;
    private String EnrollmentSpr;
    private String ExtraPv;
    private String Gbv;
    private String Gpv;
    private String Legs;
    private String Level;
    private String LevelPercentage;
    private String Mca;
    private String Name;
    private String PaidAsTitle;
    private String Pbv;
    private String Pgbv;
    private String Pv;
    private String QualifiedDirectorLegs;
    private String RollUp;
    private String Status;
    private String Tgbv;
    private String ValidTitle;
    private String currentCummilativePv;

    /**
     * pointsShortByPv, nextLevel and rollupPv are plain stored values; the class never computes
     * them from Pv, Level or RollUp, so callers must set them alongside those fields.
     */
    private String pointsShortByPv;
    private String nextLevel;
    private String rollupPv;

    public String getExtraPv() {
        return ExtraPv;
    }

    public void setExtraPv(String extraPv) {
        ExtraPv = extraPv;
    }

    /**
     * Returns TeamBonusPoints, which is declared further down; an unset value is null, which
     * differs from any text a caller stores to mean zero.
     */
    public String getTeamBonusPoints() {
        return TeamBonusPoints;
    }

    public void setTeamBonusPoints(String teamBonusPoints) {
        TeamBonusPoints = teamBonusPoints;
    }

    public String getTeamBonus() {
        return TeamBonus;
    }

    public void setTeamBonus(String teamBonus) {
        TeamBonus = teamBonus;
    }

    public String getAtootbonus() {
        return Atootbonus;
    }

    public void setAtootbonus(String atootbonus) {
        Atootbonus = atootbonus;
    }

    /**
     * Declared after the accessors that use them; where a field sits inside the class body has no
     * effect on access.
     */
    private String Atootbonus;
    private String TeamBonus;
    private String TeamBonusPoints;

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

    public String getCummulativePV() {
        return CummulativePV;
    }

    public void setCummulativePV(String cummulativePV) {
        // Here the parameter is lower case, so the unqualified assignment reaches the field; the
        // Frontlinedetails setter of the same name needs this. because its parameter matches the
        // field name.
        CummulativePV = cummulativePV;
    }

    private String CummulativePV;

    public String getPGPV() {
        return PGPV;
    }

    public void setPGPV(String PGPV) {
        this.PGPV = PGPV;
    }

    private String PGPV;


    /**
     * Under JavaBeans naming, getAPB, getDB, getLOB, getTF, getCF and getHF expose properties
     * named exactly APB, DB, LOB, TF, CF and HF, because names that begin with two capitals are
     * not decapitalized.
     */
    public String getAPB() {
        return APB;
    }

    public void setAPB(String APB) {
        // The parameter shares the field's name, so this. is required here and in the other
        // all-capital setters; without it the field would stay null.
        this.APB = APB;
    }

    public String getDB() {
        return DB;
    }

    public void setDB(String DB) {
        this.DB = DB;
    }

    public String getLOB() {
        return LOB;
    }

    public void setLOB(String LOB) {
        this.LOB = LOB;
    }

    public String getTF() {
        return TF;
    }

    public void setTF(String TF) {
        this.TF = TF;
    }

    public String getCF() {
        return CF;
    }

    public void setCF(String CF) {
        this.CF = CF;
    }

    public String getHF() {
        return HF;
    }

    public void setHF(String HF) {
        this.HF = HF;
    }

    /**
     * Gross and BonusPaid are stored apart from the individual bonus and fund fields, and nothing
     * here sums or reconciles them, so changing one amount leaves Gross as it was.
     */
    public String getGross() {
        return Gross;
    }

    public void setGross(String gross) {
        Gross = gross;
    }

    public String getBonusPaid() {
        return BonusPaid;
    }

    public void setBonusPaid(String bonusPaid) {
        BonusPaid = bonusPaid;
    }

    public String getDirectorBonusPoints() {
        return DirectorBonusPoints;
    }

    public void setDirectorBonusPoints(String directorBonusPoints) {
        DirectorBonusPoints = directorBonusPoints;
    }

    public String getDirectorBonusEarned() {
        return DirectorBonusEarned;
    }

    public void setDirectorBonusEarned(String directorBonusEarned) {
        DirectorBonusEarned = directorBonusEarned;
    }

    public String getLeadershipProductivityPoints() {
        return LeadershipProductivityPoints;
    }

    public void setLeadershipProductivityPoints(String leadershipProductivityPoints) {
        LeadershipProductivityPoints = leadershipProductivityPoints;
    }

    public String getLeadershipProductivityBonus() {
        return LeadershipProductivityBonus;
    }

    public void setLeadershipProductivityBonus(String leadershipProductivityBonus) {
        LeadershipProductivityBonus = leadershipProductivityBonus;
    }

    /**
     * Travelfund, Carfund and Housefund are fields separate from TF, CF and HF, each with its own
     * accessors, so writing one of a pair leaves the other unchanged.
     */
    public String getTravelfund() {
        return Travelfund;
    }

    public void setTravelfund(String travelfund) {
        Travelfund = travelfund;
    }

    public String getCarfund() {
        return Carfund;
    }

    public void setCarfund(String carfund) {
        Carfund = carfund;
    }

    public String getHousefund() {
        return Housefund;
    }

    public void setHousefund(String housefund) {
        Housefund = housefund;
    }

    private String APB;
    private String DB;
    private String LOB;
    private String TF;
    private String CF;
    private String HF;

    private String Gross;
    private String BonusPaid;
    private String DirectorBonusPoints;
    private String DirectorBonusEarned;
    private String LeadershipProductivityPoints;
    private String LeadershipProductivityBonus;
    private String Travelfund;
    private String Carfund;
    private String Housefund;


    public String getCummulativeBv() {
        return CummulativeBv;
    }

    public void setCummulativeBv(String cummulativeBv) {
        CummulativeBv = cummulativeBv;
    }

    public String getEnrollmentDate() {
        return EnrollmentDate;
    }

    public void setEnrollmentDate(String enrollmentDate) {
        EnrollmentDate = enrollmentDate;
    }

    public String getEnrollmentSpr() {
        return EnrollmentSpr;
    }

    public void setEnrollmentSpr(String enrollmentSpr) {
        EnrollmentSpr = enrollmentSpr;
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
     * Kept as text like every figure here; a caller must parse it before doing arithmetic, and
     * parsing fails on null or non-numeric text.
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

    /**
     * Held apart from Legs, so setting either one leaves the other as it was.
     */
    public String getQualifiedDirectorLegs() {
        return QualifiedDirectorLegs;
    }

    public void setQualifiedDirectorLegs(String qualifiedDirectorLegs) {
        QualifiedDirectorLegs = qualifiedDirectorLegs;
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

    public String getValidTitle() {
        return ValidTitle;
    }

    /**
     * As with every setter here, null is accepted and simply returns the value to the unset state.
     */
    public void setValidTitle(String validTitle) {
        ValidTitle = validTitle;
    }
}
