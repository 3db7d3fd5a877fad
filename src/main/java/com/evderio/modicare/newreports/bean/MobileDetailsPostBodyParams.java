/*
 * Nested "params" object of MobileDetailsPostBody, carrying only the mcano value under the JSON
 * key "mcano".
 */
package com.evderio.modicare.newreports.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileDetailsPostBodyParams {

	@SerializedName("mcano")
	@Expose
	private String mcano;

	public String getMcano() {
		return mcano;
	}

	public void setMcano(String mcano) {
		this.mcano = mcano;
	}

}
