/*
 * Gson model of one entry in ENColumnsPostResult, holding the "RetVal" value as a String, which is
 * null when the key is absent.
 */
package com.evderio.modicare.newreports.bean.enrollnetwork;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ENColumnsPostPojo {

	@SerializedName("RetVal")
	@Expose
	private String RetVal;

	public ENColumnsPostPojo() {
	}

	public String getRetVal() {
		return RetVal;
	}

	public void setRetVal(String RetVal) {
		this.RetVal = RetVal;
	}
}
