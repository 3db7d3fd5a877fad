/*
 * Pairs an image String with an id String. Both read null until set.
 */
package com.evderio.modicare.productcatalogue.Bean;

public class Customproducts {
    private String Image;
    private String Id;

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
