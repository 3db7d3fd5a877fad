/*
 * Gson model of the mobile-details response: the JSON array under "rows" becomes a list of
 * MobileDetailsPojo, and the field stays null when that key is absent.
 */
package com.evderio.modicare.newreports.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MobileDetailsResult {

	@SerializedName("rows")
	@Expose
	private List<MobileDetailsPojo> rows;

	public List<MobileDetailsPojo> getRows() {
		return rows;
	}

	public void setRows(List<MobileDetailsPojo> rows) {
		this.rows = rows;
	}

}
