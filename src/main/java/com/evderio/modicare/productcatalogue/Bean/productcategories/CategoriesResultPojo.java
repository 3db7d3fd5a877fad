/*
 * Holds the two lists Gson reads from "ObjCategoryList" and "ObjSubCategoryList", and each list is
 * null when its key is missing.
 */
package com.evderio.modicare.productcatalogue.Bean.productcategories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoriesResultPojo {

    @SerializedName("ObjCategoryList")
    @Expose
    List<CategoriesPojo> objCategoryList;
    /**
     * No link between the two lists is built here, so any grouping of SubCategoriesPojo entries by
     * their CategoryID must happen in callers.
     */
    @SerializedName("ObjSubCategoryList")
    @Expose
    List<SubCategoriesPojo> objSubCategoryList;

    public List<CategoriesPojo> getObjCategoryList() {
        return objCategoryList;
    }

    public void setObjCategoryList(List<CategoriesPojo> objCategoryList) {
        this.objCategoryList = objCategoryList;
    }

    public List<SubCategoriesPojo> getObjSubCategoryList() {
        return objSubCategoryList;
    }

    public void setObjSubCategoryList(List<SubCategoriesPojo> objSubCategoryList) {
        this.objSubCategoryList = objSubCategoryList;
    }
}
