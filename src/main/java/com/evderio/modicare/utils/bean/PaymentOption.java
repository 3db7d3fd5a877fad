/*
 * Immutable pair of two strings, fixed by the constructor and read through public final fields.
 */
package com.evderio.modicare.utils.bean;

public class PaymentOption {
    public final String mode;
    public final String gateway;

    public PaymentOption(String mode, String gateway) {
        this.mode = mode;
        this.gateway = gateway;
    }
}
