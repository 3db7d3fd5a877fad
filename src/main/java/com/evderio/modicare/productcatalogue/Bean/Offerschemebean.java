/*
 * Holds four String values for a scheme entry (image link, description, isnewuser and mspcode),
 * each read and written by a plain getter and setter.
 */
package com.evderio.modicare.productcatalogue.Bean;

public class Offerschemebean {


    private String imgurl;

    private String mdescription;

    /**
     * isnewuser is text, not a boolean, so a test must compare the exact string supplied.
     */
    private String isnewuser;

    private String mspcode;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getMdescription() {
        return mdescription;
    }

    public void setMdescription(String mdescription) {
        this.mdescription = mdescription;
    }

    public String getIsnewuser() {
        return isnewuser;
    }

    public void setIsnewuser(String isnewuser) {
        this.isnewuser = isnewuser;
    }

    public String getMspcode() {
        return mspcode;
    }

    public void setMspcode(String mspcode) {
        this.mspcode = mspcode;
    }
}
