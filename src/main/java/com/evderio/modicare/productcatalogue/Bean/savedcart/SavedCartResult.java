/*
 * Wraps the JSON object under the "result" key as a SavedCartPojo; getResult returns null if that
 * key is missing.
 */
package com.evderio.modicare.productcatalogue.Bean.savedcart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SavedCartResult{

	@SerializedName("result")
	@Expose
	private SavedCartPojo result;

	public SavedCartPojo getResult() {
		return result;
	}

	public void setResult(SavedCartPojo result) {
		this.result = result;
	}
}
