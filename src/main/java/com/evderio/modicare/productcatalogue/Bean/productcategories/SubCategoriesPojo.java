/*
 * Describes one sub-category entry as five strings that Gson fills from the keys given in
 * @SerializedName, and each field is null when its key is absent.
 */
package com.evderio.modicare.productcatalogue.Bean.productcategories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubCategoriesPojo {

    /**
     * Every identifier here is a String, so comparisons with other ids must use equals rather than
     * ==.
     */
    @SerializedName("CategoryID")
    @Expose
    String categoryID;
    @SerializedName("SCategoryCode")
    @Expose
    String sCategoryCode;
    @SerializedName("SCategoryName")
    @Expose
    String sCategoryName;
    @SerializedName("SCategoryID")
    @Expose
    String sCategoryID;

    @SerializedName("type")
    @Expose
    String type;

    /**
     * Accessors follow the field spelling with a lowercase s, as in getsCategoryID; Gson binds
     * through the fields, so renaming these methods does not change the JSON keys.
     */
    public String getsCategoryID() {
        return sCategoryID;
    }

    public void setsCategoryID(String sCategoryID) {
        this.sCategoryID = sCategoryID;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getsCategoryCode() {
        return sCategoryCode;
    }

    public void setsCategoryCode(String sCategoryCode) {
        this.sCategoryCode = sCategoryCode;
    }

    public String getsCategoryName() {
        return sCategoryName;
    }

    public void setsCategoryName(String sCategoryName) {
        this.sCategoryName = sCategoryName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
