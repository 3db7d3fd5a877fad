/*
 * Drives the sponsoring wizard, SponsoringActivityNew1 through SponsoringActivityNew5, end to end
 * under Robolectric against the server that AppHost reaches. Each step's screen class is checked
 * before its fields are filled through view id names. legs() reads the sponsor's direct-leg count
 * from the dashboard endpoint before and after a registration, and each test expects exactly one
 * more afterwards. The helpers type, text and pickDate wrap host.find and the date dialog. setUp
 * builds a fresh AppHost per test, and tearDown clears the FirebaseApp instances so the next
 * test's app start can initialise Firebase again.
 */
package com.evderio.modicare.sponsoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.login.LoginActivity;
import com.evderio.modicare.utils.ModiCareUtils;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Registering a new member under a sponsor, every step, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SponsoringTest {

    /**
     * The application Robolectric gives each test; used to build intents, grant permissions and
     * read shared preferences.
     */
    private Application app;
    private AppHost host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before any activity starts, so the app finds the notification permission already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        host = new AppHost();
    }

    @After
    public void tearDown() {
        // Without this, the FirebaseApp left by one test's app start would still exist when the
        // next test starts the app.
        FirebaseApp.clearInstancesForTest();
    }

    /**
     * From the login screen's Register: sponsor, applicant, address and contacts, Aadhaar verified by
     * the OTP the server texted, submit. The new MCA number and password are shown, the member is in
     * the sponsor's downline and logs in with them.
     */
    @Test
    public void registerFromLoginWithAadhaarOtp() throws Exception {
        // Read before anything is registered; the count after submit must be exactly this plus
        // one.
        int legsBefore = legs("10000005");
        host.start(new Intent(app, LoginActivity.class));
        // Register on the login screen must open step 1 of the wizard.
        host.tap("vT_LP_register");
        host.settle(1500);
        assertEquals(SponsoringActivityNew1.class, host.current().getClass());

        // step 1: sponsor and terms
        type("consultantNumberEditText", "10000005");
        // Typing the sponsor's number triggers a lookup; after this settle the sponsor's name
        // field must already be filled.
        host.settle(1000);
        assertEquals("Nisha Patil", text("consultantNameTextView"));
        ((CheckBox) host.find("checkForTermsButton")).setChecked(true);
        host.settle(300);
        // The terms are checked and confirmed with ok_terms before submit, as the wizard demands;
        // the home-screen test shows Next being refused without them.
        host.tap("ok_terms");
        host.tap("submitButton");
        host.settle(500);

        // step 2: applicant
        assertEquals(SponsoringActivityNew2.class, host.current().getClass());
        type("newUserFirstNameEditText", "Sunita");
        type("newUserLastNameEditText", "Verma");
        // The month is zero-based, as in DatePickerDialog, so the arguments 1990, 0, 15 show in
        // the field as 15-01-1990.
        pickDate("llSelectSelfDOB", 1990, 0, 15);
        assertEquals("15-01-1990", text("selectNewUserDateOfBirthEditText"));
        host.tap("nextButton");
        host.settle(500);

        // step 3: address, PIN code lookup, contacts, PAN
        assertEquals(SponsoringActivityNew3.class, host.current().getClass());
        type("et_houseno", "12");
        type("et_street", "MG Road");
        type("vE_spa_address", "Shanti Nagar, Kothrud");
        type("vE_spa_pincode", "411038");
        // A six-digit PIN code makes the app look up the state and city, and both fields must be
        // filled after the settle.
        host.settle(1000);
        assertEquals("Maharashtra", text("vE_spa_statename"));
        assertEquals("Pune", text("vE_spa_cityname"));
        type("vE_spa_mobilenum", "9876501234");
        host.settle(1000);
        type("et_alternativeno", "9876501299");
        type("vE_spa_Email", "sunita.verma@mail.example");
        type("panNumberEdit", "DEFPV4567Q");
        host.settle(1000);
        host.tap("vT_spa_submit");
        host.settle(2000);

        // step 4: Aadhaar by OTP
        assertEquals(SponsoringActivityNew4.class, host.current().getClass());
        ((Spinner) host.find("spinnerDoc")).setSelection(0);
        // Index 0 is the document type that the step-5 summary later names Aadhaar Card.
        host.settle(500);
        type("documentNumberEditText", "345678901234");
        // The OTP goes to the mobile number typed in step 3, which is why lastOtp is looked up by
        // that number.
        host.tap("sendOtpButton");
        host.settle(1500);
        // Clears the toasts from sending the OTP, so the check below sees only the verify result.
        // The wrong code is chosen to differ from the real one: "000001" if the server's OTP is
        // "000000", otherwise "000000".
        host.takeToasts();
        // a wrong OTP: its message as the toast, and the OTP dialog stays for another try
        type("otpEdiText", AppHost.server().lastOtp("9876501234").equals("000000") ? "000001" : "000000");
        host.tap("verifyButton");
        host.settle(1500);
        // Exactly one toast since the clear, carrying the server's message.
        assertEquals("[Invalid OTP]", host.takeToasts().toString());
        // The real code, typed into the same dialog that stayed open after the failure.
        type("otpEdiText", AppHost.server().lastOtp("9876501234"));
        host.tap("verifyButton");
        host.settle(1500);

        // step 5: review and submit
        assertEquals(SponsoringActivityNew5.class, host.current().getClass());
        assertTrue(text("summaryTextView").contains("Aadhaar Card 345678901234 (verified by Aadhaar OTP)"));
        host.tap("submitButton");
        host.settle(2000);

        // The newest dialog after submit is the success message holding the new credentials.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        String message = ((TextView) done.findViewById(android.R.id.message)).getText().toString();
        // For a message such as "MCA No.: 12345678\nPassword: abc1", group 1 is the eight digits
        // and group 2 is the password up to the first whitespace.
        Matcher m = Pattern.compile("MCA No\\.: (\\d{8})\\nPassword: (\\S+)").matcher(message);
        assertTrue(message, m.find());
        String mca = m.group(1), password = m.group(2);
        assertEquals(legsBefore + 1, legs("10000005"));
        // A finished registration leaves the wizard's saved progress empty.
        assertTrue(app.getSharedPreferences(SponsoringActivityNew1.SPONSORING_PREFERENCES, 0).getAll().isEmpty());

        // OK goes back to the login screen, where the new member logs in
        ((android.app.AlertDialog) done).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(500);
        assertEquals(LoginActivity.class, host.current().getClass());
        type("vE_LP_mcaNo", mca);
        type("vE_LP_mcaPass", password);
        host.tap("vT_LP_buttonLogin");
        host.settle(3000);
        // Logging in with the shown credentials must make the new MCA the current one in
        // ModiCareUtils.
        assertEquals(mca, ModiCareUtils.getMAC_num());
    }

    /**
     * From the home screen (step 2 with the member's own MCA and IS_LOGGED_IN "1"): the terms must be
     * accepted there; without an address proof Next leads to the last step, and the member is
     * registered under the logged-in sponsor.
     */
    @Test
    public void registerFromHomeScreenWithoutDocument() throws Exception {
        int legsBefore = legs("10000005");
        // Starts at step 2 as the home screen does, so step 1 and its sponsor lookup are skipped.
        startFromHome("Rahul", "Joshi", 1996, 5, 1);
        host.tap("nextButton");
        host.settle(300);
        // Next before the terms are accepted stays on step 2, and its first toast is the refusal.
        assertEquals("Please Accept Terms and Conditions", host.takeToasts().get(0));
        ((CheckBox) host.find("checkForTermsButton")).setChecked(true);
        host.settle(300);
        host.tap("ok_terms");
        host.tap("nextButton");
        host.settle(500);

        assertEquals(SponsoringActivityNew3.class, host.current().getClass());
        // Only the address, PIN code and both phone numbers are filled here; reaching step 4 shows
        // that the other step-3 fields may stay empty.
        type("vE_spa_address", "7 Residency Road");
        type("vE_spa_pincode", "560001");
        host.settle(1000);
        type("vE_spa_mobilenum", "9876502345");
        host.settle(1000);
        type("et_alternativeno", "9876502399");
        host.tap("vT_spa_submit");
        host.settle(1500);

        assertEquals(SponsoringActivityNew4.class, host.current().getClass());
        // Next with no document chosen or verified goes straight to step 5.
        host.tap("nextButton");
        host.settle(500);

        assertEquals(SponsoringActivityNew5.class, host.current().getClass());
        assertTrue(text("summaryTextView").contains("Address proof: not given"));
        host.tap("submitButton");
        host.settle(2000);
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // Only the presence of an MCA number is checked; the first test already checks the
        // credentials themselves.
        assertTrue(message, message.contains("MCA No.: "));
        assertEquals(legsBefore + 1, legs("10000005"));
    }

    /**
     * A passport goes to manual verification: its front and back pictures, then a cancelled cheque with the bank
     * details, are read from the gallery (as on a device, through the native graphics) and sent with the
     * registration, which the server takes only with those documents.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void registerWithAPassportVerifiedManually() throws Exception {
        int legsBefore = legs("10000005");
        // One PNG serves as the picked image for every upload. Its path is relative to the working
        // directory of the test run, and NATIVE graphics mode lets the app decode it with real
        // bitmaps.
        File picture = new File("stubs/server/data/media/notification/welcome.png");
        startFromHome("Kavya", "Nair", 1994, 2, 9);
        ((CheckBox) host.find("checkForTermsButton")).setChecked(true);
        host.settle(300);
        host.tap("ok_terms");
        host.tap("nextButton");
        host.settle(500);
        type("vE_spa_address", "7 Residency Road");
        type("vE_spa_pincode", "560001");
        host.settle(1000);
        type("vE_spa_mobilenum", "9876503456");
        host.settle(1000);
        type("et_alternativeno", "9876503499");
        host.tap("vT_spa_submit");
        host.settle(1500);

        ((Spinner) host.find("spinnerDoc")).setSelection(1);    // Passport
        host.settle(500);
        type("documentNumberEditText", "Z7654321");
        // Manual verification, instead of the OTP, opens its own screen before step 5.
        host.tap("manualVerification");
        host.settle(1500);
        assertEquals(ManualVerificationForSponsering.class, host.current().getClass());
        // Front and back each open a picture-source chooser; "Choose from Gallery" is tapped by
        // its label, and pick answers the gallery request with the file.
        for (String side : new String[]{"uploadFrontButton", "uploadBackButton"}) {
            host.tap(side);
            host.settle(300);
            host.tap("Choose from Gallery");
            host.settle(300);
            host.pick(picture);
        }
        // The back picture's shown name ends in .jpg even though the picked file is a PNG.
        assertTrue(text("backFileNameTextView").endsWith(".jpg"));
        host.tap("nextButton");
        host.settle(500);

        assertEquals(SponsoringActivityNew5.class, host.current().getClass());
        assertTrue(text("summaryTextView").contains("Passport Z7654321 (manual verification)"));
        // Bank account, name in the bank and the cheque picture are all given on step 5 before
        // submit.
        type("bankAccountEditText", "50100098765432");
        type("nameInBankEditText", "KAVYA NAIR");
        host.tap("uploadNeftButton");
        host.settle(300);
        host.pick(picture);
        host.tap("submitButton");
        host.settle(2000);
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("MCA No.: "));
        assertEquals(legsBefore + 1, legs("10000005"));
    }

    /** The number of direct legs the server counts for a member: its sponsored members. */
    static int legs(String mca) throws Exception {
        // Parses the JSON with a regex rather than a parser, and expects Legs as a quoted string
        // of digits: for example "Legs":"3" gives 3.
        URL url = new URL(AppHost.server().baseUrl() + "/app.vendor.example/3.4.0/UserService.svc/GetDashboard/" + mca);
        try (InputStream in = url.openStream()) {
            Matcher m = Pattern.compile("\"Legs\":\"(\\d+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // A response without a Legs field fails the test instead of yielding a default.
            assertTrue(m.find());
            return Integer.parseInt(m.group(1));
        }
    }

    /** Step 2 as the home screen opens it for 10000005, with the new member's name and birth date. */
    private void startFromHome(String first, String last, int year, int month, int day) {
        // These are the extras the home screen passes; with IS_LOGGED_IN "1", step 2 itself
        // carries the terms check.
        host.start(new Intent(app, SponsoringActivityNew2.class)
                .putExtra(SponsoringActivityNew1.CONSULTANT_NUMBER, "10000005")
                .putExtra(SponsoringActivityNew1.IS_LOGGED_IN, "1"));
        type("newUserFirstNameEditText", first);
        type("newUserLastNameEditText", last);
        pickDate("llSelectSelfDOB", year, month, day);
    }

    /**
     * setText makes the whole value arrive as one change, so the field's listeners see it only
     * once.
     */
    private void type(String id, String text) {
        ((EditText) host.find(id)).setText(text);
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /**
     * Tapping the date row opens a DatePickerDialog, and the newest dialog is taken to be that
     * picker. Confirming with the positive button runs the app's listener, which writes the date
     * into its field.
     */
    private void pickDate(String id, int year, int month, int day) {
        host.tap(id);
        host.settle(200);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(200);
    }
}
