/*
 * Signs a member in, opens the profile details and edits the address in PersonalEditAcitivity,
 * whose PIN code field fills in the state and city. A submit sends an OTP, which the tests read
 * back with AppHost.server().lastOtp using the mobile number shown in et_mobileno. Only a correct
 * OTP saves, and the tests then read MyProfileDescActivity to see what was stored. Each helper
 * settles after it acts, so callers need not wait between steps.
 */
package com.evderio.modicare.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.evderio.modicare.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The address edited from the personal details, saved after the OTP texted to the registered mobile. */
@RunWith(RobolectricTestRunner.class)
public class AddressEditTest {

    private final AppHost host = new AppHost();

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private void type(String id, String text) {
        ((EditText) host.find(id)).setText(text);
        // Typing a PIN code changes the state and city shown, so some time is allowed after every
        // change.
        host.settle(300);
    }

    private void tap(String idOrText) {
        host.tap(idOrText);
        host.settle(700);
    }

    /**
     * Leaves the edit screen open for the given member; the assert stops a test at once if the
     * address icon does not lead there.
     */
    private void openEdit(String mca, String password) throws Exception {
        ProfileMember.signIn(host, mca, password, false);
        host.start(MyProfileDescActivity.class);
        host.settle(700);
        tap("iv_address");
        assertTrue(host.current() instanceof PersonalEditAcitivity);
    }

    @Test
    public void aNewPinAndLandmarkAreSavedAfterTheOtpAndShown() throws Exception {
        openEdit("10000162", "lata@123");
        // The values stored for member 10000162 before any edit.
        assertEquals("400053", text("vT_apd_pincodeadd"));
        assertEquals("Maharashtra", text("vT_apd_stateadd"));
        assertEquals("Mumbai", text("vT_apd_cityadd"));

        // A new PIN code replaces the state and city: 411038 keeps Maharashtra and changes the
        // city to Pune.
        type("vT_apd_pincodeadd", "411038");
        host.settle(500);
        assertEquals("Maharashtra", text("vT_apd_stateadd"));
        assertEquals("Pune", text("vT_apd_cityadd"));
        type("et_landmark", "Opp. Kothrud Depot");
        type("tv_Address", "Flat 4, Shantiban, Kothrud");
        tap("vT_apd_submit");

        // The OTP is whichever one the server last sent to the mobile shown on the form, so the
        // test needs no fixed code.
        type("et_otp", AppHost.server().lastOtp(text("et_mobileno")));
        tap("bt_verify");
        host.settle(500);
        // contains rather than equals, so other toasts shown alongside the success message do not
        // fail the check.
        assertTrue(host.takeToasts().contains("Address Update Successfully"));
        assertTrue(host.current() instanceof MyProfileDescActivity);
        assertEquals("411038", text("tv_pincode"));
        assertEquals("Opp. Kothrud Depot", text("tv_landmark"));
        assertEquals("Flat 4, Shantiban, Kothrud", text("tv_address"));
    }

    /** Leaving the app to read the texted OTP and coming back keeps the edits, and they are what is saved. */
    @Test
    public void editsSurviveLeavingTheAppToReadTheOtp() throws Exception {
        openEdit("10000162", "lata@123");
        type("et_landmark", "Opp. Kothrud Depot");
        tap("vT_apd_submit");
        // Pausing and resuming the activity is what leaving the app and coming back does to it;
        // the typed landmark must survive both calls.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(host.current());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(host.current());
        host.settle(700);
        // The OTP is typed only after the resume, so the verify works on the form as it stands
        // after the pause.
        type("et_otp", AppHost.server().lastOtp(text("et_mobileno")));
        tap("bt_verify");
        host.settle(500);
        assertEquals("Opp. Kothrud Depot", text("tv_landmark"));
    }

    @Test
    public void aWrongPinOrOtpOrAlternateNumberIsRefused() throws Exception {
        openEdit("10000161", "sunil@123");

        // an unknown PIN code finds no state or city, and the form is not sent
        type("vT_apd_pincodeadd", "999999");
        host.settle(500);
        // 999999 finds nothing, so both derived fields stay empty.
        assertEquals("", text("vT_apd_stateadd"));
        assertEquals("", text("vT_apd_cityadd"));
        // Drops the toasts shown so far, so the next assert sees only the submit's message.
        host.takeToasts();
        tap("vT_apd_submit");
        // Joining with | makes any extra toast part of the string, so it fails the match.
        assertEquals("Please fill all mandatory fields", String.join("|", host.takeToasts()));

        // the alternate number may not be the mobile number
        type("vT_apd_pincodeadd", "411038");
        host.settle(500);
        // This is the member's own mobile number, the one the OTP is sent to below.
        type("et_alternativeno", "9876500161");
        tap("vT_apd_submit");
        assertEquals("Mobile number and Alternate mobile number can't be same",
                ((EditText) host.find("et_alternativeno")).getError().toString());

        // a wrong OTP is asked again and nothing is saved
        type("et_alternativeno", "9876522161");
        tap("vT_apd_submit");
        // The OTP goes to the member's mobile, not to the alternate number typed.
        String otp = AppHost.server().lastOtp("9876500161");
        // Any OTP other than the one sent: if that one is 111111, then 222222 is typed instead.
        type("et_otp", otp.equals("111111") ? "222222" : "111111");
        tap("bt_verify");
        assertTrue(host.takeToasts().contains("Please Enter Correct OTP"));
        // The OTP field stays on screen for another try.
        assertTrue(host.find("et_otp").isShown());
        host.start(MyProfileDescActivity.class);
        host.settle(700);
        // The reopened details still show the old PIN code and alternate number, so neither edit
        // was saved.
        assertEquals("411004", text("tv_pincode"));
        assertEquals("9876511161", text("tv_alternatemobile"));
        assertFalse(host.takeToasts().contains("Address Update Successfully"));
    }
}
