/*
 * Gson model of one column entry in ENColumnsResult, holding its names, its display and active
 * flags, a width and versions. Gson builds it through the public no-arg constructor, so the field
 * initializers run first. Keys missing from the JSON therefore keep the empty-string or false
 * defaults. An explicit JSON null still replaces a String default with null.
 */
package com.evderio.modicare.newreports.bean.enrollnetwork;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ENColumnsPojo {

	/**
	 * SNO and SNo are separate JSON keys that differ only in case; Gson matches keys
	 * case-sensitively, so each one fills its own field.
	 */
	@SerializedName("SNO")
	@Expose
	private String SNO = "";
	@SerializedName("MasterSNo")
	@Expose
	private String MasterSNo = "";
	@SerializedName("SNo")
	@Expose
	private String SNo = "";
	@SerializedName("ColumnName")
	@Expose
	private String ColumnName = "";
	@SerializedName("ColumnNameDisplay")
	@Expose
	private String ColumnNameDisplay = "";
	/**
	 * Gson binds by field, so the JSON key is "isDisplay" even though the accessors are named
	 * isDisplay and setDisplay.
	 */
	@SerializedName("isDisplay")
	@Expose
	private boolean isDisplay = false;
	@SerializedName("isActive")
	@Expose
	private boolean isActive = false;
	/**
	 * The width is kept as text, so callers must parse it before using it as a number.
	 */
	@SerializedName("colWidth")
	@Expose
	private String colWidth = "";
	@SerializedName("Versions")
	@Expose
	private String Versions = "";

	public ENColumnsPojo() {
	}

	public String getSNO() {
		return SNO;
	}

	public void setSNO(String SNO) {
		this.SNO = SNO;
	}

	public String getMasterSNo() {
		return MasterSNo;
	}

	public void setMasterSNo(String masterSNo) {
		MasterSNo = masterSNo;
	}

	public String getSNo() {
		return SNo;
	}

	public void setSNo(String SNo) {
		this.SNo = SNo;
	}

	public String getColumnName() {
		return ColumnName;
	}

	public void setColumnName(String columnName) {
		ColumnName = columnName;
	}

	public String getColumnNameDisplay() {
		return ColumnNameDisplay;
	}

	public void setColumnNameDisplay(String columnNameDisplay) {
		ColumnNameDisplay = columnNameDisplay;
	}

	public boolean isDisplay() {
		return isDisplay;
	}

	public void setDisplay(boolean display) {
		isDisplay = display;
	}

	public boolean isActive() {
		return isActive;
	}

	public void setActive(boolean active) {
		isActive = active;
	}

	public String getColWidth() {
		return colWidth;
	}

	public void setColWidth(String colWidth) {
		this.colWidth = colWidth;
	}

	public String getVersions() {
		return Versions;
	}

	public void setVersions(String versions) {
		Versions = versions;
	}
}
