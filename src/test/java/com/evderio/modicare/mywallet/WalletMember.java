/*
 * Static helpers shared by the wallet tests: one writes the login state the wallet screens read,
 * and the others wait for conditions and read views through an AppHost.
 */
package com.evderio.modicare.mywallet;

import android.view.View;
import android.widget.TextView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.utils.ModiCareUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** A member as the wallet screens find one after a login by MCA number; waiting for a screen's answers. */
final class WalletMember {

    /**
     * Never instantiated; every member is static.
     */
    private WalletMember() {
    }

    /** What a login by MCA number leaves for these screens: the member's number, password, name and contacts. */
    static void signIn(String mca, String password, String name, String mobile, String email) {
        // clear() first drops anything an earlier test left in these preferences, and commit()
        // writes synchronously, so an activity started right after reads these values.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", 0).edit().clear()
                .putString("mca", mca).putString("mcano", mca).putString("password", password)
                .putString("username", name).putString("mobile", mobile).putString("email", email).commit();
        // The member number and name are set on ModiCareUtils as well as in the preferences.
        ModiCareUtils.setMAC_num(mca);
        ModiCareUtils.setMAC_Name(name);
    }

    /** Lets the app run until the condition holds, or about this long. */
    static void waitFor(AppHost host, long millis, BooleanSupplier condition) {
        // Checks the condition before each 100 ms settle and stops by wall-clock time, so it
        // returns silently on timeout and callers must assert afterwards.
        for (long end = System.currentTimeMillis() + millis; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            host.settle(100);
        }
    }

    static String text(AppHost host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /** Whether the view with this id is shown. */
    static boolean shown(AppHost host, String id) {
        try {
            return host.find(id).getVisibility() == View.VISIBLE;
        } catch (AssertionError e) {
            return false;
        }
    }
}
