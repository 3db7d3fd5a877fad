/*
 * Shared sign-in for the home tests: grants the notification permission, fills the login form with
 * the given member number and password, taps login, then settles the app in 200 ms steps until the
 * current screen is the dashboard. The loop gives up after 50 steps, about 10 seconds, without
 * failing, so a sign-in that never reaches the dashboard shows up only in the caller's later
 * checks.
 */
package com.evderio.modicare.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.EditText;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.login.LoginActivity;

import org.robolectric.RuntimeEnvironment;

/** A member who has accepted the terms, signed in on the login screen: on the home screen. */
final class Consultant {

    private Consultant() {
    }

    static void signIn(AppHost host, String mca, String password) {
        Application app = RuntimeEnvironment.getApplication();
        // notifications were allowed on an earlier start, so no permission screen comes up
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        host.start(LoginActivity.class);
        ((EditText) host.find("vE_LP_mcaNo")).setText(mca);
        ((EditText) host.find("vE_LP_mcaPass")).setText(password);
        host.tap("vT_LP_buttonLogin");
        for (int i = 0; i < 50 && !(host.current() instanceof DashboardActivity); i++) {
            host.settle(200);
        }
    }
}
