/*
 * Gson wrapper that reads the JSON array under "result" into a list of ENColumnsPojo entries; the
 * list is null, not empty, when the key is absent.
 */
package com.evderio.modicare.newreports.bean.enrollnetwork;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ENColumnsResult {

	@SerializedName("result")
	@Expose
	private List<ENColumnsPojo> result;

	public ENColumnsResult() {
	}

	public List<ENColumnsPojo> getResult() {
		return result;
	}

	public void setResult(List<ENColumnsPojo> result) {
		this.result = result;
	}

}
