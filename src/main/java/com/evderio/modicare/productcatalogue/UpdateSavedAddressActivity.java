/*
 * An Android screen for editing one saved address. It fills the form from a SavedAddressPojo
 * passed in the intent, and whenever the pin code field holds six characters it asks the server
 * for that pin's state and city, storing their names and ids in fields. Pressing Update runs
 * several validation passes in turn. It then obtains a token through GenerateToken and sends an
 * UpdateAddressPostBody through UpdateSavedAddress. The state and city ids are written only by the
 * pin lookup and cleared by setDefaults, and the Update button refuses to proceed while either is
 * empty.
 */
package com.evderio.modicare.productcatalogue;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.android.material.textfield.TextInputEditText;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.productcatalogue.Bean.NewAddress;
import com.evderio.modicare.productcatalogue.Bean.NewAddressPinCodeMSClist;
import com.evderio.modicare.productcatalogue.Bean.NewAddressPincodeMscResult;
import com.evderio.modicare.productcatalogue.Bean.PlaceDetailsMScByPinNew;
import com.evderio.modicare.productcatalogue.Bean.PlaceDetailsStateCityNew;
import com.evderio.modicare.productcatalogue.Bean.savedaddresses.SavedAddressPojo;
import com.evderio.modicare.productcatalogue.Bean.savedaddresses.UpdateAddressPostBody;
import com.evderio.modicare.productcatalogue.apicalls.savedaddresses.UpdateSavedAddress;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.GenerateToken;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One activity instance handles one record, whose Sno comes from the intent extra. All lookup
 * results live in instance fields, so the most recent pin lookup decides which ids get sent.
 */
public class UpdateSavedAddressActivity extends AppCompatActivity {

    /**
     * Serves as the log tag and is also passed as a tag to GenerateToken and UpdateSavedAddress.
     */
    private static final String UPDATE_ADDRESS = "UPDATE_ADDRESS";
    private LinearLayout llUpdateAddress;
    private LinearLayout llAddressDetails;
    private LinearLayout llContactDetails;
    private ImageView imgClose;
    private TextInputEditText etHouseNo;
    private TextInputEditText etStreet;
    private TextInputEditText etAddress;
    private TextInputEditText etLandmark;
    private TextInputEditText etPinCode;
    private TextView tvState;
    private TextView tvCity;
    private TextInputEditText etName;
    private TextInputEditText etEmail;
    private TextInputEditText etMobileNo;
    private TextInputEditText etAlternateMobileNo;
    private Button btnUpdate;

    AwesomeValidation mAwesomeValidation;
    /**
     * Holds the location list from the last lookup that returned a non-empty one; it is cleared
     * when the server has no pin info.
     */
    private List<PlaceDetailsMScByPinNew> placeDetailsMScByPinNews = new ArrayList<>();
    /**
     * These four hold the state and city names and ids from the last successful pin lookup. Empty
     * means no lookup has succeeded since the last reset.
     */
    private String mState = "";
    private String mCity = "";
    private String mstateid = "";
    private String mcityid = "";
    /**
     * Only addtodb uses this; it resets it to "0" before building its record.
     */
    private String mdistrictid = "0";
    private PlaceDetailsStateCityNew placeDetailsStateCityNews;
    private ProgressDialog pDialog;
    /**
     * Set by every lookup response; its final value follows the location list, not the pin info.
     */
    private boolean Valid = false;
    AwesomeValidation mAwesomeValidation1;
    String mPhonenumber;

    Helper_UI helper_ui;
    /**
     * Starts as an empty object and is replaced by the deserialized intent extra in onCreate.
     */
    private SavedAddressPojo savedAddressPojo = new SavedAddressPojo();
    /**
     * Only addtodb fills these, copying them from the form just before it builds a NewAddress.
     */
    String nAaddrs, nAstate, nAdistrict, nAcity, nAmsc, nAmobnum, nApincode, nAemailid;
    String alternateMobileno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_saved_address);
        llUpdateAddress = (LinearLayout) findViewById(R.id.llUpdateAddress);
        llAddressDetails = (LinearLayout) findViewById(R.id.llAddressDetails);
        llContactDetails = (LinearLayout) findViewById(R.id.llContactDetails);
        imgClose = (ImageView) findViewById(R.id.imgClose);
        etHouseNo = (TextInputEditText) findViewById(R.id.etHouseNo);
        etStreet = (TextInputEditText) findViewById(R.id.etStreet);
        etAddress = (TextInputEditText) findViewById(R.id.etAddress);
        etLandmark = (TextInputEditText) findViewById(R.id.etLandmark);
        etPinCode = (TextInputEditText) findViewById(R.id.etPinCode);
        tvState = (TextView) findViewById(R.id.tvState);
        tvCity = (TextView) findViewById(R.id.tvCity);
        etName = (TextInputEditText) findViewById(R.id.etName);
        etEmail = (TextInputEditText) findViewById(R.id.etEmail);
        etMobileNo = (TextInputEditText) findViewById(R.id.etMobileNo);
        etAlternateMobileNo = (TextInputEditText) findViewById(R.id.etAlternateMobileNo);
        btnUpdate = (Button) findViewById(R.id.btnUpdate);

        // Tapping the blank background of any of the three sections dismisses the soft keyboard.
        llUpdateAddress.setOnClickListener(v -> Utils.hideSoftKeyboard(UpdateSavedAddressActivity.this));
        llAddressDetails.setOnClickListener(v -> Utils.hideSoftKeyboard(UpdateSavedAddressActivity.this));
        llContactDetails.setOnClickListener(v -> Utils.hideSoftKeyboard(UpdateSavedAddressActivity.this));
        // Calls the superclass back handling directly, so closing behaves the same as the system
        // back key.
        imgClose.setOnClickListener(v -> UpdateSavedAddressActivity.super.onBackPressed());
        // The checks run in a fixed order and the first failure stops the click. isValidateForm
        // marks every bad field at once, then the coloration validator runs, then exact phone and
        // pin lengths are checked, then the lookup ids, and finally the email check only when an
        // email was typed.
        btnUpdate.setOnClickListener(v -> {
            if (!isValidateForm()) {
                return;
            }
            if (!mAwesomeValidation.validate()) {
                return;
            }
            // isValidateForm accepts any mobile of ten or more characters, so this check is what
            // enforces exactly ten.
            if (!isValidPhoneNumber(etMobileNo.getText().toString().trim())) {
                etMobileNo.setError("Please Enter valid Mobile Number");
                return;
            }

            if (etPinCode.getEditableText().toString().length() != 6) {
                etPinCode.setError("Please enter valid pin number");
                return;
            }
            // The ids are non-empty only after a successful lookup for the current pin. A
            // six-digit pin the server rejected, or a lookup that failed on the network, leaves
            // them empty and blocks the update here.
            if (TextUtils.isEmpty(mstateid) || TextUtils.isEmpty(mcityid)) {
                etPinCode.setError("Please enter valid pin number");
                return;
            }
            // An empty email skips the email validator, because Patterns.EMAIL_ADDRESS does not
            // match an empty string and would otherwise block an optional field.
            String emailID = etEmail.getText().toString().trim();
            if (emailID.isEmpty() || emailID.equals("")) {
                generateTokenInAsync();
            } else if (emailID != null || !emailID.equalsIgnoreCase("")) {
                if (!mAwesomeValidation1.validate()) {
                    return;
                }
                generateTokenInAsync();
            }
        });

        etPinCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only an exact trimmed length of six starts a lookup. Typing the fifth digit does
                // nothing, and so does a seventh character; the Update button catches the length
                // separately.
                if (etPinCode.getText().toString().trim().length() == 6) {

                    // When the Utils check rejects the six characters, the field is cleared and
                    // the ids reset instead of calling the server.
                    if (Utils.checkIsValidMca(etPinCode.getText().toString().trim())) {
                        etPinCode.setError(null);
                        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                        // With no connection only a snackbar is shown, and the ids keep whatever
                        // an earlier lookup left.
                        if (cd.isConnectingToInternet()) {

                            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);


                            // A new blocking dialog is created for each lookup and shown only
                            // while the activity is alive. Because it is not cancelable, the user
                            // waits for the response.
                            pDialog = new ProgressDialog(UpdateSavedAddressActivity.this);
                            pDialog.setMessage("Please wait...");
                            if (!UpdateSavedAddressActivity.this.isFinishing()) {
                                pDialog.show();
                            }
                            pDialog.setCancelable(false);
                            pDialog.setCanceledOnTouchOutside(false);

                            // The pin is appended to the endpoint path, for example
                            // "api/shopping/all/location/400001".
                            Call<NewAddressPinCodeMSClist> call = apiService.getMSCListandLocation("api/shopping/all/location/" + etPinCode.getEditableText().toString().trim());

                            call.enqueue(new Callback<NewAddressPinCodeMSClist>() {
                                @Override
                                public void onResponse(Call<NewAddressPinCodeMSClist> call, Response<NewAddressPinCodeMSClist> response) {

                                    // The dialog is dismissed first, before the body is inspected,
                                    // so it closes even when the body is null.
                                    if (!UpdateSavedAddressActivity.this.isFinishing()) {
                                        if (pDialog != null) {
                                            pDialog.dismiss();
                                        }
                                    }
                                    NewAddressPinCodeMSClist newAddressPinCodeMSClist = response.body();
                                    if (newAddressPinCodeMSClist != null) {
                                        NewAddressPincodeMscResult newAddressPincodeMscResult = newAddressPinCodeMSClist.getResult();
                                        if (newAddressPincodeMscResult != null) {
                                            // A present pin info block is the success case: its
                                            // names go to the two text views and its ids go to the
                                            // fields that the Update button and the post body rely
                                            // on.
                                            PlaceDetailsStateCityNew stateCityNews = newAddressPincodeMscResult.getPincodeInfo();
                                            if (stateCityNews != null) {
                                                placeDetailsStateCityNews = stateCityNews;
                                                Valid = true;
                                                if (placeDetailsStateCityNews == null) {
                                                    SnackBar.makeText(UpdateSavedAddressActivity.this, "No District Under the State", 0).show();
                                                } else {
                                                    mState = placeDetailsStateCityNews.getStateName();
                                                    mstateid = placeDetailsStateCityNews.getStateId();

                                                    Log.d(UPDATE_ADDRESS, "mState - " + mState);
                                                    Log.d(UPDATE_ADDRESS, "mstateid - " + mstateid);

                                                    mCity = placeDetailsStateCityNews.getCityName();
                                                    mcityid = placeDetailsStateCityNews.getCityId();

                                                    Log.d(UPDATE_ADDRESS, "mCity - " + mCity);
                                                    Log.d(UPDATE_ADDRESS, "mcityid - " + mcityid);

                                                    tvState.setText(mState);
                                                    tvCity.setText(mCity);
                                                }

                                            } else {
                                                // Clearing the text fires afterTextChanged again
                                                // with an empty field, which is a no-op because the
                                                // length is not six. setDefaults then empties the
                                                // ids so the stale pin cannot be submitted.
                                                etPinCode.setError("Wrong PIN Code");
                                                etPinCode.setText("");
                                                setDefaults();

                                                if (placeDetailsMScByPinNews != null) {
                                                    placeDetailsMScByPinNews.clear();
                                                }

                                                Valid = false;
                                            }
                                            // The location list is checked whether or not pin info
                                            // came back, and it alone decides the final Valid. For
                                            // example, pin info with an empty list leaves the ids
                                            // set but Valid false.
                                            List<PlaceDetailsMScByPinNew> placeDetailsMScByPinNewList = newAddressPincodeMscResult.getLocationInfo();

                                            if (placeDetailsMScByPinNewList != null && placeDetailsMScByPinNewList.size() > 0) {
                                                placeDetailsMScByPinNews = placeDetailsMScByPinNewList;
                                                Valid = true;
                                            } else {
                                                Valid = false;
                                            }
                                        } else {
                                            Valid = false;
                                        }
                                    } else {
                                        Valid = false;
                                    }
                                }

                                @Override
                                public void onFailure(Call<NewAddressPinCodeMSClist> call, Throwable t) {
                                    // The dialog is always assigned before enqueue, so on a live
                                    // activity a failure both dismisses it and resets state and
                                    // city through setDefaults.
                                    if (!UpdateSavedAddressActivity.this.isFinishing()) {
                                        if (pDialog != null) {
                                            pDialog.dismiss();
                                            setDefaults();
                                        }
                                    }
                                }
                            });

                        } else {
                            // Internet connection is not present
                            // Ask user to connect to Internet
                            SnackBar.makeText(UpdateSavedAddressActivity.this, "Please check internet", 0).show();

                        }


                    } else {
                        // Clearing the field re-enters this watcher with empty text, which does
                        // nothing, so there is no loop.
                        etPinCode.setText("");
                        // pincode is not valid
                        etPinCode.setError("Wrong PIN Code");

                        setDefaults();

                    }
                }

            }
        });

        // The extra is required; without it the screen shows a toast and closes at once.
        if (getIntent().hasExtra("savedAddressPojo")) {
            //get the object here & populate the views
            savedAddressPojo = (SavedAddressPojo) getIntent().getSerializableExtra("savedAddressPojo");
            // A construction failure is ignored and helper_ui stays null; only addtodb uses it.
            try {
                helper_ui = new Helper_UI(getApplicationContext());
            } catch (Exception e) {

            }
            // Both validators must exist before the Update button can be pressed. populateViews
            // comes after the watcher is registered, so its pin write triggers the first lookup.
            formValidation();
            formValidationemail();
            populateViews();
        } else {
            Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
            finish();
        }

    }

    /**
     * This puts the "State" and "City" placeholders back and empties the ids, so no update is
     * sent until a new pin lookup fills them.
     */
    private void setDefaults() {
        tvState.setText("State");
        tvCity.setText("City");
        mState = "";
        mstateid = "";
        mCity = "";
        mcityid = "";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Copies each saved value, trimmed, into its field. State and city are not copied from the
     * record; they come from the lookup that the pin write at the end sets off, so a saved
     * six-digit pin refills them and their ids.
     */
    private void populateViews() {

        etHouseNo.setText(savedAddressPojo.getHouseNo().trim());
        etStreet.setText(savedAddressPojo.getStreet().trim());
        etAddress.setText(savedAddressPojo.getAddressValue().trim());
        etLandmark.setText(savedAddressPojo.getLandMark().trim());
        etName.setText(savedAddressPojo.getFullName().trim());
        etEmail.setText(savedAddressPojo.getEMail().trim());
        etMobileNo.setText(savedAddressPojo.getMobile().trim());
        etAlternateMobileNo.setText(savedAddressPojo.getAlternateMobile().trim());
        etPinCode.setText(savedAddressPojo.getPincode().trim());

    }

    /**
     * Token creation is asynchronous and its result arrives in the callback. An empty token
     * silently ends the update, with no message to the user.
     */
    private void generateTokenInAsync() {
        Log.d(UPDATE_ADDRESS, "generateTokenInAsync called");
        new GenerateToken(ModiCareUtils.getMAC_num(), this, UPDATE_ADDRESS)
                .setOnTokenGeneratedCallback(token -> {
                    Log.d(UPDATE_ADDRESS, "token received - " + !TextUtils.isEmpty(token));
                    if (!TextUtils.isEmpty(token)) {
                        setUpdateAddressPostBody(token);
                    }
                });
    }

    /**
     * Every check runs without returning early, so all failing fields show their errors together.
     * The pin and phone checks here are only lower bounds, for example a 12-digit mobile passes
     * here but fails isValidPhoneNumber later.
     */
    private boolean isValidateForm() {
        boolean cancel = false;
        int l = etName.getText().toString().trim().length();
        if (l == 0) {
            etName.setError("Please enter name");
            cancel = true;
        }

        int l1 = etAddress.getText().toString().trim().length();
        if (l1 == 0) {
            etAddress.setError("Please enter address");
            cancel = true;
        }
        int l2 = etPinCode.getText().toString().trim().length();
        if (l2 == 0) {
            etPinCode.setError("Please enter PIN Code");
            cancel = true;
        } else if (l2 < 6) {
            etPinCode.setError("Please enter correct PIN Code");
            cancel = true;
        }
        int l3 = etMobileNo.getText().toString().trim().length();
        if (l3 == 0) {
            etMobileNo.setError("Please enter mobile no.");
            cancel = true;
        } else if (l3 < 10) {
            etMobileNo.setError("Please enter correct mobile no.");
            cancel = true;
        }
        int l4 = etAlternateMobileNo.getText().toString().trim().length();
        if (l4 == 0) {
            etAlternateMobileNo.setError("Please enter alternate mobile no.");
            cancel = true;
        } else if (l4 < 10) {
            etAlternateMobileNo.setError("Please enter correct alternate mobile no.");
            cancel = true;
        }

        // Both numbers must be present before comparing them. For example, "9876543210" in both
        // fields sets an error on the alternate number.
        if (!TextUtils.isEmpty(etMobileNo.getText().toString().trim()) && !TextUtils.isEmpty(etAlternateMobileNo.getText().toString().trim())) {
            if (etAlternateMobileNo.getText().toString().trim().equalsIgnoreCase(etMobileNo.getText().toString().trim())) {
                etAlternateMobileNo.setError("Mobile no. and alternate no. can't be same");
                cancel = true;
            }
        }

        // The email is optional here and is format-checked only when something was typed.
        if (!TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            if (!validEmail(etEmail.getText().toString().trim())) {
                etEmail.setError("Invalid Email");
                cancel = true;
            }
        }

        return !cancel;
    }

    /**
     * The length gate runs first, so only exactly ten characters reach the PHONE pattern. That
     * pattern allows separators, so "98765 4321" (ten characters) passes, while "+919876543210"
     * fails on length.
     */
    public static boolean isValidPhoneNumber(CharSequence target) {
        if (target.length() != 10) {
            return false;
        } else {
            return android.util.Patterns.PHONE.matcher(target).matches();
        }
    }

    private boolean validEmail(String email) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The validator tints invalid views yellow. The non-empty pattern needs at least one non-space
     * character. The mobile pattern allows an optional "+digits" prefix followed by digits,
     * spaces, parentheses and hyphens, so an empty value also matches it.
     */
    private void formValidation() {
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(Color.YELLOW);
        mAwesomeValidation.addValidation(this, R.id.vE_anadd_address, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.non_Empty);
        mAwesomeValidation.addValidation(this, R.id.vE_anadd_state, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.non_Empty);
        mAwesomeValidation.addValidation(this, R.id.vE_anadd_cityadd, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.non_Empty);
        mAwesomeValidation.addValidation(this, R.id.vE_anadd_pincode, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.non_Empty);
        mAwesomeValidation.addValidation(this, R.id.vE_anadd_mobno, "(^\\+\\d+)?[0-9\\s()-]*", R.string.mob_valid);
        mAwesomeValidation.addValidation(this, R.id.vE_anadd_mscnum, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.non_Empty);
        mAwesomeValidation.addValidation(this, R.id.etName, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.non_Empty);

    }

    /**
     * Kept in its own validator so the click handler can skip it when the email field is empty.
     */
    private void formValidationemail() {
        mAwesomeValidation1 = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation1.setColor(Color.YELLOW);
        mAwesomeValidation1.addValidation(this, R.id.vE_anadd_EmailId, android.util.Patterns.EMAIL_ADDRESS, R.string.email_valid);
    }

    /**
     * Builds a single NewAddress from the form and inserts it through helper_ui. District, MSC and
     * phone are blank and the district id is "0". State and city names come from the text views,
     * so after setDefaults they would be the "State" and "City" placeholders.
     */
    private void addtodb() {

        nAaddrs = etAddress.getText().toString();
        nAstate = tvState.getText().toString();
        nAdistrict = "";
        nAcity = tvCity.getText().toString();
        nAmsc = "";
        mPhonenumber = "";
        nApincode = etPinCode.getText().toString();
        nAmobnum = etMobileNo.getText().toString();
        nAemailid = etEmail.getText().toString();
        mdistrictid = "0";

        final ArrayList<NewAddress> newarraylist = new ArrayList<NewAddress>();
        NewAddress dataNew = new NewAddress();

        dataNew.setnAddress(nAaddrs);
        dataNew.setnState(nAstate);
        dataNew.setnStateId(mstateid);
        dataNew.setnDistrict(nAdistrict);
        dataNew.setnDistrictId(mdistrictid);
        dataNew.setnCity(nAcity);
        dataNew.setnCityId(mcityid);
        dataNew.setnMsc(nAmsc);
        dataNew.setnPhonenum(mPhonenumber);
        dataNew.setnMscId("");
        dataNew.setnPinCode(nApincode);
        dataNew.setnMobilenum(nAmobnum);
        dataNew.setAlternateMobileNo(etAlternateMobileNo.getText().toString());
        dataNew.setHouseNo(etHouseNo.getText().toString());
        dataNew.setLandmark(etLandmark.getText().toString());
        dataNew.setStreet(etStreet.getText().toString());
        dataNew.setnEmailId(nAemailid);
        newarraylist.add(dataNew);

        alternateMobileno = etAlternateMobileNo.getText().toString();

        // Any exception from opening, inserting or closing is swallowed. If the insert throws,
        // close is skipped and nothing is reported.
        try {
            helper_ui.openDataBase();
            helper_ui.insertNewAddressDetails(newarraylist);
            helper_ui.close();
            Log.d(UPDATE_ADDRESS, "add to db in new_address done");
        } catch (Exception e) {

        }
    }

    /**
     * The state and city ids are whatever the last pin lookup left; the update button does not
     * get here while either is empty. The country id is always "1", and Sno
     * identifies which saved record is updated.
     */
    private void setUpdateAddressPostBody(String token) {
        UpdateAddressPostBody postBody = new UpdateAddressPostBody();
        postBody.setSno(savedAddressPojo.getSNo());
        postBody.setAddress(etAddress.getText().toString().trim());
        postBody.setMobile(etMobileNo.getText().toString().trim());
        postBody.setEmail(etEmail.getText().toString().trim());
        postBody.setCityId(mcityid);
        postBody.setStateId(mstateid);
        postBody.setCountryId("1");
        postBody.setPincode(etPinCode.getText().toString().trim());
        postBody.setHouseno(etHouseNo.getText().toString().trim());
        postBody.setStreet(etStreet.getText().toString().trim());
        postBody.setLandMark(etLandmark.getText().toString().trim());
        postBody.setAlternateMobile(etAlternateMobileNo.getText().toString().trim());
        postBody.setName(etName.getText().toString().trim());

        Log.d(UPDATE_ADDRESS, "UpdateAddressPostBody postBody - ");
        Log.d(UPDATE_ADDRESS, "getSno - " + postBody.getSno());
        Log.d(UPDATE_ADDRESS, "getAddress - " + postBody.getAddress());
        Log.d(UPDATE_ADDRESS, "getMobile - " + postBody.getMobile());
        Log.d(UPDATE_ADDRESS, "getEmail - " + postBody.getEmail());
        Log.d(UPDATE_ADDRESS, "getCityId - " + postBody.getCityId());
        Log.d(UPDATE_ADDRESS, "getStateId - " + postBody.getStateId());
        Log.d(UPDATE_ADDRESS, "getCountryId - " + postBody.getCountryId());
        Log.d(UPDATE_ADDRESS, "getPincode - " + postBody.getPincode());
        Log.d(UPDATE_ADDRESS, "getHouseno - " + postBody.getHouseno());
        Log.d(UPDATE_ADDRESS, "getStreet - " + postBody.getStreet());
        Log.d(UPDATE_ADDRESS, "getLandMark - " + postBody.getLandMark());
        Log.d(UPDATE_ADDRESS, "getAlternateMobile - " + postBody.getAlternateMobile());
        Log.d(UPDATE_ADDRESS, "getName - " + postBody.getName());


        // The body goes out with the token that the GenerateToken callback supplied.
        updateSavedAddress(token, postBody);

    }

    /**
     * On success the static NewAddressActivity.listUpdated flag is raised and this screen
     * finishes. Failure does nothing here, so the form stays open with its input intact for
     * another try.
     */
    private void updateSavedAddress(String token, UpdateAddressPostBody postBody) {
        new UpdateSavedAddress(this, UPDATE_ADDRESS, token, postBody)
                .setApiResultCallback(new UpdateSavedAddress.ApiResultCallback() {
                    @Override
                    public void onSuccess() {
                        NewAddressActivity.listUpdated = true;
                        UpdateSavedAddressActivity.this.finish();
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }
}
