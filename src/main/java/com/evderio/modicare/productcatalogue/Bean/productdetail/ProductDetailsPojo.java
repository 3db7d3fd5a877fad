/*
 * Maps the JSON key "tags" onto a private string field that has no accessors.
 */
package com.evderio.modicare.productcatalogue.Bean.productdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDetailsPojo {

	@SerializedName("tags")
	@Expose
	private String tags;

}
