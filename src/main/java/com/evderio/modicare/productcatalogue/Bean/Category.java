/*
 * Holds one category record together with one sub-category's code, name and id on the same mutable
 * object, read and written only through its getters and setters. Nothing is validated or derived,
 * so each getter returns exactly what was last set. Until set, the two int ids read 0 and every
 * String reads null. Callers must therefore treat 0 and null as "not set" rather than as real
 * values.
 */
package com.evderio.modicare.productcatalogue.Bean;

public class Category {
    /**
     * Primitive int, so an unset id reads 0 rather than null; a caller cannot tell "never set"
     * from a real id of 0.
     */
    private int mCategoryid;
    private String mCategorycode;
    private String mCategoryname;
    private String mCategoryImage;
    private String mCategoryMenuImage;
    private String mMobileImage;
    private String mSelectedImage;
    private String munselectedImage;
    /**
     * Free-form String; no set of allowed values is enforced here.
     */
    private String mType;

    /**
     * Sub-category fields sit on the same object as the category fields, so one instance pairs a
     * category with at most one sub-category.
     */
    private String mSubCategoryCode;
    private String mSubCategoryname;

    /**
     * Like mCategoryid, this defaults to 0 when never set.
     */
    private int mSubCategoryId;

    private String mCategoryIcon;

    public int getmCategoryid() {
        return mCategoryid;
    }

    public void setmCategoryid(int mCategoryid) {
        this.mCategoryid = mCategoryid;
    }

    public String getmCategorycode() {
        return mCategorycode;
    }

    public void setmCategorycode(String mCategorycode) {
        this.mCategorycode = mCategorycode;
    }

    public String getmCategoryname() {
        return mCategoryname;
    }

    public void setmCategoryname(String mCategoryname) {
        this.mCategoryname = mCategoryname;
    }

    public String getmCategoryImage() {
        return mCategoryImage;
    }

    public void setmCategoryImage(String mCategoryImage) {
        this.mCategoryImage = mCategoryImage;
    }

    public String getmCategoryMenuImage() {
        return mCategoryMenuImage;
    }

    public void setmCategoryMenuImage(String mCategoryMenuImage) {
        this.mCategoryMenuImage = mCategoryMenuImage;
    }

    public String getmMobileImage() {
        return mMobileImage;
    }

    public void setmMobileImage(String mMobileImage) {
        this.mMobileImage = mMobileImage;
    }

    public String getmSelectedImage() {
        return mSelectedImage;
    }

    public void setmSelectedImage(String mSelectedImage) {
        this.mSelectedImage = mSelectedImage;
    }

    /**
     * The accessor pair is named with a capital M ("getMunselectedImage"), unlike the lower-case
     * "getm..." pattern used by the others. Any caller or reflection-based mapper must use this
     * exact spelling.
     */
    public String getMunselectedImage() {
        return munselectedImage;
    }

    public void setMunselectedImage(String munselectedImage) {
        this.munselectedImage = munselectedImage;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public int getmSubCategoryId() {
        return mSubCategoryId;
    }

    public void setmSubCategoryId(int mSubCategoryId) {
        this.mSubCategoryId = mSubCategoryId;
    }

    public String getmSubCategoryCode() {
        return mSubCategoryCode;
    }

    public void setmSubCategoryCode(String mSubCategoryCode) {
        this.mSubCategoryCode = mSubCategoryCode;
    }

    public String getmSubCategoryname() {
        return mSubCategoryname;
    }

    public void setmSubCategoryname(String mSubCategoryname) {
        this.mSubCategoryname = mSubCategoryname;
    }

    public String getmCategoryIcon() {
        return mCategoryIcon;
    }

    public void setmCategoryIcon(String mCategoryIcon) {
        this.mCategoryIcon = mCategoryIcon;
    }
}
