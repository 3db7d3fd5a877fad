/*
 * Covers the checks the login screen makes on its own and how it presents the server's refusals,
 * for both the MCA-and-password and the mobile-and-OTP forms. setUp opens LoginActivity with
 * notification permission granted, each test drives it through AppHost, and error reads a field's
 * error text. Firebase instances are cleared after each test.
 */
package com.evderio.modicare.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evderio.modicare.AppHost;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The checks the login screen makes itself, and the server's refusals as it shows them. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    private AppHost host;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        host = new AppHost();
        host.start(new Intent(app, LoginActivity.class));
    }

    @After
    public void tearDown() {
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void mcaFieldsAreCheckedOnTheScreen() {
        // With both fields empty only the MCA number is flagged; the password is flagged once the
        // number is filled in.
        host.find("vT_LP_buttonLogin").performClick();
        assertEquals("empty", error("vE_LP_mcaNo"));

        type("vE_LP_mcaNo", "10000001");
        host.find("vT_LP_buttonLogin").performClick();
        assertEquals("empty", error("vE_LP_mcaPass"));

        type("vE_LP_mcaNo", "1000-001");
        type("vE_LP_mcaPass", "asha@123");
        host.find("vT_LP_buttonLogin").performClick();
        host.settle(300);
        assertEquals("Wrong MCA Number", error("vE_LP_mcaNo"));
        // No dialog having appeared is taken to mean no login request went out for the malformed
        // number.
        assertNull("no call made", ShadowDialog.getLatestDialog());
        assertEquals(LoginActivity.class, host.current().getClass());
    }

    @Test
    public void serverRefusalsShowTheServersMessage() {
        // a wrong password
        login("10000001", "asha@124");
        assertNotNull(host.find("Invalid MCA Number or Password"));
        assertNotNull(host.find("Please try again."));
        assertEquals(LoginActivity.class, host.current().getClass());
        // The refusal dialog is dismissed so the next login starts from a clear screen.
        host.find("Ok").performClick();
        host.settle(300);

        // an MCA number the server does not know
        login("19999999", "asha@123");
        assertNotNull(host.find("Invalid MCA Number or Password"));
        host.find("Ok").performClick();
        host.settle(300);

        // a member on hold: the message comes with the server's link
        login("10000007", "pooja@123");
        assertNotNull(host.find("Your account is on hold"));
        assertNotNull(host.find("Proceed"));
        assertEquals(LoginActivity.class, host.current().getClass());
    }

    @Test
    public void mobileIsCheckedBeforeAnOtpIsSent() {
        // checkMob switches the screen to the mobile-number form before its fields are used.
        host.find("checkMob").performClick();
        host.find("btnSendOtp").performClick();
        assertEquals("Required", error("etMobileNo"));

        type("etMobileNo", "98765");
        host.find("btnSendOtp").performClick();
        assertEquals("Invalid Mobile No.", error("etMobileNo"));

        type("etMobileNo", "9999999999");
        host.find("btnSendOtp").performClick();
        host.settle(1000);
        assertEquals("This mobile number is not registered with us", host.takeToasts().get(0));
        // An unregistered mobile leaves the OTP field hidden.
        assertEquals(View.GONE, host.current().findViewById(com.evderio.modicare.R.id.ilOtp).getVisibility());
    }

    @Test
    public void otpIsCheckedAndCanBeSentAgainAfter30Seconds() {
        host.find("checkMob").performClick();
        type("etMobileNo", "9876500005");
        host.find("btnSendOtp").performClick();
        host.settle(1000);
        host.takeToasts();
        assertTrue(((TextView) host.find("tvOtpTimer")).getText().toString().startsWith("Resend OTP in 0:"));

        host.find("vT_LP_buttonLogin").performClick();
        assertEquals("Required", error("etOtp"));

        String otp = AppHost.server().lastOtp("9876500005");
        // Chooses a code that differs from the OTP the server last issued to this mobile, so the
        // login must fail.
        type("etOtp", otp.equals("000000") ? "111111" : "000000");
        host.find("vT_LP_buttonLogin").performClick();
        host.settle(2000);
        assertEquals("Please enter valid OTP", host.takeToasts().get(0));
        assertEquals(LoginActivity.class, host.current().getClass());
        // A rejected OTP empties the OTP field and keeps the member on the login screen.
        assertEquals("", ((TextView) host.find("etOtp")).getText().toString());

        // Advancing the main looper's clock by 31 seconds runs past the 30-second resend timer
        // without waiting in real time; after that the timer is hidden and Resend shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        host.settle(100);
        assertEquals(View.VISIBLE, host.find("tvResendOtp").getVisibility());
        assertEquals(View.GONE, host.current().findViewById(com.evderio.modicare.R.id.tvOtpTimer).getVisibility());
    }

    private void login(String mca, String password) {
        type("vE_LP_mcaNo", mca);
        type("vE_LP_mcaPass", password);
        host.find("vT_LP_buttonLogin").performClick();
        host.settle(2000);
    }

    private void type(String id, String text) {
        ((EditText) host.find(id)).setText(text);
    }

    private String error(String id) {
        CharSequence error = ((EditText) host.find(id)).getError();
        // Returns null rather than throwing when the field has no error.
        return error == null ? null : error.toString();
    }
}
