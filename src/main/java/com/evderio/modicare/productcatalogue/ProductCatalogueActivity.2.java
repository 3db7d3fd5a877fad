package com.evderio.modicare.productcatalogue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.enrollmentnetwork.bean.EnrollmentDetails;
import com.evderio.modicare.home.DashboardActivity;
import com.evderio.modicare.myprofile.apicalls.HomeShopEnableCheck;
import com.evderio.modicare.ordersummary.bean.OrderListDetails;
import com.evderio.modicare.productcatalogue.Bean.DeliveryModeResponse;
import com.evderio.modicare.productcatalogue.Bean.LocationObjectModel;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProductCatalogueActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener, RecyclerTextViewAdapter.OnItemClickListener {
    private static final String LOG_TAG = "CATALOGUE";

    /**
     * Static fields are shared by every instance of this screen and keep their values after it
     * closes.
     */
    public static boolean continueWithSelfSavedCart = false;

    public static ArrayList<OrderListDetails> getOrderListDetailses;
    public static String mcanumb;
    public static ArrayList<String> wishlist;
    public static String mscidall = "";
    public static String mscnamef = "";
    public static String locCode = "";
    boolean allowedForShoping = false;
    private TextView vL_AS_selfOrder;
    private TextView vL_AS_downlineOrder;
    private LinearLayout vL_AS_offer;
    private TextView vT_AS_addressDefaultLabel;
    private TextView vT_AS_addressDownlineLabel;
    private TextView vT_AS_addressNewLabel;

    private TextInputEditText vE_AS_mcaNumber;
    private TextInputEditText vE_AS_addressMcaNumber;

    private TextView vT_apd_mscadd;
    private TextView vT_AS_mcaName;

    private LinearLayout vL_apc_select;

    Button vT_AS_buttonGo;
    TextView ok_terms, terms_text;
    CheckBox check_terms;
    boolean isoffertaken = false;
    private String add;
    public String McadownlineEdit;
    private SharedPreferences.Editor shoppingUtilsPrefsEditor;
    private SharedPreferences.Editor broadPrefsEditor;
    String mscname;
    String consultantNumber;
    MSCselcet msCselcet;
    List<LocationObjectModel> delivery;
    private long mLastClickTime = 0;
    boolean isnewuser = false;
    int value = 0;
    ProgressDialog dialog;
    ArrayList<EnrollmentDetails> enrollmentDetailses1;
    private TextView tv_viewdetails;
    // session
    String oldsessionid, newseesionid;
    LinearLayout vT_AS_deliveryLayoutDp;

    ArrayList<String> mscListForDisplay = new ArrayList<>();

    ArrayAdapter<String> spinMscAdapter;
    Spinner spinnerMsc;
    String address;

    private TextView tvHomeShop;

    /**
     * Shows the terms returned with the delivery-mode response. Accepting them ticks the checkbox
     * and makes Go clickable again.
     */
    private void popuptermsShop(DeliveryModeResponse response) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.shop_popup_terms);
        TextView headerText = (TextView) dialog.findViewById(R.id.headerText);
        TextView txt_terms = (TextView) dialog.findViewById(R.id.terms_text);
        TextView ok_terms = (TextView) dialog.findViewById(R.id.ok_terms);
        txt_terms.setText(response.getTncContent());
        headerText.setText(response.getTncHeader());
        ok_terms.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                check_terms.setChecked(true);
                vT_AS_buttonGo.setClickable(true);
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog fills the screen minus 20 px in each direction. On a 1080x1920 screen it is
        // 1060x1900.
        int width = getResources().getDisplayMetrics().widthPixels - 20;
        int height = getResources().getDisplayMetrics().heightPixels - 20;
        dialog.getWindow().setLayout(width, height);
        dialog.show();
        dialog.setCancelable(true);
    }

    /**
     * Only the first three '-' separated parts of each id are parsed as dd-MMMM-yyyy. Both ids
     * need at least three parts. Any later parts are ignored by the comparison.
     */
    private void checkdates() {
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MMMM-yyyy");

            String[] newsessionlist = newseesionid.split("-");
            String newsession = newsessionlist[0] + "-" + newsessionlist[1] + "-" + newsessionlist[2];

            String[] oldsessionlist = oldsessionid.split("-");

            String oldsession = oldsessionlist[0] + "-" + oldsessionlist[1] + "-" + oldsessionlist[2];

            Date one = inputFormat.parse(newsession);
            Date two = inputFormat.parse(oldsession);
            // On the same date, the stored session id moves forward only after a successful
            // payment. On a different date it is always replaced.
            if (one.compareTo(two) == 0) {
                if (DashboardActivity.payment.contains("success")) {
                    oldsessionid = newseesionid;
                    broadPrefsEditor.putString("SESSIONID", oldsessionid);
                    broadPrefsEditor.commit();
                }
            } else {
                oldsessionid = newseesionid;
                broadPrefsEditor.putString("SESSIONID", oldsessionid);
                broadPrefsEditor.commit();
            }
        } catch (ParseException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The home-shop link shows only for an MCA with mid access and no DP access. An empty MCA
     * number hides it without a lookup.
     */
    private void homeShopEnableCheck() {
        if (!TextUtils.isEmpty(mcanumb)) {
            HomeShopEnableCheck check1 = new HomeShopEnableCheck(this, "CATALOGUE", mcanumb);
            check1.setApiResultCallback(new HomeShopEnableCheck.ApiResultCallback() {
                @Override
                public void onResponse(boolean dpAccess, boolean midAccess, boolean openEligible, Integer openPercentage) {
                    boolean canOpen;
                    if (!dpAccess && midAccess) {
                        canOpen = true;
                    } else {
                        canOpen = false;
                    }

                    if (canOpen) {
                        tvHomeShop.setVisibility(View.VISIBLE);
                    } else {
                        tvHomeShop.setVisibility(View.GONE);
                    }
                }


                @Override
                public void onFailure() {
                    tvHomeShop.setVisibility(View.GONE);
                }
            });

        } else {
            tvHomeShop.setVisibility(View.GONE);
        }
        // The view is initialised right away, without waiting for the home-shop callback, which
        // may arrive later.
        initializeView();
    }

    private void initializeView() {
        // Resets the offer flag every time the screen is set up.
        broadPrefsEditor.putString("isofferfirst", "0");
        broadPrefsEditor.commit();
        msCselcet = new MSCselcet();
        delivery = new ArrayList();
        enrollmentDetailses1 = new ArrayList<>();
        vE_AS_mcaNumber.setText(ModiCareUtils.getMAC_num());
        vE_AS_mcaNumber.setEnabled(false);
        getOrderListDetailses = new ArrayList<OrderListDetails>();
        wishlist = new ArrayList<String>();
        // If the database cannot be opened or read, the offer and new-user flags keep their field
        // defaults (false) and the address stays unset.
        try {
            Helper_UI bd = new Helper_UI(getApplicationContext());
            bd.openDataBase();
            isoffertaken = bd.getisoffertaken("false");
            isnewuser = bd.getisnewuser("true");
            // The seven address parts are joined with commas in a fixed order, from house number
            // to country.
            address = bd.getuserDetails("UserPersonalDetail", "House No") + "," + bd.getuserDetails("UserPersonalDetail", "Street") + "," + bd.getuserDetails("UserPersonalDetail", "Landmark") + "," + bd.getuserDetails("UserPersonalDetail", "Address") + "," + bd.getuserDetails("UserPersonalDetail", "District") + "," + bd.getuserDetails("UserPersonalDetail", "State") + "," + bd.getuserDetails("UserPersonalDetail", "Country");
            Log.e(LOG_TAG, "Address1 = " + address);
            bd.close();
        } catch (SQLiteCantOpenDatabaseException e) {

        } catch (Exception e) {
            Log.e("fhsdbf", "--?" + e.getMessage());
        }

        vE_AS_addressMcaNumber.setText(ModiCareUtils.getMAC_num());
        vE_AS_addressMcaNumber.setError(null);

        vL_AS_selfOrder.setOnClickListener(this);
        vL_AS_downlineOrder.setOnClickListener(this);
        vT_AS_addressDefaultLabel.setOnClickListener(this);
        vT_AS_addressDownlineLabel.setOnClickListener(this);
        vT_AS_addressNewLabel.setOnClickListener(this);
        vT_AS_buttonGo.setOnClickListener(this);

        // The listener is empty. Its only effect is to make the offer area clickable.
        vL_AS_offer.setOnClickListener(view -> {});

        vE_AS_mcaNumber.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // The MCA check is skipped entirely while the user continues with their own saved
                // cart.
                if (!ProductCatalogueActivity.continueWithSelfSavedCart) {
                    // A lookup starts only at exactly 8 characters. Any other length clears the
                    // name and blocks shopping.
                    if (vE_AS_mcaNumber.getEditableText().toString().length() == 8) {
                        Log.d(LOG_TAG, "vE_AS_mcaNumber.afterTextChanged called!");

                        // Shipping details are reset before every new MCA check, so nothing from
                        // the previous MCA carries over.
                        setShippingDetailsToDefault();

                        if (Utils.checkIsValidMca(vE_AS_mcaNumber.getText().toString().trim())) {
                            McadownlineEdit = vE_AS_mcaNumber.getEditableText().toString();

                            // With no order type set, the server check runs only when the number
                            // differs from the logged-in MCA. Entering your own number keeps the
                            // current state.
                            if (Utils.order == null) {
                                if (!McadownlineEdit.equals(Utils.getMCANumber(ProductCatalogueActivity.this, LOG_TAG))) {
                                    // value tells CheckVaildUser which field started the check: 1
                                    // is the MCA field and 2 is the address field.
                                    value = 1;
                                    if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                                        consultantNumber = vE_AS_mcaNumber.getEditableText().toString();
                                        new CheckVaildUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    } else {
                                        hideSoftKeyboard();
                                        SnackBar.makeText(ProductCatalogueActivity.this, "Please check internet", 0).show();

                                    }
                                }
                            } else if (Utils.order.equalsIgnoreCase("Downline Order")) {
                                // For a downline order, a non-DP user may not enter their own MCA.
                                // A DP login may.
                                if (!Utils.getIsDpLogin() && McadownlineEdit.equalsIgnoreCase(ModiCareUtils.getMAC_num())) {
                                    hideSoftKeyboard();
                                    SnackBar.makeText(ProductCatalogueActivity.this, "Kindly provide a valid and active MCA registered under your downline", 0).show();
                                    // Clearing the text fires this watcher again with length 0,
                                    // which clears the name and sets allowedForShoping to false.
                                    vE_AS_mcaNumber.setText("");

                                } else {
                                    value = 1;
                                    if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                                        consultantNumber = vE_AS_mcaNumber.getEditableText().toString();
                                        new CheckVaildUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    } else {
                                        hideSoftKeyboard();
                                        SnackBar.makeText(ProductCatalogueActivity.this, "Please check internet", 0).show();

                                    }
                                }


                            } else {
                                if (!McadownlineEdit.equals(ModiCareUtils.getMAC_num())) {
                                    value = 1;
                                    if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                                        consultantNumber = vE_AS_mcaNumber.getEditableText().toString();
                                        new CheckVaildUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    } else {
                                        hideSoftKeyboard();
                                        SnackBar.makeText(ProductCatalogueActivity.this, "Please check internet", 0).show();

                                    }
                                }
                            }
                        } else {
                            // A malformed 8-character number is rejected locally and never sent to
                            // the server.
                            vT_AS_mcaName.setText("");
                            Toast.makeText(ProductCatalogueActivity.this, "Wrong MCA Number", Toast.LENGTH_SHORT).show();
                            allowedForShoping = false;
                        }
                    } else {
                        vT_AS_mcaName.setText("");
                        allowedForShoping = false;
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        vE_AS_addressMcaNumber.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // Every 8-character entry triggers a check here, including the logged-in user's
                // own number.
                if (vE_AS_addressMcaNumber.getEditableText().toString().length() == 8) {

                    vE_AS_addressMcaNumber.setError(null);
                    McadownlineEdit = vE_AS_addressMcaNumber.getEditableText().toString();
                    value = 2;
                    if (new ConnectionDetector(ProductCatalogueActivity.this.getApplicationContext()).isConnectingToInternet()) {
                        new CheckVaildUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        // Any progress dialog still showing is cancelled right after the new check
                        // is started.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }
                    } else {
                        SnackBar.makeText(ProductCatalogueActivity.this, "Please check internet", 0).show();

                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        vL_apc_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The MSC popup opens only when at least one delivery location has been loaded.
                if (delivery != null && delivery.size() != 0) {
                    popupProductmsc();
                }
            }
        });

        // MSC selection stays locked until the location list is loaded.
        vL_apc_select.setClickable(false);
        spinnerMsc.setEnabled(false);


        // The last entry is a "Select MSC" hint that is hidden from the list and shown as the initial selection
        spinMscAdapter = new ArrayAdapter<String>(this, R.layout.spinner_selected_item_grey, R.id.tvSpinner, mscListForDisplay) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                // Only the hidden hint entry can reach this position, because it sits exactly at
                // getCount().
                if (position == getCount()) {
                    ((TextView) v.findViewById(R.id.tvSpinner)).setText("Select MSC");
                }
                return v;
            }


            @Override
            public int getCount() {
                // An empty list is reported at its true size, so the count never goes negative.
                if (mscListForDisplay.size() == 0) {
                    return (super.getCount());
                } else {
                    return (super.getCount() - 1);
                }
            }


            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                // Only the dropdown row for the current selection gets the darker grey.
                if (position == spinnerMsc.getSelectedItemPosition()) {
                    view.setBackgroundColor(ContextCompat.getColor(ProductCatalogueActivity.this, R.color.grey_spinner));
                } else {
                    view.setBackgroundColor(ContextCompat.getColor(ProductCatalogueActivity.this, R.color.grey));
                }
                return view;
            }
        };

        spinMscAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);

        // The hint is added twice so that one entry stays visible and the other is the hidden last
        // entry.
        spinMscAdapter.add("Select MSC");
        spinMscAdapter.add("Select MSC");
        spinnerMsc.setAdapter(spinMscAdapter);

        // getCount() is 1 here, so this selects the hidden hint at index 1 as the initial state.
        spinnerMsc.setSelection(spinMscAdapter.getCount());
        spinnerMsc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d(LOG_TAG, "Type selected - " + spinnerMsc.getSelectedItem() + " - position - " + position);
                // Selecting the hint, or the last entry in the display list, does nothing. The Go
                // button stays as it was until a real MSC is chosen.
                if (spinnerMsc.getSelectedItemPosition() == mscListForDisplay.size() - 1
                        || spinnerMsc.getSelectedItem().toString().equals("Select MSC")) {

                } else {


                    // Locations are matched by display name. There is no break, so if two
                    // locations share a name, the last one wins.
                    for (LocationObjectModel location : delivery) {
                        if (spinnerMsc.getSelectedItem().toString().equals(location.getLocation())) {
                            mscidall = location.getLocId();
                            mscnamef = location.getLocation();
                            mscname = location.getLocation();
                            locCode = location.getLocCode();

                            // Saved with commit so the chosen MSC id, name and code are on disk
                            // before the user can press Go.
                            shoppingUtilsPrefsEditor.putString("mscidall", mscidall);
                            shoppingUtilsPrefsEditor.putString("mscnamef", mscnamef);
                            shoppingUtilsPrefsEditor.putString("locCode", locCode);
                            shoppingUtilsPrefsEditor.commit();

                            Log.d(LOG_TAG, "mscidall = location.getLocId - " + mscidall);
                            Log.d(LOG_TAG, "mscnamef = location.getLocation - " + mscnamef);
                            Log.d(LOG_TAG, "locCode = location.getLocCode - " + locCode);
                            // The MSC popup becomes reachable only after a real MSC has been
                            // chosen.
                            vL_apc_select.setClickable(true);
                            vT_apd_mscadd.setText(location.getLocation());
                            vT_AS_buttonGo.setEnabled(true);
                            vT_AS_buttonGo.setClickable(true);
                            vT_AS_buttonGo.setBackgroundResource(R.drawable.orange_bt_bg);
                        }
                    }


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        tv_viewdetails.setOnClickListener(view -> {
            // Debounce: a second tap within 1000 ms of the last accepted tap is ignored.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            showProfileDetails();
        });

        isfirsttime();
        handleDpLogin();
    }

    /**
     * The DP delivery layout appears only for a DP login. Otherwise it is removed from the layout.
     */
    private void handleDpLogin() {
        if (Utils.checkIsDPLogin(this, LOG_TAG)) {
            initDpLoginViews();
        } else {
            vT_AS_deliveryLayoutDp.setVisibility(View.GONE);
        }
    }

}
