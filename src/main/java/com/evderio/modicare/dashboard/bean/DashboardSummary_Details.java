/*
 * Holds one key and value pair of strings, with a plain getter and setter for each; the key
 * accessors are spelled getSumamry_Key and setSumamry_Key.
 */
package com.evderio.modicare.dashboard.bean;

public class DashboardSummary_Details {
	private String Summary_Key;
	private String Summary_Value;

	public String getSumamry_Key() {
		return Summary_Key;
	}

	public void setSumamry_Key(String sumamry_Key) {
		Summary_Key = sumamry_Key;
	}

	public String getSummary_Value() {
		return Summary_Value;
	}

	public void setSummary_Value(String summary_Value) {
		Summary_Value = summary_Value;
	}
}
