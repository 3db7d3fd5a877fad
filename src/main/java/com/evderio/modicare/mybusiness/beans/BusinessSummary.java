/*
 * Holds one consultant's business summary figures as plain string properties, each with a paired
 * getter and setter and no other logic. Every field, including counts, points and bonus amounts,
 * is kept as text, so a caller that needs a number must parse it and handle a null or non-numeric
 * value itself. An unset field reads back as null, since no field has an initial value and there
 * is no constructor.
 */
package com.evderio.modicare.mybusiness.beans;

/**
 * The Class BusinessSummary.
 */

public class BusinessSummary {

    /**
     * The m consultant.
     */
    private String mConsultant;

    /**
     * The m bonus paid.
     */
    private String mBonusPaid;

    /**
     * The m level.
     */
    private String mLevel;

    /**
     * The m legs.
     */
    private String mLegs;

    /**
     * The m gbv.
     */
    private String mGBV;

    /**
     * The m pbv.
     */
    private String mPBV;

    /**
     * The m pgbv.
     */
    private String mPGBV;

    /**
     * The m paid as title.
     */
    private String mPaidAsTitle;

    /**
     * The m valid title.
     */
    private String mValidTitle;

    /**
     * The m tgbv.
     */
    private String mTGBV;

    /**
     * The m cumulative bv.
     */
    private String mCummulativeBV;

    /**
     * The m pv.
     */
    private String mPV;

    /**
     * The m gpv.
     */
    private String mGPV;

    /**
     * The m roll up.
     */
    private String mRollUp;

    /**
     * The m qualified director legs.
     */
    private String mQualifiedDirectorLegs;

    /**
     * The m director bonus points.
     */
    private String mDirectorBonusPoints;

    /**
     * The m director bonus earned.
     */
    private String mDirectorBonusEarned;

    /**
     * The m leadership productivity points.
     */
    private String mLeadershipProductivityPoints;

    /**
     * The m leadership productivity bonus.
     */
    private String mLeadershipProductivityBonus;

    /**
     * The m travel fund.
     */
    private String mTravelFund;

    /**
     * The m is error.
     */
    private String mIsError;

    /**
     * The error marker is a String rather than a boolean, so what counts as an error is decided by
     * the code that sets and reads it.
     */
    public String getmIsError() {
        return mIsError;
    }

    /**
     * Stores the value as given, with no check on its content; the same holds for every setter in
     * this class.
     */
    public void setmIsError(String mIsError) {
        this.mIsError = mIsError;
    }

    /**
     * Accessor names keep the field's m prefix, as in getmBonusPaid, so any code that finds these
     * by name must use that spelling.
     */
    public String getmBonusPaid() {
        return mBonusPaid;
    }

    public void setmBonusPaid(String mBonusPaid) {
        this.mBonusPaid = mBonusPaid;
    }

    public String getmConsultant() {
        return mConsultant;
    }

    public void setmConsultant(String mConsultant) {
        this.mConsultant = mConsultant;
    }

    /**
     * The accessor keeps the field's double-m spelling, so callers must use getmCummulativeBV
     * exactly.
     */
    public String getmCummulativeBV() {
        return mCummulativeBV;
    }

    public void setmCummulativeBV(String mCummulativeBV) {
        this.mCummulativeBV = mCummulativeBV;
    }

    public String getmDirectorBonusEarned() {
        return mDirectorBonusEarned;
    }

    public void setmDirectorBonusEarned(String mDirectorBonusEarned) {
        this.mDirectorBonusEarned = mDirectorBonusEarned;
    }

    public String getmDirectorBonusPoints() {
        return mDirectorBonusPoints;
    }

    public void setmDirectorBonusPoints(String mDirectorBonusPoints) {
        this.mDirectorBonusPoints = mDirectorBonusPoints;
    }

    /**
     * GBV, PBV, PGBV and TGBV are separate fields, each set and read on its own; nothing here
     * derives one from another.
     */
    public String getmGBV() {
        return mGBV;
    }

    public void setmGBV(String mGBV) {
        this.mGBV = mGBV;
    }

    public String getmGPV() {
        return mGPV;
    }

    public void setmGPV(String mGPV) {
        this.mGPV = mGPV;
    }

    public String getmLeadershipProductivityBonus() {
        return mLeadershipProductivityBonus;
    }

    /**
     * Stores the bonus text as given; it is not linked to mLeadershipProductivityPoints, so the
     * two can hold values that disagree.
     */
    public void setmLeadershipProductivityBonus(
            String mLeadershipProductivityBonus) {
        this.mLeadershipProductivityBonus = mLeadershipProductivityBonus;
    }

    public String getmLeadershipProductivityPoints() {
        return mLeadershipProductivityPoints;
    }

    public void setmLeadershipProductivityPoints(
            String mLeadershipProductivityPoints) {
        this.mLeadershipProductivityPoints = mLeadershipProductivityPoints;
    }

    public String getmLegs() {
        return mLegs;
    }

    public void setmLegs(String mLegs) {
        this.mLegs = mLegs;
    }

    public String getmLevel() {
        return mLevel;
    }

    public void setmLevel(String mLevel) {
        this.mLevel = mLevel;
    }

    public String getmPBV() {
        return mPBV;
    }

    public void setmPBV(String mPBV) {
        this.mPBV = mPBV;
    }

    public String getmPGBV() {
        return mPGBV;
    }

    public void setmPGBV(String mPGBV) {
        this.mPGBV = mPGBV;
    }

    public String getmPV() {
        return mPV;
    }

    public void setmPV(String mPV) {
        this.mPV = mPV;
    }

    public String getmPaidAsTitle() {
        return mPaidAsTitle;
    }

    public void setmPaidAsTitle(String mPaidAsTitle) {
        this.mPaidAsTitle = mPaidAsTitle;
    }

    /**
     * Qualified director legs is kept apart from mLegs; setting one leaves the other unchanged.
     */
    public String getmQualifiedDirectorLegs() {
        return mQualifiedDirectorLegs;
    }

    public void setmQualifiedDirectorLegs(String mQualifiedDirectorLegs) {
        this.mQualifiedDirectorLegs = mQualifiedDirectorLegs;
    }

    public String getmRollUp() {
        return mRollUp;
    }

    public void setmRollUp(String mRollUp) {
        this.mRollUp = mRollUp;
    }

    public String getmTGBV() {
        return mTGBV;
    }

    public void setmTGBV(String mTGBV) {
        this.mTGBV = mTGBV;
    }

    public String getmTravelFund() {
        return mTravelFund;
    }

    public void setmTravelFund(String mTravelFund) {
        this.mTravelFund = mTravelFund;
    }

    public String getmValidTitle() {
        return mValidTitle;
    }

    /**
     * Every field is private, so a new field is reachable only through a getter and setter pair
     * added alongside these.
     */
    public void setmValidTitle(String mValidTitle) {
        this.mValidTitle = mValidTitle;
    }

}
