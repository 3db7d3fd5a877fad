/*
 * Lets a signed-in member change their password. The update button trims the three fields and
 * checks, in order, that they are filled, that new and confirm match, that the new one fits PASS
 * and differs from the old one, and that the device is online. Only then does it ask GenerateToken
 * for a token and hand it to the ChangePassword call, whose callbacks show the outcome and close
 * the screen on success. The MCA number sent comes from "loginPrefs" and is copied into
 * ModiCareUtils on every resume. A Changepassword AsyncTask offers a second route that calls the
 * web service directly and passes its outcome through the shared result1 field.
 */
package com.evderio.modicare.myprofile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.login.LoginActivity;
import com.evderio.modicare.login.apicalls.ChangePassword;
import com.evderio.modicare.retrofit.GenerateToken;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePasswordActivity extends AppCompatActivity {
    private static final String CHANGE_PASS = "CHANGE_PASS";
    AwesomeValidation mAwesomeValidation;
    Button btnUpdate;
    EditText vE_acp_oldpass, vE_acp_newpass, vE_acp_confirmpass;
    String oldpass, newpass, confirmpass, mcanumber;
    ProgressDialog pDialog;
    JsonParserClass jsonParserClass;
    WebServices webServices;
    /**
     * Written by getMyBusinessDetails on the worker thread and read by
     * Changepassword.onPostExecute; it starts empty, which onPostExecute treats as failure.
     */
    String result1 = "";
    /**
     * Read once in onCreate from "LoginMode" and appended as the last path segment of the direct
     * reset request.
     */
    String loginmode;
    LinearLayout mainLayout;
    TextView title;
    LinearLayout logo_layout;
    ImageView imgClose;
    boolean isnew;

    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    // 6-10 characters, at least one digit and one letter, no whitespace
    static final String PASS = "(?=^.{6,10}$)(?=.*\\d)(?=.*[a-zA-Z])(?!.*\\s)[0-9a-zA-Z!@#$%^&*()]*$";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_changepassword);

        imgClose = findViewById(R.id.imgClose);
        mainLayout = findViewById(R.id.mainLayout);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePasswordActivity.super.onBackPressed();
            }
        });

        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(ChangePasswordActivity.this);
            }
        });

        // The same preferences file supplies the login mode here and the MCA number in onResume.
        broadcastshare = getSharedPreferences("loginPrefs", Activity.MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();

        // From Android 8.0 up, the receiver is registered through ContextCompat as not exported,
        // so other apps cannot deliver REFRESH to it; older versions use the plain registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.registerReceiver(this, refreshNotification, new IntentFilter("REFRESH"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(refreshNotification, new IntentFilter("REFRESH"));
        }

        loginmode = broadcastshare.getString("LoginMode", "");
        // initview must run after setContentView because it looks its views up in that layout.
        initview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The update button reads the MCA number from these statics, so refreshing them on each
        // resume keeps them in step with preferences; a missing "mca" entry yields an empty
        // string.
        ModiCareUtils.LOGIN = "MCALOGIN";
        ModiCareUtils.MAC_num = broadcastshare.getString("mca", "");
        ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);
        // Reloads the shared typeface into LoginActivity's static field each time the screen
        // resumes.
        LoginActivity.tf = Typeface.createFromAsset(getAssets(), "Abel-Regular.ttf");
    }

    private boolean isValiedPass(String password) {
        // Uses matches(), so the whole string must fit the pattern. "abc123" passes; "abcdef"
        // fails for lacking a digit; "abc 12" fails on the space; "abc12_" fails because the
        // underscore is outside the allowed characters.
        Pattern pattern = Pattern.compile(PASS);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    @Override
    protected void onDestroy() {
        // Undoes the onCreate registration so the receiver does not outlive the activity.
        if (refreshNotification != null)
            unregisterReceiver(refreshNotification);
        super.onDestroy();
    }

        /**
         * Only logs when a REFRESH broadcast arrives and changes no screen state.
         */
        BroadcastReceiver refreshNotification = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.e("comingDasboard", "refreshnofi" + isnew);
            } catch (Exception e) {
                Log.e("Broadcasterror", "-->?" + e.getMessage());
            }
        }
    };


    private void initview() {
        webServices = new WebServices();
        jsonParserClass = new JsonParserClass();

        btnUpdate = findViewById(R.id.btnUpdate);
        vE_acp_oldpass = findViewById(R.id.vE_acp_oldpass);
        vE_acp_newpass = findViewById(R.id.vE_acp_newpass);
        vE_acp_confirmpass = findViewById(R.id.vE_acp_confirmpass);

        // Each of the three watchers clears its own field's error as soon as the user types, so a
        // stale "Required" or mismatch message disappears.
        vE_acp_oldpass.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                vE_acp_oldpass.setError(null);
            }
        });

        vE_acp_newpass.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                vE_acp_newpass.setError(null);
            }
        });

        vE_acp_confirmpass.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                vE_acp_confirmpass.setError(null);
            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Values are captured into fields at click time so later request steps see the
                // same input. Because of trimming, leading or trailing spaces are ignored in every
                // comparison below.
                mcanumber = ModiCareUtils.getMAC_num();
                confirmpass = vE_acp_confirmpass.getEditableText().toString().trim();
                oldpass = vE_acp_oldpass.getEditableText().toString().trim();
                newpass = vE_acp_newpass.getEditableText().toString().trim();

                // Checks stop at the first failure, so when old and new are both empty only the
                // old field shows "Required".
                if (TextUtils.isEmpty(oldpass)) {
                    vE_acp_oldpass.setError("Required");
                } else if (TextUtils.isEmpty(newpass)) {
                    vE_acp_newpass.setError("Required");
                } else if (TextUtils.isEmpty(confirmpass)) {
                    vE_acp_confirmpass.setError("Required");
                } else if (newpass.equals(confirmpass)) {
                    vE_acp_newpass.setError(null);
                    vE_acp_confirmpass.setError(null);

                    boolean isValiedPass = isValiedPass(newpass);
                    if (isValiedPass) {
                        // The comparison is made after trimming, so a new "abc123 " and an old
                        // "abc123" count as the same.
                        if (newpass.equals(oldpass)) {
                            hideSoftKeyboard();
                            SnackBar.makeText(ChangePasswordActivity.this, "Old password and New password can't be same", 0).show();
                        } else {
                            // Without a connection the flow stops here and no token is requested.
                            ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                            if (cd.isConnectingToInternet()) {
                                // The typed passwords travel through the token callback as
                                // arguments rather than being read again from the fields.
                                generateTokenInAsync("changePassword", oldpass, newpass);
                            } else {
                                hideSoftKeyboard();
                                SnackBar.makeText(ChangePasswordActivity.this, "Please check internet", 0).show();
                            }
                        }
                    } else {
                        hideSoftKeyboard();
                        SnackBar.makeText(ChangePasswordActivity.this, "Password Should Contain Letter & Digit Characters and Length should be between 6-10 characters", 0).show();
                    }
                } else {
                    vE_acp_newpass.setError("New and Confirm password doesn't match");
                    vE_acp_confirmpass.setError("New and Confirm password doesn't match");
                }

            }
        });
    }

    /**
     * Direct reset route: a blocking dialog is shown, getMyBusinessDetails runs on a worker
     * thread, and onPostExecute judges the outcome from result1 rather than from the returned
     * Boolean.
     */
    public class Changepassword extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ChangePasswordActivity.this);
            pDialog.setMessage("Please wait...");
            // The dialog is skipped if the activity is already finishing, while the non-cancelable
            // settings below are still applied.
            if (!isFinishing()){
            pDialog.show();
            }
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            boolean b = getMyBusinessDetails();
            return b;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            if (pDialog != null && pDialog.isShowing()) {
                pDialog.cancel();
            }

            // The literal text "null" is treated the same as an empty reply.
            if (result1 == null || result1.length() == 0 || result1.equalsIgnoreCase("null")) {
                hideSoftKeyboard();
                SnackBar.makeText(ChangePasswordActivity.this, "Password not Changed.Please try again", 0).show();

            } else {
                // Case is ignored, so a reply of "success", or one containing "website" in any
                // case, counts as changed; any other non-empty reply is reported as a wrong old
                // password.
                if (result1.toUpperCase().equals("SUCCESS") || result1.toUpperCase().contains("WEBSITE")) {
                    Toast.makeText(ChangePasswordActivity.this, "Password changed Successfully", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    hideSoftKeyboard();
                    SnackBar.makeText(ChangePasswordActivity.this, "Please Give Correct Old Password", 0).show();
                }
            }
        }
    }


    private void formValidation() {
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(Color.YELLOW);
        mAwesomeValidation.addValidation(this, R.id.vE_acp_oldpass, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.non_Empty);
        mAwesomeValidation.addValidation(this, R.id.vE_acp_newpass, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.non_Empty);
        mAwesomeValidation.addValidation(this, R.id.vE_acp_confirmpass, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.non_Empty);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause keeps the dialog from staying up once the screen leaves the
        // foreground; onPostExecute checks isShowing before cancelling.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    public void hideSoftKeyboard() {
        // The window token comes from the focused view, so with nothing focused the call is
        // skipped.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    private boolean getMyBusinessDetails() {
        boolean isresult = false;
        String methodName = "ResetPasswordRequest/";
        // Segments are joined with "/" in the order MCA number, old password, new password, login
        // mode, and follow the method name.
        String Parameter = mcanumber + "/"
                + oldpass + "/"
                + newpass + "/"
                + loginmode;

        String returnObj = webServices.CallWebHTTPBindingService(WebServices.ApiType.ValidateUser, methodName, Parameter);

        // With a null reply, result1 keeps whatever it held and false is returned; otherwise true
        // means the parsed text is non-null and non-empty.
        if (returnObj != null) {
            result1 = jsonParserClass.parseResetpasswordDetails(returnObj, getApplicationContext());
            isresult = result1 != null && result1.length() != 0;
        }
        return isresult;
    }

    private void generateTokenInAsync(String forMethod, String oldPassword, String newPassword) {
        Log.d(CHANGE_PASS, "generateTokenInAsync called");
        Log.d(CHANGE_PASS, "forMethod - " + forMethod);

        // The token request is keyed by the MCA number cached in ModiCareUtils during onResume and
        // is passed the CHANGE_PASS tag.
        GenerateToken generateToken = new GenerateToken(ModiCareUtils.getMAC_num(), this, CHANGE_PASS);
        generateToken.setOnTokenGeneratedCallback(token -> {
            Log.d(CHANGE_PASS, "token received - " + !TextUtils.isEmpty(token));
            // A null or empty token ends the flow with no message, and only the "changePassword"
            // label leads to a request.
            if (!TextUtils.isEmpty(token)) {
                if (forMethod.equals("changePassword")) {
                    changePassword(token, oldPassword, newPassword);
                }
            }
        });
    }

    /**
     * Builds the request from the token and both passwords. Success shows the message and closes
     * the screen, while an unchanged result only shows the message so the user can correct the
     * input and retry.
     */
    private void changePassword(String token, String oldPassword, String newPassword) {
        ChangePassword changePassword = new ChangePassword(this, CHANGE_PASS, token, oldPassword, newPassword);
        changePassword.setApiResultCallback(new ChangePassword.ApiResultCallback() {
            @Override
            public void onChanged(String message) {
                Toast.makeText(ChangePasswordActivity.this, message, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onUnchanged(String message) {
                Toast.makeText(ChangePasswordActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure() {

            }
        });
    }
}
