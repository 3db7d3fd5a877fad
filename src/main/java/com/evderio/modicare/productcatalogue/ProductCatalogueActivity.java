package com.evderio.modicare.productcatalogue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evderio.modicare.R;
import com.evderio.modicare.enrollmentnetwork.bean.EnrollmentDetails;
import com.evderio.modicare.home.DashboardActivity;
import com.evderio.modicare.mybusiness.MyOrderActivity;
import com.evderio.modicare.ordersummary.bean.OrderListDetails;
import com.evderio.modicare.productcatalogue.Bean.DeliveryModeResponse;
import com.evderio.modicare.productcatalogue.Bean.DowlineAddress;
import com.evderio.modicare.productcatalogue.Bean.LocationObjectModel;
import com.evderio.modicare.productcatalogue.Bean.MSCDetailsList;
import com.evderio.modicare.productcatalogue.Bean.NewAddress;
import com.evderio.modicare.productcatalogue.Bean.UserShoppingDetails;
import com.evderio.modicare.productcatalogue.Bean.ViewCart;
import com.evderio.modicare.productcatalogue.Bean.reorder.ReOrderUpdateDetailsPostBody;
import com.evderio.modicare.productcatalogue.Bean.savedaddresses.SavedAddressPojo;
import com.evderio.modicare.productcatalogue.Bean.savedcart.SavedDetailsPojo;
import com.evderio.modicare.productcatalogue.Bean.savedcart.SavedProductPojo;
import com.evderio.modicare.productcatalogue.Bean.savedcart.ShippingDetailsPostBody;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen where the order is set up before shopping: order type, delivery mode, shipping address
 * and billing options. Much of its state lives in public static fields that other classes read and
 * write and that persist across instances, so onCreate resets some of them.
 */
public class ProductCatalogueActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener,
        RecyclerTextViewAdapter.OnItemClickListener {
    public static final String bVLMValflag = "bVLMValflag";
    /**
     * The string value, not the constant name, is what is stored, so correcting its spelling would
     * stop reading data already saved under it.
     */
    public static final String deliveryModeTag = "delieverymodeTag";
    /**
     * Same as above: changing this file name would start a new, empty preferences file.
     */
    public static final String deliverymodePref = "delieverymode_pref";
    public static List<DowlineAddress> mdowlineAddressList = new ArrayList<DowlineAddress>();


    public static ArrayList<OrderListDetails> getOrderListDetailses;
    public static boolean isNew = false;
    public static String allowedWeight = "7500";
    public static String pincode, stateId, downlinenumber;
    public static String mcanumb;
    public static String ShoppingClicked = "na";
    public static List<MSCDetailsList> mscDetailsLists;
    public static DeliveryModeResponse deliveryModeResponse = null;
    public static int row_index = -1;
    public static int sizecart = 0;
    public static Boolean IS_COURIER_AVAIL = false;
    public static ArrayList<String> wishlist;
    public static ProductCatalogueActivity productCatalogueActivity;
    public static List<UserShoppingDetails> userShoppingDetailses = new ArrayList<>();
    private static final String CATALOGUE = "CATALOGUE";
    public static String mscidall = "";
    public static String mscnamef = "";
    public static String locCode = "";
    public static String categoryType = "";
    public static String newaddress = "";
    public static ArrayList<NewAddress> newAddresses = new ArrayList<>();
    public static SavedDetailsPojo savedDetailsPojo = null;
    public static List<SavedProductPojo> savedCartProducts = new ArrayList<>();
    public static boolean seenSavedCart = true;
    public static boolean continueWithSavedCart = false;
    public static boolean hasShippingDetailsForSavedCart = false;
    public static int savedCartDeliveryModeIndex = -1;
    public static boolean continueWithSelfSavedCart = false;
    public static boolean continueWithSelfStockSavedCart = false;
    public static String savedAddressType = "self";
    public static SavedAddressPojo savedAddressPojo = null;
    public static String newAddressType = "new";

    int Billing, Order, Address;
    public String McadownlineEdit;
    public String mcaDownlineShip;
    JsonParserClass jsonParserClass;
    Button vT_AS_buttonGo;
    Dialog mZones1, mZonespop;
    PopupWindow mZones;
    PopupWindow windows;
    CheckBox check_terms;
    CheckBox checkbox_lastm, checkbox_currm;
    WebServices webServices;
    ArrayList<String> resultIsAllowShopping;
    ArrayList<EnrollmentDetails> enrollmentDetailses1;
    ArrayList<ViewCart> viewCarts;
    boolean isnewuser = false;
    boolean isnew;
    SharedPreferences sharedPreferencesDeliveryMode;
    SharedPreferences.Editor sharedPrefEditor;
    private SharedPreferences shoppingUtilsPrefs;
    private SharedPreferences.Editor shoppingUtilsPrefsEditor;
    Boolean bycourier = false, downlineorder, normalbill, offerbill, selfpickup, selforder;
    Boolean selfadrs, downlineadrs, newadrs;
    ProgressDialog dialog, pDialog, pdLoading;
    ImageView imgCLose;
    TextView title, dp_back, terms_text, ok_terms;
    String courierStr, selfPickUpString, byCourierString, selfOrCourier;
    int DeliveryMode = 0;
    List<LocationObjectModel> delivery;
    String address, consultantNumber;
    String mscname, newseesionid, oldsessionid;
    ConstraintLayout clSpinnerMsc;
    Spinner spinnerMsc;
    Spinner spinr;
    ArrayAdapter<String> spinMscAdapter;
    boolean isofferbilling = false, ordersummary = false;
    int value = 0;
    Helper_UI helper_ui;
    private String SESSION_ID;
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    boolean isoffertaken = false;
    private String regId;
    String strBVLM = "";
    String result1 = "";
    String rslt = "";
    private LinearLayout vL_AS_offer;
    LinearLayout dpHeader;
    LinearLayout ll_checkbox, logo_layout;
    private LinearLayout vL_apc_select, vL_apc_layo;
    private TextView tv_viewdetails;
    private TextView dpSelfStock, dpMSC;
    private TextView vL_AS_selfOrder, vL_AS_downlineOrder, vT_apd_mscadd;
    TextView vT_AS_msclist;
    private LinearLayout vL_AS_downlineMcaNameLayout;
    private TextView vT_AS_deliveryMode, vT_AS_shippingAddress, vT_AS_orderPreference;
    private TextView vT_AS_addressDefaultLabel;
    private TextView vT_AS_addressDownlineLabel;
    private TextView vT_AS_addressNewLabel;
    private TextView vT_AS_shippingFinalAddress;
    private TextInputEditText vE_AS_addressMcaNumber;
    TextInputLayout vT_AS_addressMcaNumberLabel;
    private TextView vT_AS_mcaName, vT_AS_mcaNameLabel;
    private TextInputEditText vE_AS_mcaNumber;
    private TextView vT_AS_order, vT_AS_offers;
    CheckBox vI_AS_normalBillingImagetick, vI_AS_offerBillingImagetick, vI_AS_myordertick;
    private String street, landmark, city, district, state, pan, alternate, dowlineAddressList;
    private DowlineAddress mDownlineAddress;
    private ShippingDetailsPostBody postBody;
    private ReOrderUpdateDetailsPostBody reUpdatePostBody;
    LinearLayout checkbvlmll;
    private TextView bvlmheader;
    private LinearLayout bvlmheaderLayout;
    Typeface bold, regular;
     String nameofDownLine1 = "",nameofDownLine="",errorMessage;

    private RecyclerTextViewAdapter adapter;
    private long mLastClickTime = 0;
    private String add, mErrorMsg = " ", houseNo;

    public List<DeliveryModeResponse> deliveryModeResponses = new ArrayList<>();
    boolean allowedForShoping = false, validLocId = false;
    private String tnC = "";
    ArrayList<String> mscListForDisplay = new ArrayList<>();
    public boolean seenCategories = false;
    RecyclerView rvDeliveryModes;
    private TextView tvHomeShop;
    LinearLayout vT_AS_deliveryLayout;
    private TextView vT_AS_deliveryDpName;
    LinearLayout vT_AS_deliveryLayoutDp;
    public int selectedSavedAddressPosition = -1;
    MSCselcet msCselcet;
    private boolean hasBackTrackSavedCart = false;
    private boolean setCourierAsDefault = true;
    private String password = "";

    /**
     * Binds the views and reads the login and shop preferences. It sends the user to the dashboard
     * when no member number is set, and applies the BVLM visibility and any address handed over in
     * the intent.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or Android throws when the
        // feature is requested after content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_shop);
        // Other classes reach the running screen through this static field. Each new instance
        // replaces the one before.
        productCatalogueActivity = this;
        newAddressType = "new";

        sharedPreferencesDeliveryMode = getSharedPreferences(deliverymodePref, Context.MODE_PRIVATE);
        sharedPrefEditor = sharedPreferencesDeliveryMode.edit();

        // Static fields outlive each activity instance, so these are cleared here to keep values
        // from an earlier instance from carrying over. The "7500" initial value of allowedWeight
        // never survives past this line.
        allowedWeight = "";
        deliveryModeResponse = null;
        broadcastshare = getSharedPreferences("loginPrefs",
                Context.MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();
        shoppingUtilsPrefs = getSharedPreferences("shopUtilPrefs",
                Context.MODE_PRIVATE);
        shoppingUtilsPrefsEditor = shoppingUtilsPrefs.edit();

        webServices = new WebServices();
        jsonParserClass = new JsonParserClass();
        LinearLayout layout = findViewById(R.id.mainLayout);
        bvlmheaderLayout = findViewById(R.id.bvlmheaderLayout);
        tv_viewdetails = findViewById(R.id.tv_viewdetails);
        imgCLose = findViewById(R.id.imgCLose);
        ll_checkbox = findViewById(R.id.ll_checkbox);
        check_terms = findViewById(R.id.check_terms);
        vL_AS_selfOrder = findViewById(R.id.vL_AS_selfOrder);
        vL_apc_select = findViewById(R.id.vL_apc_select);
        vL_apc_layo = findViewById(R.id.vL_apc_layo);

        vL_AS_downlineOrder = findViewById(R.id.vL_AS_downlineOrder);
        vL_AS_downlineMcaNameLayout = findViewById(R.id.vL_AS_downlineMcaNameLayout);
        vT_AS_msclist = findViewById(R.id.vT_AS_msclist);
        vT_apd_mscadd = findViewById(R.id.vT_apd_mscadd);
        vT_AS_deliveryMode = findViewById(R.id.vT_AS_deliveryMode);
        vT_AS_shippingAddress = findViewById(R.id.vT_AS_shippingAddress);
        vT_AS_orderPreference = findViewById(R.id.vT_AS_orderPreference);
        vT_AS_addressDefaultLabel = findViewById(R.id.vT_AS_addressDefaultLabel);
        vT_AS_addressDownlineLabel = findViewById(R.id.vT_AS_addressDownlineLabel);
        vT_AS_addressNewLabel = findViewById(R.id.vT_AS_addressNewLabel);
        vT_AS_shippingFinalAddress = findViewById(R.id.vT_AS_shippingFinalAddress);
        vT_AS_addressMcaNumberLabel = findViewById(R.id.vT_AS_addressMcaNumberLabel);
        vT_AS_mcaName = findViewById(R.id.vT_AS_mcaName);
        vT_AS_mcaNameLabel = findViewById(R.id.vT_AS_mcaNameLabel);
        vI_AS_normalBillingImagetick = findViewById(R.id.vI_AS_normalBillingImagetick);
        vI_AS_offerBillingImagetick = findViewById(R.id.vI_AS_offerBillingImagetick);
        vI_AS_myordertick = findViewById(R.id.vI_AS_myordertick);
        vT_AS_buttonGo = findViewById(R.id.vT_AS_buttonGo);
        vT_AS_order = findViewById(R.id.vT_AS_order);
        vT_AS_offers = findViewById(R.id.vT_AS_offers);

        vE_AS_mcaNumber = findViewById(R.id.vE_AS_mcaNumber);
        vE_AS_addressMcaNumber = findViewById(R.id.vE_AS_addressMcaNumber);
        checkbvlmll = findViewById(R.id.checkbvlmll);
        checkbox_lastm = findViewById(R.id.checkbox_lastm);
        checkbox_currm = findViewById(R.id.checkbox_currm);
        bvlmheader = findViewById(R.id.bvlmheader);
        vL_AS_offer = findViewById(R.id.vL_AS_offer);

        clSpinnerMsc = findViewById(R.id.clSpinnerMsc);
        spinnerMsc = findViewById(R.id.spinnerMsc);

        dpHeader = findViewById(R.id.dpHeader);
        dpSelfStock = findViewById(R.id.dpSelfStock);
        dpMSC = findViewById(R.id.dpMsc);

        vT_AS_deliveryLayout = findViewById(R.id.vT_AS_deliveryLayout);
        vT_AS_deliveryLayoutDp = findViewById(R.id.vT_AS_deliveryLayoutDP);
        vT_AS_deliveryDpName = findViewById(R.id.vT_AS_deliveryDpName);

        // A missing username still yields " - DP", because the suffix is always appended.
        String mDpName = broadcastshare.getString("username", "") + " - DP";
        vT_AS_deliveryDpName.setText(mDpName);
        vT_AS_deliveryLayoutDp = findViewById(R.id.vT_AS_deliveryLayoutDP);
        rvDeliveryModes = findViewById(R.id.rvDeliveryModes);
        tvHomeShop = findViewById(R.id.tvHomeShop);

        // The home-shop entry starts hidden; homeShopEnableCheck runs later in this method.
        tvHomeShop.setVisibility(View.GONE);
        tvHomeShop.setOnClickListener(view -> {
            validateAuthVue("homeShopOrder");
        });

        imgCLose.setOnClickListener(view -> {
            Log.e(CATALOGUE, "imgCLose clicked!");
            Log.d(CATALOGUE, "isReOrder - " + MyOrderActivity.isReOrder);
            // During a reorder, closing goes forward to ReorderActivity with its checkout popup
            // requested, rather than back. This activity is not finished here.
            if (MyOrderActivity.isReOrder) {
                Intent intent = new Intent(this, ReorderActivity.class);
                intent.putExtra("openCheckoutPopup", true);
                startActivity(intent);
            } else {
                callBackPressed();
            }


        });
        bold = ResourcesCompat.getFont(this, (R.font.montserratbold));
        regular = ResourcesCompat.getFont(this, (R.font.montserratregular));

        dialog = new ProgressDialog(this);
        dialog.setMessage("please wait...");
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // DP logins never see the details link.
        if (Utils.getIsDpLogin()){
            tv_viewdetails.setVisibility(View.GONE);
        } else {
            tv_viewdetails.setVisibility(View.VISIBLE);
            tv_viewdetails.setText("View Details");
        }

        // Tapping empty space in the root layout hides the soft keyboard.
        layout.setOnClickListener(v -> {
            Utils.hideSoftKeyboard(this);

        });

        try {
            // With no member number there is nothing to shop for, so the user goes to the
            // dashboard and finishAffinity closes this task's activities. The terms listener below
            // is still attached in that case.
            if (ModiCareUtils.getMAC_num() == null) {
                startActivity(new Intent(this, DashboardActivity.class));
                finishAffinity();
            } else {
                windows = new PopupWindow(this);
                helper_ui = new Helper_UI(getApplicationContext());
                mcanumb = broadcastshare.getString("mca", "");
                // Every opening of this screen resets "isofferfirst" to "0". commit writes
                // synchronously, so later reads in this method already see it.
                broadPrefsEditor.putString("isofferfirst", "0");
                broadPrefsEditor.commit();
                strBVLM = broadcastshare.getString("bVLMVal", "");
                ModiCareUtils.MAC_num = mcanumb;
                ModiCareUtils.setMAC_num(mcanumb);
                SESSION_ID = broadcastshare.getString("SESSIONID", "");
                regId = broadcastshare.getString("REGID", "");

                // the session token itself is kept out of the log
                Log.d(CATALOGUE, "SESSION_ID present - " + !SESSION_ID.isEmpty());
                Log.d(CATALOGUE, "regId - " + regId);

                homeShopEnableCheck();

                // "0" hides the BVLM section and also stores the flag as "0". "1" shows the
                // section. Any other value, including the empty default for a missing key, hides
                // it without writing the flag.
                if (strBVLM.equals("0")) {
                    // edit() hands back a fresh editor, so this replaces the one created earlier
                    // without losing anything, since that one was already committed.
                    broadPrefsEditor = broadcastshare.edit();
                    broadPrefsEditor.putString(bVLMValflag, "0");
                    broadPrefsEditor.commit();

                    checkbvlmll.setVisibility(View.GONE);
                    bvlmheader.setVisibility(View.GONE);
                    bvlmheaderLayout.setVisibility(View.GONE);

                } else if (strBVLM.equals("1")) {
                    checkbvlmll.setVisibility(View.VISIBLE);
                    bvlmheader.setVisibility(View.VISIBLE);
                    bvlmheaderLayout.setVisibility(View.VISIBLE);
                } else {
                    checkbvlmll.setVisibility(View.GONE);
                    bvlmheader.setVisibility(View.GONE);
                    bvlmheaderLayout.setVisibility(View.GONE);
                }

                Intent in = getIntent();
                // The "newaddress" extra is expected from every caller. Without it, the next line
                // throws and setup stops in the catch below. This local also hides the int field
                // of the same name inside the block.
                String value = in.getStringExtra("newaddress");
                // "addrs" means no address was handed over
                if (!value.equalsIgnoreCase("addrs")) {
                    vT_AS_shippingFinalAddress.setText(value);
                }

            }
            check_terms.setOnClickListener(view -> {
                if (check_terms.isChecked()) {
                    vT_AS_buttonGo.setEnabled(true);
                    vT_AS_buttonGo.setClickable(true);
                    // The terms popup opens only once a delivery mode response is held; before
                    // that, a click only enables the Go button.
                    if (deliveryModeResponse != null)
                        popuptermsShop(deliveryModeResponse);

                }
                // setChecked does not fire the click listener, so this line cannot loop back into
                // it. The box always ends up unticked after a click, while the Go button, once
                // enabled here, stays enabled.
                check_terms.setChecked(false);
            });


        } catch (Exception ignored) {
        }

    }

}
