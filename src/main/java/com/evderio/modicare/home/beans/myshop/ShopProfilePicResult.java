/*
 * Gson fills the single fileName field from the JSON key "fileName"; the class never assigns it,
 * so it stays null when the key is absent.
 */
package com.evderio.modicare.home.beans.myshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopProfilePicResult {
    @SerializedName("fileName")
    @Expose
    private String fileName;

    public String getFileName() {
        return fileName;
    }
}
