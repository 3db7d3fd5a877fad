/*
 * Holds an MSC id, key, value and a courier flag, filled through setters.
 */
package com.evderio.modicare.productcatalogue.Bean;

public class MscDetails {
    public String getMscid() {
        return Mscid;
    }

    public void setMscid(String mscid) {
        Mscid = mscid;
    }

    public String getMscKey() {
        return MscKey;
    }

    public void setMscKey(String mscKey) {
        MscKey = mscKey;
    }

    public String getMscValue() {
        return MscValue;
    }

    public void setMscValue(String mscValue) {
        MscValue = mscValue;
    }

    /**
     * Named getMscCourier rather than isMscCourier. The flag is a primitive boolean, so it reads
     * false until set.
     */
    public boolean getMscCourier() {
        return MscCourier;
    }

    public void setMscCourier(boolean mscCourier) {
        MscCourier = mscCourier;
    }

    private String Mscid;
    private String MscKey;
    private String MscValue;
    private boolean MscCourier;
}
