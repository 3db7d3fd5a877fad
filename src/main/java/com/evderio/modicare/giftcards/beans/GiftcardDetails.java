/*
 * Carries five gift card values as strings (gCardNo, gName, gamount, gdate and gidno) through
 * plain getters and setters; the amount and date are kept as text, so any parsing or formatting is
 * left to the caller, and null is stored as given.
 */
package com.evderio.modicare.giftcards.beans;

public class GiftcardDetails {
    private String gCardNo, gName, gamount, gdate, gidno;

    public String getgCardNo() {
        return gCardNo;
    }

    public void setgCardNo(String gCardNo) {
        this.gCardNo = gCardNo;
    }

    public String getgName() {
        return gName;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }

    public String getGamount() {
        return gamount;
    }

    public void setGamount(String gamount) {
        this.gamount = gamount;
    }


    public String getGdate() {
        return gdate;
    }

    public void setGdate(String gdate) {
        this.gdate = gdate;
    }

    public String getGidno() {
        return gidno;
    }

    public void setGidno(String gidno) {
        this.gidno = gidno;
    }
}
