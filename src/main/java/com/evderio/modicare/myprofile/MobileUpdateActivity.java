/*
 * Lets the user replace the mobile number on their profile, confirming the new number with a
 * one-time code before sending the change to the server. onCreate reads the MCA number and, if
 * present, loads the profile so the current number is shown. Tapping update checks the input
 * locally, asks the server whether the number is already taken, and requests an OTP. If the code
 * is sent, a dialog compares the entered code with the returned one and then submits the update.
 * All requests run through Retrofit callbacks on the main thread and share one progress dialog,
 * and the OTP dialog is kept in a field so later callbacks can close it.
 */
package com.evderio.modicare.myprofile;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evderio.modicare.R;
import com.evderio.modicare.myprofile.bean.emailmobile.EmailMobileExistsBody;
import com.evderio.modicare.myprofile.bean.emailmobile.EmailMobileExistsPojo;
import com.evderio.modicare.myprofile.bean.emailmobile.EmailMobileExistsResult;
import com.evderio.modicare.myprofile.bean.emailmobile.EmailMobileUpdateBody;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.DataFetchingService_UD;
import com.evderio.modicare.utils.Utils;

import java.util.Objects;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileUpdateActivity extends AppCompatActivity {
    /**
     * Relative path for the OTP request; sendOTP appends the MCA number and "/E", so MCA "1001"
     * gives "api/sms/send/otp/1001/E".
     */
    private static final String SEND_OTP_URL = "api/sms/send/otp/";
    ApiInterface apiInterfaceLive;
    ConnectionDetector connectionDetector;
    /**
     * Read once in onCreate and reused by every request; it is passed to Integer.parseInt before
     * the OTP dialog, so only a numeric value gets that far without a NumberFormatException.
     */
    String mcaNo;
    private static final String GET_DETAILS_URL = "api/profile/";
    /**
     * Matches exactly ten ASCII digits and nothing else, so "9876543210" passes while "98765
     * 43210", "+919876543210" and "987654321" fail.
     */
    private static final Pattern MOBILE_REGEX = Pattern.compile("^[0-9]{10}$");
    private static final String MOBILE_UPDATE = "MOBILE_UPDATE";
    /**
     * progressDialog is built only when an MCA number exists and is shown and dismissed by all
     * four requests; alertDialog always points to the newest OTP dialog and is replaced on each
     * successful OTP send.
     */
    Dialog progressDialog, alertDialog;
    TextView tv_old_mobile;
    TextInputLayout input_layout_new_mobile;
    TextInputEditText input_new_mobile;
    Button btn_update;
    ImageView imgClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_update);

        tv_old_mobile = findViewById(R.id.tv_old_mobile);
        input_layout_new_mobile = findViewById(R.id.input_layout_new_mobile);
        input_new_mobile = findViewById(R.id.input_new_mobile);
        btn_update = findViewById(R.id.btn_update);
        imgClose = findViewById(R.id.imgClose);

        //Text watcher for editText
        input_new_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears a validation error as soon as the user edits the field, so a stale
                // "Required!" or "Enter valid number!" does not stay on screen after a correction.
                if (input_layout_new_mobile.isErrorEnabled()) {
                    input_layout_new_mobile.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        //setOnClickListener - close button
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass back handling directly, which closes this screen the same
                // way the system back action does.
                MobileUpdateActivity.super.onBackPressed();
            }
        });

        //setOnClickListener - update button
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Validate mobile number
                String mobile = Objects.requireNonNull(input_new_mobile.getText()).toString();
                if (TextUtils.isEmpty(mobile)) {
                    input_layout_new_mobile.setError("Required!");
                } else if (!MOBILE_REGEX.matcher(mobile).matches()) {
                    input_layout_new_mobile.setError("Enter valid number!");
                } else {
                    Log.d(MOBILE_UPDATE, "Pattern matches");
                    // Compares against the text shown in tv_old_mobile. That text is either the
                    // number loaded by populateViews or the "none" string, so entering the current
                    // number is rejected without a network call.
                    String oldMobile = Objects.requireNonNull(tv_old_mobile.getText()).toString();
                    //Check new number from existing
                    if (oldMobile.equals(mobile)) {
                        input_layout_new_mobile.setError("Enter new number!");
                    } else {
                        // Starts the server-side chain: existence check, then OTP send, then the
                        // verify dialog.
                        checkIfMobileExists(mobile);
                    }
                }
            }
        });

        // Both helpers must exist before populateViews runs below, because it uses them
        // immediately.
        connectionDetector = new ConnectionDetector(getApplicationContext());
        apiInterfaceLive = ApiClient.getClient().create(ApiInterface.class);

        //Check for MCA number
        mcaNo = Utils.getMCANumber(this, MOBILE_UPDATE);
        // Without an MCA number, neither the progress dialog nor the profile fetch is set up, and
        // the screen stays as the layout defines it.
        if (!TextUtils.isEmpty(mcaNo)) {
            initializeProgressDialog();
            populateViews();
        }
    }

    /**
     * Configures the single shared progress dialog: no title bar, not dismissable by back or
     * outside touch, transparent full-screen window centred on screen.
     */
    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setTitle("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = progressDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears only the blur-behind bit and leaves the other window flags unchanged.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        // Sets the layout after the attributes so the dialog window fills the screen in both
        // directions.
        progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    private void populateViews() {
        Log.d(MOBILE_UPDATE, "populateViews called");
        //Check connection
        if (connectionDetector.isConnectingToInternet()) {
            // Skips showing the dialog while the activity is finishing, since showing a dialog for
            // a closing activity can fail.
            if (!isFinishing()) progressDialog.show();

            //Details url
            String fullUrl = GET_DETAILS_URL + mcaNo;
            Call<JsonObject> apiCall = apiInterfaceLive.getProfileDetails(fullUrl);

            apiCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    if (response.body() != null) {
                        JsonObject jsonObject = response.body();
                        // Expects a body shaped like {"result":[{...}]} and reads only the first
                        // array element.
                        JsonArray responseArray = jsonObject.get("result").getAsJsonArray();
                        JsonElement jsonElement = responseArray.get(0);

                        Log.d("responseArrayLength", String.valueOf(responseArray.size()));
                        Log.d("isJsonObject", String.valueOf(responseArray.get(0).isJsonObject()));
                        if (jsonElement.isJsonObject()) {
                            JsonObject actualObject = jsonElement.getAsJsonObject();
                            // The profile's current number is read from the "Mobile" field of that
                            // first element.
                            String oldMobile = actualObject.get("Mobile").getAsString();

                            //Update UI
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // An empty stored number is shown as the "none" string, so the
                            // new-number check at the button compares against that text instead.
                            if (oldMobile.equals("")) {
                                tv_old_mobile.setText(getString(R.string.none));
                            } else {
                                tv_old_mobile.setText(oldMobile);
                            }
                            // The input field and update button are revealed only after the
                            // profile loads successfully.
                            input_layout_new_mobile.setVisibility(View.VISIBLE);
                            btn_update.setVisibility(View.VISIBLE);
                        } else {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Log.d(MOBILE_UPDATE, "populateViews - Invalid JsonObject!");
                            Toast.makeText(MobileUpdateActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // A missing body, for example from a non-2xx response, gets the same
                        // generic message as a malformed one.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.d(MOBILE_UPDATE, "populateViews - Invalid Response!");
                        Toast.makeText(MobileUpdateActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    // Transport failures such as timeouts or no route also close the dialog, so
                    // the screen never stays blocked.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.d(MOBILE_UPDATE, "populateViews - onFailure!");
                    Toast.makeText(MobileUpdateActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // With no connection, no request is made and no progress dialog is shown.
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks the server whether newMobile is already registered. A positive answer clears the field
     * and shows the server's message; any other status moves on to sendOTP.
     */
    private void checkIfMobileExists(String newMobile) {
        if (connectionDetector.isConnectingToInternet()) {
            if (!this.isFinishing()) progressDialog.show();

            // Type "M" with an empty email marks this as a mobile-only check for the current MCA
            // number.
            EmailMobileExistsBody body = new EmailMobileExistsBody();
            body.setMcano(mcaNo);
            body.setMobile(newMobile);
            body.setEmail("");
            body.setType("M");

            Call<EmailMobileExistsResult> apiCall = apiInterfaceLive.checkEmailMobileExists(body);
            apiCall.enqueue(new Callback<EmailMobileExistsResult>() {
                @Override
                public void onResponse(@NonNull Call<EmailMobileExistsResult> call, @NonNull Response<EmailMobileExistsResult> response) {
                    if (response.body() != null) {
                        // The dialog is closed here even when sendOTP follows, because sendOTP
                        // shows it again for its own request.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ///Result
                        EmailMobileExistsResult jsonObject = response.body();
                        EmailMobileExistsPojo emailMobileExistsPojo = jsonObject.getResult();
                        Log.d(MOBILE_UPDATE, "checkIfMobileExists - " + emailMobileExistsPojo.getStatus());
                        // The status is compared as the string "true". Any other value, including
                        // "false" or different casing, is treated as "number is free".
                        if (emailMobileExistsPojo.getStatus().equals("true")) {
                            //Hide keyboard
                            Utils.hideSoftKeyboard(MobileUpdateActivity.this);
                            //Clear field
                            input_new_mobile.setText("");
                            //Show toast
                            Toast.makeText(MobileUpdateActivity.this, emailMobileExistsPojo.getResult(), Toast.LENGTH_LONG).show();
                        } else {
                            // Passes the already validated number along so it reaches the update
                            // request unchanged.
                            sendOTP(newMobile);
                        }
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.d(MOBILE_UPDATE, "checkIfMobileExists - Invalid Response!");
                        Toast.makeText(MobileUpdateActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<EmailMobileExistsResult> call, @NonNull Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.d(MOBILE_UPDATE, "checkIfMobileExists - onFailure!");
                    Toast.makeText(MobileUpdateActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requests an OTP for the current MCA number. If the server reports it was sent, this opens
     * the verify dialog with the returned code. It is called both after the existence check and
     * from the resend button.
     */
    public void sendOTP(String newMobile) {
        Log.d(MOBILE_UPDATE, "sendOTP called");
        // The URL is built before the connectivity check, so it is logged even when no request is
        // made.
        String fullUrl = SEND_OTP_URL + mcaNo + "/E";
        Log.d(MOBILE_UPDATE, "fullUrl - " + fullUrl);
        //Check connection
        if (connectionDetector.isConnectingToInternet()) {
            if (!this.isFinishing()) progressDialog.show();

            Call<JsonObject> jsonObjectCall = apiInterfaceLive.getMobileEmailOTP(fullUrl);
            Log.d("jsonObjectCall", jsonObjectCall.toString());
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull retrofit2.Response<JsonObject> response) {
                    if (response.body() != null) {
                        JsonObject jsonObject = response.body();
                        JsonArray responseArray = jsonObject.get("result").getAsJsonArray();
                        JsonElement jsonElement = responseArray.get(0);
                        Log.d("responseArrayLength", String.valueOf(responseArray.size()));
                        Log.d("isJsonObject", String.valueOf(responseArray.get(0).isJsonObject()));
                        if (jsonElement.isJsonObject()) {
                            JsonObject actualObject = jsonElement.getAsJsonObject();
                            // All three fields must be present in the first result element;
                            // Out_Result is shown to the user, otp is kept for local comparison,
                            // and isSent decides whether the dialog opens.
                            String out_Result = actualObject.get("Out_Result").getAsString();
                            int otp = actualObject.get("otp").getAsInt();
                            boolean isSent = actualObject.get("isSent").getAsBoolean();
                            Log.d("out_Result", out_Result);
                            //Update UI and check if otp sent
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // The server message is shown whether or not the code was sent, so a
                            // refusal reason still reaches the user.
                            Toast.makeText(MobileUpdateActivity.this, out_Result, Toast.LENGTH_LONG).show();
                            if (isSent) {
                                // The returned code and the parsed MCA number travel as parameters
                                // into the dialog's click handlers, which capture them.
                                showAlertDialogVerifyOtp(otp, Integer.parseInt(mcaNo), newMobile);
                            }
                        } else {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Log.d(MOBILE_UPDATE, "sendOTP - Invalid JsonObject!");
                            Toast.makeText(MobileUpdateActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.d(MOBILE_UPDATE, "sendOTP - Invalid Response!");
                        Toast.makeText(MobileUpdateActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something went wrong sending OTP!", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a new full-screen OTP dialog, stores it in alertDialog, wires validation of the
     * entered code, and starts the resend countdown. Each call creates a separate dialog and
     * timer.
     */
    public void showAlertDialogVerifyOtp(int otp, int mcaNo, String newMobile) {
        Log.d("alertDialogVerifyOtp", "called");
        //Initialize dialog
        alertDialog = new Dialog(this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.otp_offer_dialog);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Shown right after setContentView, so the views looked up below exist in the dialog's
        // content.
        alertDialog.show();

        //Initialize views
        ImageView imgCloseDialog = alertDialog.findViewById(R.id.imgClose);
        TextInputEditText otpEditText = alertDialog.findViewById(R.id.otpEdiText);
        TextInputLayout otpLayout = alertDialog.findViewById(R.id.otpLayout);
        Button verifyButton = alertDialog.findViewById(R.id.verifyButton);
        TextView resendOtpTextView = alertDialog.findViewById(R.id.resendOtpTextView);
        Button resendOtpButton = alertDialog.findViewById(R.id.resendOtpButton);

        //Text watcher for editText
        otpEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same behaviour as the number field: typing removes the previous OTP error.
                if (otpLayout.isErrorEnabled()) {
                    otpLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //setOnClickListener - close dialog
        imgCloseDialog.setOnClickListener(v -> {
            // Closing the dialog only dismisses it; the user can tap update again to request a new
            // code.
            alertDialog.dismiss();
        });

        verifyButton.setOnClickListener(view -> {
            String enteredOTP = Objects.requireNonNull(otpEditText.getText()).toString();
            if (TextUtils.isEmpty(enteredOTP)) {
                otpLayout.setError("Required!");
            } else if (!enteredOTP.equals(String.valueOf(otp))) {
                otpLayout.setError("Enter valid OTP!");
            } else {
                // The update request is sent before the keyboard is hidden; the dialog stays open
                // until updateMobile's callback closes it.
                updateMobile(otp, mcaNo, newMobile);
                //Hide keyboard
                Utils.hideSoftKeyboard(MobileUpdateActivity.this, otpEditText);
            }
        });

        //Call timer
        setTimer(resendOtpTextView, resendOtpButton, newMobile);
    }

    /**
     * Runs a 60-second countdown with one-second ticks. During the countdown the resend button is
     * hidden and the label shows the remaining time; when it ends, the label is hidden and the
     * button resends the OTP.
     */
    public void setTimer(TextView textView, Button button, String newMobile) {
        new CountDownTimer(60000, 1000) {
            //Update timer per second
            @Override
            public void onTick(long l) {
                button.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                // Converts the milliseconds left to minutes and seconds; 42500 gives 42 seconds
                // and the text "Resend OTP in 0:42". Seconds are not zero-padded, so 5000 shows
                // "0:5".
                long secondsUntil = l / 1000;
                long minutes = secondsUntil / 60;
                long seconds = secondsUntil % 60;
                textView.setText("Resend OTP in " + minutes + ":" + seconds);
            }

            @Override
            public void onFinish() {
                textView.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);
                // The listener is set only when the countdown ends, so the button cannot trigger a
                // resend earlier.
                button.setOnClickListener(v -> {
                    // Closes the current dialog before sendOTP, which opens a fresh dialog and
                    // timer if the new code is sent.
                    alertDialog.dismiss();
                    sendOTP(newMobile);
                });
            }
        }.start();
    }

    /**
     * Submits the new number with the verified code. It always closes the OTP dialog in the
     * callback; only a server message containing "successfully" starts the data refresh service
     * and closes the screen.
     */
    public void updateMobile(int otp, int mcaNo, String newMobile) {
        Log.d("updateMobile", "called");
        if (connectionDetector.isConnectingToInternet()) {
            if (!this.isFinishing()) progressDialog.show();

            // The MCA number fills both mcano and initiateBy, the email is empty, and the type is
            // "E", matching the suffix used in sendOTP's URL.
            EmailMobileUpdateBody body = new EmailMobileUpdateBody();
            body.setMcano(mcaNo);
            body.setEmail("");
            body.setMobile(newMobile);
            body.setOtp(otp);
            body.setType("E");
            body.setInitiateBy(mcaNo);

            Call<JsonObject> apiCall = apiInterfaceLive.updateMobileEmail(body);
            apiCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    if (response.body() != null) {
                        JsonObject jsonObject = response.body();
                        JsonArray responseArray = jsonObject.get("result").getAsJsonArray();
                        JsonElement jsonElement = responseArray.get(0);

                        Log.d("responseArrayLength", String.valueOf(responseArray.size()));
                        Log.d("isJsonObject", String.valueOf(responseArray.get(0).isJsonObject()));
                        if (jsonElement.isJsonObject()) {
                            JsonObject actualObject = jsonElement.getAsJsonObject();
                            // Out_Result is both shown to the user and tested for success, so its
                            // wording controls whether the screen closes.
                            String out_Result = actualObject.get("Out_Result").getAsString();
                            Log.d("Out_Result", out_Result);
                            //Cancel dialog
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // The OTP dialog is closed on every outcome, so after a rejected code
                            // the user must request a new one from the update button.
                            alertDialog.dismiss();
                            Toast.makeText(MobileUpdateActivity.this, out_Result, Toast.LENGTH_SHORT).show();
                            // Success is detected by the substring "successfully" in the server
                            // text; any other message leaves the screen open.
                            if (out_Result.contains("successfully")) {
                                //Start data fetching service and close screen
                                Intent longServiceIntent = new Intent(MobileUpdateActivity.this,
                                        DataFetchingService_UD.class);
                                // Starts DataFetchingService_UD before finish(), so the refresh
                                // can continue after this activity is gone.
                                startService(longServiceIntent);
                                finish();
                            }
                        } else {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            alertDialog.dismiss();
                            Toast.makeText(MobileUpdateActivity.this, "Invalid JsonObject: Validate!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        alertDialog.dismiss();
                        Toast.makeText(MobileUpdateActivity.this, "Invalid Response Body: Validate!", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    alertDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Something went wrong validating OTP!", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Without a connection, the dialog is closed even though no request was made, and the
            // captured code is discarded with it.
            alertDialog.dismiss();
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }
}
