/*
 * Runs the sign-in screen, where a user logs in either with an MCA number and password or with a
 * mobile number and a one-time password. On create it prepares the two local databases, starts a
 * background data service, restores saved credentials and asks for notification permission. The
 * login button passes the chosen mode's inputs to continueSignIn, which starts NewLoginAsyncTask.
 * That task posts JSON to one of two endpoints on its own thread and routes the returned JSON
 * array either to a dialog or to one of the forwardtoHomeActivity methods, which write the user
 * profile into the loginPrefs preferences and open TermsAndAccepted. The checkMca and checkMob
 * boxes act as a mutually exclusive pair and decide which fields, endpoint and request body are
 * used.
 */
package com.evderio.modicare.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.os.StrictMode.ThreadPolicy;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.evderio.modicare.R;
import com.evderio.modicare.SplashScreenActivity;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.home.TermsAndAccepted;
import com.evderio.modicare.login.apicalls.SendSignInOtp;
import com.evderio.modicare.sponsoring.SponsoringActivityNew1;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.DataFetchingService_UD;
import com.evderio.modicare.utils.DataFetchingService_UI;
import com.evderio.modicare.utils.Helper_Service;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.MarshMallowPermissions;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {

    /**
     * Log tag used by nearly every Log call here; it is also passed to SendSignInOtp along with
     * the mobile number.
     */
    private static final String HOME = "HOME";

    public static final String notififlg = "notififlg";
    /**
     * The loginPrefs store holds the saved credentials, the save-login choice and, after a
     * successful sign-in, the profile keys written by the forwardtoHomeActivity methods.
     */
    private SharedPreferences loginPreferences;
    /**
     * Single editor shared by onCreate, continueSignIn and the forwardtoHomeActivity methods.
     * Edits made through it stay pending until its next apply, so the order of put, clear and
     * apply calls across those methods decides what ends up stored.
     */
    private SharedPreferences.Editor loginPrefsEditor;
    private CheckBox saveLoginCheckBox;
    private TextView vT_LP_version;
    private TextView vT_LP_buttonLogin;
    private TextView vT_LP_website;

    String strnotififlg = "";
    private EditText vE_LP_mcaNo;
    private EditText vE_LP_mcaPass;
    /**
     * Asks a yes/no question with the text in showmessage. Yes opens this app's store page through
     * the market scheme and falls back to the web store URL when no app handles that scheme. No
     * goes on to the no-argument forwardtoHomeActivity, which needs resultfinal to be filled, and
     * then closes the dialog.
     */
    private void show() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(showmessage);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="+appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                forwardtoHomeActivity();
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Same store prompt as show(), but accepting also finishes this screen, stops
     * DataFetchingService_UI and wipes the app's data directory through clearPreferences and
     * clearApplicationData. Declining only closes the dialog and leaves the screen as it is.
     */
    private void showplay() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(showmessage);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                // The store activity has already been started at this point, so finishing this
                // screen does not stop it from opening.
                finish();
                stopService(new Intent(LoginActivity.this, DataFetchingService_UI.class));

                clearPreferences();
                clearApplicationData();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }
    private void clearPreferences() {
        try {
            Runtime.getRuntime().exec("com.evderio.modicare");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats the parent of the cache directory as the app's data directory. It deletes each entry
     * in it recursively through deleteDir, except the one named lib, so the cache directory itself
     * is removed too. Each deleted name is logged.
     */
    public void clearApplicationData() {
        File cacheDirectory = getCacheDir();
        File applicationDirectory = new File(cacheDirectory.getParent());
        if (applicationDirectory.exists()) {
            String[] fileNames = applicationDirectory.list();
            for (String fileName : fileNames) {
                if (!fileName.equals("lib")) {
                    deleteDir(new File(applicationDirectory, fileName));
                    Log.i("TAG", "**************** File /data/data/APP_PACKAGE/" + fileName + " DELETED *******************");
                }
            }
        }
    }
    /**
     * Deletes depth-first: for a directory, every child is removed before the directory itself. It
     * stops and returns false at the first child that cannot be deleted, so a partly emptied
     * directory is left in place. A plain file goes straight to delete().
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    TextView vL_alp_forgotpasswordlayout;

    /**
     * Progress dialog shown by NewLoginAsyncTask. It is held in a field so the network thread's UI
     * callbacks and onPostExecute can close it, and each new task replaces it.
     */
    ProgressDialog pdLoading;
    private SharedPreferences.Editor editor;

    /**
     * deviceID holds the Firebase instance token read in onCreate, which can be null while no
     * token has been issued yet.
     */
    String TokenID = "",deviceID;
    LinearLayout login_bg;
    LinearLayout login_pass;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Filled by isValidUser from JsonParserClass.parseUserDetails and read by index in the
     * no-argument forwardtoHomeActivity. Indexes 0 to 5 and 9 to 15 feed profile keys, index 1
     * decides validity, and indexes 16 and 17 carry the DP code and flag.
     */
    public String[] resultfinal;
    public String[] resultfinalDp;
    public String resultversion;
    JsonParserClass jsonParserClass;
    WebServices webServices;
    private SharedPreferences sharedPreferences;
    private Boolean saveLogin;

    /**
     * Separate preferences file written in onPause. It keeps the last MCA number typed and, only
     * while the save-login box is ticked, the password.
     */
    private static final String PREFS_NAME = "preferences";
    private static final String PREF_UNAME = "mcano";
    private static final String PREF_PASSWORD = "password";
    private final String DefaultUnameValue = "";
    private final String DefaultPasswordValue = "";
    CheckBox checkMca, checkMob;
    private TextView vT_LP_register, vT_LP_registerasDp;
    private MarshMallowPermissions marshMallowPermission;
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE = 999;
    /**
     * Mcanum and password mirror the MCA fields. signInWithMca and savePreferences refresh them,
     * and continueSignIn and forwardtoHomeActivity store them in loginPrefs.
     */
    private String Mcanum;
    private String password;
    ToggleButton vT_alp_login;
    String imei, saveLoginType;
    /**
     * Static, and set again from the Abel-Regular asset on every create of this screen.
     */
    public static Typeface tf;
    /**
     * Static, and overwritten with the stateId of each record in the login response.
     */
    public static String stateId;
    TextInputLayout pwdTIL, ilOtp, ilMcaNo, ilMobileNo;
    TextInputEditText etMobileNo, etOtp;
    Button btnSendOtp;
    TextView tvResendOtp, tvOtpTimer;
    String showmessage;
    /**
     * Null until the first OTP is sent. onCreate and onCheckedMob use null to tell the never-sent
     * state apart from a pending or expired code. Once a code is sent this field is never set back
     * to null here, only cancelled.
     */
    CountDownTimer countDownTimer = null;
    /**
     * Set true when the countdown ends or is cancelled by a reset; onCheckedMob then shows the
     * resend link instead of the countdown.
     */
    boolean counterFinished = false;
    /**
     * Tokens returned with a successful OTP send. signInWithMobile refuses to proceed while either
     * is empty and otherwise posts both with the typed OTP.
     */
    String mvReceived = "", ovReceived = "";
    /**
     * mUserLogin and mUserPassword follow the MCA fields through the watchers added in setvalues
     * and are reloaded by signInWithMca. mUserLogin is what the MCA login path stores as MAC_num
     * and under the mca key.
     */
    String mUserLogin;
    String mUserPassword;
    String mDPpassword;
    String mDpLogin;
    /**
     * Key read from loginPreferences for the mobile number to save with a mobile-mode login; this
     * screen only reads it and defaults to empty.
     */
    private static final String MOB_ENTERED = "MOB_ENTERED";
    private static final String OTP_RECEIVED = "OTP_RECEIVED";
    private static final String MV_RECEIVED = "MV_RECEIVED";
    private static final String OV_RECEIVED = "OV_RECEIVED";
    private static final String MCA_RECEIVED = "MCA_RECEIVED";

    public LoginActivity() {
    }

    /**
     * Sets up the screen in a fixed order: view lookups and the default MCA mode, listeners, the
     * network gate, the remaining views, the saved-login restore, the MCA watchers and finally the
     * permission request. The restore must follow the checkbox listeners because ticking checkMob
     * there relies on its listener to switch the layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login_screen);
        loginPreferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        checkMca = findViewById(R.id.checkMca);
        checkMob = findViewById(R.id.checkMob);
        pwdTIL = findViewById(R.id.pwdTIL);
        ilOtp = findViewById(R.id.ilOtp);
        ilMcaNo = findViewById(R.id.ilMcaNo);
        ilMobileNo = findViewById(R.id.ilMobileNo);
        etMobileNo = findViewById(R.id.etMobileNo);
        etOtp = findViewById(R.id.etOtp);
        btnSendOtp = findViewById(R.id.btnSendOtp);
        tvResendOtp = findViewById(R.id.tvResendOtp);
        tvOtpTimer = findViewById(R.id.tvOtpTimer);
        // MCA mode is the default. Making the ticked box unclickable stops the user from unticking
        // it, so one mode is always selected and the mode only changes by ticking the other box.
        checkMca.setChecked(true);
        checkMca.setClickable(false);
        checkMob.setChecked(false);
        ilMobileNo.setVisibility(View.GONE);
        ilOtp.setVisibility(View.GONE);
        btnSendOtp.setVisibility(View.GONE);
        tvResendOtp.setVisibility(View.GONE);
        tvOtpTimer.setVisibility(View.GONE);
        // Keeps mUserMobileNo in step with the mobile field on each keystroke, trimmed.
        etMobileNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mUserMobileNo = etMobileNo.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etOtp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing a new code removes any error left by a failed attempt.
                etOtp.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Only the ticked transition is acted on. The unticking that onCheckedMca and onCheckedMob
        // cause on the other box is ignored, which keeps the two listeners from calling each other
        // in a loop.
        checkMca.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    onCheckedMca();
                }
            }
        });
        checkMob.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    onCheckedMob();
                }
            }
        });
        // Send and resend share one path, so a resend validates the number again and fetches a
        // fresh mv/ov pair.
        btnSendOtp.setOnClickListener(v -> validateEnteredMobile());
        tvResendOtp.setOnClickListener(v -> validateEnteredMobile());
        // Marks firstTime as 1 in the pvgv preferences on every create.
        sharedPreferences = getSharedPreferences("pvgv", 0);
        editor = sharedPreferences.edit();
        editor.putInt("firstTime", 1);
        editor.apply();

        FirebaseApp.initializeApp(this);
        // A permit-all policy on this thread lifts StrictMode's checks for disk and network work
        // on the main thread. The condition holds on every API level above 9.
        if (Build.VERSION.SDK_INT > 9) {
            ThreadPolicy policy = new ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        tf = Typeface.createFromAsset(getAssets(), "Abel-Regular.ttf");
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        // When offline it shows a toast and calls finish(), but finish() does not return, so the
        // rest of onCreate still runs. The databases are created and the UI service started only
        // when a connection is detected.
        if (cd.isConnectingToInternet()) {
            createServiceDatabase();
            createUIDatebase();
            startDataFetchingService_UI();
        } else {
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
            finish();
        }

        saveLoginCheckBox = findViewById(R.id.saveLoginCheckBox);
        vT_LP_buttonLogin = findViewById(R.id.vT_LP_buttonLogin);
        vT_LP_buttonLogin.setText(R.string.common_signin_button_text);
        vE_LP_mcaNo = findViewById(R.id.vE_LP_mcaNo);
        vE_LP_mcaPass = findViewById(R.id.vE_LP_mcaPass);
        // The end drawable doubles as the show/hide control handled by the touch listener below.
        // That listener reads the drawable's bounds, so the drawable must be set before any touch
        // arrives.
        vE_LP_mcaPass.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_custom_show_blck, 0);
        vL_alp_forgotpasswordlayout = findViewById(R.id.vT_LP_forgotPassword);
        vT_LP_version = findViewById(R.id.vT_LP_version);
        vT_LP_register = findViewById(R.id.vT_LP_register);

        // The ispancard key is emptied on each create.
        loginPrefsEditor.putString("ispancard", "");
        loginPrefsEditor.apply();

        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
        deviceID = instanceId.getToken();

        // The version label, the version check URL, the login body and isValidUser all carry the
        // literal 4.6.6, so a version change has to update each of them together.
        vT_LP_version.setText(getString(R.string.app_version)+ " 4.6.6");

        // Starts unticked; the saved-login restore below ticks it again only when a stored login
        // type matches.
        saveLoginCheckBox.setChecked(false);
        // tapping the end drawable toggles password visibility
        vE_LP_mcaPass.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only a finger-up counts, and only inside a strip at the right edge as wide as
                // the drawable. With getRight() at 500 and a 48-pixel icon, raw x values from 452
                // upward toggle the field.
                if (motionEvent.getAction() == android.view.MotionEvent.ACTION_UP) {
                    if (motionEvent.getRawX() >= vE_LP_mcaPass.getRight() - vE_LP_mcaPass.getCompoundDrawables()[2].getBounds().width()) {
                        // Input type 144 is the state this listener sets together with the hide
                        // icon. Any other type falls to the else branch, so the first tap sets 144
                        // with the hide icon and the next restores the text password type with the
                        // show icon.
                        if (vE_LP_mcaPass.getInputType() == 144) {
                            vE_LP_mcaPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            vE_LP_mcaPass.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_custom_show_blck, 0);
                            vE_LP_mcaPass.requestFocus();
                        } else {
                            vE_LP_mcaPass.setInputType(144);
                            vE_LP_mcaPass.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cus_hide_blck, 0);
                            vE_LP_mcaPass.requestFocus();
                        }
                    }
                }
                // Returning false lets the EditText still handle the touch, so the cursor and
                // focus behave as usual.
                return false;
            }
        });
        // Register first checks the app version with a GET to the prelogin version endpoint.
        // Registration opens only when invalidVersion is not the text true.
        vT_LP_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strURL = ModiCareUtils.API_URL + "api/prelogin/check/version/android/4.6.6";
                JsonObjectRequest obreq = new JsonObjectRequest(Request.Method.GET, strURL, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    // Re-parses the response text into a new object before reading
                                    // its result member.
                                    JSONObject jsonObject = new JSONObject(String.valueOf(response));
                                    JSONObject objres = jsonObject.getJSONObject("result");
                                    String versionMessage = objres.getString("versionMessage");
                                    String invalidVersion = objres.getString("invalidVersion");
                                    // getString throws JSONException when a key is absent. A
                                    // result without forceUpdate, versionMessage or invalidVersion
                                    // therefore ends in the catch below and shows the generic
                                    // snackbar.
                                    objres.getString("forceUpdate");
                                    if (invalidVersion.equalsIgnoreCase("true")) {
                                        new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.WARNING_TYPE)
                                                .setTitleText("Alert")
                                                .setContentText(versionMessage)
                                                .setConfirmText("Update")
                                                .showCancelButton(false)
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sDialog) {
                                                        sDialog.dismissWithAnimation();
                                                        // The outer catch also swallows any failure from the
                                                        // web-store fallback.
                                                        try {
                                                            final String appPackageName = getPackageName();
                                                            try {
                                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                                            } catch (ActivityNotFoundException anfe) {
                                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                                            }
                                                        } catch (Exception e) {
                                                        }
                                                    }
                                                })
                                                .show();
                                    } else {
                                        Intent intent = new Intent(LoginActivity.this, SponsoringActivityNew1.class);
                                        //Reset Refersh data on Sponsoring activity new
                                        SharedPreferences sponsoringPreferences = getSharedPreferences(SponsoringActivityNew1.SPONSORING_PREFERENCES, 0);
                                        SharedPreferences.Editor editor = sponsoringPreferences.edit();
                                        editor.clear();
                                        editor.apply();
                                        startActivity(intent);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    SnackBar.makeText(LoginActivity.this, "Something went wrong", 0).show();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        SnackBar.makeText(LoginActivity.this, "Something went wrong", 0).show();
                    }
                }
                );
                // A new Volley queue is created for every click.
                RequestQueue requestQueue = Volley.newRequestQueue(LoginActivity.this);
                requestQueue.add(obreq);
            }
        });

        // Restores saved input only when saveLogin is true, and the stored saveLoginType chooses
        // the mode. Ticking checkMob fires its listener and switches to the mobile layout, while
        // ticking the already ticked checkMca changes nothing and fires no listener. Without a
        // saved login, all fields are emptied and the local tables wiped.
        saveLogin = loginPreferences.getBoolean("saveLogin", false);
        if (saveLogin == true) {
            vE_LP_mcaNo.setText(loginPreferences.getString("mcano", ""));
            vE_LP_mcaPass.setText(loginPreferences.getString("password", ""));
            etMobileNo.setText(loginPreferences.getString("loginMobileNo", ""));
            saveLoginType = loginPreferences.getString("saveLoginType", "");
            if (saveLoginType.equals("mcaNoType")) {
                checkMca.setChecked(true);
                saveLoginCheckBox.setChecked(true);
            }
            if (saveLoginType.equals("mobileNoType")) {
                checkMob.setChecked(true);
                saveLoginCheckBox.setChecked(true);
            }
        } else {
            etMobileNo.setText("");
            vE_LP_mcaNo.setText("");
            vE_LP_mcaPass.setText("");
            saveLoginCheckBox.setChecked(false);
            DeleteallTable();
        }
        // The MCA watchers are added after the restore, so the setText calls above do not reach
        // mUserLogin and mUserPassword. Those stay null until the user types or signInWithMca
        // fills them.
        setvalues();
        //go the forgot password screen
        vL_alp_forgotpasswordlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent ForgotIntent = new Intent(LoginActivity.this, ForgotActivity.class);
                startActivity(ForgotIntent);

            }
        });

        //click on login
        vT_LP_buttonLogin.setOnClickListener(view -> {
            // The two boxes are never both ticked, so exactly one sign-in path runs.
            if (checkMca.isChecked()) {
                signInWithMca();
            }

            if (checkMob.isChecked()) {

                signInWithMobile();
            }
        });

        firstTimePermission();
    }

    /**
     * On API levels above S_V2 it asks for POST_NOTIFICATIONS through Dexter and opens the
     * settings prompt if the permission is permanently denied. On older levels it hands off to
     * MarshMallowPermissions.requestReadWritePermission. onSameThread makes Dexter deliver its
     * callbacks on the calling thread.
     */
    public void firstTimePermission() {
        Log.d(HOME, "firstTimeReadAndWrite called!");
        Log.d(HOME, "Build.VERSION.SDK_INT - " + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            Dexter.withActivity(this)
                    .withPermissions(
                            Manifest.permission.POST_NOTIFICATIONS)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // check if all permissions are granted
                            if (report.areAllPermissionsGranted()) {
                                Log.d(HOME, "POST_NOTIFICATIONS granted");
                            }

                            // check for permanent denial of any permission
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                // show alert dialog navigating to Settings
                                showSettingsDialog();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // No rationale is shown; the request simply continues to the system
                            // prompt.
                            token.continuePermissionRequest();
                        }
                    }).
                    withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                            Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .onSameThread()
                    .check();
        } else {
            marshMallowPermission = new MarshMallowPermissions(this);
            marshMallowPermission.requestReadWritePermission();
        }
    }

    /**
     * Offers to open this app's settings page, since the system prompt is no longer shown for a
     * permanently denied permission.
     */
    private void showSettingsDialog() {
        Log.d(HOME, "showSettingsDialog called!");
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to send notifications. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    // navigating user to app settings
    private void openSettings() {
        Log.d(HOME, "openSettings called!");
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Started for a result with request code 101.
        startActivityForResult(intent, 101);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Saves the MCA field each time the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        savePreferences();
    }

    /**
     * Compares the stored MCA number with the field, ignoring case, and wipes the local tables
     * when they differ. For example, stored ABC and typed abc count as the same and keep the
     * tables, while an empty stored value against a typed number wipes them. The password is
     * stored only while save-login is ticked and is removed otherwise.
     */
    private void savePreferences() {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        String value = settings.getString(PREF_UNAME, "");
        Mcanum = vE_LP_mcaNo.getText().toString();
        password = vE_LP_mcaPass.getText().toString();

        if (!value.equalsIgnoreCase(Mcanum)) {
            DeleteallTable();
        }

        System.out.println("onPause save name: " + Mcanum);


        editor.putString(PREF_UNAME, Mcanum);
        if (saveLoginCheckBox.isChecked()) {
            editor.putString(PREF_PASSWORD, password);
        } else {
            editor.remove(PREF_PASSWORD);
        }
        editor.apply();

    }

    /**
     * Adds watchers that copy the trimmed MCA number and password into mUserLogin and
     * mUserPassword on every change.
     */
    private void setvalues() {

        vE_LP_mcaNo.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mUserLogin = vE_LP_mcaNo.getText().toString().trim();
            }

            public void afterTextChanged(Editable s) {

            }
        });
        vE_LP_mcaPass.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mUserPassword = vE_LP_mcaPass.getText().toString().trim();

            }

            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Hides the keyboard when a touch lifts or moves outside the focused EditText, then passes the
     * event on as usual. Editors whose class name starts with android.webkit are left alone.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        View view = getCurrentFocus();

        if (view != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE)
                && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the view's parent coordinates by adding getLeft
            // and subtracting the view's screen x. With the view at screen x 100 and getLeft 20, a
            // touch at raw x 50 gives 50 + 20 - 100 = -30, which is left of 20, so the keyboard is
            // hidden.
            float x = event.getRawX() + view.getLeft() - scrcoords[0];
            float y = event.getRawY() + view.getTop() - scrcoords[1];

            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom()) {

                hideKeyboard(this);
            }
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Hides the keyboard against the decor view's window token, so it works whichever view has
     * focus. It does nothing for a null activity, window or decor view.
     */
    public static void hideKeyboard(Activity activity) {

        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Instance variant that needs a focused view and uses that view's window token.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * finishAffinity closes this activity and every activity below it in the task that shares its
     * affinity, so back leaves the app instead of returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    /**
     * Switches the layout to MCA mode: the MCA and password fields are shown, every OTP control is
     * hidden, and the sign-in button is visible and enabled. The MCA box becomes unclickable and
     * the mobile box clickable, keeping one mode selected.
     */
    private void onCheckedMca() {
        checkMca.setClickable(false);
        checkMob.setClickable(true);
        checkMob.setChecked(false);
        ilMcaNo.setVisibility(View.VISIBLE);
        pwdTIL.setVisibility(View.VISIBLE);
        ilMobileNo.setVisibility(View.GONE);
        ilOtp.setVisibility(View.GONE);
        vT_LP_buttonLogin.setEnabled(true);
        vT_LP_buttonLogin.setText(R.string.common_signin_button_text);
        vT_LP_buttonLogin.setVisibility(View.VISIBLE);
        btnSendOtp.setVisibility(View.GONE);
        tvResendOtp.setVisibility(View.GONE);
        tvOtpTimer.setVisibility(View.GONE);
    }

    /**
     * Switches to mobile mode and rebuilds the OTP controls from the timer state. With no timer
     * yet, only Send OTP shows. Once a code has been sent, the OTP field and sign-in button show,
     * with the countdown while it runs or the resend link after it has finished.
     */
    private void onCheckedMob() {
        //Reset the visibilities on the basis of login type
        checkMob.setClickable(false);
        checkMca.setClickable(true);
        checkMca.setChecked(false);
        ilMcaNo.setVisibility(View.GONE);
        pwdTIL.setVisibility(View.GONE);
        ilMobileNo.setVisibility(View.VISIBLE);
        vT_LP_buttonLogin.setText(getString(R.string.sign_in_using_otp));

        if (countDownTimer == null) {
            ilOtp.setVisibility(View.GONE);
            btnSendOtp.setVisibility(View.VISIBLE);
            vT_LP_buttonLogin.setEnabled(false);
            vT_LP_buttonLogin.setVisibility(View.GONE);
            tvResendOtp.setVisibility(View.GONE);
            tvOtpTimer.setVisibility(View.GONE);
        } else {
            ilOtp.setVisibility(View.VISIBLE);
            ilOtp.requestFocus();
            btnSendOtp.setVisibility(View.GONE);
            vT_LP_buttonLogin.setEnabled(true);
            vT_LP_buttonLogin.setVisibility(View.VISIBLE);


            if (counterFinished) {
                tvResendOtp.setVisibility(View.VISIBLE);
                tvOtpTimer.setVisibility(View.GONE);
            } else {
                tvResendOtp.setVisibility(View.GONE);
                tvOtpTimer.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Rejects an empty number with Required and anything under 10 characters with Invalid Mobile
     * No. A 9-digit entry stops here, while 10 or more characters go on to the OTP request; digits
     * and maximum length are not checked here.
     */
    private void validateEnteredMobile() {
        Log.d(HOME, "validateEnteredMobile called");
        String mobileNo = etMobileNo.getText().toString().trim();
        if (TextUtils.isEmpty(mobileNo)) {
            etMobileNo.setError("Required");
            return;
        }

        if (mobileNo.length() < 10) {
            etMobileNo.setError("Invalid Mobile No.");
            return;
        }

        getMcaDetailsAgainstMobile(mobileNo);
    }

    private void getMcaDetailsAgainstMobile(String mobileNo) {

        // Clears the previous mv/ov pair before asking again, so a failed request cannot leave an
        // older pair for signInWithMobile to use.
        mvReceived = "";
        ovReceived = "";
        new SendSignInOtp(this, HOME, mobileNo)
                .setApiResultCallback(new SendSignInOtp.ApiResultCallback() {
                                          @Override
                                          public void onResponse(String mv, String ov, String apiMessage) {
                                              // Success needs all three values to be non-empty.
                                              // The pair is then stored, the OTP field shown,
                                              // sign-in enabled and a fresh 30-second countdown
                                              // started.
                                              if (!TextUtils.isEmpty(mv) &&
                                                      !TextUtils.isEmpty(ov) &&
                                                      !TextUtils.isEmpty(apiMessage)) {
                                                  Log.d(HOME, "mv received - " + mv);
                                                  Log.d(HOME, "ov received - " + ov);
                                                  Log.d(HOME, "message received - " + apiMessage);


                                                  // start count down, on finish user can click to resend otp

                                                  setMvOv(mv, ov);
                                                  ilOtp.setVisibility(View.VISIBLE);
                                                  btnSendOtp.setVisibility(View.GONE);
                                                  etOtp.requestFocus();
                                                  etOtp.setError(null);
                                                  vT_LP_buttonLogin.setEnabled(true);
                                                  vT_LP_buttonLogin.setVisibility(View.VISIBLE);
                                                  vT_LP_buttonLogin.setText(getString(R.string.sign_in_using_otp));
                                                  tvOtpTimer.setVisibility(View.VISIBLE);
                                                  setTimer(tvOtpTimer, tvResendOtp);
                                                  Toast.makeText(LoginActivity.this, apiMessage, Toast.LENGTH_LONG).show();


                                              } else {
                                                  // Any missing value counts as failure, and the
                                                  // mobile field is emptied. onCheckedMob shows the
                                                  // OTP field whenever an earlier timer exists, so the
                                                  // field is hidden explicitly afterwards.
                                                  Log.d(HOME, "mv, ov, & message received empty!");
                                                  Toast.makeText(LoginActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                                                  Utils.hideSoftKeyboard(LoginActivity.this);
                                                  etMobileNo.setText("");
                                                  onCheckedMob();
                                                  ilOtp.setVisibility(View.GONE);
                                                  etOtp.setText("");
                                                  etMobileNo.requestFocus();
                                              }
                                          }

                                          @Override
                                          public void onInvalidMobile(String errorMessage) {
                                              if (TextUtils.isEmpty(errorMessage)) {
                                                  Toast.makeText(LoginActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                                              } else {
                                                  Toast.makeText(LoginActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                                              }
                                              Utils.hideSoftKeyboard(LoginActivity.this);
                                              etMobileNo.setText("");
                                              onCheckedMob();
                                              ilOtp.setVisibility(View.GONE);
                                              etOtp.setText("");
                                              etMobileNo.requestFocus();
                                          }

                                          @Override
                                          public void onFailure() {
                                              // Unlike the other failures, the typed mobile number
                                              // is kept here and no message is shown.
                                              Utils.hideSoftKeyboard(LoginActivity.this);
                                              onCheckedMob();
                                              ilOtp.setVisibility(View.GONE);
                                              etOtp.setText("");
                                              etMobileNo.requestFocus();
                                          }
                                      }
                );
    }

    /**
     * Counts down 30 seconds in one-second ticks. Each tick writes minutes and seconds without
     * padding, so 29,500 ms left gives sec 29 and the text 0:29, and 5,000 ms gives 0:5.
     * Visibility changes only while mobile mode is ticked, so the labels stay hidden in MCA mode
     * while counterFinished still records the state for onCheckedMob.
     */
    private void setTimer(TextView tvOtpTimer, TextView tvResendOtp) {
        Log.d(HOME, "setTimer called");
        countDownTimer = new CountDownTimer(30 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                counterFinished = false;
                if (checkMob.isChecked()) {
                    tvResendOtp.setVisibility(View.GONE);
                    tvOtpTimer.setVisibility(View.VISIBLE);
                }
                long sec = millisUntilFinished / 1000;
                String text = (sec / 60) + ":" + (sec % 60);
                tvOtpTimer.setText(getString(R.string.resend_otp_in, text));
            }

            public void onFinish() {
                counterFinished = true;
                if (checkMob.isChecked()) {
                    tvOtpTimer.setVisibility(View.GONE);
                    tvResendOtp.setVisibility(View.VISIBLE);
                }
                tvResendOtp.setClickable(true);
                Log.d(HOME, "countDownTimer onFinish");
            }
        }.start();
    }

    private void setMvOv(String mv, String ov) {
        Log.d(HOME, "setMvOv called");
        // Stores the pair that signInWithMobile later requires.
        mvReceived = mv;
        ovReceived = ov;
        Log.d(HOME, "mvReceived - " + mvReceived);
        Log.d(HOME, "ovReceived - " + ovReceived);
    }

    String mUserMobileNo;

    /**
     * Reads both MCA fields into the watcher copies and into Mcanum and password, then checks in
     * order: empty number, empty password, then Utils.checkIsValidMca. The first failure sets an
     * error on its field and stops. Only then does continueSignIn run, with empty mv, ov and OTP.
     */
    private void signInWithMca() {
        Log.d(HOME, "signInWithMca called");
        mUserLogin = Mcanum = vE_LP_mcaNo.getText().toString().trim();
        mUserPassword = password = vE_LP_mcaPass.getText().toString().trim();


        Log.d("IDUSERSNAME", mUserLogin);

        Log.d(HOME, "mUserLogin - " + mUserLogin);

        if (TextUtils.isEmpty(mUserLogin)) {
            vE_LP_mcaNo.setError("empty");
            return;
        }

        if (TextUtils.isEmpty(mUserPassword)) {
            vE_LP_mcaPass.setError("empty");
            return;
        }

        if (!Utils.checkIsValidMca(mUserLogin)) {
            vE_LP_mcaNo.setError("Wrong MCA Number");
            return;
        }
        continueSignIn(mUserLogin, mUserPassword, "","","");
    }

    /**
     * Needs a typed OTP plus the mv/ov pair from the last successful send. Without the pair it
     * shows a generic error instead of posting. The MCA number and password arguments are passed
     * empty.
     */
    private void signInWithMobile() {
        Log.d(HOME, "signInWithMobile called");
        String otp = etOtp.getText().toString().trim();
        if (TextUtils.isEmpty(otp)) {
            etOtp.setError("Required");
            return;
        }

        if (TextUtils.isEmpty(mvReceived)) {
            Log.d(HOME, "mvReceived from loginPreferences empty!");
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_LONG).show();
            Utils.hideSoftKeyboard(this);
            return;
        }

        if (TextUtils.isEmpty(ovReceived)) {
            Log.d(HOME, "ovReceived from loginPreferences empty!");
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_LONG).show();
            Utils.hideSoftKeyboard(this);
            return;
        }

        continueSignIn("", "", mvReceived, ovReceived, otp);
    }

    /**
     * When a connection is detected, starts NewLoginAsyncTask and disables the sign-in button and
     * the other mode box so neither changes while the request runs; the reset methods enable them
     * again. It then records the save-login choice right away, before any answer, so the choice is
     * stored even if the login fails.
     */
    private void continueSignIn(String mcaNumber, String password, String mv, String ov, String otp) {
        Log.d(HOME, "continueSignIn called");

        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        if (cd.isConnectingToInternet()) {
            try {
                if (cd.isConnectingToInternet()) {
                    vT_LP_buttonLogin.setEnabled(false);
                    if (checkMca.isChecked()) {
                        checkMob.setClickable(false);
                    }
                    if (checkMob.isChecked()) {
                        checkMca.setClickable(false);
                    }
                    Log.d(HOME, "tvResendOtp disabled in continueSignIn");
                    new NewLoginAsyncTask(mcaNumber,  password, mv,  ov, otp).execute();

                } else {
                    SnackBar.makeText(LoginActivity.this, "Please check internet", 0).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (saveLoginCheckBox.isChecked()) {
                loginPrefsEditor.putBoolean("saveLogin", true);
                if (checkMca.isChecked()) {
                    loginPrefsEditor.putString("saveLoginType", "mcaNoType");
                    loginPrefsEditor.putString("mcano", Mcanum);
                    loginPrefsEditor.putString("password", this.password);
                }
                if (checkMob.isChecked()) {
                    loginPrefsEditor.putString("saveLoginType", "mobileNoType");
                    // The mobile number saved comes from the MOB_ENTERED key in loginPreferences,
                    // not from the field on screen.
                    String mobileNo = loginPreferences.getString(MOB_ENTERED, "");
                    loginPrefsEditor.putString("loginMobileNo", mobileNo);
                }
            } else {
                // With save-login off, this wipes every key in loginPrefs, including profile keys
                // from an earlier login.
                loginPrefsEditor.clear();
            }

            loginPrefsEditor.apply();


        } else
            SnackBar.makeText(LoginActivity.this, "Please check internet", 0).show();
    }

    // errorCode only identifies the caller in the log
    private void uiResetOnFailure(int errorCode, boolean isMobShouldBeClick) {
        // Restores controls after a failed attempt. In mobile mode with isMobShouldBeClick true,
        // only the OTP is cleared and sign-in enabled again, with the timer and mv/ov pair left as
        // they are. With false, the countdown is cancelled, resend is offered and sign-in stays
        // disabled until a new code arrives. In MCA mode it only makes the mobile box clickable
        // again.
        Log.d(HOME, "uiResetOnFailure " + errorCode);
        if (checkMca.isChecked()) {
            checkMob.setClickable(true);
        }
        if (checkMob.isChecked()) {
            checkMca.setClickable(true);

            if (isMobShouldBeClick) {
                etOtp.setText("");
                vT_LP_buttonLogin.setEnabled(true);
            } else {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    counterFinished = true;
                }
                tvOtpTimer.setVisibility(View.GONE);
                tvResendOtp.setVisibility(View.VISIBLE);
                tvResendOtp.setClickable(true);
                vT_LP_buttonLogin.setEnabled(false);
            }
            etOtp.setError(null);

        }
    }

    // errorCode only identifies the caller in the log
    private void uiReset(int errorCode) {
        // Returns mobile mode to the look it had before any OTP was sent: timer cancelled, OTP
        // field cleared and hidden, Send OTP shown and sign-in hidden. countDownTimer stays
        // non-null, so a later onCheckedMob shows the OTP field with the resend link rather than
        // this state.
        Log.d(HOME, "uiReset " + errorCode);
        if (checkMca.isChecked()) {
            checkMob.setClickable(true);

        }
        if (checkMob.isChecked()) {
            checkMca.setClickable(true);
            if (countDownTimer != null) {
                countDownTimer.cancel();
                counterFinished = true;
                tvOtpTimer.setVisibility(View.GONE);
                Log.d(HOME, "countDownTimer cancelled!");
            }
            ilOtp.setVisibility(View.GONE);
            etOtp.setText("");
            etOtp.setError(null);
            tvResendOtp.setVisibility(View.GONE);
            btnSendOtp.setVisibility(View.VISIBLE);
            vT_LP_buttonLogin.setEnabled(false);
            vT_LP_buttonLogin.setVisibility(View.GONE);

        }
    }

    /**
     * Runs one login request. doInBackground starts its own thread for the HTTP work and returns
     * false at once. The real outcome reaches the UI only through the runOnUiThread blocks inside
     * that thread, not through the task's result.
     */
    class NewLoginAsyncTask extends AsyncTask<Void, Void, Boolean> {

        String mcaNumber, password, mv, ov, otp;

        NewLoginAsyncTask(String mcaNumber, String password, String mv, String ov, String otp) {
            this.mcaNumber = mcaNumber;
            this.password = password;
            this.mv = mv;
            this.ov = ov;
            this.otp = otp;
            Log.d(HOME, "NewLoginAsyncTask - ");
            Log.d(HOME, "mcaNumber - " + "/" + this.mcaNumber + "/");
            Log.d(HOME, "mv - " + "/" + this.mv + "/");
            Log.d(HOME, "ov - " + "/" + this.ov + "/");
        }

        /**
         * Shows a progress dialog the user cannot close with back or an outside tap, and stores it
         * in pdLoading so the later callbacks can close it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading = new ProgressDialog(LoginActivity.this);
            pdLoading.setMessage("Please wait...");
            pdLoading.setCancelable(false);
            pdLoading.setCanceledOnTouchOutside(false);
            pdLoading.show();
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            boolean result = false;
            String versionname = "";
            try {
                versionname = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    StringBuilder sb = new StringBuilder();
                    String urlAdress = "";
                    URL url = null;
                    // The endpoint follows the ticked mode: the credential check for MCA and the
                    // OTP validation for mobile.
                    if (checkMca.isChecked()) {
                        urlAdress = ModiCareUtils.API_URL + "api/prelogin/check/credential";
                    }
                    if (checkMob.isChecked()) {
                        urlAdress = ModiCareUtils.API_URL + "api/prelogin/validate/login/otp";
                    }
                    Log.d(HOME, "urlAdress - " + urlAdress);
                    if (TextUtils.isEmpty(urlAdress)) {
                        Log.wtf(HOME, "urlAdress for Login empty for some reason!");
                        Toast.makeText(LoginActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    try {
                        url = new URL(urlAdress);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        // POSTs JSON with the package name as the Origin header and the Firebase
                        // token as a deviceToken header; the token is sent again in the body.
                        conn.setRequestMethod("POST");
                        conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                        conn.setRequestProperty("Accept", "application/json");
                        conn.setRequestProperty("Origin", getApplicationContext().getPackageName());
                        conn.setRequestProperty("deviceToken", FirebaseInstanceId.getInstance().getToken());
                        conn.setDoOutput(true);
                        conn.setDoInput(true);

                        JSONObject jsonParam = new JSONObject();
                        // The body carries userid and password in MCA mode, or mv, ov and otp in
                        // mobile mode. Both modes add the same common fields: version 4.6.6,
                        // devicetype android, the install date from getAppInstallTime and
                        // logintype, which is mca in both modes.
                        if (checkMca.isChecked()) {
                            jsonParam.put("userid", "" + mcaNumber);
                            jsonParam.put("password", "" + password);
                        }
                        if (checkMob.isChecked()) {
                            jsonParam.put("mv", "" + mv);
                            jsonParam.put("ov", "" + ov);
                            jsonParam.put("otp", "" + otp);
                        }
                        jsonParam.put("deviceversion", "" + "4.6.6");
                        jsonParam.put("devicetype", "android");
                        jsonParam.put("downloaddate", "" + getAppInstallTime());
                        jsonParam.put("logintype", "mca");
                        jsonParam.put("deviceToken", "" + FirebaseInstanceId.getInstance().getToken());

                        // DataOutputStream.writeBytes writes only the low byte of each char, so
                        // the body matches the JSON text byte for byte only for characters below
                        // 256.
                        DataOutputStream os = new DataOutputStream(conn.getOutputStream());
                        os.writeBytes(jsonParam.toString());
                        os.flush();
                        os.close();

                        // getResponseCode sends the request if needed and caches the status, so
                        // the repeated calls here cost one round trip.
                        Log.d(HOME, "conn.getResponseCode - " + conn.getResponseCode());
                        Log.d(HOME, "conn.getResponseMessage - " + conn.getResponseMessage());
                        int responseCode = conn.getResponseCode();
                        Log.d(HOME, "connResponseCode - " + responseCode);
                        // Only status 200 reads a body. Any other status goes straight to
                        // uiResetOnFailure with code 7, and an exception anywhere in this block
                        // ends in code 8.
                        if (responseCode == 200) {
                            BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
                            String line = null;
                            // Read Server Response
                            while ((line = br.readLine()) != null) {
                                // Append server response in string
                                sb.append(line + "\n");
                            }
                            br.close();
                            // Parsing happens on the UI thread, so the nested runOnUiThread call
                            // below runs its block immediately.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Success
                                    pdLoading.dismiss();

                                    try {
                                        // The body must be a JSON array. An object or plain text
                                        // throws JSONException and ends in uiResetOnFailure with
                                        // code 6, which offers a resend in mobile mode.
                                        JSONArray jsonarray = new JSONArray(String.valueOf(sb));
                                        Log.d(HOME, "jsonarray.length - " + jsonarray.length());

                                        // A wrong OTP is recognised by the phrase enter valid otp
                                        // anywhere in the lowercased body. The first element's
                                        // message is shown, and uiResetOnFailure keeps the timer
                                        // and the mv/ov pair so the user can type the code again.
                                        if (sb.toString().toLowerCase(Locale.ROOT).contains("enter valid otp")) {
                                            JSONObject jsonObject = jsonarray.getJSONObject(0);
                                            Toast.makeText(LoginActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                            uiResetOnFailure(0 , true);
                                        }
                                        else {
                                            // Each element becomes a LoginUser. Every getString
                                            // here throws when its key is missing, which sends the
                                            // whole response to the catch below.
                                            for (int i = 0; i < jsonarray.length(); i++) {
                                                JSONObject jsonObject = jsonarray.getJSONObject(i);

                                                LoginUser loginUser = new LoginUser();

                                                loginUser.setMcaNo(jsonObject.getString("mcaNo"));
                                                loginUser.setRegId(jsonObject.getString("regId"));
                                                loginUser.setUserName(jsonObject.getString("userName"));
                                                // stateId goes to the static field rather than into
                                                // loginUser.
                                                stateId = jsonObject.getString("stateId");
                                                loginUser.setStatus(jsonObject.getString("status"));
                                                loginUser.setEmpId(jsonObject.getString("empId"));
                                                loginUser.setDpId(jsonObject.getString("dpId"));
                                                loginUser.setEmpUserName(jsonObject.getString("EmpUserName"));
                                                loginUser.setIndividual(jsonObject.getString("Individual"));
                                                loginUser.setDpCode(jsonObject.getString("dpCode"));
                                                loginUser.setZoneId(jsonObject.getString("zoneId"));
                                                loginUser.setCityId(jsonObject.getString("cityId"));
                                                loginUser.setDesignation(jsonObject.getString("designation"));
                                                loginUser.setDpStatus(jsonObject.getString("dpStatus"));

                                                loginUser.setCoupleMemberPhoto(jsonObject.getString("coupleMemberPhoto"));
                                                loginUser.setMemberPhoto(jsonObject.getString("memberPhoto"));
                                                loginUser.setCoupleName(jsonObject.getString("coupleName"));
                                                loginUser.setOfferCode(jsonObject.getString("offerCode"));

                                                loginUser.setVersionMessage(jsonObject.getString("versionMessage"));
                                                loginUser.setEmail(jsonObject.getString("email"));
                                                loginUser.setInvalidVersion(jsonObject.getString("invalidVersion"));
                                                loginUser.setIsValidUser(jsonObject.getString("isValidUser"));
                                                loginUser.setIsBroadcastUser(jsonObject.getString("isBroadcastUser"));
                                                loginUser.setMessage(jsonObject.getString("message"));
                                                loginUser.setUrl(jsonObject.getString("url"));
                                                loginUser.setMessageTitle(jsonObject.getString("messageTitle"));

                                                loginUser.toString();

                                                // validations based on invalidVersion and isValidUser
                                                Log.d(HOME, "invalidVersion - " + jsonObject.getString("invalidVersion"));
                                                Log.d(HOME, "isValidUser - " + jsonObject.getString("isValidUser"));

                                                // The checks run in order. An outdated version comes
                                                // first, then isValidUser false, then true; any
                                                // other isValidUser value shows the generic error.
                                                if (jsonObject.getString("invalidVersion").equalsIgnoreCase("true")) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // The reset runs before the dialog appears, so the
                                                            // form is already back in its idle state behind it.
                                                            vT_LP_buttonLogin.setEnabled(true);
                                                            uiReset(1);
                                                            new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.WARNING_TYPE)
                                                                    .setTitleText("Invalid Version")
                                                                    .setContentText("Your version of the app is outdated Please update it")
                                                                    .setConfirmText("Ok")
                                                                    .setCancelText("Cancel")
                                                                    .showCancelButton(true)
                                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                        @Override
                                                                        public void onClick(SweetAlertDialog sDialog) {
                                                                            sDialog.dismissWithAnimation();

                                                                            final String appPackageName = getPackageName();
                                                                            try {
                                                                                startActivity(new Intent(Intent.ACTION_VIEW,
                                                                                        Uri.parse("market://details?id=" + appPackageName)));
                                                                            } catch (android.content.ActivityNotFoundException anfe) {
                                                                                startActivity(new Intent(Intent.ACTION_VIEW,
                                                                                        Uri.parse("https://play.google.com/store/apps/details?id=" +
                                                                                                appPackageName)));
                                                                            }
                                                                        }
                                                                    })
                                                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                        @Override
                                                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                                            sweetAlertDialog.cancel();
                                                                        }
                                                                    })
                                                                    .show();
                                                        }
                                                    });
                                                }
                                                else if (jsonObject.getString("isValidUser").equalsIgnoreCase("false")) {
                                                    // isValidUser false resets the form and shows the
                                                    // server's message as the title and messageTitle as
                                                    // the content. A non-empty url adds a Proceed button
                                                    // that opens it with ACTION_VIEW, and any failure
                                                    // while starting that intent is swallowed.
                                                    vT_LP_buttonLogin.setEnabled(true);
                                                    uiReset(2);
                                                    if (!TextUtils.isEmpty(jsonObject.getString("url"))) {
                                                        vT_LP_buttonLogin.setEnabled(true);
                                                        uiReset(3);
                                                        new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.WARNING_TYPE)
                                                                .setTitleText(jsonObject.getString("message"))
                                                                .setContentText(jsonObject.getString("messageTitle"))
                                                                .setConfirmText("Proceed")
                                                                .setCancelText("Cancel")
                                                                .showCancelButton(true)
                                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                    @Override
                                                                    public void onClick(SweetAlertDialog sDialog) {
                                                                        sDialog.dismissWithAnimation();

                                                                        try {
                                                                            Intent intent = null;
                                                                            try {
                                                                                intent = new Intent(Intent.ACTION_VIEW,
                                                                                        Uri.parse(jsonObject.getString("url")));
                                                                            } catch (JSONException e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                            startActivity(intent);
                                                                        } catch (Exception e) {
                                                                        }
                                                                    }
                                                                })
                                                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                    @Override
                                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                                        sweetAlertDialog.dismissWithAnimation();
                                                                    }
                                                                })
                                                                .show();
                                                    }
                                                    else {
                                                        new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.WARNING_TYPE)
                                                                .setTitleText(jsonObject.getString("message"))
                                                                .setContentText(jsonObject.getString("messageTitle"))
                                                                .setConfirmText("Ok")
                                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                    @Override
                                                                    public void onClick(SweetAlertDialog sDialog) {
                                                                        sDialog.dismissWithAnimation();
                                                                    }
                                                                })
                                                                .show();
                                                    }
                                                }
                                                else if (jsonObject.getString("isValidUser").equalsIgnoreCase("true")) {
                                                    // A valid user resets the form, records the DP login
                                                    // flag and dpCode in Utils from dpStatus and dpCode,
                                                    // and also needs a mobile key. MCA mode forwards
                                                    // with the typed credentials; mobile mode forwards
                                                    // with the mcaNo and password the server returned.
                                                    vT_LP_buttonLogin.setEnabled(true);
                                                    uiReset(4);
                                                    if (jsonObject.getString("dpStatus").equalsIgnoreCase("true")) {
                                                        Utils.setIsDpLogin(true);
                                                        Utils.setTextDpCode(jsonObject.getString("dpCode"));
                                                    }
                                                    else {
                                                        Utils.setIsDpLogin(false);
                                                        Utils.setTextDpCode("");
                                                    }
                                                    Log.d(HOME, "getString(\"mobile\") - " +  jsonObject.getString("mobile"));
                                                    loginUser.setMobile(jsonObject.getString("mobile"));
                                                    if (checkMca.isChecked()) {
                                                        forwardtoHomeActivity(loginUser);
                                                    }
                                                    else {
                                                        forwardtoHomeActivityMobile(loginUser, jsonObject.getString("mcaNo"), jsonObject.getString("password"));
                                                    }
                                                }
                                                else {
                                                    vT_LP_buttonLogin.setEnabled(true);
                                                    uiReset(5);
                                                    new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.ERROR_TYPE)
                                                            .setTitleText("Oops...")
                                                            .setContentText("Something went wrong!")
                                                            .setConfirmText("Ok")
                                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                @Override
                                                                public void onClick(SweetAlertDialog sDialog) {
                                                                    sDialog.dismissWithAnimation();

                                                                }
                                                            })
                                                            .show();
                                                }
                                                // Dismisses again after each element; the dialog was
                                                // already dismissed before parsing began.
                                                pdLoading.dismiss();
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Log.d(HOME, "getMessage - " + e.getMessage());
                                        Log.d(HOME, "getLocalizedMessage - " + e.getLocalizedMessage());
                                        Log.d(HOME, "getCause - " + e.getCause());
                                        Log.d(HOME, "getCause - " + Arrays.toString(e.getStackTrace()));
                                        vT_LP_buttonLogin.setEnabled(true);
                                        uiResetOnFailure(6, false);
                                        Toast.makeText(LoginActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                        else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pdLoading.dismiss();
                                    vT_LP_buttonLogin.setEnabled(true);
                                    uiResetOnFailure(7, false);
                                    Toast.makeText(LoginActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                        conn.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d(HOME, "Exception - " + e.getMessage());
                        Log.d(HOME, "Exception - " + e.getLocalizedMessage());
                        Log.d(HOME, "Exception - " + e.getCause());
                        Log.d(HOME, "Exception - " + Arrays.toString(e.getStackTrace()));

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pdLoading.dismiss();
                                vT_LP_buttonLogin.setEnabled(true);
                                uiResetOnFailure(8, false);
                                Toast.makeText(LoginActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            }).start();


            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Cancels the progress dialog if it is still showing when the task's own work ends.
            super.onPostExecute(result);
            if (pdLoading != null && pdLoading.isShowing()) {
                pdLoading.cancel();
            }
        }
    }

    /**
     * Forwards using resultfinal instead of a LoginUser, so isValidUser must already have filled
     * it with at least 16 entries. It stores the save-login values, then the profile keys by
     * index, then starts the services and TermsAndAccepted. It is reached from the No button of
     * show().
     */
    private void forwardtoHomeActivity() {
        ModiCareUtils.LOGIN = "MCALOGIN";

        if (saveLoginCheckBox.isChecked()) {
            loginPrefsEditor.putBoolean("saveLogin", true);
            loginPrefsEditor.putString("mcano", Mcanum);
            loginPrefsEditor.putString("password", password);
            loginPrefsEditor.putString("passwordchat", password);
            loginPrefsEditor.apply();
        } else {
            // clear plus apply here wipes loginPrefs before the notify and profile keys below are
            // written.
            loginPrefsEditor.clear();
            loginPrefsEditor.apply();
        }

        loginPrefsEditor.putString("notify", "login");
        loginPrefsEditor.putBoolean("saveLoginchat", true);
        loginPrefsEditor.apply();

        ModiCareUtils.MAC_num = mUserLogin;
        ModiCareUtils.setMAC_num(mUserLogin);
        loginPrefsEditor.putString("broadcast", resultfinal[0]);
        loginPrefsEditor.putString("gender", resultfinal[2]);
        loginPrefsEditor.putString("username", resultfinal[3]);
        loginPrefsEditor.putString("img", resultfinal[4]);
        loginPrefsEditor.putString("designation", resultfinal[5]);
        loginPrefsEditor.putString("CoupleGender", resultfinal[9]);
        loginPrefsEditor.putString("CoupleMemberPhoto", resultfinal[10]);
        loginPrefsEditor.putString("Couplename", resultfinal[11]);
        loginPrefsEditor.putString("LoginMode", resultfinal[12]);
        loginPrefsEditor.putString("OfferCode", resultfinal[13]);
        loginPrefsEditor.putString("cityno", resultfinal[15]);
        loginPrefsEditor.putString("zoneno", resultfinal[14]);
        loginPrefsEditor.putString("Imagecapture", "");
        loginPrefsEditor.putString("mca", mUserLogin);
        loginPrefsEditor.putString("DPsecurity", "false");
        loginPrefsEditor.apply();

        check();

        loginPrefsEditor.putString("firsttime", "No");
        loginPrefsEditor.apply();

        // This screen is not finished, so it stays below TermsAndAccepted in the back stack.
        Intent intent = new Intent(LoginActivity.this, TermsAndAccepted.class);
        startActivity(intent);
        this.overridePendingTransition(0, 0);

        startDataFetchingService_UD();
    }

    /**
     * Stores the server's user record in loginPrefs and moves on. When save-login is off, the
     * editor is cleared first. mcano and password are put afterwards in the same edit and survive,
     * because a clear is applied before puts when committed; only saveLogin, saveLoginType and
     * passwordchat stay unset. It then runs check(), marks firsttime No, opens TermsAndAccepted
     * with no transition and starts DataFetchingService_UD.
     */
    private void forwardtoHomeActivity(LoginUser loginUser) {
        Log.d(HOME, "forwardtoHomeActivity called");
        ModiCareUtils.LOGIN = "MCALOGIN";

        if (saveLoginCheckBox.isChecked()) {
            loginPrefsEditor.putString("saveLoginType", "mcaNoType");
            loginPrefsEditor.putBoolean("saveLogin", true);
            loginPrefsEditor.putString("passwordchat", password);
        } else {
            loginPrefsEditor.clear();
        }

        loginPrefsEditor.putString("mcano", Mcanum);
        loginPrefsEditor.putString("password", password);
        loginPrefsEditor.putString("notify", "login");
        loginPrefsEditor.putBoolean("saveLoginchat", true);
        loginPrefsEditor.apply();

        ModiCareUtils.MAC_num = mUserLogin;
        ModiCareUtils.setMAC_num(mUserLogin);
        loginPrefsEditor.putString("broadcast", loginUser.getIsBroadcastUser());
        loginPrefsEditor.putString("gender", "");
        loginPrefsEditor.putString("username", loginUser.getUserName());
        Log.d(HOME, "UserName - " + loginUser.getUserName());
        loginPrefsEditor.putString("img", loginUser.getMemberPhoto());
        loginPrefsEditor.putString("designation", loginUser.getDesignation());
        loginPrefsEditor.putString("email", loginUser.getEmail());
        loginPrefsEditor.putString("mobile", loginUser.getMobile());
        loginPrefsEditor.putString("CoupleGender", "");
        loginPrefsEditor.putString("CoupleMemberPhoto", loginUser.getCoupleMemberPhoto());
        loginPrefsEditor.putString("Couplename", loginUser.getCoupleName());
        loginPrefsEditor.putString("LoginMode", "normal");
        loginPrefsEditor.putString("OfferCode", loginUser.getOfferCode());
        loginPrefsEditor.putString("cityno", loginUser.getCityId());
        loginPrefsEditor.putString("zoneno", loginUser.getZoneId());
        loginPrefsEditor.putString("Imagecapture", loginUser.getMemberPhoto());
        Log.d(HOME, "ImageCapture - " + loginUser.getMemberPhoto());
        loginPrefsEditor.putString("mca", mUserLogin);
        loginPrefsEditor.putString("DPsecurity", "false");
        loginPrefsEditor.putString("REGID", loginUser.getRegId());
        // dpStatus is stored as a boolean. Only the text true, in any case, parses to true;
        // anything else, including null, becomes false.
        loginPrefsEditor.putBoolean("dpStatus", Boolean.parseBoolean(loginUser.getDpStatus()));
        loginPrefsEditor.putString("dpCode", loginUser.getDpCode());
        loginPrefsEditor.apply();

        check();

        loginPrefsEditor.putString("firsttime", "No");
        loginPrefsEditor.apply();

        Intent intent = new Intent(LoginActivity.this, TermsAndAccepted.class);
        startActivity(intent);
        this.overridePendingTransition(0, 0);

        startDataFetchingService_UD();
    }

    /**
     * Mobile-mode counterpart of forwardtoHomeActivity(LoginUser). The MCA number and password
     * come from the server record instead of the fields, and saving keeps the number stored under
     * MOB_ENTERED. The mcaNumberReceived argument is only logged; the stored number is loginUser's
     * mcaNo, read from the same mcaNo key.
     */
    private void forwardtoHomeActivityMobile(LoginUser loginUser, String mcaNumberReceived, String passwordReceived) {
        Log.d(HOME, "forwardtoHomeActivityMobile called");
        Log.d(HOME, "mcaNumber received - " + mcaNumberReceived);
        ModiCareUtils.LOGIN = "MCALOGIN";

        String mcaNumber = loginUser.getMcaNo();
        Log.d(HOME, "mcaNumber - " + mcaNumber);

        if (saveLoginCheckBox.isChecked()) {
            loginPrefsEditor.putBoolean("saveLogin", true);
            loginPrefsEditor.putString("saveLoginType", "mobileNoType");
            String mobileNo = loginPreferences.getString(MOB_ENTERED, "");
            loginPrefsEditor.putString("loginMobileNo", mobileNo);
            loginPrefsEditor.putString("passwordchat", passwordReceived);
        } else {
            loginPrefsEditor.clear();

        }

        loginPrefsEditor.putString("mcano", mcaNumber);
        loginPrefsEditor.putString("password", passwordReceived);
        loginPrefsEditor.putString("notify", "login");
        loginPrefsEditor.putBoolean("saveLoginchat", true);
        loginPrefsEditor.apply();

        // MAC_num comes from the server's number here, because mobile mode never reads the MCA
        // field.
        ModiCareUtils.MAC_num = mcaNumber;
        ModiCareUtils.setMAC_num(mcaNumber);
        loginPrefsEditor.putString("broadcast", loginUser.getIsBroadcastUser());
        loginPrefsEditor.putString("gender", "");
        loginPrefsEditor.putString("username", loginUser.getUserName());
        Log.d(HOME, "UserName - " + loginUser.getUserName());
        loginPrefsEditor.putString("img", loginUser.getMemberPhoto());
        loginPrefsEditor.putString("designation", loginUser.getDesignation());
        loginPrefsEditor.putString("email", loginUser.getEmail());
        loginPrefsEditor.putString("mobile", loginUser.getMobile());
        loginPrefsEditor.putString("CoupleGender", "");

        loginPrefsEditor.putString("CoupleMemberPhoto", loginUser.getCoupleMemberPhoto());
        loginPrefsEditor.putString("Couplename", loginUser.getCoupleName());
        loginPrefsEditor.putString("LoginMode", "normal");
        loginPrefsEditor.putString("OfferCode", loginUser.getOfferCode());
        loginPrefsEditor.putString("cityno", loginUser.getCityId());
        loginPrefsEditor.putString("zoneno", loginUser.getZoneId());

        loginPrefsEditor.putString("Imagecapture", loginUser.getMemberPhoto());
        Log.d(HOME, "ImageCapture - " + loginUser.getMemberPhoto());
        loginPrefsEditor.putString("mca", mcaNumber);
        loginPrefsEditor.putString("DPsecurity", "false");
        loginPrefsEditor.putString("REGID", loginUser.getRegId());

        loginPrefsEditor.putBoolean("dpStatus", Boolean.parseBoolean(loginUser.getDpStatus()));
        loginPrefsEditor.putString("dpCode", loginUser.getDpCode());

        loginPrefsEditor.apply();

        check();

        loginPrefsEditor.putString("firsttime", "No");
        loginPrefsEditor.apply();

        Intent intent = new Intent(LoginActivity.this, TermsAndAccepted.class);
        startActivity(intent);
        this.overridePendingTransition(0, 0);

        startDataFetchingService_UD();
    }


    private void startappointmentservice() {
        try {
            Calendar cal = Calendar.getInstance();

            cal.setTimeInMillis(System.currentTimeMillis());
            cal.add(Calendar.SECOND, 1);


        } catch (Exception e) {
            e.printStackTrace();
            Log.e("LOginActivity 908", e.getMessage() + "");
        }
    }

    /**
     * Called by each forwarding method just before firsttime is set. Whether the UI service starts
     * again depends only on SplashScreenActivity.variable_i being false.
     */
    private void check() {
        if (SplashScreenActivity.variable_i == false) {
            Intent i = new Intent(LoginActivity.this, DataFetchingService_UI.class);

            Log.d(HOME, "DataFetchingService_UI.class called");
            startService(i);
        }

    }

    /**
     * @return true if user valid else false
     */
    private Boolean isValidUser() {
        // Calls the ValidateUserWithDownloadDate service with the login, password, version and
        // install date joined by slashes, and parses the reply into resultfinal. Indexes 17 and 16
        // set the DP flag and code in Utils first. It returns true when index 1 equals true,
        // ignoring case. A null or empty reply returns false and leaves resultfinal as it was.
        Log.v("Debug", "getAppInstallTime" + getAppInstallTime());
        Boolean result = false;
        webServices = new WebServices();
        jsonParserClass = new JsonParserClass();
        String versionDate = getAppInstallTime();
        String VersionCode = "4.6.6";
        String httpResult = webServices.CallWebHTTPBindingService(WebServices.ApiType.ValidateUser, "ValidateUserWithDownloadDate/", mUserLogin + "/" + mUserPassword + "/" + VersionCode + "/" + versionDate);
        if ((httpResult != null) && (httpResult.length() != 0)) {

            resultfinal = jsonParserClass.parseUserDetails(httpResult, this.getApplicationContext());

            if (null != resultfinal[17] && resultfinal[17].equalsIgnoreCase("true")) {
                Utils.setIsDpLogin(true);
                Utils.setTextDpCode(resultfinal[16]);
            } else {
                Utils.setIsDpLogin(false);
                Utils.setTextDpCode("");
            }

            try {
                if (resultfinal != null && resultfinal[1].equalsIgnoreCase("true")) {
                    result = true;
                }
            } catch (Exception e) {
            }
        }

        return result;
    }

    /**
     * Uses the last-modified time of the installed APK file as the install date, formatted as
     * yyyy-MM-dd. Any failure returns the four-letter text null rather than a null reference, and
     * the login body then carries that text.
     */
    public String getAppInstallTime() {
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), 0);
            String appFile = appInfo.sourceDir;
            long installed = new File(appFile).lastModified(); //Epoch Time

            return getFormattedDateTime(installed, "yyyy-MM-dd");
        } catch (Exception e) {
        }
        return "null";
    }


    /**
     * Formats in the device's default locale and time zone; the Calendar step only turns the
     * timestamp into a Date.
     */
    public String getFormattedDateTime(long timestamp, String strDateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return sdf.format(calendar.getTime());
    }

    /**
     * Starts DataFetchingService_UD as the last step of every forwarding method.
     */
    private void startDataFetchingService_UD() {
        Calendar cal = Calendar.getInstance();

        startService(new Intent(this, DataFetchingService_UD.class));

    }

    /**
     * Deletes the same five tables through both Helper_UI and Helper_Service. When onCreate runs
     * offline the databases are not created first, and a SQLiteCantOpenDatabaseException from
     * opening them is ignored silently, while other errors are printed. A failure in the first
     * helper skips the second helper entirely.
     */
    public void DeleteallTable() {
        try {

            Helper_UI mydbhelper = new Helper_UI(getApplicationContext());
            mydbhelper.openDataBase();
            mydbhelper.DeleteTable("User_Profile_Details");
            mydbhelper.DeleteTable("Customer_Profile_Details");
            mydbhelper.DeleteTable("ADDDocument_List");
            mydbhelper.DeleteTable("ListDocName");
            mydbhelper.DeleteTable("Enrollment_user_details");

            mydbhelper.close();
            Helper_Service mSerHelper = new Helper_Service(getApplicationContext());
            mSerHelper.openDataBase();

            mSerHelper.DeleteTable("User_Profile_Details");
            mSerHelper.DeleteTable("Customer_Profile_Details");
            mSerHelper.DeleteTable("ADDDocument_List");
            mSerHelper.DeleteTable("ListDocName");
            mSerHelper.DeleteTable("Enrollment_user_details");
            mSerHelper.close();
        } catch (SQLiteCantOpenDatabaseException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates the UI database through Helper_UI. An IOException is only printed, so onCreate
     * carries on.
     */
    private void createUIDatebase() {
        Log.d(HOME, "createUIDatebase called!");
        try {
            Helper_UI mUIHelper = new Helper_UI(getApplicationContext());
            mUIHelper.createDataBase();
            mUIHelper.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the service database through Helper_Service. It runs before the UI database in
     * onCreate, and an IOException is only printed.
     */
    private void createServiceDatabase() {
        try {
            Helper_Service mSerHelper = new Helper_Service(getApplicationContext());
            mSerHelper.createDataBase();
            mSerHelper.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts DataFetchingService_UI. onCreate calls it only when a connection is detected and
     * after both databases have been created.
     */
    private void startDataFetchingService_UI() {
        Log.d(HOME, "startDataFetchingService_UI called");
        Calendar cal = Calendar.getInstance();

        cal.setTimeInMillis(System.currentTimeMillis());
        cal.add(Calendar.SECOND, 1);

        startService(new Intent(this, DataFetchingService_UI.class));
    }

}
