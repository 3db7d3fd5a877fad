/*
 * Gson request body with two string keys, "mcano" and "colnames". colnames is a single string, not
 * a list, so any combining of several names has to happen before setColnames.
 */
package com.evderio.modicare.newreports.bean.enrollnetwork;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ENColumnsPostBody {

	@SerializedName("mcano")
	@Expose
	private String mcano;
	@SerializedName("colnames")
	@Expose
	private String colnames;

	public String getMcano() {
		return mcano;
	}

	public void setMcano(String mcano) {
		this.mcano = mcano;
	}

	public String getColnames() {
		return colnames;
	}

	public void setColnames(String colnames) {
		this.colnames = colnames;
	}

}
