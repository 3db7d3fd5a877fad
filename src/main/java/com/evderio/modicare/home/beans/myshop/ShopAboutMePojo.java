/*
 * Mutable holder of an email and a mobile string, with plain getters and setters that do no checks
 * on format or null.
 */
package com.evderio.modicare.home.beans.myshop;

public class ShopAboutMePojo {
    private String email;
    private String mobile;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
