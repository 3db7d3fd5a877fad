/*
 * Holds one appointment as a mutable Serializable bean. It has an int id and an int number in
 * mMCANo, plus title, description, location, and planned and update dates, all kept as plain
 * strings. Each field has a getter and setter with no validation, so callers fill it field by
 * field and read values back exactly as stored.
 */
package com.evderio.modicare.event.bean;

import java.io.Serializable;

public class AppointmentDetails implements Serializable {

    /**
     * Int fields left unset read as 0 and string fields as null, so a zero id cannot be told apart
     * from a missing one.
     */
    private int mAppointmentId;
    private String mAppointmentDescription;
    private int mMCANo;
    /**
     * Dates stay raw text with no format parsed or checked here, so any comparison or sorting
     * happens on the strings as given.
     */
    private String mAppointmentPlannedDate;
    private String mAppointmentTitle;
    private String mAppointmentUpdateDate;
    private String mAppointmentLocation;

    public int getmAppointmentId() {
        return mAppointmentId;
    }

    public void setmAppointmentId(int mAppointmentId) {
        this.mAppointmentId = mAppointmentId;
    }

    public String getmAppointmentDescription() {
        return mAppointmentDescription;
    }

    public void setmAppointmentDescription(String mAppointmentDescription) {
        this.mAppointmentDescription = mAppointmentDescription;
    }

    public int getmMCANo() {
        return mMCANo;
    }

    public void setmMCANo(int mMCANo) {
        this.mMCANo = mMCANo;
    }

    public String getmAppointmentPlannedDate() {
        return mAppointmentPlannedDate;
    }

    public void setmAppointmentPlannedDate(String mAppointmentPlannedDate) {
        this.mAppointmentPlannedDate = mAppointmentPlannedDate;
    }

    public String getmAppointmentTitle() {
        return mAppointmentTitle;
    }

    public void setmAppointmentTitle(String mAppointmentTitle) {
        this.mAppointmentTitle = mAppointmentTitle;
    }

    public String getmAppointmentUpdateDate() {
        return mAppointmentUpdateDate;
    }

    public void setmAppointmentUpdateDate(String mAppointmentUpdateDate) {
        this.mAppointmentUpdateDate = mAppointmentUpdateDate;
    }

    public String getmAppointmentLocation() {
        return mAppointmentLocation;
    }

    public void setmAppointmentLocation(String mAppointmentLocation) {
        this.mAppointmentLocation = mAppointmentLocation;
    }
}
