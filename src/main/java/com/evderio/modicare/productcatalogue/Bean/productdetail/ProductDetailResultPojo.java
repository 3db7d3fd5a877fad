/*
 * Gson model of a product detail reply holding two lists, "productDetail" of ProductDetail and
 * "tags" of ProductTags; Gson fills each list element by element, and a missing key leaves its
 * getter returning null rather than an empty list.
 */
package com.evderio.modicare.productcatalogue.Bean.productdetail;

import com.evderio.modicare.productcatalogue.Bean.ProductTags;
import com.evderio.modicare.retrofit.ProductDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetailResultPojo {

    @SerializedName("productDetail")
    @Expose
    private List<ProductDetail> productDetail;
    @SerializedName("tags")
    @Expose
    private List<ProductTags> tags;

    public List<ProductDetail> getProductDetail() {
        return productDetail;
    }

    public List<ProductTags> getTags() {
        return tags;
    }
}
