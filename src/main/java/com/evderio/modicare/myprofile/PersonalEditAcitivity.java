/*
 * Lets a member view and edit their postal address and alternate mobile number, and posts the
 * change only after a one-time code is confirmed. On resume, the profile is fetched by member
 * number, and initview then fills the form, loads states from the local database and wires the PIN
 * watcher and the submit button. Typing a six-digit PIN looks it up on the server to fill state
 * and city and to replace the stored state and city ids. Submit validates the form, then runs
 * SendOTP, the code dialog, GetOtpValidate and Editpersonal in that order, each started only from
 * the previous step's success. Every task shares the single pDialog field, which onPause dismisses
 * and clears.
 */
package com.evderio.modicare.myprofile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.login.LoginActivity;
import com.evderio.modicare.myprofile.bean.PlaceDetails;
import com.evderio.modicare.productcatalogue.Bean.MscDetails;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.DataFetchingService_UD;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most fields are written by network callbacks and picker taps and read again when the update body
 * is built, so they act as shared state between the form and the requests.
 */
public class PersonalEditAcitivity extends Activity {
    LinearLayout llSelectState, llSelectCityTown;

    @BindView(R.id.et_houseno)
    TextView et_houseno;
    @BindView(R.id.et_street)
    TextView et_street;
    @BindView(R.id.et_landmark)
    TextView et_landmark;
    @BindView(R.id.et_alternativeno)
    TextView et_alternativeno;
    @BindView(R.id.et_mobileno)
    TextView et_mobileno;

    /**
     * Address parts and phone numbers from the profile response; JSON nulls arrive as the text
     * "null" and are blanked before display, except for mobileno.
     */
    private String houseno;
    private String street;
    private String landmark;
    private String alternateMobileno;
    private String mobileno;

    /**
     * Value of TotUpdateInMonth; initview shows the submit button only when it is exactly "0".
     */
    private String updateMonth;

    /**
     * otp holds the code typed in the verification dialog and is read by GetOtpValidate on its
     * worker thread; sid is the state id sent on update, first from the profile and then from any
     * PIN lookup.
     */
    private String address, idno, otp, sid;
    /**
     * Profile values from GetProfileDetails; cid and did are the city and district ids that
     * createjson sends, and a PIN lookup overwrites cid and pin.
     */
    String city, State, msc, id, id1, mMscid, district, mobileNumber, cid, pin, pin1, did, msc1;

    boolean isnew;
    /**
     * Login preferences; onResume reads the member number from key mca.
     */
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    JsonParserClass jsonParserClass;
    /**
     * Shared by every task: each onPreExecute replaces it, callbacks null-check it before closing
     * it, and onPause dismisses and clears it.
     */
    ProgressDialog pDialog;
    TextView tv_Address, title, vT_abr_submit;
    WebServices webServices;
    /**
     * The list dialog shown last; every popUp method builds a new one and rebinds the dialog view
     * fields below to it.
     */
    Dialog mZones;
    ListView vL_af_fliter_list;
    TextView vT_af_okbutton, vT_af_title, vt_adf_items;
    ImageView vI_fa_clsose, imgClose;
    ArrayList<String> statelist;
    /**
     * Rows for the three pickers: states come from the local database in initview, districts and
     * cities from the web service keyed by the chosen state id.
     */
    ArrayList<PlaceDetails> Statelist;
    ArrayList<PlaceDetails> Districtlist;
    ArrayList<PlaceDetails> Citylist;
    StateAdapter adapterstate;
    districtAdapter adapterdistrict;
    cityAdapter adaptercity;
    /**
     * Set to 1 by the pickers' OK buttons; value2 is shared by the district, city and MSC dialogs.
     */
    int value1 = 0, value2 = 0;
    TextView vT_apd_stateadd, vT_apd_districrtadd, vT_apd_cityadd;
    EditText vT_apd_pincodeadd;
    TextView vT_apd_submit;
    String rslt;
    String rslt1;
    String newState, newDistrict, newCity, newmsc;
    /**
     * Name of the last row tapped in each picker; the adapters compare row names with these,
     * ignoring case, to draw the selected dot.
     */
    String mState = "", mDistrict = "", mCity = "";
    /**
     * Ids of the tapped rows; mstateid is the parameter for the district and city lookups, and an
     * empty mdistrictid or mcityid makes submit fall back to did and cid.
     */
    String mstateid = "", mdistrictid = "", mcityid = "";
    /**
     * Set to 1 once a row of the matching picker is tapped; 0 means none has been chosen yet.
     */
    int mstateid1 = 0;
    int mdistrictid1 = 0;
    int mcityid1 = 0;
    LinearLayout mainLayout, logo_layout;

    // MSC entries shown in the MSC filter dialog
    ArrayList<MscDetails> msclist;

    MscAdapter mscAdapter;

    /**
     * Value of the tapped MSC row, compared with each row's value to mark the selected one.
     */
    String mMscNum = "";

    /**
     * Builds the window and binds views; the submit button starts hidden when Utils.getIsDpLogin()
     * is true, and initview decides its visibility again once the profile is loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so the no-title and fullscreen
        // settings come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_profile_detail_edit);
        // Fills the @BindView fields; it has to follow setContentView or the lookups find no
        // views.
        ButterKnife.bind(this);
        imgClose = (ImageView) findViewById(R.id.imgClose);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        vT_apd_submit = (Button) findViewById(R.id.vT_apd_submit);
        if (Utils.getIsDpLogin()) {
            vT_apd_submit.setVisibility(View.GONE);
        }
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the Activity's default back handling, which finishes this screen.
                PersonalEditAcitivity.super.onBackPressed();
            }
        });
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping empty space in the form hides the soft keyboard.
                Utils.hideSoftKeyboard(PersonalEditAcitivity.this);
            }
        });
        // Mode 0 is MODE_PRIVATE; onResume reads the member number from these preferences.
        broadcastshare = getSharedPreferences("loginPrefs", 0);
        broadPrefsEditor = broadcastshare.edit();
    }

    /**
     * Sets the global member number before any request builds its URL, then fetches the profile
     * only while tv_Address is still unset.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ModiCareUtils.LOGIN = "MCALOGIN";
        // A missing mca key gives an empty member number, so the profile URL would end in a bare
        // slash.
        ModiCareUtils.MAC_num = broadcastshare.getString("mca", "");
        ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);

        // The typeface is loaded into LoginActivity's static field tf.
        LoginActivity.tf = Typeface.createFromAsset(getAssets(), "Abel-Regular.ttf");

        // tv_Address is assigned only inside initview, so after a successful load, returning to
        // the screen does not refetch; if parsing failed before initview ran, the next resume
        // tries again.
        if (tv_Address == null)
            new GetProfileDetails().execute();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loads the member's profile and fills the form; the work happens in Volley listeners, not in
     * the task's own lifecycle methods.
     */
    class GetProfileDetails extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(PersonalEditAcitivity.this);
            pDialog.setMessage("Please wait...");
            if (!isFinishing())
                pDialog.show();
            // Not cancelable, so the form can't be used before initview runs; only the response or
            // error handler closes the dialog.
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... strings) {

            // Example: member number 12345 gives API_URL + "api/profile/12345".
            String url = ModiCareUtils.API_URL + "api/profile" + "/" + ModiCareUtils.getMAC_num();
            StringRequest stringRequest = new StringRequest(
                    Request.Method.GET,
                    url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.e("JsonObject", "" + response);
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.cancel();
                    }
                    try {
                        // Only the first element of the result array is read; an empty array
                        // throws, the error is logged, and the form stays blank with tv_Address
                        // still null.
                        JSONObject Response = new JSONObject(String.valueOf(response));
                        JSONArray Result = Response.getJSONArray("result");
                        State = (Result.getJSONObject(0).getString("StateName"));
                        district = (Result.getJSONObject(0).getString("districtName"));
                        address = (Result.getJSONObject(0).getString("address"));
                        city = (Result.getJSONObject(0).getString("CityName"));
                        pin = (Result.getJSONObject(0).getString("PinCode"));
                        msc = Result.getJSONObject(0).getString("MSC");
                        cid = Result.getJSONObject(0).getString("CityId");
                        did = Result.getJSONObject(0).getString("districtId");
                        sid = Result.getJSONObject(0).getString("StateId");
                        alternateMobileno = Result.getJSONObject(0).getString("alternateMobile");
                        // mobileNumber keeps its previous value when Mobile is empty.
                        if (!TextUtils.isEmpty(Result.getJSONObject(0).getString("Mobile"))) {
                            mobileNumber = Result.getJSONObject(0).getString("Mobile");
                        }
                        houseno = Result.getJSONObject(0).getString("houseNo");
                        street = Result.getJSONObject(0).getString("street");
                        landmark = Result.getJSONObject(0).getString("landMark");
                        updateMonth = Result.getJSONObject(0).getString("TotUpdateInMonth");
                        mobileno = Result.getJSONObject(0).getString("Mobile");
                        // Shown in the read-only mobile field; isValidateForm compares the
                        // alternate number with mobileno, and the OTP requests send this field's
                        // text.
                        et_mobileno.setText(mobileno);
                        idno = Result.getJSONObject(0).getString("idno");
                        id = Result.getJSONObject(0).getString("RegID");

                        // org.json returns the text "null" for a JSON null, so these nine text
                        // fields are blanked; the ids, MSC, mobile and update count are kept as
                        // sent.
                        if (Result.getJSONObject(0).getString("StateName").equalsIgnoreCase("null")) {
                            State = "";
                        }
                        if (Result.getJSONObject(0).getString("districtName").equalsIgnoreCase("null")) {
                            district = "";
                        }
                        if (Result.getJSONObject(0).getString("address").equalsIgnoreCase("null")) {
                            address = "";
                        }
                        if (Result.getJSONObject(0).getString("CityName").equalsIgnoreCase("null")) {
                            city = "";
                        }
                        if (Result.getJSONObject(0).getString("PinCode").equalsIgnoreCase("null")) {
                            pin = "";
                        }
                        if (Result.getJSONObject(0).getString("alternateMobile").equalsIgnoreCase("null")) {
                            alternateMobileno = "";
                        }
                        if (Result.getJSONObject(0).getString("houseNo").equalsIgnoreCase("null")) {
                            houseno = "";
                        }
                        if (Result.getJSONObject(0).getString("street").equalsIgnoreCase("null")) {
                            street = "";
                        }
                        if (Result.getJSONObject(0).getString("landMark").equalsIgnoreCase("null")) {
                            landmark = "";
                        }
                        Log.e("", "" + Response);

                        // initview must run after every field above is set, since it copies them
                        // into the views and reads updateMonth.
                        initview();

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("PersonalEditActivity", "" + e.getMessage());

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("JsonObject", "" + error);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure only the progress dialog closes; the form stays empty and
                            // tv_Address stays null, so the next resume retries.
                            if (pDialog != null && pDialog.isShowing())
                                pDialog.dismiss();
                        }
                    });
                }
            }

            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> map = new HashMap<>();
                    return map;
                }
            };
            // A 10-second timeout with Volley's default retry count and backoff multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // A new request queue is created for each request.
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            requestQueue.add(stringRequest);


            // The return value is ignored because onPostExecute is not overridden; completion is
            // handled in the listeners.
            return null;
        }


    }

    /**
     * Builds the editable form from the loaded profile: fills the views, loads states from the
     * local database, attaches the PIN watcher and the submit handler, and creates the picker
     * adapters. The picker lists are recreated empty here, so rows fetched earlier are dropped.
     */
    private void initview() {

        Statelist = new ArrayList<>();
        Districtlist = new ArrayList<>();
        Citylist = new ArrayList<>();
        msclist = new ArrayList<>();
        vT_apd_stateadd = (TextView) findViewById(R.id.vT_apd_stateadd);
        vT_apd_districrtadd = (EditText) findViewById(R.id.vT_apd_districrtadd);
        tv_Address = (TextView) findViewById(R.id.tv_Address);
        vT_apd_cityadd = (TextView) findViewById(R.id.vT_apd_cityadd);
        vT_apd_pincodeadd = (EditText) findViewById(R.id.vT_apd_pincodeadd);
        // Submit shows only when no update is recorded this month and Utils.getIsDpLogin() is
        // false; for example, TotUpdateInMonth "2" hides it even for a normal login.
        if (updateMonth.equalsIgnoreCase("0") && !Utils.getIsDpLogin()) {
            vT_apd_submit.setVisibility(View.VISIBLE);
        } else {
            vT_apd_submit.setVisibility(View.GONE);
        }


        Helper_UI userassist = new Helper_UI(getApplicationContext());


        try {
            // Failures opening the local database are swallowed, so the form is still filled.
            userassist.openDataBase();
            userassist.close();
        } catch (Exception e) {

        }
        vT_apd_stateadd.setText(State);
        vT_apd_cityadd.setText(city);
        vT_apd_districrtadd.setText(district);
        vT_apd_pincodeadd.setText(pin);
        tv_Address.setText(address);
        et_alternativeno.setText(alternateMobileno);
        et_houseno.setText(houseno);
        et_landmark.setText(landmark);
        et_street.setText(street);
        Helper_UI ui = new Helper_UI(getApplicationContext());

        try {
            ui.openDataBase();
            // If the query throws, Statelist stays the empty list created above and the state
            // picker shows no rows.
            Statelist = ui.getALLStateDetails();

            ui.close();
        } catch (Exception e) {
        }

        // A complete six-digit PIN code is looked up to fill state and city
        vT_apd_pincodeadd.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Runs on every edit. For example, typing the fifth digit clears state and
                        // city, and the sixth digit starts a lookup if the code passes
                        // Utils.checkIsValidMca and a connection exists.
                        if (vT_apd_pincodeadd.getText().toString().length() == 6) {
                            if (Utils.checkIsValidMca(vT_apd_pincodeadd.getText().toString().trim())) {
                                ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
                                if (connectionDetector.isConnectingToInternet()) {
                                    // Each edit that leaves six characters starts its own
                                    // GETPinCode, whose handler overwrites pin, sid and cid.
                                    PersonalEditAcitivity.GETPinCode getPinCode = new GETPinCode();
                                    getPinCode.execute();
                                } else {
                                    SnackBar.makeText(PersonalEditAcitivity.this, "Please check internet", 0).show();
                                }
                            } else {
                                vT_apd_pincodeadd.setError("Wrong PIN code");
                                vT_apd_stateadd.setText("");
                                vT_apd_cityadd.setText("");
                            }

                        } else {
                            vT_apd_pincodeadd.setError(null);
                            vT_apd_stateadd.setText("");
                            vT_apd_cityadd.setText("");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        vT_apd_pincodeadd.setError(null);
                    }
                });

        vT_apd_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: form fields, then PIN length, then non-empty state and
                // city, then connectivity; an OTP is requested only when all of them pass.
                if (isValidateForm()) {
                    pin1 = vT_apd_pincodeadd.getEditableText().toString().trim();

                    // Example: "11000" has five characters and gets the snackbar; an empty field
                    // gets the inline error instead.
                    if (pin1.length() == 0)
                        vT_apd_pincodeadd.setError("Please enter PIN Code");
                    else if (pin1.length() != 6)
                        SnackBar.makeText(PersonalEditAcitivity.this, "Please enter valid PIN Code", 0).show();
                    else {


                        Helper_UI ui1 = new Helper_UI(getApplicationContext());
                        if (vT_apd_stateadd.getText().toString().length() != 0 && vT_apd_cityadd.getText().toString().length() != 0) {
                            try {
                                ui1.openDataBase();
                                // Looks up the state id by the displayed state name in the local
                                // database; exceptions here are swallowed and the OTP is still
                                // requested.
                                newState = ui1.getStateid(vT_apd_stateadd.getText()
                                        .toString());
                                // A district or city tapped in a picker takes priority over the
                                // ids from the profile.
                                if (mdistrictid != null && mdistrictid.length() != 0) {
                                    newDistrict = mdistrictid;
                                } else {
                                    newDistrict = did;
                                }
                                if (mcityid != null && mcityid.length() != 0) {
                                    newCity = mcityid;
                                } else {
                                    newCity = cid;
                                }
                                ui1.close();
                            } catch (Exception e) {

                            }
                            ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
                            if (connectionDetector.isConnectingToInternet()) {
                                // The update itself is posted only after the OTP is confirmed,
                                // when GetOtpValidate starts Editpersonal.
                                new PersonalEditAcitivity.SendOTP().execute();
                            } else {
                                SnackBar.makeText(PersonalEditAcitivity.this, "Please check internet", 0)
                                        .show();
                            }
                        } else {
                            SnackBar.makeText(PersonalEditAcitivity.this, "Please fill all mandatory fields", 0)
                                    .show();
                        }
                    }
                }

            }
        });


        // Only the adapters are created here; the picker dialogs are built on demand by the popUp
        // methods.
        setValuesstate();
        setValuesdistrict();
        setValuescity();


    }

    private void setValuesstate() {
        adapterstate = new StateAdapter();

    }

    /**
     * Shows states in a near-full-screen list dialog. Tapping rows records the choice in mState
     * and mstateid, and OK copies the name into the state field and clears district and city,
     * which belong to the previous state.
     */
    private void popUpFilterstate() {

        mZones = new Dialog(this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);
        vT_af_title = mZones.findViewById(R.id.vT_af_title);
        vL_af_fliter_list = mZones.findViewById(R.id.vL_af_fliter_list);
        vT_af_okbutton = mZones.findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = mZones.findViewById(R.id.vI_fa_clsose);
        vT_af_title.setText("State List");

        vT_af_okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.dismiss();
                value1 = 1;
                vT_apd_stateadd.setText(mState);
                vT_apd_districrtadd.setText("");
                vT_apd_cityadd.setText("");
            }
        });

        vI_fa_clsose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.cancel();
            }
        });
        vL_af_fliter_list.setAdapter(adapterstate);


        try {

            mZones.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            // The dialog is 50 px smaller than the screen in each direction; for example,
            // 1080×1920 becomes 1030×1870.
            int w = getResources().getDisplayMetrics().widthPixels - 50;
            int h = getResources().getDisplayMetrics().heightPixels - 50;
            mZones.getWindow().setLayout(w, h);
            mZones.show();
            // Called after show; from then on the dialog ignores back presses and closes only
            // through OK or the close icon.
            mZones.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @SuppressLint("DefaultLocale")
    public class StateAdapter extends BaseAdapter {


        /**
         * Position of the last tapped row, or -1 before any tap.
         */
        private int selected = -1;

        @Override
        public int getCount() {
            // Zero when Statelist is null, so an unset list shows an empty picker instead of
            // throwing.
            int count = (Statelist != null && Statelist.size() != 0) ? Statelist.size() : 0;
            return count;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint({"InflateParams", "ViewHolder"})
        @Override
        public View getView(final int position, View convertView, ViewGroup container) {
            LayoutInflater parser = (LayoutInflater)
                    getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call; the recycled convertView is replaced, not
            // reused.
            convertView = parser.inflate(R.layout.adapter_filter, container, false);
            TextView vT_adf_items = (TextView) convertView.findViewById(R.id.vt_adf_items);
            final ImageView vI_adf_dot = (ImageView) convertView.findViewById(R.id.vI_adf_dot);
            vT_adf_items.setText(Statelist.get(position).getName());
            vI_adf_dot.setVisibility(View.VISIBLE);
            vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            if (position == selected) {
                convertView.performClick();
            } else {

                vI_adf_dot.setVisibility(View.VISIBLE);
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            }
            // The final dot is decided by name: the row whose name matches mState, ignoring case,
            // is marked, and while mState is still empty no row is marked.
            if (Statelist.get(position).getName().equalsIgnoreCase(mState)) {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            }
            // A tap records the id and name in the activity and refreshes the list, so the row
            // marked before loses its dot.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View convertView) {
                    vI_adf_dot.setImageResource(R.drawable.ic_select);
                    selected = position;
                    mstateid1 = 1;
                    mstateid = Statelist.get(position).getId();
                    mState = Statelist.get(position).getName();
                    adapterstate.notifyDataSetChanged();

                }
            });
            return convertView;
        }
    }

    private void setValuesdistrict() {
        adapterdistrict = new districtAdapter();

    }

    /**
     * Same layout as the state picker; OK copies mDistrict into the district field and clears the
     * city, which depends on the district.
     */
    private void popUpFilterdistrict() {

        mZones = new Dialog(this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);
        vT_af_title = mZones.findViewById(R.id.vT_af_title);
        vL_af_fliter_list = mZones.findViewById(R.id.vL_af_fliter_list);
        vT_af_okbutton = mZones.findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = mZones.findViewById(R.id.vI_fa_clsose);
        vT_af_title.setText("District List");

        vT_af_okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.dismiss();
                value2 = 1;
                vT_apd_districrtadd.setText(mDistrict);
                vT_apd_cityadd.setText("");
            }
        });

        vI_fa_clsose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.cancel();
            }
        });
        vL_af_fliter_list.setAdapter(adapterdistrict);


        mZones.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        int w = getResources().getDisplayMetrics().widthPixels - 50;
        int h = getResources().getDisplayMetrics().heightPixels - 50;
        mZones.getWindow().setLayout(w, h);
        mZones.show();
        mZones.setCancelable(false);


    }

    @SuppressLint("DefaultLocale")
    public class districtAdapter extends BaseAdapter {


        private int selected = -1;

        @Override
        public int getCount() {
            int count = (Districtlist != null && Districtlist.size() != 0) ? Districtlist.size() : 0;
            return count;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint({"InflateParams", "ViewHolder"})
        @Override
        public View getView(final int position, View convertView, ViewGroup container) {
            LayoutInflater parser = (LayoutInflater)
                    getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = parser.inflate(R.layout.adapter_filter, container, false);
            TextView vT_adf_items = (TextView) convertView.findViewById(R.id.vt_adf_items);
            final ImageView vI_adf_dot = (ImageView) convertView.findViewById(R.id.vI_adf_dot);
            vT_adf_items.setText(Districtlist.get(position).getName());
            vI_adf_dot.setVisibility(View.VISIBLE);
            vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            if (position == selected) {
                convertView.performClick();
            } else {

                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
                vI_adf_dot.setVisibility(View.VISIBLE);
            }

            if (Districtlist.get(position).getName().equalsIgnoreCase(mDistrict)) {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            }

            // Records mdistrictid, which submit prefers over the profile's did.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View convertView) {
                    vI_adf_dot.setImageResource(R.drawable.ic_select);
                    mdistrictid1 = 1;
                    selected = position;

                    mdistrictid = Districtlist.get(position).getId();
                    mDistrict = Districtlist.get(position).getName();

                    adapterdistrict.notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    /**
     * Fetches districts for mstateid off the main thread, then opens the district picker, or shows
     * a snackbar when the list is empty.
     */
    public class DistrictDetails extends AsyncTask<String, Void, Boolean> {

        public DistrictDetails() {
            super();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(PersonalEditAcitivity.this);
            pDialog.setMessage("Please wait...");
            if (!isFinishing())
                pDialog.show();
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Runs on the worker thread, so the blocking web call in getDistrictDetails does not
            // stall the UI.
            boolean result = getDistrictDetails();

            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.cancel();
            }
            // Decides from Districtlist itself, not from the flag returned by doInBackground.
            if (Districtlist != null && Districtlist.size() != 0) {

                popUpFilterdistrict();
            } else {
                SnackBar.makeText(PersonalEditAcitivity.this, "No District Under the State", 0).show();

            }
        }

    }

    /**
     * Blocking call to the GetDistrict/ master endpoint with the chosen state id; it replaces
     * Districtlist with the parsed rows and returns true only when at least one district came
     * back. mstateid is empty until a state row is tapped, so before that the call goes out with
     * an empty parameter.
     */
    private boolean getDistrictDetails() {
        webServices = new WebServices();
        jsonParserClass = new JsonParserClass();

        String param = mstateid;

        Log.e("inparam", param + "sad");
        boolean result = false;
        String output = webServices.CallWebHTTPBindingService(WebServices.ApiType.GetMasterDetails, "GetDistrict/", param);

        // A null response leaves Districtlist unchanged.
        if (output != null) {

            Districtlist = jsonParserClass.parseDistrictDetails(output, getApplicationContext());
            Log.e("inparam====>", Districtlist.size() + "");
            if (Districtlist != null && Districtlist.size() != 0) {
                result = true;
            }
        }
        return result;
    }

    private void setValuescity() {
        adaptercity = new cityAdapter();

    }

    /**
     * Same layout as the other pickers; OK copies mCity into the city field and also sets value2,
     * the flag the district dialog uses.
     */
    private void popUpFiltercity() {

        mZones = new Dialog(this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);
        vT_af_title = mZones.findViewById(R.id.vT_af_title);
        vL_af_fliter_list = mZones.findViewById(R.id.vL_af_fliter_list);
        vT_af_okbutton = mZones.findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = mZones.findViewById(R.id.vI_fa_clsose);
        vT_af_title.setText("City List");

        vT_af_okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.dismiss();
                value2 = 1;
                vT_apd_cityadd.setText(mCity);
            }
        });

        vI_fa_clsose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.cancel();
            }
        });
        vL_af_fliter_list.setAdapter(adaptercity);


        mZones.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        int w = getResources().getDisplayMetrics().widthPixels - 50;
        int h = getResources().getDisplayMetrics().heightPixels - 50;
        mZones.getWindow().setLayout(w, h);
        mZones.show();
        mZones.setCancelable(false);


    }

    @SuppressLint("DefaultLocale")
    public class cityAdapter extends BaseAdapter {


        private int selected = -1;

        @Override
        public int getCount() {
            int count = (Citylist != null && Citylist.size() != 0) ? Citylist.size() : 0;
            return count;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint({"InflateParams", "ViewHolder"})
        @Override
        public View getView(final int position, View convertView, ViewGroup container) {
            LayoutInflater parser = (LayoutInflater)
                    getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = parser.inflate(R.layout.adapter_filter, container, false);
            TextView vT_adf_items = (TextView) convertView.findViewById(R.id.vt_adf_items);
            final ImageView vI_adf_dot = (ImageView) convertView.findViewById(R.id.vI_adf_dot);
            vT_adf_items.setText(Citylist.get(position).getName());
            vI_adf_dot.setVisibility(View.VISIBLE);
            vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            if (position == selected) {
                convertView.performClick();
            } else {
                vI_adf_dot.setVisibility(View.VISIBLE);
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            }
            if (Citylist.get(position).getName().equalsIgnoreCase(mCity)) {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View convertView) {
                    vI_adf_dot.setImageResource(R.drawable.ic_select);
                    selected = position;
                    mCity = Citylist.get(position).getName();
                    mcityid1 = 1;
                    mcityid = Citylist.get(position).getId();

                    adaptercity.notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    /**
     * Fetches cities for the chosen state through getMyBusinessDetails, then opens the city
     * picker, or shows a snackbar when the list is empty.
     */
    public class CityDetails extends AsyncTask<String, Void, Boolean> {

        public CityDetails() {
            super();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(PersonalEditAcitivity.this);
            pDialog.setMessage("Please wait...");
            if (!isFinishing())
                pDialog.show();
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean result = getMyBusinessDetails();

            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.cancel();
            }
            if (Citylist != null && Citylist.size() != 0) {

                popUpFiltercity();
            } else {
                SnackBar.makeText(PersonalEditAcitivity.this, "No City Under the State", 0).show();

            }
        }

    }

    /**
     * Looks up the typed PIN code and fills state and city from the first result; its ids replace
     * sid and cid, which createjson later sends.
     */
    class GETPinCode extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(PersonalEditAcitivity.this);
            pDialog.setMessage("Please wait...");
            if (!isFinishing())
                pDialog.show();
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... strings) {

            // The URL uses the field's text as read when doInBackground runs, without trimming.
            String url = ModiCareUtils.API_URL + "api/members/find/pincode/"
                    + vT_apd_pincodeadd.getText().toString();

            StringRequest stringRequest = new StringRequest(
                    Request.Method.GET,
                    url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.e("JsonObject", "" + response);
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.cancel();
                    }
                    try {
                        JSONObject Response = new JSONObject(String.valueOf(response));
                        JSONArray Result = Response.getJSONArray("result");
                        // pin takes the server's form of the code; did is left unchanged, so the
                        // district id stays as loaded from the profile.
                        pin = Result.getJSONObject(0).getString("pinCode");
                        sid = Result.getJSONObject(0).getString("stateId");
                        cid = Result.getJSONObject(0).getString("cityId");
                        vT_apd_stateadd.setText(Result.getJSONObject(0).getString("stateName"));
                        vT_apd_cityadd.setText(Result.getJSONObject(0).getString("cityName"));

                    } catch (Exception e) {
                        // On a bad body or an HTTP error both names are cleared, which stops
                        // submit at its check that state and city are non-empty.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                vT_apd_stateadd.setText("");
                                vT_apd_cityadd.setText("");
                            }
                        });
                        e.printStackTrace();
                        Log.e("PersonalEditActivity", "" + e.getMessage());

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("JsonObject", "" + error);


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            vT_apd_stateadd.setText("");
                            vT_apd_cityadd.setText("");
                        }
                    });
                }
            }

            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> map = new HashMap<>();

                    return map;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            requestQueue.add(stringRequest);


            return null;
        }

    }

    /**
     * Blocking call to the GetMasterCity/ endpoint with mstateid, so cities are listed per state;
     * it replaces Citylist and returns true only when the list is non-empty.
     */
    private boolean getMyBusinessDetails() {
        webServices = new WebServices();
        jsonParserClass = new JsonParserClass();

        String param = mstateid;

        Log.e("inparam", param + "sad");
        boolean result = false;
        String output = webServices.CallWebHTTPBindingService(WebServices.ApiType.GetMasterDetails, "GetMasterCity/", param);

        if (output != null) {

            Citylist = jsonParserClass.parseCityDetails(output, getApplicationContext());
            Log.e("inparam====>", Citylist.size() + "");
            if (Citylist != null && Citylist.size() != 0) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Asks the server to send a profile OTP to the member's registered mobile, and opens the code
     * dialog when the reply's result is true.
     */
    class SendOTP extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(PersonalEditAcitivity.this);
            pDialog.setMessage("Please wait...");
            if (!isFinishing())
                pDialog.show();
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(final String... args) {
            // Body fields: the member number, the mobile shown in et_mobileno rather than the
            // alternate number, and otptype "profile".
            final Map<String, String> params = new HashMap<String, String>();
            params.put("mcano", ModiCareUtils.getMAC_num());
            params.put("mobile", et_mobileno.getText().toString().trim());
            params.put("otptype", "profile");

            String url = ModiCareUtils.API_URL + "api/members/otp/send";
            JsonObjectRequest jsonObjectRequest;

            // Volley's JsonObjectRequest sends a POST when it is given a non-null body.
            jsonObjectRequest = new JsonObjectRequest(url, new JSONObject(params),
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            if (pDialog != null && pDialog.isShowing()) {
                                pDialog.cancel();
                            }

                            Log.e("Send", "" + response);
                            try {
                                JSONObject Response = new JSONObject(String.valueOf(response));
                                Log.e("Send1", "" + response);
                                boolean Result = Response.getBoolean("result");
                                // A false result only closes the progress dialog; no message is
                                // shown to the user.
                                if (Result) {

                                    showAlertDialogVerifyOtp();

                                }

                            } catch (Exception e) {

                                // A missing or non-boolean result ends here and closes the
                                // progress dialog.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (pDialog != null && pDialog.isShowing())
                                            pDialog.dismiss();

                                    }
                                });
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (pDialog != null && pDialog.isShowing())
                                        pDialog.dismiss();

                                }
                            });
                            VolleyLog.e("Error: ", error.getMessage());

                        }
                    }


            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();

                    return headers;
                }

            };
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

            requestQueue.add(jsonObjectRequest);

            // The return value is unused; the listeners drive the next step.
            return false;
        }


    }

    // Posts the edited address to the profile API and reports whether it was accepted
    private Boolean mainActivitycalling() {

        // Starts false, so every path that doesn't return early reports failure: an empty 200
        // body, any status other than 200, 401 or 404, or an exception.
        Boolean isSuccess = false;

        JsonParserClass jsonParser = new JsonParserClass();

        try {


            // createjson returns null only if building the body threw, and then nothing is sent.
            String stringdata = createjson();

            if (stringdata != null) {
                try {
                    // Runs on Editpersonal's worker thread, so the synchronous execute below
                    // doesn't block the UI.
                    DefaultHttpClient httpClient = new DefaultHttpClient();
                    String url = ModiCareUtils.API_URL + "api/profile";
                    HttpPost httpPost = new HttpPost(url);
                    // The entity is encoded as UTF-8 so that non-ASCII address text is sent
                    // intact.
                    StringEntity se = new StringEntity(stringdata, HTTP.UTF_8);
                    httpPost.setEntity(se);
                    httpPost.setHeader("DeviceType", "ANDROID");
                    httpPost.setHeader("PackageID", "YOUR_PACKAGE_ID");
                    httpPost.setHeader("Content-Type", "Application/Json");
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    int status = httpResponse.getStatusLine().getStatusCode();

                    Log.d("statusCode", status + "");
                    switch (status) {
                        case 200:
                            InputStream in = httpResponse.getEntity().getContent();
                            System.out.println("" + in);
                            String outString = null;
                            if (in != null) {
                                outString = convertInputStreamToString(in);
                            }
                            if (outString != null && outString.length() != 0) {
                                // The parser's string decides: only "false", in any case, counts
                                // as a rejection, and any other value counts as success. A null
                                // rslt throws, is caught below and yields false.
                                rslt = jsonParser.parsepersonalresult(outString);
                                Log.e("valisde", "" + rslt);
                                if (rslt.equalsIgnoreCase("false")) {
                                    return false;
                                } else
                                    return true;

                            }
                            break;
                        case 401:
                            return false;

                        case 404:
                            return false;
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Joins all lines with their line breaks removed, so "{\n}" becomes "{}", which keeps JSON
     * valid. The reader uses the platform default charset, and the method closes the stream
     * itself.
     */
    private static String convertInputStreamToString(InputStream inputStream)
            throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                inputStream));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;

    }

    /**
     * Builds the update body from the form views plus ids held in fields: sid and cid from the
     * profile or the last PIN lookup, did from the profile, and msc and idno from the profile.
     * deliveryMode is always sent empty, and the result is null if any put throws.
     */
    private String createjson() {
        String jsonObject = null;
        JSONObject jsonObj = null;

        try {
            jsonObj = new JSONObject();
            JSONObject payload = new JSONObject();


            payload.put("idno", idno);
            payload.put("address", tv_Address.getText().toString().trim());
            payload.put("pinCode", vT_apd_pincodeadd.getText().toString().trim());
            payload.put("stateId", sid);
            payload.put("cityId", cid);
            payload.put("deliveryMode", "");
            payload.put("msc", msc);
            payload.put("houseNo", et_houseno.getText().toString().trim());
            payload.put("street", et_street.getText().toString().trim());
            payload.put("landMark", et_landmark.getText().toString().trim());
            payload.put("alternateMobile", et_alternativeno.getText().toString().trim());
            payload.put("distId", did);

            jsonObject = payload.toString();
            Log.e("shdgs", "" + jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Posts the update once the OTP is confirmed; on success it shows a toast, starts
     * DataFetchingService_UD and closes the screen.
     */
    public class Editpersonal extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(PersonalEditAcitivity.this);
            pDialog.setMessage("Please wait...");
            if (!isFinishing())
                pDialog.show();
            pDialog.setCancelable(false);
            // Passing true here also makes the dialog cancelable, so a touch outside can close it
            // while the post continues.
            pDialog.setCanceledOnTouchOutside(true);
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // Runs the blocking HTTP post on the worker thread; onPostExecute receives its result.
            boolean result = mainActivitycalling();

            return result;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.cancel();
            }
            if (aBoolean) {

                Toast.makeText(PersonalEditAcitivity.this, "Address Update Successfully", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(PersonalEditAcitivity.this, DataFetchingService_UD.class);
                startService(intent);
                finish();
            } else {
                SnackBar.makeText(PersonalEditAcitivity.this, "Address not updated", 0)
                        .show();
            }
        }
    }

    /**
     * Applies every rule without stopping early, so all errors show at once, and returns false if
     * any rule fails. For example, an alternate number of "98765" fails the length rule, and an
     * alternate number equal to the profile mobile fails the last rule even though its length is
     * fine.
     */
    private boolean isValidateForm() {
        boolean flag = true;

        if (tv_Address.getText().toString().trim().length() == 0) {
            tv_Address.setError("Please enter address");
            flag = false;
        }

        if (et_alternativeno.getText().toString().trim().length() == 0) {
            et_alternativeno.setError("Please enter  alternative Mobile no");
            flag = false;
        } else if (et_alternativeno.getText().toString().trim().length() < 10) {
            et_alternativeno.setError("Please enter correct alternative Mobile no");
            flag = false;
        }
        if (!TextUtils.isEmpty(mobileno) && !TextUtils.isEmpty(et_alternativeno.getText().toString().trim())
                && mobileno.equalsIgnoreCase(et_alternativeno.getText().toString().trim())) {
            et_alternativeno.setError("Mobile number and Alternate mobile number can't be same");
            flag = false;
        }

        return flag;
    }

    /**
     * The typed code is saved in otp before GetOtpValidate starts, because that task reads the
     * field; the dialog then closes. Cancelling the dialog ends the flow with no update.
     */
    public void showAlertDialogVerifyOtp() {
        final AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(PersonalEditAcitivity.this);
        alertDialog1.setTitle("Verification Code");
        alertDialog1.setMessage("Please type the verification code sent to register mobile number");
        alertDialog1.setCancelable(true);
        final View view = getLayoutInflater().inflate(R.layout.alert_verfiy_otp, null);
        final EditText et_otp = view.findViewById(R.id.et_otp);
        Button bt_verify = view.findViewById(R.id.bt_verify);
        alertDialog1.setView(view);
        final AlertDialog dialog = alertDialog1.create();
        bt_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otp = et_otp.getText().toString();
                new GetOtpValidate().execute();

                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Sends the typed code with the same member, mobile and otptype fields as SendOTP; a true
     * result starts Editpersonal, and a false one reopens the code dialog with a snackbar.
     */
    class GetOtpValidate extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(PersonalEditAcitivity.this);
            pDialog.setMessage("Please wait...");
            if (!isFinishing())
                pDialog.show();
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... strings) {

            final Map<String, String> params = new HashMap<String, String>();
            params.put("mcano", ModiCareUtils.getMAC_num());
            params.put("mobile", et_mobileno.getText().toString().trim());
            params.put("otptype", "profile");
            params.put("otp", otp);

            String url = ModiCareUtils.API_URL + "api/members/otp/validate";
            JsonObjectRequest jsonObjectRequest;

            jsonObjectRequest = new JsonObjectRequest(url, new JSONObject(params),
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            if (pDialog != null && pDialog.isShowing()) {
                                pDialog.cancel();
                            }

                            Log.e("Send", "" + response);
                            try {
                                JSONObject Response = new JSONObject(String.valueOf(response));
                                Log.e("Send1", "" + response);
                                boolean Result = Response.getBoolean("result");
                                if (Result) {

                                    pDialog = new ProgressDialog(PersonalEditAcitivity.this);
                                    pDialog.setMessage("Please wait...");
                                    pDialog.show();

                                    new Editpersonal().execute();
                                } else {

                                    // Each retry sends a new validate request for the same
                                    // otptype, with no limit on attempts.
                                    showAlertDialogVerifyOtp();
                                    SnackBar.makeText(PersonalEditAcitivity.this, "Please Enter Correct OTP", 0).show();
                                }
                            } catch (Exception e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (pDialog != null && pDialog.isShowing())
                                            pDialog.dismiss();

                                    }
                                });
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (pDialog != null && pDialog.isShowing())
                                        pDialog.dismiss();

                                }
                            });
                            VolleyLog.e("Error: ", error.getMessage());

                        }
                    }


            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();

                    return headers;
                }

            };
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

            requestQueue.add(jsonObjectRequest);

            return false;
        }


    }

    /**
     * Same picker scheme over msclist, showing each entry's value; a tap stores the value in
     * mMscNum and its key in mMscid.
     */
    public class MscAdapter extends BaseAdapter {


        private int selected = -1;

        @Override
        public int getCount() {
            int count = (msclist != null && msclist.size() != 0) ? msclist.size() : 0;
            return count;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint({"InflateParams", "ViewHolder"})
        @Override
        public View getView(final int position, View convertView, ViewGroup container) {
            LayoutInflater parser = (LayoutInflater)
                    getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = parser.inflate(R.layout.adapter_filter, container, false);
            TextView vT_adf_items = (TextView) convertView.findViewById(R.id.vt_adf_items);
            final ImageView vI_adf_dot = (ImageView) convertView.findViewById(R.id.vI_adf_dot);
            vT_adf_items.setText(msclist.get(position).getMscValue());
            vI_adf_dot.setVisibility(View.VISIBLE);
            vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            if (position == selected) {
                convertView.performClick();
            } else {

                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
                vI_adf_dot.setVisibility(View.VISIBLE);
            }
            if (msclist.get(position).getMscValue().equalsIgnoreCase(mMscNum)) {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View convertView) {
                    vI_adf_dot.setImageResource(R.drawable.ic_select);
                    selected = position;

                    mMscNum = msclist.get(position).getMscValue();
                    mMscid = msclist.get(position).getMscKey();


                    mscAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    /**
     * Shows the MSC list in the shared dialog field; OK only closes it and sets value2, leaving
     * mMscNum and mMscid as the row taps set them.
     */
    private void popUpFilterMsc() {


        mZones = new Dialog(this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);
        vT_af_title = mZones.findViewById(R.id.vT_af_title);
        vL_af_fliter_list = mZones.findViewById(R.id.vL_af_fliter_list);
        vT_af_okbutton = mZones.findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = mZones.findViewById(R.id.vI_fa_clsose);
        vT_af_title.setText("Msc Id");

        vT_af_okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.dismiss();
                value2 = 1;
                if (mMscNum != null && mMscNum.length() != 0) {

                }


            }
        });

        vI_fa_clsose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.cancel();
            }
        });
        vL_af_fliter_list.setAdapter(mscAdapter);


        mZones.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        int w = getResources().getDisplayMetrics().widthPixels - 50;
        // Leaves 400 px of height instead of 50, so a 1920 px-tall screen gives a 1520 px dialog.
        int h = getResources().getDisplayMetrics().heightPixels - 400;
        mZones.getWindow().setLayout(w, h);
        mZones.show();
        mZones.setCancelable(false);


    }

    /**
     * Loads MSC entries from the local database and creates the adapter; popUpFilterMsc binds
     * mscAdapter, so this has to run first. A failed query leaves msclist as it was.
     */
    private void setValuesMsc() {
        Helper_UI ui = new Helper_UI(getApplicationContext());
        try {
            ui.openDataBase();
            msclist = ui.getMscDetails();
            Log.e("abc", "ser" + msclist.size());
            ui.close();
        } catch (Exception e) {
        }
        mscAdapter = new MscAdapter();
    }

    /**
     * Stores the trimmed PIN in pin1 and marks an empty field; length() counts untrimmed
     * characters, so a field holding only spaces passes.
     */
    private void validate() {
        pin1 = vT_apd_pincodeadd.getEditableText().toString().trim();

        if (vT_apd_pincodeadd.length() == 0) {
            vT_apd_pincodeadd.setError("Please enter PIN number");
        }
    }


    /**
     * Closes any progress dialog so it doesn't outlive the window, then drops the reference;
     * callbacks see null afterwards and skip their dismiss.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        pDialog = null;

    }


}
