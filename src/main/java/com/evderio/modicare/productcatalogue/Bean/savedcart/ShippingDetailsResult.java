/*
 * Wraps the JSON object under the "result" key as a ShippingDetailsPojo; the field is null when
 * the key is missing or its value is null.
 */
package com.evderio.modicare.productcatalogue.Bean.savedcart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShippingDetailsResult{

	@SerializedName("result")
	@Expose
	private ShippingDetailsPojo result;

	public ShippingDetailsPojo getResult() {
		return result;
	}

	public void setResult(ShippingDetailsPojo result) {
		this.result = result;
	}
}
