package com.evderio.modicare.productcatalogue.Bean.productcategories;

/**
 * Element of CategoriesResultPojo's "ObjCategoryList". No code reads its members, so it declares none.
 */
public class CategoriesPojo {
}
