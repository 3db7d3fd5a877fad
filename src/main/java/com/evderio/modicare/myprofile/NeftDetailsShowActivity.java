/*
 * Shows the member's NEFT bank details and their approval status, and lets the user open
 * AddNEFTDetailsActivity to change them. onCreate reads a status code from the local database
 * through Helper_UI into finalvalue. onResume, when connected, runs GetNEFTDetails, which queues a
 * Volley GET. Its response listener fills the fields and calls initViews with the server's
 * existence flag. The status text comes from finalvalue, while the bank fields come from the
 * response. onActivityResult switches the status to Pending after a successful edit.
 */
package com.evderio.modicare.myprofile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.evderio.commonftpapi.CheckInternetConnection;
import com.evderio.modicare.R;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.ModiCareUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NeftDetailsShowActivity extends AppCompatActivity {

    private Context mContext;
    private String TAG = this.getClass().getSimpleName();
    /**
     * Log tag used for the request URL.
     */
    private static final String NEFT_DETAILS = "NEFT_DETAILS";

    private Activity mActivity;

    private ProgressDialog pDialog;

    private TextView tv_status, tv_consultant_name, tv_nameas_perbank, tv_account_number, tv_confirm_account_number
            , tv_ifsc_code, tv_bank_name, tv_mca_number, tv_bank_address;
    ImageView imgClose;
    LinearLayout iv_accno;
    private ImageView iv_bank_address;
    private String mcano;
    private String name;
    private String nameasbank;
    private String accno;
    private String ifsecode;
    private String bankaname;
    private String brachaddress;
    private String chequeImage;
    /**
     * Read from the response when details exist; the status text is taken from finalvalue, not
     * from this value.
     */
    private int bFinal;
    /**
     * Set by the response listener and passed to initViews to decide whether the details are
     * shown.
     */
    private boolean neftDetailExist;

    Helper_UI helper_service;
    /**
     * Holds the status code read in onCreate, and is set to "0" after a successful edit. initViews
     * maps "1", "0" and "2" to Approved, Pending and Rejected; any other value leaves tv_status
     * unchanged.
     */
    String finalvalue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neft_details);
        imgClose = findViewById(R.id.imgClose);

        mContext = this;

        // The status code is read once, when the activity is created. A successful save here sets
        // it to Pending.
        try {
            helper_service = new Helper_UI(getApplicationContext());
            // The database is opened before it is queried.
            helper_service.openDataBase();
            finalvalue = helper_service.getuserDetails("Pictureurl", "NeftActivated");
        } catch (SQLiteCantOpenDatabaseException sqle) {
        } catch (Exception ex) {
            ex.getMessage();
        }

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NeftDetailsShowActivity.super.onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (CheckInternetConnection.isConnected(mContext)) {
            // Android calls onActivityResult before onResume. After a successful edit, finalvalue
            // is already "0" when this refetch runs, so initViews shows Pending again rather than
            // the value from onCreate.
            new GetNEFTDetails().execute();
        }
    }

    /**
     * When isNeftDetailExist is false, only the click listeners are wired and the texts keep their
     * layout defaults. The view lookups are still needed so that onActivityResult can set
     * tv_status.
     */
    private void initViews(boolean isNeftDetailExist) {
        mActivity = NeftDetailsShowActivity.this;

        tv_status = findViewById(R.id.tv_status);
        tv_mca_number = findViewById(R.id.tv_mca_number);
        tv_consultant_name = findViewById(R.id.tv_consultant_name);
        tv_nameas_perbank = findViewById(R.id.tv_nameas_perbank);
        tv_account_number = findViewById(R.id.tv_account_number);
        tv_confirm_account_number = findViewById(R.id.tv_confirm_account_number);
        tv_ifsc_code = findViewById(R.id.tv_ifsc_code);
        tv_bank_name = findViewById(R.id.tv_bank_name);
        tv_bank_address = findViewById(R.id.tv_bank_address);

        iv_accno = findViewById(R.id.iv_accno);
        iv_bank_address = findViewById(R.id.iv_bank_address);

        iv_accno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NeftDetailsShowActivity.this, AddNEFTDetailsActivity.class);
                // Request code 101 is matched in onActivityResult.
                startActivityForResult(intent, 101);
            }
        });
        iv_bank_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NeftDetailsShowActivity.this, AddNEFTDetailsActivity.class);
                startActivityForResult(intent, 101);
            }
        });

        // Every field below depends on values parsed only when the flag was true.
        if (isNeftDetailExist) {
            if (finalvalue.equals("1")) {
                tv_status.setText("Approved");
            } else if (finalvalue.equals("0")) {
                tv_status.setText("Pending");
            }else if (finalvalue.equalsIgnoreCase("2")) {
                tv_status.setText("Rejected");
            }
            tv_mca_number.setText(mcano);
            tv_consultant_name.setText(name);
            tv_nameas_perbank.setText(nameasbank);
            tv_account_number.setText(accno);
            // Both account fields show the same parsed Accno value.
            tv_confirm_account_number.setText(accno);
            tv_ifsc_code.setText(ifsecode);
            tv_bank_address.setText(brachaddress);
            tv_bank_name.setText(bankaname);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes and non-OK results, such as the user backing out of the editor,
        // leave the status unchanged.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                finalvalue = "0";
                tv_status.setText("Pending");
            }
        }
    }

    class GetNEFTDetails extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(NeftDetailsShowActivity.this);
            pDialog.setMessage("Please wait...");
            if (!NeftDetailsShowActivity.this.isFinishing()) {
                pDialog.show();
            }
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            RequestQueue queue;
            String URL = ModiCareUtils.API_URL + "api/members/neftdetails/" + ModiCareUtils.getMAC_num();
            Log.d(NEFT_DETAILS, "GET NEFT details url - " + URL);
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, URL,
                    response -> {
                        Log.e("JsonObject", "" + response);
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.cancel();
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(String.valueOf(response));
                            JSONArray jsonArray = jsonObject.getJSONArray("result");

                            // The MCA number shown comes from ModiCareUtils, not from the
                            // response.
                            mcano = ModiCareUtils.getMAC_num();
                            name = jsonArray.getJSONObject(0).getString("name");
                            // The existence flag sits in the second entry when there is one
                            if (jsonArray.length() > 1) {
                                // For example, with [{"name":...,"PayeeName":...},
                                // {"neftExist":true}] the flag is read from entry 1. With a single
                                // entry, that entry must carry both the name and the flag. The
                                // bank fields are always read from entry 0.
                                neftDetailExist = jsonArray.getJSONObject(1).getBoolean("neftExist");
                            } else {
                                neftDetailExist = jsonArray.getJSONObject(0).getBoolean("neftExist");
                            }

                            if (neftDetailExist) {
                                nameasbank = jsonArray.getJSONObject(0).getString("PayeeName");
                                accno = jsonArray.getJSONObject(0).getString("Accno");
                                bankaname = jsonArray.getJSONObject(0).getString("Bank");
                                ifsecode = jsonArray.getJSONObject(0).getString("IFSCCode");
                                brachaddress = jsonArray.getJSONObject(0).getString("Branch");
                                chequeImage = jsonArray.getJSONObject(0).getString("uploadchequeimg");
                                // getInt throws if bFinal is missing or not numeric. That abandons
                                // the whole update, including the call to initViews below.
                                bFinal = jsonArray.getJSONObject(0).getInt("bFinal");
                            }

                            // Runs only after all the needed fields are set.
                            initViews(neftDetailExist);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("KYC Details", "" + e.getMessage());
                        }

                    }, error -> {
                Log.e("JsonObject", "" + error);
                // Closes the dialog on a network or server error. The screen stays unfilled until
                // the next resume.
                pDialog.cancel();
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    return headers;
                }
            };
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // A new queue is created on each fetch, just as in the profile screen.
            queue = Volley.newRequestQueue(getApplicationContext());
            queue.add(jsonObjectRequest);
            // Returns at once; the result is handled only in the listeners above.
            return null;
        }
    }
}
