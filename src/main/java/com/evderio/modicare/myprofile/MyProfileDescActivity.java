/*
 * Shows the member's profile as read-only text, fetched from the profile API on every resume.
 * onResume starts GetProfileDetails only when a connection exists. Its background step only queues
 * a Volley GET and returns at once. The response listener, which Volley runs on the main thread,
 * copies the first result entry into this activity's string fields and then calls initViews, which
 * finds the views, wires the edit buttons and sets the texts. The name shown comes from
 * ModiCareUtils when the activity is created, not from the response. The task and both listeners
 * share pDialog: the task creates and shows it, and either listener closes it.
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
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.evderio.commonftpapi.CheckInternetConnection;
import com.evderio.modicare.R;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyProfileDescActivity extends AppCompatActivity {

    private Context mContext;
    private String TAG = this.getClass().getSimpleName();
    private Activity mActivity;

    private TextView tv_address, tv_pincode, tv_landmark,
            tv_country, tv_pannumber, tv_email, tv_name, tv_dob, tv_mobile, tv_alternatemobile;

    private ProgressDialog pDialog;
    /**
     * Filled by the response listener on each fetch. Of these, initViews displays only dob,
     * address, pin, landmark, pan, email, mobileno and alternateMobileno, plus name.
     */
    String email, pan, district, address, city, pin, State, msc, cid, did, sid,
            houseno, street, landmark, updateMonth, mobileno, alternateMobileno, id, idno, name, dob;

    ImageView imgClose;

    LinearLayout iv_address;

    private ImageView iv_alternatemobile, iv_mobile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile_desc);

        imgClose = findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the AppCompatActivity back handling directly, which by default finishes
                // this screen.
                MyProfileDescActivity.super.onBackPressed();
            }
        });

        mContext = this;

        // Read once here. Later fetches do not change it, so an edited name only shows after the
        // activity is recreated.
        name = ModiCareUtils.getMAC_Name();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When offline, no request is made and initViews never runs, so the layout keeps its
        // default texts and the edit buttons have no listeners.
        if (CheckInternetConnection.isConnected(mContext)) {
            // Runs on every resume, so returning from PersonalEditAcitivity fetches the profile
            // again and redraws any edited values.
            new GetProfileDetails().execute();
        }
    }

    /**
     * Called only from the response listener, after all fields are parsed. Each call looks up the
     * views again and replaces their click listeners, so repeated fetches do not stack handlers.
     */
    private void initViews() {
        mActivity = MyProfileDescActivity.this;

        tv_name = findViewById(R.id.tv_name);
        tv_dob = findViewById(R.id.tv_dob);
        tv_address = findViewById(R.id.tv_address);
        tv_pincode = findViewById(R.id.tv_pincode);
        tv_landmark = findViewById(R.id.tv_landmark);
        tv_country = findViewById(R.id.tv_country);
        tv_pannumber = findViewById(R.id.tv_pannumber);
        tv_email = findViewById(R.id.tv_email);
        tv_mobile = findViewById(R.id.tv_mobile);
        tv_alternatemobile = findViewById(R.id.tv_alternatemobile);

        iv_alternatemobile = findViewById(R.id.iv_alternatemobile);
        iv_mobile = findViewById(R.id.iv_mobile);

        iv_address = findViewById(R.id.iv_address);
        // The address, mobile and alternate mobile controls all open the same editor. The updated
        // data appears through the refetch in onResume when the user comes back.
        iv_address.setOnClickListener(v ->{
            Intent intent=new Intent(MyProfileDescActivity.this,PersonalEditAcitivity.class);
            startActivity(intent);
        });

        iv_alternatemobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MyProfileDescActivity.this,PersonalEditAcitivity.class);
                startActivity(intent);
            }
        });

        iv_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MyProfileDescActivity.this,PersonalEditAcitivity.class);
                startActivity(intent);
            }
        });

        // Edits are disabled in the profile for a DP login
        if(Utils.getIsDpLogin()){
            iv_address.setVisibility(View.GONE);
            iv_mobile.setVisibility(View.GONE);
            iv_alternatemobile.setVisibility(View.GONE);
        }

        // dob, email, pan and mobileno are shown exactly as received, because the null-string
        // cleanup in the listener covers only the address-related fields and alternateMobile.
        tv_name.setText(name);
        tv_dob.setText(dob);
        tv_address.setText(address);
        tv_pincode.setText(pin);
        tv_landmark.setText(landmark);
        // Fixed text; the response carries no country field that is read here.
        tv_country.setText("India");
        tv_pannumber.setText(pan);
        tv_email.setText(email);
        tv_mobile.setText(mobileno);
        tv_alternatemobile.setText(alternateMobileno);
    }


    /**
     * Used only to show the dialog and queue the request. doInBackground returns null, and there
     * is no onPostExecute, so all results are handled in the Volley listeners.
     */
    class GetProfileDetails extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(MyProfileDescActivity.this);
            pDialog.setMessage("Please wait...");
            // A finishing activity cannot show a new window. The dialog is still created, which is
            // why both listeners check it for null and isShowing before cancelling.
            if (!MyProfileDescActivity.this.isFinishing()) {
                pDialog.show();
            }
            // Not cancelable, so the dialog stays until the response or error listener closes it.
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            RequestQueue queue;
            // The member number is appended as the last path segment after API_URL and
            // "api/profile/".
            String URL = ModiCareUtils.API_URL + "api/profile/" + ModiCareUtils.getMAC_num();
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, URL,
                    response -> {
                        Log.e("JsonObject", "" + response);
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.cancel();
                        }

                        try {
                            // Expects {"result":[{...}]} and reads only entry 0. An empty array or
                            // any missing key throws here, and the catch below leaves the screen
                            // unfilled. Fields parsed before the failing key keep their new
                            // values.
                            JSONObject jsonObject = new JSONObject(String.valueOf(response));
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            dob = jsonArray.getJSONObject(0).getString("dob");
                            email = jsonArray.getJSONObject(0).getString("email");
                            pan = jsonArray.getJSONObject(0).getString("panNo");
                            State = jsonArray.getJSONObject(0).getString("StateName");
                            district = jsonArray.getJSONObject(0).getString("districtName");
                            address = jsonArray.getJSONObject(0).getString("address");
                            city = jsonArray.getJSONObject(0).getString("CityName");
                            pin = jsonArray.getJSONObject(0).getString("PinCode");
                            msc = jsonArray.getJSONObject(0).getString("MSC");
                            cid = jsonArray.getJSONObject(0).getString("CityId");
                            did = jsonArray.getJSONObject(0).getString("districtId");
                            sid = jsonArray.getJSONObject(0).getString("StateId");
                            alternateMobileno = jsonArray.getJSONObject(0).getString("alternateMobile");
                            houseno = jsonArray.getJSONObject(0).getString("houseNo");
                            street = jsonArray.getJSONObject(0).getString("street");
                            landmark = jsonArray.getJSONObject(0).getString("landMark");
                            updateMonth = jsonArray.getJSONObject(0).getString("TotUpdateInMonth");
                            mobileno = jsonArray.getJSONObject(0).getString("Mobile");
                            idno = jsonArray.getJSONObject(0).getString("idno");
                            id = jsonArray.getJSONObject(0).getString("RegID");

                            // Missing values arrive as the string "null"; show them as empty
                            if (jsonArray.getJSONObject(0).getString("StateName").equalsIgnoreCase("null")){
                                // The comparison ignores case, so "NULL" or "Null" is also treated
                                // as missing.
                                State = "";
                            }
                            if (jsonArray.getJSONObject(0).getString("districtName").equalsIgnoreCase("null")){
                                district = "";
                            }
                            if (jsonArray.getJSONObject(0).getString("address").equalsIgnoreCase("null")){
                                address = "";
                            }
                            if (jsonArray.getJSONObject(0).getString("CityName").equalsIgnoreCase("null")){
                                city = "";
                            }
                            if (jsonArray.getJSONObject(0).getString("PinCode").equalsIgnoreCase("null")){
                                pin = "";
                            }
                            if (jsonArray.getJSONObject(0).getString("alternateMobile").equalsIgnoreCase("null")){
                                alternateMobileno = "";
                            }
                            if (jsonArray.getJSONObject(0).getString("houseNo").equalsIgnoreCase("null")){
                                houseno = "";
                            }
                            if (jsonArray.getJSONObject(0).getString("street").equalsIgnoreCase("null")){
                                street = "";
                            }
                            if (jsonArray.getJSONObject(0).getString("landMark").equalsIgnoreCase("null")){
                                landmark = "";
                            }


                            Log.e("", "" + jsonObject);

                            // Must come after parsing and cleanup, because initViews copies the
                            // current field values into the views.
                            initViews();

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("PersonalEditActivity", "" + e.getMessage());
                        }

                    }, error -> {
                Log.e("JsonObject", "" + error);
                MyProfileDescActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.cancel();
                        }
                    }
                });
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // No extra headers are sent.
                    Map<String, String> headers = new HashMap<String, String>();
                    return headers;
                }
            };
            // Each attempt times out after 10000 ms, with Volley's default retry count and backoff
            // multiplier.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // A new RequestQueue is created on every run of the task, so each resume gets its own
            // queue.
            queue = Volley.newRequestQueue(getApplicationContext());
            queue.add(jsonObjectRequest);
            // Returns before the request finishes; the network work continues on Volley's threads.
            return null;
        }
    }
}
