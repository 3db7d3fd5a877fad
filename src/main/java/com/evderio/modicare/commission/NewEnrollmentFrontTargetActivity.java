/*
 * Screen where the logged-in MCA enters an 8-character downline number, has it checked against the
 * server, and then fetches that downline's front-line target report. onCreate fills the name from
 * "loginPrefs" and the last-sync time from the local dashboard table. The text watcher starts
 * CheckVaildUser, which calls CheckDownline and sets isValiduser. The submit button runs
 * Asyncenrollfrontlinedetails only while isValiduser is true. That task stores parsed rows in the
 * static Efrontlinedetailses before opening NewEnrollmentFrontLineDetailsActivity. Both tasks
 * share McadownlineEdit and the dialog field.
 */
package com.evderio.modicare.commission;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.evderio.modicare.R;
import com.evderio.modicare.commission.bean.Frontlinedetails;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.dashboard.bean.DashboardSummary_Details;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewEnrollmentFrontTargetActivity extends Activity {

    TextInputEditText downlineNumber;
    ProgressDialog dialog;
    JsonParserClass jsonParserClass;
    TextView mcaName, mcaNumber, bvDetail;
    Button btn_submit;
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    ImageView imgClose;
    boolean isnew;
    String McadownlineEdit, nameperson;
    /**
     * Static, so it is shared by every instance and replaced on each report fetch; it still holds
     * its rows after this screen opens the details activity.
     */
    public static ArrayList<Frontlinedetails> Efrontlinedetailses;
    WebServices webServices;

    /**
     * True only after a CheckVaildUser run succeeds, and set back to false by every edit, so
     * submit never runs on an unchecked number.
     */
    boolean isValiduser = false;
    /**
     * Set by getMyBusinessDetails5 on the worker thread: null when no response came back,
     * "notresponding" for a timeout-like reply, "true" otherwise; onPostExecute reads it.
     */
    String resultfinal;
    List<DashboardSummary_Details> lastmodified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_enrollment_report);
        downlineNumber = (TextInputEditText) findViewById(R.id.downlineNumber);
        mcaName = (TextView) findViewById(R.id.mcaName);
        mcaNumber = (TextView) findViewById(R.id.mcaNumber);
        bvDetail = (TextView) findViewById(R.id.bvDetail);
        imgClose = (ImageView) findViewById(R.id.imgClose);
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);

        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(NewEnrollmentFrontTargetActivity.this);
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewEnrollmentFrontTargetActivity.super.onBackPressed();
            }
        });

        btn_submit = (Button) findViewById(R.id.btn_submit);
        // The same preferences supply "username" here and "mca" in onResume.
        broadcastshare = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();
        nameperson = broadcastshare.getString("username", "");
        lastmodified = new ArrayList<>();
        mcaName.setText(nameperson);
        // Shows whatever ModiCareUtils already holds; onResume runs after onCreate and reloads the
        // number from preferences, but it does not update this label.
        mcaNumber.setText(ModiCareUtils.getMAC_num());

        Helper_UI helper_ui;

        // A failing database read is swallowed. lastmodified then stays the empty list set above,
        // and the time label keeps its layout text.
        try {
            helper_ui = new Helper_UI(getApplicationContext());
            helper_ui.openDataBase();
            lastmodified = helper_ui.getDashboardDetails("ModifiedOn");
            helper_ui.close();
        } catch (Exception e) {

        }

        if (lastmodified != null && lastmodified.size() > 0) {
            if (!TextUtils.isEmpty(lastmodified.get(0).getSummary_Value())) {
                try {
                    // A stored value at 14:30:00 shows as the same day followed by 02:30 PM in an
                    // English locale. If parsing fails, the raw stored string is shown instead.
                    Date dateObj = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(lastmodified.get(0).getSummary_Value());
                    SimpleDateFormat EntryFormeter = new SimpleDateFormat("hh:mm aa");
                    SimpleDateFormat ResultFormatter = new SimpleDateFormat("dd/MM/yyyy");
                    String timeString = EntryFormeter.format(dateObj);
                    String dateString = ResultFormatter.format(dateObj);
                    bvDetail.setText(dateString + " " + timeString);
                } catch (Exception e) {
                    bvDetail.setText(lastmodified.get(0).getSummary_Value());
                }
            }
        }

        downlineNumber.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                // Clearing the flag before the length test means any edit, including one that
                // lands on 8 characters again, needs a fresh server check.
                NewEnrollmentFrontTargetActivity.this.isValiduser = false;
                // The downline lookup fires only when the raw field text is exactly 8 characters
                // long. Every edit that lands on 8 characters starts a new check, and edits to any
                // other length clear the last result without starting a check.
                if (NewEnrollmentFrontTargetActivity.this.downlineNumber.getEditableText().toString().length() == 8) {
                    // The length test uses the untrimmed text, but the saved value is trimmed, so
                    // 8 characters that include spaces are sent shorter.
                    NewEnrollmentFrontTargetActivity.this.McadownlineEdit = NewEnrollmentFrontTargetActivity.this.downlineNumber.getText().toString().trim();
                    ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                    if (cd.isConnectingToInternet()) {
                        // The thread-pool executor lets checks run in parallel, so fast edits can
                        // leave several in flight; each one writes isValiduser when it finishes.
                        new CheckVaildUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        // Offline, isValiduser stays false, so submit will not start the report.
                        SnackBar.makeText(NewEnrollmentFrontTargetActivity.this, "Please check internet", 0).show();
                    }

                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: an empty field shows "required", and a number that
                // never reached 8 characters, or was cleared by a failed check, shows the second
                // prompt. A number that is still being checked, or was never checked, passes both
                // tests but starts nothing.
                if (TextUtils.isEmpty(downlineNumber.getText().toString().trim())) {
                    downlineNumber.setError("required");
                } else if (McadownlineEdit == null || McadownlineEdit.length() == 0) {
                    downlineNumber.setError("Please Enter downline number");
                } else {
                    if (isValiduser) {
                        downlineNumber.setError(null);
                        new Asyncenrollfrontlinedetails().execute();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. It resets the global login mode and reloads the MCA number that
        // CheckVaildUser sends as its first path segment.
        ModiCareUtils.LOGIN = "MCALOGIN";
        ModiCareUtils.MAC_num = broadcastshare.getString("mca", "");
        ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);
    }
    /**
     * Fetches the report for McadownlineEdit and chooses between an error message and the details
     * screen.
     */
    private class Asyncenrollfrontlinedetails extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            NewEnrollmentFrontTargetActivity.this.dialog = new ProgressDialog(NewEnrollmentFrontTargetActivity.this);
            NewEnrollmentFrontTargetActivity.this.dialog.setMessage("Please wait...");
            // Skips showing a dialog for a window that is being torn down.
            if (!NewEnrollmentFrontTargetActivity.this.isFinishing()) {
                NewEnrollmentFrontTargetActivity.this.dialog.show();
            }
            // Not cancelable, so Back cannot dismiss the dialog while the fetch runs.
            NewEnrollmentFrontTargetActivity.this.dialog.setCancelable(false);
            NewEnrollmentFrontTargetActivity.this.dialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // onPostExecute ignores this boolean and decides from resultfinal and the static list.
            return getMyBusinessDetails5();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (NewEnrollmentFrontTargetActivity.this.dialog != null && NewEnrollmentFrontTargetActivity.this.dialog.isShowing()) {
                NewEnrollmentFrontTargetActivity.this.dialog.cancel();
            }
            // resultfinal is tested for null before contains is called on it.
            if (resultfinal==null){
                SnackBar.makeText(NewEnrollmentFrontTargetActivity.this,
                        "Server is not responding.Please try after sometime",
                        0).show();
            }else if (resultfinal.contains("notresponding")) {
                SnackBar.makeText(NewEnrollmentFrontTargetActivity.this,
                        "Server is not responding.Please try after sometime",
                        0).show();
            }else if (Efrontlinedetailses == null || Efrontlinedetailses.size() == 0) {
                SnackBar.makeText(NewEnrollmentFrontTargetActivity.this, "No Report are Available", 0).show();
            } else {
                Log.e("size", "size----->" + Efrontlinedetailses.size());
                Intent intent = new Intent(NewEnrollmentFrontTargetActivity.this,
                        NewEnrollmentFrontLineDetailsActivity.class);
                startActivity(intent);
            }
        }


    }

    /**
     * Calls GetFrontLineTargetReport with the checked downline number, sorts the reply into
     * resultfinal, and parses it into Efrontlinedetailses. It returns true only when at least one
     * row was parsed.
     */
    private boolean getMyBusinessDetails5() {

        boolean success = false;
        // Reset so a value from an earlier run cannot carry over when this call gets no response.
        resultfinal = null;
        webServices = new WebServices();
        jsonParserClass = new JsonParserClass();
        String inparam = McadownlineEdit;
        Log.e("inparam", "" + inparam);
        String getTotalBVData = webServices.CallWebHTTPBindingService(WebServices.ApiType.GetFrontLineTargetReport, "GetFrontLineTargetReport/", inparam);
        if (getTotalBVData != null) {
            Log.e("inparam", "" + getTotalBVData);
            // A timeout needs all three tests: "time" and "out" in the lower-cased reply and
            // "Exception" with that exact case. A reply containing "TimeoutException" matches.
            if (getTotalBVData.toLowerCase().contains("time")
                    && getTotalBVData.toLowerCase().contains("out")
                    && getTotalBVData.contains("Exception")) {
                resultfinal = "notresponding";
            }else {
                resultfinal="true";
            }
            // Parsing also runs on a timeout reply, but onPostExecute checks resultfinal first, so
            // the server message wins.
            Efrontlinedetailses = jsonParserClass.parsefrontlinetarget(getTotalBVData, getApplicationContext());
            if (Efrontlinedetailses != null && Efrontlinedetailses.size() != 0) {
                Log.e("size", "size----->" + Efrontlinedetailses.size());
                success = true;
            }
        }
        return success;
    }

    /**
     * Asks the server whether McadownlineEdit is a downline of the logged-in MCA and records the
     * answer in isValiduser.
     */
    private class CheckVaildUser extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(NewEnrollmentFrontTargetActivity.this);
            dialog.setMessage("please wait...");
            if (!isFinishing()) {
                dialog.show();
            }
            // Unlike the report dialog, this one stays cancelable with Back.
            dialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return callService1();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
            if (aBoolean) {
                isValiduser = true;
            } else {
                // Clearing the field fires afterTextChanged again. That resets isValiduser, and at
                // length 0 it starts no new check.
                downlineNumber.setText("");
                McadownlineEdit = "";
                isValiduser = false;
                SnackBar.makeText(NewEnrollmentFrontTargetActivity.this,
                        "Kindly provide a valid and active MCA registered under your downline",
                        0).show();
            }
        }

        private Boolean callService1() {
            String result;
            WebServices webServices = new WebServices();
            String intParam1 = ModiCareUtils.getMAC_num();
            Boolean flag = false;
            // The third path segment is always "0".
            String intParam2 = 0 + "";
            String mcaId = McadownlineEdit;
            // MCA number A and downline B give the path "A/B/0".
            String intParam = intParam1 + "/" + mcaId + "/" + intParam2;
            JsonParserClass jsonParserClass = new JsonParserClass();
            String getDownlineDetails = webServices.CallWebHTTPBindingService(WebServices.ApiType.GetDownLineAddress, "CheckDownline/", intParam);
            if (getDownlineDetails != null) {
                Log.e("result", "" + getDownlineDetails.toString());
                result = jsonParserClass.parseCheckDownline(getDownlineDetails);
                // Only a parsed result equal to "true", ignoring case, counts as valid; any other
                // text or no response leaves the flag false.
                if (result.equalsIgnoreCase("true")) {
                    flag = true;
                }
            }
            return flag;
        }
    }
}
