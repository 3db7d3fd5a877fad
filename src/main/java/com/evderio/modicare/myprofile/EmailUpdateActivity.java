/*
 * Lets a signed-in member replace the email on their profile through a four-step server exchange.
 * onCreate reads mcaNo and, if one is found, loads the current email into tv_old_email and reveals
 * the new-email field and button. A click validates the input, then checkIfEmailExists asks the
 * server whether the address is taken. If it is free, sendOTP requests a code,
 * showAlertDialogVerifyOtp compares the typed code with it, and updateEmail submits the change.
 * All steps share mcaNo, one progress dialog and the alertDialog field, and each step runs only
 * from the callback of the one before it.
 */
package com.evderio.modicare.myprofile;

import android.annotation.SuppressLint;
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
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Every network call is enqueued asynchronously, and its callbacks update views and dialogs, so
 * each step begins only after the previous response has arrived.
 */
public class EmailUpdateActivity extends AppCompatActivity {
    TextView tv_old_email;
    TextInputLayout input_layout_new_email;
    TextInputEditText input_new_email;
    Button btn_update;
    ImageView imgClose;
    /**
     * Read once in onCreate; it is appended to the profile and OTP URLs, put in the exists-check
     * body, and parsed to an int before the update request, so it must hold only digits by the
     * time sendOTP succeeds.
     */
    String mcaNo;

    /**
     * Serves as the log tag and as the key passed to Utils.getMCANumber when reading mcaNo.
     */
    private static final String EMAIL_UPDATE = "EMAIL_UPDATE";
    public static final Pattern EMAIL_REGEX = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}", Pattern.CASE_INSENSITIVE);
    /**
     * Relative path prefix; populateViews appends mcaNo, so mcaNo "12345" gives
     * "api/profile/12345".
     */
    private static final String GET_DETAILS_URL = "api/profile/";
    /**
     * Relative path prefix; sendOTP appends mcaNo and "/M", giving "api/sms/send/otp/12345/M" for
     * mcaNo "12345".
     */
    private static final String SEND_OTP_URL = "api/sms/send/otp/";

    ConnectionDetector connectionDetector;
    /**
     * Holds the OTP dialog most recently built by showAlertDialogVerifyOtp; updateEmail and the
     * resend button dismiss it through this field, so each resend replaces the reference with a
     * new dialog.
     */
    Dialog alertDialog;
    ApiInterface apiInterfaceLive;
    /**
     * Shared by every network step: each shows it before enqueueing (unless the activity is
     * finishing), and every callback branch dismisses it only if it is showing, so an extra
     * dismiss is harmless.
     */
    Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_update);

        tv_old_email = findViewById(R.id.tv_old_email);
        input_layout_new_email = findViewById(R.id.input_layout_new_email);
        input_new_email = findViewById(R.id.input_new_email);
        btn_update = findViewById(R.id.btn_update);
        imgClose = findViewById(R.id.imgClose);

        // Clears any validation error as soon as the user edits the field, so a stale "Required!"
        // or "Enter valid email!" message does not stay on screen.
        input_new_email.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (input_layout_new_email.isErrorEnabled())
                    input_layout_new_email.setErrorEnabled(false);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: empty, then the platform email pattern, then equality
                // with the displayed old email. Only input that passes all three reaches the
                // server. For example, "a@b" fails the pattern and makes no network call.
                String newEmail = Objects.requireNonNull(input_new_email.getText()).toString();
                if (TextUtils.isEmpty(newEmail)) {
                    input_layout_new_email.setError("Required!");
                } else if (!Patterns.EMAIL_ADDRESS.matcher(newEmail).matches()) {
                    input_layout_new_email.setError("Enter valid email!");
                } else {
                    Log.d("Pattern", "matches");
                    // Compares against the text currently shown, which is the R.string.none text
                    // when the profile had no email, so the comparison is against what the user
                    // sees.
                    if (Objects.requireNonNull(tv_old_email.getText()).toString().equals(newEmail)) {
                        input_layout_new_email.setError("Enter new email!");
                    } else {
                        checkIfEmailExists(newEmail);
                    }
                }
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass back behaviour directly, so any onBackPressed override in
                // this class is bypassed.
                EmailUpdateActivity.super.onBackPressed();
            }
        });

        connectionDetector = new ConnectionDetector(getApplicationContext());
        // One Retrofit service instance is created here and reused by all four requests.
        apiInterfaceLive = ApiClient.getClient().create(ApiInterface.class);
        mcaNo = Utils.getMCANumber(EmailUpdateActivity.this, EMAIL_UPDATE);

        // The progress dialog and the profile fetch only happen when an mcaNo was found; with an
        // empty value the screen shows the layout as inflated and makes no request.
        if(!TextUtils.isEmpty(mcaNo)) {
            initializeProgressDialog();
            populateViews();
        }
    }

    /**
     * Builds the shared progress dialog once. It cannot be cancelled by the back key or by
     * touching outside, so only the callbacks close it.
     */
    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(EmailUpdateActivity.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setTitle("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // A transparent background, combined with the cleared dim flag and the full-screen layout
        // below, leaves only the dialog's own content visible over the activity.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = progressDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears FLAG_DIM_BEHIND with a bitwise AND of its complement, leaving the other window
        // flags unchanged.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Fetches the profile for mcaNo and fills in the current email. When there is no connection it
     * only shows a toast and leaves the input and button as they are.
     */
    private void populateViews() {
        Log.d(EMAIL_UPDATE, "populateViews called");
        if (connectionDetector.isConnectingToInternet()) {
            // Showing a dialog on a finishing activity can fail at runtime, so the show is skipped
            // in that case. The same guard is repeated before every request.
            if (!EmailUpdateActivity.this.isFinishing()) {
                progressDialog.show();
            }
            String fullUrl = GET_DETAILS_URL + mcaNo;
            apiInterfaceLive.getProfileDetails(fullUrl).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    if (response.body() != null) {
                        // Expects the body to be an object whose "result" member is an array with
                        // at least one element; only the first element is read.
                        JsonArray responseArray = response.body().get("result").getAsJsonArray();
                        JsonElement jsonElement = responseArray.get(0);
                        Log.d("responseArrayLength", String.valueOf(responseArray.size()));
                        Log.d("isJsonObject",String.valueOf(responseArray.get(0).isJsonObject()));
                        if (jsonElement.isJsonObject()) {
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            // The "email" member must be present and a primitive; the profile
                            // response has no fallback if it is missing.
                            String email = jsonObject.get("email").getAsString();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // An empty stored email is shown as the R.string.none text instead of
                            // a blank line.
                            if(email.equals("")) {
                                tv_old_email.setText(getString(R.string.none));
                            }
                            else {
                                tv_old_email.setText(email);
                            }
                            // The new-email field and the update button are shown only after a
                            // valid profile object arrives, so an update cannot start before the
                            // old email is displayed.
                            input_layout_new_email.setVisibility(View.VISIBLE);
                            btn_update.setVisibility(View.VISIBLE);
                        }
                        else {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(EmailUpdateActivity.this, "Invalid JsonObject!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(EmailUpdateActivity.this, "Invalid Response!", Toast.LENGTH_LONG).show();
                    }
                }
                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(EmailUpdateActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends mcaNo and the candidate email to the exists endpoint. A "true" status stops the flow
     * with the server's message; any other status continues to sendOTP with the same email.
     */
    private void checkIfEmailExists(String newEmail) {
        if (connectionDetector.isConnectingToInternet()) {
            if (!EmailUpdateActivity.this.isFinishing()) {
                progressDialog.show();
            }
            EmailMobileExistsBody emailMobileExistsBody = new EmailMobileExistsBody();
            emailMobileExistsBody.setMcano(mcaNo);
            // The mobile field is sent empty and the type is "E" because only the email is being
            // checked here.
            emailMobileExistsBody.setMobile("");
            emailMobileExistsBody.setEmail(newEmail);
            emailMobileExistsBody.setType("E");

            apiInterfaceLive.checkEmailMobileExists(emailMobileExistsBody).enqueue(new Callback<EmailMobileExistsResult>() {
                @Override
                public void onResponse(@NonNull Call<EmailMobileExistsResult> call, @NonNull Response<EmailMobileExistsResult> response) {
                    if (response.body() != null) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        EmailMobileExistsPojo emailMobileExistsPojo = response.body().getResult();
                        Log.d(EMAIL_UPDATE, "checkIfEmailExists - " + emailMobileExistsPojo.getStatus());
                        // Status is compared as a string, so only the exact text "true" counts as
                        // taken; "TRUE" or any other value proceeds to the OTP step.
                        if (emailMobileExistsPojo.getStatus().equals("true")) {
                            Utils.hideSoftKeyboard(EmailUpdateActivity.this);
                            // Hides the keyboard and clears the rejected address so the user must
                            // type a different one.
                            input_new_email.setText("");
                            Toast.makeText(EmailUpdateActivity.this, emailMobileExistsPojo.getResult(), Toast.LENGTH_LONG).show();
                        } else {
                            // The progress dialog was already dismissed above, and sendOTP shows
                            // it again for its own request.
                            sendOTP(newEmail);
                        }
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.d(EMAIL_UPDATE, "checkIfEmailExists - Invalid Response!");
                        Toast.makeText(EmailUpdateActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                    }
                }
                @Override
                public void onFailure(@NonNull Call<EmailMobileExistsResult> call, @NonNull Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.d(EMAIL_UPDATE, "checkIfEmailExists - onFailure!");
                    Toast.makeText(EmailUpdateActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requests an OTP for mcaNo and, when the server reports it was sent, opens the verification
     * dialog. It runs after the exists check and again from the resend button, and it does not use
     * newEmail except to pass it on.
     */
    public void sendOTP(String newEmail) {
        Log.d("sendOTP", "called");
        // Api call to get OTP  > show alert dialog to enter otp > Validate Otp > Show Result

        String fullUrl = SEND_OTP_URL + mcaNo + "/M";
        Log.d("fullUrl", fullUrl);

        if (connectionDetector.isConnectingToInternet()) {
            if (!EmailUpdateActivity.this.isFinishing()) {
                progressDialog.show();
            }
            Call<JsonObject> jsonObjectCall = apiInterfaceLive.getMobileEmailOTP(fullUrl);
            Log.d("jsonObjectCall", jsonObjectCall.toString());
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @SuppressLint("LongLogTag")
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    if (response.body() != null) {
                        JsonArray responseArray = response.body().get("result").getAsJsonArray();
                        JsonElement jsonElement = responseArray.get(0);
                        Log.d("responseArrayLength", String.valueOf(responseArray.size()));
                        Log.d("isJsonObject",String.valueOf(responseArray.get(0).isJsonObject()));
                        if (jsonElement.isJsonObject()) {
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            String out_Result = jsonObject.get("Out_Result").getAsString();
                            // The code returned by the server is kept only as a local int and
                            // handed to the dialog, which checks the user's entry against it.
                            int otp = jsonObject.get("otp").getAsInt();
                            boolean isSent = jsonObject.get("isSent").getAsBoolean();

                            Log.d("out_Result", out_Result);

                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // The server's Out_Result text is shown whether or not isSent is true,
                            // so a failed send still explains itself.
                            Toast.makeText(EmailUpdateActivity.this, out_Result, Toast.LENGTH_LONG).show();
                            // The verification dialog opens only when isSent is true; otherwise
                            // the flow stops after the toast.
                            if(isSent) {

                                // mcaNo is parsed to an int here because the update body and
                                // initiateBy take ints.
                                showAlertDialogVerifyOtp(otp, Integer.parseInt(mcaNo), newEmail);
                            }
                        }
                        else {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Log.d(EMAIL_UPDATE, "sendOTP - Invalid JsonObject!");
                            Toast.makeText(EmailUpdateActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.d(EMAIL_UPDATE, "sendOTP - Invalid Response!");
                        Toast.makeText(EmailUpdateActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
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
     * Builds a new full-screen, transparent-background OTP dialog each time it is called and
     * stores it in alertDialog. It wires the close, verify and resend controls, then starts a
     * 60-second resend countdown. The otp, mcano and newEmail arguments are captured by the
     * listeners for the later update call.
     */
    public void showAlertDialogVerifyOtp(int otp, int mcano, String newEmail) {
        Log.d("alertDialogVerifyOtp", "called");
        alertDialog = new Dialog(EmailUpdateActivity.this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.otp_offer_dialog);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        alertDialog.show();

        // These views come from the otp_offer_dialog layout, and the calls search the dialog's
        // content rather than the activity, so imgClose here is a different view from the
        // activity's close icon.
        ImageView closeImage = alertDialog.findViewById(R.id.imgClose);
        TextInputEditText otpEdiText = alertDialog.findViewById(R.id.otpEdiText);
        TextInputLayout otpLayout = alertDialog.findViewById(R.id.otpLayout);
        Button verifyButton = alertDialog.findViewById(R.id.verifyButton);
        TextView resendOtpTextView = alertDialog.findViewById(R.id.resendOtpTextView);
        Button resendOtpButton = alertDialog.findViewById(R.id.resendOtpButton);

        otpEdiText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (otpLayout.isErrorEnabled())
                    otpLayout.setErrorEnabled(false);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Closing the dialog only dismisses it; the countdown started below keeps running.
        closeImage.setOnClickListener((view -> alertDialog.dismiss()));

        verifyButton.setOnClickListener((view -> {
            String otpEntered = Objects.requireNonNull(otpEdiText.getText()).toString();
            if (TextUtils.isEmpty(otpEntered)) {
                otpLayout.setError("Required!");
            } else if (!otpEntered.equals(String.valueOf(otp))) {
                otpLayout.setError("Enter valid OTP!");
            } else {
                // updateEmail runs before the keyboard is hidden; its callbacks dismiss this
                // dialog when the response arrives.
                updateEmail(otp, mcano, newEmail);
                Utils.hideSoftKeyboard(EmailUpdateActivity.this,otpEdiText);
            }
        }));

        setTimer(resendOtpTextView, resendOtpButton, newEmail);
    }

    /**
     * Counts down 60 seconds in 1-second ticks. Each tick hides the resend button and shows the
     * remaining time; when the count ends, the button appears and becomes active.
     */
    public void setTimer(TextView resendTextView, Button resendButton, String newEmail) {
        new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                resendButton.setVisibility(View.GONE);
                resendTextView.setVisibility(View.VISIBLE);

                long timer = millisUntilFinished / 1000;
                // Minutes and seconds come from integer division and remainder without zero
                // padding: 59000 ms gives 59 and "0:59", 5000 ms gives "0:5", and the first tick
                // near 60000 ms gives "1:0".
                String timeText = "Resend OTP in " + timer / 60 + ":" + timer % 60;
                resendTextView.setText(timeText);
            }
            public void onFinish() {
                resendTextView.setVisibility(View.GONE);
                resendButton.setVisibility(View.VISIBLE);
                // The listener is attached only on finish, so resend cannot be triggered during
                // the countdown. It closes the current dialog, and sendOTP builds a new one with
                // its own timer.
                resendButton.setOnClickListener((view -> {
                    alertDialog.dismiss();
                    sendOTP(newEmail);
                }));
            }
        }.start();
    }

    /**
     * Submits the verified change with mcano, newEmail and the otp. Every outcome dismisses the
     * OTP dialog, even when offline, and only a success message ends the activity.
     */
    public void updateEmail(int otp, int mcano, String newEmail) {
        Log.d("updateEmail", "called");
        if (connectionDetector.isConnectingToInternet()) {
            if (!EmailUpdateActivity.this.isFinishing()) {
                progressDialog.show();
            }
            EmailMobileUpdateBody emailMobileUpdateBody = new EmailMobileUpdateBody();
            emailMobileUpdateBody.setMcano(mcano);
            emailMobileUpdateBody.setEmail(newEmail);
            emailMobileUpdateBody.setMobile("");
            emailMobileUpdateBody.setOtp(otp);
            emailMobileUpdateBody.setType("M");
            // The member's own mcano is sent as the initiator, since the member starts this change
            // themselves.
            emailMobileUpdateBody.setInitiateBy(mcano);

            apiInterfaceLive.updateMobileEmail(emailMobileUpdateBody).enqueue(new Callback<JsonObject>() {
                @SuppressLint("LongLogTag")
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    if (response.body() != null) {
                        JsonArray responseArray = response.body().get("result").getAsJsonArray();
                        JsonElement jsonElement = responseArray.get(0);
                        Log.d("responseArrayLength", String.valueOf(responseArray.size()));
                        Log.d("isJsonObject",String.valueOf(responseArray.get(0).isJsonObject()));
                        if (jsonElement.isJsonObject()) {
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            String outResult = jsonObject.get("Out_Result").getAsString();
                            Log.d("Out_Result", outResult);
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // The OTP dialog is closed in every branch, so a rejected update
                            // returns the user to the main screen, where they must start over from
                            // the update button.
                            alertDialog.dismiss();
                            Toast.makeText(EmailUpdateActivity.this, outResult, Toast.LENGTH_SHORT).show();
                            // Success is detected by the substring "successfully" in the server
                            // text; any other message leaves the activity open after the toast.
                            if(outResult.contains("successfully")) {
                                Intent intent = new Intent(EmailUpdateActivity.this, DataFetchingService_UD.class);
                                // Starts DataFetchingService_UD before finishing, so the service
                                // runs after this screen closes.
                                startService(intent);
                                finish();
                            }
                        }
                        else {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            alertDialog.dismiss();
                            Toast.makeText(EmailUpdateActivity.this, "Invalid JsonObject: Validate!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        alertDialog.dismiss();
                        Toast.makeText(EmailUpdateActivity.this, "Invalid Response Body: Validate!", Toast.LENGTH_LONG).show();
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
            // With no connection the progress dialog was never shown, so only the OTP dialog needs
            // closing here.
            alertDialog.dismiss();
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }
}
