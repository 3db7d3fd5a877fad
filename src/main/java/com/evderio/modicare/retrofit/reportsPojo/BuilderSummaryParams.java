/*
 * Carries the parameters of a summary request as sixteen String fields that Gson maps to JSON
 * keys. An instance is nested under the "params" key of BuildersSummaryPostData, so it is sent as
 * a JSON object inside that request body. Each accessor reads or writes one field without
 * validation, and any field left unset stays null.
 */
package com.evderio.modicare.retrofit.reportsPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuilderSummaryParams {

    @Expose
    @SerializedName("detailId")
    private String detailId;

    /**
     * mcano and dated also exist at the top level of BuildersSummaryPostData; the two copies are
     * separate fields, nothing keeps them equal, and a caller sets each one.
     */
    @Expose
    @SerializedName("mcano")
    private String mcano;

    @Expose
    @SerializedName("dated")
    private String dated;

    @Expose
    @SerializedName("pbv")
    private String pbv;

    @Expose
    @SerializedName("lpbv")
    private String lpbv;

    /**
     * Several keys use mixed case (PBVbit, AccPbvbit, KYCStatus, BlockedMCA, AbtToBBlock) that
     * differs from the Java field names; the annotation string, not the field name, sets the key
     * Gson reads and writes.
     */
    @Expose
    @SerializedName("PBVbit")
    private String pBVbit;

    @Expose
    @SerializedName("AccPbvbit")
    private String accPbvbit;

    @Expose
    @SerializedName("frontline")
    private String frontline;

    @Expose
    @SerializedName("KYCStatus")
    private String kYCStatus;

    @Expose
    @SerializedName("BlockedMCA")
    private String blockedMCA;

    @Expose
    @SerializedName("AbtToBBlock")
    private String abtToBBlock;

    @Expose
    @SerializedName("rankid")
    private String rankid;

    @Expose
    @SerializedName("pvvalue")
    private String pvvalue;

    /**
     * pvlessequalbit and pvgreaterequalbit are independent Strings; this class does not stop both
     * from being set or check either against pvvalue.
     */
    @Expose
    @SerializedName("pvlessequalbit")
    private String pvlessequalbit;

    @Expose
    @SerializedName("pvgreaterequalbit")
    private String pvgreaterequalbit;

    @Expose
    @SerializedName("searchby")
    private String searchby;



    public String getDetailId() {
        return detailId;
    }

    /**
     * The accessors are not in field order. Each one still maps to the field its name shows,
     * including getPBVbit and getKYCStatus for the fields pBVbit and kYCStatus.
     */
    public String getSearchby(){
        return searchby;
    }

    public void setSearchby(String searchby){
        this.searchby = searchby;
    }

    public String getPvgreaterequalbit(){
        return pvgreaterequalbit;
    }

    public void setPvgreaterequalbit(String pvgreaterequalbit){
        this.pvgreaterequalbit = pvgreaterequalbit;
    }
    public String getPvlessequalbit(){
        return pvlessequalbit;
    }

    public void setPvlessequalbit(String pvlessequalbit){
        this.pvlessequalbit = pvlessequalbit;
    }



    public String getPvvalue(){
        return pvvalue;
    }

    public void setPvvalue(String pvvalue){
        this.pvvalue = pvvalue;
    }

    public String getRankid(){
        return rankid;
    }

    public void setRankid(String rankid){
        this.rankid = rankid;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getMcano() {
        return mcano;
    }

    public void setMcano(String mcano) {
        this.mcano = mcano;
    }

    public String getDated() {
        return dated;
    }

    public void setDated(String dated) {
        this.dated = dated;
    }

    public String getPbv() {
        return pbv;
    }

    public void setPbv(String pbv) {
        this.pbv = pbv;
    }

    public String getBlockedMCA() {
        return blockedMCA;
    }

    public void setBlockedMCA(String blockedMCA) {
        this.blockedMCA = blockedMCA;
    }

    public String getLpbv() {
        return lpbv;
    }

    public void setLpbv(String lpbv) {
        this.lpbv = lpbv;
    }

    public String getPBVbit() {
        return pBVbit;
    }

    public void setPBVbit(String pBVbit) {
        this.pBVbit = pBVbit;
    }

    public String getAccPbvbit() {
        return accPbvbit;
    }

    public void setAccPbvbit(String accPbvbit) {
        this.accPbvbit = accPbvbit;
    }

    public String getFrontline() {
        return frontline;
    }

    public void setFrontline(String frontline) {
        this.frontline = frontline;
    }

    public String getKYCStatus() {
        return kYCStatus;
    }

    public void setKYCStatus(String kYCStatus) {
        this.kYCStatus = kYCStatus;
    }

    public String getAbtToBBlock() {
        return abtToBBlock;
    }

    public void setAbtToBBlock(String abtToBBlock) {
        this.abtToBBlock = abtToBBlock;
    }

}
