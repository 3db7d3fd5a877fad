package com.evderio.modicare.productcatalogue.Bean;

/**
 * Element of PrathamLocationModel's list. No code reads its members, so it declares none.
 */
public class ModicarePrathamModel {
}
