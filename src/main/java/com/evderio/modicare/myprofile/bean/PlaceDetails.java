/*
 * Pairs a place's id with its display name, both strings that stay null until their setters run.
 */
package com.evderio.modicare.myprofile.bean;

public class PlaceDetails {
    private String Id;
    private String Name;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
