/*
 * Holds order-level details as fourteen String fields, each exposed through a plain getter and
 * setter with no validation or derived values. Unset fields read as null, and order numbers,
 * dates, values and statuses are all kept as text, so callers parse or format them themselves.
 */
package com.evderio.modicare.ordersummary.bean;

public class Orderaummary {

    /**
     * Only these three fields sit above the accessors; the rest are declared at the bottom of the
     * class, which Java allows because methods may refer to fields declared later.
     */
    private String mStatus;

    private String mLoginMode;

    private String mCourierStatus;

    public String getmStatus() {
        return mStatus;
    }

    public void setmStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public String getmLoginMode() {
        return mLoginMode;
    }

    public void setmLoginMode(String mLoginMode) {
        this.mLoginMode = mLoginMode;
    }

    public String getmCourierStatus() {
        return mCourierStatus;
    }

    public void setmCourierStatus(String mCourierStatus) {
        this.mCourierStatus = mCourierStatus;
    }

    public String getmInvoiceDate() {
        return mInvoiceDate;
    }

    public void setmInvoiceDate(String mInvoiceDate) {
        this.mInvoiceDate = mInvoiceDate;
    }

    public String getmInvoiceNo() {
        return mInvoiceNo;
    }

    public void setmInvoiceNo(String mInvoiceNo) {
        this.mInvoiceNo = mInvoiceNo;
    }

    public String getmMca() {
        return mMca;
    }

    public void setmMca(String mMca) {
        this.mMca = mMca;
    }

    public String getmOrderBV() {
        return mOrderBV;
    }

    public void setmOrderBV(String mOrderBV) {
        this.mOrderBV = mOrderBV;
    }

    /**
     * The date and time come back exactly as stored, with no parsing, time zone handling or format
     * check applied.
     */
    public String getmOrderDateTime() {
        return mOrderDateTime;
    }

    public void setmOrderDateTime(String mOrderDateTime) {
        this.mOrderDateTime = mOrderDateTime;
    }

    public String getmOrderNo() {
        return mOrderNo;
    }

    public void setmOrderNo(String mOrderNo) {
        this.mOrderNo = mOrderNo;
    }

    public String getmOrderType() {
        return mOrderType;
    }

    public void setmOrderType(String mOrderType) {
        this.mOrderType = mOrderType;
    }

    /**
     * Order value is a string, so compareTo orders it as text, not as an amount: "100" sorts
     * before "20", so parse it before summing or sorting.
     */
    public String getmOrderValue() {
        return mOrderValue;
    }

    public void setmOrderValue(String mOrderValue) {
        this.mOrderValue = mOrderValue;
    }

    public String getmPgRequestId() {
        return mPgRequestId;
    }

    public void setmPgRequestId(String mPgRequestId) {
        this.mPgRequestId = mPgRequestId;
    }

    public String getmServiceMsc() {
        return mServiceMsc;
    }

    public void setmServiceMsc(String mServiceMsc) {
        this.mServiceMsc = mServiceMsc;
    }

    public String getmTransaction() {
        return mTransaction;
    }

    public void setmTransaction(String mTransaction) {
        this.mTransaction = mTransaction;
    }

    /**
     * No constructor assigns these, so each stays null until its matching setter runs.
     */
    private String mInvoiceDate;

    private String mInvoiceNo;

    private String mMca;

    private String mOrderBV;

    private String mOrderDateTime;

    private String mOrderNo;

    private String mOrderType;

    private String mOrderValue;

    private String mPgRequestId;

    private String mServiceMsc;

    private String mTransaction;

}
