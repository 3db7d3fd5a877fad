/*
 * Request body for a product search, serialized by Gson into the keys "dpCode", "locid" and
 * "keyword". With Gson's default settings a field left null is omitted from the JSON entirely
 * rather than sent as null.
 */
package com.evderio.modicare.productcatalogue.Bean.seacrhproducts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchProductsPostBody {
	@SerializedName("dpCode")
	@Expose
	private String dpCode;
	@SerializedName("locid")
	@Expose
	private String locid;
	@SerializedName("keyword")
	@Expose
	private String keyword;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getLocid() {
		return locid;
	}

	public void setLocid(String locid) {
		this.locid = locid;
	}

	public String getDpCode() {
		return dpCode;
	}

	public void setDpCode(String dpCode) {
		this.dpCode = dpCode;
	}
}
