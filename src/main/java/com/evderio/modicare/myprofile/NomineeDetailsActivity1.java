/*
 * Builds the nominee form: the nominee's name, gender, relationship and date of birth, plus
 * guardian details that are required only when checkSelectedTime finds the date under 18 years
 * old. onCreate wires the views and listeners, then calls initializeProgressDialog, which calls
 * populateArrayLists, which starts getNomineeDetails; that fetch fills the form and preloads
 * address and consultant extras into the single reused details2Intent. The three choice popups
 * write a temporary pick through their RecyclerView adapters, and OK copies it into the matching
 * selected field and spinner, which are what the Next handler validates. Next checks the fields in
 * a fixed order, adds them to details2Intent and starts NomineeDetailsActivity2. onResume fetches
 * again and clears the flag whenever the NOMINEE_UPDATED flag in loginPrefs is true.
 */
package com.evderio.modicare.myprofile;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.myprofile.bean.nominee.NomineeDetailsPojo;
import com.evderio.modicare.myprofile.bean.nominee.NomineeDetailsResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.sponsoring.CustomCallback;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.ModiCareUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NomineeDetailsActivity1 extends AppCompatActivity {
    TextInputLayout il_first_name, il_last_name, il_guardian_name, il_guardian_mobile, il_guardian_email;
    TextInputEditText et_first_name, et_last_name, et_guardian_name, et_guardian_mobile, et_guardian_email;
    TextView et_nominee_gender, et_nominee_relation, et_nominee_dob, et_guardian_nominee_relation, tv_last_updated, tvNomineeTerms2;
    /**
     * These spinners hold the values the Next handler validates and sends. Each backing list ends
     * with an appended "required" placeholder, which the adapter hides from the dropdown by
     * reporting one item fewer.
     */
    Spinner spinnerGender, spinnerNomRel, spinnerGuardRel;
    CheckBox checkNomineeDisc;
    LinearLayout ll_nominee_gender, ll_nominee_relation, ll_dob, ll_guardian_details, ll_guardian_relation;
    ArrayAdapter<String> spinGenderAdapter, spinNomRelAdapter, spinGuardRelAdapter;
    /**
     * Loaded from string-array resources in populateArrayLists; the adapters then append a
     * placeholder to the same lists, so index size() - 1 is always the placeholder once setup has
     * finished.
     */
    ArrayList<String> genderList, nomineeRelateList, nomineeGuardianRelateList;
    TextView tv_next;

    /**
     * checkDate and checkDateServer hold the last picked date, each formatted yyyy-MM-dd;
     * nomineeDOB keeps a copy of checkDateServer, though the Next handler reads the label text
     * instead.
     */
    String checkDate = "", checkDateServer = "", nomineeDOB;
    /**
     * One Intent instance built at the end of onCreate and filled in stages: fetch results add
     * address and consultant extras, and each Next press overwrites the form extras, so values
     * from an earlier fetch stay on it.
     */
    Intent details2Intent;
    /**
     * Reassigned each time a choice popup opens, so its OK and X listeners always act on the
     * dialog that is currently open.
     */
    Dialog popUpDialog;
    RecyclerView vL_af_fliter_list;
    TextView vT_af_title, vT_af_okbutton;
    ImageView vI_fa_clsose, imgClose;

    /**
     * Both formats use the same pattern, so checkDate and checkDateServer always produce identical
     * strings.
     */
    SimpleDateFormat uiFormatServer = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    SimpleDateFormat uiFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Created fresh when the date row is tapped, written with the picked day by pickerDOB, and
     * replaced with a new instance after updateLabel has read it.
     */
    Calendar myCalendar;

    /**
     * The "loginPrefs" file: it supplies "mcano", "username" and the NOMINEE_UPDATED flag, and
     * receives the guardian text typed on this screen.
     */
    SharedPreferences broadcastshare;
    /**
     * Boolean key in loginPrefs; when onResume reads it as true, it resets the key to false and
     * fetches the nominee again.
     */
    public static final String NOMINEE_UPDATED = "NOMINEE_UPDATED";
    public static final String NOMINEE_DETAILS = "NOMINEE_DETAILS";
    /**
     * Relative request path; getNomineeDetails appends the member number to it.
     */
    private static final String GET_NOMINEE_URL = "api/members/nominee/";

    /**
     * Extra keys for the values this screen collects. Three of them also act as loginPrefs keys
     * for the guardian text watchers. The guardian mobile watcher instead writes under mobileNo,
     * which is also the extra key for the fetched mobile number.
     */
    public static final String fname = "fname", lname = "lname", nomGender = "nomGender", relationship = "relationship",
            nomDOB1 = "nomDOB1", gurdianName = "gurdianName", gurdianMobNo = "gurdianMobNo", guardianEmail = "guardianEmail",
            nomineeRealtionship = "nomineeRealtionship";

    //Parameters to send intent to NomineeDetails2 Activity
    public static final String adrs1 = "adrs1",
            adrs2 = "adrs2",
            landMark = "landMark",
            postOffice = "postOffice",
            districtName = "districtName",
            pinCode = "pinCode",
            city = "city",
            state = "state",
            email = "email",
            mobileNo = "mobileNo",
            NomStatus = "NomStatus",
            idno = "idno",
            createdate = "createdate",
            memberMobNo = "memberMobNo",
            consEmail = "consEmail",
            consName = "consName",
            consAddress = "consAddress";

    /**
     * connectionDetector decides whether the nominee fetch runs; apiInterfaceLive makes that
     * fetch; the progress dialog covers both the fetch and the two existence checks.
     */
    ConnectionDetector connectionDetector;
    ApiInterface apiInterfaceLive;
    ProgressDialog progressDialog;

    /**
     * One editor shared by all four text watchers and by onResume, so their writes go to the same
     * preference file.
     */
    SharedPreferences.Editor broadPrefsEditor;

    /**
     * In each pair, the temp value is the row last tapped in a popup and the selected value is
     * what OK committed. The spinner listeners and populateViews set both at once, so a popup
     * reopens with the current choice marked.
     */
    String selectedGender = "", tempSelectedGender = "";
    String selectedNomineeRelation = "", tempSelectedNomineeRelation = "";
    String selectedNomineeGuardianRelation = "", tempSelectedNomineeGuardianRelation = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nominee_details_1);

        imgClose = findViewById(R.id.imgClose);
        tv_last_updated = findViewById(R.id.tv_last_updated);
        tvNomineeTerms2 = findViewById(R.id.tvNomineeTerms2);
        checkNomineeDisc = findViewById(R.id.checkNomineeDisc);

        il_first_name = findViewById(R.id.il_first_name);
        et_first_name = findViewById(R.id.et_first_name);
        il_last_name = findViewById(R.id.il_last_name);
        et_last_name = findViewById(R.id.et_last_name);

        ll_nominee_gender = findViewById(R.id.ll_nominee_gender);
        ll_nominee_relation = findViewById(R.id.ll_nominee_relation);
        ll_dob = findViewById(R.id.ll_dob);
        et_nominee_gender = findViewById(R.id.et_nominee_gender);
        et_nominee_relation = findViewById(R.id.et_nominee_relation);
        et_nominee_dob = findViewById(R.id.et_nominee_dob);

        ll_guardian_details = findViewById(R.id.ll_guardian_details);
        il_guardian_name = findViewById(R.id.il_guardian_name);
        et_guardian_name = findViewById(R.id.et_guardian_name);
        il_guardian_mobile = findViewById(R.id.il_guardian_mobile);
        et_guardian_mobile = findViewById(R.id.et_guardian_mobile);
        il_guardian_email = findViewById(R.id.il_guardian_email);
        et_guardian_email = findViewById(R.id.et_guardian_email);
        ll_guardian_relation = findViewById(R.id.ll_guardian_relation);
        et_guardian_nominee_relation = findViewById(R.id.et_guardian_nominee_relation);

        tv_next = findViewById(R.id.tv_next);

        // Next is refused while this box is unchecked; checking it opens the terms popup, and
        // unchecking does nothing else.
        checkNomineeDisc.setChecked(false);

        broadcastshare = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();

        // The guardian block stays hidden until updateLabel or populateViews finds the date of
        // birth under 18 years old.
        ll_guardian_details.setVisibility(View.GONE);

        // Assigned here although the field is declared lower down. It copies the picked year,
        // month and day into myCalendar, lets updateLabel format and check it, then replaces
        // myCalendar with a fresh instance so the next read starts from the current time.
        pickerDOB = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(myCalendar.YEAR, year);
            myCalendar.set(myCalendar.MONTH, monthOfYear);
            myCalendar.set(myCalendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
            myCalendar = Calendar.getInstance();
        };

        // Opens the picker preset to today; adding zero years leaves the calendar unchanged. The
        // max date stops future days being chosen, and any exception while building the dialog is
        // only printed.
        ll_dob.setOnClickListener(v -> {
            try {
                myCalendar = Calendar.getInstance();
                myCalendar.add(Calendar.YEAR, 0);
                DatePickerDialog datePickerDialog = new DatePickerDialog(NomineeDetailsActivity1.this, R.style.MyDatePickerDialogTheme, pickerDOB, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis()); //Disable future dates
                datePickerDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        imgClose.setOnClickListener(v -> finish());

        // Only a change to checked opens the terms, so the user sees them each time they tick the
        // box.
        checkNomineeDisc.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                popupNomineeTerms();
            }
        });

        // Shows the same terms text in the second, full-screen layout, which has a close icon
        // instead of an OK button.
        tvNomineeTerms2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupNomineeTerms2();
            }
        });

        // The gender, relationship and guardian-relationship rows each open their own
        // single-choice popup; the actual choice is made in that popup.
        ll_nominee_gender.setOnClickListener(v -> {
            popupGender();
        });

        ll_nominee_relation.setOnClickListener(v -> {
            popupNomineeRelation();
        });

        ll_guardian_relation.setOnClickListener(v -> {
            popupNomineeGuardianRelation();
        });

        // Each keystroke writes the trimmed guardian name to loginPrefs with apply(), which writes
        // to disk in the background, and clears any "Required" error left by the Next handler.
        et_guardian_name.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                broadPrefsEditor.putString(gurdianName, et_guardian_name.getText().toString().trim());
                broadPrefsEditor.apply();
                et_guardian_name.setError(null);}
            public void afterTextChanged(Editable s) {
            }
        });

        et_guardian_mobile.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stored under the mobileNo key, not gurdianMobNo, so it shares a preference key
                // with the member mobile extra.
                broadPrefsEditor.putString(mobileNo, et_guardian_mobile.getText().toString().trim());
                broadPrefsEditor.apply();
                et_guardian_mobile.setError(null);
            }

            public void afterTextChanged(Editable s) {
            }
        });

        et_guardian_email.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Persists the trimmed guardian email as it is typed, and clears the "Enter valid
                // email" or "Required" error once the user edits the field.
                broadPrefsEditor.putString(guardianEmail, et_guardian_email.getText().toString().trim());
                broadPrefsEditor.apply();
                et_guardian_email.setError(null);
            }

            public void afterTextChanged(Editable s) {
            }
        });

        et_guardian_nominee_relation.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This text view changes when the guardian-relationship popup's OK sets it, so the
                // watcher fires on that programmatic change as well as on any other setText.
                broadPrefsEditor.putString(nomineeRealtionship, et_guardian_nominee_relation.getText().toString().trim());
                broadPrefsEditor.apply();
                et_guardian_nominee_relation.setError(null);
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // Validation runs in a fixed order and stops at the first failure: disclaimer, first name,
        // last name, gender, relation, date of birth, then the guardian fields if that block is
        // visible. Only when every check passes are the extras written and NomineeDetailsActivity2
        // started.
        tv_next.setOnClickListener(v -> {
            if (!checkNomineeDisc.isChecked()) {
                hideSoftKeyboard();
                SnackBar.makeText(NomineeDetailsActivity1.this, "Please read and accept the Disclaimer!", 0).show();
            } else {
                String fName = et_first_name.getText().toString().trim();

                // Both name fields are trimmed first, so input made only of spaces counts as empty
                // and gets the "Required" error.
                if (TextUtils.isEmpty(fName)) {
                    et_first_name.setError("Required");
                } else {
                    String lName = et_last_name.getText().toString().trim();

                    if (TextUtils.isEmpty(lName)) {
                        et_last_name.setError("Required");
                    } else {
                        Log.d(NOMINEE_DETAILS, "btn_submit - ");

                        Log.d(NOMINEE_DETAILS, "spinnerGender.getSelectedItemPosition() - " + spinnerGender.getSelectedItemPosition());
                        Log.d(NOMINEE_DETAILS, "genderList.size() - " + genderList.size());
                        Log.d(NOMINEE_DETAILS, "spinnerNomRel.getSelectedItemPosition() - " + spinnerNomRel.getSelectedItemPosition());
                        Log.d(NOMINEE_DETAILS, "nomineeRelateList.size() - " + nomineeRelateList.size());

                        Log.d(NOMINEE_DETAILS, "spinnerGuardRel.getSelectedItemPosition() - " + spinnerGuardRel.getSelectedItemPosition());
                        Log.d(NOMINEE_DETAILS, "nomineeGuardianRelateList.size() - " + nomineeGuardianRelateList.size());

                        String nomGenderStr = spinnerGender.getSelectedItem().toString();
                        // Gender counts as unset while the spinner sits on the placeholder, which
                        // is the last index of genderList, or shows the placeholder text. For
                        // example, a resource array of 3 genders gives a list of size 4 with the
                        // placeholder at index 3.
                        if (spinnerGender.getSelectedItemPosition() == (genderList.size() - 1) || spinnerGender.getSelectedItem().toString().equals(getString(R.string.gender_required))) {
                            SnackBar.makeText(NomineeDetailsActivity1.this, "Please select Gender", 0).show();
                        } else {
                            String nomRelationShipStr = spinnerNomRel.getSelectedItem().toString();
                            if (spinnerNomRel.getSelectedItemPosition() == (nomineeRelateList.size() - 1) || spinnerNomRel.getSelectedItem().toString().equals(getString(R.string.relationship_required))) {
                                SnackBar.makeText(NomineeDetailsActivity1.this, "Please select Relation", 0).show();
                            } else {
                                String dob = et_nominee_dob.getText().toString().trim();
                                // The label shows the placeholder text until updateLabel or
                                // populateViews sets a date, so matching that string means no date
                                // has been chosen.
                                if (dob.equals(getString(R.string.date_of_birth_required))) {
                                    SnackBar.makeText(NomineeDetailsActivity1.this, "Please select Date of Birth", 0).show();
                                } else {
                                    // Visibility stands in for the age check: updateLabel and
                                    // populateViews show this block only for dates under 18 years
                                    // old, so guardian fields are required only then.
                                    if (ll_guardian_details.getVisibility() == View.VISIBLE) {
                                        String guardianNameStr = et_guardian_name.getText().toString().trim();

                                        if (TextUtils.isEmpty(guardianNameStr)) {
                                            et_guardian_name.setError("Required");
                                            return;
                                        } else {
                                            String guardianMobNoStr = et_guardian_mobile.getText().toString().trim();

                                            if (TextUtils.isEmpty(guardianMobNoStr)) {
                                                et_guardian_mobile.setError("Required");
                                                return;
                                            } else {
                                                // Only length is checked here: for example, 9
                                                // trimmed characters fail and 10 or more pass.
                                                if (guardianMobNoStr.length() < 10) {
                                                    et_guardian_mobile.setError("Enter valid mobile number");
                                                    return;
                                                } else {
                                                    String guardianEmailStr = et_guardian_email.getText().toString().trim();

                                                    if (TextUtils.isEmpty(guardianEmailStr)) {
                                                        et_guardian_email.setError("Required");
                                                        return;
                                                    } else {
                                                        // isValidID requires the whole trimmed string to
                                                        // match Android's built-in email pattern.
                                                        if (!isValidID(guardianEmailStr)) {
                                                            et_guardian_email.setError("Enter valid email");
                                                            return;
                                                        } else {
                                                            String guardianRelWithNomnieeStr = spinnerGuardRel.getSelectedItem().toString();
                                                            if (spinnerGuardRel.getSelectedItemPosition() == (nomineeGuardianRelateList.size() - 1) || spinnerGuardRel.getSelectedItem().toString().equals(getString(R.string.relationship_with_the_minor_required))) {
                                                                SnackBar.makeText(NomineeDetailsActivity1.this, "Please select Relationship with the minor", 0).show();
                                                                return;
                                                            } else {
                                                                // Guardian extras are written only after every
                                                                // guardian check passes; each early return leaves
                                                                // whatever the reused intent held from a previous
                                                                // press.
                                                                details2Intent.putExtra(gurdianName, guardianNameStr);
                                                                details2Intent.putExtra(gurdianMobNo, guardianMobNoStr);
                                                                details2Intent.putExtra(guardianEmail, guardianEmailStr);
                                                                details2Intent.putExtra(nomineeRealtionship, guardianRelWithNomnieeStr);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        Log.d(NOMINEE_DETAILS, "ll_guardian_details.visibility - GONE - " + ll_guardian_details.getVisibility());

                                        // For an adult nominee, blank guardian values overwrite
                                        // any guardian extras left on the reused intent by an
                                        // earlier press.
                                        details2Intent.putExtra(gurdianName, "");
                                        details2Intent.putExtra(gurdianMobNo, "");
                                        details2Intent.putExtra(guardianEmail, "");
                                        details2Intent.putExtra(nomineeRealtionship, "");
                                    }

                                    // These common extras are written last, for both branches; the
                                    // intent also carries the address and consultant extras added
                                    // by setNomineeExtras and setConsultantInfo.
                                    details2Intent.putExtra(fname, fName);
                                    details2Intent.putExtra(lname, lName);

                                    details2Intent.putExtra(nomGender, nomGenderStr);

                                    details2Intent.putExtra(relationship, nomRelationShipStr);
                                    details2Intent.putExtra(nomDOB1, dob);
                                    // Starting the activity does not finish this screen, so
                                    // returning from NomineeDetailsActivity2 resumes here and runs
                                    // onResume.
                                    startActivity(details2Intent);
                                }
                            }
                        }
                    }
                }
            }
        });

        // Created after the listeners are registered, which is fine because the listeners run only
        // after onCreate returns. They must exist before the next call, since that call starts the
        // fetch which uses them.
        connectionDetector = new ConnectionDetector(getApplicationContext());
        apiInterfaceLive = ApiClient.getClient().create(ApiInterface.class);
        details2Intent = new Intent(NomineeDetailsActivity1.this, NomineeDetailsActivity2.class);

        // initializeProgressDialog calls populateArrayLists, which sets up the spinners and then
        // calls getNomineeDetails, so all views and details2Intent must already be set.
        initializeProgressDialog();
    }//onCreate() ends....

    @Override
    protected void onResume() {
        Log.d(NOMINEE_DETAILS, "onResume called");
        super.onResume();

        Log.d(NOMINEE_DETAILS, "NOMINEE_UPDATED - " + broadcastshare.getBoolean(NOMINEE_UPDATED, false));
        // commit() writes synchronously, so the log line below already reads false. The form is
        // then refreshed from the server, focus moves to the first name and the keyboard is
        // hidden.
        if (broadcastshare.getBoolean(NOMINEE_UPDATED, false)) {
            broadPrefsEditor.putBoolean(NOMINEE_UPDATED, false);
            broadPrefsEditor.commit();

            Log.d(NOMINEE_DETAILS, "NOMINEE_UPDATED - " + broadcastshare.getBoolean(NOMINEE_UPDATED, false));

            getNomineeDetails();

            et_first_name.requestFocus();
            hideSoftKeyboard();
        }
    }

    /**
     * Not cancelable, so the user cannot dismiss it while a request is running. It must exist
     * before populateArrayLists starts the first fetch, which shows it.
     */
    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(NomineeDetailsActivity1.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        populateArrayLists();
    } //initializeProgressDialog() ends....

    private void populateArrayLists() {
        // Copied into ArrayLists because Arrays.asList returns a fixed-size list. ArrayAdapter
        // keeps the list it is given and add() appends to it, so the placeholder added below lands
        // in these lists.
        genderList = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.nominee_gender)));
        nomineeRelateList = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.consultant_nominee_relation)));
        nomineeGuardianRelateList = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.guardian_nominee_relation)));

        spinnerGender = findViewById(R.id.spinnerGender);
        spinnerNomRel = findViewById(R.id.spinnerNomRel);
        spinnerGuardRel = findViewById(R.id.spinnerGuardRel);

        // getCount reports one item fewer than the list, which hides the trailing placeholder from
        // the dropdown. getView puts the placeholder text on the selected view when its position
        // equals getCount(). For example, a list of 4 with a count of 3 shows position 3 as the
        // placeholder. getDropDownView shades the row that matches the current selection.
        spinGenderAdapter = new ArrayAdapter<String>(NomineeDetailsActivity1.this, R.layout.spinner_selected_item_grey, R.id.tvSpinner, genderList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (position == getCount()) {
                    ((TextView) view.findViewById(R.id.tvSpinner)).setText(getString(R.string.gender_required));
                }
                return view;
            }

            @Override
            public int getCount() {
                return super.getCount() - 1;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                if (position == spinnerGender.getSelectedItemPosition()) {
                    view.setBackgroundColor(ContextCompat.getColor(NomineeDetailsActivity1.this, R.color.grey_spinner));
                } else {
                    view.setBackgroundColor(ContextCompat.getColor(NomineeDetailsActivity1.this, R.color.grey));
                }
                return view;
            }
        };
        spinGenderAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);

        // Same scheme as the gender adapter, for relationships: the trailing placeholder is hidden
        // from the dropdown and shown only while selected.
        spinNomRelAdapter = new ArrayAdapter<String>(NomineeDetailsActivity1.this, R.layout.spinner_selected_item_grey, R.id.tvSpinner, nomineeRelateList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (position == getCount()) {
                    ((TextView) view.findViewById(R.id.tvSpinner)).setText(getString(R.string.relationship_required));
                }
                return view;
            }

            @Override
            public int getCount() {
                return super.getCount() - 1;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                if (position == spinnerNomRel.getSelectedItemPosition()) {
                    view.setBackgroundColor(ContextCompat.getColor(NomineeDetailsActivity1.this, R.color.grey_spinner));
                } else {
                    view.setBackgroundColor(ContextCompat.getColor(NomineeDetailsActivity1.this, R.color.grey));
                }
                return view;
            }
        };
        spinNomRelAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);

        // Same scheme again, for the guardian's relationship with the minor.
        spinGuardRelAdapter = new ArrayAdapter<String>(NomineeDetailsActivity1.this, R.layout.spinner_selected_item_grey, R.id.tvSpinner, nomineeGuardianRelateList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (position == getCount()) {
                    ((TextView) view.findViewById(R.id.tvSpinner)).setText(getString(R.string.relationship_with_the_minor_required));
                }
                return view;
            }

            @Override
            public int getCount() {
                return super.getCount() - 1;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                if (position == spinnerGuardRel.getSelectedItemPosition()) {
                    view.setBackgroundColor(ContextCompat.getColor(NomineeDetailsActivity1.this, R.color.grey_spinner));
                } else {
                    view.setBackgroundColor(ContextCompat.getColor(NomineeDetailsActivity1.this, R.color.grey));
                }
                return view;
            }
        };
        spinGuardRelAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);

        // Appended after the adapters are built, so each placeholder sits at the end of its
        // backing list, which the size() - 1 checks in the Next handler depend on.
        spinGenderAdapter.add(getString(R.string.gender_required));
        spinNomRelAdapter.add(getString(R.string.relationship_required));
        spinGuardRelAdapter.add(getString(R.string.relationship_with_the_minor_required));

        spinnerGender.setAdapter(spinGenderAdapter);
        spinnerNomRel.setAdapter(spinNomRelAdapter);
        spinnerGuardRel.setAdapter(spinGuardRelAdapter);

        // getCount() already excludes the placeholder, so this index selects the placeholder
        // itself, and each spinner starts unset.
        spinnerGender.setSelection(spinGenderAdapter.getCount());
        spinnerNomRel.setSelection(spinNomRelAdapter.getCount());
        spinnerGuardRel.setSelection(spinGuardRelAdapter.getCount());

        // Also called for programmatic selections, including the initial placeholder, so
        // selectedGender and the temp value can hold the placeholder string until a real choice is
        // made.
        spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tempSelectedGender = genderList.get(position);
                selectedGender = tempSelectedGender;
                Log.d(NOMINEE_DETAILS, "Gender selected - " + spinnerGender.getSelectedItem() + " - position - " + position);

                Log.d(NOMINEE_DETAILS, "selectedGender - " + selectedGender);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerNomRel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tempSelectedNomineeRelation = nomineeRelateList.get(position);
                selectedNomineeRelation = tempSelectedNomineeRelation;
                Log.d(NOMINEE_DETAILS, "Nominee Rel selected - " + spinnerNomRel.getSelectedItem() + " - position - " + position);

                Log.d(NOMINEE_DETAILS, "selectedNomineeRelation - " + selectedNomineeRelation);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerGuardRel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tempSelectedNomineeGuardianRelation = nomineeGuardianRelateList.get(position);
                selectedNomineeGuardianRelation = tempSelectedNomineeGuardianRelation;
                Log.d(NOMINEE_DETAILS, "Nominee Guard Rel selected - " + spinnerGuardRel.getSelectedItem() + " - position - " + position);

                Log.d(NOMINEE_DETAILS, "selectedNomineeGuardianRelation - " + selectedNomineeGuardianRelation);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // First fetch of saved nominee data; it runs only after the spinners and their lists
        // exist, because populateViews selects items in them.
        getNomineeDetails();
    } //populateArrayLists() ends....

    private void getNomineeDetails() {
        Log.d(NOMINEE_DETAILS, "getNomineeDetails called");

        // Order of sources for the member number: the value cached in ModiCareUtils, then "mcano"
        // from loginPrefs, which is copied into the cache. If both are empty, a toast is shown and
        // the screen is closed.
        String mcaNum = broadcastshare.getString("mcano", "");
        String macName = broadcastshare.getString("username", "");

        if (ModiCareUtils.getMAC_num() != null && !TextUtils.isEmpty(ModiCareUtils.getMAC_num())) {
            mcaNum = ModiCareUtils.getMAC_num();
            Log.d(NOMINEE_DETAILS, "ModiCareUtils.getMAC_num - " + ModiCareUtils.getMAC_num());
        } else if (!TextUtils.isEmpty(mcaNum)) {
            ModiCareUtils.setMAC_num(mcaNum);
            Log.d(NOMINEE_DETAILS, "MCA_NUM from loginPrefs - " + ModiCareUtils.getMAC_num());
        } else {
            Log.d(NOMINEE_DETAILS, "ModiCareUtils.getMAC_num null");
            Toast.makeText(NomineeDetailsActivity1.this, "Some issue occurred! Close app and Log In again!", Toast.LENGTH_LONG).show();
            finish();
        }

        // The member name is only resolved and cached here; the request below does not use it.
        if (ModiCareUtils.getMAC_Name() != null && !TextUtils.isEmpty(ModiCareUtils.getMAC_Name())) {
            Log.d(NOMINEE_DETAILS, "ModiCareUtils.getMAC_Name - " + ModiCareUtils.getMAC_Name());
        } else if (!TextUtils.isEmpty(macName)) {
            ModiCareUtils.setMAC_Name(macName);
            Log.d(NOMINEE_DETAILS, "MCA_NAME from loginPrefs - " + ModiCareUtils.getMAC_Name());
        } else {
            Log.d(NOMINEE_DETAILS, "ModiCareUtils.getMAC_Name null");
        }

        // Offline, the Next button is hidden, and nothing in this class makes it visible again.
        if (connectionDetector.isConnectingToInternet()) {
            // Skips showing the dialog when the activity is already closing, for example after the
            // finish() above, so no window is attached to a dead activity.
            if (!isFinishing()) {
                progressDialog.show();
            }

            // For example, a member number of 12345 gives the path "api/members/nominee/12345",
            // which Retrofit resolves against the client's base URL.
            String nomineeDetailsUrl = GET_NOMINEE_URL + mcaNum;

            Call<NomineeDetailsResult> call = apiInterfaceLive.getNomineeDetails(nomineeDetailsUrl);
            call.enqueue(new Callback<NomineeDetailsResult>() {
                @Override
                public void onResponse(Call<NomineeDetailsResult> call, Response<NomineeDetailsResult> response) {
                    // The dialog is dismissed on every response before anything else, so it never
                    // stays up on a failed body.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // Retrofit leaves body() null for unsuccessful HTTP responses and empty
                    // bodies, so both end in the generic toast.
                    if (response.body() == null) {
                        Log.d(NOMINEE_DETAILS, "Invalid Response in getNomineeDetails");
                        Toast.makeText(NomineeDetailsActivity1.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                    } else {
                        NomineeDetailsPojo detailsPojo = response.body().getResult();
                        Log.d(NOMINEE_DETAILS, "detailsPojo.getNomStatus - " + detailsPojo.getNomStatus());

                        // Status "1" fills the form and all extras through populateViews. Any
                        // other status stores only the status and consultant extras, so the next
                        // screen still receives those.
                        if (detailsPojo.getNomStatus().equals("1")) {
                            populateViews(detailsPojo);
                        } else {
                            setConsultantInfo(detailsPojo);
                        }
                    }
                }

                @Override
                public void onFailure(Call<NomineeDetailsResult> call, Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    Log.d(NOMINEE_DETAILS, "onFailure in getNomineeDetails");
                    Toast.makeText(NomineeDetailsActivity1.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            tv_next.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    } //getNomineeDetails() ends....

    /**
     * Fills the form from a saved nominee. Each lookup loop stops before the last index, so the
     * placeholder can never match. A value missing from the list leaves that spinner and its
     * selected fields unchanged.
     */
    private void populateViews(NomineeDetailsPojo detailsPojo) {
        Log.d(NOMINEE_DETAILS, "populateViews called");

        tv_last_updated.setText(detailsPojo.getCreatedate());

        et_first_name.setText(detailsPojo.getNomFirstName());
        et_last_name.setText(detailsPojo.getNomLastName());

        for (int i = 0; i < genderList.size() - 1; i++) {
            if (genderList.get(i).equals(detailsPojo.getNomGender())) {
                tempSelectedGender = detailsPojo.getNomGender();
                selectedGender = tempSelectedGender;

                spinnerGender.setSelection(i);
                Log.d(NOMINEE_DETAILS, "Gender set - " + spinnerGender.getSelectedItem().toString() + " - position - " + spinnerGender.getSelectedItemPosition());
                break;
            }
        }

        for (int i = 0; i < nomineeRelateList.size() - 1; i++) {
            if (nomineeRelateList.get(i).equals(detailsPojo.getRelationship())) {
                tempSelectedNomineeRelation = detailsPojo.getRelationship();
                selectedNomineeRelation = tempSelectedNomineeRelation;

                spinnerNomRel.setSelection(i);
                Log.d(NOMINEE_DETAILS, "Relation set - " + spinnerNomRel.getSelectedItem().toString() + " - position - " + spinnerNomRel.getSelectedItemPosition());
                break;
            }
        }

        // The server date is shown as returned. checkSelectedTime splits it on '-', so it must be
        // yyyy-MM-dd for the age check below to work.
        et_nominee_dob.setText(detailsPojo.getNomDOB1());

        // An age check that fails shows the guardian block filled from the server. Otherwise the
        // block is hidden and its text cleared, and the watchers then write empty strings to
        // loginPrefs.
        if (!checkSelectedTime(detailsPojo.getNomDOB1())) {
            ll_guardian_details.setVisibility(View.VISIBLE);
            et_guardian_name.setText(detailsPojo.getGurdianName());
            et_guardian_mobile.setText(detailsPojo.getGurdianMobNo());
            et_guardian_email.setText(detailsPojo.getGuardianEmail());

            for (int i = 0; i < nomineeGuardianRelateList.size() - 1; i++) {
                if (nomineeGuardianRelateList.get(i).equals(detailsPojo.getNomineeRealtionship())) {
                    tempSelectedNomineeGuardianRelation = detailsPojo.getNomineeRealtionship();
                    selectedNomineeGuardianRelation = tempSelectedNomineeGuardianRelation;

                    spinnerGuardRel.setSelection(i);
                    Log.d(NOMINEE_DETAILS, "Relation with minor set - " + spinnerGuardRel.getSelectedItem().toString() + " - position - " + spinnerGuardRel.getSelectedItemPosition());
                    break;
                }
            }
        } else {
            ll_guardian_details.setVisibility(View.GONE);

            et_guardian_name.setText("");
            et_guardian_mobile.setText("");
            et_guardian_email.setText("");
        }

        // Runs on the status "1" path only; it adds the address extras and then the consultant
        // extras.
        setNomineeExtras(detailsPojo);
    } //populateViews() ends....

    /**
     * Address and contact values are carried unchanged to the next screen; this screen shows none
     * of them.
     */
    private void setNomineeExtras(NomineeDetailsPojo detailsPojo) {
        details2Intent.putExtra(adrs1, detailsPojo.getAdrs1());
        details2Intent.putExtra(adrs2, detailsPojo.getAdrs2());
        details2Intent.putExtra(landMark, detailsPojo.getLandMark());
        details2Intent.putExtra(postOffice, detailsPojo.getPostOffice());
        details2Intent.putExtra(districtName, detailsPojo.getDistrictName());
        details2Intent.putExtra(pinCode, detailsPojo.getPinCode());

        details2Intent.putExtra(city, detailsPojo.getTownCity());
        details2Intent.putExtra(state, detailsPojo.getState());

        details2Intent.putExtra(email, detailsPojo.getEmail());
        details2Intent.putExtra(mobileNo, detailsPojo.getMobileNo());

        setConsultantInfo(detailsPojo);
    } //setNomineeExtras() ends....

    /**
     * Called on both fetch outcomes, so the status, creation date and consultant contact extras
     * are always set after a successful response.
     */
    private void setConsultantInfo(NomineeDetailsPojo detailsPojo) {
        details2Intent.putExtra(NomStatus, detailsPojo.getNomStatus());

        details2Intent.putExtra(createdate, detailsPojo.getCreatedate());

        details2Intent.putExtra(memberMobNo, detailsPojo.getMemberMobNo());
        details2Intent.putExtra(consEmail, detailsPojo.getConsEmail());
        details2Intent.putExtra(consName, detailsPojo.getConsName());
        details2Intent.putExtra(consAddress, detailsPojo.getConsAddress());
    } //setConsultantInfo() ends....

    /**
     * A new dialog is built on every tap using the shared popup layout; only the title, the target
     * fields and the adapter differ between the three popups.
     */
    private void popupGender() {
        popUpDialog = new Dialog(NomineeDetailsActivity1.this);
        popUpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popUpDialog.setContentView(R.layout.nominee_details_popup);

        vL_af_fliter_list = (RecyclerView) popUpDialog.findViewById(R.id.vL_af_fliter_list);
        vT_af_title = popUpDialog.findViewById(R.id.vT_af_title);
        vT_af_okbutton = popUpDialog.findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = popUpDialog.findViewById(R.id.vI_fa_clsose);

        vT_af_title.setText(" Select Gender");

        // OK commits the row tapped in the popup (the temp value) to selectedGender and moves the
        // spinner, which the Next handler reads, to it. Closing with the X keeps the old committed
        // value.
        vT_af_okbutton.setOnClickListener(v -> {
            selectedGender = tempSelectedGender;
            spinnerGender.setSelection(genderList.indexOf(selectedGender));
            // The label mirrors the committed choice for display only; the Next handler reads the
            // spinner, not this text.
            et_nominee_gender.setText(selectedGender);
            et_nominee_gender.setError(null);
            if (selectedGender == null || selectedGender.length() == 0) {
                et_nominee_gender.setText("");
            }
            popUpDialog.dismiss();
        });

        // Closing with X leaves tempSelectedGender as last tapped, so reopening the popup marks
        // that uncommitted row.
        vI_fa_clsose.setOnClickListener(v -> popUpDialog.dismiss());

        // The adapter reads genderList, which includes the appended placeholder, and
        // tempSelectedGender directly from the activity.
        GenderRecyclerAdapter genderRecyclerAdapter = new GenderRecyclerAdapter();

        vL_af_fliter_list.setLayoutManager(new LinearLayoutManager(NomineeDetailsActivity1.this));
        vL_af_fliter_list.setAdapter(genderRecyclerAdapter);

        // A transparent window background lets the layout's own shape show. The window is then
        // centred with blur cleared, and sized to full width with wrapped height.
        popUpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Window window = popUpDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        popUpDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popUpDialog.show();
        // Set after show(); Back or an outside tap then dismisses the dialog like X, without
        // committing.
        popUpDialog.setCancelable(true);
    }

    private void popupNomineeRelation() {
        popUpDialog = new Dialog(NomineeDetailsActivity1.this);
        popUpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popUpDialog.setContentView(R.layout.nominee_details_popup);

        vL_af_fliter_list = (RecyclerView) popUpDialog.findViewById(R.id.vL_af_fliter_list);
        vT_af_title = popUpDialog.findViewById(R.id.vT_af_title);
        vT_af_okbutton = popUpDialog.findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = popUpDialog.findViewById(R.id.vI_fa_clsose);

        vT_af_title.setText(" Select Relationship");

        // OK commits the tapped relation and moves spinnerNomRel, which Next reads, to it. The X
        // leaves the committed value unchanged.
        vT_af_okbutton.setOnClickListener(v -> {
            selectedNomineeRelation = tempSelectedNomineeRelation;
            // indexOf finds the tapped value because every popup row comes from nomineeRelateList
            // itself.
            spinnerNomRel.setSelection(nomineeRelateList.indexOf(selectedNomineeRelation));
            et_nominee_relation.setText(selectedNomineeRelation);
            et_nominee_relation.setError(null);
            if (selectedNomineeRelation == null || selectedNomineeRelation.length() == 0) {
                et_nominee_relation.setText("");
            }
            popUpDialog.dismiss();
        });

        // As with gender, X keeps the tapped but uncommitted value in tempSelectedNomineeRelation
        // for the next popup.
        vI_fa_clsose.setOnClickListener(v -> popUpDialog.dismiss());

        NomineeRelationRecyclerAdapter nomineeRelationRecyclerAdapter = new NomineeRelationRecyclerAdapter();

        vL_af_fliter_list.setLayoutManager(new LinearLayoutManager(NomineeDetailsActivity1.this));
        vL_af_fliter_list.setAdapter(nomineeRelationRecyclerAdapter);

        popUpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Window window = popUpDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        popUpDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popUpDialog.show();
        popUpDialog.setCancelable(true);
    }

    private void popupNomineeGuardianRelation() {
        popUpDialog = new Dialog(NomineeDetailsActivity1.this);
        popUpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popUpDialog.setContentView(R.layout.nominee_details_popup);

        vL_af_fliter_list = (RecyclerView) popUpDialog.findViewById(R.id.vL_af_fliter_list);
        vT_af_title = popUpDialog.findViewById(R.id.vT_af_title);
        vT_af_okbutton = popUpDialog.findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = popUpDialog.findViewById(R.id.vI_fa_clsose);

        // Used only while the guardian block is visible, since this popup opens from a row inside
        // that block.
        vT_af_title.setText(" Select Relationship with the minor");

        // OK commits the tapped guardian relation and moves spinnerGuardRel, which Next reads, to
        // it. The X leaves the committed value unchanged.
        vT_af_okbutton.setOnClickListener(v -> {
            selectedNomineeGuardianRelation = tempSelectedNomineeGuardianRelation;
            // Moves spinnerGuardRel, which the Next handler compares with the placeholder at
            // nomineeGuardianRelateList.size() - 1.
            spinnerGuardRel.setSelection(nomineeGuardianRelateList.indexOf(selectedNomineeGuardianRelation));
            et_guardian_nominee_relation.setText(selectedNomineeGuardianRelation);
            et_guardian_nominee_relation.setError(null);
            if (selectedNomineeGuardianRelation == null || selectedNomineeGuardianRelation.length() == 0) {
                et_guardian_nominee_relation.setText("");
            }
            popUpDialog.dismiss();
        });

        vI_fa_clsose.setOnClickListener(v -> popUpDialog.dismiss());

        NomineeGuardianRecyclerAdapter nomineeGuardianRecyclerAdapter = new NomineeGuardianRecyclerAdapter();

        vL_af_fliter_list.setLayoutManager(new LinearLayoutManager(NomineeDetailsActivity1.this));
        vL_af_fliter_list.setAdapter(nomineeGuardianRecyclerAdapter);

        popUpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Window window = popUpDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        popUpDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popUpDialog.show();
        popUpDialog.setCancelable(true);
    }

    /**
     * Assigned in onCreate and passed to every DatePickerDialog created by the date row.
     */
    DatePickerDialog.OnDateSetListener pickerDOB;

    /**
     * Runs with myCalendar holding the picked day. It formats that day, shows or hides the
     * guardian block by the 18-year check, shows the date and clears any error. Hiding the block
     * does not clear the guardian fields, but the Next handler then sends blank guardian extras.
     */
    private void updateLabel() {
        checkDate = uiFormat.format(myCalendar.getTime());
        Log.d(NOMINEE_DETAILS, "updateLabel - checkDate - " + checkDate);
        checkDateServer = uiFormatServer.format(myCalendar.getTime());
        Log.d(NOMINEE_DETAILS, "updateLabel - checkDateServer - " + checkDateServer);

        if (checkSelectedTime(checkDate)) {
            ll_guardian_details.setVisibility(View.GONE);
        } else {
            ll_guardian_details.setVisibility(View.VISIBLE);
        }

        et_nominee_dob.setText(uiFormat.format(myCalendar.getTime()));
        et_nominee_dob.setError(null);

        nomineeDOB = checkDateServer;
        Log.d(NOMINEE_DETAILS, "NewDate - " + nomineeDOB);
    }

    // Returns true only when the given yyyy-MM-dd date is not in the future and at least 6574 days (18 years) ago
    private boolean checkSelectedTime(String checkDate) {
        boolean timeAcceptable = false;
        String mCurrentDate, NewDate, dateStamp, mCurrentDateAge;

        // Today's date is built by hand: the month is converted from zero-based and padded to two
        // digits, the day is not padded. mCurrentDate is only logged; mCurrentDateAge, for example
        // "5/03/yyyy", is parsed below with dd/MM/yyyy, which accepts a one-digit day.
        Calendar c = Calendar.getInstance();
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mMonth = c.get(Calendar.MONTH);
        mMonth++;

        int mYear = c.get(Calendar.YEAR);
        String mm;
        if (mMonth <= 9) {
            mm = "0" + mMonth;
        } else {
            mm = mMonth + "";
        }
        mCurrentDate = mYear + "" + mm + "" + mDay;
        mCurrentDateAge = mDay + "/" + mm + "/" + mYear;
        // Today as zero-padded yyyyMMdd, the same layout as NewDate, so the two parse alike for
        // the future-date check.
        dateStamp = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());

        Log.d(NOMINEE_DETAILS, "checkDate - " + checkDate);

        // Precondition: the input is not null and splits on '-' into at least three parts.
        // Anything else throws an unchecked exception, which the ParseException handlers below do
        // not catch. NewDate becomes yyyyMMdd and before becomes dd/MM/yyyy.
        NewDate = checkDate.split("-")[0] + "" + checkDate.split("-")[1] + "" + checkDate.split("-")[2];
        String before = checkDate.split("-")[2] + "/" + checkDate.split("-")[1] + "/" + checkDate.split("-")[0];

        Log.d(NOMINEE_DETAILS, "mCurrentDate - " + mCurrentDate);
        Log.d(NOMINEE_DETAILS, "NewDate - " + NewDate);

        Log.d(NOMINEE_DETAILS, "before - " + before);

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Date date1 = null;
            Date date2 = null;
            date1 = sdf.parse(dateStamp);
            date2 = sdf.parse(NewDate);

            Log.e(NOMINEE_DETAILS, "date1 = dateStamp - " + date1);
            Log.e(NOMINEE_DETAILS, "date2 = NewDate - " + date2);

            // Not-before means the date is today or earlier; a future date skips the age test and
            // returns false.
            if (!date1.before(date2)) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                Date getafter = null, getter = null;
                try {
                    getafter = dateFormat.parse(before);
                    getter = dateFormat.parse(mCurrentDateAge);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                int mAge;

                // Whole days between the two midnights: millisecond difference divided by
                // 86,400,000 and truncated. The limit 6574 equals 18 × 365 + 4 leap days, so
                // exactly 6574 days passes and 6573 days returns false.
                mAge = (int) ((getter.getTime() - getafter.getTime()) / (24 * 60 * 60 * 1000L));

                if (mAge < 6574) {
                    timeAcceptable = false;
                } else {
                    timeAcceptable = true;
                }
            } else {
                timeAcceptable = false;
            }
        } catch (ParseException e2) {
            e2.printStackTrace();
            Log.e(NOMINEE_DETAILS, "date2 - " + e2.getMessage());
        }
        return timeAcceptable;
    }

    /**
     * Thin wrapper so the Next handler's email check uses one rule; matches() requires the whole
     * string to fit the pattern.
     */
    private boolean isValidID(String mEtContactEmail) {
        return Patterns.EMAIL_ADDRESS.matcher(mEtContactEmail).matches();
    }

    /**
     * enqueue already runs the call in the background, so this thread only issues it. Every UI
     * step, including the progress dialog and the callback, is posted back with runOnUiThread. The
     * reply's "result" element is passed on as JSON text: a string keeps its quotes, and a missing
     * key gives "null".
     */
    private void checkEmailIdExist(String emailId, CustomCallback callback) {
        Thread thread = new Thread(() -> {
            runOnUiThread(() -> progressDialog.show());

            // A fresh ApiInterface is created per check instead of reusing apiInterfaceLive; both
            // come from ApiClient.getClient().
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<JsonObject> call = apiInterface.getCheckEmailExist(emailId);

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        JsonObject body = response.body();
                        if (body != null) {
                            String msg = String.valueOf(body.get("result"));
                            callback.onSuccess(msg);
                        } else callback.onFailure("Something went wrong");
                    });

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        callback.onFailure("Something went wrong " + t.getLocalizedMessage());
                    });
                }
            });
        });//Thread ends

        thread.start();
    }//checkEmailIdExist() ends

    /**
     * Same pattern as the email check, for a mobile number; it also hides the keyboard before
     * reporting the result or the failure.
     */
    private void checkMobileNumberExist(String mobileNo, CustomCallback callback) {
        Thread thread = new Thread(() -> {
            runOnUiThread(() -> progressDialog.show());

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<JsonObject> call = apiInterface.getCheckMobileExist(mobileNo);

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                    runOnUiThread(() -> {
                        hideSoftKeyboard();

                        progressDialog.dismiss();
                        JsonObject body = response.body();
                        if (body != null) {
                            String msg = String.valueOf(body.get("result"));
                            callback.onSuccess(msg);
                        } else callback.onFailure("Something went wrong");
                    });

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    runOnUiThread(() -> {
                        hideSoftKeyboard();
                        progressDialog.dismiss();
                        callback.onFailure("Something went wrong " + t.getLocalizedMessage());
                    });
                }
            });
        });//Thread ends

        thread.start();
    }//checkMobileNumberExist() ends

    /**
     * The keyboard is attached to the focused view's window, so with nothing focused there is no
     * token and the call is skipped.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * A full-screen terms dialog whose OK only dismisses it; the disclaimer box stays checked
     * either way.
     */
    private void popupNomineeTerms() {
        Dialog termsDialog = new Dialog(NomineeDetailsActivity1.this);
        termsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        termsDialog.setContentView(R.layout.nominee_terms_popup);
        TextView termsText = termsDialog.findViewById(R.id.terms_text);
        TextView okTerms = termsDialog.findViewById(R.id.ok_terms);
        termsText.setText(getString(R.string.nominee_terms));

        okTerms.setOnClickListener(v -> termsDialog.dismiss());

        termsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window window = termsDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        termsDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        termsDialog.show();
    }

    /**
     * Same terms string as popupNomineeTerms in a second layout, closed through its own close icon
     * rather than the activity's imgClose.
     */
    private void popupNomineeTerms2() {
        Dialog termsDialog = new Dialog(NomineeDetailsActivity1.this);
        termsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        termsDialog.setContentView(R.layout.nominee_terms_popup_2);
        TextView termsText = termsDialog.findViewById(R.id.terms_text);
        ImageView imgCloseTerms = termsDialog.findViewById(R.id.imgClose);
        termsText.setText(getString(R.string.nominee_terms));

        imgCloseTerms.setOnClickListener(v -> {

            termsDialog.dismiss();
        });

        termsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window window = termsDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        termsDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        termsDialog.show();
    }

    /**
     * Single-choice list for the popupNomineeGuardianRelation dialog. It shows every entry of
     * nomineeGuardianRelateList, the trailing placeholder included, and marks the row whose text
     * matches tempSelectedNomineeGuardianRelation ignoring case.
     */
    public class NomineeGuardianRecyclerAdapter extends RecyclerView.Adapter<NomineeGuardianRecyclerAdapter.NomineeGuardianViewHolder> {
        @Override
        public NomineeGuardianViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(NomineeDetailsActivity1.this);
            View view = inflater.inflate(R.layout.nominee_recycler_item, parent, false);
            return new NomineeGuardianViewHolder(view);
        }

        @Override
        public void onBindViewHolder(NomineeGuardianViewHolder holder, int position) {
            String currentTitle = nomineeGuardianRelateList.get(position);
            holder.bindTo(currentTitle);
        }

        @Override
        public int getItemCount() {
            // Both branches return the list size; an empty list simply gives zero rows.
            if (nomineeGuardianRelateList.size() == 0) {
                return 0;
            } else return nomineeGuardianRelateList.size();
        }

        class NomineeGuardianViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final ImageView imageView;
            private final TextView textView;
            /**
             * The value bound to this row, kept so onClick can store it without reading the
             * TextView back.
             */
            String nomineeGuardRelation;

            public NomineeGuardianViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.vI_adf_dot);
                textView = itemView.findViewById(R.id.vt_adf_items);
                itemView.setOnClickListener(this);
            }

            void bindTo(String nomineeGuardRelation) {
                this.nomineeGuardRelation = nomineeGuardRelation;
                textView.setText(nomineeGuardRelation);

                // The mark compares case-insensitively, so a server value that differs only in
                // case from a list entry still shows as selected.
                if (textView.getText().toString().equalsIgnoreCase(tempSelectedNomineeGuardianRelation)) {
                    imageView.setImageResource(R.drawable.ic_select);
                } else {
                    imageView.setImageResource(R.drawable.ic_deselect);
                }
            }

            @Override
            public void onClick(View v) {
                // The tapped row is marked at once, then notifyDataSetChanged rebinds every row
                // against the new temp value, which clears the mark on the previous pick. Nothing
                // is committed until OK.
                imageView.setImageResource(R.drawable.ic_select);
                tempSelectedNomineeGuardianRelation = nomineeGuardRelation;
                Log.d(NOMINEE_DETAILS, "tempSelectedNomineeGuardianRelation - " + tempSelectedNomineeGuardianRelation);

                notifyDataSetChanged();
            }
        }
    }

    /**
     * Same single-choice list for the nominee relationship popup, backed by nomineeRelateList and
     * tempSelectedNomineeRelation.
     */
    public class NomineeRelationRecyclerAdapter extends RecyclerView.Adapter<NomineeRelationRecyclerAdapter.NomineeRelationViewHolder> {
        @Override
        public NomineeRelationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(NomineeDetailsActivity1.this);
            View view = inflater.inflate(R.layout.nominee_recycler_item, parent, false);
            return new NomineeRelationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(NomineeRelationViewHolder holder, int position) {
            String currentTitle = nomineeRelateList.get(position);
            holder.bindTo(currentTitle);
        }

        @Override
        public int getItemCount() {
            if (nomineeRelateList.size() == 0) {
                return 0;
            } else return nomineeRelateList.size();
        }

        class NomineeRelationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final ImageView imageView;
            private final TextView textView;
            String nomineeRelation;

            public NomineeRelationViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.vI_adf_dot);
                textView = itemView.findViewById(R.id.vt_adf_items);
                itemView.setOnClickListener(this);
            }

            void bindTo(String nomineeRelation) {
                this.nomineeRelation = nomineeRelation;
                textView.setText(nomineeRelation);

                // A row shows as marked when its text equals tempSelectedNomineeRelation ignoring
                // case, so the committed value is marked when the popup opens.
                if (textView.getText().toString().equalsIgnoreCase(tempSelectedNomineeRelation)) {
                    imageView.setImageResource(R.drawable.ic_select);
                } else {
                    imageView.setImageResource(R.drawable.ic_deselect);
                }
            }

            @Override
            public void onClick(View v) {
                // Records the tapped relationship as the temp value only; popupNomineeRelation's
                // OK button moves it into selectedNomineeRelation and the spinner.
                imageView.setImageResource(R.drawable.ic_select);
                tempSelectedNomineeRelation = nomineeRelation;
                Log.d(NOMINEE_DETAILS, "tempSelectedNomineeRelation - " + tempSelectedNomineeRelation);

                notifyDataSetChanged();
            }
        }
    }

    /**
     * Same single-choice list for the gender popup, backed by genderList and tempSelectedGender;
     * like the others, it lists the appended placeholder too.
     */
    public class GenderRecyclerAdapter extends RecyclerView.Adapter<GenderRecyclerAdapter.GenderViewHolder> {
        @Override
        public GenderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(NomineeDetailsActivity1.this);
            View view = inflater.inflate(R.layout.nominee_recycler_item, parent, false);
            return new GenderViewHolder(view);
        }

        @Override
        public void onBindViewHolder(GenderViewHolder holder, int position) {
            String currentTitle = genderList.get(position);
            holder.bindTo(currentTitle);
        }

        @Override
        public int getItemCount() {
            if (genderList.size() == 0) {
                return 0;
            } else return genderList.size();
        }

        class GenderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final ImageView imageView;
            private final TextView textView;
            String gender;

            public GenderViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.vI_adf_dot);
                textView = itemView.findViewById(R.id.vt_adf_items);
                itemView.setOnClickListener(this);
            }

            void bindTo(String gender) {
                this.gender = gender;
                textView.setText(gender);

                // Initially tempSelectedGender is the placeholder string set by the spinner
                // listener, so the placeholder row starts marked until a real gender is tapped.
                if (textView.getText().toString().equalsIgnoreCase(tempSelectedGender)) {
                    imageView.setImageResource(R.drawable.ic_select);
                } else {
                    imageView.setImageResource(R.drawable.ic_deselect);
                }
            }

            @Override
            public void onClick(View v) {
                // Marks this row right away, stores its gender as the uncommitted pick, and
                // rebinds all rows so only this one keeps the mark.
                imageView.setImageResource(R.drawable.ic_select);
                tempSelectedGender = gender;
                Log.d(NOMINEE_DETAILS, "tempSelectedGender - " + tempSelectedGender);

                notifyDataSetChanged();
            }
        }
    }
}
