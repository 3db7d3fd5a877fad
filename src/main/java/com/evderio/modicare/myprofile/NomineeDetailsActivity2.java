/*
 * Collects a nominee's address and contact details, confirms the change with an OTP, then posts
 * the whole nominee record to the server. onCreate binds the views, may prefill them from intent
 * extras, and attaches text watchers; the save button validates the fields and calls sendOTP.
 * sendOTP asks the server for an OTP for the member's mobile number taken from the intent, and on
 * success showAlertDialogVerifyOtp opens a dialog whose verify button checks the typed code and
 * calls updateNominee. The watchers copy typed values into the "loginPrefs" preferences, and a
 * six-digit pin code triggers checkPinCode to fill state and city. Both network steps first
 * resolve the MCA number from ModiCareUtils or the preferences.
 */
package com.evderio.modicare.myprofile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.myprofile.bean.nominee.NomineeOtpPojo;
import com.evderio.modicare.myprofile.bean.nominee.NomineeOtpPostBody;
import com.evderio.modicare.myprofile.bean.nominee.NomineeOtpResult;
import com.evderio.modicare.myprofile.bean.nominee.NomineeUpdatePojo;
import com.evderio.modicare.myprofile.bean.nominee.NomineeUpdatePostBody;
import com.evderio.modicare.myprofile.bean.nominee.NomineeUpdateResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.PinCodePojo;
import com.evderio.modicare.retrofit.PinCodeResult;
import com.evderio.modicare.sponsoring.CustomCallback;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for the nominee's address and contact step; the suppression silences the IDE's nullness
 * warnings on the many getText() and getStringExtra() calls that are dereferenced directly.
 */
@SuppressWarnings("ConstantConditions")
public class NomineeDetailsActivity2 extends AppCompatActivity {

    /**
     * Layout wrappers for the input fields; errors are set on the edit texts themselves, not on
     * these layouts.
     */
    TextInputLayout il_address_1, il_address_2, il_landmark, il_post_office, il_district, il_pin_code,
            il_email, il_mobile;
    TextInputEditText et_address_1, et_address_2, et_landmark, et_post_office, et_district,
            et_pin_code, et_email, et_mobile;
    /**
     * State and city are plain TextViews filled by the pin code lookup or from extras, not typed
     * by the user.
     */
    TextView et_state, et_city;
    TextView tv_save_changes;
    ImageView imgClose;
    ProgressDialog progressDialog;
    /**
     * Created once in onCreate and consulted before sendOTP and updateNominee fire their requests.
     */
    ConnectionDetector connectionDetector;
    /**
     * Shared Retrofit service for the OTP and update calls; the lookup helpers build their own
     * instance per call instead.
     */
    ApiInterface apiInterfaceLive;
    /**
     * The "loginPrefs" store: read for "mcano" and "username", and written by the text watchers
     * and by a successful update.
     */
    SharedPreferences broadcastshare;
    SharedPreferences.Editor broadPrefsEditor;
    /**
     * Holds the OTP dialog currently shown, so the close icon, the verify button and the resend
     * button can dismiss that same instance.
     */
    Dialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nominee_details_2);
        imgClose = findViewById(R.id.imgClose);
        il_address_1 = findViewById(R.id.il_address_1);
        et_address_1 = findViewById(R.id.et_address_1);
        il_address_2 = findViewById(R.id.il_address_2);
        et_address_2 = findViewById(R.id.et_address_2);
        il_landmark = findViewById(R.id.il_landmark);
        et_landmark = findViewById(R.id.et_landmark);
        il_post_office = findViewById(R.id.il_post_office);
        et_post_office = findViewById(R.id.et_post_office);
        il_district = findViewById(R.id.il_district);
        et_district = findViewById(R.id.et_district);
        il_pin_code = findViewById(R.id.il_pin_code);
        et_pin_code = findViewById(R.id.et_pin_code);
        et_state = findViewById(R.id.et_state);
        et_city = findViewById(R.id.et_city);
        il_email = findViewById(R.id.il_email);
        et_email = findViewById(R.id.et_email);
        il_mobile = findViewById(R.id.il_mobile);
        et_mobile = findViewById(R.id.et_mobile);
        tv_save_changes = findViewById(R.id.tv_save_changes);

        // Every watcher writes through this single editor, so all of them share one pending edit
        // set that each apply() flushes.
        broadcastshare = getSharedPreferences("loginPrefs", Activity.MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();

        connectionDetector = new ConnectionDetector(getApplicationContext());
        apiInterfaceLive = ApiClient.getClient().create(ApiInterface.class);

        imgClose.setOnClickListener(v -> finish());

        // Must run before any path that calls progressDialog.show(), since the dialog is only
        // created here.
        initializeProgressDialog();

        // Prefill only when "NomStatus" is exactly "1"; any other value or a missing extra leaves
        // the form empty. This runs before the watchers below are attached, so the prefilled text
        // is neither saved to preferences nor triggers a pin code lookup, and state and city come
        // straight from the extras.
        if (getIntent().hasExtra("NomStatus")) {
            if (getIntent().getStringExtra("NomStatus").equals("1")) {
                populateViews();
            }
        }

        et_address_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke stores the trimmed text under "adrs1" and clears any "Required"
                // error left by the save button.
                broadPrefsEditor.putString("adrs1", et_address_1.getText().toString().trim());
                broadPrefsEditor.apply();
                et_address_1.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_address_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                broadPrefsEditor.putString("adrs2", et_address_2.getText().toString().trim());
                broadPrefsEditor.apply();
                et_address_2.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_pin_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The pin code is saved on each change, then a lookup runs only once the text
                // reaches six characters.
                broadPrefsEditor.putString("pinCode", et_pin_code.getText().toString().trim());
                broadPrefsEditor.apply();
                et_pin_code.setError(null);
                int tempLength = et_pin_code.getText().toString().length();
                String pincode = et_pin_code.getText().toString().trim();
                // Length is taken from the untrimmed text while the trimmed value is what gets
                // checked and sent. With six characters the value must pass Utils.checkIsValidMca
                // and the device must be online before checkPinCode runs; failing the check clears
                // the pin, state and city.
                if (tempLength == 6) {
                    if (Utils.checkIsValidMca(pincode)) {
                        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                            et_pin_code.setError(null);
                            checkPinCode(pincode);
                        } else
                            SnackBar.makeText(NomineeDetailsActivity2.this, "Please check internet", 0).show();
                    } else {
                        et_pin_code.setError("Wrong PIN Code");
                        // Clearing the field re-enters this watcher with length zero, which takes
                        // the else branch below.
                        et_pin_code.setText("");
                        et_state.setText("");
                        et_city.setText("");
                    }
                } else {
                    // Any length other than six blanks state and city, so an edited pin never
                    // keeps a city from an earlier lookup.
                    et_state.setText("");
                    et_city.setText("");
                    et_pin_code.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Email and mobile are saved as typed; format checks happen only when save is
                // tapped.
                broadPrefsEditor.putString("email", et_email.getText().toString().trim());
                broadPrefsEditor.apply();
                et_email.setError(null);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                broadPrefsEditor.putString("mobileNo", et_mobile.getText().toString().trim());
                broadPrefsEditor.apply();
                et_mobile.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Validates in a fixed order and stops at the first failure, marking only that field. For
        // example a five-digit pin "40001" passes the empty check but fails the length check with
        // "Enter valid Pin Code". Landmark, post office, district, state and city are not checked
        // here.
        tv_save_changes.setOnClickListener(v -> {
            String addr1 = et_address_1.getText().toString().trim();
            String addr2 = et_address_2.getText().toString().trim();
            String pinCode = et_pin_code.getText().toString().trim();
            String email = et_email.getText().toString().trim();
            String mobNo = et_mobile.getText().toString().trim();

            if (TextUtils.isEmpty(addr1)) {
                et_address_1.setError("Required");
                return;
            }

            if (TextUtils.isEmpty(addr2)) {
                et_address_2.setError("Required");
                return;
            }
            if (TextUtils.isEmpty(pinCode)) {
                et_pin_code.setError("Required");
                return;
            } else if (pinCode.length() < 6) {
                et_pin_code.setError("Enter valid Pin Code");
                return;
            }

            if (TextUtils.isEmpty(email)) {
                et_email.setError("Required");
                return;
            } else if (!isValidID(email)) {
                et_email.setError("Enter valid email");
                return;
            }

            // Only a minimum length is enforced: "98765" fails with fewer than 10 characters,
            // while any longer text passes.
            if (TextUtils.isEmpty(mobNo)) {
                et_mobile.setError("Required");
                return;
            } else if (mobNo.length() < 10) {
                et_mobile.setError("Enter valid mobile number");
                return;
            }

            //Validation completed
            sendOTP();
        });
    }

    /**
     * Non-cancelable so the user cannot dismiss it by back press or an outside touch while a
     * request is running.
     */
    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Copies the intent extras into every field, including the read-only state and city; a missing
     * extra gives null, which shows as empty text.
     */
    private void populateViews() {
        et_address_1.setText(getIntent().getStringExtra("adrs1"));
        et_address_2.setText(getIntent().getStringExtra("adrs2"));
        et_landmark.setText(getIntent().getStringExtra("landMark"));
        et_post_office.setText(getIntent().getStringExtra("postOffice"));
        et_district.setText(getIntent().getStringExtra("districtName"));
        et_pin_code.setText(getIntent().getStringExtra("pinCode"));
        et_city.setText(getIntent().getStringExtra("city"));
        et_state.setText(getIntent().getStringExtra("state"));
        et_email.setText(getIntent().getStringExtra("email"));
        et_mobile.setText(getIntent().getStringExtra("mobileNo"));
    }

    /**
     * Looks up state and city for a six-digit pin code. The worker thread only enqueues the call,
     * and every view change is wrapped in runOnUiThread so it runs on the UI thread whichever
     * thread delivers the callback.
     */
    private void checkPinCode(String pinCOde) {
        new Thread(() -> {
            runOnUiThread(() -> progressDialog.show());
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<PinCodeResult> call = apiInterface.getStateAndCity(pinCOde);
            call.enqueue(new Callback<PinCodeResult>() {
                @Override
                public void onResponse(@NonNull Call<PinCodeResult> call, @NonNull Response<PinCodeResult> response) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        hideSoftKeyboard();
                        PinCodeResult pinCodeResult = response.body();
                        // A null body, a null result list and an empty result list are all handled
                        // the same way: state, city and pin are cleared, then the pin is marked
                        // wrong. Only the first entry of a non-empty list is used.
                        if (pinCodeResult != null) {
                            if (pinCodeResult.getResult() != null) {
                                if (pinCodeResult.getResult().size() > 0) {
                                    PinCodePojo pinCodePojo = pinCodeResult.getResult().get(0);
                                    et_state.setText(pinCodePojo.getStateName());
                                    et_city.setText(pinCodePojo.getCityName());
                                } else {
                                    et_state.setText("");
                                    et_city.setText("");
                                    // The pin is cleared before the error is set, because clearing
                                    // re-runs the watcher, which resets the error; in this order
                                    // the "Wrong Pin Code" message stays visible.
                                    et_pin_code.setText("");
                                    et_pin_code.setError("Wrong Pin Code");
                                    SnackBar.makeText(NomineeDetailsActivity2.this, "Something went wrong", 0).show();
                                }
                            } else {
                                et_state.setText("");
                                et_city.setText("");
                                et_pin_code.setText("");
                                et_pin_code.setError("Wrong Pin Code");
                                SnackBar.makeText(NomineeDetailsActivity2.this, "Something went wrong", 0).show();
                            }
                        } else {
                            et_state.setText("");
                            et_city.setText("");
                            et_pin_code.setText("");
                            et_pin_code.setError("Wrong Pin Code");
                            SnackBar.makeText(NomineeDetailsActivity2.this, "Something went wrong", 0).show();
                        }
                    });
                }

                @Override
                public void onFailure(Call<PinCodeResult> call, Throwable t) {
                    runOnUiThread(() -> {
                        hideSoftKeyboard();
                        progressDialog.dismiss();
                        SnackBar.makeText(NomineeDetailsActivity2.this, "Something went wrong " + t.getLocalizedMessage(), 0).show();
                        et_state.setText("");
                        et_city.setText("");
                        et_pin_code.setText("");
                    });
                }
            });
        }).start();
    }

    /**
     * Asks the server whether an email is already registered and reports through the callback on
     * the UI thread. String.valueOf on the Gson element passes its JSON text, so a string result
     * arrives with its quotes and an absent "result" key arrives as the text "null".
     */
    private void checkEmailIdExist(String email, final CustomCallback callback) {
        new Thread(() -> {
            runOnUiThread(() -> progressDialog.show());
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<JsonObject> call = apiInterface.getCheckEmailExist(email);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        JsonObject jsonObject = response.body();
                        if (jsonObject != null) {
                            callback.onSuccess(String.valueOf(jsonObject.get("result")));
                        } else {
                            // A null body, such as an HTTP error with no parsed content, is
                            // reported as a failure rather than as a result.
                            callback.onFailure("Something went wrong");
                        }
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
        }).start();
    }

    /**
     * Same pattern as checkEmailIdExist for a mobile number, with the soft keyboard also hidden
     * before the callback runs.
     */
    private void checkMobileNumberExist(String mobNum, final CustomCallback callback) {
        new Thread(() -> {
            runOnUiThread(() -> progressDialog.show());
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<JsonObject> call = apiInterface.getCheckMobileExist(mobNum);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    runOnUiThread(() -> {
                        hideSoftKeyboard();
                        progressDialog.dismiss();
                        JsonObject parseObject = response.body();
                        if (parseObject != null) {
                            callback.onSuccess(String.valueOf(parseObject.get("result")));
                        } else {
                            callback.onFailure("Something went wrong");
                        }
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
        }).start();
    }

    /**
     * Works only when some view holds focus, since its window token is needed; with nothing
     * focused it does nothing.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Requests an OTP for the member. The MCA number comes from ModiCareUtils if set, else from
     * the "mcano" preference, which is then copied into ModiCareUtils; if neither has a value the
     * user is told to log in again and nothing is sent.
     */
    public void sendOTP() {
        Log.d("NOMINEE_DETAILS", "sendOTP called");
        String loggedInMcaNo = broadcastshare.getString("mcano", "");
        String loggedInMcaTitle = broadcastshare.getString("username", "");

        if (ModiCareUtils.getMAC_num() != null && !TextUtils.isEmpty(ModiCareUtils.getMAC_num())) {
            loggedInMcaNo = ModiCareUtils.getMAC_num();
            Log.d("NOMINEE_DETAILS", "ModiCareUtils.getMAC_num - " + ModiCareUtils.getMAC_num());
        } else if (!TextUtils.isEmpty(loggedInMcaNo)) {
            ModiCareUtils.setMAC_num(loggedInMcaNo);
            Log.d("NOMINEE_DETAILS", "MCA_NUM from loginPrefs - " + ModiCareUtils.getMAC_num());
        } else {
            Log.d("NOMINEE_DETAILS", "ModiCareUtils.getMAC_num null");
            Toast.makeText(NomineeDetailsActivity2.this, "Some issue occurred! Close app and Log In again!", Toast.LENGTH_LONG).show();
            return;
        }

        // The name is resolved the same way, but a missing name only logs and does not stop the
        // request.
        if (ModiCareUtils.getMAC_Name() != null && !TextUtils.isEmpty(ModiCareUtils.getMAC_Name())) {
            Log.d("NOMINEE_DETAILS", "ModiCareUtils.getMAC_Name - " + ModiCareUtils.getMAC_Name());
        } else if (!TextUtils.isEmpty(loggedInMcaTitle)) {
            ModiCareUtils.setMAC_Name(loggedInMcaTitle);
            Log.d("NOMINEE_DETAILS", "MCA_NAME from loginPrefs - " + ModiCareUtils.getMAC_Name());
        } else {
            Log.d("NOMINEE_DETAILS", "ModiCareUtils.getMAC_Name null");
        }

        NomineeOtpPostBody body = new NomineeOtpPostBody();
        body.setMcano(loggedInMcaNo);
        // The OTP target is the member's number passed in by the caller, not the mobile number
        // typed on this screen; without it the request is not made.
        body.setMobile(getIntent().getStringExtra("memberMobNo"));
        Log.d("NOMINEE_DETAILS", "otpPostBody.getMobile - " + body.getMobile());

        if (body.getMobile() == null || TextUtils.isEmpty(body.getMobile())) {
            SnackBar.makeText(this, "No mobile number found to send OTP! Please update mobile number.", 0).show();
            return;
        }

        // The "profile" type is sent with every request from this screen.
        body.setOtptype("profile");
        if (connectionDetector.isConnectingToInternet()) {
            // Showing a dialog on a finishing activity can fail, so the spinner is skipped in that
            // case while the request still goes out.
            if (!this.isFinishing())
                progressDialog.show();

            apiInterfaceLive.getNomineeOtp(body).enqueue(new Callback<NomineeOtpResult>() {
                @Override
                public void onResponse(@NonNull Call<NomineeOtpResult> call, @NonNull Response<NomineeOtpResult> response) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    if (response.body() != null) {
                        NomineeOtpResult otpResult = response.body();
                        NomineeOtpPojo otpPojo = otpResult.getResult();
                        String out_Result = otpPojo.getOut_Result();
                        // Only an out_Result of exactly "1" counts as sent; the OTP returned in
                        // the same response is handed to the dialog, which compares the user's
                        // input against it.
                        if (out_Result.equals("1")) {
                            Log.d("NOMINEE_DETAILS", "otp received");
                            Toast.makeText(NomineeDetailsActivity2.this, "OTP sent to registered mobile number. OTP valid for 30 minutes", Toast.LENGTH_LONG).show();
                            showAlertDialogVerifyOtp(otpPojo.getOtp());
                        } else {
                            Log.d("NOMINEE_DETAILS", "otpPojo.getOut_Result - " + otpPojo.getOut_Result());
                            Toast.makeText(NomineeDetailsActivity2.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Log.d("NOMINEE_DETAILS", "sendOTP - Invalid Response!");
                        Toast.makeText(NomineeDetailsActivity2.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<NomineeOtpResult> call, @NonNull Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    Toast.makeText(NomineeDetailsActivity2.this, "Something went wrong sending OTP!", Toast.LENGTH_LONG).show();
                }
            });
        } else Toast.makeText(getApplicationContext(), "Please check network connection!", Toast.LENGTH_LONG).show();
    }

    /**
     * Builds a fresh OTP dialog on every call and stores it in alertDialog, so later dismiss calls
     * reach the newest one. The window is given a transparent background, centered, has blur
     * cleared and is stretched to match the parent, so the layout itself draws the visible card.
     */
    public void showAlertDialogVerifyOtp(String otpSent) {
        Log.d("NOMINEE_DETAILS", "alertDialogVerifyOtp called");
        alertDialog = new Dialog(this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.nominee_otp_dialog);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(params);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        alertDialog.show();

        ImageView imgClose = alertDialog.findViewById(R.id.imgClose);
        TextInputEditText otpEdiText = alertDialog.findViewById(R.id.otpEdiText);
        TextInputLayout otpLayout = alertDialog.findViewById(R.id.otpLayout);
        Button verifyButton = alertDialog.findViewById(R.id.verifyButton);
        TextView resendOtpTextView = alertDialog.findViewById(R.id.resendOtpTextView);
        Button resendOtpButton = alertDialog.findViewById(R.id.resendOtpButton);
        CheckBox checkNomineeConfirm = alertDialog.findViewById(R.id.checkNomineeConfirm);
        // Starts unchecked on each new dialog, so consent must be given again after a resend.
        checkNomineeConfirm.setChecked(false);

        // The checkbox only recolours the verify text (white when checked, gray when not); the
        // actual consent check is done in the verify click handler.
        checkNomineeConfirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    verifyButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                } else {
                    verifyButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_btn_bg_color));
                }
            }
        });

        otpEdiText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                otpEdiText.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        imgClose.setOnClickListener(view -> alertDialog.dismiss());

        // Checks in order: empty input, mismatch with otpSent, then the consent checkbox. For
        // example if "1234" was sent and "123" is typed, the field shows "Enter valid OTP!"; only
        // a matching code with the box checked dismisses the dialog and calls updateNominee.
        verifyButton.setOnClickListener(view -> {
            String enteredOtpValue = Objects.requireNonNull(otpEdiText.getText()).toString();
            if (TextUtils.isEmpty(enteredOtpValue))
                otpEdiText.setError("Please enter OTP!");
            else if (!enteredOtpValue.equals(otpSent))
                otpEdiText.setError("Enter valid OTP!");
            else if (!checkNomineeConfirm.isChecked()) {
                Utils.hideSoftKeyboard(this, otpEdiText);
                Toast.makeText(getApplicationContext(), "Please select checkbox to add Nominee.", Toast.LENGTH_LONG).show();
            } else {
                //otp success
                Log.d("NOMINEE_DETAILS", "Otp validated");
                alertDialog.dismiss();
                updateNominee();
                Utils.hideSoftKeyboard(this, otpEdiText);
            }
        });

        // The resend countdown starts once the dialog is showing and its views are bound.
        setTimer(resendOtpTextView, resendOtpButton);
    }

    /**
     * Counts down 60 seconds in one-second ticks, keeping the resend button hidden and showing the
     * remaining time instead.
     */
    public void setTimer(TextView resendOtpTextView, Button resendOtpButton) {
        CountDownTimer cTimer = new CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                resendOtpButton.setVisibility(View.GONE);
                resendOtpTextView.setVisibility(View.VISIBLE);

                // Whole seconds split into minutes and seconds, for example 59000 ms gives 59
                // seconds, shown as "0:59".
                long seconds = millisUntilFinished / 1000;
                resendOtpTextView.setText("Resend OTP in " + seconds / 60 + ":" + seconds % 60);
            }

            public void onFinish() {
                resendOtpTextView.setVisibility(View.GONE);
                resendOtpButton.setVisibility(View.VISIBLE);

                // The resend listener is attached only after the countdown ends; it closes the
                // current dialog and calls sendOTP, which opens a new dialog with a new timer if
                // the server sends another OTP.
                resendOtpButton.setOnClickListener(view -> {
                    alertDialog.dismiss();
                    sendOTP();
                });
            }
        };
        cTimer.start();
    }

    /**
     * Uses the platform email pattern and requires the whole string to match, so surrounding text
     * makes it fail.
     */
    private boolean isValidID(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Sends the nominee update once the OTP is confirmed. The MCA number is resolved exactly as in
     * sendOTP and is sent as the id; if none is found the user is told to log in again and nothing
     * is sent.
     */
    private void updateNominee() {
        Log.d("NOMINEE_DETAILS", "updateNominee called");
        String loggedInMcaNo = broadcastshare.getString("mcano", "");
        String loggedInMcaTitle = broadcastshare.getString("username", "");

        if (ModiCareUtils.getMAC_num() != null && !TextUtils.isEmpty(ModiCareUtils.getMAC_num())) {
            loggedInMcaNo = ModiCareUtils.getMAC_num();
            Log.d("NOMINEE_DETAILS", "ModiCareUtils.getMAC_num - " + ModiCareUtils.getMAC_num());
        } else if (!TextUtils.isEmpty(loggedInMcaNo)) {
            ModiCareUtils.setMAC_num(loggedInMcaNo);
            Log.d("NOMINEE_DETAILS", "MCA_NUM from loginPrefs - " + ModiCareUtils.getMAC_num());
        } else {
            Log.d("NOMINEE_DETAILS", "ModiCareUtils.getMAC_num null");
            Toast.makeText(NomineeDetailsActivity2.this, "Some issue occurred! Close app and Log In again!", Toast.LENGTH_LONG).show();
            return;
        }

        if (ModiCareUtils.getMAC_Name() != null && !TextUtils.isEmpty(ModiCareUtils.getMAC_Name())) {
            Log.d("NOMINEE_DETAILS", "ModiCareUtils.getMAC_Name - " + ModiCareUtils.getMAC_Name());
        } else if (!TextUtils.isEmpty(loggedInMcaTitle)) {
            ModiCareUtils.setMAC_Name(loggedInMcaTitle);
            Log.d("NOMINEE_DETAILS", "MCA_NAME from loginPrefs - " + ModiCareUtils.getMAC_Name());
        } else {
            Log.d("NOMINEE_DETAILS", "ModiCareUtils.getMAC_Name null");
        }

        if (connectionDetector.isConnectingToInternet()) {
            if (!this.isFinishing())
                progressDialog.show();
            NomineeUpdatePostBody updatePostBody = new NomineeUpdatePostBody();
            //set updated data
            String address1 = et_address_1.getText().toString().trim();
            String address2 = et_address_2.getText().toString().trim();
            String landmark = et_landmark.getText().toString().trim();
            String postOffice = et_post_office.getText().toString().trim();
            String district = et_district.getText().toString().trim();
            String pinCode = et_pin_code.getText().toString().trim();
            String state = et_state.getText().toString().trim();
            String city = et_city.getText().toString().trim();
            String email = et_email.getText().toString().trim();
            String mobileNo = et_mobile.getText().toString().trim();

            updatePostBody.setIdno(loggedInMcaNo);
            updatePostBody.setAdrs1(address1);
            updatePostBody.setAdrs2(address2);
            updatePostBody.setLmark(landmark);
            updatePostBody.setPo(postOffice);
            updatePostBody.setDist(district);
            updatePostBody.setPincode(pinCode);
            updatePostBody.setState(state);
            updatePostBody.setCity(city);
            updatePostBody.setEmail(email);
            updatePostBody.setMobno(mobileNo);

            // The nominee, guardian and consultant values come from intent extras passed by the
            // previous screens; a missing extra leaves that field null in the request.
            updatePostBody.setFname(getIntent().getStringExtra("fname")); //Nominee first name
            updatePostBody.setLname(getIntent().getStringExtra("lname")); //Nominee last name
            updatePostBody.setGender(getIntent().getStringExtra("nomGender")); //Nominee gender
            updatePostBody.setRelation(getIntent().getStringExtra("relationship")); //Relationship
            updatePostBody.setDob(getIntent().getStringExtra("nomDOB1")); //Nominee date of birth
            updatePostBody.setGuardianName(getIntent().getStringExtra("gurdianName")); //Guardian Name
            updatePostBody.setGuardianMobNo(getIntent().getStringExtra("gurdianMobNo")); //Guardian Mobile
            updatePostBody.setGuardianEmail(getIntent().getStringExtra("guardianEmail")); //Guardian Email
            updatePostBody.setGuardianNomRelation(getIntent().getStringExtra("nomineeRealtionship")); //Guardian Relationship to Nominee
            Log.d("NOMINEE_DETAILS", "updatePostBody.getGuardianName - " + updatePostBody.getGuardianName());
            Log.d("NOMINEE_DETAILS", "updatePostBody.getGuardianMobNo - " + updatePostBody.getGuardianMobNo());
            Log.d("NOMINEE_DETAILS", "updatePostBody.getGuardianEmail - " + updatePostBody.getGuardianEmail());
            Log.d("NOMINEE_DETAILS", "updatePostBody.getGuardianNomRelation - " + updatePostBody.getGuardianNomRelation());

            //Consultant Details
            updatePostBody.setConsCreatedDate(getIntent().getStringExtra("createdate")); //Consultant created Date
            updatePostBody.setConsName(getIntent().getStringExtra("consName")); //Consultant Name
            updatePostBody.setConsEmail(getIntent().getStringExtra("consEmail")); //Consultant Email
            updatePostBody.setConsFullAddress(getIntent().getStringExtra("consAddress")); //Consultant Full Address

            apiInterfaceLive.updateNomineeDetails(updatePostBody).enqueue(new Callback<NomineeUpdateResult>() {
                @Override
                public void onResponse(@NonNull Call<NomineeUpdateResult> call, @NonNull Response<NomineeUpdateResult> response) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    if (response.body() != null) {
                        NomineeUpdateResult updateResult = response.body();
                        NomineeUpdatePojo updatePojo = updateResult.getResult();
                        Log.d("NOMINEE_DETAILS", "updatePojo.getUpdateStatus" + updatePojo.getUpdateStatus());
                        // Only an update status of "1" sets the NOMINEE_UPDATED flag. commit()
                        // writes it synchronously before the activity finishes.
                        if (updatePojo.getUpdateStatus().equals("1")) {
                            broadPrefsEditor.putBoolean("NOMINEE_UPDATED", true);
                            broadPrefsEditor.commit();
                            Toast.makeText(NomineeDetailsActivity2.this, "Nominee details uploaded successfully", Toast.LENGTH_LONG).show();
                        } else
                            Toast.makeText(NomineeDetailsActivity2.this, "Nominee details could not be uploaded", Toast.LENGTH_LONG).show();
                        // The screen closes after any parsed response, success or not; a null body
                        // or a failed call keeps it open so the user can retry.
                        finish();
                    } else {
                        Log.d("NOMINEE_DETAILS", "updateNominee - Invalid Response!");
                        Toast.makeText(NomineeDetailsActivity2.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<NomineeUpdateResult> call, @NonNull Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    Log.d("NOMINEE_DETAILS", "updateNominee - onFailure!");
                    Toast.makeText(NomineeDetailsActivity2.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                }
            });
        } else Toast.makeText(getApplicationContext(), "Please check network connection!", Toast.LENGTH_LONG).show();
    }
}
