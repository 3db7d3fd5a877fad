/*
 * Shows the signed-in member's KYC request: its status and the names and numbers of the address
 * and ID proof documents. onCreate starts DocDetails when a connection is present, which loads the
 * master list of document types into allTypeDocumentses on a background thread. Every onResume
 * starts GetKYCDetails, which queues a Volley GET whose listener copies the first record's fields
 * into this activity and then calls initViews to fill the screen. Type ids in the record become
 * display names only if allTypeDocumentses already holds the types when the response arrives, and
 * nothing orders the two calls.
 */
package com.evderio.modicare.myprofile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.evderio.commonftpapi.CheckInternetConnection;
import com.evderio.modicare.R;
import com.evderio.modicare.myprofile.bean.AllTypeDocuments;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.WebServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class KYCDetailsShowActivity extends AppCompatActivity {

    private String TAG = getClass().getSimpleName();
    private TextView tv_status;
    private Context mContext;
    private String reqid;
    private String aproofnumber;
    private String idproofnumber;
    private String aproofimg;
    private String idproofimg;
    private String status;
    private ImageView iv_bank_address;
    private String addproofname;
    private String idproofname;
    private String remarks;
    private String reqCount;
    private boolean neftDetailExist;
    private String mcano;
    private String ifsecode;
    private String accno;
    private String brachaddress;
    private String nameasbank;
    private String isApproved;
    private String chequeImage;
    private Activity mActivity;
    ImageView imgClose;
    private TextView tv_address_proof_id;
    private int bFinal;
    private String name;
    private String bankaname;
    private WebServices webServices;
    private JsonParserClass jsonParserClass;
    String finalvalue;
    private ProgressDialog pDialog;
    /**
     * Replaced wholesale by the parser's result in getMyBusinessDetails5, so after a load it holds
     * whatever parsedoclist1 returned, which that method treats as failed when null or empty.
     */
    private ArrayList<AllTypeDocuments> allTypeDocumentses = new ArrayList<>();
    private LinearLayout iv_accno;
    private TextView tv_add_doc_no;
    private TextView tv_id_proof;
    private TextView tv_id_doc_no;
    private String reqdate ;

    private LinearLayout iv_add_doc_edit;
    Helper_UI helper_service ;
    /**
     * Created lazily from GetKYCDetails.doInBackground on a worker thread and stopped in onDestroy
     * on the main thread; volatile makes the assignment visible across those threads.
     */
    private volatile RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc_details);
        mContext = this;
        imgClose = findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // When offline the type list stays empty, so the proof name lookup in the KYC response
        // finds no match.
        if (CheckInternetConnection.isConnected(mContext)){
            new DocDetails().execute();
        }

    }

    /**
     * Runs on the main thread from the Volley listener, after status, aproofnumber and
     * idproofnumber have been assigned; those must be non-null here because equalsIgnoreCase is
     * called on them.
     */
    private void initViews(String isApproved) {
        mActivity = this;
        tv_status = findViewById(R.id.tv_status);
        tv_address_proof_id = findViewById(R.id.tv_address_proof_id);
        tv_add_doc_no = findViewById(R.id.tv_add_doc_no);
        tv_id_proof = findViewById(R.id.tv_id_proof);
        tv_id_doc_no = findViewById(R.id.tv_id_doc_no);
        iv_add_doc_edit = findViewById(R.id.iv_add_doc_edit);
        iv_add_doc_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(KYCDetailsShowActivity.this,KYCRequest.class));
            }
        });

        // Status codes map as "1" to Approved, "2" to Rejected and "0" to Pending; any other
        // value, such as "3", blanks the label.
        if (status.equalsIgnoreCase("1")){
            tv_status.setText("Approved");
        } else  if (status.equalsIgnoreCase("2")){
            tv_status.setText("Rejected");
        }else  if (status.equalsIgnoreCase("0")){
            tv_status.setText("Pending");
        } else {
            tv_status.setText("");
        }
        // Android's JSONObject.getString turns a JSON null into the text "null", so that text is
        // shown as an empty field instead.
        if (aproofnumber.equalsIgnoreCase("null")){
            tv_add_doc_no.setText("");
        }else
        tv_add_doc_no.setText(aproofnumber);
        if (idproofnumber.equalsIgnoreCase("null")){
            tv_id_doc_no.setText("");
        }else
        tv_id_doc_no.setText(idproofnumber);
        // These hold the last names matched in the listener's lookup and are null if no type id
        // has matched yet.
        tv_address_proof_id.setText(addproofname);
        tv_id_proof.setText(idproofname);


    }

    /**
     * Fetches the document type master list with parameter "1" and parses it; returns true only
     * for a non-null, non-empty list, and a null response leaves the previous list untouched.
     */
    private boolean getMyBusinessDetails5() {
        boolean flag = false;
        webServices = new WebServices();
        jsonParserClass = new JsonParserClass();
        Log.e("inparam", ""+"" + "1");
        // Called only from DocDetails.doInBackground, so this web call stays off the UI thread.
        String result = webServices.CallWebHTTPBindingService(WebServices.ApiType.GetMasterDetails, "GetMasterDocumentType/", "" + 1);
        if (result != null) {
            Log.e("inparam", "" + result);
            allTypeDocumentses = jsonParserClass.parsedoclist1(result ,getApplicationContext());
            if (allTypeDocumentses == null || allTypeDocumentses.size() == 0) {
                flag = false;
            } else {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Loads document types behind a progress dialog that the user cannot cancel; the Boolean
     * result is only used to reach onPostExecute, which dismisses the dialog.
     */
    private class DocDetails extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(KYCDetailsShowActivity.this);
            pDialog.setMessage("Please wait...");
            // Skips showing when the activity is already finishing, since showing a dialog for a
            // closing window can fail.
            if (!isFinishing()) {
                pDialog.show();
            }
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... param) {
            return getMyBusinessDetails5();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Dismissed on success and failure alike; no message is shown when loading fails.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.cancel();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the KYCRequest screen reloads the record and
        // redraws the views.
        new GetKYCDetails().execute();

    }

    @Override
    protected void onDestroy() {
        // Stops the shared queue's dispatcher threads so they do not outlive the activity.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    class GetKYCDetails extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... voids) {

            // The member number from ModiCareUtils is appended as the last path segment.
            String KYCDetails = ModiCareUtils.API_URL + "api/members/kycdetails/" + ModiCareUtils.getMAC_num() ;

            StringRequest stringRequest = new StringRequest(Request.Method.GET, KYCDetails, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.e("JsonObject", String.valueOf(response));
                    try {

                        JSONObject jsonObject = new JSONObject(String.valueOf(response));
                        // Only the first entry of "result" is used; an empty array throws here,
                        // the catch below logs it and the screen keeps its previous values.
                        JSONArray jsonArray = jsonObject.getJSONArray("result");

                        String addDocType = jsonArray.getJSONObject(0).getString("AddProofDocType");
                        String idDocType = jsonArray.getJSONObject(0).getString("IDProofDocType");

                        // Resolve document type ids to their display names
                        for (AllTypeDocuments documents: allTypeDocumentses){
                            // The two checks are independent, so one type can supply both names. A
                            // later match overwrites an earlier one. For example, AddProofDocType
                            // "3" picks the name of the type whose id is "3".
                            if (documents.getID().equalsIgnoreCase(addDocType)){
                                addproofname = documents.getName()   ;
                            } if (documents.getID().equalsIgnoreCase(idDocType)){
                                idproofname = documents.getName()   ;
                            }
                        }

                        reqid = jsonArray.getJSONObject(0).getString("ReqID");
                        aproofnumber = jsonArray.getJSONObject(0).getString("AddProofDocNo");
                        idproofnumber = jsonArray.getJSONObject(0).getString("IDProofDocNo");
                        aproofimg = jsonArray.getJSONObject(0).getString("addressProofFileName");
                        idproofimg = jsonArray.getJSONObject(0).getString("idProofFileName");
                        // Status drives the label in initViews; isApproved is passed to it as
                        // well.
                        status = jsonArray.getJSONObject(0).getString("Status");
                        isApproved = jsonArray.getJSONObject(0).getString("isApproved");
                        reqdate = jsonArray.getJSONObject(0).getString("ReqDate");
                        remarks = jsonArray.getJSONObject(0).getString("Remarks");
                        reqCount = jsonArray.getJSONObject(0).getString("ReqCount");

                        // Must run after every field above is assigned, because initViews reads
                        // them directly.
                        initViews(isApproved);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("KYC Details", "" + e.getMessage());
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request is only logged; the posted runnable is empty, so the views
                    // keep whatever they showed before.
                    Log.e("JsonObject", String.valueOf(error));
                    runOnUiThread(new Runnable() {
                        public void run() {
                        }
                    });

                }
            })

            {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // An empty map, so the request goes out with Volley's default headers only.
                    HashMap<String, String> headers = new HashMap<String, String>();
                    return headers;
                }
            };

            // Each attempt waits up to 10 seconds, using Volley's default retry count and backoff
            // multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // All refreshes share one request queue.
            if (requestQueue == null) {
                // Built with the application context so the long-lived queue does not hold a
                // reference to this activity.
                requestQueue = Volley.newRequestQueue(getApplicationContext());
            }
            requestQueue.add(stringRequest);

            // The Boolean result is null and nothing reads it, because the real work finishes in
            // the Volley listeners.
            return null;
        }
    }
}
