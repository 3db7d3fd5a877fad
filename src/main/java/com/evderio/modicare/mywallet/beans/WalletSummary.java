/*
 * Holds one wallet summary entry as fifteen String properties, each with a plain getter and setter
 * and no validation or conversion. Every value stays null until its setter runs, and no field
 * depends on another, so setters may be called in any order.
 */
package com.evderio.modicare.mywallet.beans;

/**
 * The class has no mapping annotations, so a field-based JSON mapper with default naming, such as
 * Gson, would use keys spelled exactly like the fields, for example mIncType.
 */
public class WalletSummary {
    private String mIncType;
    private String mRefNo;
    private String mRemarks;
    private String mThrough;
    private String mGateway;
    /**
     * Stored as a String like every field here, so any arithmetic or comparison needs the caller
     * to parse it and to handle null or malformed text.
     */
    private String mReqamt;
    private String mPaymod;
    private String mStatus;
    private String mTxnid;
    /**
     * Kept as text, not a boolean, so callers must compare the string themselves; its accessors
     * are getMisError and setMisError, not the getm/setm form the other fields use.
     */
    private String misError;
    private String mDated;
    private String mTransaction;
    private String mInamt;
    private String mOutamt;
    private String mName;

    public String getmIncType() {
        return mIncType;
    }

    public void setmIncType(String mIncType) {
        this.mIncType = mIncType;
    }

    public String getmRefNo() {
        return mRefNo;
    }

    public void setmRefNo(String mRefNo) {
        this.mRefNo = mRefNo;
    }

    public String getmRemarks() {
        return mRemarks;
    }

    public void setmRemarks(String mRemarks) {
        this.mRemarks = mRemarks;
    }

    public String getmThrough() {
        return mThrough;
    }

    public void setmThrough(String mThrough) {
        this.mThrough = mThrough;
    }

    public String getmGateway() {
        return mGateway;
    }

    public void setmGateway(String mGateway) {
        this.mGateway = mGateway;
    }

    public String getmReqamt() {
        return mReqamt;
    }

    public void setmReqamt(String mReqamt) {
        this.mReqamt = mReqamt;
    }

    public String getmPaymod() {
        return mPaymod;
    }

    public void setmPaymod(String mPaymod) {
        this.mPaymod = mPaymod;
    }

    public String getmStatus() {
        return mStatus;
    }

    public void setmStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public String getmTxnid() {
        return mTxnid;
    }

    public void setmTxnid(String mTxnid) {
        this.mTxnid = mTxnid;
    }

    public String getMisError() {
        return misError;
    }

    public void setMisError(String misError) {
        this.misError = misError;
    }

    public String getmDated() {
        return mDated;
    }

    public void setmDated(String mDated) {
        this.mDated = mDated;
    }

    public String getmTransaction() {
        return mTransaction;
    }

    public void setmTransaction(String mTransaction) {
        this.mTransaction = mTransaction;
    }

    public String getmInamt() {
        return mInamt;
    }

    public void setmInamt(String mInamt) {
        this.mInamt = mInamt;
    }

    public String getmOutamt() {
        return mOutamt;
    }

    public void setmOutamt(String mOutamt) {
        this.mOutamt = mOutamt;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }
}
