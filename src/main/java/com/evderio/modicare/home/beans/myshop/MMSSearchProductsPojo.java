/*
 * Maps a JSON object with the keys Id, productId, ProductCode and ProductName onto four String
 * fields. setAllFields overwrites all four from another instance in one call.
 */
package com.evderio.modicare.home.beans.myshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MMSSearchProductsPojo {

    @SerializedName("Id")
    @Expose
    private String Id;
    @SerializedName("productId")
    @Expose
    private String productId;
    @SerializedName("ProductCode")
    @Expose
    private String ProductCode;
    @SerializedName("ProductName")
    @Expose
    private String ProductName;


    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    /**
     * Reads the other object's private fields directly, which Java allows inside the same class,
     * and copies the four String references. A null argument throws NullPointerException, and
     * passing this leaves the fields unchanged.
     */
    public void setAllFields(MMSSearchProductsPojo mmsSearchProductsPojo){
        Id=mmsSearchProductsPojo.Id;
        productId=mmsSearchProductsPojo.productId;
        ProductCode=mmsSearchProductsPojo.ProductCode;
        ProductName=mmsSearchProductsPojo.ProductName;
    }
}
