/*
 * Walks the two-step nominee flow after a real login through LoginActivity.
 * NomineeDetailsActivity1 takes the disclaimer and the nominee's name, gender, relation and date
 * of birth, plus guardian details when the date makes the nominee a minor. Its Next passes these
 * values as intent extras to NomineeDetailsActivity2. Step 2 takes address, PIN code, email and
 * mobile, fills state and city from the PIN, and on save sends an OTP that is read back from
 * AppHost.server(). Verifying the OTP with the consent box ticked saves the nominee and returns to
 * step 1, which reloads it.
 */
package com.evderio.modicare.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.login.LoginActivity;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

/** The nominee, in two steps from the profile menu, confirmed by the OTP texted to the member. */
@RunWith(RobolectricTestRunner.class)
public class NomineeDetailsTest {

    /**
     * The application is used both for the permission grant before login and for the intents that
     * start the screens.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        // Clears the Firebase app instances left by this test's login, so the next test starts
        // without them.
        FirebaseApp.clearInstancesForTest();
    }

    /**
     * Logs in as a user would, through the login screen, with POST_NOTIFICATIONS already granted
     * so the app finds that permission held during login.
     */
    private void logIn(String mca, String password) {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        host.start(LoginActivity.class);
        type("vE_LP_mcaNo", mca);
        type("vE_LP_mcaPass", password);
        tap("vT_LP_buttonLogin");
        // The long settle covers the login round trip before the next screen is started.
        host.settle(2500);
    }

    /** As the profile menu's "Nominee Details" row starts it. */
    private NomineeDetailsActivity1 openNominee() {
        host.start(new Intent(app, NomineeDetailsActivity1.class));
        host.settle(1000);
        return (NomineeDetailsActivity1) host.current();
    }

    /**
     * Unlike tap, typing does not settle; callers settle themselves where a lookup must finish, as
     * after a PIN code.
     */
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

    private CharSequence error(String id) {
        return ((TextView) host.find(id)).getError();
    }

    /**
     * Sets a spinner by the item's text rather than its position. An item missing from the adapter
     * fails the test at once instead of leaving the old selection in place.
     */
    private void select(String spinner, String item) {
        Spinner s = (Spinner) host.find(spinner);
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            if (s.getAdapter().getItem(i).equals(item)) {
                s.setSelection(i);
                host.settle(200);
                return;
            }
        }
        throw new AssertionError(item + " not in " + spinner);
    }

    /** Picks a row in the pop-up list that this field opens, and confirms it with OK. */
    private void choose(String field, String row) {
        // The pop-up row only takes effect once the OK button is tapped.
        tap(field);
        tap(row);
        tap("vT_af_okbutton");
    }

    private void pickDateOfBirth(LocalDate dob) {
        tap("ll_dob");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // LocalDate months run 1 to 12 and DatePickerDialog months 0 to 11, so April (4) is passed
        // as 3.
        picker.updateDate(dob.getYear(), dob.getMonthValue() - 1, dob.getDayOfMonth());
        // Pressing the positive button is what writes the date into et_nominee_dob, in the
        // yyyy-MM-dd form that LocalDate.toString gives.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(300);
    }

    /**
     * Step 1 refuses Next until the disclaimer box is ticked and confirmed with ok_terms.
     */
    private void acceptDisclaimer() {
        ((CheckBox) host.find("checkNomineeDisc")).setChecked(true);
        host.settle(200);
        tap("ok_terms");
    }

    @Test
    public void aMinorNomineeNeedsAGuardianAndIsSavedAfterTheOtp() {
        logIn("10000002", "ravi@123");
        openNominee();
        assertEquals("", text("et_first_name"));
        // The guardian block stays hidden until a date of birth makes the nominee a minor.
        assertEquals(View.GONE, host.current().findViewById(com.evderio.modicare.R.id.ll_guardian_details).getVisibility());

        acceptDisclaimer();
        type("et_first_name", "Anu");
        type("et_last_name", "Kulkarni");
        select("spinnerGender", "Female");
        select("spinnerNomRel", "Daughter");
        // Nine years ago makes the nominee a minor, so the guardian block must be filled before
        // Next goes through.
        LocalDate dob = LocalDate.now().minusYears(9);
        pickDateOfBirth(dob);
        assertEquals(dob.toString(), text("et_nominee_dob"));

        // a minor: the guardian is asked for, and Next is refused without one
        tap("tv_next");
        assertEquals("Required", error("et_guardian_name"));
        assertTrue(host.current() instanceof NomineeDetailsActivity1);

        type("et_guardian_name", "Ravi Kulkarni");
        type("et_guardian_mobile", "9876500002");
        type("et_guardian_email", "ravi.k@mail.example");
        select("spinnerGuardRel", "Father");
        tap("tv_next");
        assertTrue(host.current() instanceof NomineeDetailsActivity2);

        type("et_address_1", "14 Shanti Niwas");
        type("et_address_2", "Paud Road, Kothrud");
        type("et_pin_code", "411038");
        host.settle(1000);
        assertEquals("Maharashtra", text("et_state"));
        assertEquals("Pune", text("et_city"));
        type("et_email", "anu.k@mail.example");
        type("et_mobile", "9876599001");
        // Drains earlier toasts so the assertion below sees only the save's message.
        host.takeToasts();
        tap("tv_save_changes");
        host.settle(1000);
        assertEquals(List.of("OTP sent to registered mobile number. OTP valid for 30 minutes"), host.takeToasts());

        // lastOtp is keyed by the member's registered mobile, which the toast names as the
        // recipient; the nominee's own mobile typed on step 2 is not used.
        type("otpEdiText", AppHost.server().lastOtp("9876500002"));
        ((CheckBox) host.find("checkNomineeConfirm")).setChecked(true);
        tap("verifyButton");
        host.settle(1500);
        assertTrue(host.takeToasts().contains("Nominee details uploaded successfully"));
        // back on step 1, which reads the saved nominee again
        assertTrue(host.current() instanceof NomineeDetailsActivity1);
        // A non-empty last-updated stamp shows that step 1 read the newly saved record.
        assertFalse(text("tv_last_updated").isEmpty());

        // shown the next time the screen opens
        tap("imgClose");
        // A freshly started step 1 shows the values read back from storage, with the spinners set
        // from the saved text.
        openNominee();
        assertEquals("Anu", text("et_first_name"));
        assertEquals("Kulkarni", text("et_last_name"));
        assertEquals("Female", ((Spinner) host.find("spinnerGender")).getSelectedItem());
        assertEquals("Daughter", ((Spinner) host.find("spinnerNomRel")).getSelectedItem());
        assertEquals(dob.toString(), text("et_nominee_dob"));
        assertEquals("Ravi Kulkarni", text("et_guardian_name"));
        assertEquals("Father", ((Spinner) host.find("spinnerGuardRel")).getSelectedItem());
    }

    @Test
    public void stepOneRefusesEachMissingOrWrongValueWithItsMessage() {
        logIn("10000004", "kabir@123");
        openNominee();
        host.takeToasts();

        tap("tv_next");
        assertEquals(List.of("Please read and accept the Disclaimer!"), host.takeToasts());
        acceptDisclaimer();
        tap("tv_next");
        assertEquals("Required", error("et_first_name"));
        type("et_first_name", "Zoya");
        tap("tv_next");
        assertEquals("Required", error("et_last_name"));
        type("et_last_name", "Singh");
        tap("tv_next");
        assertEquals(List.of("Please select Gender"), host.takeToasts());
        select("spinnerGender", "Female");
        tap("tv_next");
        assertEquals(List.of("Please select Relation"), host.takeToasts());
        select("spinnerNomRel", "Sister");
        tap("tv_next");
        assertEquals(List.of("Please select Date of Birth"), host.takeToasts());

        // Seventeen years still counts as a minor, so the guardian fields are checked.
        pickDateOfBirth(LocalDate.now().minusYears(17));
        type("et_guardian_name", "Kabir Singh");
        tap("tv_next");
        assertEquals("Required", error("et_guardian_mobile"));
        // Five digits is too short for a mobile number; the ten-digit number typed next passes.
        type("et_guardian_mobile", "98765");
        tap("tv_next");
        assertEquals("Enter valid mobile number", error("et_guardian_mobile"));
        type("et_guardian_mobile", "9876500004");
        type("et_guardian_email", "kabir.singh");
        tap("tv_next");
        assertEquals("Enter valid email", error("et_guardian_email"));
        type("et_guardian_email", "kabir.singh@mail.example");
        tap("tv_next");
        assertEquals(List.of("Please select Relationship with the minor"), host.takeToasts());
        assertTrue(host.current() instanceof NomineeDetailsActivity1);

        // an adult needs no guardian
        pickDateOfBirth(LocalDate.now().minusYears(25));
        assertEquals(View.GONE, host.current().findViewById(com.evderio.modicare.R.id.ll_guardian_details).getVisibility());
        tap("tv_next");
        assertTrue(host.current() instanceof NomineeDetailsActivity2);
        // For an adult the guardian name extra is sent empty, though a guardian name was typed
        // earlier.
        assertEquals("", host.current().getIntent().getStringExtra(NomineeDetailsActivity1.gurdianName));
    }

    @Test
    public void choicesMadeInThePopUpsAreWhatNextPasses() {
        logIn("10000004", "kabir@123");
        openNominee();
        acceptDisclaimer();
        type("et_first_name", "Zoya");
        type("et_last_name", "Singh");
        select("spinnerGender", "Male");
        // The gender spinner says Male first; the extra carries the pop-up's Female, so a pop-up
        // choice overrides the spinner.
        choose("ll_nominee_gender", "Female");
        choose("ll_nominee_relation", "Daughter");
        pickDateOfBirth(LocalDate.now().minusYears(17));
        type("et_guardian_name", "Kabir Singh");
        type("et_guardian_mobile", "9876500004");
        type("et_guardian_email", "kabir.singh@mail.example");
        choose("ll_guardian_relation", "Mother");
        tap("tv_next");
        // The extras are read from the intent that started step 2, keyed by
        // NomineeDetailsActivity1's public constants.
        Intent step2 = host.current().getIntent();
        assertEquals("Female", step2.getStringExtra(NomineeDetailsActivity1.nomGender));
        assertEquals("Daughter", step2.getStringExtra(NomineeDetailsActivity1.relationship));
        assertEquals("Mother", step2.getStringExtra(NomineeDetailsActivity1.nomineeRealtionship));
    }

    @Test
    public void stepTwoChecksTheAddressAndTheOtpBeforeSaving() {
        logIn("10000004", "kabir@123");
        openNominee();
        acceptDisclaimer();
        type("et_first_name", "Zoya");
        type("et_last_name", "Singh");
        select("spinnerGender", "Female");
        select("spinnerNomRel", "Sister");
        // Thirty years needs no guardian, so step 2 is reached with only the nominee's own fields.
        pickDateOfBirth(LocalDate.now().minusYears(30));
        tap("tv_next");
        assertTrue(host.current() instanceof NomineeDetailsActivity2);

        tap("tv_save_changes");
        assertEquals("Required", error("et_address_1"));
        type("et_address_1", "B-41 Okhla Phase II");
        type("et_address_2", "New Delhi");
        tap("tv_save_changes");
        assertEquals("Required", error("et_pin_code"));
        // Five digits is refused before any lookup; a PIN code needs six.
        type("et_pin_code", "11002");
        tap("tv_save_changes");
        assertEquals("Enter valid Pin Code", error("et_pin_code"));
        // a PIN code the lookup does not know
        type("et_pin_code", "999999");
        // An unknown six-digit PIN is cleared from the field and marked wrong once the lookup
        // answers.
        host.settle(1000);
        assertEquals("", text("et_pin_code"));
        assertEquals("Wrong Pin Code", error("et_pin_code"));
        type("et_pin_code", "110020");
        host.settle(1000);
        // Only a known PIN fills the city.
        assertEquals("New Delhi", text("et_city"));
        type("et_email", "zoya");
        tap("tv_save_changes");
        assertEquals("Enter valid email", error("et_email"));
        type("et_email", "zoya.singh@mail.example");
        type("et_mobile", "98765");
        tap("tv_save_changes");
        assertEquals("Enter valid mobile number", error("et_mobile"));
        type("et_mobile", "9876599002");
        host.takeToasts();
        tap("tv_save_changes");
        host.settle(1000);

        // the OTP dialog: empty, wrong, then right without the consent box
        tap("verifyButton");
        assertEquals("Please enter OTP!", error("otpEdiText"));
        String otp = AppHost.server().lastOtp("9876500004");
        // Whichever of 000000 and 000001 differs from the real OTP is typed, so the wrong-OTP case
        // holds whatever code was sent.
        type("otpEdiText", otp.equals("000000") ? "000001" : "000000");
        tap("verifyButton");
        assertEquals("Enter valid OTP!", error("otpEdiText"));
        type("otpEdiText", otp);
        host.takeToasts();
        tap("verifyButton");
        // A right OTP without the confirm box is refused by toast and keeps step 2 open, and the
        // earlier OTP error is cleared.
        assertTrue(host.takeToasts().contains("Please select checkbox to add Nominee."));
        assertTrue(host.current() instanceof NomineeDetailsActivity2);
        assertNull(error("otpEdiText"));
    }
}
