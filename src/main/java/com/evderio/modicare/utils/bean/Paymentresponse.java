/*
 * Holds one response's values in a mutable bean where every field is a String with a plain getter
 * and setter. No method validates, converts or derives anything, so what a caller sets is exactly
 * what later reads return. Fields start as null and stay null until their setter runs, so readers
 * must handle null for any value the filler skipped. Nothing here synchronizes access, so an
 * instance should be fully filled before it is shared between threads.
 */
package com.evderio.modicare.utils.bean;

public class Paymentresponse {
    /**
     * Amounts, charges, fees and codes are all kept as text, so no parsing or rounding happens
     * here and callers must convert them, handling null and malformed text themselves.
     */
    private String mId, mmode, mstatus, mhash, mtxnid, mkey, mamount, mfirstname,
            memail, mphone, mproductinfo, mfield1, mfield2, mfield3, mfield4, mfield9,
            mpayment_source, mPG_TYPE, mbank_ref_no, merror_code, mError_Message,mresponseMessage,
            mname_on_card, mcard_no, missuing_bank, mcard_type, mcardCategory,
            mdiscount, mnet_amount_debit, madditional_charges, transaction_fee;
    /**
     * Set independently of mstatus; the class keeps no link between the two status values, so
     * updating one never changes the other.
     */
    private String munmappedstatus;
private String maddedOn;

    /**
     * Returns null when the setter was never called; the same holds for every getter below.
     */
    public String getMadditional_charges() {
        return madditional_charges;
    }

    public void setMadditional_charges(String madditional_charges) {
        this.madditional_charges = madditional_charges;
    }

    public String getTransaction_fee() {
        return transaction_fee;
    }

    public void setTransaction_fee(String transaction_fee) {
        this.transaction_fee = transaction_fee;
    }

    /**
     * Accessor names keep the lowercase m before the capital letter, and JavaBeans-style
     * introspection derives property names from them, so renaming an accessor changes the property
     * name that tools see.
     */
    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getMmode() {
        return mmode;
    }

    public void setMmode(String mmode) {
        this.mmode = mmode;
    }

    public String getMstatus() {
        return mstatus;
    }

    public void setMstatus(String mstatus) {
        this.mstatus = mstatus;
    }

    public String getMunmappedstatus() {
        return munmappedstatus;
    }

    public void setMunmappedstatus(String munmappedstatus) {
        this.munmappedstatus = munmappedstatus;
    }

    public String getMhash() {
        return mhash;
    }

    public void setMhash(String mhash) {
        this.mhash = mhash;
    }

    public String getMtxnid() {
        return mtxnid;
    }

    public void setMtxnid(String mtxnid) {
        this.mtxnid = mtxnid;
    }

    public String getMkey() {
        return mkey;
    }

    public void setMkey(String mkey) {
        this.mkey = mkey;
    }

    public String getMamount() {
        return mamount;
    }

    /**
     * Stored exactly as given, with no check that the text is a number.
     */
    public void setMamount(String mamount) {
        this.mamount = mamount;
    }

    public String getMfirstname() {
        return mfirstname;
    }

    public void setMfirstname(String mfirstname) {
        this.mfirstname = mfirstname;
    }

    public String getMemail() {
        return memail;
    }

    public void setMemail(String memail) {
        this.memail = memail;
    }

    public String getMphone() {
        return mphone;
    }

    public void setMphone(String mphone) {
        this.mphone = mphone;
    }

    public String getMproductinfo() {
        return mproductinfo;
    }

    public void setMproductinfo(String mproductinfo) {
        this.mproductinfo = mproductinfo;
    }

    public String getMfield1() {
        return mfield1;
    }

    public void setMfield1(String mfield1) {
        this.mfield1 = mfield1;
    }

    public String getMfield2() {
        return mfield2;
    }

    public void setMfield2(String mfield2) {
        this.mfield2 = mfield2;
    }

    public String getMfield3() {
        return mfield3;
    }

    public void setMfield3(String mfield3) {
        this.mfield3 = mfield3;
    }

    public String getMfield4() {
        return mfield4;
    }

    public void setMfield4(String mfield4) {
        this.mfield4 = mfield4;
    }

    public String getMfield9() {
        return mfield9;
    }

    public void setMfield9(String mfield9) {
        this.mfield9 = mfield9;
    }

    public String getMpayment_source() {
        return mpayment_source;
    }

    public void setMpayment_source(String mpayment_source) {
        this.mpayment_source = mpayment_source;
    }

    /**
     * Same naming pattern as getmId; keep the accessor pair spelled alike so both map to one
     * property.
     */
    public String getmPG_TYPE() {
        return mPG_TYPE;
    }

    public void setmPG_TYPE(String mPG_TYPE) {
        this.mPG_TYPE = mPG_TYPE;
    }

    public String getMbank_ref_no() {
        return mbank_ref_no;
    }

    public void setMbank_ref_no(String mbank_ref_no) {
        this.mbank_ref_no = mbank_ref_no;
    }

    public String getMerror_code() {
        return merror_code;
    }

    public void setMerror_code(String merror_code) {
        this.merror_code = merror_code;
    }

    /**
     * Kept apart from merror_code and mresponseMessage; nothing here fills one from another.
     */
    public String getmError_Message() {
        return mError_Message;
    }

    public void setmError_Message(String mError_Message) {
        this.mError_Message = mError_Message;
    }

    public String getMname_on_card() {
        return mname_on_card;
    }

    public void setMname_on_card(String mname_on_card) {
        this.mname_on_card = mname_on_card;
    }

    public String getMcard_no() {
        return mcard_no;
    }

    public void setMcard_no(String mcard_no) {
        this.mcard_no = mcard_no;
    }

    public String getMissuing_bank() {
        return missuing_bank;
    }

    public void setMissuing_bank(String missuing_bank) {
        this.missuing_bank = missuing_bank;
    }

    public String getMcard_type() {
        return mcard_type;
    }

    public void setMcard_type(String mcard_type) {
        this.mcard_type = mcard_type;
    }

    public String getMcardCategory() {
        return mcardCategory;
    }

    public void setMcardCategory(String mcardCategory) {
        this.mcardCategory = mcardCategory;
    }

    public String getMdiscount() {
        return mdiscount;
    }

    public void setMdiscount(String mdiscount) {
        this.mdiscount = mdiscount;
    }

    /**
     * Not computed from mamount, mdiscount or madditional_charges; each is set separately, so
     * keeping them consistent is up to whoever fills the bean.
     */
    public String getMnet_amount_debit() {
        return mnet_amount_debit;
    }

    public void setMnet_amount_debit(String mnet_amount_debit) {
        this.mnet_amount_debit = mnet_amount_debit;
    }

    /**
     * Kept as raw text, not a date type, so ordering or comparing values needs parsing outside
     * this class.
     */
    public String getMaddedOn() {
        return maddedOn;
    }

    public void setMaddedOn(String maddedOn) {
        this.maddedOn = maddedOn;
    }

    public String getMresponseMessage() {
        return mresponseMessage;
    }

    /**
     * Independent of mError_Message, so a caller can set one, both or neither.
     */
    public void setMresponseMessage(String mresponseMessage) {
        this.mresponseMessage = mresponseMessage;
    }
}
