/*
 * Holds the "products" array of a search response; getProducts returns null when the key is absent
 * and an empty list when the array is empty.
 */
package com.evderio.modicare.productcatalogue.Bean.seacrhproducts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchProductsResult {

	@SerializedName("products")
	@Expose
	private List<SearchProductsPojo> products;

	public List<SearchProductsPojo> getProducts() {
		return products;
	}

	public void setProducts(List<SearchProductsPojo> products) {
		this.products = products;
	}
}
