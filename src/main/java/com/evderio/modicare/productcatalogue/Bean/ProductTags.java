package com.evderio.modicare.productcatalogue.Bean;

/**
 * Name and description pair for one tag. Both stay null until their setters run.
 */
public class ProductTags {

    private String mTagName;
    private String mTagDescription;

    public String getmTagDescription() {
        return mTagDescription;
    }

    public void setmTagDescription(String mTagDescription) {
        this.mTagDescription = mTagDescription;
    }

    public String getmTagName() {
        return mTagName;
    }

    public void setmTagName(String mTagName) {
        this.mTagName = mTagName;
    }

}
