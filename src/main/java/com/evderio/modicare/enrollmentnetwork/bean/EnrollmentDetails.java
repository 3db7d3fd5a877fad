/*
 * Holds one member's enrollment-network record as plain String properties, each with a getter and
 * setter that read or overwrite the field with no conversion or checks. Values that look numeric,
 * such as the pv, bv and cumulative totals, stay as text, so callers that compare or add them must
 * parse them first and handle null or non-numeric text. Every field starts null and its getter
 * returns null until it is set. The class is Serializable, so whole instances can be put into a
 * Bundle or Intent extra; it declares no serialVersionUID, so Java computes one from the class
 * shape.
 */
package com.evderio.modicare.enrollmentnetwork.bean;

import java.io.Serializable;

public class EnrollmentDetails implements Serializable {
	private String name;
	private String status;
	/**
	 * Some fields start with a capital letter, so their setters assign without this; the parameter
	 * name differs in case, so it does not shadow the field and the assignment reaches it.
	 */
	private String Designation;
	private String id;
	private String pv;
	private String pbv;
	private String gpv;
	private String gbv;
	private String tgbv;
	private String pgbv;
	private String level;
	private String imag_url;
	private String mobnum;
	private String email_id;
	private String cum_bv;
	/**
	 * Cumm_pv and cum_bv are spelled differently, and so are their accessors (getCumm_pv and
	 * getCum_bv), so callers must use each exact spelling.
	 */
	private String Cumm_pv;
	private String qu_direc_legs;
	private String legs;
	private String Rollup;
	private String zone;
	private String PGPV;
	private String Gender;
	private String city;
    /**
     * These progress fields are set and read only through their accessors below, like the rest,
     * and stay null for a record that never fills them.
     */
    private String pointShortByPv;
    private String rollUpPv;
    private String currentCummPv;
    private String nextLevel;
    private String ExtraPv;

    public String getExtraPv() {
        return ExtraPv;
    }

    public void setExtraPv(String extraPv) {
        ExtraPv = extraPv;
    }

    public String getCurrentCummPv() {
        return currentCummPv;
    }

    public void setCurrentCummPv(String currentCummPv) {
        this.currentCummPv = currentCummPv;
    }

    public String getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
    }

    public String getRollUpPv() {
        return rollUpPv;
    }

    public void setRollUpPv(String rollUpPv) {
        this.rollUpPv = rollUpPv;
    }

    public String getPointShortByPv() {
        return pointShortByPv;
    }

    public void setPointShortByPv(String pointShortByPv) {
        this.pointShortByPv = pointShortByPv;
    }

    public String getPGPV() {
		return PGPV;
	}
	/**
	 * The parameter pGPV differs from the field PGPV only in case, so PGPV = pGPV writes the
	 * field.
	 */
	public void setPGPV(String pGPV) {
		PGPV = pGPV;
	}
	public String getCumm_pv() {
		return Cumm_pv;
	}
	public void setCumm_pv(String cumm_pv) {
		Cumm_pv = cumm_pv;
	}
	
	
	public String getZone() {
		return zone;
	}
	public void setZone(String zone) {
		this.zone = zone;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getGender() {
		return Gender;
	}
	public void setGender(String gender) {
		Gender = gender;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getPv() {
		return pv;
	}
	public void setPv(String pv) {
		this.pv = pv;
	}
	public String getPbv() {
		return pbv;
	}
	public void setPbv(String pbv) {
		this.pbv = pbv;
	}
	public String getGpv() {
		return gpv;
	}
	public void setGpv(String gpv) {
		this.gpv = gpv;
	}
	public String getGbv() {
		return gbv;
	}
	public void setGbv(String gbv) {
		this.gbv = gbv;
	}
	public String getTgbv() {
		return tgbv;
	}
	public void setTgbv(String tgbv) {
		this.tgbv = tgbv;
	}
	public String getCum_bv() {
		return cum_bv;
	}
	public void setCum_bv(String cum_bv) {
		this.cum_bv = cum_bv;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getPgbv() {
		return pgbv;
	}
	public void setPgbv(String pgbv) {
		this.pgbv = pgbv;
	}
	public String getRollup() {
		return Rollup;
	}
	public void setRollup(String rollup) {
		Rollup = rollup;
	}
	public String getLegs() {
		return legs;
	}
	public void setLegs(String legs) {
		this.legs = legs;
	}
	public String getQu_direc_legs() {
		return qu_direc_legs;
	}
	public void setQu_direc_legs(String qu_direc_legs) {
		this.qu_direc_legs = qu_direc_legs;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDesignation() {
		return Designation;
	}
	public void setDesignation(String designation) {
		Designation = designation;
	}
	public String getImag_url() {
		return imag_url;
	}
	public void setImag_url(String imag_url) {
		this.imag_url = imag_url;
	}
	public String getMobnum() {
		return mobnum;
	}
	public void setMobnum(String mobnum) {
		this.mobnum = mobnum;
	}
	public String getEmail_id() {
		return email_id;
	}
	public void setEmail_id(String email_id) {
		this.email_id = email_id;
	}
	
	
	

}
