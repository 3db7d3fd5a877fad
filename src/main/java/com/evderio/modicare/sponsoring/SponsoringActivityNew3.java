/*
 * Collects the address and contact step of a sponsoring sign-up: house, street, landmark, address,
 * PIN code, state, city, mobile and alternate numbers, an optional email and an optional PAN. It
 * then passes them to SponsoringActivityNew4, along with the names, dates and flags carried in on
 * the incoming intent. Text watchers write each field to a shared preferences file as it changes,
 * and setData refills the form from that file when the screen opens. Six PIN characters start a
 * lookup that fills state and city, and ten-character mobile and PAN entries start server
 * existence checks. On submit the form is checked locally in a fixed order. The email, mobile and
 * PAN checks then run one after another through CustomCallback, and the next screen opens only if
 * every check comes back negative.
 */
package com.evderio.modicare.sponsoring;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.PinCodePojo;
import com.evderio.modicare.retrofit.PinCodeResult;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All wiring happens in onCreate. Between the watchers and the submit chain, state is shared only
 * through the view fields, the preferences editor, the progress dialog and the static strings
 * declared below.
 */
public class SponsoringActivityNew3 extends AppCompatActivity {
    TextView vT_spa_submit, vT_spa_pre, vT_spa_joinnow;
    TextInputEditText vESpaAddress, vESpaPincode, vESpaEmail, vESpaMobilenum;
    /**
     * Plain EditText fields for state and city. The PIN lookup and setData fill them, and their
     * watchers store whatever text they end up holding.
     */
    EditText vESpaStatename, vESpaCityname;
    static final String EMAIL_REGEX = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}";
    /*regex for pan number*/
    private static final Pattern PAN_REGEX = Pattern.compile("^[A-Z]{5}[0-9]{4}[A-Z]$");
    /**
     * Opened in onCreate from the file named by SponsoringActivityNew1.SPONSORING_PREFERENCES,
     * with keys also taken from that class. This screen reads and writes the same stored draft
     * through those keys.
     */
    private SharedPreferences sharedPreferences;
    /**
     * A single editor is reused by every watcher and callback. Each put is followed by apply,
     * which updates the in-memory values at once and writes to disk in the background. A later
     * getString in the same process therefore already sees the new value.
     */
    private SharedPreferences.Editor editor;
    /**
     * These are static, so the values outlive this activity and carry over to the next instance in
     * the same process. checkPinCode writes them, and setData restores them from preferences.
     */
    public static String mState = "";
    public static String mCity = "";
    private TextInputEditText et_houseno, et_street, et_landmark, et_alternativeno;
    /**
     * Handled here like any text field: its text is read, watched and set, and its error is set or
     * cleared.
     */
    CustomEditText panNumberEdit;
    /**
     * These public statics are written as side effects. The mobile watcher writes mobilenum1, the
     * PIN watcher writes pinNumber, and checkPinCode sets pincodefinal1, cityid1 and stateidfinal1
     * on success and blanks them on failure. Being static, they keep their last values across
     * instances in the same process.
     */
    public static String emailfinal1, mobilenum1, stateidfinal1, cityid1, pincodefinal1, pinNumber,mobileNumber;
    /**
     * One dialog is shared by all four lookups. In the submit chain it is shown and dismissed once
     * per server call, so it may flash up to three times for one tap.
     */
    public ProgressDialog pdLoading;
    ImageView imgClose;

    private boolean isValidID(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_sponsoring_new3);
        // Opens the draft file by the name shared with SponsoringActivityNew1. Values left by an
        // earlier visit are still present when setData reads them at the end of onCreate.
        sharedPreferences = getSharedPreferences(SponsoringActivityNew1.SPONSORING_PREFERENCES, MODE_PRIVATE);
        editor = sharedPreferences.edit();
        vT_spa_submit = (TextView) findViewById(R.id.vT_spa_submit);
        vT_spa_pre = (TextView) findViewById(R.id.vT_spa_pre);
        vT_spa_joinnow = (TextView) findViewById(R.id.vT_spa_joinnow);
        vESpaAddress = (TextInputEditText) findViewById(R.id.vE_spa_address);
        vESpaPincode = (TextInputEditText) findViewById(R.id.vE_spa_pincode);
        vESpaStatename = (EditText) findViewById(R.id.vE_spa_statename);
        vESpaCityname = (EditText) findViewById(R.id.vE_spa_cityname);
        vESpaMobilenum = (TextInputEditText) findViewById(R.id.vE_spa_mobilenum);
        et_houseno = (TextInputEditText) findViewById(R.id.et_houseno);
        et_street = (TextInputEditText) findViewById(R.id.et_street);
        et_landmark = (TextInputEditText) findViewById(R.id.et_landmark);
        et_alternativeno = (TextInputEditText) findViewById(R.id.et_alternativeno);
        panNumberEdit = findViewById(R.id.panNumberEdit);
        vESpaEmail = (TextInputEditText) findViewById(R.id.vE_spa_Email);
        imgClose = findViewById(R.id.imgClose);
        LinearLayout mainLayout = findViewById(R.id.mainLayout);
        // Created once and reused. setCancelable(false) stops the user from dismissing it while a
        // request is pending, so it closes only through the dismiss calls in the lookup callbacks.
        pdLoading = new ProgressDialog(this);
        pdLoading.setMessage("Please wait...");
        pdLoading.setCancelable(false);

        // Tapping empty space on the main layout hides the keyboard through
        // Utils.hideSoftKeyboard.
        mainLayout.setOnClickListener(view -> {
            Utils.hideSoftKeyboard(SponsoringActivityNew3.this);
        });

        imgClose.setOnClickListener(view -> {
            // The close icon hands off to the inherited back handling rather than calling finish
            // directly.
            super.onBackPressed();
        });

        vESpaStatename.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every change, including setText calls from checkPinCode, from the PIN
                // watcher when it blanks state and city, and from setData. The stored state
                // therefore follows the field, including empty values, and nothing is validated at
                // this point.
                editor.putString(SponsoringActivityNew1.NEW_USER_STATE, vESpaStatename.getText().toString().trim());
                editor.apply();
                vESpaStatename.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        vESpaCityname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int i2) {
                // Works like the state watcher: each change, whether typed or set by code, is
                // trimmed and stored, and the error is cleared.
                editor.putString(SponsoringActivityNew1.NEW_USER_CITY, vESpaCityname.getText().toString().trim());
                editor.apply();
                vESpaCityname.setError(null);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        vESpaMobilenum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The trimmed length decides what happens next. mobilenum1 is updated on every
                // keystroke, whether or not the number is later accepted.
                int len = vESpaMobilenum.getText().toString().trim().length();
                mobilenum1 = vESpaMobilenum.getText().toString().trim();
                // Only exactly ten trimmed characters start the check, for example when the tenth
                // digit is typed. Any other length only clears the error, so partial input never
                // reaches the network.
                if (len == 10) {
                    // Utils.checkIsValidMca decides whether the ten characters are acceptable. A
                    // rejected value is marked and wiped in the else branch below.
                    if (Utils.checkIsValidMca(vESpaMobilenum.getText().toString().trim())) {
                        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {

                            // The number is written to preferences only after the server reports
                            // it as not taken. A taken or failed number therefore never replaces
                            // the stored draft value.
                            checkMobileNumberExist(vESpaMobilenum.getText().toString().trim(), new CustomCallback() {
                                @Override
                                public void onSuccess(String mobileResult) {
                                    runOnUiThread(() -> {
                                        // The check reports "true" when the number already exists.
                                        // Any other text counts as free, including "null" when the
                                        // result key is missing.
                                        if (mobileResult.equalsIgnoreCase("true")) {
                                            vESpaMobilenum.setError("Already exists");
                                            SnackBar.makeText(SponsoringActivityNew3.this, "Already exists.", 0).show();
                                            // Clearing the field re-enters this watcher with
                                            // length zero, which takes the final else branch.
                                            vESpaMobilenum.setText("");
                                        } else {
                                            editor.putString(SponsoringActivityNew1.MOBILE_NUMBER, vESpaMobilenum.getText().toString().trim());
                                            editor.apply();
                                            vESpaMobilenum.setError(null);
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(String mobileError) {
                                    runOnUiThread(() -> {
                                        // A failed or bodiless response also wipes the field. To
                                        // retry, the user types the number again, which re-runs
                                        // this check at ten digits.
                                        vESpaMobilenum.setText("");
                                        SnackBar.makeText(SponsoringActivityNew3.this, mobileError, 0).show();
                                    });
                                }
                            });

                        } else {
                            // With no connection the number stays in the field but is not checked
                            // or saved. The submit chain checks it again later.
                            SnackBar.makeText(SponsoringActivityNew3.this, "Please check internet", 0).show();
                        }
                    } else {
                        vESpaMobilenum.setError("Wrong Mobile Number");
                        // Clearing the rejected number re-enters this watcher at length zero, the
                        // same way as the "already exists" path.
                        vESpaMobilenum.setText("");
                    }
                } else {
                    vESpaMobilenum.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        vESpaEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Stored on every change with no format check. isValidID checks the format only on
                // submit, and checkEmailIdExist checks existence only in the submit chain.
                editor.putString(SponsoringActivityNew1.EMAIL, vESpaEmail.getText().toString().trim());
                editor.apply();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        vESpaAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The free-text address is stored trimmed on each change, and any "Required" error
                // from the submit check is cleared.
                editor.putString(SponsoringActivityNew1.NEW_USER_ADDRESS, vESpaAddress.getText().toString().trim());
                editor.apply();
                vESpaAddress.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        vESpaPincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length comes from the untrimmed text, while pinNumber is trimmed. pinNumber
                // is the value passed to Utils.checkIsValidMca and to the lookup.
                int len = vESpaPincode.getText().toString().length();
                pinNumber = vESpaPincode.getText().toString().trim();

                // Six characters start the lookup. For example, typing the sixth digit calls
                // checkPinCode, and its answer fills state and city later.
                if (len == 6) {


                    if (Utils.checkIsValidMca(pinNumber)) {

                        // Without a connection, the PIN is kept and state and city are left as
                        // they are. No lookup runs until the text changes again.
                        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                            vESpaPincode.setError(null);
                            // The error is cleared before the request, so a stale "Wrong PIN Code"
                            // does not stay visible while the lookup is pending.
                            checkPinCode(pinNumber);
                        } else {
                            SnackBar.makeText(SponsoringActivityNew3.this, "Please check internet", 0).show();
                        }

                    } else {
                        vESpaPincode.setError("Wrong PIN Code");
                        // Clearing the PIN re-enters this watcher at length zero. The else branch
                        // below then blanks state and city a second time.
                        vESpaPincode.setText("");
                        vESpaStatename.setText("");
                        vESpaCityname.setText("");
                    }


                } else {
                    // Any length other than six blanks the state and city text, and their watchers
                    // then store empty values in preferences. mState and mCity keep their values
                    // until a lookup or setData changes them.
                    vESpaStatename.setText("");
                    vESpaCityname.setText("");
                    vESpaPincode.setError(null);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        panNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked here: ten trimmed characters start the existence
                // check with no format test. PAN_REGEX is applied only on submit.
                if (panNumberEdit.getText().toString().trim().length() == 10) {
                    checkPanInfo(panNumberEdit.getText().toString().trim(), new CustomCallback() {
                        @Override
                        public void onSuccess(String panResult) {
                            runOnUiThread(() -> {
                                // The keyboard is hidden in both outcomes, after the dialog from
                                // checkPanInfo has been dismissed.
                                hideSoftKeyboard();
                                // "true" means the PAN is already registered. Clearing the text
                                // re-enters this watcher at length zero, which does nothing.
                                if (panResult.equalsIgnoreCase("true")) {
                                    panNumberEdit.setError("Already Exists");
                                    panNumberEdit.setText("");
                                } else {
                                    panNumberEdit.setError(null);
                                    // The PAN is stored only after a negative existence check.
                                    // Preferences therefore hold only a PAN the server accepted.
                                    editor.putString(SponsoringActivityNew1.PAN_NUMBER, panNumberEdit.getText().toString().trim());
                                    editor.apply();
                                }
                            });
                        }

                        @Override
                        public void onFailure(String panError) {
                            runOnUiThread(() -> {
                                hideSoftKeyboard();
                                // Unlike the failure path in the submit chain, this one leaves the
                                // PAN text in place.
                                SnackBar.makeText(SponsoringActivityNew3.this, panError, 0).show();
                            });
                        }

                    });

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_houseno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // House number is free text: each change clears the error and is stored trimmed,
                // with no length or format rule.
                et_houseno.setError(null);
                editor.putString(SponsoringActivityNew1.HOUSE_NUMBER, et_houseno.getText().toString().trim());
                editor.apply();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_street.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et_street.setError(null);
                // Street follows the same rule as house number: cleared error and trimmed store on
                // each change.
                editor.putString(SponsoringActivityNew1.STREET, et_street.getText().toString().trim());
                editor.apply();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_landmark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et_landmark.setError(null);
                // Landmark follows the same rule as house number and street.
                editor.putString(SponsoringActivityNew1.LAND_MARK, et_landmark.getText().toString().trim());
                editor.apply();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_alternativeno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only the length and Utils.checkIsValidMca are checked for the alternate number.
                // It is never sent to the server.
                int len = et_alternativeno.getText().toString().trim().length();

                // Exactly ten trimmed characters trigger validation. Other lengths only clear the
                // error and leave the stored value untouched.
                if (len == 10) {

                    if (Utils.checkIsValidMca(et_alternativeno.getText().toString().trim())) {
                        et_alternativeno.setError(null);
                        // Stored only once accepted, so preferences keep the last alternate number
                        // that passed.
                        editor.putString(SponsoringActivityNew1.ALTERNATE_MOBILE_NUMBER, et_alternativeno.getText().toString().trim());
                        editor.apply();
                    } else {
                        et_alternativeno.setError("Wrong Mobile Number");
                        // Clearing the rejected number re-enters this watcher with length zero,
                        // which takes the else branch.
                        et_alternativeno.setText("");
                    }
                } else {
                    et_alternativeno.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Local checks run in a fixed order: address, PIN presence and length, PAN format if
        // given, email format if given, mobile presence and length, alternate presence and length,
        // and finally that the two numbers differ. Each failure marks one field and returns, so
        // only the first problem shows per tap. State and city are not checked here.
        vT_spa_submit.setOnClickListener(view -> {
            if (TextUtils.isEmpty(vESpaAddress.getText().toString().trim())) {
                vESpaAddress.setError("Required");
                return;
            }
            if (TextUtils.isEmpty(vESpaPincode.getText().toString().trim())) {
                vESpaPincode.setError("Required");
                return;
            }
            // Checked again here because the watcher reacts only at exactly six characters and
            // leaves other lengths in the field.
            if (vESpaPincode.getText().toString().trim().length() != 6) {
                vESpaPincode.setError("Wrong PIN Code");
                return;
            }
             /*Validation for pan number*/
            String PAN_NUMBER = panNumberEdit.getText().toString().trim();
           // PAN is optional, and an empty field skips this check. A filled one must match
           // PAN_REGEX in full. For example, "ABCDE1234F" passes, while "abcde1234f" fails because
           // the letters must be upper case.
           if (! TextUtils.isEmpty(PAN_NUMBER)) {
                Matcher matcher = PAN_REGEX.matcher(PAN_NUMBER);
                if (!matcher.matches()) {
                    panNumberEdit.setError("Invalid PAN!");
                    return;

                }
                Log.d("Pattern", "matches");

            }

            // Email is optional too: an empty field skips the format check here and also skips
            // checkEmailIdExist below.
            if (!TextUtils.isEmpty(vESpaEmail.getText().toString().trim())) {
                if (!isValidID(vESpaEmail.getText().toString().trim())) {
                    vESpaEmail.setError("Wrong Email Id");
                    return;
                }
            }
            if (TextUtils.isEmpty(vESpaMobilenum.getText().toString().trim())) {
                vESpaMobilenum.setError("Required");
                return;

            }
            // A length check is needed because the watcher reacts only at exactly ten characters.
            if (vESpaMobilenum.getText().toString().trim().length() != 10) {
                vESpaMobilenum.setError("Wrong Mobile Number");
                return;

            }
            if (TextUtils.isEmpty(et_alternativeno.getText().toString().trim())) {
                et_alternativeno.setError("Required");
                return;

            }
            // An alternate number of the wrong length is marked with the same "Required" text as
            // an empty one.
            if (et_alternativeno.getText().toString().trim().length() != 10) {
                et_alternativeno.setError("Required");
                return;

            }
            // On digit strings equalsIgnoreCase works as plain equality. For example, "9876543210"
            // in both fields stops the submit.
            if (vESpaMobilenum.getText().toString().trim().equalsIgnoreCase(et_alternativeno.getText().toString().trim())) {
                et_alternativeno.setError("Mobile Number and Alternate Mobile Number should not be same");
                return;

            }
            // Errors are cleared only after every local rule passes, just before the server checks
            // begin.
            vESpaAddress.setError(null);
            vESpaPincode.setError(null);
            vESpaEmail.setError(null);
            vESpaMobilenum.setError(null);
            et_alternativeno.setError(null);
            panNumberEdit.setError(null);
            // With an email, the chain is the email check, then the mobile check, then the PAN
            // check if a PAN is given. Each step runs from the previous step's success callback,
            // so a "true" result or a failure at any step ends the chain without opening the next
            // screen.
            if (!TextUtils.isEmpty(vESpaEmail.getText().toString().trim())) {
                checkEmailIdExist(vESpaEmail.getText().toString().trim(), new CustomCallback() {
                    @Override
                    public void onSuccess(String emailResult) {
                        runOnUiThread(() -> {
                            // "true" means the email is already in use. The field is cleared, and
                            // the mobile and PAN checks never run.
                            if (emailResult.equalsIgnoreCase("true")) {
                                vESpaEmail.setError("Already Exists");
                                vESpaEmail.setText("");
                            } else {
                                vESpaEmail.setError(null);
                                // Checks the current mobile text again, even though the watcher
                                // may already have checked it, because no earlier result is kept.
                                // This call shows the shared dialog again.
                                checkMobileNumberExist(vESpaMobilenum.getText().toString().trim(), new CustomCallback() {
                                    @Override
                                    public void onSuccess(String mobileResult) {
                                        runOnUiThread(() -> {
                                            if (mobileResult.equalsIgnoreCase("true")) {
                                                vESpaMobilenum.setError("Already Exists");
                                                SnackBar.makeText(SponsoringActivityNew3.this, "Already exists.", 0).show();
                                                vESpaMobilenum.setText("");
                                            } else {
                                                vESpaMobilenum.setError(null);
                                                // PAN stays optional here. With an empty field, the
                                                // else branch builds the intent straight away
                                                // without a PAN check.
                                                if (! TextUtils.isEmpty(panNumberEdit.getText().toString().trim())) {
                                                    checkPanInfo(panNumberEdit.getText().toString().trim(), new CustomCallback() {
                                                        @Override
                                                        public void onSuccess(String panResult) {
                                                            runOnUiThread(() -> {
                                                                if (panResult.equalsIgnoreCase("true")) {
                                                                    panNumberEdit.setError("Already Exists");
                                                                    panNumberEdit.setText("");
                                                                } else {
                                                                    panNumberEdit.setError(null);
                                                                    // Reached only after the email, mobile and PAN
                                                                    // checks all came back negative.
                                                                    Intent panIntent = new Intent(SponsoringActivityNew3.this, SponsoringActivityNew4.class);
                                                                    panIntent.putExtra(SponsoringActivityNew1.NEW_USER_ADDRESS, vESpaAddress.getText().toString().trim());
                                                                    // State and city come from the static mState and
                                                                    // mCity, which the last pin lookup or the restore
                                                                    // in setData sets. They are not read from the text
                                                                    // in the state and city fields. They are reset to
                                                                    // empty when a lookup fails.
                                                                    panIntent.putExtra(SponsoringActivityNew1.NEW_USER_STATE, mState);
                                                                    // The "" + prefix on the free-text fields passes
                                                                    // each value as a String extra. The trimmed text is
                                                                    // already a String, so the value does not change.
                                                                    panIntent.putExtra(SponsoringActivityNew1.HOUSE_NUMBER, "" + et_houseno.getText().toString().trim());
                                                                    panIntent.putExtra(SponsoringActivityNew1.STREET, "" + et_street.getText().toString().trim());
                                                                    panIntent.putExtra(SponsoringActivityNew1.LAND_MARK, "" + et_landmark.getText().toString().trim());
                                                                    panIntent.putExtra(SponsoringActivityNew1.ALTERNATE_MOBILE_NUMBER, et_alternativeno.getText().toString().trim());
                                                                    panIntent.putExtra(SponsoringActivityNew1.NEW_USER_CITY, mCity);
                                                                    // The PIN, mobile number and email are read from the
                                                                    // fields at this moment, not from the statics or
                                                                    // preferences written earlier.
                                                                    panIntent.putExtra(SponsoringActivityNew1.PIN_CODE, vESpaPincode.getText().toString().trim());
                                                                    panIntent.putExtra(SponsoringActivityNew1.MOBILE_NUMBER, vESpaMobilenum.getText().toString().trim());
                                                                    panIntent.putExtra(SponsoringActivityNew1.EMAIL, "" + vESpaEmail.getText().toString().trim());
                                                                    // The consultant number, names, dates of birth and
                                                                    // IS_LOGGED_IN are copied unchanged from the intent
                                                                    // that opened this screen. An extra that is missing
                                                                    // there is passed on as null.
                                                                    panIntent.putExtra(SponsoringActivityNew1.CONSULTANT_NUMBER, getIntent().getStringExtra(SponsoringActivityNew1.CONSULTANT_NUMBER));
                                                                    Log.d("CONSULTANT_NUMBER", panIntent.getStringExtra(SponsoringActivityNew1.CONSULTANT_NUMBER));
                                                                    panIntent.putExtra(SponsoringActivityNew1.NEW_USER_FIRST_NAME, getIntent().getStringExtra(SponsoringActivityNew1.NEW_USER_FIRST_NAME));
                                                                    panIntent.putExtra(SponsoringActivityNew1.NEW_USER_LAST_NAME, getIntent().getStringExtra(SponsoringActivityNew1.NEW_USER_LAST_NAME));
                                                                    panIntent.putExtra(SponsoringActivityNew1.NEW_USER_DOB, getIntent().getStringExtra(SponsoringActivityNew1.NEW_USER_DOB));
                                                                    panIntent.putExtra(SponsoringActivityNew1.NEW_USER_CO_FIRST_NAME, getIntent().getStringExtra(SponsoringActivityNew1.NEW_USER_CO_FIRST_NAME));
                                                                    panIntent.putExtra(SponsoringActivityNew1.NEW_USER_CO_LAST_NAME, getIntent().getStringExtra(SponsoringActivityNew1.NEW_USER_CO_LAST_NAME));
                                                                    panIntent.putExtra(SponsoringActivityNew1.NEW_USER_CO_DOB, getIntent().getStringExtra(SponsoringActivityNew1.NEW_USER_CO_DOB));
                                                                    // This branch forwards the PAN that has just passed
                                                                    // the server check.
                                                                    panIntent.putExtra(SponsoringActivityNew1.PAN_NUMBER, panNumberEdit.getText().toString().trim());
                                                                    panIntent.putExtra(SponsoringActivityNew1.IS_LOGGED_IN, getIntent().getStringExtra(SponsoringActivityNew1.IS_LOGGED_IN));
                                                                    // This screen is not finished, so pressing back on
                                                                    // the next screen returns here with the form still
                                                                    // filled.
                                                                    startActivity(panIntent);
                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void onFailure(String panError) {
                                                            runOnUiThread(() -> {
                                                                // A failed PAN check at submit clears the PAN field.
                                                                // The watcher's failure path leaves it in place.
                                                                panNumberEdit.setText("");
                                                                SnackBar.makeText(SponsoringActivityNew3.this, panError, 0).show();
                                                            });
                                                        }
                                                    });
                                                } else {
                                                    // Builds the same extras as the PAN branch. The only
                                                    // difference is that the empty PAN field is
                                                    // forwarded.
                                                    Intent intent = new Intent(SponsoringActivityNew3.this, SponsoringActivityNew4.class);
                                                    intent.putExtra(SponsoringActivityNew1.NEW_USER_ADDRESS, vESpaAddress.getText().toString().trim());
                                                    intent.putExtra(SponsoringActivityNew1.NEW_USER_STATE, mState);
                                                    intent.putExtra(SponsoringActivityNew1.HOUSE_NUMBER, "" + et_houseno.getText().toString().trim());
                                                    intent.putExtra(SponsoringActivityNew1.STREET, "" + et_street.getText().toString().trim());
                                                    intent.putExtra(SponsoringActivityNew1.LAND_MARK, "" + et_landmark.getText().toString().trim());
                                                    intent.putExtra(SponsoringActivityNew1.ALTERNATE_MOBILE_NUMBER, et_alternativeno.getText().toString().trim());
                                                    intent.putExtra(SponsoringActivityNew1.NEW_USER_CITY, mCity);
                                                    intent.putExtra(SponsoringActivityNew1.PIN_CODE, vESpaPincode.getText().toString().trim());
                                                    intent.putExtra(SponsoringActivityNew1.MOBILE_NUMBER, vESpaMobilenum.getText().toString().trim());
                                                    intent.putExtra(SponsoringActivityNew1.EMAIL, "" + vESpaEmail.getText().toString().trim());
                                                    intent.putExtra(SponsoringActivityNew1.CONSULTANT_NUMBER, getIntent().getStringExtra(SponsoringActivityNew1.CONSULTANT_NUMBER));
                                                    Log.d("CONSULTANT_NUMBER", intent.getStringExtra(SponsoringActivityNew1.CONSULTANT_NUMBER));
                                                    intent.putExtra(SponsoringActivityNew1.NEW_USER_FIRST_NAME, getIntent().getStringExtra(SponsoringActivityNew1.NEW_USER_FIRST_NAME));
                                                    intent.putExtra(SponsoringActivityNew1.NEW_USER_LAST_NAME, getIntent().getStringExtra(SponsoringActivityNew1.NEW_USER_LAST_NAME));
                                                    intent.putExtra(SponsoringActivityNew1.NEW_USER_DOB, getIntent().getStringExtra(SponsoringActivityNew1.NEW_USER_DOB));
                                                    intent.putExtra(SponsoringActivityNew1.NEW_USER_CO_FIRST_NAME, getIntent().getStringExtra(SponsoringActivityNew1.NEW_USER_CO_FIRST_NAME));
                                                    intent.putExtra(SponsoringActivityNew1.NEW_USER_CO_LAST_NAME, getIntent().getStringExtra(SponsoringActivityNew1.NEW_USER_CO_LAST_NAME));
                                                    intent.putExtra(SponsoringActivityNew1.NEW_USER_CO_DOB, getIntent().getStringExtra(SponsoringActivityNew1.NEW_USER_CO_DOB));
                                                    // The PAN field is empty on this path, so this extra
                                                    // is an empty string.
                                                    intent.putExtra(SponsoringActivityNew1.PAN_NUMBER, "" + panNumberEdit.getText().toString().trim());
                                                    intent.putExtra(SponsoringActivityNew1.IS_LOGGED_IN, getIntent().getStringExtra(SponsoringActivityNew1.IS_LOGGED_IN));
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(String mobileError) {
                                        runOnUiThread(() -> {
                                            SnackBar.makeText(SponsoringActivityNew3.this, mobileError, 0).show();
                                            // A failed mobile check clears the number. Retyping it
                                            // runs the watcher's own check again at ten digits.
                                            vESpaMobilenum.setText("");
                                        });
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFailure(String emailError) {
                        runOnUiThread(() -> {
                            SnackBar.makeText(SponsoringActivityNew3.this, emailError, 0).show();
                            // A failed email check clears the email, and the rest of the chain
                            // does not run.
                            vESpaEmail.setText("");
                        });
                    }
                });
            } else {
                // Without an email, the chain starts at the mobile check. The steps after it match
                // those in the email branch.
                checkMobileNumberExist(vESpaMobilenum.getText().toString().trim(), new CustomCallback() {
                    @Override
                    public void onSuccess(String mobileResult) {
                        runOnUiThread(() -> {
                            if (mobileResult.equalsIgnoreCase("true")) {
                                vESpaMobilenum.setError("Already Exists");
                                SnackBar.makeText(SponsoringActivityNew3.this, "Already exists.", 0).show();
                                vESpaMobilenum.setText("");
                            } else {
                                vESpaMobilenum.setError(null);
                                // PAN is optional on this path too. An empty field goes straight
                                // to the intent in the else branch.
                                if (! TextUtils.isEmpty(panNumberEdit.getText().toString().trim())) {
                                    checkPanInfo(panNumberEdit.getText().toString().trim(), new CustomCallback() {
                                        @Override
                                        public void onSuccess(String panResult) {
                                            runOnUiThread(() -> {
                                                if (panResult.equalsIgnoreCase("true")) {
                                                    panNumberEdit.setError("Already Exists");
                                                    panNumberEdit.setText("");
                                                } else {
                                                    panNumberEdit.setError(null);
                                                    // Extras match those of the other three intent
                                                    // builders: field text, the static mState and mCity,
                                                    // and values copied from the incoming intent.
                                                    Intent panIntent = new Intent(SponsoringActivityNew3.this, SponsoringActivityNew4.class);
                                                    panIntent.putExtra(SponsoringActivityNew1.NEW_USER_ADDRESS, vESpaAddress.getText().toString().trim());
                                                    panIntent.putExtra(SponsoringActivityNew1.NEW_USER_STATE, mState);
                                                    panIntent.putExtra(SponsoringActivityNew1.HOUSE_NUMBER, "" + et_houseno.getText().toString().trim());
                                                    panIntent.putExtra(SponsoringActivityNew1.STREET, "" + et_street.getText().toString().trim());
                                                    panIntent.putExtra(SponsoringActivityNew1.LAND_MARK, "" + et_landmark.getText().toString().trim());
                                                    panIntent.putExtra(SponsoringActivityNew1.ALTERNATE_MOBILE_NUMBER, et_alternativeno.getText().toString().trim());
                                                    panIntent.putExtra(SponsoringActivityNew1.NEW_USER_CITY, mCity);
                                                    panIntent.putExtra(SponsoringActivityNew1.PIN_CODE, vESpaPincode.getText().toString().trim());
                                                    panIntent.putExtra(SponsoringActivityNew1.MOBILE_NUMBER, vESpaMobilenum.getText().toString().trim());
                                                    panIntent.putExtra(SponsoringActivityNew1.EMAIL, "" + vESpaEmail.getText().toString().trim());
                                                    panIntent.putExtra(SponsoringActivityNew1.CONSULTANT_NUMBER, getIntent().getStringExtra(SponsoringActivityNew1.CONSULTANT_NUMBER));
                                                    Log.d("CONSULTANT_NUMBER", panIntent.getStringExtra(SponsoringActivityNew1.CONSULTANT_NUMBER));
                                                    panIntent.putExtra(SponsoringActivityNew1.NEW_USER_FIRST_NAME, getIntent().getStringExtra(SponsoringActivityNew1.NEW_USER_FIRST_NAME));
                                                    panIntent.putExtra(SponsoringActivityNew1.NEW_USER_LAST_NAME, getIntent().getStringExtra(SponsoringActivityNew1.NEW_USER_LAST_NAME));
                                                    panIntent.putExtra(SponsoringActivityNew1.NEW_USER_DOB, getIntent().getStringExtra(SponsoringActivityNew1.NEW_USER_DOB));
                                                    panIntent.putExtra(SponsoringActivityNew1.NEW_USER_CO_FIRST_NAME, getIntent().getStringExtra(SponsoringActivityNew1.NEW_USER_CO_FIRST_NAME));
                                                    panIntent.putExtra(SponsoringActivityNew1.NEW_USER_CO_LAST_NAME, getIntent().getStringExtra(SponsoringActivityNew1.NEW_USER_CO_LAST_NAME));
                                                    panIntent.putExtra(SponsoringActivityNew1.NEW_USER_CO_DOB, getIntent().getStringExtra(SponsoringActivityNew1.NEW_USER_CO_DOB));
                                                    panIntent.putExtra(SponsoringActivityNew1.PAN_NUMBER, panNumberEdit.getText().toString().trim());
                                                    panIntent.putExtra(SponsoringActivityNew1.IS_LOGGED_IN, getIntent().getStringExtra(SponsoringActivityNew1.IS_LOGGED_IN));
                                                    // Opens the next screen on top of this one, with
                                                    // this form kept on the back stack.
                                                    startActivity(panIntent);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailure(String panError) {
                                            runOnUiThread(() -> {
                                                panNumberEdit.setText("");
                                                SnackBar.makeText(SponsoringActivityNew3.this, panError, 0).show();
                                            });
                                        }
                                    });

                                } else {
                                    // Covers the case with no email and no PAN, reached once the
                                    // mobile check comes back negative.
                                    Intent intent = new Intent(SponsoringActivityNew3.this, SponsoringActivityNew4.class);
                                    intent.putExtra(SponsoringActivityNew1.NEW_USER_ADDRESS, vESpaAddress.getText().toString().trim());
                                    intent.putExtra(SponsoringActivityNew1.NEW_USER_STATE, mState);
                                    intent.putExtra(SponsoringActivityNew1.HOUSE_NUMBER, "" + et_houseno.getText().toString().trim());
                                    intent.putExtra(SponsoringActivityNew1.STREET, "" + et_street.getText().toString().trim());
                                    intent.putExtra(SponsoringActivityNew1.LAND_MARK, "" + et_landmark.getText().toString().trim());
                                    intent.putExtra(SponsoringActivityNew1.ALTERNATE_MOBILE_NUMBER, et_alternativeno.getText().toString().trim());
                                    intent.putExtra(SponsoringActivityNew1.NEW_USER_CITY, mCity);
                                    intent.putExtra(SponsoringActivityNew1.PIN_CODE, vESpaPincode.getText().toString().trim());
                                    intent.putExtra(SponsoringActivityNew1.MOBILE_NUMBER, vESpaMobilenum.getText().toString().trim());
                                    intent.putExtra(SponsoringActivityNew1.EMAIL, "" + vESpaEmail.getText().toString().trim());
                                    intent.putExtra(SponsoringActivityNew1.CONSULTANT_NUMBER, getIntent().getStringExtra(SponsoringActivityNew1.CONSULTANT_NUMBER));
                                    Log.d("CONSULTANT_NUMBER", intent.getStringExtra(SponsoringActivityNew1.CONSULTANT_NUMBER));
                                    intent.putExtra(SponsoringActivityNew1.NEW_USER_FIRST_NAME, getIntent().getStringExtra(SponsoringActivityNew1.NEW_USER_FIRST_NAME));
                                    intent.putExtra(SponsoringActivityNew1.NEW_USER_LAST_NAME, getIntent().getStringExtra(SponsoringActivityNew1.NEW_USER_LAST_NAME));
                                    intent.putExtra(SponsoringActivityNew1.NEW_USER_DOB, getIntent().getStringExtra(SponsoringActivityNew1.NEW_USER_DOB));
                                    intent.putExtra(SponsoringActivityNew1.NEW_USER_CO_FIRST_NAME, getIntent().getStringExtra(SponsoringActivityNew1.NEW_USER_CO_FIRST_NAME));
                                    intent.putExtra(SponsoringActivityNew1.NEW_USER_CO_LAST_NAME, getIntent().getStringExtra(SponsoringActivityNew1.NEW_USER_CO_LAST_NAME));
                                    intent.putExtra(SponsoringActivityNew1.NEW_USER_CO_DOB, getIntent().getStringExtra(SponsoringActivityNew1.NEW_USER_CO_DOB));
                                    intent.putExtra(SponsoringActivityNew1.PAN_NUMBER, "" + panNumberEdit.getText().toString().trim());
                                    intent.putExtra(SponsoringActivityNew1.IS_LOGGED_IN, getIntent().getStringExtra(SponsoringActivityNew1.IS_LOGGED_IN));
                                    // Opens the next screen in the same way as the other three
                                    // success paths.
                                    startActivity(intent);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(String mobileError) {
                        runOnUiThread(() -> {
                            SnackBar.makeText(SponsoringActivityNew3.this, mobileError, 0).show();
                            vESpaMobilenum.setText("");
                        });
                    }
                });
            }
        });

        // Previous finishes this screen. The draft stays in preferences, so reopening the screen
        // refills the fields through setData.
        vT_spa_pre.setOnClickListener(view -> {
            finish();
        });
        // Runs after every watcher is attached, so each restored value passes through its watcher.
        // Restoring can store values again, start the PIN lookup, or start the mobile and PAN
        // checks.
        setData();
    }

    /**
     * Hides the keyboard for the focused view's window. When no view has focus it does nothing, so
     * callers do not need to check first.
     */
    public void hideSoftKeyboard() {

        if (getCurrentFocus() != null) {

            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

        }
    }

    /**
     * Asks the PAN existence endpoint and reports through customCallback on the UI thread.
     * onSuccess receives the text of the response's result field, and onFailure receives a
     * message. The worker thread only posts the dialog show and enqueues the call; enqueue runs
     * the request asynchronously, so the thread ends almost at once. Because show is posted before
     * the call is enqueued, it reaches the UI queue ahead of the dismiss in either callback.
     */
    private void checkPanInfo(String panNumber, CustomCallback customCallback) {
        new Thread(() -> {

            runOnUiThread(() -> pdLoading.show());

            ApiClient.getClient().create(ApiInterface.class).checkPanNumber(panNumber).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Retrofit leaves the body null for a non-success HTTP status or an empty
                    // body. That case goes to onFailure with a fixed message.
                    JsonObject object = response.body();
                    runOnUiThread(() -> {
                        pdLoading.dismiss();
                        if (object != null) {
                            // String.valueOf on the result element gives its JSON text, so a
                            // boolean true becomes "true". An absent key makes get return null,
                            // which turns into the string "null".
                            customCallback.onSuccess(String.valueOf(object.get("result")));
                        } else {
                            customCallback.onFailure("Something went wrong");
                        }
                    });
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    runOnUiThread(() -> {
                        pdLoading.dismiss();
                        customCallback.onFailure(t.getLocalizedMessage());
                    });
                }
            });
        }).start();
    }

    /**
     * Looks up state and city for a PIN code and applies the answer directly to the views and
     * statics rather than through a callback. A non-empty result fills the fields from its first
     * entry and saves the PIN. An empty list, a null body or a network failure all reset the PIN,
     * state, city and the id statics and mark the PIN field. It uses the same thread and dialog
     * pattern as checkPanInfo.
     */
    private void checkPinCode(String pinCode) {
        new Thread(() -> {
            runOnUiThread(() -> pdLoading.show());

            ApiClient.getClient().create(ApiInterface.class).getStateAndCity(pinCode).enqueue(new Callback<PinCodeResult>() {
                @Override
                public void onResponse(Call<PinCodeResult> call, Response<PinCodeResult> response) {
                    runOnUiThread(() -> {
                        pdLoading.dismiss();
                        hideSoftKeyboard();

                        PinCodeResult result = response.body();
                        if (result != null) {
                            if (result.getResult() != null && result.getResult().size() > 0) {
                                // Only the first entry is used. For example, a result list of
                                // three entries for one PIN fills state and city from entry zero.
                                // The cast requires getResult's entries to be PinCodePojo objects.
                                PinCodePojo pojo = (PinCodePojo) result.getResult().get(0);
                                pincodefinal1 = pojo.getPinCode();
                                mCity = pojo.getCityName();
                                mState = pojo.getStateName();
                                cityid1 = pojo.getCityId();
                                stateidfinal1 = pojo.getStateId();

                                // Setting this text fires the state and city watchers, which store
                                // the new names in preferences alongside the PIN saved below.
                                vESpaStatename.setText("" + mState);
                                vESpaCityname.setText("" + mCity);
                                // The PIN is saved only after a successful lookup, so a PIN
                                // restored by setData is one that resolved at some point.
                                editor.putString(SponsoringActivityNew1.PIN_CODE, vESpaPincode.getText().toString().trim());
                                editor.apply();
                                vESpaAddress.setError(null);
                            } else {
                                // An empty result list is handled the same way as an unknown PIN:
                                // everything is blanked and the PIN field is marked.
                                vESpaStatename.setText("");
                                vESpaCityname.setText("");
                                mCity = "";
                                mState = "";
                                cityid1 = "";
                                stateidfinal1 = "";
                                pincodefinal1 = "";
                                // Clearing the PIN re-enters the PIN watcher at length zero, which
                                // blanks state and city once more and stores empty values.
                                vESpaPincode.setText("");
                                vESpaPincode.setError("Wrong Pin Code");
                                SnackBar.makeText(SponsoringActivityNew3.this, "Something went wrong", 0).show();
                            }

                        } else {
                            // A null body, such as from a non-success HTTP status, gets the same
                            // reset as an empty result list.
                            vESpaStatename.setText("");
                            vESpaCityname.setText("");
                            mCity = "";
                            mState = "";
                            cityid1 = "";
                            stateidfinal1 = "";
                            pincodefinal1 = "";
                            vESpaPincode.setText("");
                            vESpaPincode.setError("Wrong Pin Code");
                            SnackBar.makeText(SponsoringActivityNew3.this, "Something went wrong", 0).show();
                        }
                    });
                }

                @Override
                public void onFailure(Call<PinCodeResult> call, Throwable t) {
                    // A network failure gets the same reset and adds the error text to the
                    // message. Because the PIN is cleared, the user has to retype it before
                    // another lookup runs.
                    runOnUiThread(() -> {
                        hideSoftKeyboard();
                        pdLoading.dismiss();
                        SnackBar.makeText(SponsoringActivityNew3.this, "Something went wrong " + t.getLocalizedMessage(), 0).show();
                        vESpaStatename.setText("");
                        vESpaCityname.setText("");
                        mCity = "";
                        mState = "";
                        cityid1 = "";
                        stateidfinal1 = "";
                        pincodefinal1 = "";
                        vESpaPincode.setText("");
                        vESpaPincode.setError("Wrong Pin Code");
                    });
                }
            });

        }).start();


    }

    /**
     * Runs the same flow as checkPanInfo against the mobile endpoint, and the callback receives
     * the result field's text or a failure message. Unlike checkPanInfo, it also hides the
     * keyboard in both outcomes and prefixes network error text with "Something went wrong".
     */
    private void checkMobileNumberExist(String mobileNumber, CustomCallback customCallback) {

        new Thread(() -> {
            runOnUiThread(() -> pdLoading.show());
            ApiClient.getClient().create(ApiInterface.class).getCheckMobileExist(mobileNumber).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    runOnUiThread(() -> {
                        hideSoftKeyboard();
                        pdLoading.dismiss();
                        JsonObject object = response.body();
                        if (object != null) {
                            // "true" in this text is what the callers treat as an existing number.
                            // Any other value lets them continue.
                            customCallback.onSuccess(String.valueOf(object.get("result")));
                        } else {
                            customCallback.onFailure("Something went wrong");
                        }
                    });
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    runOnUiThread(() -> {
                        hideSoftKeyboard();
                        pdLoading.dismiss();
                        customCallback.onFailure("Something went wrong " + t.getLocalizedMessage());
                    });
                }
            });
        }).start();

    }

    /**
     * Runs the same flow for the email endpoint. It does not hide the keyboard, and it prefixes
     * network errors in the same way as the mobile check.
     */
    private void checkEmailIdExist(String emailId, CustomCallback customCallback) {
        new Thread(() -> {
            runOnUiThread(() -> pdLoading.show());
            ApiClient.getClient().create(ApiInterface.class).getCheckEmailExist(emailId).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    runOnUiThread(() -> {
                        pdLoading.dismiss();
                        JsonObject object = response.body();
                        if (object != null) {
                            // The result text follows the same String.valueOf rule as the other
                            // checks, and only "true" stops the submit chain.
                            customCallback.onSuccess(String.valueOf(object.get("result")));
                        } else {
                            customCallback.onFailure("Something went wrong");
                        }
                    });
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    runOnUiThread(() -> {
                        pdLoading.dismiss();
                        customCallback.onFailure("Something went wrong " + t.getLocalizedMessage());
                    });
                }
            });
        }).start();
    }

    //Set data in text view which was saved in shared preference
    private void setData() {
        // Each key is restored only when its stored value is non-empty, so empty entries leave the
        // layout's defaults. Every setText fires that field's watcher. For example, a restored
        // ten-digit alternate number is validated and saved again.
        if (!TextUtils.isEmpty(sharedPreferences.getString(SponsoringActivityNew1.ALTERNATE_MOBILE_NUMBER, ""))) {
            et_alternativeno.setText(sharedPreferences.getString(SponsoringActivityNew1.ALTERNATE_MOBILE_NUMBER, ""));
        }
        if (!TextUtils.isEmpty(sharedPreferences.getString(SponsoringActivityNew1.LAND_MARK, ""))) {
            et_landmark.setText(sharedPreferences.getString(SponsoringActivityNew1.LAND_MARK, ""));
        }
        if (!TextUtils.isEmpty(sharedPreferences.getString(SponsoringActivityNew1.STREET, ""))) {
            et_street.setText(sharedPreferences.getString(SponsoringActivityNew1.STREET, ""));
        }
        if (!TextUtils.isEmpty(sharedPreferences.getString(SponsoringActivityNew1.HOUSE_NUMBER, ""))) {
            et_houseno.setText(sharedPreferences.getString(SponsoringActivityNew1.HOUSE_NUMBER, ""));
        }
        // The PIN is restored before city and state, and its watcher runs at once. If the restored
        // PIN is not six characters or Utils.checkIsValidMca rejects it, the watcher blanks state
        // and city, and their watchers store empty values, so the city and state restores below
        // then find nothing. A valid six-character PIN with a connection starts an async lookup
        // instead.
        if (!TextUtils.isEmpty(sharedPreferences.getString(SponsoringActivityNew1.PIN_CODE, ""))) {
            vESpaPincode.setText(sharedPreferences.getString(SponsoringActivityNew1.PIN_CODE, ""));
        }
        if (!TextUtils.isEmpty(sharedPreferences.getString(SponsoringActivityNew1.NEW_USER_ADDRESS, ""))) {
            vESpaAddress.setText(sharedPreferences.getString(SponsoringActivityNew1.NEW_USER_ADDRESS, ""));
        }
        if (!TextUtils.isEmpty(sharedPreferences.getString(SponsoringActivityNew1.EMAIL, ""))) {
            vESpaEmail.setText(sharedPreferences.getString(SponsoringActivityNew1.EMAIL, ""));
        }
        if (!TextUtils.isEmpty(sharedPreferences.getString(SponsoringActivityNew1.MOBILE_NUMBER, ""))) {
            // A restored ten-character mobile number starts an existence check as the screen
            // opens, because the watcher runs on this setText.
            vESpaMobilenum.setText(sharedPreferences.getString(SponsoringActivityNew1.MOBILE_NUMBER, ""));
        }
        // City and state also set mCity and mState, so the extras for the next screen carry them
        // even if no lookup runs this time. A lookup started by the restored PIN replaces them
        // when it answers.
        if (!TextUtils.isEmpty(sharedPreferences.getString(SponsoringActivityNew1.NEW_USER_CITY, ""))) {
            vESpaCityname.setText(sharedPreferences.getString(SponsoringActivityNew1.NEW_USER_CITY, ""));
            mCity = sharedPreferences.getString(SponsoringActivityNew1.NEW_USER_CITY, "");
        }
        if (!TextUtils.isEmpty(sharedPreferences.getString(SponsoringActivityNew1.NEW_USER_STATE, ""))) {
            vESpaStatename.setText(sharedPreferences.getString(SponsoringActivityNew1.NEW_USER_STATE, ""));
            mState = sharedPreferences.getString(SponsoringActivityNew1.NEW_USER_STATE, "");
        }
        if (!TextUtils.isEmpty(sharedPreferences.getString(SponsoringActivityNew1.NEW_USER_STATE, ""))) {
            vESpaStatename.setText(sharedPreferences.getString(SponsoringActivityNew1.NEW_USER_STATE, ""));
        }
        // A restored ten-character PAN also starts a PAN existence check, and a "true" answer
        // clears it.
        if (!TextUtils.isEmpty(sharedPreferences.getString(SponsoringActivityNew1.PAN_NUMBER, ""))) {
            panNumberEdit.setText(sharedPreferences.getString(SponsoringActivityNew1.PAN_NUMBER, ""));
        }
    }
}
