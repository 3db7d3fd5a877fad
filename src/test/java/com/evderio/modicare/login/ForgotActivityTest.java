/*
 * Opens the forgot-password screen from the login screen's link and submits MCA numbers to it,
 * reading either the field error or the server's answer in the message view. setUp fails early if
 * the link does not lead to ForgotActivity, and tearDown clears the FirebaseApp instances after
 * each test.
 */
package com.evderio.modicare.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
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

/** Forgot password, from the login screen's link. */
@RunWith(RobolectricTestRunner.class)
public class ForgotActivityTest {

    private AppHost host;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        host = new AppHost();
        host.start(new Intent(app, LoginActivity.class));
        host.find("vT_LP_forgotPassword").performClick();
        host.settle(300);
        assertEquals(ForgotActivity.class, host.current().getClass());
    }

    @After
    public void tearDown() {
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void seededMcaGetsTheServersAnswer() {
        submit("10000003");
        // The mobile number appears masked to its last four digits.
        assertEquals("Your password has been sent to your registered mobile number ******0003", message());
    }

    @Test
    public void mcaIsCheckedAndAnUnknownOneIsRefused() {
        submit("");
        // An empty number is flagged on the field itself instead of in the message view.
        assertEquals("empty", ((EditText) host.find("vE_FP_mcaNo")).getError().toString());

        submit("19999999");
        assertEquals("Invalid MCA Number", message());
    }

    private void submit(String mca) {
        ((EditText) host.find("vE_FP_mcaNo")).setText(mca);
        host.find("vT_FP_submit").performClick();
        // One second lets the request answer and the message view update before it is read.
        host.settle(1000);
    }

    private String message() {
        return ((TextView) host.find("vT_FP_message")).getText().toString();
    }
}
