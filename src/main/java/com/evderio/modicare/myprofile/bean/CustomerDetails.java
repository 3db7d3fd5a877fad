/*
 * Collects a customer's id, name, number, email, mobile number and address parts (locality, city,
 * state, pincode) as strings, each null until its setter runs.
 */
package com.evderio.modicare.myprofile.bean;

public class CustomerDetails {
    private String C_id;
    private String Name;
    private String Number;
    private String CityName;
    private String Locality;
    /**
     * Pincode is a String, so leading zeros and any format the source uses are kept unchanged.
     */
    private String Pincode;
    private String StateName;
    private String Email;
    private String Mobilenumber;

    /**
     * The class has setters only; nothing here reads the values back.
     */
    public void setC_id(String c_id) {
        C_id = c_id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setLocality(String locality) {
        Locality = locality;
    }

    public void setPincode(String pincode) {
        Pincode = pincode;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setMobilenumber(String mobilenumber) {
        Mobilenumber = mobilenumber;
    }
}
