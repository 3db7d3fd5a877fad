/*
 * Holds the shopping-session and login state as static fields that every screen shares, along with
 * small helpers for the keyboard, input checks and payment hashes. Statics are lost when the
 * process is recreated. For this reason checkIsDPLogin and getMCANumber refill the DP flag, the DP
 * code and the MCA number from "loginPrefs" the first time they find them empty; ShoppingUtils
 * does the same for the shopping fields. The plain getters never read any prefs.
 */
package com.evderio.modicare.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PayuHashes;

/**
 * The current shopping session (order, shipping, delivery mode, billing, downline, DP login) and
 * small helpers shared by the screens.
 */
public class Utils {

    /**
     * Sent as the device address in cart and order requests.
     */
    public static String IP_ADDRESS = "127.0.0.1";

    /**
     * "Self Order" or "Downline Order"; null until an order type is chosen.
     */
    public static String order;
    /**
     * "DEFAULT", "DOWNLINE" or "NEW".
     */
    public static String shipping;
    /**
     * "By Hand", "By Self", "By Courier" or "" when none is chosen.
     */
    public static String Deliverymode = "";
    /**
     * Set to null by ShoppingUtils.setShoppingUtilsToDefault, and refilled from "shopUtilPrefs" by
     * ShoppingUtils.checkForLostStatics when it reads empty.
     */
    public static String downlinemac;
    public static String downlineaddressmca;

    private static String billing;
    private static String downlineaddress;
    private static String view_method = "";

    /**
     * Null until the login sets it, so checkIsDPLogin can tell a lost value from a false one.
     */
    private static Boolean isDpLogin;
    /**
     * A plain boolean, unlike isDpLogin, so a lost value just reads false, and nothing here
     * restores it.
     */
    private static boolean isDpSelfStock = false;
    private static String TextDpCode = "";

    public static String getOrder() {
        return order;
    }

    public static void setOrder(String order) {
        Utils.order = order;
    }

    public static String getShipping() {
        return shipping;
    }

    public static void setShipping(String shipping) {
        Utils.shipping = shipping;
    }

    public static String getDeliverymode() {
        return Deliverymode;
    }

    public static void setDeliverymode(String deliverymode) {
        Deliverymode = deliverymode;
    }

    public static void setBilling(String billing) {
        Utils.billing = billing;
    }

    public static void setDownlineaddress(String downlineaddress) {
        Utils.downlineaddress = downlineaddress;
    }

    public static String getView_method() {
        return view_method;
    }

    public static boolean getIsDpLogin() {
        // Returns false both for a flag that was never set and for one lost with the process; this
        // getter never reads loginPrefs, unlike checkIsDPLogin.
        return isDpLogin != null && isDpLogin;
    }

    public static void setIsDpLogin(boolean isDpLogin) {
        Utils.isDpLogin = isDpLogin;
    }

    public static boolean getIsDpSelfStock() {
        return isDpSelfStock;
    }

    public static void setIsDpSelfStock(boolean isDpSelfStock) {
        Utils.isDpSelfStock = isDpSelfStock;
    }

    public static String getTextDpCode() {
        return TextDpCode;
    }

    public static void setTextDpCode(String textDpCode) {
        TextDpCode = textDpCode;
    }

    /**
     * Whether the member logged in as a DP. If the login's value was lost with the process, it is
     * read back from the "dpStatus" and "dpCode" that the login saved in loginPrefs.
     */
    public static boolean checkIsDPLogin(Activity activity, String tag) {
        // Null means the flag has not been set in this process. Once loaded, even a false value is
        // kept, so loginPrefs is read at most once per process.
        if (isDpLogin == null) {
            SharedPreferences loginPrefs = activity.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
            isDpLogin = loginPrefs.getBoolean("dpStatus", false);
            // The DP code is refilled only here and only together with the flag, so after a
            // restart getTextDpCode returns "" until checkIsDPLogin has run.
            TextDpCode = loginPrefs.getString("dpCode", "");
            Log.d(tag, "DP login restored from prefs - " + isDpLogin);
        }
        return isDpLogin;
    }

    /**
     * The logged-in MCA number; if it was lost with the process, the "mca" saved in loginPrefs.
     * Empty when neither is there.
     */
    public static String getMCANumber(Activity activity, String tag) {
        // The field is reread when it is null or "". If loginPrefs has no "mca", the number stays
        // "" and every later call reads the prefs again.
        if (TextUtils.isEmpty(ModiCareUtils.getMAC_num())) {
            SharedPreferences loginPrefs = activity.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
            ModiCareUtils.setMAC_num(loginPrefs.getString("mca", ""));
            Log.d(tag, "MCA number restored from prefs - " + ModiCareUtils.getMAC_num());
        }
        return ModiCareUtils.getMAC_num();
    }

    /**
     * A number typed as digits only: MCA numbers, PIN codes and mobile numbers; the callers check
     * the length themselves.
     */
    public static boolean checkIsValidMca(String number) {
        // matches needs the whole string to be digits: "0123" passes, while "" and "12 3" fail.
        // There is no length limit, so "1" also passes.
        return number != null && number.matches("[0-9]+");
    }

    public static String getFirstWord(String text) {
        // "  Hello World " gives "Hello", and a text with no space gives the whole trimmed text. A
        // null text throws NullPointerException at trim.
        String trimmed = text.trim();
        int space = trimmed.indexOf(' ');
        return space < 0 ? trimmed : trimmed.substring(0, space);
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            // The window token comes from the focused view, so when nothing has focus, nothing is
            // hidden.
            hideSoftKeyboard(activity, focused);
        }
    }

    /**
     * Hides the keyboard opened for the given view, also when the view sits in a dialog.
     */
    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With flags 0, the keyboard is hidden whether it was opened explicitly or implicitly.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The PayU hashes from the array JsonParserClass.parseGenerateHash returns: slot 1 the payment
     * hash, slot 2 the VAS hash, slot 3 the payment-related-details hash.
     */
    public static PayuHashes getHashes(PaymentParams paymentParams, String[] result) {
        PayuHashes payuHashes = new PayuHashes();
        // result[0] is not read here, and the array needs at least four slots, otherwise
        // ArrayIndexOutOfBoundsException is thrown.
        payuHashes.setPaymentHash(result[1]);
        payuHashes.setVasForMobileSdkHash(result[2]);
        payuHashes.setPaymentRelatedDetailsForMobileSdkHash(result[3]);
        return payuHashes;
    }
}
