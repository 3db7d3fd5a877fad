/*
 * Runs the first step of a sponsoring sign-up flow: the user types an eight-character consultant
 * number, the screen looks up the matching name from a server, and the user then confirms age and
 * terms before moving on. Terms-and-conditions HTML is fetched once when the screen is created and
 * kept in tnC, which the terms popup renders whenever the terms box is checked. The number field's
 * text watcher starts the name lookup. The lookup's callbacks fill the name and placement labels
 * or clear them along with the number. The submit handler reads those labels and passes the number
 * and name to the next screen. A single non-cancelable progress dialog is shared by both network
 * calls, so every callback path has to dismiss it.
 */
package com.evderio.modicare.sponsoring;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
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

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.SponseringCheckPojo;
import com.evderio.modicare.retrofit.SponseringValidationCheckResult;
import com.evderio.modicare.sponsoring.bean.TnCPojo;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds references to the form widgets found in onCreate, the shared progress dialog, and the
 * fetched terms text. It also declares a set of public string keys for passing sign-up data
 * between screens. Only CONSULTANT_NUMBER, CONSULTANT_NAME and IS_LOGGED_IN are written in this
 * class, as Intent extras.
 */
public class SponsoringActivityNew1 extends AppCompatActivity {

    /**
     * Consultant number input. Its text watcher fires a server lookup as soon as the trimmed text
     * reaches exactly eight characters. Any other length clears the looked-up name.
     */
    TextInputEditText consultantNumberEditText;
    TextView placementNumberHeader;
    /**
     * Shows the name returned by the lookup. The submit handler treats a non-empty value here as
     * proof that the lookup for the current number succeeded. Every path that changes or
     * invalidates the number must therefore clear it.
     */
    TextView consultantNameTextView;
    TextInputLayout consultantNumberEditLayout;
    /**
     * Checking this box opens the terms popup. Unchecking it does nothing else, and the box stays
     * checked after the popup is dismissed. Submit is refused while it is unchecked.
     */
    CheckBox checkForTermsButton;
    /**
     * Pre-checked in onCreate, so the age check in the submit handler passes unless the user
     * unticks it.
     */
    CheckBox checkForAgeButton;
    /**
     * Set unchecked in onCreate. No listener is attached to it in this class.
     */
    CheckBox checkForSamePlacement;
    /**
     * Hidden in onCreate, so the placement number cannot be typed on this screen.
     */
    TextInputLayout placementNumberEditLayout;
    TextInputEditText placementNumberEditText;
    Button submitButton;
    TextView placementNameTextView;
    ImageView imgClose;
    /**
     * Mirrors the consultant number after a successful lookup, so the placement shown always
     * equals the consultant being looked up.
     */
    TextView setPlacementNumberTV;
    /**
     * Mirrors the looked-up consultant name, set and cleared together with setPlacementNumberTV.
     */
    TextView setPlacementNameTV;
    /**
     * Shared by getTnC and getConsultantName. It is non-cancelable, so the user cannot close it.
     * Each success and failure callback dismisses it, and whichever call finishes first closes it
     * even if the other is still pending.
     */
    ProgressDialog progressDialog;
    /**
     * Used only by getTnC to skip the terms request when there is no connection.
     */
    ConnectionDetector mDetector;
    /**
     * Terms HTML rendered by the popup. It starts empty and is replaced only when the terms
     * response has a body. If the popup is opened before that response arrives, it renders the
     * empty string.
     */
    private String tnC = "";

    /**
     * Public string keys shared with other screens of the flow. Their values are plain identifiers
     * used as Intent-extra or preference names, so changing a value changes the key every reader
     * must use.
     */
    public static String SPONSORING_PREFERENCES = "sponsering_prefernces";

    /**
     * Values a screen sends to the next one. Renaming a value here changes the key for every
     * reader that uses the constant, but not for code that hard-codes the string.
     */
    public static String IS_LOGGED_IN = "is_logged_in";
    public static String IS_CO_APPLICANT = "is_co_applicant";
    public static String EMAIL = "email";
    public static String MOBILE_NUMBER = "mobile_number";
    public static String ALTERNATE_MOBILE_NUMBER = "alternate_mobile_number";
    public static String UNIQUE_ID = "unique_id";
    public static String PAN_NUMBER = "pan_number";
    public static String CONSULTANT_NAME = "consultant_name";
    public static String CONSULTANT_NUMBER = "consultant_number";
    public static String PLACEMENT_NUMBER = "placement_number";
    public static String PLACEMENT_NAME = "placement_name";
    public static String NEW_USER_FIRST_NAME = "new_user_first_name";
    public static String NEW_USER_LAST_NAME = "new_user_last_name";
    public static String NEW_USER_CO_FIRST_NAME = "new_user_co_first_name";
    public static String NEW_USER_CO_LAST_NAME = "new_user_co_last_name";
    public static String NEW_USER_ADDRESS = "new_user_address";
    public static String STREET = "street";
    public static String LAND_MARK = "landmark";
    public static String NEW_USER_CITY = "new_user_city";
    public static String NEW_USER_STATE = "new_user_state";
    public static String PIN_CODE = "pin_code";
    public static String HOUSE_NUMBER = "new_user_house_number";
    public static String NEW_USER_DOB = "new_user_dob";
    public static String NEW_USER_CO_DOB = "new_user_co_dob";
    public static String DOC_NUMBER = "doc_number";
    public static String DOCUMENT_ID = "document_id";
    public static String DOCUMENT_NAME = "document_name";
    public static String FRONT_FILEPATH = "front_file_path";
    public static String FRONT_FILE_NAME = "front_file_name";
    public static String BACK_FILEPATH = "back_file_path";
    public static String BACK_FILE_NAME = "back_file_name";
    public static String BACNK_ACCOUNT_NUMBER = "bank_account_number";
    public static String CONSULTANT_NAME_BANK = "consultant_name_in_bank";
    public static String NEFT_FILE_PATH = "neft_file_path";
    public static String NEFT_FILE_NAME = "neft_file_name";

    /**
     * Keys for the address captured during the identity-verification step, kept separate from the
     * new user's own address keys above.
     */
    public static String KYC_HOUSE_NUMBER ="kyc_house_number";
    public static String KYC_STREET ="kyc_street";
    public static String KYC_LANDMARK ="kyc_landmark";
    public static String KYC_CITY ="kyc_city";
    public static String KYC_STATE ="kyc_state";
    public static String KYC_PINCODE ="kyc_pincode";
    public static String KYC_ADDRESS ="kyc_address";

    /**
     * Appended as the last path segment of the consultant name lookup request.
     */
    private static final String ANDROID = "android";
    private static final String GET_PLACEMENT_URL = "api/members/find/placementname/";
    /**
     * Log tag used by the lookup and terms code.
     */
    public static final String SPONSORING = "SPONSORING";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or those calls return null
        // and the listener setup fails.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sponsoring_new1);

        LinearLayout mainLayout = findViewById(R.id.mainLayout);
        // Tapping the empty background of the form hides the soft keyboard through the shared
        // utility, without needing a focused field.
        mainLayout.setOnClickListener(v -> Utils.hideSoftKeyboard(SponsoringActivityNew1.this));

        checkForAgeButton = findViewById(R.id.checkForAgeButton);
        checkForTermsButton = findViewById(R.id.checkForTermsButton);
        checkForSamePlacement = findViewById(R.id.checkForSamePlacement);
        consultantNumberEditLayout = findViewById(R.id.consultantNumberEditLayout);
        consultantNumberEditText = findViewById(R.id.consultantNumberEditText);
        consultantNameTextView = findViewById(R.id.consultantNameTextView);
        placementNumberHeader = findViewById(R.id.placementNumberHeader);
        setPlacementNumberTV = findViewById(R.id.setPlacementNumberTV);
        setPlacementNameTV = findViewById(R.id.setPlacementNameTV);
        placementNumberEditLayout = findViewById(R.id.placementNumberEditLayout);
        placementNumberEditText = findViewById(R.id.placementNumberEditText);
        placementNameTextView = findViewById(R.id.placementNameTextView);
        submitButton = findViewById(R.id.submitButton);
        imgClose = findViewById(R.id.imgClose);
        // The application context is used so the detector does not hold a reference to this
        // activity.
        mDetector = new ConnectionDetector(getApplicationContext());

        // The close icon simply ends this screen and returns to the previous one in the back
        // stack.
        imgClose.setOnClickListener(v -> finish());


        // Fixes the initial checkbox states before their listeners are attached. Setting the terms
        // box to false here cannot open the popup, because its listener is not registered yet.
        checkForAgeButton.setChecked(true);
        checkForTermsButton.setChecked(false);
        checkForSamePlacement.setChecked(false);
        // The manual placement entry starts hidden. Placement is taken from the looked-up
        // consultant instead, through setPlacementNumberTV and setPlacementNameTV.
        placementNumberEditLayout.setVisibility(View.GONE);

        // Created before getTnC runs, because getTnC shows this dialog immediately when there is a
        // connection.
        progressDialog = new ProgressDialog(SponsoringActivityNew1.this);
        progressDialog.setMessage("Please Wait...");
        // Non-cancelable, so back presses cannot hide it. Only the network callbacks close it.
        progressDialog.setCancelable(false);


        // Only the transition to checked opens the popup. Re-checking after an uncheck opens it
        // again, showing whatever tnC holds at that moment.
        checkForTermsButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                popuptermsSpons();
            }
        });

        // Must run after progressDialog and submitButton are assigned, since getTnC shows the
        // dialog and may hide the button on failure.
        getTnC();

        // Watches the consultant number field and drives the name lookup. Only onTextChanged does
        // work.
        consultantNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed length is re-checked on every edit. Typing the eighth character, or
                // pasting "12345678", starts one lookup. Going to seven or nine characters clears
                // the name. Surrounding spaces are ignored, so " 12345678 " also triggers.
                if (consultantNumberEditText.getText().toString().trim().length() == 8) {
                    // The utility's verdict decides whether the number is sent to the server. If
                    // it rejects the number, no request is made and the name label keeps whatever
                    // it held.
                    if (Utils.checkIsValidMca(consultantNumberEditText.getText().toString().trim())) {
                        // The keyboard is hidden before the lookup so the progress dialog and
                        // result are not covered.
                        hideSoftKeyboard();
                        getConsultantName(consultantNumberEditText.getText().toString().trim());
                    } else {
                        consultantNumberEditText.setError("Wrong MCA");
                    }
                } else {
                    // Clearing the name here forces a fresh successful lookup before submit can
                    // pass. This branch also runs when a failed lookup empties the number field,
                    // which resets the error too.
                    consultantNameTextView.setText("");
                    consultantNumberEditText.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The checks run in a fixed order and only the first failure is reported, so a user sees
        // one message per tap. The order is age, terms, empty number, length, then the looked-up
        // name.
        submitButton.setOnClickListener(v -> {
            if (!checkForAgeButton.isChecked()) {
                // The last argument to SnackBar.makeText is 0 for every message in this class.
                SnackBar.makeText(SponsoringActivityNew1.this, "Please accept age confirmation ", 0).show();
            } else if (!checkForTermsButton.isChecked()) {
                SnackBar.makeText(SponsoringActivityNew1.this, "Please Accept Terms and Conditions", 0).show();
            }
            else if (TextUtils.isEmpty(consultantNumberEditText.getText().toString().trim())) {
                consultantNumberEditText.setError("Required");
            }else if(consultantNumberEditText.getText().toString().trim().length()!=8){
                consultantNumberEditText.setError("Kindly enter valid MCA No.");
            }
            else if(TextUtils.isEmpty(consultantNameTextView.getText().toString().trim())){
                consultantNameTextView.setError("Required");
            }
            else {
                // Errors left from earlier failed attempts are cleared before leaving, so they do
                // not remain if the user returns to this screen.
                consultantNameTextView.setError(null);
                consultantNumberEditText.setError(null);
                // Only the number, the name and a logged-in flag are passed to the next screen.
                // The flag is the string "0", not a boolean, so the receiver must read it as a
                // string extra.
                Intent intent = new Intent(SponsoringActivityNew1.this, SponsoringActivityNew2.class);
                intent.putExtra(CONSULTANT_NUMBER, consultantNumberEditText.getText().toString().trim());
                // Reads the value back from the Intent just built, so the log shows exactly what
                // the next screen will receive.
                Log.d("CONSULTANT_NUMBER", intent.getStringExtra(CONSULTANT_NUMBER));
                intent.putExtra(CONSULTANT_NAME, consultantNameTextView.getText().toString().trim());
                intent.putExtra(IS_LOGGED_IN, "0");
                startActivity(intent);
            }

        });

    }


    /**
     * Builds a fresh dialog on every call and renders the current tnC as HTML. Nothing caches the
     * dialog, so repeated checks create new instances.
     */
    private void popuptermsSpons() {
        final Dialog mZones = new Dialog(this);
        // The title feature must be requested before setContentView, otherwise the platform throws
        // when the content is already set.
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.popup_terms);

        TextView termsText = mZones.findViewById(R.id.terms_text);
        TextView okTerms = mZones.findViewById(R.id.ok_terms);

        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24 (Android
        // N). Older devices fall back to the deprecated single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            termsText.setText(Html.fromHtml(tnC, Html.FROM_HTML_MODE_COMPACT));
        } else {
            termsText.setText(Html.fromHtml(tnC));
        }

        // OK only dismisses the dialog. It does not change the terms checkbox, which is already
        // checked by the time this dialog exists.
        okTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.dismiss();
            }
        });
        // A transparent window background lets the layout's own background and shape show, instead
        // of the default dialog frame.
        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The size is the screen size minus 20 pixels, not density-independent units. For example,
        // a 1080 by 2340 pixel display gives a 1060 by 2320 dialog.
        int width = getResources().getDisplayMetrics().widthPixels - 20;

        int height = getResources().getDisplayMetrics().heightPixels - 20;
        // The window size is set after setContentView so it overrides the size the layout would
        // otherwise take.
        mZones.getWindow().setLayout(width, height);

        mZones.show();
        // Set after show, but it still applies: back presses and outside taps can dismiss the
        // popup.
        mZones.setCancelable(true);
    }


    /**
     * Hides the keyboard using the focused view's window token. With no focused view there is no
     * token, so nothing happens.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Shows the progress dialog, requests the name for the given number, and then either fills the
     * name and placement labels or clears them with the number. The request is enqueued from a new
     * background thread. Enqueue is already asynchronous, so that thread ends as soon as the call
     * is queued. All widget updates are posted to the UI thread.
     */
    private void getConsultantName(String consultantNumber) {
        Thread thread = new Thread(() -> {
            runOnUiThread(() -> {
                // Widgets may only be touched on the UI thread, and this code runs on the
                // background thread, so showing the dialog is posted back.
                progressDialog.show();
            });

            // This lookup uses the client from getDashboardUrl, while getTnC uses getClient. The
            // two requests may therefore go to different base addresses.
            ApiInterface apiInterface = ApiClient.getDashboardUrl().create(ApiInterface.class);
            // The number is put straight into the path. For "12345678" the relative URL becomes
            // "api/members/find/consultantname/12345678/android".
            Call<SponseringValidationCheckResult> call = apiInterface.checkSponsoring("api/members/find/consultantname/" + consultantNumber + "/" + ANDROID);
            call.enqueue(new Callback<SponseringValidationCheckResult>() {
                @Override
                public void onResponse(Call<SponseringValidationCheckResult> call, Response<SponseringValidationCheckResult> response) {
                    // For non-2xx HTTP responses, Retrofit's response.body() is null. Those
                    // responses fall to the branch that only dismisses the dialog.
                    SponseringValidationCheckResult result = response.body();
                    if (result != null) {
                        runOnUiThread(() -> {
                            progressDialog.dismiss();
                            SponseringCheckPojo result1 = result.getResult();
                            // A missing inner result or a missing status is handled like an empty
                            // status, by clearing the fields and showing a generic message.
                            if (result1 != null && result1.getStatus() != null) {
                                String status = result1.getStatus().toLowerCase();
                                if (!TextUtils.isEmpty(status)) {
                                    // A status of "1" is treated as success, and in that case the
                                    // message field carries the consultant's name, not a status
                                    // text.
                                    if(status.equalsIgnoreCase("1")) {
                                        Log.d(SPONSORING, "MCA Name - " + result1.getMessage());
                                        consultantNameTextView.setText(result1.getMessage());

                                        // The placement labels copy the consultant's name and
                                        // number, so placement defaults to the sponsoring
                                        // consultant.
                                        setPlacementNameTV.setText(result1.getMessage());
                                        setPlacementNumberTV.setText(consultantNumber);
                                    }else {
                                        // Clearing the number fires the text watcher with length
                                        // 0, which clears the name again and removes any error on
                                        // the field.
                                        consultantNameTextView.setText("");
                                        consultantNumberEditText.setText("");

                                        setPlacementNameTV.setText("");
                                        setPlacementNumberTV.setText("");

                                        // On a non-"1" status, the server's own message is shown
                                        // as the reason.
                                        SnackBar.makeText(SponsoringActivityNew1.this, result1.getMessage(), 0).show();
                                    }
                                } else {
                                    // Same reset as the rejection branch, used when the status is
                                    // present but empty.
                                    consultantNameTextView.setText("");
                                    consultantNumberEditText.setText("");

                                    setPlacementNameTV.setText("");
                                    setPlacementNumberTV.setText("");

                                    SnackBar.makeText(SponsoringActivityNew1.this, "Something went wrong", 0).show();
                                }
                            } else {
                                // Same reset again, used when the inner result or its status is
                                // null.
                                consultantNameTextView.setText("");
                                consultantNumberEditText.setText("");

                                setPlacementNameTV.setText("");
                                setPlacementNumberTV.setText("");

                                SnackBar.makeText(SponsoringActivityNew1.this, "Something went wrong", 0).show();
                            }
                        });
                    } else {
                        // the dialog is not cancelable, so it must be closed here too
                        runOnUiThread(() -> progressDialog.dismiss());
                    }
                }

                @Override
                public void onFailure(Call<SponseringValidationCheckResult> call, Throwable t) {
                    // Network errors and response conversion failures end here. The fields are
                    // reset as in the other failure branches, so the user must re-enter the
                    // number.
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        consultantNameTextView.setText("");
                        consultantNumberEditText.setText("");

                        setPlacementNameTV.setText("");
                        setPlacementNumberTV.setText("");

                        // The throwable's localized message is appended to the generic text to
                        // give the user some detail on the failure.
                        SnackBar.makeText(SponsoringActivityNew1.this, "Something went wrong " + t.getLocalizedMessage(), 0).show();
                    });
                }
            });
        });
        // Starts the background thread. No reference is kept, so the request cannot be cancelled
        // from this class.
        thread.start();


    }


    /**
     * Fetches the terms HTML once per screen creation and stores it in tnC for the popup. When
     * there is no connection or no usable response, submitButton is hidden, so the user cannot
     * continue without terms. The button is not shown again in this class.
     */
    private void getTnC(){
        Log.d(SPONSORING, "getTnC called");
        // The offline check runs before the dialog is shown, so the offline path never shows or
        // dismisses the dialog.
        if (mDetector.isConnectingToInternet()) {
            // Showing a dialog for an activity that is already finishing can fail, so the dialog
            // is shown only while the activity is alive.
            if(!isFinishing()){
                progressDialog.show();
            }
            // Retrofit calls these callbacks after onCreate has returned, so tnC may still be
            // empty for a short time after the screen appears.
            ApiInterface mInterface = ApiClient.getClient().create(ApiInterface.class);
            mInterface.getTnC().enqueue(new Callback<TnCPojo>() {
                @Override
                public void onResponse(Call<TnCPojo> call, Response<TnCPojo> response) {
                    // A null body, such as from a non-2xx response, is handled like a failure.
                    if(response.body()!=null){
                        TnCPojo tnCPojo = response.body();
                        // Whatever the server returns replaces the initial empty string, and later
                        // popups render it.
                        tnC = tnCPojo.getTermData();
                        // The dialog may already have been closed by the consultant lookup
                        // callback, since both calls share it. The isShowing check avoids
                        // dismissing it twice.
                        if(progressDialog!=null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                    }else{
                        if(progressDialog!=null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        // Hiding submit stops the user from moving forward without terms text to
                        // accept. The number lookup and checkboxes still work.
                        submitButton.setVisibility(View.GONE);
                        Log.d(SPONSORING, "Invalid Response!");
                        Toast.makeText(SponsoringActivityNew1.this,"Something went wrong getting Terms and Conditions!",Toast.LENGTH_LONG).show();
                    }
                }
                @Override
                public void onFailure(Call<TnCPojo> call, Throwable t) {
                    // Same guard as in onResponse, because the shared dialog may already be
                    // closed.
                    if(progressDialog!=null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    submitButton.setVisibility(View.GONE);
                    Log.d(SPONSORING, "onFailure!");
                    Toast.makeText(SponsoringActivityNew1.this,"Something went wrong getting Terms and Conditions!",Toast.LENGTH_LONG).show();
                }
            });
        }else{
            // Offline at creation, the submit button stays hidden for the rest of this screen's
            // life. No retry is started here.
            submitButton.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(),"Please check network connection",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns a fixed HTML document of the terms, built by joining literal lines. It takes no
     * input, does no I/O, and returns the same text on every call. getTnC does not fall back to it
     * when the request fails, and nothing in this class calls it.
     */
    private String getTermString() {
        // The markup is word-processor HTML with inline styles, paragraph classes and entity
        // escapes, kept as one concatenated Java string so it can be passed directly to
        // Html.fromHtml.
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
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">iii. The Alex Sample Azadi Plan Unlimited; <o:p></o:p></span></p>\n" +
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
                "<p class=\"MsoNormal\" style=\"margin-bottom:0in;margin-bottom:.0001pt;text-align:&#10;justify;line-height:normal\"><span lang=\"EN-IN\" style=\"font-size:10.0pt;&#10;font-family:&quot;Bookman Old Style&quot;,&quot;serif&quot;\">Acme may from time to time amend any of the documents comprising this Contract through notice on its website, or, <span class=\"msoDel\"><del cite=\"mailto:Jane%20Roe\" datetime=\"2022-02-07T11:09\">&nbsp;</del></span>SMS or through other Acme Digital channels. If the Consultant does not agree to be bound by such amendment(s), he/she/they may terminate this Contract with immediate effect by giving a written notice to Acme. Otherwise, the Consultant's continued relationship with Acme constitutes an affirmative acknowledgment by the Consultant of the amendment(s), and his/her/their agreement to be bound by the same. <o:p></o:p></span></p>\n" +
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
