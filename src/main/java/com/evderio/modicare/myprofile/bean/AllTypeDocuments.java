/*
 * Holds the id and display name of one document type as plain strings, both null until set.
 */
package com.evderio.modicare.myprofile.bean;

public class AllTypeDocuments {
    private String ID;
    private String Name;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
