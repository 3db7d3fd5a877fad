/*
 * Mutable record with message, courier service, id, location and a name, all Strings that read
 * null until set. The fields are declared after the accessors, with no effect on behaviour.
 */
package com.evderio.modicare.productcatalogue.Bean;

public class MSCDetailsList {
    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getCourierService() {
        return CourierService;
    }

    public void setCourierService(String courierService) {
        CourierService = courierService;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    /**
     * getName and setName work on the field Locname, so any code or mapper keyed to the field name
     * sees "Locname", not "name".
     */
    public String getName() {
        return Locname;
    }

    public void setName(String name) {
        Locname = name;
    }

    private String CourierService;
    private String Id;
    private String Location;
    private String Locname;
}
