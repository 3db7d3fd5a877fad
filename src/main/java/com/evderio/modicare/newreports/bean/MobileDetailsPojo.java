/*
 * Gson model for one row of the mobile-details response, mapping the JSON key "Mobile" to a
 * String; MobileDetailsResult holds a list of these.
 */
package com.evderio.modicare.newreports.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileDetailsPojo {

	@SerializedName("Mobile")
	@Expose
	private String Mobile;

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}
}
