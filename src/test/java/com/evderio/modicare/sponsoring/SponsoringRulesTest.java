/*
 * Checks each refusal of the five-step sponsoring flow. Each step's activity is started directly
 * with the Intent extras the previous step would send, which step3() and step4() build by adding
 * to one another. The helpers type into fields, read texts, field errors and the newest toast, and
 * pick dates through the DatePickerDialog the screen shows. They also answer image requests with
 * small JPEGs that picture() writes. Lookups such as sponsor, PIN code, PAN, Aadhaar, OTP and
 * registration are answered by the test server behind AppHost, and get() reads its stored records
 * back. Some steps save their entries in the sponsoring SharedPreferences, and the tests assert on
 * those saved values too.
 */
package com.evderio.modicare.sponsoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evderio.modicare.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;

/** The rules and refusals of the sponsoring steps, each step started with the intent its previous step sends. */
@RunWith(RobolectricTestRunner.class)
public class SponsoringRulesTest {

    private Application app;
    private AppHost host;

    /**
     * A fresh AppHost per test starts each test with an empty activity stack and no leftover
     * toasts.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        host = new AppHost();
    }

    /** Step 1: terms and age boxes, an unknown sponsor and one that may not sponsor. */
    @Test
    public void sponsorStepRefusesWrongSponsorsAndMissingConsent() {
        host.start(new Intent(app, SponsoringActivityNew1.class));
        // With the terms box unticked, submit stops at the terms toast before anything else is
        // checked.
        host.tap("submitButton");
        host.settle(200);
        assertEquals("Please Accept Terms and Conditions", last());

        // An unknown eight-digit number is looked up once typed. The 1000 ms settle waits for that
        // lookup, which clears both the number and the name.
        type("consultantNumberEditText", "12345678");
        host.settle(1000);
        assertEquals("Invalid MCA Number", last());
        assertEquals("", text("consultantNumberEditText"));
        assertEquals("", text("consultantNameTextView"));

        // This number is known to the server but may not sponsor, so the name stays empty.
        type("consultantNumberEditText", "10000007");
        host.settle(1000);
        assertEquals("This MCA Number can not sponsor", last());
        assertEquals("", text("consultantNameTextView"));

        ((CheckBox) host.find("checkForTermsButton")).setChecked(true);
        host.settle(300);
        host.tap("ok_terms");
        // Seven digits draws a field error on submit. With the age box then cleared, the next
        // submit gives the age toast and the screen stays on step 1.
        type("consultantNumberEditText", "1000000");
        host.tap("submitButton");
        assertEquals("Kindly enter valid MCA No.", ((EditText) host.find("consultantNumberEditText")).getError().toString());
        ((CheckBox) host.find("checkForAgeButton")).setChecked(false);
        host.tap("submitButton");
        host.settle(200);
        assertEquals("Please accept age confirmation ", last());
        assertEquals(SponsoringActivityNew1.class, host.current().getClass());
    }

    /** Step 2: under 18 or a future date is refused, names need the allowed characters, the co-applicant is checked when ticked. */
    @Test
    public void applicantStepRefusesUnderAgeAndBadNames() {
        // With IS_LOGGED_IN "0", the terms check layout is hidden on this step.
        host.start(new Intent(app, SponsoringActivityNew2.class)
                .putExtra(SponsoringActivityNew1.CONSULTANT_NUMBER, "10000001")
                .putExtra(SponsoringActivityNew1.IS_LOGGED_IN, "0"));
        assertEquals(View.GONE, host.current().findViewById(com.evderio.modicare.R.id.layoutTncCheck).getVisibility());
        Calendar tenYearsAgo = Calendar.getInstance();
        tenYearsAgo.add(Calendar.YEAR, -10);
        type("newUserFirstNameEditText", "Kiran");
        // A date ten years back makes the applicant under 18. The date is refused with a toast and
        // the field is left empty, so next then marks it Required.
        pickDate("llSelectSelfDOB", tenYearsAgo);
        assertEquals("Date of birth can not be future date and age should be 18 years and above", last());
        assertEquals("", text("selectNewUserDateOfBirthEditText"));
        host.tap("nextButton");
        assertEquals("Required", error("selectNewUserDateOfBirthEditText"));

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // A future date is refused the same way and leaves the field empty. No toast is asserted
        // here.
        pickDate("llSelectSelfDOB", tomorrow);
        assertEquals("", text("selectNewUserDateOfBirthEditText"));

        Calendar adult = Calendar.getInstance();
        adult.add(Calendar.YEAR, -30);
        pickDate("llSelectSelfDOB", adult);
        // A valid thirty-year-old date is set first, so only the name fails. The hyphen is outside
        // the allowed characters.
        type("newUserFirstNameEditText", "Kiran-K");
        host.tap("nextButton");
        assertEquals("Wrong Format", error("newUserFirstNameEditText"));

        type("newUserFirstNameEditText", "Kiran");
        ((CheckBox) host.find("coApplicantCheck")).setChecked(true);
        host.tap("nextButton");
        assertEquals("Required", error("newUserCoFirstNameEditText"));
        assertEquals(SponsoringActivityNew2.class, host.current().getClass());
        // the typed name is kept for the next visit
        SharedPreferences prefs = app.getSharedPreferences(SponsoringActivityNew1.SPONSORING_PREFERENCES, 0);
        assertEquals("Kiran", prefs.getString(SponsoringActivityNew1.NEW_USER_FIRST_NAME, null));
    }

    /** Step 3: registered mobile, PAN and e-mail, an unknown PIN code, the PAN pattern and the alternate number. */
    @Test
    public void contactStepRefusesDuplicatesAndBadFormats() {
        host.start(step3());
        // This mobile number is already registered. The lookup after typing toasts and clears the
        // field.
        type("vE_spa_mobilenum", "9876500002");
        host.settle(1000);
        assertEquals("Already exists.", last());
        assertEquals("", text("vE_spa_mobilenum"));

        // The PIN code lookup finds nothing for 999999, so the field gets an error and is cleared.
        type("vE_spa_pincode", "999999");
        host.settle(1000);
        assertEquals("Wrong Pin Code", error("vE_spa_pincode"));
        assertEquals("", text("vE_spa_pincode"));

        // This PAN is already on record, so it is refused as soon as it is looked up.
        type("panNumberEdit", "BCDPK2345L");
        host.settle(1000);
        assertEquals("Already Exists", error("panNumberEdit"));
        assertEquals("", text("panNumberEdit"));

        type("vE_spa_address", "Flat 3, Hill Road");
        type("vE_spa_pincode", "400053");
        host.settle(1000);
        type("vE_spa_mobilenum", "9876504567");
        host.settle(1000);
        // The alternate number is deliberately the same as the mobile number. The lowercase PAN
        // fails the pattern check on submit first.
        type("et_alternativeno", "9876504567");
        type("panNumberEdit", "ghjpq1234z");
        host.settle(1000);
        host.tap("vT_spa_submit");
        assertEquals("Invalid PAN!", error("panNumberEdit"));

        // An empty PAN passes, so the next check found is the equal mobile and alternate numbers.
        type("panNumberEdit", "");
        host.tap("vT_spa_submit");
        assertEquals("Mobile Number and Alternate Mobile Number should not be same", error("et_alternativeno"));

        type("et_alternativeno", "9876504599");
        // The e-mail duplicate is only checked on submit, after the local checks pass, and it
        // keeps the screen on step 3.
        type("vE_spa_Email", "ravi.k@mail.example");
        host.tap("vT_spa_submit");
        host.settle(1000);
        assertEquals("Already Exists", error("vE_spa_Email"));
        assertEquals(SponsoringActivityNew3.class, host.current().getClass());
        SharedPreferences prefs = app.getSharedPreferences(SponsoringActivityNew1.SPONSORING_PREFERENCES, 0);
        // The PIN code and mobile number that passed their lookups are saved even though submit
        // failed.
        assertEquals("400053", prefs.getString(SponsoringActivityNew1.PIN_CODE, null));
        assertEquals("9876504567", prefs.getString(SponsoringActivityNew1.MOBILE_NUMBER, null));
    }

    /** Step 4: Aadhaar length, a document already registered, an unknown Aadhaar, a wrong OTP; Kerala must verify. */
    @Test
    public void documentStepRefusesRegisteredDocumentsAndWrongOtp() {
        host.start(step4("Maharashtra"));
        ((Spinner) host.find("spinnerDoc")).setSelection(0);
        host.settle(300);
        type("documentNumberEditText", "12345");
        host.tap("sendOtpButton");
        assertEquals("Wrong Aadhaar Number", error("documentNumberEditText"));

        // This number is already tied to another member.
        type("documentNumberEditText", "234512347890");
        host.tap("sendOtpButton");
        host.settle(1000);
        assertEquals("This document is already registered with another MCA Number", last());

        // The server does not know this Aadhaar.
        type("documentNumberEditText", "111122223333");
        host.tap("sendOtpButton");
        host.settle(1000);
        assertEquals("Invalid Aadhaar Number", last());

        type("documentNumberEditText", "567890123456");
        host.tap("sendOtpButton");
        host.settle(1000);
        // The OTP goes to 9876503456, the MOBILE_NUMBER that step4() sends. Typing any other six
        // digits guarantees a wrong code, with 111111 used if the issued one is 000000.
        String otp = AppHost.server().lastOtp("9876503456");
        type("otpEdiText", otp.equals("000000") ? "111111" : "000000");
        host.tap("verifyButton");
        host.settle(1000);
        assertTrue(last().contains("Invalid OTP"));
        assertEquals(SponsoringActivityNew4.class, host.current().getClass());

        host.start(step4("Kerala"));
        // For Kerala the next button is hidden, so the step cannot be passed without verifying.
        // ok_terms is tapped to close what the step shows on start.
        assertEquals(View.GONE, host.current().findViewById(com.evderio.modicare.R.id.nextButton).getVisibility());
        host.tap("ok_terms");
    }

    /** Step 4 opened again keeps the saved document number, and the number field takes text. */
    @Test
    public void documentStepKeepsTheSavedNumberWhenOpenedAgain() {
        host.start(step4("Maharashtra"));
        ((Spinner) host.find("spinnerDoc")).setSelection(2);
        host.settle(300);
        type("documentNumberEditText", "MHV9988776");
        // Starting step 4 again with the same extras must show the number typed on the first
        // visit.
        host.start(step4("Maharashtra"));
        host.settle(1000);
        assertEquals("MHV9988776", text("documentNumberEditText"));
        // Masking with TYPE_MASK_CLASS compares only the input class, ignoring flags such as
        // capitalisation.
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) host.find("documentNumberEditText")).getInputType() & InputType.TYPE_MASK_CLASS);
    }

    /**
     * Manual verification: both sides of the document are required; with them, the address on the
     * document and bank details (checked) the pictures are uploaded and the member is registered
     * with its KYC pending.
     */
    @Test
    public void manualVerificationUploadsDocumentsAndRegisters() throws Exception {
        // This is set before the start so the host grants the permissions the upload asks for.
        host.allowPermissions = true;
        host.start(step4("Maharashtra"));
        ((Spinner) host.find("spinnerDoc")).setSelection(2);
        host.settle(300);
        type("documentNumberEditText", "MHV9988776");
        host.tap("manualVerification");
        host.settle(1000);

        assertEquals(ManualVerificationForSponsering.class, host.current().getClass());
        // The street comes from the STREET extra that step4() sends.
        assertEquals("Hill Road", text("kycStreetEditText"));
        host.tap("nextButton");
        host.settle(200);
        assertEquals("Please upload front side of the document", last());
        // The front is taken with the camera (choice 0) and the back from the gallery (choice 1).
        pick("uploadFrontButton", 0, picture("front.jpg"));
        host.tap("nextButton");
        host.settle(200);
        assertEquals("Please upload back side of the document", last());
        pick("uploadBackButton", 1, picture("back.jpg"));
        // Five digits are refused locally. The six-digit 411004 is then looked up and fills in the
        // city.
        type("kycPincodeEditText", "99999");
        host.tap("nextButton");
        assertEquals("Wrong PIN Code", error("kycPincodeEditText"));
        type("kycPincodeEditText", "411004");
        host.settle(1000);
        assertEquals("Pune", text("kycCityEditText"));
        host.tap("nextButton");
        host.settle(500);

        assertEquals(SponsoringActivityNew5.class, host.current().getClass());
        assertTrue(text("summaryTextView").contains("MHV9988776 (manual verification)"));
        // Five digits are refused as an account number; twelve are accepted.
        type("bankAccountEditText", "12345");
        host.tap("submitButton");
        assertEquals("Wrong Account Number", error("bankAccountEditText"));
        type("bankAccountEditText", "123456789012");
        type("nameInBankEditText", "FARAH SHEIKH");
        host.tap("submitButton");
        host.settle(200);
        // The cheque picture is the last local requirement before the registration call.
        assertEquals("Please upload cancelled cheque", last());
        pick("uploadNeftButton", 1, picture("cheque.jpg"));
        host.tap("submitButton");
        // The long settle covers the picture uploads and the registration call.
        host.settle(3000);

        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) done.findViewById(android.R.id.message)).getText().toString();
        // The new member number is read from the success dialog as the eight digits after "MCA
        // No.: ". It is then used to fetch the stored details.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("MCA No\\.: (\\d{8})").matcher(message);
        assertTrue(message, m.find());
        String details = get("/app.vendor.example/3.4.0/UserService.svc/GetUserPersonalDetail/" + m.group(1));
        assertTrue(details, details.contains("\"AddressProofNo\":\"MHV9988776\"") && details.contains("\"Status\":\"Pending\""));
        assertTrue(details, details.contains("\"Accno\":\"123456789012\""));
    }

    /** Step 5: what the server refuses at registration is shown, and nothing is registered. */
    @Test
    public void registrationRefusedByTheServerShowsItsMessage() throws Exception {
        // The sponsor's leg count is taken before the attempt. An unchanged count afterwards shows
        // nothing was registered under 10000006.
        int legsBefore = SponsoringTest.legs("10000006");
        // The step 4 extras are reused with the target changed to step 5. The mobile number is one
        // the server already holds, and the document fields are emptied.
        Intent intent = step4("Maharashtra").setClass(app, SponsoringActivityNew5.class)
                .putExtra(SponsoringActivityNew1.MOBILE_NUMBER, "9876500003")
                .putExtra(SponsoringActivityNew1.DOCUMENT_ID, "")
                .putExtra(SponsoringActivityNew1.DOC_NUMBER, "")
                .putExtra(SponsoringActivityNew1.UNIQUE_ID, "");
        host.start(intent);
        host.tap("submitButton");
        host.settle(1500);
        assertEquals("Mobile number already exists", last());
        assertEquals(SponsoringActivityNew5.class, host.current().getClass());
        assertEquals(legsBefore, SponsoringTest.legs("10000006"));
    }

    /** The intent step 2 sends to step 3. */
    private Intent step3() {
        // The sponsor is 10000006, not logged in, with no co-applicant.
        return new Intent(app, SponsoringActivityNew3.class)
                .putExtra(SponsoringActivityNew1.NEW_USER_FIRST_NAME, "Farah")
                .putExtra(SponsoringActivityNew1.NEW_USER_LAST_NAME, "Sheikh")
                .putExtra(SponsoringActivityNew1.NEW_USER_DOB, "1991-04-12")
                .putExtra(SponsoringActivityNew1.NEW_USER_CO_FIRST_NAME, "")
                .putExtra(SponsoringActivityNew1.NEW_USER_CO_LAST_NAME, "")
                .putExtra(SponsoringActivityNew1.NEW_USER_CO_DOB, "")
                .putExtra(SponsoringActivityNew1.CONSULTANT_NUMBER, "10000006")
                .putExtra(SponsoringActivityNew1.IS_LOGGED_IN, "0");
    }

    /** The intent step 3 sends to step 4. */
    private Intent step4(String state) {
        // A Kerala state selects its own city and PIN code; any other state gets the Mumbai pair.
        // The MOBILE_NUMBER given here is where step 4 sends the OTP.
        return step3().setClass(app, SponsoringActivityNew4.class)
                .putExtra(SponsoringActivityNew1.NEW_USER_ADDRESS, "Flat 3")
                .putExtra(SponsoringActivityNew1.NEW_USER_STATE, state)
                .putExtra(SponsoringActivityNew1.HOUSE_NUMBER, "3")
                .putExtra(SponsoringActivityNew1.STREET, "Hill Road")
                .putExtra(SponsoringActivityNew1.LAND_MARK, "")
                .putExtra(SponsoringActivityNew1.ALTERNATE_MOBILE_NUMBER, "9876503499")
                .putExtra(SponsoringActivityNew1.NEW_USER_CITY, state.equals("Kerala") ? "Kochi" : "Mumbai")
                .putExtra(SponsoringActivityNew1.PIN_CODE, state.equals("Kerala") ? "682001" : "400053")
                .putExtra(SponsoringActivityNew1.MOBILE_NUMBER, "9876503456")
                .putExtra(SponsoringActivityNew1.EMAIL, "")
                .putExtra(SponsoringActivityNew1.PAN_NUMBER, "");
    }

    /**
     * Taps the upload button, takes the offered choice (0 camera, 1 gallery) where there is one, and
     * answers the request with the file as the camera or gallery app would.
     */
    private void pick(String button, int choice, File file) throws Exception {
        host.tap(button);
        host.settle(100);
        // The latest dialog may be one shown earlier. The choice is clicked only when it is an
        // AlertDialog that is still showing and has a list; otherwise the request is answered
        // directly.
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null) {
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(choice);
            host.settle(300);
        }
        host.pick(file);
    }

    /**
     * Writes an 80 x 60 JPEG at quality 90 into the cache directory. The same name overwrites the
     * previous file.
     */
    private File picture(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * The base address comes from the AppHost server object, not from a system property.
     */
    private static String get(String path) throws Exception {
        try (InputStream in = new URL(AppHost.server().baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * All pending toasts are drained and only the newest is returned. With none, it returns an
     * empty string, so string comparisons never meet null.
     */
    private String last() {
        List<String> toasts = host.takeToasts();
        return toasts.isEmpty() ? "" : toasts.get(toasts.size() - 1);
    }

    private void type(String id, String text) {
        ((EditText) host.find(id)).setText(text);
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /**
     * Returns null when the field has no error set, so a missing error fails an equals assertion
     * instead of throwing.
     */
    private String error(String id) {
        CharSequence error = ((TextView) host.find(id)).getError();
        return error == null ? null : error.toString();
    }

    private void pickDate(String id, Calendar date) {
        host.tap(id);
        host.settle(200);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as updateDate expects, so it is passed unchanged. The
        // positive button then hands the date to the screen's listener.
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(200);
    }
}
