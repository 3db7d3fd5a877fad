/*
 * Pairs one string key with one string value, either built empty and filled by setters or filled
 * at once by the two-argument constructor; neither part is checked for null.
 */
package com.evderio.modicare.myprofile.bean;

public class MyProfileDetails {
    private String Key;
    private String Value;

    public MyProfileDetails() {

    }

    public MyProfileDetails(String key, String value){
        Key = key;
        Value = value;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
