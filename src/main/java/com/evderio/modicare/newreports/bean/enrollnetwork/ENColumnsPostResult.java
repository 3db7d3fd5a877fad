/*
 * Gson wrapper that reads the JSON array under "result" into a list of ENColumnsPostPojo;
 * getResult returns null, not an empty list, when the key is missing.
 */
package com.evderio.modicare.newreports.bean.enrollnetwork;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ENColumnsPostResult {

	@SerializedName("result")
	@Expose
	private List<ENColumnsPostPojo> result;

	public ENColumnsPostResult() {
	}

	public List<ENColumnsPostPojo> getResult() {
		return result;
	}

	public void setResult(List<ENColumnsPostPojo> result) {
		this.result = result;
	}

}
