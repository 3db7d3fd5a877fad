/*
 * Holds the service URLs, the payment environment and the logged-in member's statics that the rest
 * of the app shares. The URL constants are built while the class is statically initialised,
 * through server(). The modicare.server property therefore has to be set before this class is
 * first used; setting it later changes none of the constants.
 */
package com.evderio.modicare.utils;

import android.os.Build;

import com.cashfree.pg.core.api.CFSession;

public class ModiCareUtils {

    /**
     * The server setting: when the system property "modicare.server" is set, a url
     * "http(s)://HOST/PATH" becomes "${modicare.server}/HOST/PATH"; unset, the url stands.
     */
    public static String server(String url) {
        String server = System.getProperty("modicare.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int start = url.indexOf("://");
        return start < 0 ? url : server + "/" + url.substring(start + 3);
    }

    public static final String API_URL = server("https://api.vendor.example/");
    public static final String API_NOTIFICATION = server("https://notification-api.vendor.example/");
    public static final String API_1 = server("https://app.vendor.example/3.4.0/");

    /**
     * Static fields are initialised in the order they are written, so these fields have to stay
     * below API_1 and API_URL; if they were moved above, they would be built from null.
     */
    public static final String ORDER_SERVICE = API_1 + "OrderService.svc/";
    public static final String USER_SERVICE = API_1 + "UserService.svc/";
    public static final String WALLET_SERVICE = API_1 + "WalletService.svc/";
    public static final String OFFER_DETAILS_SERVICE = API_1 + "OfferDetailsService.svc/";
    public static final String TESTINGURLFORMASTERDETAILS = API_1 + "GetMasterDetails.svc/GetMasterDetails";
    public static final String CHECK_DOWNLINE = API_URL + "api/members/check/downline";

    public static final CFSession.Environment CF_ENVIRONMENT = CFSession.Environment.SANDBOX;

    public static final int SDK_VERSION = Build.VERSION.SDK_INT;

    /**
     * The login kind; every screen sets "MCALOGIN" before reading it.
     */
    public static String LOGIN = "MCALOGIN";

    /**
     * The logged-in MCA number and name.
     */
    public static String MAC_num = "";
    public static String MAC_Name = "";

    /**
     * Utils.getMCANumber refills this field from loginPrefs whenever it reads empty, so the field
     * starts as "" rather than null.
     */
    public static String getMAC_num() {
        return MAC_num;
    }

    public static void setMAC_num(String MAC_num) {
        ModiCareUtils.MAC_num = MAC_num;
    }

    public static String getMAC_Name() {
        return MAC_Name;
    }

    public static void setMAC_Name(String MAC_Name) {
        ModiCareUtils.MAC_Name = MAC_Name;
    }
}
