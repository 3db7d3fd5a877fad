/*
 * Runs the second step of a sponsoring sign-up: it collects the new member's name and date of
 * birth, an optional co-applicant's name and date of birth, and, when the caller marks the user as
 * logged in, acceptance of terms fetched from the server. First and last name are copied into
 * shared preferences as they are typed and restored when the screen opens again. Each date picker
 * writes its own calendar, then a label method formats the date into shared scratch strings that
 * the age check reads back. The Next handler validates in a fixed order and forwards everything to
 * the third step as Intent extras.
 */
package com.evderio.modicare.sponsoring;

import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.CONSULTANT_NUMBER;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.IS_LOGGED_IN;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.NEW_USER_CO_DOB;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.NEW_USER_CO_FIRST_NAME;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.NEW_USER_CO_LAST_NAME;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.NEW_USER_DOB;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.NEW_USER_FIRST_NAME;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.NEW_USER_LAST_NAME;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.SPONSORING_PREFERENCES;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.sponsoring.bean.TnCPojo;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps every view reference in fields because the listeners created in onCreate, the two label
 * methods and the network callbacks all reach these views after onCreate has returned.
 */
public class SponsoringActivityNew2 extends AppCompatActivity {

    /**
     * Name inputs for the primary applicant and the co-applicant. Only the primary first and last
     * names are saved to preferences; the co-applicant names exist only in the views and in the
     * extras sent on Next.
     */
    TextInputEditText
            placementNumberEditText,
            newUserFirstNameEditText,
            newUserLastNameEditText,
            newUserCoFirstNameEditText,
            newUserCoLastNameEditText;

    /**
     * The two select...DateOfBirthEditText views are plain TextViews. They show an accepted date
     * as dd-MM-yyyy, are blanked after a rejected one, and carry the "Required" error mark.
     * consultantNumberTextView shows the incoming consultant number and is read back when
     * forwarding.
     */
    TextView consultantNameTextView,
            consultantNumberTextView,
            placementNumberHeader,
            setPlacementNumberTV,
            setPlacementNameTV,
            placementNameTextView,
            selectNewUserDateOfBirthEditText,
            selectNewUserCoDateOfBirthEditText;

    /**
     * coApplicantCheck controls whether the co-applicant block is shown, validated and forwarded.
     * checkForTermsButton opens the terms popup each time it becomes checked, and it gates Next
     * only while its row is visible.
     */
    CheckBox coApplicantCheck,checkForSamePlacement,checkForTermsButton;
    Button previousButton, nextButton;

    /**
     * coApplicantLayout holds the co-applicant inputs, and layoutTncCheck holds the terms
     * checkbox. The terms row's visibility is what the Next handler tests to decide whether terms
     * must be accepted.
     */
    LinearLayout layoutCheckSamePlacement,
            coApplicantLayout,
            llSelectSelfDOB,
            llSelectCoDOB,
            layoutTncCheck;

    TextInputLayout placementNumberEditLayout;
    private static final String GET_PLACEMENT_URL = "api/members/find/placementname/";

    /**
     * Produces the yyyy-MM-dd form of a picked date. That form is stored in the date-of-birth
     * strings and forwarded to the next step.
     */
    SimpleDateFormat uiFormatserver = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Produces the dd-MM-yyyy form. It is shown on screen and written into checkdate, whose
     * dash-separated layout checkSelectedTime depends on when it splits the string.
     */
    SimpleDateFormat uiFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    /**
     * Picker callbacks for the primary and co-applicant dates. They are created in onCreate and
     * passed to the DatePickerDialogs built in the click handlers.
     */
    DatePickerDialog.OnDateSetListener newUserDate;
    /**
     * myCalendar and myCalender2 are each assigned a fresh instance in their click handler before
     * the dialog opens. The picker callbacks therefore always find a calendar to write into.
     */
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener newUserCoDate;
    Calendar myCalender2;
    /**
     * Scratch values shared by both label methods. checkdate is the only input checkSelectedTime
     * reads, so each label method must set it immediately before calling the check.
     */
    String checkdate = "", checkdateServer = "";

    /**
     * One progress dialog, created in onCreate and reused by getTnC. Every network path dismisses
     * it if it is showing.
     */
    ProgressDialog progressDialog;

    ImageView imgCLose;
    ConnectionDetector mDetector;

    /**
     * The preference file and a single editor, shared by both name watchers. Every edit is
     * followed by apply(), so no change waits on a later commit.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Dates of birth in yyyy-MM-dd form. They stay null until a pick passes the age check, and
     * they change only on an accepted pick.
     */
    String newUserFirstDateOfBirth, newUserCoDateOfBirth;
    /**
     * Terms HTML received from the server. It stays null until getTnC receives a non-null body,
     * and popuptermsSpons renders it.
     */
    private String tnC;
    private static final String ANDROID = "android";

    private static final String SPONSORING_2 = "SPONSORING_2";

    /**
     * Wires the whole screen in one pass: looks up views, opens the shared preferences, decides
     * whether terms are needed, attaches the listeners, restores the saved names and registers the
     * Next handler. Nothing here waits on the network; the terms request finishes later, and only
     * then does it reveal the terms row or hide Next.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sponsoring_new2);

        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        mDetector = new ConnectionDetector(getApplicationContext());
        imgCLose = (ImageView) findViewById(R.id.imgCLose);


        // Tapping empty space on the root layout dismisses the soft keyboard through the shared
        // utility, so the user can leave a name field without pressing back.
        mainLayout.setOnClickListener(view -> Utils.hideSoftKeyboard(this));

        // Not cancelable, so the user cannot dismiss it while the terms request is running; only
        // the request callbacks close it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);


        // Each lookup must match an id in activity_sponsoring_new2. findViewById returns null for
        // a missing id, and the later setText or listener calls on that view would then throw.
        placementNameTextView = findViewById(R.id.placementNameTextView);
        consultantNumberTextView = findViewById(R.id.consultantNumberTextView);
        checkForTermsButton = findViewById(R.id.checkForTermsButton);
        layoutCheckSamePlacement = findViewById(R.id.layoutCheckSamePlacement);
        layoutTncCheck = findViewById(R.id.layoutTncCheck);
        placementNumberHeader = findViewById(R.id.placementNumberHeader);
        setPlacementNumberTV = findViewById(R.id.setPlacementNumberTV);
        setPlacementNameTV = findViewById(R.id.setPlacementNameTV);
        placementNumberEditLayout = findViewById(R.id.placementNumberEditLayout);
        placementNumberEditText = findViewById(R.id.placementNumberEditText);
        newUserFirstNameEditText = findViewById(R.id.newUserFirstNameEditText);
        newUserLastNameEditText = findViewById(R.id.newUserLastNameEditText);
        newUserCoFirstNameEditText = findViewById(R.id.newUserCoFirstNameEditText);
        newUserCoLastNameEditText = findViewById(R.id.newUserCoLastNameEditText);
        coApplicantCheck = findViewById(R.id.coApplicantCheck);
        checkForSamePlacement = findViewById(R.id.checkForSamePlacement);
        coApplicantLayout = findViewById(R.id.coApplicantLayout);
        llSelectSelfDOB = findViewById(R.id.llSelectSelfDOB);
        llSelectCoDOB = findViewById(R.id.llSelectCoDOB);
        selectNewUserDateOfBirthEditText = findViewById(R.id.selectNewUserDateOfBirthEditText);
        selectNewUserCoDateOfBirthEditText = findViewById(R.id.selectNewUserCoDateOfBirthEditText);

        // The close icon, like the Previous button below, just finishes this activity and returns
        // to the screen that started it. The typed first and last names are already in
        // preferences, so reopening this step shows them again.
        imgCLose.setOnClickListener(view -> finish());
        previousButton = findViewById(R.id.previousButton);
        nextButton = findViewById(R.id.nextButton);

        // Opens the preference file named by the first step's constant, so both steps share one
        // store. The editor is created once here and reused for every name change.
        sharedPreferences = getSharedPreferences(SPONSORING_PREFERENCES, MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // Shows the consultant number passed in by the caller. This view is the only copy kept on
        // this screen; Next reads it back, trims it and forwards it.
        consultantNumberTextView.setText(getIntent().getStringExtra(CONSULTANT_NUMBER));
        // Expects the IS_LOGGED_IN extra to be present, because equalsIgnoreCase is called on it
        // directly. "1" starts the terms download. Any other value hides the terms row, and since
        // the Next handler only enforces terms while that row is visible, the logged-out flow
        // skips the terms step entirely.
        if (getIntent().getStringExtra(IS_LOGGED_IN).equalsIgnoreCase("1")) {
            getTnC();
        } else {
            layoutTncCheck.setVisibility(View.GONE);
        }

        // Starts unchecked, so the terms gate holds until the user ticks the box. Every change to
        // checked opens the popup; unchecking does nothing, and checking again reopens it.
        checkForTermsButton.setChecked(false);
        checkForTermsButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                popuptermsSpons();
            }
        });



        // Copies the primary first name into preferences as it changes. Only onTextChanged does
        // any work; the before and after callbacks are left empty.
        newUserFirstNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs after the text has been replaced, so getText already holds
                // the new value. The stored value is trimmed: typing " Asha " saves "Asha", and a
                // field of only spaces saves an empty string.
                editor.putString(NEW_USER_FIRST_NAME, newUserFirstNameEditText.getText().toString().trim());
                // apply() writes to disk asynchronously, so saving on every keystroke does not
                // stall typing.
                editor.apply();
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        // Does the same copying for the last name under its own key. The last name is optional on
        // this screen, but it is still saved so that a return visit restores it.
        newUserLastNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editor.putString(NEW_USER_LAST_NAME, newUserLastNameEditText.getText().toString().trim());
                editor.apply();
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        // Restores saved names only after both watchers are attached. setText therefore fires
        // onTextChanged and writes the same already-trimmed value back, which leaves the content
        // unchanged. An empty saved value leaves the field as the layout defined it.
        if (!TextUtils.isEmpty(sharedPreferences.getString(NEW_USER_FIRST_NAME, ""))) {
            newUserFirstNameEditText.setText(sharedPreferences.getString(NEW_USER_FIRST_NAME, ""));
        }
        if (!TextUtils.isEmpty(sharedPreferences.getString(NEW_USER_LAST_NAME, ""))) {
            newUserLastNameEditText.setText(sharedPreferences.getString(NEW_USER_LAST_NAME, ""));
        }


        // Receives the picked date with a zero-based month, so January arrives as 0. That matches
        // Calendar.MONTH, so the three values go straight into myCalendar before updateLabel
        // formats and checks them.
        newUserDate = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();

            // Replaces the calendar with a fresh current-time instance after the label is written.
            // updateLabel has already turned the picked date into strings, and the click handler
            // builds a new calendar before each dialog anyway.
            myCalendar = Calendar.getInstance();
        };

        // Co-applicant version of the listener above, using myCalender2 and updateLabel2. Separate
        // calendars mean that picking one date never changes the other.
        newUserCoDate = (view, year, monthOfYear, dayOfMonth) -> {
            myCalender2.set(Calendar.YEAR, year);
            myCalender2.set(Calendar.MONTH, monthOfYear);
            myCalender2.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel2();

            myCalender2 = Calendar.getInstance();
        };

        // Opens the primary date picker, using the dialog theme and the newUserDate callback.
        llSelectSelfDOB.setOnClickListener(v -> {
            try {
                myCalendar = Calendar.getInstance();
                // Moves the initial selection back 18 years, close to where the age check draws
                // its line. Opened on day 10 of some month in year Y, the picker starts on day 10
                // of that month in year Y-18. On the 29th of February, Calendar.add moves the day
                // to the 28th, because the target year has no leap day.
                myCalendar.add(Calendar.YEAR, -18);
                DatePickerDialog datePickerDialog =
                        new DatePickerDialog(SponsoringActivityNew2.this, R.style.MyDatePickerDialogTheme,
                                newUserDate,
                                myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // Co-applicant picker, built the same way with myCalender2 and newUserCoDate. It is only
        // reachable while the co-applicant block is shown.
        llSelectCoDOB.setOnClickListener(v -> {
            try {
                myCalender2 = Calendar.getInstance();
                myCalender2.add(Calendar.YEAR, -18);
                DatePickerDialog datePickerDialog =
                        new DatePickerDialog(SponsoringActivityNew2.this, R.style.MyDatePickerDialogTheme,
                                newUserCoDate,
                                myCalender2.get(Calendar.YEAR), myCalender2.get(Calendar.MONTH),
                                myCalender2.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // Starts with no co-applicant. Toggling shows or hides the block, but hiding it does not
        // clear the fields; the Next handler ignores them and sends empty co-applicant extras
        // while the box is unchecked.
        coApplicantCheck.setChecked(false);
        coApplicantCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                coApplicantLayout.setVisibility(View.VISIBLE);
            } else {
                coApplicantLayout.setVisibility(View.GONE);
            }
        });

        previousButton.setOnClickListener(v -> finish());


        // Runs the checks in a fixed order and stops at the first failure, so only one problem is
        // marked per press. The order is terms, first name, date of birth, co-applicant first name
        // and date of birth, then the character rule on each name. Error marks are cleared and the
        // next step starts only after every check passes.
        nextButton.setOnClickListener(v -> {

            Log.d("nextButton", "onClicked");

            // The terms gate applies only while the terms row is visible. The row is revealed
            // after a successful terms download and hidden for the logged-out flow, where this
            // check never blocks.
            if(layoutTncCheck.getVisibility() == View.VISIBLE && !checkForTermsButton.isChecked()) {
                SnackBar.makeText(this, "Please Accept Terms and Conditions", SnackBar.LENGTH_SHORT).show();
                return;
            }

            // The first name is required. A field of only spaces trims to empty and fails here.
            // The last name has no required check, only the character rule further down.
            if (TextUtils.isEmpty(newUserFirstNameEditText.getText().toString().trim())) {
                newUserFirstNameEditText.setError("Required");
                return;
            }

            // The date counts as unset when it is empty or still reads "DOB", ignoring case.
            // updateLabel writes an empty string after a rejected pick, so a rejected date also
            // fails here, even if an earlier accepted pick had stored a value.
            if (selectNewUserDateOfBirthEditText.getText().toString().trim().equalsIgnoreCase("DOB")
                    || TextUtils.isEmpty(selectNewUserDateOfBirthEditText.getText().toString().trim())) {
                selectNewUserDateOfBirthEditText.setError("Required");
                return;
            }
            // The co-applicant first name and date of birth are required only while the
            // co-applicant box is checked. The co-applicant last name, like the primary one, is
            // optional.
            if (coApplicantCheck.isChecked()) {
                if (TextUtils.isEmpty(newUserCoFirstNameEditText.getText().toString().trim())) {
                    newUserCoFirstNameEditText.setError("Required");
                    return;
                }

                if (selectNewUserCoDateOfBirthEditText.getText().toString().trim().equalsIgnoreCase("DOB")
                        || TextUtils.isEmpty(selectNewUserCoDateOfBirthEditText.getText().toString().trim())) {
                    selectNewUserCoDateOfBirthEditText.setError("Required");
                    return;
                }
            }


            // Rejects a name that contains any character other than letters, digits, apostrophe or
            // space. The emptiness guard stops blank optional names from being tested; for the
            // first name, the required check above has already ruled out an empty value.
            if (!TextUtils.isEmpty(newUserFirstNameEditText.getText().toString().trim())
                    && checkSpecialCharacter(newUserFirstNameEditText.getText().toString().trim())
            ) {
                newUserFirstNameEditText.setError("Wrong Format");
                return;
            }
            if (!TextUtils.isEmpty(newUserLastNameEditText.getText().toString().trim())
                    && checkSpecialCharacter(newUserLastNameEditText.getText().toString().trim())) {
                newUserLastNameEditText.setError("Wrong Format");
                return;
            }
            // The co-applicant names follow the same character rule, and only while the box is
            // checked. A blank co-applicant last name passes because of the emptiness guard.
            if (coApplicantCheck.isChecked()) {
                if (!TextUtils.isEmpty(newUserCoFirstNameEditText.getText().toString().trim())
                        && checkSpecialCharacter(newUserCoFirstNameEditText.getText().toString().trim())
                ) {
                    newUserCoFirstNameEditText.setError("Wrong Format");
                    return;
                }
                if (coApplicantCheck.isChecked()) {
                    if (!TextUtils.isEmpty(newUserCoLastNameEditText.getText().toString().trim())
                            && checkSpecialCharacter(newUserCoLastNameEditText.getText().toString().trim())) {
                        newUserCoLastNameEditText.setError("Wrong Format");
                        return;
                    }
                }
            }

            // Clears every error mark, including marks on fields that were not checked this time.
            // Without this, a marker left by an earlier failed press would still show after a
            // successful one.
            newUserFirstNameEditText.setError(null);
            newUserLastNameEditText.setError(null);
            newUserCoFirstNameEditText.setError(null);
            newUserCoLastNameEditText.setError(null);
            selectNewUserDateOfBirthEditText.setError(null);
            selectNewUserCoDateOfBirthEditText.setError(null);


            // Both branches start the third step with the same set of keys. The unchecked branch
            // fills the three co-applicant keys with empty strings, so the receiving screen always
            // finds them.
            if (coApplicantCheck.isChecked()) {
                Intent intent = new Intent(SponsoringActivityNew2.this, SponsoringActivityNew3.class);
                intent.putExtra(NEW_USER_FIRST_NAME, newUserFirstNameEditText.getText().toString().trim());
                intent.putExtra(NEW_USER_LAST_NAME, newUserLastNameEditText.getText().toString().trim());
                // Forwards the stored yyyy-MM-dd value, not the text on screen. A date shown as
                // 05-03-<year> is sent as <year>-03-05.
                intent.putExtra(NEW_USER_DOB, newUserFirstDateOfBirth);

                intent.putExtra(NEW_USER_CO_FIRST_NAME, newUserCoFirstNameEditText.getText().toString().trim());
                intent.putExtra(NEW_USER_CO_LAST_NAME, newUserCoLastNameEditText.getText().toString().trim());
                // The co-applicant date of birth, in the same yyyy-MM-dd form, comes from
                // updateLabel2.
                intent.putExtra(NEW_USER_CO_DOB, newUserCoDateOfBirth);


                // Reads the consultant number back from its TextView, trimmed, so the value
                // forwarded is exactly the one shown from the incoming extra.
                intent.putExtra(CONSULTANT_NUMBER, consultantNumberTextView.getText().toString().trim());
                Log.d("CONSULTANT_NUMBER", intent.getStringExtra(CONSULTANT_NUMBER));
                // Copies the login flag unchanged from this screen's own launching Intent, so
                // later steps can make the same logged-in decision.
                intent.putExtra(IS_LOGGED_IN, getIntent().getStringExtra(IS_LOGGED_IN));
                startActivity(intent);
            } else {
                Intent intent = new Intent(SponsoringActivityNew2.this, SponsoringActivityNew3.class);
                intent.putExtra(NEW_USER_FIRST_NAME, newUserFirstNameEditText.getText().toString().trim());
                intent.putExtra(NEW_USER_LAST_NAME, newUserLastNameEditText.getText().toString().trim());
                intent.putExtra(NEW_USER_DOB, newUserFirstDateOfBirth);

                intent.putExtra(CONSULTANT_NUMBER, consultantNumberTextView.getText().toString().trim());
                Log.d("CONSULTANT_NUMBER", intent.getStringExtra(CONSULTANT_NUMBER));
                intent.putExtra(IS_LOGGED_IN, getIntent().getStringExtra(IS_LOGGED_IN));

                intent.putExtra(NEW_USER_CO_FIRST_NAME, "");
                intent.putExtra(NEW_USER_CO_LAST_NAME, "");
                intent.putExtra(NEW_USER_CO_DOB, "");

                startActivity(intent);
            }

        });


    }


    /**
     * Shows the downloaded terms HTML in a dialog that nearly fills the screen. It reads tnC,
     * which getTnC sets on a successful response; the checkbox that opens this popup is in the row
     * that the same success reveals.
     */
    private void popuptermsSpons() {

        final Dialog mZones = new Dialog(this);
        // The title feature has to be removed before setContentView. Android accepts
        // requestWindowFeature only before content is set and throws if it is called afterwards.
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.popup_terms);

        TextView termsText = mZones.findViewById(R.id.terms_text);
        TextView okTerms = mZones.findViewById(R.id.ok_terms);



        // The fromHtml overload that takes a flag exists from API 24, and compact mode separates
        // block elements with single line breaks. Older devices use the one-argument form, the
        // only overload available to them.
        if (Build.VERSION.SDK_INT >= 24) {
            termsText.setText(Html.fromHtml(tnC, Html.FROM_HTML_MODE_COMPACT));
        } else {

            termsText.setText(Html.fromHtml(tnC));
        }

        // The OK button only dismisses the dialog. Accepting the terms is recorded by the
        // checkbox, which is already checked when this popup opens.
        okTerms.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mZones.dismiss();
                    }
                });

        // A transparent window background lets the popup layout's own background and shape show
        // instead of the default dialog frame.
        mZones.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Resources res = getResources();
        // Sizes the dialog to the display minus 20 raw pixels in each direction, not dp. On a 1080
        // by 2340 pixel display the window becomes 1060 by 2320.
        int width = res.getDisplayMetrics().widthPixels - 20;
        int height = res.getDisplayMetrics().heightPixels - 20;

        mZones.getWindow().setLayout(width, height);

        mZones.show();
        // Marks the dialog cancelable, so the back key closes it as well as the OK button.
        mZones.setCancelable(true);
    }


    // Update the date in the text view
    private void updateLabel() {
        // Formats the picked date twice: dd-MM-yyyy into checkdate, which checkSelectedTime
        // parses, and yyyy-MM-dd into checkdateServer. checkdate must be set before the check
        // runs, because the check takes no arguments and reads only this field.
        checkdate = uiFormat.format(myCalendar.getTime());
        checkdateServer = uiFormatserver.format(myCalendar.getTime());
        // An accepted date, one not after today and at least 6574 days back, updates both the text
        // on screen and the value sent forward. A rejected date blanks the text, so the Next
        // handler's required check fails, and a snackbar states both rules.
        if (checkSelectedTime()) {
            checkdateServer = uiFormatserver.format(myCalendar.getTime());
            selectNewUserDateOfBirthEditText.setText(uiFormat.format(myCalendar.getTime()));

            // Stores the server-format date that Next forwards. A later rejected pick does not
            // clear it; only the text on screen is blanked.
            newUserFirstDateOfBirth = checkdateServer;
            Log.d("NewDate", newUserFirstDateOfBirth);
        } else {
            selectNewUserDateOfBirthEditText.setText("");
            SnackBar.makeText(this, "Date of birth can not be future date and age should be 18 years and above", SnackBar.LENGTH_SHORT).show();
        }

    }

    // Update the date in the text view
    private void updateLabel2() {
        // Same steps as updateLabel for the co-applicant, using myCalender2 and storing into
        // newUserCoDateOfBirth. It shares checkdate and checkdateServer with the primary path,
        // which works because each label method sets them just before its own check.
        checkdate = uiFormat.format(myCalender2.getTime());
        checkdateServer = uiFormatserver.format(myCalender2.getTime());
        if (checkSelectedTime()) {
            selectNewUserCoDateOfBirthEditText.setText(uiFormat.format(myCalender2.getTime()));
            checkdateServer = uiFormatserver.format(myCalender2.getTime());
            newUserCoDateOfBirth = checkdateServer;
            Log.d("NewDate", checkdateServer);
        } else {
            selectNewUserCoDateOfBirthEditText.setText("");
            SnackBar.makeText(this, "Date of birth can not be future date and age should be 18 years and above", SnackBar.LENGTH_SHORT).show();
        }

    }


    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }


    /**
     * Returns true when the text has at least one character that is not a letter a–z, a digit, an
     * apostrophe or a space. CASE_INSENSITIVE lets A–Z through as well, and find() stops at the
     * first such character. "Mary Ann" and "D'Souza" give false and pass; "Mary-Ann" gives true
     * because of the hyphen.
     */
    private boolean checkSpecialCharacter(String email) {

        Pattern pattern;

        final String PATTERN_EMAIL = "[^a-z0-9' ]";

        // Without UNICODE_CASE the match is ASCII-only, so an accented letter such as é counts as
        // a special character. The pattern is compiled on every call; one Next press calls this at
        // most four times.
        pattern = Pattern.compile(PATTERN_EMAIL, Pattern.CASE_INSENSITIVE);

        Matcher matcher = pattern.matcher(email);


        return matcher.find();

    }


    /**
     * Accepts the date in checkdate only if it is not after today and is at least 6574 days before
     * today. Today is built as strings in several forms, checkdate is split into its parts, and
     * both sides are parsed with SimpleDateFormat. A parse failure of the yyyyMMdd strings counts
     * as rejection.
     */
    private boolean checkSelectedTime() {
        Calendar mcurrentTime = Calendar.getInstance();
        int date = mcurrentTime.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12.
        int month = (mcurrentTime.get(Calendar.MONTH) + 1);
        int year = mcurrentTime.get(Calendar.YEAR);


        String serverCurrentDate;
        // Builds today as year, two-digit month and unpadded day. On day 7 of month 3 this is year
        // + "03" + "7"; on day 7 of month 11 it is year + "11" + "7". Only the two month
        // characters are read later, so the unpadded day does not matter.
        if (month <= 9) {
            serverCurrentDate = year + "0" + month + date;
        } else {
            serverCurrentDate = year + "" + month + date;
        }


        // Today as day/month/year for the day count, such as "7/03/" + year. The dd/MM/yyyy parser
        // accepts a one-digit day because the slash ends the numeric field.
        String mCurrentDate = date + "/" + serverCurrentDate.substring(4, 6) + "/" + year;
        // Today again, this time zero-padded by the formatter. This is the form compared in the
        // future-date test.
        String mCurrentDateServer = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());


        String afterSlicedDate = checkdate;
        // checkdate always comes from the dd-MM-yyyy formatter, so splitting on "-" gives exactly
        // day, month and year, each zero-padded. "05-03-" + year gives ["05", "03", year].
        String[] dateArray = afterSlicedDate.split("-");

        // Reorders the parts to yyyyMMdd so the picked date parses with the same pattern as
        // today's date.
        String flightDetailsDate = dateArray[2] + dateArray[1] + dateArray[0];


        // The same parts in dd/MM/yyyy order, for the day count.
        String mflightdetailsDate = dateArray[0] + "/" + dateArray[1] + "/" + dateArray[2];
        Log.e("mCurrentDate", "" + serverCurrentDate);
        Log.e("mflightdetailsDate", "" + flightDetailsDate);

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            Date mUserSelectedDateMainCurrentDate = dateFormat.parse(mCurrentDateServer);
            Date mUserSelectedDateAsPerEntry = dateFormat.parse(flightDetailsDate);
            Log.e("date1", "" + mUserSelectedDateMainCurrentDate);
            Log.e("date2", "" + mUserSelectedDateAsPerEntry);
            // Date.before is strict, so a date equal to today is not treated as future. It goes on
            // to the age test, gets 0 days and is rejected there.
            if (mUserSelectedDateMainCurrentDate.before(mUserSelectedDateAsPerEntry)) {
                return false;
            } else {

                SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");
                Date date2 = null;
                Date date1 = null;
                final Calendar c = Calendar.getInstance();

                try {
                    date2 = myFormat.parse(mflightdetailsDate);
                    date1 = myFormat.parse(mCurrentDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Divides the millisecond difference by 86,400,000 ms per day, and the int cast
                // drops any remainder. Eighteen calendar years containing four leap days give
                // 18×365+4 = 6574 days, which passes. A birth date one day later gives 6573, which
                // is rejected.
                int days = (int) ((date1.getTime() - date2.getTime()) / (1000 * 60 * 60 * 24));

                // 6574 days is roughly 18 years
                if (days < 6574) {
                    return false;
                } else {
                    return true;
                }


            }

        } catch (ParseException e) {
            // Any parse failure is logged and counts as a rejected date, so the calling label
            // method blanks its field and shows the snackbar.
            e.printStackTrace();
            Log.e("date2", "" + e.getMessage());
            return false;
        }


    }

    /**
     * Fetches the terms HTML through the shared Retrofit client. Success stores it in tnC and
     * reveals the terms row, which enables both the popup and the terms gate. A null body, a
     * transport failure or no connection each hide Next instead, so a logged-in user cannot go on
     * without terms.
     */
    private void getTnC() {
        Log.d("SPONSORING", "getTnC called");

        // Checks connectivity first. With no connection, no request is made and no progress dialog
        // appears.
        if (mDetector.isConnectingToInternet()) {
            // Skips showing the dialog if the activity is already finishing, because a dialog
            // shown on a finishing activity can leak its window.
            if (!(this).isFinishing()) {
                progressDialog.show();
            }

            // enqueue runs the call off the main thread, and on Android Retrofit delivers
            // onResponse and onFailure on the main thread. That is why the callbacks change views
            // directly.
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<TnCPojo> call = apiService.getTnC();

            call.enqueue(new Callback<TnCPojo>() {
                @Override
                public void onResponse(@NonNull Call<TnCPojo> call, @NonNull Response<TnCPojo> response) {

                    // Retrofit leaves body() null for an unsuccessful HTTP status, so this single
                    // test routes HTTP errors to the same handling as a missing body.
                    if (response.body() != null) {
                        TnCPojo tnCPojo = response.body();
                        // The term data is stored as-is, even if null, and is read only when the
                        // popup opens.
                        tnC = tnCPojo.getTermData();
                        layoutTncCheck.setVisibility(View.VISIBLE);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Hiding Next is the only block. Previous and the close icon still work,
                        // so the user can leave this step.
                        nextButton.setVisibility(View.GONE);
                        Log.d("SPONSORING", "Invalid Response!");
                        Toast.makeText(SponsoringActivityNew2.this, "Something went wrong getting Terms and Conditions!", Toast.LENGTH_LONG).show();
                    }

                }

                @Override
                public void onFailure(@NonNull Call<TnCPojo> call, @NonNull Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // A transport failure, such as no route or a timeout, is handled like a bad
                    // response: the dialog closes, Next is hidden and a toast is shown.
                    nextButton.setVisibility(View.GONE);
                    Log.d("SPONSORING", "onFailure!");
                    Toast.makeText(SponsoringActivityNew2.this, "Something went wrong getting Terms and Conditions!", Toast.LENGTH_LONG).show();
                }
            });


        } else {
            // Offline path: Next is hidden and a toast asks the user to check the network. The
            // terms row keeps whatever visibility the layout gave it.
            nextButton.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();

        }
    }


    private String getTermString() {
        return " <p>\n" +
                "                <div id=\"cphBody_dvTermsConditions\"><p>&nbsp;<b style=\"text-align: justify;\"><u><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">Terms &amp; Conditions</span></u></b></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\"><o:p>&nbsp;</o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">These Terms and Conditions are to be read together with the Acme Consultant Application Form (the &ldquo;Application&rdquo;). They become binding if and when Acme Limited (Acme), in its sole discretion, accepts the Application pursuant to Clause 2 here in and as per the Code of Ethics for Acme Consultants (the &ldquo;Code of Ethics&rdquo;). <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\"><o:p>&nbsp;</o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">1.&nbsp;&nbsp;&nbsp; <b>Definitions:</b><o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\"><o:p>&nbsp;</o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">(a) &nbsp; <b>Cooling Off Period:</b> shall, subject to Clause 9, mean a period of 30 days from the date of acceptance of this Acme Consultant Application by Acme within which period any new Acme Consultant shall be entitled to terminate this Contract without penalty and be entitled to full refund of price of products or materials purchased from Acme upon return of such products or materials in saleable condition.<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">(b) &nbsp; <b>Acme Consultant (also known as Acme Direct Seller) :</b> shall mean a person appointed by Acme on a principal-to-principal basis through this Contract to undertake sale, distribution and marketing of Acme products and services. A Acme Consultant may introduce or sponsor prospects and support them to build their direct selling business of Acme goods &amp; services.<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">(c) &nbsp; <b>Acme Consultant Contract:</b> in accordance with the Code of Ethics, it shall mean and include the following: <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">i. Acme Consultant Application Form; <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">ii. These Terms and Conditions forming part of the Acme Consultant Application; <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">iii. The John Doe Azadi Plan Unlimited; <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">iv. The Code of Ethics for Acme Consultants; and <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">v. The Acme business policies; <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">as amended from time to time. Acme may notify any such amendments through notice on its website or SMS or through other Acme Digital channels.<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;mso-layout-grid-align:none;text-autospace:none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">(d) &nbsp;<b>Prospect:</b> means a person to whom an offer or a proposal is made by a Acme Consultant to join Acme;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;mso-layout-grid-align:none;text-autospace:none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">(e) &nbsp;<b>Saleable:</b> in relation to goods or services, means unused and marketable goods or services which have not expired, and which are not seasonal, discontinued or used for special promotion. <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">(f)&nbsp;&nbsp;&nbsp; <b>Territory:</b> shall mean the Republic of India.<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:0in 21.3pt\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">(g)&nbsp;&nbsp; <b>Effective Date:</b> shall mean the date of acceptance of the Acme Consultant Contract, subject to Approval by Acme. <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\"><o:p>&nbsp;</o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">2.&nbsp;&nbsp;&nbsp; <b>Consultantship/ Direct Selling:</b> Acme appoints, as of the Effective Date, the individual(s) identified in the above Acme Consultant Application Form, or if applicable, the legal entity listed therein (the &ldquo;Entity&rdquo;), as a Acme Consultant of Acme Products and services, and the Applicant(s) (here in after individually or collectively referred to as the &ldquo;Acme Consultant or Consultant&rdquo;) agree(s) to such appointment. As of the Effective Date and upon receipt of ordering information and completion of any required formalities, the Consultant may, on a non-exclusive basis, within the Territory as may be communicated by Acme, and otherwise in accordance with this Contract, purchase Acme Products from Acme in order to sell, distribute and market the same.<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\"><o:p>&nbsp;</o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">3.&nbsp;&nbsp;&nbsp; <b>Duration:</b> This contract shall remain valid and continue to remain in full force unless terminated earlier by either Party with or without cause as given herein below in Clause 9.<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\"><o:p>&nbsp;</o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">4.&nbsp;&nbsp;&nbsp; <b>No Employment Relationship:</b> The Consultant hereby confirms that he/she/they has or have entered into this Contract as an independent contractor. Nothing in this Contract shall establish either an employment relationship or any other labour relationship between the Parties or a right for the Consultant to act as a procurer, broker, commercial agent, contracting representative or other representative of Acme. When purchasing and selling Acme Products, the Consultant shall operate as an independent vendor, acting in his/her/their own name, at his/her/their own responsibility and for his/her/their own account.<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\"><o:p>&nbsp;</o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">5.&nbsp;&nbsp;&nbsp; <b>No Assignment:</b> This Contract is intuitu personae entered into on a personal basis, and neither this Contract nor any of the rights or obligations of the Consultant arising here under may be assigned or transferred without the prior written consent of Acme.<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\"><o:p>&nbsp;</o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">6.&nbsp;&nbsp;&nbsp; <b>Representative(s):</b> The Co-Applicant/Authorized Representative(s) acknowledge(s) that Acme will deal exclusively with the Primary Applicant/First Authorized Representative in respect of all Acme business matters, and also pay commissions and/or any other incentives to and in the name of the Primary Applicant/Entity only.<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\"><o:p>&nbsp;</o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">7.&nbsp;&nbsp;&nbsp; <b>Payments and Bank Accounts:</b> Acme will make all payments on account of commissions, discounts, returns or refunds etc. through bank transfer in favour of the Primary Applicant/Entity only as per the details provided in the Acme Consultant Application or as may be updated by the Primary Applicant/Entity in writing from time to time. The bank account must be opened and operated in full compliance with Indian law, including with respect to applicable foreign exchange laws. <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\"><o:p>&nbsp;</o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">8.&nbsp;&nbsp;&nbsp; <b>Obligations and Duties of Acme Consultants:</b> <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">(A)&nbsp;&nbsp; The Consultant shall, throughout the validity of this Contract, strictly adhere to all applicable laws, regulations and other legal obligations that affect the operation of his/her/their business. The Consultant shall be responsible for obtaining any applicable registration, license, approval or authorization, to carry out the business as Consultant, copy of which shall be provided to Acme upon request. <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">(B)&nbsp;&nbsp; Acme Consultants shall: <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:0in\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">i. always carry their identity card and not visit the consumer&rsquo;s premises without prior appointment or approval;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:0in;mso-layout-grid-align:none;text-autospace:&#10;none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">ii. at the initiation of any sale representation, truthfully and clearly identify himself, disclose the identity of Acme, the address of place of business, the nature of goods or services sold and the purpose of such solicitation to the prospect;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:0in;mso-layout-grid-align:none;text-autospace:&#10;none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">iii. </span><span lang=\"EN-IN\" style=\"font-family:&quot;Times New Roman&quot;,&quot;serif&quot;;&#10;mso-fareast-language:EN-IN\">make an offer to the prospect providing accurate and complete information, demonstration of goods and </span><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">services, prices, credit terms, terms of payment, return, exchange, refund policy, return policy, terms of guarantee and after-sale service;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:0in;mso-layout-grid-align:none;text-autospace:&#10;none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">iv. provide a order form to the consumer at or prior to the time of the initial sale, which shall identify Acme and the Acme Consultant and shall contain the name, address, registration number or enrollment number, identity proof and contact number of the Acme Consultant, complete description of the goods or services to be supplied, the country of origin of the goods, the order date, the total amount to be paid by the consumer, the time and place for inspection of the sample and delivery of goods, consumer's rights to cancel the order or to return the product in saleable condition and avail full refund on sums paid and complete details regarding the complaint redressal mechanism of Acme;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:0in;mso-layout-grid-align:none;text-autospace:&#10;none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">v. obtain goods and service tax registration, Permanent Account Number registration, all applicable trade registrations and licenses and comply with the requirements of applicable laws, rules and regulations for sale of a product;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:0in;mso-layout-grid-align:none;text-autospace:&#10;none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">vi. ensure that actual product delivered to the buyer matches with the description of the product given;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:0in;mso-layout-grid-align:none;text-autospace:&#10;none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">vii. take appropriate steps to ensure the protection of all sensitive personal information provided by the consumer in accordance with the applicable laws for the time being in force and ensure adequate safeguards to prevent access to, or misuse of, data by unauthorized persons; <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:0in\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">viii. subject to applicable legal requirements, maintain proper books of accounts in prescribed forms. <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">(C)&nbsp;&nbsp; Acme Consultants shall not: <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:0in\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">i. visit a consumer's premises without identity card and prior appointment or approval; <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:0in\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">ii. require a prospect to purchase any literature or sales demonstration equipment; <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:0in\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">iii. provide any literature and/or training material, to a prospect and/or existing Consultants which have not been approved by Acme; <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:0in;mso-layout-grid-align:none;text-autospace:&#10;none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">iv. in pursuance of a sale, make any claim that is not consistent with claims authorized by the direct selling entity;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\"><o:p>&nbsp;</o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\"><o:p>&nbsp;</o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">(D)<span style=\"color:red\">&nbsp;&nbsp; </span>The Acme Consultants shall ensure that: <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;mso-layout-grid-align:none;text-autospace:none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;;&#10;mso-fareast-language:EN-IN\">(i) the terms of the offer are clear, so as to enable the consumer to know the exact nature of offer being made and the commitment involved in placing any order;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;mso-layout-grid-align:none;text-autospace:none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;;&#10;mso-fareast-language:EN-IN\">(ii) the presentations and other representations used in direct selling shall not contain any product description, claim, illustration or other element which, directly or by implication, is likely to mislead the consumer;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;mso-layout-grid-align:none;text-autospace:none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;;&#10;mso-fareast-language:EN-IN\">(iii) the explanation and demonstration of the goods or services offered are accurate and complete, particularly with regard to price and, if applicable, to credit conditions, terms of payment, cooling-off periods or right to return, terms of guarantee, after-sales service and delivery;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;mso-layout-grid-align:none;text-autospace:none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;;&#10;mso-fareast-language:EN-IN\">(iv) the descriptions, claims, illustrations or other elements relating to verifiable facts are capable of substantiation;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;mso-layout-grid-align:none;text-autospace:none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;;&#10;mso-fareast-language:EN-IN\">(v) any misleading, deceptive or unfair trade practices are not used;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;mso-layout-grid-align:none;text-autospace:none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;;&#10;mso-fareast-language:EN-IN\">(vi) direct selling is not represented to the consumer as being a form of market research;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;mso-layout-grid-align:none;text-autospace:none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;;&#10;mso-fareast-language:EN-IN\">(vii) the promotional literature, advertisement or mail contain the name and address or telephone number of Acme, and include the mobile number of the Acme Consultant;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;mso-layout-grid-align:none;text-autospace:none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;;&#10;mso-fareast-language:EN-IN\">(viii) direct selling shall not state or imply that a guarantee, warranty or other expression having substantially the same meaning, offers to the consumer any rights in additional to those provided by law, when it does not;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;mso-layout-grid-align:none;text-autospace:none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;;&#10;mso-fareast-language:EN-IN\">(ix) the terms of any guarantee or warranty, including the name and address of the guarantor, shall be easily available to the consumer and limitations on consumer rights or remedies, where permitted by law, shall be clear and conspicuous;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;mso-layout-grid-align:none;text-autospace:none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;;&#10;mso-fareast-language:EN-IN\">(x) the remedial action open to the consumer shall be clearly set out in the order form or other accompanying literature provided with the goods or service;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;mso-layout-grid-align:none;text-autospace:none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;;&#10;mso-fareast-language:EN-IN\">(xi) the presentation of the offer does not contain or refer to any testimonial, endorsement or supportive documentation unless it is genuine, verifiable and relevant;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;mso-layout-grid-align:none;text-autospace:none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;;&#10;mso-fareast-language:EN-IN\">(xii) when after-sales service is offered, details of the service are included in the guarantee or stated elsewhere in the offer and if the consumer accepts the offer, information shall be given on how the consumer can activate the service and communicate with the service agent;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;mso-layout-grid-align:none;text-autospace:none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;;&#10;mso-fareast-language:EN-IN\">(xiii) products, including, where applicable, samples, are suitably packaged for delivery to the consumer and for possible return, in compliance with the appropriate health and safety standards;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;mso-layout-grid-align:none;text-autospace:none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;;&#10;mso-fareast-language:EN-IN\">(xiv) unless otherwise stipulated in the offer, orders shall be fulfilled within the delivery date proposed to the consumer at the time of purchase and the consumer shall be informed of any undue delay as soon as it becomes apparent or comes within the knowledge of the concerned Acme Consultant. In cases of delay, as mentioned above, any request for cancellation of the order by the consumer shall be granted, irrespective of whether the consumer has been informed of the delay, and the deposit, if any, shall be refunded as per the cancellation terms proposed to the consumer at the time of purchase, and if it is not possible to prevent delivery, the consumer shall be informed of the right to return the product at the Acme Consultant's cost as per the procedure for return of the goods proposed to the consumer at the time of purchase;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;mso-layout-grid-align:none;text-autospace:none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;;&#10;mso-fareast-language:EN-IN\">(xv) whether payment for the offer is on an immediate sale or installment basis, the price and terms of payment shall be clearly stated in the offer together with the nature of any additional charges such as postage, handling and taxes and, whenever possible, the amounts of such charges;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;mso-layout-grid-align:none;text-autospace:none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;;&#10;mso-fareast-language:EN-IN\">(xvi) in the case of sales by installment, the credit terms, including the amount of any deposit or payment on account, the number, amount and periodicity of such installments and the total price compared with the immediate selling price, if any, shall be clearly shown in the offer;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;mso-layout-grid-align:none;text-autospace:none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;;&#10;mso-fareast-language:EN-IN\">(xvii) any information needed by the consumer to understand the cost, interest and terms of any other form of credit is provided either in the offer or when the credit is offered;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;mso-layout-grid-align:none;text-autospace:none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;;&#10;mso-fareast-language:EN-IN\">(xviii) unless the duration of the offer and the price are clearly stated in the offer, prices shall be maintained for a reasonable period of time;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;mso-layout-grid-align:none;text-autospace:none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;;&#10;mso-fareast-language:EN-IN\">(xix) the procedure for payment and debt collection shall be determined in writing before any contract is signed and it shall be such as to avoid undue inconvenience to the consumer, making due allowance for delays outside the consumer's control;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;;mso-fareast-language:EN-IN\"><o:p>&nbsp;</o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">(E)<span style=\"color:red\">&nbsp;&nbsp; </span>The Acme Consultants shall not: <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;mso-layout-grid-align:none;text-autospace:none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">(i) indulge in fraudulent activities or sales and shall take reasonable steps to ensure that participants do not indulge in false or misleading representations or any other form of fraud, coercion, harassment, or unconscionable or unlawful means;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;mso-layout-grid-align:none;text-autospace:none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">(ii) engage in, or cause or permit, any conduct that is misleading or likely to mislead with regard to any material particulars relating to its direct selling business, or to the goods or services being sold by the Acme Consultant;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">(iii) indulge in mis-selling of products or services to consumers;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;mso-layout-grid-align:none;text-autospace:none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">(iv) use, or cause or permit to be used, any fraudulent, coercive, unconscionable or unlawful means, or cause harassment, for promoting its direct selling business, or for sale of its goods or services;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;mso-layout-grid-align:none;text-autospace:none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">(v) refuse to take back spurious goods or deficient services and refund the consideration paid for goods and services provided;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">(vi) charge any entry fee or subscription fee;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;mso-layout-grid-align:none;text-autospace:none\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">(vii) induce consumers to make a purchase based upon the representation that they can reduce or recover the price by referring prospective customers to the Acme Consultants for similar purchases.<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\"><o:p>&nbsp;</o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">9.&nbsp;&nbsp;&nbsp; <b>Termination of the Acme Consultant Contract:</b> The Consultant may without assigning any reason, after giving written notice to Acme terminate this Contract with immediate effect and this contract would be terminated automatically. A Consultant shall not be entitled to purchase Acme products or services upon serving the notice. In addition to the above:<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">(A) Acme may terminate this Contract forthwith in case: <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">i. the Consultant violates the provisions of the Code of Ethics; <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">ii. for reasons of non-performance of sales of Acme products and services as per the Code of ethics from time to time, if any; <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">iii. for the breach of any provision hereof including but not limited to non-compliance to Zero Tolerance Policy as defined in the Code of Ethics; <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">iv. for the breach of the Consumer Protection (Direct Selling) Rules, 2021 and/ or any other applicable laws of India, as amended from time to time; <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">v. due to misrepresentation by the Consultant to any consumer or prospective Consultant; or <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">vi. due to legal, regulatory or other developments that require material operational changes within the Territory, in which case Acme may, if regulatory conditions allow, endeavour to restructure the contractual relationship with the Consultant on such terms and conditions as are then practical and legally permissible. <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">(B) Acme shall also have the right to terminate this contract by giving 30 days&rsquo; notice in writing if the Consultant fails to make any purchase or sale of Acme products or services for a consecutive period exceeding 24 months. <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">Acme may from time to time amend any of the documents comprising this Contract through notice on its website, or, <span class=\"msoDel\"><del cite=\"mailto:Jane%20Doe\" datetime=\"2022-02-07T11:09\">&nbsp;</del></span>SMS or through other Acme Digital channels. If the Consultant does not agree to be bound by such amendment(s), he/she/they may terminate this Contract with immediate effect by giving a written notice to Acme. Otherwise, the Consultant's continued relationship with Acme constitutes an affirmative acknowledgment by the Consultant of the amendment(s), and his/her/their agreement to be bound by the same. <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\"><o:p>&nbsp;</o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">10.&nbsp; <b>Severability:</b> If any provision of these Terms and Conditions is declared invalid or unenforceable, the remaining provisions shall remain in full force and effect. <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\"><o:p>&nbsp;</o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">11.&nbsp; <b>Governing Law:</b> This Contract and all questions of its interpretation shall be governed by and construed in accordance with the laws of the Republic of India, without regard to its principles of conflicts of laws. The Agreement is civil in nature and hence, it is to be governed and construed in accordance with the Indian Contract Act, 1872, the Code of Civil Procedure and other applicable laws of India. <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\"><o:p>&nbsp;</o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">12.&nbsp; <b>Dispute Settlement:</b> The parties shall endeavour to settle any dispute or difference arising out of or in connection with this Contract through mutual discussions within 30 days of such dispute arising. Any dispute, difference or claim remaining unresolved, shall be submitted to binding arbitration under the provisions of the Indian Arbitration and Conciliation Act, 1996, as amended from time to time. The venue of such arbitration shall be at New Delhi and the award of the Arbitrator shall be final and binding on all Parties. Subject to the above, courts at New Delhi shall alone have jurisdiction in relation to this Contract and matters connected here to. <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\"><o:p>&nbsp;</o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal;tab-stops:21.3pt\"><span lang=\"EN-IN\" style=\"font-size:&#10;10.0pt;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">13.&nbsp; <b>Limitation on Liability:</b> Acme&rsquo;s liability, whether in contract, or otherwise, arising out of or in connection with this Contract shall not exceed the less of: <o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">(a) actual damages or loss assessed by the arbitrator or any other dispute resolution mechanism adopted by the Parties, or;<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">(b) the total undisputed commission/incentives earned by the Consultant preceding the date of the dispute.<o:p></o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\"><o:p>&nbsp;</o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\"><o:p>&nbsp;</o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\"><o:p>&nbsp;</o:p></span></p>\n" +
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\"><o:p>&nbsp;</o:p></span></p></div>\n" +
                "            </p>\n";
    }
}
