/*
 * Holds four contact strings (an email, a mobile number, a name and PhoneResNumber), each read and
 * written through its own getter and setter with no checks, so any value, null included, is stored
 * and returned unchanged.
 */
package com.evderio.modicare.giftcards.beans;

public class ContactDeatils {
    private String Email;
    private String MobileNumber;
    private String Name;
    private String PhoneResNumber;

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhoneResNumber() {
        return PhoneResNumber;
    }

    public void setPhoneResNumber(String phoneResNumber) {
        PhoneResNumber = phoneResNumber;
    }


}
