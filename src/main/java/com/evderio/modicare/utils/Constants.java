/*
 * Holds the preferences file name and a set of string key names, grouped under mode, shipping,
 * billing, order and delivery.
 */
package com.evderio.modicare.utils;

public class Constants {

    /**
     * Package-private, so only code in this package, such as AphroSharedPrefUtils, can name the
     * preferences file.
     */
    static String SHARED_PREF_NAME = "modicare_shared_pref";

    /**
     * Each key's value matches its field name, so no two keys here share a string.
     */
    public static String SHARED_PREF_MODE = "SHARED_PREF_MODE";

    public static String SHARED_PREF_SHIPPING = "SHARED_PREF_SHIPPING";

    public static String SHARED_PREF_BILLING = "SHARED_PREF_BILLING";

    public static String SHARED_PREF_ORDER = "SHARED_PREF_ORDER";

    public static String SHARED_SHIPPING_NEW_ADDRESS = "SHARED_SHIPPING_NEW_ADDRESS";

    public static String SHARED_SHIPPING_DOWNLINE_ADDRESS = "SHARED_SHIPPING_DOWNLINE_ADDRESS";

    public static String SHARED_SHIPPING_DOWNLINE_MCA = "SHARED_SHIPPING_DOWNLINE_MCA";

    public static String SHARED_ORDER_DOWNLINE_MCA = "SHARED_ORDER_DOWNLINE_MCA";

    public static String SHARED_DELIVERY_SELF_MSC = "SHARED_DELIVERY_SELF_MSC";

    public static String SHARED_DELIVERY_COURIER_MSC = "SHARED_DELIVERY_COURIER_MSC";



}
