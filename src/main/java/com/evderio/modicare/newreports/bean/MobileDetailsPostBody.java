/*
 * Gson request body that serializes to an object with the keys "page" and "rows" and a nested
 * "params" object built from MobileDetailsPostBodyParams. page and rows are typed as strings, not
 * numbers, so callers must pass them as text.
 */
package com.evderio.modicare.newreports.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileDetailsPostBody {

	@SerializedName("page")
	@Expose
	private String page;
	@SerializedName("params")
	@Expose
	private MobileDetailsPostBodyParams params;
	@SerializedName("rows")
	@Expose
	private String rows;

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public MobileDetailsPostBodyParams getParams() {
		return params;
	}

	public void setParams(MobileDetailsPostBodyParams params) {
		this.params = params;
	}

	public String getRows() {
		return rows;
	}

	public void setRows(String rows) {
		this.rows = rows;
	}

}
