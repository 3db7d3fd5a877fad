/*
 * Holds one event's details, set field by field: an int id, and strings for category, category id,
 * city, contact number, start and end time, presenter, state and venue address. The setters store
 * values as given, with no parsing or checks, so unset strings stay null and the id stays 0.
 */
package com.evderio.modicare.event.bean;

public class Event_details {
    private int mId;
    private String mCategory;
    private String mCity;
    private String mContactNumber;
    private String mEndTime;
    private String mCategory_Id;
    private String mPresenter;
    private String mStartTime;
    private String mState;
    private String mVenueAddress;

    public void setmId(int mId) {
        this.mId = mId;
    }

    public void setmCategory(String mCategory) {
        this.mCategory = mCategory;
    }

    public void setmCity(String mCity) {
        this.mCity = mCity;
    }

    public void setmContactNumber(String mContactNumber) {
        this.mContactNumber = mContactNumber;
    }

    public void setmEndTime(String mEndTime) {
        this.mEndTime = mEndTime;
    }

    public void setmCategory_Id(String mCategory_Id) {
        this.mCategory_Id = mCategory_Id;
    }

    public void setmPresenter(String mPresenter) {
        this.mPresenter = mPresenter;
    }

    public void setmStartTime(String mStartTime) {
        this.mStartTime = mStartTime;
    }

    public void setmState(String mState) {
        this.mState = mState;
    }

    public void setmVenueAddress(String mVenueAddress) {
        this.mVenueAddress = mVenueAddress;
    }
}
