/*
 * Collects a delivery address for the shopping flow, either typed into a form or picked from the
 * user's saved addresses on the server, and hands the result back through static fields of
 * ProductCatalogueActivity before finishing. Entering a six-character PIN code starts a lookup
 * that fills state and city and loads the MSC locations into a spinner whose last entry is a
 * hidden "Select MSC" hint. Picking an MSC, by spinner or pop-up list, records its ids, delivery
 * mode and courier flag in statics and in the shopUtilPrefs preferences. Submitting runs the form
 * checks and writes the address to the local database; for a saved address it then fetches a token
 * before posting the address. The saved tab loads addresses once and refetches when the static
 * listUpdated flag is set, and its select, update and delete actions all go through
 * selectedPosition.
 */
package com.evderio.modicare.productcatalogue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.myprofile.bean.PlaceDetails;
import com.evderio.modicare.productcatalogue.Bean.DeliveryModeResponse;
import com.evderio.modicare.productcatalogue.Bean.MscDetails;
import com.evderio.modicare.productcatalogue.Bean.NewAddress;
import com.evderio.modicare.productcatalogue.Bean.NewAddressPinCodeMSClist;
import com.evderio.modicare.productcatalogue.Bean.NewAddressPincodeMscResult;
import com.evderio.modicare.productcatalogue.Bean.PlaceDetailsMScByPinNew;
import com.evderio.modicare.productcatalogue.Bean.PlaceDetailsStateCityNew;
import com.evderio.modicare.productcatalogue.Bean.savedaddresses.SavedAddressPojo;
import com.evderio.modicare.productcatalogue.Bean.savedaddresses.SavedAddressPostBody;
import com.evderio.modicare.productcatalogue.adapter.SavedAddressesAdapter;
import com.evderio.modicare.productcatalogue.apicalls.savedaddresses.DeleteSavedAddress;
import com.evderio.modicare.productcatalogue.apicalls.savedaddresses.GetSavedAddresses;
import com.evderio.modicare.productcatalogue.apicalls.savedaddresses.PostSaveAddress;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.GenerateToken;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewAddressActivity extends Activity {
    /**
     * Form inputs for address text, email, mobile, PIN code, phone and district. The PIN code
     * field drives the location lookup, and the district field opens the district pop-up once a
     * state flag is set.
     */
    TextInputEditText vE_mc_address, vE_mc_EmailId, mc_vE_mobno,
            mc_vE_pincode,vE_mc_phoneno,vE_anadd_districrtadd;
    private TextInputEditText et_houseno, et_street, et_landmark, et_alternativeno;

    /**
     * mAwesomeValidation colours the required fields. mAwesomeValidation1 covers only the email,
     * because an empty email is allowed and that check runs only when something was entered.
     */
    AwesomeValidation mAwesomeValidation, mAwesomeValidation1;
    TextView vT_anaadd_state, vT_anaadd_msc;
    TextView vE_anadd_state, vE_anadd_mscnum;
    Button vT_anadd_address;
    TextView vT_anadd_districrt, vT_anadd_city,vE_anadd_cityadd;
    TextView mc_vT_add, title;
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    private String SESSION_ID;
    Helper_UI helper_ui;
    /**
     * Records whether the last PIN code lookup produced usable data. setSpinnerMsc reads it to
     * choose between listing MSC locations and showing only the placeholder.
     */
    boolean Valid = false;
    ArrayList<PlaceDetails> Statelist, Districtlist, Citylist;
    ArrayList<MscDetails> msclist;
    StateAdapter adapterstate;
    districtAdapter adapterdistrict;
    cityAdapter adaptercity;
    MscAdapter mscAdapter;
    /**
     * Current selections by name. At submit time mMscNum is compared with the MSC label, so it
     * must stay empty until an MSC is really picked. The adapters compare these names
     * case-insensitively to mark the selected row.
     */
    String mState = "", mDistrict = "", mCity = "", mMscNum = "";
    Dialog mZones;
    LinearLayout vL_headingLayout, vL_af_ok;
    TextView vT_af_title, vT_af_okbutton;
    ListView vL_af_fliter_list;
    ImageView vI_fa_clsose;
    /**
     * Static, so other screens can read the alternate number after this activity finishes; addToDB
     * copies it from the form.
     */
    public static String alternateMobileno = "";
    String mstateid, mdistrictid, mcityid, mMscid;
    /**
     * Courier availability of the chosen MSC, copied to ProductCatalogueActivity.IS_COURIER_AVAIL
     * on submit. An isCourierService value other than "true" or "false" leaves the previous value
     * in place.
     */
    boolean mMscCourier = true;
    String address, State, district, city, mPhonenumber;
    String resultfinal;
    WebServices webServices;
    String nAaddrs, nAstate, nAdistrict, nAcity, nAmsc, nAmobnum, nAemailid, nApincode;
    JsonParserClass jsonParserClass;
    /**
     * mstateid1 is set to 1 when a state or city row is clicked, and also on each tap of the MSC
     * selector. The district field refuses to fetch while it is still 0.
     */
    int mstateid1 = 0;
    int mdistrictid1 = 0;
    int mcityid1 = 0,value1=0,value2=0;
    Button btnOk, btnUpdate, btnDelete;
    private Button btnSave;
    LinearLayout mainLayout, middleLayout, llSelectState, llSelectCityTown, llSelectMSC, logo_layout;
    String EMAIL_REGEX = "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$";
    /**
     * Static flag read in onResume: when true, the saved-address list is refetched.
     * getSavedAddresses clears it first, and the close button and back also clear it.
     */
    public static boolean listUpdated = false;
    /**
     * deliveryModeId comes from the chosen MSC location and is matched against the ids in
     * deliveryModeResponses. onCreate resets it to null, so no delivery-mode notice appears before
     * a new selection. LOCID holds the chosen location id.
     */
    public static String deliveryModeId;
    public static String LOCID;
    /**
     * Delivery modes decoded from the delieverymode_pref JSON in onCreate; stays an empty list
     * when nothing is stored.
     */
    List<DeliveryModeResponse> deliveryModeResponses = new ArrayList<>();
    SharedPreferences.Editor sharedPrefEditor;
    SharedPreferences sharedPreferencesDeliveryMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; Android throws once content has
        // been added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_address);
        et_houseno = (TextInputEditText) findViewById(R.id.et_houseno);
        et_street = (TextInputEditText) findViewById(R.id.et_street);
        et_landmark = (TextInputEditText) findViewById(R.id.et_landmark);
        et_alternativeno = (TextInputEditText) findViewById(R.id.et_alternativeno);
        vE_mc_address = (TextInputEditText) findViewById(R.id.vE_anadd_address);
        vE_anadd_state = (TextView) findViewById(R.id.vE_anadd_state);
        vE_anadd_districrtadd = (TextInputEditText) findViewById(R.id.vE_anadd_districrtadd);
        vE_anadd_cityadd = (TextView) findViewById(R.id.vE_anadd_cityadd);
        mc_vE_pincode = (TextInputEditText) findViewById(R.id.vE_anadd_pincode);
        vE_mc_phoneno = (TextInputEditText) findViewById(R.id.vE_anadd_phoneno);
        mc_vE_mobno = (TextInputEditText) findViewById(R.id.vE_anadd_mobno);
        vE_mc_EmailId = (TextInputEditText) findViewById(R.id.vE_anadd_EmailId);
        vT_anadd_address = (Button) findViewById(R.id.vT_anadd_address);
        vE_anadd_mscnum = (TextView) findViewById(R.id.vE_anadd_mscnum);
        vT_anaadd_state = (TextView) findViewById(R.id.vT_anaadd_state);
        vT_anadd_districrt = (TextView) findViewById(R.id.vT_anadd_districrt);
        vT_anadd_city = (TextView) findViewById(R.id.vT_anadd_city);
        vT_anaadd_msc = (TextView) findViewById(R.id.vT_anaadd_msc);
        imgClose = findViewById(R.id.imgClose);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        middleLayout = (LinearLayout) findViewById(R.id.middleLayout);
        llSelectState = (LinearLayout) findViewById(R.id.llSelectState);
        llSelectCityTown = (LinearLayout) findViewById(R.id.llSelectCityTown);
        llSelectMSC = (LinearLayout) findViewById(R.id.llSelectMSC);
        anadd_scrollView = (NestedScrollView) findViewById(R.id.anadd_scrollView);
        broadcastshare = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();

        // shopUtilPrefs persists the chosen MSC id, name and location code. MSC changes and resets
        // in this class write all three together with commit().
        shoppingUtilsPrefs = getSharedPreferences("shopUtilPrefs", MODE_PRIVATE);
        shoppingUtilsPrefsEditor = shoppingUtilsPrefs.edit();
        // loginPrefs supplies the session and REGID. An empty regId turns the saved-address fetch
        // into a no-op.
        SESSION_ID = broadcastshare.getString("SESSIONID", "");
        regId = broadcastshare.getString("REGID", "");
        Log.d(NEW_ADDRESS, "regId - " + regId);

        tvTabNew = (TextView) findViewById(R.id.tvTabNew);
        tvTabSaved = (TextView) findViewById(R.id.tvTabSaved);
        clSavedAddresses = (ConstraintLayout) findViewById(R.id.clSavedAddresses);
        rvSavedAddresses = (RecyclerView) findViewById(R.id.rvSavedAddresses);
        btnOk = (Button) findViewById(R.id.btnOk);
        btnUpdate = (Button) findViewById(R.id.btnUpdate);
        btnDelete = (Button) findViewById(R.id.btnDelete);
        btnSave = (Button) findViewById(R.id.btnSave);
        ilName = (TextInputLayout) findViewById(R.id.ilName);
        etName = (TextInputEditText) findViewById(R.id.etName);

        // The two tabs switch between the entry form and the saved list. The active tab is made
        // unclickable, so tapping it again does nothing. newAddressType tells
        // ProductCatalogueActivity which source the result came from.
        tvTabNew.setOnClickListener(view -> {
            tvTabNew.setTextColor(ContextCompat.getColor(this, R.color.orangeColor));
            tvTabNew.setClickable(false);
            tvTabSaved.setTextColor(ContextCompat.getColor(this, R.color.lblackColor));
            tvTabSaved.setClickable(true);
            anadd_scrollView.setVisibility(View.VISIBLE);
            clSavedAddresses.setVisibility(View.GONE);
            ProductCatalogueActivity.newAddressType = "new";
        });
        tvTabSaved.setOnClickListener(view -> {
            tvTabSaved.setTextColor(ContextCompat.getColor(this, R.color.orangeColor));
            tvTabSaved.setClickable(false);
            tvTabNew.setTextColor(ContextCompat.getColor(this, R.color.lblackColor));
            tvTabNew.setClickable(true);
            anadd_scrollView.setVisibility(View.GONE);
            clSavedAddresses.setVisibility(View.VISIBLE);
            ProductCatalogueActivity.newAddressType = "saved";
            // The list is fetched only the first time the tab opens while it is empty. Later
            // refreshes come from onResume through listUpdated.
            if (addressPojoList.isEmpty()) {
                getSavedAddresses();
            }
        });
        // Accepting a saved address hands the whole entry plus a display string to
        // ProductCatalogueActivity. For example, address "12 Main Rd", city "Pune" and state "MH"
        // become "12 Main Rd,Pune,MH". A selectedPosition of -1 means nothing was tapped in the
        // list.
        btnOk.setOnClickListener(view -> {
            if (selectedPosition == -1) {
                SnackBar.makeText(this, "Please select an address!", Toast.LENGTH_SHORT).show();
            } else {
                ProductCatalogueActivity.savedAddressPojo = addressPojoList.get(selectedPosition);
                ProductCatalogueActivity.newaddress = addressPojoList.get(selectedPosition).getAddressValue()
                        + "," + addressPojoList.get(selectedPosition).getCityName()
                        + "," + addressPojoList.get(selectedPosition).getStateName();
                // The saved entry's full name, trimmed, becomes the display name, just as the form
                // path uses the name field.
                newAddressName = addressPojoList.get(selectedPosition).getFullName().trim();
                finish();
            }
        });
        // Update and delete both index addressPojoList with selectedPosition, so both are guarded
        // by the same -1 check.
        btnUpdate.setOnClickListener(view -> {
            if (selectedPosition > -1)
                moveToUpdateAddress();
            else
                SnackBar.makeText(this, "Please select an address!", Toast.LENGTH_SHORT).show();
        });
        btnDelete.setOnClickListener(view -> {
            if (selectedPosition > -1)
                showDeleteDialog();
            else
                SnackBar.makeText(this, "Please select an address!", Toast.LENGTH_SHORT).show();
        });
        // Save runs the full submit path and then posts the address to the server; the hidden
        // vT_anadd_address button runs the same path without the post.
        btnSave.setOnClickListener(view -> addAndOrSaveAddress(true));

        clSpinnerMsc = (ConstraintLayout) findViewById(R.id.clSpinnerMsc);
        spinnerMsc = (Spinner) findViewById(R.id.spinnerMsc);
        // The adapter's backing list is mscListForDisplay itself, so clearing or adding through
        // either the list or the adapter changes the same entries. Once setSpinnerMsc has filled
        // it, the last entry is the "Select MSC" hint.
        spinMscAdapter = new ArrayAdapter<String>(this, R.layout.spinner_selected_item_grey, R.id.tvSpinner, mscListForDisplay) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View v = super.getView(position, convertView, parent);
                // The closed spinner is drawn for the selected position. The hint sits at index
                // getCount(), one past the visible items, so its text is forced to the hint here.
                if (position == getCount()) {
                    ((TextView) v.findViewById(R.id.tvSpinner)).setText("Select MSC");
                }

                return v;
            }

            // The trailing "Select MSC" hint entry is hidden from the list
            @Override
            public int getCount() {
                // Example: three locations plus the hint give 4 entries and a count of 3, so the
                // hint never appears in the dropdown. An empty list returns 0 rather than -1.
                int count = mscListForDisplay.size() == 0 ? super.getCount() : super.getCount() - 1;
                return count;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                // Gives the currently selected row in the dropdown a darker grey than the others.
                if (position == spinnerMsc.getSelectedItemPosition()) {
                    view.setBackgroundColor(ContextCompat.getColor(NewAddressActivity.this, R.color.grey_spinner));
                } else {
                    view.setBackgroundColor(ContextCompat.getColor(NewAddressActivity.this, R.color.grey));
                }
                return view;
            }
        };
        spinMscAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);
        // setSpinnerMsc needs spinMscAdapter and spinnerMsc to exist, so it runs only after both
        // are assigned. Valid is still false at this point, so only the placeholder is set up.
        setSpinnerMsc();

        sharedPreferencesDeliveryMode = getSharedPreferences("delieverymode_pref", Context.MODE_PRIVATE);
        sharedPrefEditor = sharedPreferencesDeliveryMode.edit();
        String json;
        // A missing key returns the empty default, so nothing is parsed and deliveryModeResponses
        // keeps its empty list.
        json = sharedPreferencesDeliveryMode.getString("delieverymodeTag", "");
        if (json != null && !json.isEmpty()) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass captures the generic List<DeliveryModeResponse>
            // type, so Gson builds typed elements instead of generic maps.
            Type type = new TypeToken<List<DeliveryModeResponse>>() {
            }.getType();
            deliveryModeResponses.clear();
            deliveryModeResponses = gson.fromJson(json, type);
        }
        // deliveryModeId is static, so a value left from an earlier visit would otherwise drive
        // the delivery-mode notices before any MSC is chosen.
        deliveryModeId = null;
        // initializeView wires the close button, loads the database lists and attaches the PIN
        // code watcher. The validation setup registers rules by view id, which needs
        // setContentView to have run.
        initializeView();
        formValidation();
        formValidationEmail();

        // Taps on the background containers only dismiss the soft keyboard.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(NewAddressActivity.this);
            }
        });
        anadd_scrollView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(NewAddressActivity.this);
            }
        });
        middleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(NewAddressActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(NEW_ADDRESS, "onResume called");
        // When another screen has set listUpdated, returning here fetches a fresh list; otherwise
        // the list shown stays as it is.
        if (listUpdated)
            getSavedAddresses();
    }

    /**
     * pDialog is shared by the PIN code lookup and DistrictDetails. onPause may null it, which is
     * why the callbacks check for null before dismissing.
     */
    ProgressDialog pDialog;
    PlaceDetailsStateCityNew placeDetailsStateCityNews;
    List<PlaceDetailsMScByPinNew> placeDetailsMScByPinNews;
    ImageView imgClose;

    private void initializeView() {
        // Courier service is assumed available until an MSC whose isCourierService is "false" is
        // picked.
        ProductCatalogueActivity.IS_COURIER_AVAIL = true;
        // Closing clears the MSC and state hand-off fields and persists the cleared id and name;
        // locCode is written with whatever value it holds. Calling super.onBackPressed directly
        // finishes without going through this class's onBackPressed, so those resets do not run a
        // second time.
        imgClose.setOnClickListener(v -> {
            ProductCatalogueActivity.newaddress = "pending";
            ProductCatalogueActivity.newAddressType = "new";
            ProductCatalogueActivity.mscidall = "";
            ProductCatalogueActivity.mscnamef = "";
            ProductCatalogueActivity.stateId = "";
            shoppingUtilsPrefsEditor.putString("mscidall", ProductCatalogueActivity.mscidall);
            shoppingUtilsPrefsEditor.putString("mscnamef", ProductCatalogueActivity.mscnamef);
            shoppingUtilsPrefsEditor.putString("locCode", ProductCatalogueActivity.locCode);
            shoppingUtilsPrefsEditor.commit();
            listUpdated = false;
            NewAddressActivity.super.onBackPressed();
        });
        Statelist = new ArrayList<PlaceDetails>();
        Districtlist = new ArrayList<PlaceDetails>();
        Citylist = new ArrayList<PlaceDetails>();
        msclist = new ArrayList<MscDetails>();

        placeDetailsMScByPinNews = new ArrayList<>();

        // Reads the profile's address parts from the local database. Any exception is swallowed
        // and leaves these fields null.
        try {
            helper_ui = new Helper_UI(getApplicationContext());
            helper_ui.openDataBase();
            address = helper_ui.getuserDetails("UserPersonalDetail", "Address");
            State = helper_ui.getuserDetails("UserPersonalDetail", "State");
            district = helper_ui.getuserDetails("UserPersonalDetail", "District");
            city = helper_ui.getuserDetails("UserPersonalDetail", "City/Town");
            helper_ui.close();
        } catch (Exception e) {
        }
        // Replaces the empty Statelist with the states stored locally. On an exception the empty
        // list stays, and the state adapter shows no rows.
        try {
            helper_ui.openDataBase();
            Statelist = helper_ui.getALLStateDetails();
            helper_ui.close();
        } catch (Exception e) {
        }
        try {
            helper_ui.openDataBase();
            Statelist = helper_ui.getALLStateDetails();
            helper_ui.close();
        } catch (Exception e) {
        }
        // The adapters read Statelist, Districtlist and Citylist through the outer fields on every
        // call. Later reassignments, such as the district fetch, therefore show up without
        // building new adapters.
        setValuesstate();
        setValuesdistrict();
        setValuescity();

        mc_vE_pincode.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The lookup fires only when the trimmed text is exactly 6 characters long. Each
                // keystroke before the sixth, and any longer input, does nothing here.
                if (mc_vE_pincode.getText().toString().trim().length() == 6) {
                    // Input that Utils.checkIsValidMca rejects goes to the else branch, which
                    // blanks the field and the state and city labels.
                    if (Utils.checkIsValidMca(mc_vE_pincode.getText().toString().trim())) {
                        mc_vE_pincode.setError(null);
                        boolean isInternetPresent = new ConnectionDetector(
                                getApplicationContext())
                                .isConnectingToInternet();

                        if (isInternetPresent) {
                            ApiInterface ai = ApiClient.getClient().create(ApiInterface.class);
                            // A new dialog is created for each lookup and assigned to the shared
                            // pDialog. It is not cancelable, so the user cannot edit while the
                            // request runs.
                            pDialog = new ProgressDialog(NewAddressActivity.this);
                            pDialog.setMessage("Please wait...");
                            if (!isFinishing())
                                pDialog.show();
                            pDialog.setCancelable(false);
                            pDialog.setCanceledOnTouchOutside(false);
                            // The PIN code is appended to the path; for example, "400001" requests
                            // api/shopping/all/location/400001.
                            ai.getMSCListandLocation(
                                    "api/shopping/all/location/" + mc_vE_pincode.getEditableText().toString().trim())
                                    .enqueue(new Callback<NewAddressPinCodeMSClist>() {

                                                 @Override
                                                 public void onResponse(Call<NewAddressPinCodeMSClist> call,
                                                                        Response<NewAddressPinCodeMSClist> response) {
                                                     // The dialog is dismissed first on every outcome; a
                                                     // null pDialog means onPause has already cleared it.
                                                     if (!isFinishing() && pDialog != null) pDialog.dismiss();
                                                     NewAddressPinCodeMSClist mPincodeDetails = response.body();
                                                     if (mPincodeDetails != null) {
                                                         NewAddressPincodeMscResult pincodeDetailsObj = mPincodeDetails.getResult();
                                                         if (pincodeDetailsObj != null) {

                                                             // A known PIN code sets state and city and clears
                                                             // the MSC label, mobile and email, so values typed
                                                             // for a previous PIN code do not carry over.
                                                             PlaceDetailsStateCityNew pincodeInfo = pincodeDetailsObj.getPincodeInfo();
                                                             if (pincodeInfo != null) {
                                                                 placeDetailsStateCityNews = pincodeInfo;
                                                                 Valid = true;
                                                                 if (placeDetailsStateCityNews == null) {
                                                                     SnackBar.makeText(NewAddressActivity.this, "No District Under the State", Toast.LENGTH_SHORT).show();
                                                                 } else {
                                                                     mState = placeDetailsStateCityNews.getStateName();
                                                                     mstateid = placeDetailsStateCityNews.getStateId();
                                                                     // stateId is published immediately, before the
                                                                     // address is submitted.
                                                                     ProductCatalogueActivity.stateId = mstateid;
                                                                     mCity = placeDetailsStateCityNews.getCityName();
                                                                     mcityid = placeDetailsStateCityNews.getCityId();
                                                                     vE_anadd_state.setText(mState);
                                                                     vE_anadd_cityadd.setText(mCity);
                                                                     vE_anadd_mscnum.setText("");
                                                                     mc_vE_mobno.setText("");
                                                                     vE_mc_EmailId.setText("");
                                                                 }
                                                             } else {
                                                                 // An unknown PIN code resets every derived value and
                                                                 // the persisted MSC fields. Clearing the field
                                                                 // re-enters onTextChanged with length 0, which does
                                                                 // nothing, so no loop follows.
                                                                 mc_vE_pincode.setError("Wrong PIN Code");
                                                                 mc_vE_pincode.setText("");
                                                                 mState = "";
                                                                 mstateid = "";
                                                                 ProductCatalogueActivity.stateId = "";
                                                                 mCity = "";
                                                                 mcityid = "";
                                                                 vE_anadd_state.setText("State");
                                                                 vE_anadd_cityadd.setText("City");
                                                                 if (placeDetailsMScByPinNews != null) {
                                                                     placeDetailsMScByPinNews.clear();
                                                                 }
                                                                 if (mscListForDisplay != null) {
                                                                     mscListForDisplay.clear();
                                                                 }
                                                                 mMscNum = "";
                                                                 mMscid = "";
                                                                 LOCID = "";
                                                                 ProductCatalogueActivity.mscidall = "";
                                                                 ProductCatalogueActivity.mscnamef = "";
                                                                 ProductCatalogueActivity.locCode = "";
                                                                 shoppingUtilsPrefsEditor.putString("mscidall", ProductCatalogueActivity.mscidall);
                                                                 shoppingUtilsPrefsEditor.putString("mscnamef", ProductCatalogueActivity.mscnamef);
                                                                 shoppingUtilsPrefsEditor.putString("locCode", ProductCatalogueActivity.locCode);
                                                                 shoppingUtilsPrefsEditor.commit();
                                                                 deliveryModeId = "";
                                                                 Valid = false;
                                                             }

                                                             // Locations are handled independently of
                                                             // pincodeInfo, so this step runs after either branch
                                                             // above.
                                                             List<PlaceDetailsMScByPinNew> locationInfo = pincodeDetailsObj.getLocationInfo();
                                                             // With no locations the MSC lists are emptied and the
                                                             // spinner shows only the placeholder.
                                                             if (locationInfo != null && locationInfo.size() > 0) {
                                                                 // The new location list replaces the previous one
                                                                 // before setSpinnerMsc rebuilds the display names
                                                                 // from it.
                                                                 placeDetailsMScByPinNews = locationInfo;
                                                                 setSpinnerMsc();
                                                                 Valid = true;
                                                             } else {
                                                                 placeDetailsMScByPinNews.clear();
                                                                 mscListForDisplay.clear();
                                                                 Valid = false;
                                                                 setSpinnerMsc();
                                                             }

                                                         } else {
                                                             Valid = false;
                                                         }

                                                     } else {
                                                         Valid = false;
                                                     }
                                                 }

                                                 // On a network failure only the dialog closes; the
                                                 // fields and Valid keep their previous values.
                                                 @Override
                                                 public void onFailure(Call<NewAddressPinCodeMSClist> call, Throwable t) {
                                                     if (!isFinishing() && pDialog != null) pDialog.dismiss();
                                                 }
                                             }

                                    );
                        } else {
                            SnackBar.makeText(NewAddressActivity.this, "Please check internet", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Input rejected by the check is blanked, and the state and city labels
                        // are cleared. Unlike the server path, this branch leaves the MSC values
                        // alone.
                        mc_vE_pincode.setText("");
                        mc_vE_pincode.setError("Wrong PIN Code");
                        vE_anadd_state.setText("");
                        vE_anadd_cityadd.setText("");
                        ProductCatalogueActivity.stateId = "";
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {

            }
        });
        // The submit button is hidden, so btnSave is the visible way to submit. This listener
        // still submits without the server post.
        vT_anadd_address.setVisibility(View.GONE);
        vT_anadd_address.setOnClickListener(v -> addAndOrSaveAddress(false));

        // Each tap builds a fresh MscAdapter, so its selected index starts at -1 and the current
        // row is marked only by matching mMscNum.
        llSelectMSC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mstateid1 = 1;
                if (mstateid1 == 0) {
                    SnackBar.makeText(NewAddressActivity.this, "Please Select Any State", Toast.LENGTH_SHORT).show();
                } else {
                    mscAdapter = new MscAdapter();
                    popUpFilterMsc();
                }
            }
        });
        // Fetching districts needs a state chosen first (mstateid1 set) and a network connection.
        // The fetch and the pop-up both run through DistrictDetails.
        vE_anadd_districrtadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mstateid1 == 0) {
                    SnackBar.makeText(NewAddressActivity.this, "Please select Any State", Toast.LENGTH_SHORT).show();
                } else {

                    boolean isInternetPresent = new ConnectionDetector(
                            getApplicationContext())
                            .isConnectingToInternet();

                    if (isInternetPresent) {
                        new DistrictDetails().execute();
                    } else {
                        SnackBar.makeText(NewAddressActivity.this, "Please check network connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void setSpinnerMsc() {
        Log.d(NEW_ADDRESS, "Valid - " + Valid);
        Log.d(NEW_ADDRESS, "spinMscAdapter.getCount (before) - " + spinMscAdapter.getCount());
        // Valid decides whether the real locations or only placeholders are shown.
        if (Valid) {
            // The list and the adapter share storage, so both calls simply empty it. The names are
            // then rebuilt in the order of placeDetailsMScByPinNews, so a spinner position also
            // indexes that list.
            mscListForDisplay.clear();
            spinMscAdapter.clear();
            for (PlaceDetailsMScByPinNew pdmsbpn : placeDetailsMScByPinNews) {
                mscListForDisplay.add(pdmsbpn.getLocation());
            }
            // Appending the hint last puts it at index size-1, which getCount hides. Example: two
            // locations give [A, B, Select MSC].
            spinMscAdapter.add("Select MSC");
            Log.d(NEW_ADDRESS, "spinMscAdapter.getCount (after) - " + spinMscAdapter.getCount());
            spinnerMsc.setAdapter(spinMscAdapter);
            // Selecting index getCount() picks the hint, so the closed spinner reads "Select MSC"
            // until the user chooses a location.
            spinnerMsc.setSelection(spinMscAdapter.getCount());
            // The size includes the hint, so a single location gives 2 and enables the spinner. It
            // is disabled only when the list holds the hint alone.
            spinnerMsc.setEnabled(mscListForDisplay.size() > 1 ? true : false);
            // A new listener replaces the old one on every rebuild, so it always reads the current
            // lists.
            spinnerMsc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    Log.d(NEW_ADDRESS, "Type selected - " + spinnerMsc.getSelectedItem() + " - position - " + i);
                    // Landing on the hint only resets the label to "Select MSC" and leaves the
                    // previous MSC ids in place. The submit check then rejects the label because
                    // it no longer equals mMscNum.
                    if (spinnerMsc.getSelectedItemPosition() == mscListForDisplay.size() - 1 ||
                            spinnerMsc.getSelectedItem().toString().equals("Select MSC")) {
                        vE_anadd_mscnum.setText("Select MSC");
                        return;
                    }
                    // The chosen name is matched back to its location. With duplicate names, the
                    // break makes the first match win.
                    for (PlaceDetailsMScByPinNew pdmsbpn : placeDetailsMScByPinNews) {
                        if (spinnerMsc.getSelectedItem().toString().equals(pdmsbpn.getLocation())) {
                            mMscNum = pdmsbpn.getLocation();
                            mMscid = pdmsbpn.getLocId();
                            LOCID = mMscid;

                            ProductCatalogueActivity.mscidall = LOCID;
                            ProductCatalogueActivity.mscnamef = mMscNum;
                            ProductCatalogueActivity.locCode = pdmsbpn.getLocCode();
                            String isCourierService = pdmsbpn.getIsCourierService();
                            deliveryModeId = pdmsbpn.getDeliveryModeId();

                            Log.d(NEW_ADDRESS, "New Address - deliveryModeId - " + deliveryModeId);
                            Log.d(NEW_ADDRESS, "New Address - mscidall - " + ProductCatalogueActivity.mscidall);
                            Log.d(NEW_ADDRESS, "New Address - mscnamef - " + ProductCatalogueActivity.mscnamef);
                            Log.d(NEW_ADDRESS, "New Address - locCode - " + ProductCatalogueActivity.locCode);

                            // commit() writes synchronously, so the three values are on disk
                            // before this listener continues.
                            shoppingUtilsPrefsEditor.putString("mscidall", ProductCatalogueActivity.mscidall);
                            shoppingUtilsPrefsEditor.putString("mscnamef", ProductCatalogueActivity.mscnamef);
                            shoppingUtilsPrefsEditor.putString("locCode", ProductCatalogueActivity.locCode);
                            shoppingUtilsPrefsEditor.commit();

                            // There is no break, so the last mode with a matching id wins. With no
                            // match, ProductCatalogueActivity.deliveryModeResponse keeps whatever
                            // it held before.
                            for (DeliveryModeResponse response : deliveryModeResponses) {
                                if (response.getId().equalsIgnoreCase(deliveryModeId)) {
                                    ProductCatalogueActivity.deliveryModeResponse = response;
                                }
                            }

                            if (isCourierService.equalsIgnoreCase("false")) {
                                mMscCourier = false;
                            } else if (isCourierService.equalsIgnoreCase("true")) {
                                mMscCourier = true;
                            }

                            // allowedWeight is copied only for delivery mode id "3" whose allowed
                            // weight is not "0". It is taken from index i of the location list,
                            // which matches the spinner order built above.
                            if (deliveryModeId.equalsIgnoreCase("3") && !ProductCatalogueActivity.deliveryModeResponse.getAllowedWeight().equalsIgnoreCase("0")) {
                                ProductCatalogueActivity.allowedWeight = placeDetailsMScByPinNews.get(i).getAllowedWeight();
                            }
                            value2 = 1;
                            vE_anadd_mscnum.setText(mMscNum);

                            if (deliveryModeId != null) {
                                if (ProductCatalogueActivity.deliveryModeResponse != null) {
                                    // Ids "3" and "4" show the mode's own title and message. Any
                                    // other id shows one of two fixed notes, chosen by
                                    // mMscCourier. Nothing is shown until a delivery mode has been
                                    // resolved.
                                    if (deliveryModeId.equalsIgnoreCase("3") || deliveryModeId.equalsIgnoreCase("4"))
                                        new AlertDialog.Builder(NewAddressActivity.this)
                                                .setTitle("Modicare " + ProductCatalogueActivity.deliveryModeResponse.getDeliveryModeText() + " Details")
                                                .setMessage(ProductCatalogueActivity.deliveryModeResponse.getMessage())
                                                .setNegativeButton("OK", null).show();
                                    else {
                                        if (!mMscCourier)
                                            new AlertDialog.Builder(NewAddressActivity.this)
                                                    .setTitle("Please Note")
                                                    .setMessage("Courier service is not available on selected MSC.")
                                                    .setNegativeButton("OK", null).show();
                                        else
                                            new AlertDialog.Builder(NewAddressActivity.this)
                                                    .setTitle("Please Note")
                                                    .setMessage("Self pickup option is not available at this location.")
                                                    .setNegativeButton("OK", null).show();
                                    }
                                }
                            }
                            break;
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } else {
            // The list is not cleared here. The paths that reach this branch arrive with an empty
            // list: onCreate, and a pincode whose details or locations were missing.
            spinnerMsc.setEnabled(false);
            // Two hints go in: getCount hides the last one, so the dropdown shows a single "Select
            // MSC" row and the hidden selected entry renders the same text. Example: an empty list
            // becomes [Select MSC, Select MSC], with count 1 and selection 1.
            spinMscAdapter.add("Select MSC");
            spinMscAdapter.add("Select MSC");
            spinnerMsc.setAdapter(spinMscAdapter);
            spinnerMsc.setSelection(spinMscAdapter.getCount());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here keeps the dialog from outliving the visible screen. Nulling it tells the
        // pending callbacks there is nothing left to dismiss.
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
        pDialog = null;
    }

    private void setValuesstate() {
        // The adapters are created once here and reused each time a pop-up opens.
        adapterstate = new StateAdapter();
    }

    private void setValuesdistrict() {
        adapterdistrict = new districtAdapter();
    }

    private void popUpFilterdistrict() {
        // The district pop-up reuses mZones and the shared view fields, so only one filter dialog
        // is tracked at a time. Each call inflates a fresh dialog.
        mZones = new Dialog(this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);
        vL_headingLayout = (LinearLayout) mZones.findViewById(R.id.vL_headingLayout);
        vL_af_ok = (LinearLayout) mZones.findViewById(R.id.vL_af_ok);
        vT_af_title = (TextView) mZones.findViewById(R.id.vT_af_title);
        vL_af_fliter_list = (ListView) mZones.findViewById(R.id.vL_af_fliter_list);
        vT_af_okbutton = (TextView) mZones.findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = (ImageView) mZones.findViewById(R.id.vI_fa_clsose);
        vT_af_title.setText("District List");

        vT_af_okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK writes the district picked in the list, or the previous mDistrict when no row
                // was tapped.
                mZones.dismiss();
                value2 = 1;
                vE_anadd_districrtadd.setText(mDistrict);
            }
        });
        vI_fa_clsose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel closes the dialog without touching the district values.
                mZones.cancel();
            }
        });
        vL_af_fliter_list.setAdapter(adapterdistrict);
        // A transparent background and full width let the layout's own shape show, centred on the
        // screen.
        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mZones.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mZones.getWindow().setGravity(Gravity.CENTER);
        mZones.show();
        mZones.setCancelable(true);
    }

    private void setValuescity() {
        adaptercity = new cityAdapter();
    }

    private void popUpFilterMsc() {
        // Built the same way as the district pop-up, but lists placeDetailsMScByPinNews through
        // mscAdapter.
        mZones = new Dialog(this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);
        vL_headingLayout = (LinearLayout) mZones.findViewById(R.id.vL_headingLayout);
        vL_af_ok = (LinearLayout) mZones.findViewById(R.id.vL_af_ok);
        vT_af_title = (TextView) mZones.findViewById(R.id.vT_af_title);
        vL_af_fliter_list = (ListView) mZones.findViewById(R.id.vL_af_fliter_list);
        vT_af_okbutton = (TextView) mZones.findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = (ImageView) mZones.findViewById(R.id.vI_fa_clsose);
        vT_af_title.setText("Msc List");

        vT_af_okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.dismiss();
                value2 = 1;
                // OK reapplies the current mMscNum and repeats the delivery-mode notice for
                // whatever deliveryModeId holds, even when no row was tapped in this pop-up.
                vE_anadd_mscnum.setText(mMscNum);
                if (deliveryModeId != null) {
                    if (ProductCatalogueActivity.deliveryModeResponse != null) {
                        if (deliveryModeId.equalsIgnoreCase("3") || deliveryModeId.equalsIgnoreCase("4"))
                            new AlertDialog.Builder(NewAddressActivity.this)
                                    .setTitle("Modicare " + ProductCatalogueActivity.deliveryModeResponse.getDeliveryModeText() + " Details")
                                    .setMessage(ProductCatalogueActivity.deliveryModeResponse.getMessage())
                                    .setNegativeButton("OK", null).show();
                        else {
                            if (!mMscCourier)
                                new AlertDialog.Builder(NewAddressActivity.this)
                                        .setTitle("Please Note")
                                        .setMessage("Courier service is not available on selected MSC.")
                                        .setNegativeButton("OK", null).show();
                            else
                                new AlertDialog.Builder(NewAddressActivity.this)
                                        .setTitle("Please Note")
                                        .setMessage("Self pickup option is not available at this location.")
                                        .setNegativeButton("OK", null).show();
                        }
                    }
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
        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mZones.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mZones.getWindow().setGravity(Gravity.CENTER);
        mZones.show();
        mZones.setCancelable(true);
    }


    public static final boolean isValidPhoneNumber(CharSequence target) {
        // Requires exactly ten characters, then Android's generic phone pattern. A ten-digit
        // number passes, while the same number with a three-character country prefix fails on
        // length alone.
        if (target.length() != 10) {
            return false;
        } else {
            return Patterns.PHONE.matcher(target).matches();
        }
    }


    private void formValidation() {
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(Color.YELLOW);
        // This pattern requires at least one non-whitespace character: "  " fails and " a" passes.
        // It also covers the state, city and MSC labels, which are only checked for blank text.
        mAwesomeValidation.addValidation(this, R.id.vE_anadd_address, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.non_Empty);
        mAwesomeValidation.addValidation(this, R.id.vE_anadd_state, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.non_Empty);
        mAwesomeValidation.addValidation(this, R.id.vE_anadd_cityadd, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.non_Empty);
        mAwesomeValidation.addValidation(this, R.id.vE_anadd_pincode, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.non_Empty);
        // Allows an optional leading + with digits, then digits, spaces, parentheses and hyphens.
        // It also matches an empty string, so an empty field is caught by isValidateForm instead.
        mAwesomeValidation.addValidation(this, R.id.vE_anadd_mobno, "(^\\+\\d+)?[0-9\\s()-]*", R.string.mob_valid);
        mAwesomeValidation.addValidation(this, R.id.vE_anadd_mscnum, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.non_Empty);
        mAwesomeValidation.addValidation(this, R.id.etName, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.non_Empty);
    }

    private void formValidationEmail() {
        mAwesomeValidation1 = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation1.setColor(Color.YELLOW);
        // The email is checked against Android's EMAIL_ADDRESS pattern, and only when the field is
        // non-empty, as addAndOrSaveAddress decides.
        mAwesomeValidation1.addValidation(this, R.id.vE_anadd_EmailId, Patterns.EMAIL_ADDRESS, R.string.email_valid);
    }

    private void addToDB() {
        // The field copies go into the n* members because addAndOrSaveAddress builds the display
        // string from nAaddrs, nAcity and nAstate right after this runs.
        nAaddrs = vE_mc_address.getText().toString();
        nAstate = vE_anadd_state.getText().toString();
        nAdistrict = vE_anadd_districrtadd.getText().toString();
        nAcity = vE_anadd_cityadd.getText().toString();
        nAmsc = vE_anadd_mscnum.getText().toString();
        mPhonenumber = vE_mc_phoneno.getText().toString();
        nApincode = mc_vE_pincode.getText().toString();
        nAmobnum = mc_vE_mobno.getText().toString();
        nAemailid = vE_mc_EmailId.getText().toString();

        // The district id is stored as "0" here, while the district text still comes from its
        // field.
        mdistrictid = "0";

        // insertNewAddressDetails takes a list, so the single address is wrapped in a one-item
        // list.
        ArrayList<NewAddress> hostId = new ArrayList<NewAddress>();
        NewAddress user = new NewAddress();

        user.setnAddress(nAaddrs);
        user.setnState(nAstate);
        user.setnStateId(mstateid);
        user.setnDistrict(nAdistrict);
        user.setnDistrictId(mdistrictid);
        user.setnCity(nAcity);
        user.setnCityId(mcityid);
        user.setnMsc(nAmsc);
        user.setnPhonenum(mPhonenumber);
        user.setnMscId(mMscid);
        user.setnPinCode(nApincode);
        user.setnMobilenum(nAmobnum);
        user.setAlternateMobileNo(et_alternativeno.getText().toString());
        user.setHouseNo(et_houseno.getText().toString());
        user.setLandmark(et_landmark.getText().toString());
        user.setStreet(et_street.getText().toString());
        user.setnEmailId(nAemailid);
        hostId.add(user);
        alternateMobileno = et_alternativeno.getText().toString();
        // Database errors are swallowed; the caller goes on to hand the address back either way.
        try {
            helper_ui.openDataBase();
            helper_ui.insertNewAddressDetails(hostId);
            helper_ui.close();
            Log.d(NEW_ADDRESS, "add to db in new_address done");
        } catch (Exception e) {
        }
    }

    ArrayList<String> statelist;

    /**
     * Lists placeDetailsMScByPinNews in the MSC pop-up. A row click applies the selection steps
     * the spinner listener also applies, then closes the pop-up.
     */
    public class MscAdapter extends BaseAdapter {
        private int selected = -1;

        @Override
        public int getCount() {
            // A null or empty list gives zero rows.
            if (placeDetailsMScByPinNews == null || placeDetailsMScByPinNews.size() == 0) {
                return 0;
            } else {
                return placeDetailsMScByPinNews.size();
            }
        }

        @Override
        public Object getItem(int position) {
            // getItem returns the position itself; rows are read straight from the outer list.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            // A fresh row is inflated on every call, ignoring the recycled view, so each row's
            // listener binds to its own position.
            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View row = inflater.inflate(R.layout.adapter_filter, parent, false);
            TextView txtItem = (TextView) row.findViewById(R.id.vt_adf_items);
            final ImageView dot_iv = (ImageView) row.findViewById(R.id.vI_adf_dot);
            txtItem.setText(placeDetailsMScByPinNews.get(position).getLocation());
            dot_iv.setVisibility(View.VISIBLE);
            dot_iv.setImageResource(R.drawable.ic_deselect);
            if (position == selected) {
                row.performClick();
            } else {
                dot_iv.setImageResource(R.drawable.ic_deselect);
                dot_iv.setVisibility(View.VISIBLE);
            }

            // This name comparison runs last, so it alone decides the final dot: the row whose
            // location equals mMscNum is marked.
            if (placeDetailsMScByPinNews.get(position).getLocation().equalsIgnoreCase(mMscNum)) {
                dot_iv.setImageResource(R.drawable.ic_select);
            } else {
                dot_iv.setImageResource(R.drawable.ic_deselect);
            }

            // Like the spinner listener, this path writes mscidall, mscnamef, locCode and the
            // preferences. It takes allowedWeight from the row's own position.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dot_iv.setImageResource(R.drawable.ic_select);
                    selected = position;
                    mMscNum = placeDetailsMScByPinNews.get(position).getLocation();
                    mMscid = placeDetailsMScByPinNews.get(position).getLocId();
                    LOCID = mMscid;
                    ProductCatalogueActivity.mscidall = LOCID;
                    ProductCatalogueActivity.mscnamef = mMscNum;
                    ProductCatalogueActivity.locCode = placeDetailsMScByPinNews.get(position).getLocCode();
                    // The three MSC values are written in one chained commit, as in the spinner
                    // path.
                    shoppingUtilsPrefsEditor.putString("mscidall", LOCID).putString("mscnamef", mMscNum)
                            .putString("locCode", ProductCatalogueActivity.locCode).commit();

                    String isCourierService = placeDetailsMScByPinNews.get(position).getIsCourierService();
                    // deliveryModeId is taken from this location and matched to a
                    // DeliveryModeResponse. As in the spinner path, no match leaves the earlier
                    // response in place.
                    deliveryModeId = placeDetailsMScByPinNews.get(position).getDeliveryModeId();

                    for (DeliveryModeResponse response : deliveryModeResponses) {
                        if (response.getId().equalsIgnoreCase(deliveryModeId)) {
                            ProductCatalogueActivity.deliveryModeResponse = response;
                        }
                    }

                    if (isCourierService.equalsIgnoreCase("false")) {
                        mMscCourier = false;
                    } else if (isCourierService.equalsIgnoreCase("true")) {
                        mMscCourier = true;
                    }

                    if (deliveryModeId.equalsIgnoreCase("3") && !ProductCatalogueActivity.deliveryModeResponse.getAllowedWeight().equalsIgnoreCase("0")) {
                        ProductCatalogueActivity.allowedWeight = placeDetailsMScByPinNews.get(position).getAllowedWeight();
                    }
                    // The list is refreshed and then dismissed, so the label update and the notice
                    // happen after the pop-up closes.
                    mscAdapter.notifyDataSetChanged();
                    mZones.dismiss();
                    value2 = 1;
                    vE_anadd_mscnum.setText(mMscNum);
                    if (deliveryModeId != null) {
                        if (ProductCatalogueActivity.deliveryModeResponse != null) {
                            if (deliveryModeId.equalsIgnoreCase("3") || deliveryModeId.equalsIgnoreCase("4"))
                                new AlertDialog.Builder(NewAddressActivity.this)
                                        .setTitle("Modicare " + ProductCatalogueActivity.deliveryModeResponse.getDeliveryModeText() + " Details")
                                        .setMessage(ProductCatalogueActivity.deliveryModeResponse.getMessage())
                                        .setNegativeButton("OK", null).show();
                            else {
                                if (!mMscCourier)
                                    new AlertDialog.Builder(NewAddressActivity.this)
                                            .setTitle("Please Note")
                                            .setMessage("Courier service is not available on selected MSC.")
                                            .setNegativeButton("OK", null).show();
                                else
                                    new AlertDialog.Builder(NewAddressActivity.this)
                                            .setTitle("Please Note")
                                            .setMessage("Self pickup option is not available at this location.")
                                            .setNegativeButton("OK", null).show();
                            }
                        }
                    }
                }
            });
            return row;
        }
    }

    /**
     * Lists Citylist. A click records the city name and id, sets mstateid1, then redraws so the
     * new city's dot is selected.
     */
    public class cityAdapter extends BaseAdapter {
        private int selected = -1;

        @Override
        public int getCount() {
            if (Citylist == null || Citylist.size() == 0) {
                return 0;
            } else {
                return Citylist.size();
            }
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View row = inflater.inflate(R.layout.adapter_filter, parent, false);
            TextView txtItem = (TextView) row.findViewById(R.id.vt_adf_items);
            final ImageView dot_iv = (ImageView) row.findViewById(R.id.vI_adf_dot);
            txtItem.setText(Citylist.get(position).getName());
            dot_iv.setVisibility(View.VISIBLE);
            dot_iv.setImageResource(R.drawable.ic_deselect);
            if (position == selected) {
                row.performClick();
            } else {
                dot_iv.setVisibility(View.VISIBLE);
                dot_iv.setImageResource(R.drawable.ic_deselect);
            }
            if (Citylist.get(position).getName().equalsIgnoreCase(mCity)) {
                dot_iv.setImageResource(R.drawable.ic_select);
            } else {
                dot_iv.setImageResource(R.drawable.ic_deselect);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dot_iv.setImageResource(R.drawable.ic_select);
                    selected = position;
                    // mCity and mcityid are the same fields the PIN code lookup fills, so
                    // whichever runs last wins.
                    mCity = Citylist.get(position).getName();
                    mcityid = Citylist.get(position).getId();
                    mstateid1 = 1;
                    adaptercity.notifyDataSetChanged();
                }
            });
            return row;
        }
    }

    /**
     * Lists Districtlist. A click records the district, closes the pop-up and fills the district
     * field directly, so the OK button is not needed.
     */
    public class districtAdapter extends BaseAdapter {
        private int selected = -1;

        @Override
        public int getCount() {
            if (Districtlist == null || Districtlist.size() == 0) {
                return 0;
            } else {
                return Districtlist.size();
            }
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View row = inflater.inflate(R.layout.adapter_filter, parent, false);
            TextView txtItem = (TextView) row.findViewById(R.id.vt_adf_items);
            final ImageView dot_iv = (ImageView) row.findViewById(R.id.vI_adf_dot);
            txtItem.setText(Districtlist.get(position).getName());
            dot_iv.setVisibility(View.VISIBLE);
            dot_iv.setImageResource(R.drawable.ic_deselect);
            if (position == selected) {
                row.performClick();
            } else {
                dot_iv.setVisibility(View.VISIBLE);
                dot_iv.setImageResource(R.drawable.ic_deselect);
            }
            if (Districtlist.get(position).getName().equalsIgnoreCase(mDistrict)) {
                dot_iv.setImageResource(R.drawable.ic_select);
            } else {
                dot_iv.setImageResource(R.drawable.ic_deselect);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dot_iv.setImageResource(R.drawable.ic_select);
                    mdistrictid1 = 1;
                    selected = position;
                    mdistrictid = Districtlist.get(position).getId();
                    mDistrict = Districtlist.get(position).getName();
                    adapterdistrict.notifyDataSetChanged();
                    mZones.dismiss();
                    value2 = 1;
                    vE_anadd_districrtadd.setText(mDistrict);
                }
            });
            return row;
        }
    }

    /**
     * Runs the blocking district request off the main thread. onPreExecute shows pDialog,
     * doInBackground calls getDistrictDetails, and onPostExecute closes the dialog and opens the
     * pop-up.
     */
    public class DistrictDetails extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(NewAddressActivity.this);
            pDialog.setMessage("Please wait...");
            if (!isFinishing())
                pDialog.show();
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);

        }

        @Override
        protected Boolean doInBackground(String... params) {
            return getDistrictDetails();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // onPause may have nulled pDialog while the request ran.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.cancel();
            }
            // The outcome is read from Districtlist rather than from result. A null response
            // leaves Districtlist as an earlier fetch left it.
            if (Districtlist == null || Districtlist.size() == 0) {
                SnackBar.makeText(NewAddressActivity.this, "No District Under the State",
                        Toast.LENGTH_SHORT).show();
            } else {
                popUpFilterdistrict();
            }
        }
    }

    /**
     * Calls GetDistrict/ with the selected state id and parses the reply into Districtlist. It
     * runs on the DistrictDetails worker thread and returns true only for a non-empty list. A null
     * reply returns false without touching Districtlist.
     */
    private boolean getDistrictDetails() {
        boolean isSuccess = false;
        webServices = new WebServices();
        jsonParserClass = new JsonParserClass();
        String inputParams = mstateid;
        Log.e("inparam", inputParams + "sad");
        String resultfinal = webServices.CallWebHTTPBindingService(
                WebServices.ApiType.GetMasterDetails, "GetDistrict/",
                inputParams);
        if (resultfinal != null) {
            Districtlist = jsonParserClass.parseDistrictDetails(resultfinal, getApplicationContext());
            Log.e("inparam====>", Districtlist.size() + "");

            if (Districtlist == null || Districtlist.size() == 0) {
                isSuccess = false;
            } else {
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    /**
     * Lists Statelist from the local database. A click records the state name and id and sets
     * mstateid1, then redraws so only the clicked state shows the selected dot.
     */
    public class StateAdapter extends BaseAdapter {
        private int selected = -1;

        @Override
        public int getCount() {
            if (Statelist == null || Statelist.size() == 0) {
                return 0;
            } else {
                return Statelist.size();
            }
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View row = inflater.inflate(R.layout.adapter_filter, parent, false);
            final TextView txtItem = (TextView) row.findViewById(R.id.vt_adf_items);
            final ImageView dot_iv = (ImageView) row.findViewById(R.id.vI_adf_dot);
            txtItem.setText(Statelist.get(position).getName());
            dot_iv.setVisibility(View.VISIBLE);
            dot_iv.setImageResource(R.drawable.ic_deselect);

            if (position == selected) {
                row.performClick();
            } else {
                dot_iv.setImageResource(R.drawable.ic_deselect);
                dot_iv.setVisibility(View.VISIBLE);
            }
            if (Statelist.get(position).getName().equalsIgnoreCase(mState)) {
                dot_iv.setImageResource(R.drawable.ic_select);
            } else {
                dot_iv.setImageResource(R.drawable.ic_deselect);
            }

            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click marks its own dot at once; notifyDataSetChanged then redraws every
                    // row, and the name comparison moves the mark to the new state.
                    dot_iv.setImageResource(R.drawable.ic_select);
                    selected = position;
                    mstateid1 = 1;
                    mstateid = Statelist.get(position).getId();
                    mState = Statelist.get(position).getName();
                    adapterstate.notifyDataSetChanged();

                }
            });
            return row;
        }

    }

    /**
     * Static display name handed back with the address. It is set from the form or from the chosen
     * saved entry, and sent as the name in the save post.
     */
    public static String newAddressName = "";

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first, and the resets below still run in this
        // call. They clear the MSC hand-off fields, stateId and listUpdated and persist the
        // cleared MSC values, so ProductCatalogueActivity sees a pending new address.
        super.onBackPressed();

        ProductCatalogueActivity.newaddress = "pending";
        ProductCatalogueActivity.newAddressType = "new";
        ProductCatalogueActivity.mscidall = "";
        ProductCatalogueActivity.mscnamef = "";
        ProductCatalogueActivity.locCode = "";
        shoppingUtilsPrefsEditor.putString("mscidall", ProductCatalogueActivity.mscidall);
        shoppingUtilsPrefsEditor.putString("mscnamef", ProductCatalogueActivity.mscnamef);
        shoppingUtilsPrefsEditor.putString("locCode", ProductCatalogueActivity.locCode);
        shoppingUtilsPrefsEditor.commit();
        ProductCatalogueActivity.stateId = "";
        listUpdated = false;
    }

    LinearLayoutManager linearLayoutManager;
    SavedAddressesAdapter addressesAdapter;
    TextView tvTabNew, tvTabSaved;
    RecyclerView rvSavedAddresses;
    ConstraintLayout clSavedAddresses;
    ConstraintLayout clSpinnerMsc;
    Spinner spinnerMsc;
    /**
     * Backing list of spinMscAdapter: the location names in order, followed by the "Select MSC"
     * hint.
     */
    ArrayList<String> mscListForDisplay = new ArrayList<>();
    ArrayAdapter<String> spinMscAdapter;
    private TextInputLayout ilName;
    private TextInputEditText etName;
    NestedScrollView anadd_scrollView;
    private static final String NEW_ADDRESS = "NEW_ADDRESS";
    private String regId;
    /**
     * -1 means no saved address is chosen. It is set by taps in the list and reset after a delete.
     */
    private int selectedPosition = -1;
    private SharedPreferences shoppingUtilsPrefs;
    private SharedPreferences.Editor shoppingUtilsPrefsEditor;
    /**
     * Replaced wholesale by each fetch. While it is empty, opening the saved tab triggers a fetch.
     */
    private List<SavedAddressPojo> addressPojoList = new ArrayList<>();

    private boolean validEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Checks every field without stopping at the first error, so all problems show their messages
     * together. Returns true only when no error was found.
     */
    private boolean isValidateForm() {
        boolean bError = false;
        if (etName.getText().toString().trim().length() == 0) {
            bError = true;
            etName.setError("Please enter name");
        }
        if (vE_mc_address.getText().toString().trim().length() == 0) {
            bError = true;
            vE_mc_address.setError("Please enter address");
        }
        if (mc_vE_pincode.getText().toString().trim().length() == 0) {
            bError = true;
            mc_vE_pincode.setError("Please enter PIN Code");
        } else if (mc_vE_pincode.getText().toString().trim().length() < 6) {
            bError = true;
            mc_vE_pincode.setError("Please enter correct PIN Code");
        }

        if (mc_vE_mobno.getText().toString().trim().length() == 0) {
            bError = true;
            mc_vE_mobno.setError("Please enter mobile no.");
        } else if (mc_vE_mobno.getText().toString().trim().length() < 10) {
            bError = true;
            mc_vE_mobno.setError("Please enter correct mobile no.");
        }

        if (et_alternativeno.getText().toString().trim().length() == 0) {
            bError = true;
            et_alternativeno.setError("Please enter alternate mobile no.");
        } else if (et_alternativeno.getText().toString().trim().length() < 10) {
            bError = true;
            et_alternativeno.setError("Please enter correct alternate mobile no.");
        }

        // Both numbers present and identical after trimming is an error, for example the same ten
        // digits typed in both fields.
        if (!TextUtils.isEmpty(mc_vE_mobno.getText().toString().trim()) && !TextUtils.isEmpty(et_alternativeno.getText().toString().trim())) {
            if (et_alternativeno.getText().toString().trim().equalsIgnoreCase(mc_vE_mobno.getText().toString().trim())) {
                bError = true;
                et_alternativeno.setError("Mobile no. and alternate no. can't be same");
            }
        }

        // The email is optional; only non-empty text is checked.
        if (!TextUtils.isEmpty(vE_mc_EmailId.getText().toString().trim())) {
            if (!validEmail(vE_mc_EmailId.getText().toString().trim())) {
                bError = true;
                vE_mc_EmailId.setError("Invalid Email");
            }
        }

        return !bError;
    }

    private void addAndOrSaveAddress(boolean isSavedAddress) {
        // isNew is set before any check, so it stays true even when validation fails.
        ProductCatalogueActivity.isNew = true;
        // Because of the &&, AwesomeValidation runs only after isValidateForm passes, so the field
        // colouring appears only once the basic checks succeed.
        if (isValidateForm() && mAwesomeValidation.validate()) {
            if (isValidPhoneNumber(mc_vE_mobno.getText().toString().trim())) {
                // The length is taken without trimming, so "400001 " with a trailing space counts
                // as 7 and is rejected.
                if (mc_vE_pincode.getEditableText().toString().length() != 6) {
                    mc_vE_pincode.setError("Please enter valid pin number");
                } else {
                    // The MSC label can read "Select MSC" and still pass the non-blank rule, so
                    // it must show the MSC chosen in the spinner or the pop-up.
                    if (mMscNum.isEmpty() || !vE_anadd_mscnum.getText().toString().equals(mMscNum)) {
                        SnackBar.makeText(this, "Please select MSC", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // An empty email skips mAwesomeValidation1. A non-empty one must pass it; on
                    // failure nothing happens beyond its colouring.
                    String maill = vE_mc_EmailId.getText().toString().trim();
                    if (maill.isEmpty() || maill.equals("")) {
                        // addToDB must run before the display string is built, because it fills
                        // nAaddrs, nAcity and nAstate.
                        addToDB();
                        ProductCatalogueActivity.pincode = mc_vE_pincode.getText().toString().trim();
                        ProductCatalogueActivity.IS_COURIER_AVAIL = mMscCourier;
                        ProductCatalogueActivity.newaddress = nAaddrs + "," + nAcity + "," + nAstate;
                        Log.d(NEW_ADDRESS, "Courier - " + ProductCatalogueActivity.IS_COURIER_AVAIL + " - address - " + nAaddrs);
                        newAddressName = etName.getText().toString().trim();

                        // Saving posts the address after a token is fetched and finishes in the
                        // callbacks; otherwise the screen closes at once.
                        if (isSavedAddress) {
                            generateTokenInAsync(SET_SAVED_ADDRESS_POST_BODY);
                        } else
                            finish();

                    } else {
                        if (mAwesomeValidation1.validate()) {
                            addToDB();
                            ProductCatalogueActivity.pincode = mc_vE_pincode.getText().toString().trim();
                            ProductCatalogueActivity.IS_COURIER_AVAIL = mMscCourier;
                            ProductCatalogueActivity.newaddress = nAaddrs + "," + nAcity + "," + nAstate;
                            Log.d(NEW_ADDRESS, "Courier - " + ProductCatalogueActivity.IS_COURIER_AVAIL + " - address - " + nAaddrs);
                            newAddressName = etName.getText().toString().trim();

                            if (isSavedAddress) {
                                generateTokenInAsync(SET_SAVED_ADDRESS_POST_BODY);
                            } else
                                finish();

                        }
                    }
                }
            } else {
                mc_vE_mobno.setError("Please Enter valid Mobile Number");
            }
        }
    }

    private void getSavedAddresses() {
        // listUpdated is cleared before the call, so a later onResume does not fetch again. With
        // no regId nothing is requested and the list stays as it was. A failure hides the action
        // buttons.
        listUpdated = false;
        if (!TextUtils.isEmpty(regId)) {
            GetSavedAddresses getSavedAddresses = new GetSavedAddresses(this, NEW_ADDRESS, regId);
            getSavedAddresses.setApiResultCallback(new GetSavedAddresses.ApiResultCallback() {
                @Override
                public void onResponse(List<SavedAddressPojo> pojoList) {
                    setSavedAddresses(pojoList);
                }

                @Override
                public void onFailure() {
                    btnOk.setVisibility(View.GONE);
                    btnUpdate.setVisibility(View.GONE);
                    btnDelete.setVisibility(View.GONE);
                }
            });
        }
    }

    private void setSavedAddresses(List<SavedAddressPojo> addressPojoList) {
        // The fetched list replaces the field, and the RecyclerView is rebuilt from it.
        this.addressPojoList = addressPojoList;
        populateRVSavedAddresses();
    }

    private void populateRVSavedAddresses() {
        Log.d(NEW_ADDRESS, "populateRVSavedAddresses called!");
        linearLayoutManager = new LinearLayoutManager(this);
        rvSavedAddresses.setLayoutManager(linearLayoutManager);
        // A new adapter is built on each call and given selectedPosition, so a previous choice
        // stays highlighted. That index is kept across refreshes and then points into the new
        // list.
        addressesAdapter = new SavedAddressesAdapter(this, addressPojoList, NEW_ADDRESS, selectedPosition);
        rvSavedAddresses.setAdapter(addressesAdapter);
        // Taps only record the position; OK, update and delete read it later.
        addressesAdapter.setOnRecyclerItemClickListener(position -> {
            selectedPosition = position;
            Log.d(NEW_ADDRESS, "selectedPosition - " + selectedPosition);
        });
        if (selectedPosition > -1)
            rvSavedAddresses.scrollToPosition(selectedPosition);
    }

    private static final String SET_SAVED_ADDRESS_POST_BODY = "setSavedAddressPostBody";
    private static final String DELETE_SAVED_ADDRESS = "deleteSavedAddress";

    /**
     * from chooses what runs once the token arrives: the save post or the delete. An empty token
     * closes the screen, and an unmatched value does nothing.
     */
    private void generateTokenInAsync(String from) {
        Log.d(NEW_ADDRESS, "generateTokenInAsync called");
        GenerateToken generateToken = new GenerateToken(ModiCareUtils.getMAC_num(), this, NEW_ADDRESS);
        generateToken.setOnTokenGeneratedCallback(token -> {
            Log.d(NEW_ADDRESS, "token received - " + !TextUtils.isEmpty(token));
            if (!TextUtils.isEmpty(token)) {
                if (from.equalsIgnoreCase(SET_SAVED_ADDRESS_POST_BODY))
                    setSavedAddressPostBody(token);
                else if (from.equalsIgnoreCase(DELETE_SAVED_ADDRESS))
                    deleteSavedAddress(token);
            } else finish();
        });
    }

    private void setSavedAddressPostBody(String token) {
        // Builds the save request from the form; a blank house number, street, landmark or email
        // becomes "". The name comes from newAddressName, which addAndOrSaveAddress sets before
        // requesting the token.
        SavedAddressPostBody postBody = new SavedAddressPostBody();
        postBody.setRegid(regId);
        postBody.setAddress(vE_mc_address.getText().toString().trim());
        postBody.setMobile(mc_vE_mobno.getText().toString().trim());
        String email = vE_mc_EmailId.getText().toString().trim();
        if (TextUtils.isEmpty(email)) postBody.setEmail("");
        else postBody.setEmail(email);
        postBody.setCityId(mcityid);
        postBody.setStateId(mstateid);
        postBody.setCountryId("1");
        postBody.setPincode(mc_vE_pincode.getText().toString().trim());
        String houseNo = et_houseno.getText().toString().trim();
        if (TextUtils.isEmpty(houseNo)) postBody.setHouseno("");
        else postBody.setHouseno(houseNo);
        String street = et_street.getText().toString().trim();
        if (TextUtils.isEmpty(street)) postBody.setStreet("");
        else postBody.setStreet(street);
        String landmark = et_landmark.getText().toString().trim();
        if (TextUtils.isEmpty(landmark)) postBody.setLandMark("");
        else postBody.setLandMark(landmark);
        postBody.setAlternateMobile(et_alternativeno.getText().toString().trim());
        postBody.setName(newAddressName);
        Log.d(NEW_ADDRESS, "SavedAddressPostBody - ");
        Log.d(NEW_ADDRESS, "getRegid - " + postBody.getRegid());
        Log.d(NEW_ADDRESS, "getAddress - " + postBody.getAddress());
        Log.d(NEW_ADDRESS, "getMobile - " + postBody.getMobile());
        Log.d(NEW_ADDRESS, "getEmail - " + postBody.getEmail());
        Log.d(NEW_ADDRESS, "getCityId - " + postBody.getCityId());
        Log.d(NEW_ADDRESS, "getStateId - " + postBody.getStateId());
        Log.d(NEW_ADDRESS, "getCountryId - " + postBody.getCountryId());
        Log.d(NEW_ADDRESS, "getPincode - " + postBody.getPincode());
        Log.d(NEW_ADDRESS, "getHouseno - " + postBody.getHouseno());
        Log.d(NEW_ADDRESS, "getStreet - " + postBody.getStreet());
        Log.d(NEW_ADDRESS, "getLandMark - " + postBody.getLandMark());
        Log.d(NEW_ADDRESS, "getAlternateMobile - " + postBody.getAlternateMobile());
        Log.d(NEW_ADDRESS, "getName - " + postBody.getName());
        postSaveAddress(token, postBody);
    }

    private void postSaveAddress(String token, SavedAddressPostBody savedAddressPostBody) {
        // Both outcomes finish the screen. The hand-off fields were set before the token request,
        // so the address is used whether or not the post succeeded.
        PostSaveAddress postSaveAddress = new PostSaveAddress(this, NEW_ADDRESS, token, savedAddressPostBody);
        postSaveAddress.setApiResultCallback(new PostSaveAddress.ApiResultCallback() {
            @Override
            public void onSuccess() {
                finish();
            }

            @Override
            public void onFailure() {
                finish();
            }
        });
    }

    private void showDeleteDialog() {
        // The dialog cannot be dismissed by an outside touch or back. OK fetches a token and then
        // deletes the selected entry.
        new AlertDialog.Builder(this)
                .setMessage("Are you sure want to delete saved address?")
                .setPositiveButton("OK", (dialogInterface, i) -> generateTokenInAsync(DELETE_SAVED_ADDRESS))
                .setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.dismiss())
                .setCancelable(false)
                .show();
    }

    private void deleteSavedAddress(String token) {
        // The server id comes from the selected entry's SNo. On success the entry is removed
        // locally with an item-removed notice instead of a refetch, and the selection is cleared.
        // An emptied list hides the buttons, and a failure changes nothing.
        DeleteSavedAddress deleteSavedAddress = new DeleteSavedAddress(this, NEW_ADDRESS, token, addressPojoList.get(selectedPosition).getSNo());
        deleteSavedAddress.setApiResultCallback(new DeleteSavedAddress.ApiResultCallback() {
            @Override
            public void onSuccess() {
                // selectedPosition still holds the deleted index here, so remove and
                // notifyItemRemoved use the same slot before it resets.
                addressPojoList.remove(selectedPosition);
                addressesAdapter.notifyItemRemoved(selectedPosition);
                selectedPosition = -1;
                if (addressPojoList.size() == 0) {
                    btnOk.setVisibility(View.GONE);
                    btnUpdate.setVisibility(View.GONE);
                    btnDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    private void moveToUpdateAddress() {
        // Passes the selected entry under the key savedAddressPojo. The list is not reloaded here;
        // that happens only in onResume when listUpdated is set.
        Intent intent = new Intent(this, UpdateSavedAddressActivity.class);
        intent.putExtra("savedAddressPojo", addressPojoList.get(selectedPosition));
        startActivity(intent);
    }
}
