/*
 * Logs in through LoginActivity against AppHost's server, by MCA and password and by mobile and
 * OTP. Each login test then checks which screen opened and what session was stored in
 * ModiCareUtils and the loginPrefs preferences. A third test follows Register without letting the
 * started activity run: awaitStarted only inspects the intent the app asked for. setUp opens the
 * screen with notification permission granted; tearDown clears the FirebaseApp instances.
 */
package com.evderio.modicare.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.home.TermsAndAccepted;
import com.evderio.modicare.sponsoring.SponsoringActivityNew1;
import com.evderio.modicare.utils.ModiCareUtils;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login screen as the splash opens it, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Application app;
    private AppHost host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        host = new AppHost();
        host.start(new Intent(app, LoginActivity.class));
    }

    @After
    public void tearDown() {
        FirebaseApp.clearInstancesForTest();
    }

    /** A seeded MCA and its password open TermsAndAccepted, with the session saved. */
    @Test
    public void mcaAndPasswordLogIn() {
        type("vE_LP_mcaNo", "10000004");
        type("vE_LP_mcaPass", "kabir@123");
        host.find("vT_LP_buttonLogin").performClick();
        // Three seconds covers the login request and the move to the next screen.
        host.settle(3000);

        assertEquals(TermsAndAccepted.class, host.current().getClass());
        assertEquals("10000004", ModiCareUtils.getMAC_num());
        SharedPreferences prefs = app.getSharedPreferences("loginPrefs", 0);
        assertEquals("10000004", prefs.getString("mca", null));
        assertEquals("500004", prefs.getString("REGID", null));
        assertEquals("Kabir Singh", prefs.getString("username", null));
        assertEquals("9876500004", prefs.getString("mobile", null));
        // The read falls back to true, so false proves the app wrote the value.
        assertFalse(prefs.getBoolean("dpStatus", true));
        // this member has not accepted the terms yet: the sheet is up
        assertNotNull(host.find("acceptButton"));
    }

    /** The OTP the server texted to the mobile logs in; the session carries the MCA the server found. */
    @Test
    public void mobileAndOtpLogIn() {
        host.find("checkMob").performClick();
        type("etMobileNo", "9876500004");
        host.find("btnSendOtp").performClick();
        host.settle(1000);
        // The mobile appears masked to its last four digits, 9876500004 as ******0004.
        assertEquals("OTP has been sent to your registered mobile number ******0004", host.takeToasts().get(0));

        type("etOtp", AppHost.server().lastOtp("9876500004"));
        host.find("vT_LP_buttonLogin").performClick();
        host.settle(3000);

        assertEquals(TermsAndAccepted.class, host.current().getClass());
        assertEquals("10000004", ModiCareUtils.getMAC_num());
        SharedPreferences prefs = app.getSharedPreferences("loginPrefs", 0);
        assertEquals("10000004", prefs.getString("mca", null));
        // The member never typed a password on this path, so the stored one came from the server's
        // reply.
        assertEquals("kabir@123", prefs.getString("password", null));
    }

    /** Register checks the app version, clears the sponsoring form and opens its first step. */
    @Test
    public void registerChecksVersionThenOpensSponsoring() {
        SharedPreferences sponsoring = app.getSharedPreferences(SponsoringActivityNew1.SPONSORING_PREFERENCES, 0);
        // A leftover key proves that Register empties the sponsoring preferences rather than only
        // opening the form.
        sponsoring.edit().putString("left", "over").commit();

        host.find("vT_LP_register").performClick();
        Intent next = awaitStarted(5000);

        assertNotNull("an activity was started", next);
        assertEquals(SponsoringActivityNew1.class.getName(), next.getComponent().getClassName());
        assertTrue(sponsoring.getAll().isEmpty());
    }

    private void type(String id, String text) {
        ((EditText) host.find(id)).setText(text);
    }

    /** Runs the main looper until the app asks for an activity, without starting it. */
    private Intent awaitStarted(long millis) {
        // Idles the main looper and polls every 20 ms; peekNextStartedActivity leaves the intent
        // queued, and null after the time limit means nothing was started.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).peekNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }
}
