/*
 * A plain holder of an id, a default flag, a name and a value, all strings, of which only id and
 * value can be read back.
 */
package com.evderio.modicare.sponsoring.bean;

public class DefaultDetails {

    private String id;
    private String isdefault;
    private String name;
    private String value;

    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
