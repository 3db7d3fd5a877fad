/*
 * Plain holder for three strings set and read through getters and setters, with no JSON mapping
 * and no checks on any value.
 */
package com.evderio.modicare.myprofile.bean;

public class IFSCDetails {
    /**
     * Kept as a String rather than a boolean, and nothing in this class parses or checks it, so
     * its form is whatever the setter is given.
     */
    private String mIfExists;
    private String mBankName;
    private String mBranchname;

    public String getmBankName() {
        return mBankName;
    }

    public void setmBankName(String mBankName) {
        this.mBankName = mBankName;
    }

    public String getmBranchname() {
        return mBranchname;
    }

    public void setmBranchname(String mBranchname) {
        this.mBranchname = mBranchname;
    }

    public String getmIfExists() {
        return mIfExists;
    }

    public void setmIfExists(String mIfExists) {
        this.mIfExists = mIfExists;
    }
}
