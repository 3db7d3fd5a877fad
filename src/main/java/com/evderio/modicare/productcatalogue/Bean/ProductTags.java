package com.evderio.modicare.productcatalogue.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Name and description pair for one tag. Both stay null until their setters run or Gson fills them.
 */
public class ProductTags {

    @SerializedName("Tagname")
    @Expose
    private String mTagName;
    @SerializedName("Tagdescription")
    @Expose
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
