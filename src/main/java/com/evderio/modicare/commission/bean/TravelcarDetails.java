/*
 * Seven String properties, each set and read through its own accessor pair, with no validation,
 * conversion or derived value; any property that was never set reads as null.
 */
package com.evderio.modicare.commission.bean;

public class TravelcarDetails {

    private String mCarFundUsed;
    private String mRemarks;
    private String mcarFund;
    private String mdate;
    private String mmca;
    private String mtravelFund;
    private String mtripPoints;

    /**
     * The lower-case m after get keeps the JavaBeans property name as mCarFundUsed, while
     * getMcarFund names a different property, mcarFund; the two fields are set independently.
     */
    public String getmCarFundUsed() {
        return mCarFundUsed;
    }

    public void setmCarFundUsed(String mCarFundUsed) {
        this.mCarFundUsed = mCarFundUsed;
    }

    public String getmRemarks() {
        return mRemarks;
    }

    public void setmRemarks(String mRemarks) {
        this.mRemarks = mRemarks;
    }

    public String getMcarFund() {
        return mcarFund;
    }

    public void setMcarFund(String mcarFund) {
        this.mcarFund = mcarFund;
    }

    public String getMdate() {
        return mdate;
    }

    public void setMdate(String mdate) {
        this.mdate = mdate;
    }

    public String getMmca() {
        return mmca;
    }

    public void setMmca(String mmca) {
        this.mmca = mmca;
    }

    public String getMtravelFund() {
        return mtravelFund;
    }

    public void setMtravelFund(String mtravelFund) {
        this.mtravelFund = mtravelFund;
    }

    public String getMtripPoints() {
        return mtripPoints;
    }

    public void setMtripPoints(String mtripPoints) {
        this.mtripPoints = mtripPoints;
    }
}
