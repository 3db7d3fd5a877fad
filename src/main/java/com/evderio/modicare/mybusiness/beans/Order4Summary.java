package com.evderio.modicare.mybusiness.beans;

/**
 * The Class Order4Summary.
 */

public class Order4Summary {

    /**
     * The m mca.
     */
    private String mMca;

    /**
     * The m login mode.
     */
    private String mLoginMode;

    /**
     * The m order no.
     */
    private String mOrderNo;

    /**
     * The m pg request id.
     */
    private String mPgRequestId;

    /**
     * The m invoice date.
     */
    private String mInvoiceDate;

    /**
     * The m invoice no.
     */
    private String mInvoiceNo;

    /**
     * The m service msc.
     */
    private String mServiceMsc;

    /**
     * The m order value.
     */
    private String mOrderValue;

    /**
     * The m order bv.
     */
    private String mOrderBV;

    /**
     * The m order type.
     */
    private String mOrderType;

    /**
     * The m payment mode.
     */
    private String mPaymentMode;

    /**
     * The m order media.
     */
    private String mOrderMedia;

    /**
     * The m transaction.
     */
    private String mTransaction;

    /**
     * The m status.
     */
    private String mStatus;

    /**
     * The m order date time.
     */
    private String mOrderDateTime;

    /**
     * The m courier status.
     */
    private String mCourierStatus;


    /**
     * Gets the m courier status.
     *
     * @return the m courier status
     */
    public String getmCourierStatus() {
        // Every getter returns the stored reference unchanged. It is null for any field never set,
        // and there are no default values.
        return mCourierStatus;
    }

    /**
     * Gets the m invoice date.
     *
     * @return the m invoice date
     */
    public String getmInvoiceDate() {
        return mInvoiceDate;
    }

    /**
     * Gets the m invoice no.
     *
     * @return the m invoice no
     */
    public String getmInvoiceNo() {
        // The invoice number is kept as text, so leading zeros or letters survive exactly as
        // received.
        return mInvoiceNo;
    }

    /**
     * Gets the m login mode.
     *
     * @return the m login mode
     */
    public String getmLoginMode() {
        return mLoginMode;
    }

    /**
     * Gets the m mca.
     *
     * @return the m mca
     */
    public String getmMca() {
        return mMca;
    }

    /**
     * Gets the m order bv.
     *
     * @return the m order bv
     */
    public String getmOrderBV() {
        // Order BV follows the same rule as order value: it is stored and returned as text only.
        return mOrderBV;
    }

    /**
     * Gets the m order date time.
     *
     * @return the m order date time
     */
    public String getmOrderDateTime() {
        // The date and time are held as text. No parsing, time zone or format is applied here, so
        // ordering by this value is string ordering.
        return mOrderDateTime;
    }

    /**
     * Gets the m order media.
     *
     * @return the m order media
     */
    public String getmOrderMedia() {
        return mOrderMedia;
    }

    /**
     * Gets the m order no.
     *
     * @return the m order no
     */
    public String getmOrderNo() {
        // The order number is text as well. Comparisons on it are string comparisons, for example
        // "10" sorts before "9".
        return mOrderNo;
    }

    /**
     * Gets the m order type.
     *
     * @return the m order type
     */
    public String getmOrderType() {
        return mOrderType;
    }

    /**
     * Gets the m order value.
     *
     * @return the m order value
     */
    public String getmOrderValue() {
        // Order value is a string, so no rounding or number format is applied. Callers must parse
        // it before doing arithmetic, and parsing fails on blank or non-numeric text.
        return mOrderValue;
    }

    /**
     * Gets the m payment mode.
     *
     * @return the m payment mode
     */
    public String getmPaymentMode() {
        return mPaymentMode;
    }

    /**
     * Gets the m pg request id.
     *
     * @return the m pg request id
     */
    public String getmPgRequestId() {
        return mPgRequestId;
    }

    /**
     * Gets the m service msc.
     *
     * @return the m service msc
     */
    public String getmServiceMsc() {
        return mServiceMsc;
    }

    /**
     * Gets the m status.
     *
     * @return the m status
     */
    public String getmStatus() {
        return mStatus;
    }

    /**
     * Gets the m transaction.
     *
     * @return the m transaction
     */
    public String getmTransaction() {
        return mTransaction;
    }

    /**
     * Sets the m courier status.
     *
     * @param mCourierStatus the new m courier status
     */
    public void setmCourierStatus(String mCourierStatus) {
        // Setters accept null and empty strings without checks. Each call replaces the earlier
        // value, and the last write wins.
        this.mCourierStatus = mCourierStatus;
    }

    /**
     * Sets the m invoice date.
     *
     * @param mInvoiceDate the new m invoice date
     */
    public void setmInvoiceDate(String mInvoiceDate) {
        this.mInvoiceDate = mInvoiceDate;
    }

    /**
     * Sets the m invoice no.
     *
     * @param mInvoiceNo the new m invoice no
     */
    public void setmInvoiceNo(String mInvoiceNo) {
        this.mInvoiceNo = mInvoiceNo;
    }

    /**
     * Sets the m login mode.
     *
     * @param mLoginMode the new m login mode
     */
    public void setmLoginMode(String mLoginMode) {
        this.mLoginMode = mLoginMode;
    }

    /**
     * Sets the m mca.
     *
     * @param mMca the new m mca
     */
    public void setmMca(String mMca) {
        this.mMca = mMca;
    }

    /**
     * Sets the m order bv.
     *
     * @param mOrderBV the new m order bv
     */
    public void setmOrderBV(String mOrderBV) {
        this.mOrderBV = mOrderBV;
    }

    /**
     * Sets the m order date time.
     *
     * @param mOrderDateTime the new m order date time
     */
    public void setmOrderDateTime(String mOrderDateTime) {
        this.mOrderDateTime = mOrderDateTime;
    }

    /**
     * Sets the m order media.
     *
     * @param mOrderMedia the new m order media
     */
    public void setmOrderMedia(String mOrderMedia) {
        this.mOrderMedia = mOrderMedia;
    }

    /**
     * Sets the m order no.
     *
     * @param mOrderNo the new m order no
     */
    public void setmOrderNo(String mOrderNo) {
        this.mOrderNo = mOrderNo;
    }

    /**
     * Sets the m order type.
     *
     * @param mOrderType the new m order type
     */
    public void setmOrderType(String mOrderType) {
        this.mOrderType = mOrderType;
    }

    /**
     * Sets the m order value.
     *
     * @param mOrderValue the new m order value
     */
    public void setmOrderValue(String mOrderValue) {
        this.mOrderValue = mOrderValue;
    }

    /**
     * Sets the m payment mode.
     *
     * @param mPaymentMode the new m payment mode
     */
    public void setmPaymentMode(String mPaymentMode) {
        this.mPaymentMode = mPaymentMode;
    }

    /**
     * Sets the m pg request id.
     *
     * @param mPgRequestId the new m pg request id
     */
    public void setmPgRequestId(String mPgRequestId) {
        // The payment gateway request id is stored as given. An order without one keeps null here
        // until this setter is called.
        this.mPgRequestId = mPgRequestId;
    }

    /**
     * Sets the m service msc.
     *
     * @param mServiceMsc the new m service msc
     */
    public void setmServiceMsc(String mServiceMsc) {
        this.mServiceMsc = mServiceMsc;
    }

    /**
     * Sets the m status.
     *
     * @param mStatus the new m status
     */
    public void setmStatus(String mStatus) {
        // Status and courier status are independent fields. Updating one never touches the other.
        this.mStatus = mStatus;
    }

    /**
     * Sets the m transaction.
     *
     * @param mTransaction the new m transaction
     */
    public void setmTransaction(String mTransaction) {
        this.mTransaction = mTransaction;
    }
}
