/*
 * Holds the single "result" object of a JSON reply, which Gson fills through the annotated field.
 */
package com.evderio.modicare.sponsoring.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlacementMCANameResult{

	@SerializedName("result")
	@Expose
	private PlacementMCANamePojo result;

	public PlacementMCANamePojo getResult() {
		return result;
	}

	public void setResult(PlacementMCANamePojo result) {
		this.result = result;
	}
}
