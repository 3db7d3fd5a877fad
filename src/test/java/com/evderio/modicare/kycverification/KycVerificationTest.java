/*
 * Tests the KYC verification screen against AppHost's server: a member logs in, check opens the
 * screen and submits an MCA number, then each test takes a document down the Aadhaar OTP path or
 * the manual upload path, and reopens the screen to see the stored status. The helpers wrap
 * AppHost typing and taps with fixed settle times. toasted consumes the toasts it inspects, so
 * earlier messages are drained with takeToasts before each action whose message is checked.
 * tearDown removes the FirebaseApp instances after every test, so the next login starts without
 * them.
 */
package com.evderio.modicare.kycverification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;
import com.evderio.modicare.home.DashboardActivity;
import com.evderio.modicare.login.LoginActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * A member's address verified by the KYC verification screen (as the #kycrejected notification opens it):
 * the MCA check, then Aadhaar with the OTP the server texts, or a document submitted for manual verification.
 */
@RunWith(RobolectricTestRunner.class)
public class KycVerificationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        FirebaseApp.clearInstancesForTest();
    }

    private void logIn(String mca, String password) {
        // Granted before LoginActivity starts, so the app has notification permission from the
        // first screen on.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        host.start(LoginActivity.class);
        type("vE_LP_mcaNo", mca);
        type("vE_LP_mcaPass", password);
        tap("vT_LP_buttonLogin");
        // The long settle gives the login request time to answer and the next screen time to open
        // before the test moves on.
        host.settle(2500);
    }

    /** Opens the screen as the notification's link does, and checks this MCA number. */
    private void check(String mca) {
        host.start(new Intent(app, KycVerificationActivity.class));
        host.settle(800);
        type("mcaNumberEditText", mca);
        // Toasts left over from earlier steps are dropped, so toasted sees only what this check
        // produces.
        host.takeToasts();
        tap("checkButton");
        host.settle(800);
    }

    private void type(String id, String text) {
        ((EditText) host.find(id)).setText(text);
    }

    private void tap(String idOrText) {
        host.tap(idOrText);
        host.settle(500);
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private int visibility(int id) {
        // Reads the view by resource id from the current activity; findViewById also finds views
        // that are GONE, so tests can assert either state.
        return host.current().findViewById(id).getVisibility();
    }

    private void chooseDocument(String name) {
        Spinner documents = (Spinner) host.find("spinnerDoc");
        // Walks the spinner's adapter for an item equal to the name and selects that position; a
        // name that is not offered fails the test instead of leaving the previous choice selected.
        for (int i = 0; i < documents.getAdapter().getCount(); i++) {
            if (documents.getAdapter().getItem(i).equals(name)) {
                documents.setSelection(i);
                host.settle(300);
                return;
            }
        }
        throw new AssertionError(name + " is not offered");
    }

    private static File picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        // Builds a small 64 by 48 gradient JPEG in the external cache directory for the gallery
        // pick; red is x*4 and green y*5, so at the far corner (63, 47) they reach 252 and 235 and
        // never spill into the next colour byte.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, x * 4 << 16 | y * 5 << 8);
            }
        }
        ImageIO.write(image, "jpg", file);
        return file;
    }

    private void attach(String side, String name) throws IOException {
        // Opens the chooser for the given side, picks the gallery option by its label, then hands
        // the generated file to AppHost as the picked image.
        tap(side);
        tap("Choose from Gallery");
        host.pick(picture(name));
    }

    private boolean toasted(String part) {
        // Takes every queued toast, so a second call only sees toasts shown after the first.
        return host.takeToasts().stream().anyMatch(t -> t.contains(part));
    }

    @Test
    public void anAddressIsVerifiedByAadhaarWithTheIssuedOtpAndNotWithAWrongOne() {
        logIn("10000001", "asha@123");
        check("10000002");
        assertEquals(View.VISIBLE, visibility(R.id.verificationLayout));
        assertEquals("Ravi Kulkarni", text("mcaNameTextView"));
        assertEquals("Address verification pending", text("kycStatusTextView"));
        chooseDocument("Aadhaar Card");
        assertEquals(View.VISIBLE, visibility(R.id.sendOtpButton));

        // a wrong OTP: refused, and the address stays unverified
        type("documentNumberEditText", "456745674567");
        tap("sendOtpButton");
        host.settle(800);
        assertTrue(toasted("OTP sent to the mobile number linked with Aadhaar ******0002"));
        // Chooses whichever of two fixed codes differs from the OTP last issued to the linked
        // mobile, so the entered code is always wrong.
        type("otpEdiText", AppHost.server().lastOtp("9876500002").equals("000000") ? "000001" : "000000");
        tap("verifyButton");
        host.settle(1500);
        assertTrue(host.takeToasts().contains("Invalid OTP"));
        // A refused OTP still ends on the dashboard; reopening the screen then shows the status is
        // unchanged.
        assertTrue(host.current() instanceof DashboardActivity);
        check("10000002");
        assertEquals("Address verification pending", text("kycStatusTextView"));

        // the OTP the server texted to the mobile linked with the Aadhaar number
        chooseDocument("Aadhaar Card");
        type("documentNumberEditText", "456745674567");
        tap("sendOtpButton");
        host.settle(800);
        type("otpEdiText", AppHost.server().lastOtp("9876500002"));
        tap("verifyButton");
        host.settle(1500);
        assertTrue(toasted("Aadhaar verified successfully"));
        assertTrue(host.current() instanceof DashboardActivity);

        check("10000002");
        // Once the address is verified, the screen hides the verification form and puts the reason
        // on the MCA field instead.
        assertEquals(View.GONE, visibility(R.id.verificationLayout));
        assertEquals("Address of this MCA is already verified",
                String.valueOf(((TextInputLayout) host.find("mcaNumberLayout")).getError()));
    }

    @Test
    public void theManualPathSubmitsAPictureOfTheDocument() throws IOException {
        logIn("10000001", "asha@123");
        check("10000004");
        chooseDocument("Passport");
        assertEquals(View.VISIBLE, visibility(R.id.manualVerification));
        type("documentNumberEditText", "P7654321");
        tap("manualVerification");
        host.settle(800);
        assertTrue(host.current() instanceof OtherDocumentsManualVerification);
        assertEquals("Kabir Singh", text("mcaNameTextView"));
        assertEquals("Document No.: P7654321", text("documentNumberTextView"));

        host.takeToasts();
        tap("submitButton");
        // Submitting with no picture attached is refused with exactly one toast.
        assertEquals(List.of("Please upload the document"), host.takeToasts());
        attach("frontImageLayout", "passport.jpg");
        tap("submitButton");
        host.settle(2500);
        assertTrue(toasted("Documents submitted successfully"));
        assertTrue(host.current() instanceof DashboardActivity);

        check("10000004");
        assertEquals(View.GONE, visibility(R.id.verificationLayout));
        // A submitted document leaves the MCA under review, so the screen refuses to start a
        // second verification for it.
        assertTrue(toasted("Address verification of this MCA is already under review"));
    }

    @Test
    public void aadhaarNumbersAreCheckedAndItsManualPathNeedsBothSidesOfTheCard() throws IOException {
        logIn("10000001", "asha@123");
        check("10000006");
        assertEquals("Address verification rejected: The address on the document could not be read",
                text("kycStatusTextView"));
        chooseDocument("Aadhaar Card");
        type("documentNumberEditText", "12345");
        tap("sendOtpButton");
        // A five-digit number is flagged on the document field itself rather than by a toast.
        assertEquals("Wrong Aadhaar Number", ((EditText) host.find("documentNumberEditText")).getError());
        // another member's Aadhaar number
        type("documentNumberEditText", "234512347890");
        host.takeToasts();
        tap("sendOtpButton");
        host.settle(800);
        assertTrue(toasted("This document is already registered with another MCA"));
        // a number the Aadhaar registry does not know
        type("documentNumberEditText", "111122223333");
        tap("sendOtpButton");
        host.settle(800);
        assertEquals("Aadhaar number does not exist", ((EditText) host.find("documentNumberEditText")).getError());

        type("documentNumberEditText", "678967896789");
        tap("verifyManuallyAadhar");
        host.settle(800);
        assertTrue(host.current() instanceof ManualVerificationForAadhaarActivity);
        // The manual Aadhaar screen masks all but the last four digits: 678967896789 shows as XXXX
        // XXXX 6789.
        assertEquals("Aadhaar No.: XXXX XXXX 6789", text("documentNumberTextView"));
        attach("frontImageLayout", "aadhaar-front.jpg");
        host.takeToasts();
        tap("submitButton");
        // The front side alone is not enough; the missing back side is asked for by its own toast.
        assertEquals(List.of("Please upload back side of Aadhaar card"), host.takeToasts());
        attach("backImageLayout", "aadhaar-back.jpg");
        tap("submitButton");
        host.settle(2500);
        assertTrue(toasted("Documents submitted successfully"));
        assertTrue(host.current() instanceof DashboardActivity);
    }

    @Test
    public void wrongMcaNumbersAndRefusedMembersAreStopped() {
        logIn("10000001", "asha@123");
        check("1234");
        // A number that is too short and one containing a letter both fail the screen's own check,
        // each shown as the field error.
        assertEquals("Wrong MCA Number", ((EditText) host.find("mcaNumberEditText")).getError());
        type("mcaNumberEditText", "1234567A");
        tap("checkButton");
        assertEquals("Wrong MCA Number", ((EditText) host.find("mcaNumberEditText")).getError());
        // Each pair is an MCA number the server refuses and the message expected both as a toast
        // and as the layout error, with the verification form kept hidden.
        for (String[] refused : new String[][]{{"19999999", "Invalid MCA Number"}, {"10000007", "This MCA is not active"}}) {
            type("mcaNumberEditText", refused[0]);
            host.takeToasts();
            tap("checkButton");
            host.settle(800);
            assertTrue(toasted(refused[1]));
            assertEquals(refused[1], String.valueOf(((TextInputLayout) host.find("mcaNumberLayout")).getError()));
            assertEquals(View.GONE, visibility(R.id.verificationLayout));
        }
    }
}
