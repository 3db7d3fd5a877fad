/*
 * Plain holder of an mCode and mName pair, set and read through its accessors, with no JSON
 * mapping on either field.
 */
package com.evderio.modicare.productcatalogue.Bean;

public class SchemeDetailsD {

    private String mCode;
    private String mName;

    public String getmCode() {
        return mCode;
    }

    public void setmCode(String mCode) {
        this.mCode = mCode;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }
}
