/*
 * Sets up an order before the catalogue: who it is for, where it ships, which delivery mode and
 * which MSC location serves it, then opens the category list or the saved cart screen. Setup runs
 * onCreate, homeShopEnableCheck and initializeView, then isfirsttime for the defaults and the mode
 * grid, and handleDpLogin for DP views. Tapping a mode row runs callParamsMCaAndStateId, which
 * fetches MSC locations and fills the picker. Go runs checkTnCStatus, continueShopping, buttonGo,
 * performGoButton and the shipping post before forwardToNextActivity. The step flags Order,
 * Address, Billing and DeliveryMode must all be nonzero, and choices are mirrored into public
 * statics, Utils and the "shopUtilPrefs" preferences.
 */
package com.evderio.modicare.productcatalogue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.commonftpapi.MainActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.enrollmentnetwork.bean.EnrollmentDetails;
import com.evderio.modicare.home.DashboardActivity;
import com.evderio.modicare.home.apicalls.GetDpLowStockResult;
import com.evderio.modicare.mybusiness.MyOrderActivity;
import com.evderio.modicare.myprofile.PersonalEditAcitivity;
import com.evderio.modicare.myprofile.apicalls.HomeShopEnableCheck;
import com.evderio.modicare.newreports.apicalls.ValidateAuthVue;
import com.evderio.modicare.newreports.bean.webviewreports.TokenPostBody;
import com.evderio.modicare.ordersummary.bean.OrderListDetails;
import com.evderio.modicare.productcatalogue.Bean.DeliveryModeModel;
import com.evderio.modicare.productcatalogue.Bean.DeliveryModeResponse;
import com.evderio.modicare.productcatalogue.Bean.DeliveryModeResult;
import com.evderio.modicare.productcatalogue.Bean.DowlineAddress;
import com.evderio.modicare.productcatalogue.Bean.PlaceDetailsMScByPinNew;
import com.evderio.modicare.productcatalogue.Bean.LocationResponseModel;
import com.evderio.modicare.productcatalogue.Bean.LocationResultModel;
import com.evderio.modicare.productcatalogue.Bean.MSCDetailsList;
import com.evderio.modicare.productcatalogue.Bean.NewAddress;
import com.evderio.modicare.productcatalogue.Bean.UserShoppingDetails;
import com.evderio.modicare.productcatalogue.Bean.ViewCart;
import com.evderio.modicare.productcatalogue.Bean.locidwhenselfstock.LocIdSelfStockPojo;
import com.evderio.modicare.productcatalogue.Bean.locidwhenselfstock.LocIdSelfStockResult;
import com.evderio.modicare.productcatalogue.Bean.reorder.ReOrderUpdateDetailsPostBody;
import com.evderio.modicare.productcatalogue.Bean.savedaddresses.SavedAddressPojo;
import com.evderio.modicare.productcatalogue.Bean.savedcart.SavedDetailsPojo;
import com.evderio.modicare.productcatalogue.Bean.savedcart.SavedProductPojo;
import com.evderio.modicare.productcatalogue.Bean.savedcart.ShippingDetailsPostBody;
import com.evderio.modicare.productcatalogue.Bean.sessionid.SessionIdPojo;
import com.evderio.modicare.productcatalogue.Bean.tnccheck.TnCCheckPojo;
import com.evderio.modicare.productcatalogue.Bean.tnccheck.TnCCheckResult;
import com.evderio.modicare.productcatalogue.Bean.tnccheck.TnCUpdatePojo;
import com.evderio.modicare.productcatalogue.Bean.tnccheck.TnCUpdateResult;
import com.evderio.modicare.productcatalogue.apicalls.ClearCart;
import com.evderio.modicare.productcatalogue.apicalls.GetSavedProducts;
import com.evderio.modicare.productcatalogue.apicalls.GetSessionId;
import com.evderio.modicare.productcatalogue.apicalls.PostShippingDetailsForSavedCart;
import com.evderio.modicare.productcatalogue.apicalls.reorder.ReOrderUpdateDetails;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.GenerateToken;
import com.evderio.modicare.retrofit.SmsSentResult;
import com.evderio.modicare.retrofit.SponseringCheckPojo;
import com.evderio.modicare.retrofit.SponseringValidationCheckResult;
import com.evderio.modicare.sponsoring.bean.TnCPojo;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen where the order is set up before shopping: order type, delivery mode, shipping address
 * and billing options. Much of its state lives in public static fields that other classes read and
 * write and that persist across instances, so onCreate resets some of them.
 *
 * Entry screen of the catalogue. In the DP login flow, the user picks MSC or Self Stock billing,
 * and each choice rewrites the order type, the delivery state and the stored shopping preferences.
 *
 * Checkout screen that collects order type (self or downline), billing type (normal or offer),
 * shipping address (default, downline or new) and delivery mode. Most choices are written to
 * static fields, to Utils and to SharedPreferences, so they outlive this instance and must be
 * reset by callBackPressed.
 *
 * Shipping setup screen shown before the product catalogue. The public static fields hold the
 * order target, addresses, delivery mode and saved-cart state so other screens can read them. They
 * outlive this activity, and onDestroy resets only row_index and deliveryModeResponse.
 *
 * Catalogue screen. Its public static fields are read and written by other screens, so their
 * values carry over between instances of this activity.
 *
 * Product catalogue screen: loads the delivery modes, handles the saved-cart and
 * back-track flows and copies saved shipping details into the address lists and preferences.
 *
 * Screen where the user picks a delivery mode and an MSC. The choice is kept in public static
 * fields and in the shopping preferences so that other screens can read it.
 *
 * Catalogue screen that handles clicks, focus changes and row taps from the adapter. The static
 * fields keep the selected MSC, delivery mode and weight limit across instances of this activity.
 */
public class ProductCatalogueActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener,
        RecyclerTextViewAdapter.OnItemClickListener {
    /**
     * Key in the "loginPrefs" preferences for the chosen BV month. onCheckboxClicked and
     * setUserShippingBVLM write "0" for the current month and "1" for the last month, and
     * setShippingDetailsPostBody sends the stored value as Bvlm, falling back to "0" when none is
     * stored.
     */
    public static final String bVLMValflag = "bVLMValflag";
    /**
     * Key under which the delivery mode list is cached as JSON. isfirsttime reads it and
     * callApiDeliveryMode writes it using the same literal text rather than this constant, so the
     * constant and those literals have to stay equal.
     */
    public static final String deliveryModeTag = "delieverymodeTag";
    /**
     * Name of the preferences file that holds the cached delivery mode JSON. onCreate opens it
     * through this constant, and callApiDeliveryMode opens it again by the same literal name.
     */
    public static final String deliverymodePref = "delieverymode_pref";
    /**
     * getDownLineAddressDetails replaces this list rather than clearing it.
     *
     * These static lists are shared by every instance and keep their contents while the process
     * lives. setUserShippingDetails reuses entry 0.
     *
     * Shared address sources. Only element 0 of each list is read here, as the pincode for the
     * location request.
     */
    public static List<DowlineAddress> mdowlineAddressList = new ArrayList<DowlineAddress>();


    public static ArrayList<OrderListDetails> getOrderListDetailses;
    public static boolean isNew = false;
    /**
     * Weight limit handed to other screens for the selected delivery mode. onCreate and
     * clearSelection blank it, and callParamsMCaAndStateId sets it only for mode id "3" when that
     * mode reports a non-empty, nonzero allowed weight, so the initial "7500" is replaced as soon
     * as a screen is created.
     */
    public static String allowedWeight = "7500";
    /**
     * stateId gates the MSC lookup: OnTextViewClickItem skips callParamsMCaAndStateId while it is
     * null, and it is filled from the default address, the downline address or saved details.
     * pincode is set by setUserShippingDetails and showProfileDetails, and downlinenumber by
     * performGoButton from the order MCA field.
     */
    public static String pincode, stateId, downlinenumber;
    /**
     * Logged-in MCA number, read from "mca" in "loginPrefs" in onCreate. validateAuthVue reloads
     * it from Utils.getMCANumber, and the generic mode branch of callParamsMCaAndStateId puts it
     * into the lookup path when the mode lists "mcano".
     */
    public static String mcanumb;
    // address option the user picked: NEW, DOWNLINE or default
    /**
     * "NEW" in any letter case takes the first path in continueShopping and skips the MSC
     * choice in buttonGo. The default "na" does neither.
     *
     * Selects which address checkAddress and showProfileDetails use: "DOWNLINE", "DEFAULT" or
     * "NEW", compared ignoring case. The initial "na" matches none of them, so checkAddress passes
     * without any address check.
     *
     * Compared case-insensitively against "NEW" and "DOWNLINE". Any other value, including the
     * default "na", makes the pincode come from userShoppingDetailses.
     *
     * "NEW" skips the MSC selection step when Go is pressed. Any other value, including this
     * default, requires it unless the DP self-stock case applies.
     */
    public static String ShoppingClicked = "na";
    public static List<MSCDetailsList> mscDetailsLists;
    /**
     * The delivery mode row whose MSC lookup last returned locations, or the row setSelection
     * picked in onResume. Its getIsTncApplied value decides whether continueShopping demands the
     * terms tick, and onCreate, clearSelection, callBackPressed and onDestroy set it back to null.
     */
    public static DeliveryModeResponse deliveryModeResponse = null;
    // initialize to no selection
    /**
     * -1 means no delivery-mode row is selected. callBackPressed restores it.
     *
     * Shared static selection state, read by other screens through the class.
     *
     * -1 means no delivery mode row is selected; shared across instances because it is static.
     */
    public static int row_index = -1;
    /**
     * Cart size shared with other screens; callBackPressed puts it back to 0 and this class
     * otherwise only logs it.
     */
    public static int sizecart = 0;
    /**
     * Read by onResume when a new address comes back: true maps the chosen mode to "By Courier"
     * with DeliveryMode 2, false to "By Hand", or "By Self" for DP self-stock, with DeliveryMode
     * 1.
     */
    public static Boolean IS_COURIER_AVAIL = false;
    /**
     * Recreated as an empty list each time initializeView runs.
     */
    public static ArrayList<String> wishlist;
    /**
     * Holds the most recently created instance, set in onCreate, so other classes can reach this
     * screen; a newer instance replaces it.
     */
    public static ProductCatalogueActivity productCatalogueActivity;
    /**
     * Default shipping address list. GetUserPersonalDetails replaces the whole list from the
     * server and setUserShippingDetails writes saved-cart values into element 0, which most
     * readers here use directly without checking other elements.
     */
    public static List<UserShoppingDetails> userShoppingDetailses = new ArrayList<>();
    /**
     * Log tag and source label passed to the API helper classes; LOG_TAG below holds the same
     * text.
     */
    private static final String CATALOGUE = "CATALOGUE";
    private static final String LOG_TAG = "CATALOGUE";
    /**
     * Location id of the chosen MSC. Every writer in this class also stores it under "mscidall" in
     * "shopUtilPrefs", and setShippingDetailsPostBody sends it as the MSC id of the order.
     */
    public static String mscidall = "";
    /**
     * Static fields are shared by every instance of this activity and outlive any one of them.
     *
     * Static, so the chosen MSC name is shared across instances and kept after this activity
     * closes.
     */
    public static String mscnamef = "";
    /**
     * Location code of the chosen MSC, kept in step with mscidall and mscnamef and stored under
     * "locCode" in "shopUtilPrefs".
     */
    public static String locCode = "";
    public static String categoryType = "";
    /**
     * Text of the new shipping address for display. onResume treats "pending" as no address yet
     * and "pari" as a signal to rebuild the text from newAddresses element 0;
     * setShippingDetailsToDefault and the downline label empty it.
     */
    public static String newaddress = "";
    /**
     * Element 0 is the new or saved "other" address. setNewAddressDetails reloads the list from
     * the local database, and setUserShippingDetails fills it from saved details and writes it
     * back there.
     */
    public static ArrayList<NewAddress> newAddresses = new ArrayList<>();
    /**
     * Shipping details of the saved cart found by getSavedProducts;
     * checkForBackTrackSavedCartIntent and onResume read its delivery mode and address fields, and
     * callBackPressed drops it.
     */
    public static SavedDetailsPojo savedDetailsPojo = null;
    /**
     * Products of the saved cart, replaced by getSavedProducts and set to null, not emptied, by
     * callBackPressed.
     */
    public static List<SavedProductPojo> savedCartProducts = new ArrayList<>();
    /**
     * Set to false when a saved cart is resumed, and back to true on the not-found, failure and
     * cleared-cart paths.
     *
     * Left true, this sends every forward to the category list.
     */
    public static boolean seenSavedCart = true;
    /**
     * While true, onResume replays the saved "other" or "downline" address, setUserShippingDetails
     * writes the address label, and a successful MSC lookup locks the delivery grid and the
     * spinner; callBackPressed clears it.
     */
    public static boolean continueWithSavedCart = false;
    // true once shipping details were posted for the saved cart
    public static boolean hasShippingDetailsForSavedCart = false;
    /**
     * Index into deliveryModeResponses of the saved cart's mode, -1 for none. While set, onResume
     * re-runs the MSC lookup for that row and reads the row's id when the saved address is of type
     * "other".
     */
    public static int savedCartDeliveryModeIndex = -1;
    /**
     * Set by checkForBackTrackSavedCartIntent. While true, the order MCA watcher does nothing, the
     * DP MSC and Self Stock tabs are not clickable, and setSelfStockBilling fills the stored MCA
     * instead of fetching a location id.
     */
    public static boolean continueWithSelfSavedCart = false;
    /**
     * Set when a DP comes back to a self-stock saved cart; handleDpClickListeners then selects
     * Self Stock by itself and setUserShippingBVLM locks the buttons.
     */
    public static boolean continueWithSelfStockSavedCart = false;
    /**
     * Address kind of the saved cart. onResume branches on "other" and "downline", and any other
     * value is handled as the member's own address.
     */
    public static String savedAddressType = "self";
    /**
     * Saved address picked on another screen; setSavedAddressDetails copies it when onResume finds
     * a NEW address whose newAddressType is not "new".
     */
    public static SavedAddressPojo savedAddressPojo = null;
    /**
     * "new" means the address came from the NewAddressActivity form. Any other value makes
     * onResume apply savedAddressPojo, and "saved" keeps hasShippingDetailsForSavedCart false in
     * setUserShippingDetails and makes a successful MSC lookup record the mode id.
     */
    public static String newAddressType = "new";

    /**
     * Step flags for billing, order and address: 0 means not chosen and any other value chosen.
     * buttonGo and checkButtonColor go on only when these and DeliveryMode are all nonzero, and
     * callBackPressed zeroes Address and Billing.
     */
    int Billing, Order, Address;
    /**
     * Last 8-character MCA typed into either MCA field. callService1, getDownLineAddressDetails
     * and getMySponsorName1 put it in their request paths, and CheckSponsorName passes it to
     * getSavedProducts as that method's argument.
     */
    public String McadownlineEdit;
    public String mcaDownlineShip;
    /**
     * Parser used by getDPAgreement; getIsAllowShoppingResult replaces it with a new instance each
     * time it runs.
     */
    JsonParserClass jsonParserClass;
    Button vT_AS_buttonGo;
    /**
     * mZones1 holds the MSC list dialog or the profile details dialog, mZonespop the DP agreement
     * dialog. onResume and onPause close whichever is showing and drop the reference, so each is
     * built again on its next open.
     */
    Dialog mZones1, mZonespop;
    PopupWindow mZones;
    PopupWindow windows;
    /**
     * Terms checkbox for delivery modes that carry terms. Its click handler unticks it straight
     * away, so it stays ticked only through the OK button of popuptermsShop or the setChecked
     * calls in onResume.
     */
    CheckBox check_terms;
    /**
     * Current and last month choices for the BV month; buttonGo and getIsAllowShopping refuse to
     * go on when strBVLM is "1" and neither is ticked.
     */
    CheckBox checkbox_lastm, checkbox_currm;
    WebServices webServices;
    /**
     * List parsed from the Consultant_IsAllowShopping reply; getIsAllowShopping shows "Please try
     * again" when it is null or holds the text "null".
     */
    ArrayList<String> resultIsAllowShopping;
    ArrayList<EnrollmentDetails> enrollmentDetailses1;
    ArrayList<ViewCart> viewCarts;
    boolean isnewuser = false;
    boolean isnew;
    /**
     * Delivery Mode
     **/
    SharedPreferences sharedPreferencesDeliveryMode;
    /**
     * Editor over the delivery mode file; onCreate creates it, while the cache write in
     * callApiDeliveryMode opens its own editor.
     */
    SharedPreferences.Editor sharedPrefEditor;
    /**
     * Mirror of the choices made here, under keys such as "UtilsOrder", "Utilsshipping",
     * "UtilsDeliverymode", "ShoppingClicked", "mscidall", "mscnamef", "locCode" and
     * "Utilsdownlinemac". Each write in this class ends with commit, which writes synchronously,
     * so the values are stored before the next screen starts.
     */
    private SharedPreferences shoppingUtilsPrefs;
    private SharedPreferences.Editor shoppingUtilsPrefsEditor;
    Boolean bycourier = false, downlineorder, normalbill, offerbill, selfpickup, selforder;
    Boolean selfadrs, downlineadrs, newadrs;
    /**
     * dialog covers the address, downline and MSC lookups, pDialog the DP and allow-shopping
     * tasks, and pdLoading the compliance check and the SMS request. pdLoading is reassigned by
     * each of those calls, so only the newest one is reachable for dismissal.
     */
    ProgressDialog dialog, pDialog, pdLoading;
    ImageView imgCLose;
    TextView title, dp_back, terms_text, ok_terms;
    String courierStr, selfPickUpString, byCourierString, selfOrCourier;
    /**
     * Step flag for the delivery mode: 0 means none, otherwise callParamsMCaAndStateId stores the
     * numeric mode id. buttonGo sends ids 2 and 3 through getIsAllowShopping, and DP self-stock
     * sets it to 1.
     */
    int DeliveryMode = 0;
    /**
     * MSC locations returned by the latest lookup; the spinner's selection handler, the MSCselcet
     * list and popupProductmsc all read it, and an empty list keeps the MSC dialog closed.
     */
    List<PlaceDetailsMScByPinNew> delivery;
    /**
     * address is built and logged in initializeView; consultantNumber is the MCA sent to the
     * compliance check in getNameOfSponsorMCA and to callSendSms from that check's Send Link
     * button.
     */
    String address, consultantNumber;
    // session
    String mscname, newseesionid, oldsessionid;
    ConstraintLayout clSpinnerMsc;
    Spinner spinnerMsc;
    Spinner spinr;
    /**
     * Adapter over mscListForDisplay. Every refill ends with adapter.add of the hint, which
     * appends to that same list and refreshes the spinner.
     */
    ArrayAdapter<String> spinMscAdapter;
    boolean isofferbilling = false, ordersummary = false;
    /**
     * Tells CheckVaildUser which field started the check: 1 for the order MCA field, 2 for the
     * address MCA field. On success it picks the follow-up lookup and on failure the field to
     * clear.
     */
    int value = 0;
    Helper_UI helper_ui;
    /**
     * Shopping session id from "SESSIONID" in "loginPrefs". onCreate asks for one when it is
     * empty, onResume rereads it, and getSavedProducts sends no request while it is empty.
     */
    private String SESSION_ID;
    /**
     * The "loginPrefs" preferences, which hold the MCA, session and registration ids, user name,
     * password and the BV month values read here.
     */
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    boolean isoffertaken = false;
    /**
     * Registration id from "REGID"; getSavedProducts needs it non-empty, and the shipping post
     * body sends it.
     */
    private String regId;
    /**
     * Value of "bVLMVal" read once in onCreate: "1" shows the month checkboxes and makes one of
     * them required, while "0" or any other value hides them.
     */
    String strBVLM = "";
    /**
     * Result of getDPAgreement. checkDPAGREEMENT shows the agreement popup unless it is empty or
     * "Yes", and a failed request leaves the previous value in place.
     */
    String result1 = "";
    /**
     * Result of the UpdateDPAGREEMENT post; dpagreementpost closes the agreement popup only on
     * "Success".
     */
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
    /*******Self Order -  Default||New||Downline*******/
    private TextView vT_AS_addressDefaultLabel;
    private TextView vT_AS_addressDownlineLabel;
    private TextView vT_AS_addressNewLabel;
    // shipping address
    private TextView vT_AS_shippingFinalAddress;
    private TextInputEditText vE_AS_addressMcaNumber;
    TextInputLayout vT_AS_addressMcaNumberLabel;
    private TextView vT_AS_mcaName, vT_AS_mcaNameLabel;
    /*******Self Order -  Business||Downline*******/
    private TextInputEditText vE_AS_mcaNumber;
    private TextView vT_AS_order, vT_AS_offers;
    /*******Billing Address**********/
    CheckBox vI_AS_normalBillingImagetick, vI_AS_offerBillingImagetick, vI_AS_myordertick;
    private String street, landmark, city, district, state, pan, alternate, dowlineAddressList;
    private DowlineAddress mDownlineAddress;
    private ShippingDetailsPostBody postBody;
    private ReOrderUpdateDetailsPostBody reUpdatePostBody;
    LinearLayout checkbvlmll;
    private TextView bvlmheader;
    private LinearLayout bvlmheaderLayout;
    Typeface bold, regular;
     /**
      * nameofDownLine1 receives the looked-up name on the worker thread and CheckSponsorName
      * copies it to nameofDownLine on success. errorMessage holds the compliance message that
      * continueShopping shows when shopping is not allowed.
      */
     String nameofDownLine1 = "",nameofDownLine="",errorMessage;

    /**
     * Created by dynamicallyAddItem once the modes are loaded. GetUserPersonalDetails takes a null
     * adapter to mean the address arrived before the modes, and clearSelection and setSelection
     * use it without a null check.
     */
    private RecyclerTextViewAdapter adapter;
    /**
     * Debounce stamp shared by onClick and the View Details link: a tap less than 1000 ms after
     * the last accepted one is dropped. With an accepted tap at 5000 ms, a tap at 5400 ms does
     * nothing and one at 6100 ms goes through.
     */
    private long mLastClickTime = 0;
    /**
     * mErrorMsg names what checkAddress found missing, and buttonGo shows it after "Please Update
     * ". add and houseNo hold profile values shown by showProfileDetails.
     */
    private String add, mErrorMsg = " ", houseNo;

    /**
     * Rows of the delivery mode grid. row_index and savedCartDeliveryModeIndex are positions in
     * this list, and both isfirsttime and callApiDeliveryMode may replace the list object, so the
     * adapter is rebuilt after each load.
     */
    public List<DeliveryModeResponse> deliveryModeResponses = new ArrayList<>();
    /**
     * While false and an error message is held, continueShopping disables the Go button.
     *
     * Stays false until the compliance check in getNameOfSponsorMCA allows shopping.
     */
    boolean allowedForShoping = false, validLocId = false;
    /**
     * HTML terms text fetched by getTnC and rendered by popuptermsSpons.
     */
    private String tnC = "";
    /**
     * Backing list of spinMscAdapter; its last element is a "Select MSC" hint that the adapter's
     * getCount hides from the drop-down.
     */
    ArrayList<String> mscListForDisplay = new ArrayList<>();
    // set to true when the categories page is opened
    public boolean seenCategories = false;
    RecyclerView rvDeliveryModes;
    /**
     * Home Shop link; shown only when homeShopEnableCheck reports DP access off and mid access on,
     * and a tap validates the stored login before opening the page.
     */
    private TextView tvHomeShop;
    LinearLayout vT_AS_deliveryLayout;
    /**
     * Shows the DP name in place of the delivery grid while self-stock billing is chosen.
     */
    private TextView vT_AS_deliveryDpName;
    LinearLayout vT_AS_deliveryLayoutDp;
    public int selectedSavedAddressPosition = -1;
    /**
     * Adapter of the MSC list dialog, created in initializeView and refreshed by its own row taps.
     */
    MSCselcet msCselcet;
    /**
     * Value of the "hasBackTrackSavedCart" intent extra, read by checkForBackTrackSavedCartIntent.
     */
    private boolean hasBackTrackSavedCart = false;
    // set to false once this screen forwards to the next one
    private boolean setCourierAsDefault = true;
    // set when the member's address is in before the delivery modes, which then choose the default
    private boolean addressBeforeModes = false;
    /**
     * Password from "loginPrefs", sent with the MCA by validateAuthVue to get the Home Shop token.
     */
    private String password = "";

    /**
     * Binds the views and reads the login state, then hands on to homeShopEnableCheck, which runs
     * initializeView; most of the screen setup therefore happens inside that call rather than in
     * this method body.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws, so the title
        // bar is dropped first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_shop);
        // Lets other classes reach the current instance through the static field.
        productCatalogueActivity = this;
        // Each new screen starts in the form-address mode, so onResume does not reapply a
        // saved-list address from an earlier visit.
        newAddressType = "new";

        sharedPreferencesDeliveryMode = getSharedPreferences(deliverymodePref, Context.MODE_PRIVATE);
        sharedPrefEditor = sharedPreferencesDeliveryMode.edit();

        // These statics outlive earlier instances, so the weight limit and the selected mode are
        // cleared before the grid is built.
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

        // Label for the self-stock section, e.g. a "username" of "Shop1" gives "Shop1 - DP".
        String mDpName = broadcastshare.getString("username", "") + " - DP";
        vT_AS_deliveryDpName.setText(mDpName);
        vT_AS_deliveryLayoutDp = findViewById(R.id.vT_AS_deliveryLayoutDP);
        rvDeliveryModes = findViewById(R.id.rvDeliveryModes);
        tvHomeShop = findViewById(R.id.tvHomeShop);

        // Hidden until homeShopEnableCheck decides; a tap opens the Home Shop page with type
        // "homeShopOrder".
        tvHomeShop.setVisibility(View.GONE);
        tvHomeShop.setOnClickListener(view -> {
            validateAuthVue("homeShopOrder");
        });

        // In the reorder flow the close icon returns to ReorderActivity with "openCheckoutPopup"
        // set and leaves this screen open; otherwise callBackPressed clears the shared state and
        // finishes.
        imgCLose.setOnClickListener(view -> {
            Log.e(CATALOGUE, "imgCLose clicked!");
            Log.d(CATALOGUE, "isReOrder - " + MyOrderActivity.isReOrder);
            if (MyOrderActivity.isReOrder) {
                Intent intent = new Intent(this, ReorderActivity.class);
                intent.putExtra("openCheckoutPopup", true);
                startActivity(intent);
            } else {
                callBackPressed();
            }


        });
        // Bold marks the chosen option and regular the others throughout the tab and label styling
        // below.
        bold = ResourcesCompat.getFont(this, (R.font.montserratbold));
        regular = ResourcesCompat.getFont(this, (R.font.montserratregular));

        dialog = new ProgressDialog(this);
        dialog.setMessage("please wait...");
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // DP logins get no View Details link; other logins see it with the text "View Details".
        if (Utils.getIsDpLogin()){
            tv_viewdetails.setVisibility(View.GONE);
        } else {
            tv_viewdetails.setVisibility(View.VISIBLE);
            tv_viewdetails.setText("View Details");
        }

        // Tapping empty space hides the soft keyboard.
        layout.setOnClickListener(v -> {
            Utils.hideSoftKeyboard(this);

        });

        // An exception anywhere in this block is caught at the end and dropped, leaving the screen
        // with whatever was set up before it.
        try {
            // Without an MCA number the dashboard opens and finishAffinity closes this task's
            // activities, so the setup in the else branch is skipped.
            if (ModiCareUtils.getMAC_num() == null) {
                startActivity(new Intent(this, DashboardActivity.class));
                finishAffinity();
            } else {
                // helper_ui is kept for later profile reads by checkAddress, showProfileDetails
                // and the new-address database calls.
                windows = new PopupWindow(this);
                helper_ui = new Helper_UI(getApplicationContext());
                mcanumb = broadcastshare.getString("mca", "");
                // "isofferfirst" is reset to "0" on each entry; initializeView writes the same
                // value again.
                broadPrefsEditor.putString("isofferfirst", "0");
                broadPrefsEditor.commit();
                // Month setting tested just below and again by buttonGo, getIsAllowShopping and
                // setUserShippingBVLM.
                strBVLM = broadcastshare.getString("bVLMVal", "");
                ModiCareUtils.MAC_num = mcanumb;
                ModiCareUtils.setMAC_num(mcanumb);
                // The session id and registration id read here feed getSavedProducts and the
                // shipping post body.
                SESSION_ID = broadcastshare.getString("SESSIONID", "");
                regId = broadcastshare.getString("REGID", "");

                // the session token itself is kept out of the log
                Log.d(CATALOGUE, "SESSION_ID present - " + !SESSION_ID.isEmpty());
                Log.d(CATALOGUE, "regId - " + regId);

                // The first order since login has no shopping session yet: one is asked for and kept
                // as the other screens that renew the session keep it.
                if (TextUtils.isEmpty(SESSION_ID)) {
                    new GetSessionId(this, CATALOGUE, mcanumb, new ProgressDialog(this)).setApiResultCallback(new GetSessionId.ApiResultCallback() {
                        @Override
                        public void onResponse(SessionIdPojo sessionIdPojo) {
                            // The new session is stored under three keys: "SESSIONID" and
                            // "SAVED_SESSIONID" with the same value, and "NEW_SESSIONID" from the
                            // reply's separate field.
                            SESSION_ID = sessionIdPojo.getSessionId();
                            broadPrefsEditor.putString("SESSIONID", SESSION_ID);
                            broadPrefsEditor.putString("SAVED_SESSIONID", SESSION_ID);
                            broadPrefsEditor.putString("NEW_SESSIONID", sessionIdPojo.getNewSessionId());
                            broadPrefsEditor.commit();
                        }

                        // On failure SESSION_ID stays empty, so getSavedProducts sends nothing
                        // until onResume finds a session in the preferences.
                        @Override
                        public void onFailure() {
                        }
                    });
                }

                // homeShopEnableCheck ends by calling initializeView, so the view setup, defaults
                // and DP handling all run here, before the month checks below.
                homeShopEnableCheck();

                // "0" also stores the month flag as "0", so the shipping post sends the current
                // month; "1" shows the month pickers; any other value hides them without touching
                // the stored flag.
                if (strBVLM.equals("0")) {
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
                // A starting intent without "newaddress" makes value null, and the call below then
                // throws into the catch at the end, which also skips attaching the terms checkbox
                // listener.
                String value = in.getStringExtra("newaddress");
                // "addrs" means no address was handed over
                if (!value.equalsIgnoreCase("addrs")) {
                    vT_AS_shippingFinalAddress.setText(value);
                }

            }
            // Ticking the box enables Go and opens the selected mode's terms, and the box is then
            // unticked again; only OK in popuptermsShop leaves it ticked. With no mode selected no
            // dialog opens and the box just ends unticked.
            check_terms.setOnClickListener(view -> {
                if (check_terms.isChecked()) {
                    vT_AS_buttonGo.setEnabled(true);
                    vT_AS_buttonGo.setClickable(true);
                    if (deliveryModeResponse != null)
                        popuptermsShop(deliveryModeResponse);

                }
                check_terms.setChecked(false);
            });


        } catch (Exception ignored) {
        }

    }

    /**
     * Shows the header and text of the given mode's terms in a dialog 20 px narrower and shorter
     * than the screen; OK closes it, ticks check_terms and makes Go clickable.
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
        int width = getResources().getDisplayMetrics().widthPixels - 20;
        int height = getResources().getDisplayMetrics().heightPixels - 20;
        dialog.getWindow().setLayout(width, height);
        dialog.show();
        dialog.setCancelable(true);
    }

    private void checkdates() {
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MMMM-yyyy");

            String[] newsessionlist = newseesionid.split("-");
            String newsession = newsessionlist[0] + "-" + newsessionlist[1] + "-" + newsessionlist[2];

            String[] oldsessionlist = oldsessionid.split("-");

            String oldsession = oldsessionlist[0] + "-" + oldsessionlist[1] + "-" + oldsessionlist[2];

            Date one = inputFormat.parse(newsession);
            Date two = inputFormat.parse(oldsession);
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
     * Asks whether Home Shop is open to this MCA and then runs initializeView at once, without
     * waiting, since the answer arrives later through the callback.
     */
    private void homeShopEnableCheck() {
        if (!TextUtils.isEmpty(mcanumb)) {
            HomeShopEnableCheck check1 = new HomeShopEnableCheck(this, "CATALOGUE", mcanumb);
            check1.setApiResultCallback(new HomeShopEnableCheck.ApiResultCallback() {
                @Override
                public void onResponse(boolean dpAccess, boolean midAccess, boolean openEligible, Integer openPercentage) {
                    boolean canOpen;
                    // Only dpAccess false with midAccess true shows the link; true/true or
                    // false/false hide it.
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
                    // A failed check hides the link, as does an empty MCA below.
                    tvHomeShop.setVisibility(View.GONE);
                }
            });

        } else {
            tvHomeShop.setVisibility(View.GONE);
        }
        initializeView();
    }

    /**
     * Builds per-screen state, reads profile flags from the local database, attaches the field and
     * label listeners and the MSC spinner, then applies defaults in isfirsttime and the DP views
     * in handleDpLogin, in that order, so the DP settings overwrite the defaults.
     */
    private void initializeView() {
        broadPrefsEditor.putString("isofferfirst", "0");
        broadPrefsEditor.commit();
        msCselcet = new MSCselcet();
        delivery = new ArrayList();
        enrollmentDetailses1 = new ArrayList<>();
        // The order MCA field shows the logged-in MCA and is locked. Its watcher is attached after
        // this setText, so this text does not trigger a downline check.
        vE_AS_mcaNumber.setText(ModiCareUtils.getMAC_num());
        vE_AS_mcaNumber.setEnabled(false);
        getOrderListDetailses = new ArrayList<OrderListDetails>();
        wishlist = new ArrayList<String>();
        // Database failures are logged or ignored, leaving isoffertaken, isnewuser and address at
        // their earlier values.
        try {
            Helper_UI bd = new Helper_UI(getApplicationContext());
            bd.openDataBase();
            isoffertaken = bd.getisoffertaken("false");
            isnewuser = bd.getisnewuser("true");
            // Comma-joined profile fields, used only for the log line below.
            address = bd.getuserDetails("UserPersonalDetail", "House No") + "," + bd.getuserDetails("UserPersonalDetail", "Street") + "," + bd.getuserDetails("UserPersonalDetail", "Landmark") + "," + bd.getuserDetails("UserPersonalDetail", "Address") + "," + bd.getuserDetails("UserPersonalDetail", "District") + "," + bd.getuserDetails("UserPersonalDetail", "State") + "," + bd.getuserDetails("UserPersonalDetail", "Country");
            Log.e(LOG_TAG, "Address1 = " + address);
            bd.close();
        } catch (SQLiteCantOpenDatabaseException e) {

        } catch (Exception e) {
            Log.e("fhsdbf", "--?" + e.getMessage());
        }

        // The text is set before the address watcher exists, so no downline lookup starts here.
        vE_AS_addressMcaNumber.setText(ModiCareUtils.getMAC_num());
        vE_AS_addressMcaNumber.setError(null);

        vL_AS_selfOrder.setOnClickListener(this);
        vL_AS_downlineOrder.setOnClickListener(this);
        vT_AS_addressDefaultLabel.setOnClickListener(this);
        vT_AS_addressDownlineLabel.setOnClickListener(this);
        vT_AS_addressNewLabel.setOnClickListener(this);
        vT_AS_buttonGo.setOnClickListener(this);

        // The offer row takes taps and does nothing with them.
        vL_AS_offer.setOnClickListener(view -> {});

        // Runs a downline check once the order MCA field holds exactly 8 characters, except while
        // a saved self cart is being continued.
        vE_AS_mcaNumber.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                if (!ProductCatalogueActivity.continueWithSelfSavedCart) {
                    if (vE_AS_mcaNumber.getEditableText().toString().length() == 8) {
                        Log.d(LOG_TAG, "vE_AS_mcaNumber.afterTextChanged called!");

                        // Any complete 8-character entry first resets the address choice to
                        // default and, for non-DP users, clears the delivery mode and MSC
                        // selection.
                        setShippingDetailsToDefault();

                        if (Utils.checkIsValidMca(vE_AS_mcaNumber.getText().toString().trim())) {
                            McadownlineEdit = vE_AS_mcaNumber.getEditableText().toString();

                            // Which MCA may be checked depends on Utils.order: with no order yet,
                            // any MCA except the stored one; for "Downline Order", non-DP users
                            // may not enter their own MCA; otherwise any MCA except their own.
                            if (Utils.order == null) {
                                if (!McadownlineEdit.equals(Utils.getMCANumber(ProductCatalogueActivity.this, LOG_TAG))) {
                                    // value 1 marks the order field as the source, so
                                    // CheckVaildUser looks up the name on success and clears this
                                    // field on failure.
                                    value = 1;
                                    if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                                        // consultantNumber also feeds the compliance check that
                                        // CheckVaildUser starts when it finishes.
                                        consultantNumber = vE_AS_mcaNumber.getEditableText().toString();
                                        new CheckVaildUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    } else {
                                        hideSoftKeyboard();
                                        SnackBar.makeText(ProductCatalogueActivity.this, "Please check internet", 0).show();

                                    }
                                }
                            } else if (Utils.order.equalsIgnoreCase("Downline Order")) {
                                if (!Utils.getIsDpLogin() && McadownlineEdit.equalsIgnoreCase(ModiCareUtils.getMAC_num())) {
                                    hideSoftKeyboard();
                                    SnackBar.makeText(ProductCatalogueActivity.this, "Kindly provide a valid and active MCA registered under your downline", 0).show();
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
                            // An 8-character entry that fails Utils.checkIsValidMca clears the
                            // shown name and blocks shopping.
                            vT_AS_mcaName.setText("");
                            Toast.makeText(ProductCatalogueActivity.this, "Wrong MCA Number", Toast.LENGTH_SHORT).show();
                            allowedForShoping = false;
                        }
                    } else {
                        // Any length other than 8 clears the name and blocks shopping until a full
                        // entry is checked again.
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

        // The address MCA field starts a downline check with value 2 at exactly 8 characters; on
        // success CheckVaildUser loads that member's address.
        vE_AS_addressMcaNumber.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                if (vE_AS_addressMcaNumber.getEditableText().toString().length() == 8) {

                    vE_AS_addressMcaNumber.setError(null);
                    McadownlineEdit = vE_AS_addressMcaNumber.getEditableText().toString();
                    value = 2;
                    if (new ConnectionDetector(ProductCatalogueActivity.this.getApplicationContext()).isConnectingToInternet()) {
                        new CheckVaildUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        // executeOnExecutor runs onPreExecute before it returns, so the dialog it
                        // shows is cancelled here at once and this check runs without a spinner.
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

        // The MSC list dialog opens only after a lookup has returned locations.
        vL_apc_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delivery != null && delivery.size() != 0) {
                    popupProductmsc();
                }
            }
        });

        // Both MSC pickers stay disabled until a lookup returns locations.
        vL_apc_select.setClickable(false);
        spinnerMsc.setEnabled(false);


        // The last entry is a "Select MSC" hint that is hidden from the list and shown as the initial selection
        spinMscAdapter = new ArrayAdapter<String>(this, R.layout.spinner_selected_item_grey, R.id.tvSpinner, mscListForDisplay) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                if (position == getCount()) {
                    ((TextView) v.findViewById(R.id.tvSpinner)).setText("Select MSC");
                }
                return v;
            }


            @Override
            public int getCount() {
                // An empty list reports its real size 0; otherwise one less than the size, so two
                // hints give a count of 1 and six locations plus a hint give 6.
                if (mscListForDisplay.size() == 0) {
                    return (super.getCount());
                } else {
                    return (super.getCount() - 1);
                }
            }


            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                // The selected row gets the darker grey and every other row plain grey.
                if (position == spinnerMsc.getSelectedItemPosition()) {
                    view.setBackgroundColor(ContextCompat.getColor(ProductCatalogueActivity.this, R.color.grey_spinner));
                } else {
                    view.setBackgroundColor(ContextCompat.getColor(ProductCatalogueActivity.this, R.color.grey));
                }
                return view;
            }
        };

        spinMscAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);

        // Two hints, so getCount reports 1 and the selection below at position 1 lands on the
        // hidden second hint, showing "Select MSC" with nothing chosen.
        spinMscAdapter.add("Select MSC");
        spinMscAdapter.add("Select MSC");
        spinnerMsc.setAdapter(spinMscAdapter);

        spinnerMsc.setSelection(spinMscAdapter.getCount());
        // Copies the chosen location's id, name and code into the statics and "shopUtilPrefs",
        // makes the MSC label show it and enables Go.
        spinnerMsc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d(LOG_TAG, "Type selected - " + spinnerMsc.getSelectedItem() + " - position - " + position);
                // Picking the hint, either the last list position or any row reading "Select MSC",
                // changes nothing.
                if (spinnerMsc.getSelectedItemPosition() == mscListForDisplay.size() - 1
                        || spinnerMsc.getSelectedItem().toString().equals("Select MSC")) {

                } else {


                    // Matching is by location name and the loop does not stop at the first hit, so
                    // with duplicate names the last matching location's id and code win.
                    for (PlaceDetailsMScByPinNew location : delivery) {
                        if (spinnerMsc.getSelectedItem().toString().equals(location.getLocation())) {
                            mscidall = location.getLocId();
                            mscnamef = location.getLocation();
                            mscname = location.getLocation();
                            locCode = location.getLocCode();

                            shoppingUtilsPrefsEditor.putString("mscidall", mscidall);
                            shoppingUtilsPrefsEditor.putString("mscnamef", mscnamef);
                            shoppingUtilsPrefsEditor.putString("locCode", locCode);
                            shoppingUtilsPrefsEditor.commit();

                            Log.d(LOG_TAG, "mscidall = location.getLocId - " + mscidall);
                            Log.d(LOG_TAG, "mscnamef = location.getLocation - " + mscnamef);
                            Log.d(LOG_TAG, "locCode = location.getLocCode - " + locCode);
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

        // Same 1000 ms debounce as onClick, sharing mLastClickTime, so an accepted tap on Go just
        // before also blocks this link.
        tv_viewdetails.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            showProfileDetails();
        });

        // Defaults first, then the DP overrides.
        isfirsttime();
        handleDpLogin();
    }

    /**
     * DP logins get the MSC and Self Stock header; other logins only hide the self-stock section.
     */
    private void handleDpLogin() {
        if (Utils.checkIsDPLogin(this, LOG_TAG)) {
            initDpLoginViews();
        } else {
            vT_AS_deliveryLayoutDp.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the DP agreement check, relabels the downline tab "MCA NO.", hides the new and
     * downline address options, and selects the MSC tab with a self order as the starting state.
     */
    private void initDpLoginViews() {
        Log.d("CATALOGUE", "initDpLoginViews called!");
        new checkDPAGREEMENT().execute();
        vL_AS_downlineOrder.setText("MCA NO.");
        dpHeader.setVisibility(View.VISIBLE);
        vT_AS_addressNewLabel.setVisibility(View.GONE);
        vT_AS_addressDownlineLabel.setVisibility(View.GONE);
        dpSelfStock.setTextColor(getResources().getColor(R.color.grey_A2A2A2));
        dpMSC.setTextColor(getResources().getColor(R.color.orangeColor));
        dpMSC.setTypeface(bold);
        // The MSC tab is the starting choice, so self-stock is switched off in Utils.
        Utils.setIsDpSelfStock(false);
        vT_AS_deliveryLayout.setVisibility(View.VISIBLE);
        vT_AS_deliveryLayoutDp.setVisibility(View.GONE);
        vL_AS_selfOrder.setVisibility(View.VISIBLE);
        // Order is set and checkButtonColor re-evaluated, while Address, Billing and DeliveryMode
        // keep the values isfirsttime gave them.
        Order = 1;
        checkButtonColor();
        vL_AS_downlineOrder.setTextColor(getResources().getColor(R.color.grey_A2A2A2));
        vL_AS_selfOrder.setTextColor(getResources().getColor(R.color.orangeColor));
        vL_AS_selfOrder.setTypeface(bold);
        vE_AS_mcaNumber.setError(null);
        vE_AS_mcaNumber.setTextColor(getResources().getColor(R.color.grey_A2A2A2));
        vE_AS_mcaNumber.setTypeface(regular);
        Utils.setOrder("Self Order");
        shoppingUtilsPrefsEditor.putString("UtilsOrder", Utils.order);
        shoppingUtilsPrefsEditor.commit();
        vE_AS_mcaNumber.setEnabled(false);

        handleDpClickListeners();
    }

    /**
     * Wires the DP billing tabs, then locks them for a saved self cart or preselects Self Stock
     * for a saved self-stock cart.
     */
    private void handleDpClickListeners() {
        dpSelfStock.setOnClickListener(view -> setSelfStockBilling());

        // Choosing MSC billing restores a self order for the DP's own MCA and reruns the
        // compliance check for it; validLocId is only checked for self-stock billing, so it is set
        // true here.
        dpMSC.setOnClickListener(view -> {
            validLocId = true;
            allowedForShoping = false;
            dpSelfStock.setTextColor(getResources().getColor(R.color.grey_A2A2A2));
            dpSelfStock.setTypeface(regular);
            dpMSC.setTextColor(getResources().getColor(R.color.orangeColor));
            dpMSC.setTypeface(bold);
            Utils.setIsDpSelfStock(false);

            vT_AS_deliveryLayout.setVisibility(View.VISIBLE);
            vT_AS_deliveryLayoutDp.setVisibility(View.GONE);
            vL_AS_selfOrder.setVisibility(View.VISIBLE);
            Order = 1;
            Billing = 1;
            checkButtonColor();
            vL_AS_downlineOrder.setTextColor(getResources().getColor(R.color.grey_A2A2A2));
            vL_AS_selfOrder.setTextColor(getResources().getColor(R.color.orangeColor));
            vL_AS_selfOrder.setTypeface(bold);
            vE_AS_mcaNumber.setError(null);
            vE_AS_mcaNumber.setTextColor(getResources().getColor(R.color.grey_A2A2A2));
            vE_AS_mcaNumber.setTypeface(regular);
            Utils.setOrder("Self Order");
            shoppingUtilsPrefsEditor.putString("UtilsOrder", Utils.order);
            shoppingUtilsPrefsEditor.commit();
            // The compliance check reads consultantNumber, so it is set to the own MCA before
            // getNameOfSponsorMCA starts.
            consultantNumber = ModiCareUtils.MAC_num;
            new getNameOfSponsorMCA().execute();
            vE_AS_mcaNumber.setText("" + consultantNumber);
            vE_AS_mcaNumber.setEnabled(false);
            vT_AS_mcaName.setText("");
            vL_AS_downlineMcaNameLayout.setVisibility(View.GONE);
        });

        // Disable MSC and Self Stock buttons if a saved self cart exists
        if (continueWithSelfSavedCart) {
            dpMSC.setClickable(false);
            dpSelfStock.setClickable(false);
        }

        // Select Self Stock automatically if a saved self-stock cart exists
        if (continueWithSelfStockSavedCart) {
            setSelfStockBilling();
        }
    }

    /**
     * Switches a DP to self-stock billing: the delivery grid gives way to the DP name, the order
     * becomes a downline order for an MCA to be typed, and a location id is fetched unless a saved
     * self cart supplies one.
     */
    private void setSelfStockBilling() {
        Log.d("CATALOGUE", "setSelfStockBilling called!");
        // validLocId stays false until a location id arrives, so performGoButton refuses to go on
        // meanwhile.
        validLocId = false;
        allowedForShoping = false;
        dpSelfStock.setTextColor(getResources().getColor(R.color.orangeColor));
        dpSelfStock.setTypeface(bold);
        dpMSC.setTextColor(getResources().getColor(R.color.grey_A2A2A2));
        dpMSC.setTypeface(regular);
        vT_AS_deliveryLayout.setVisibility(View.GONE);
        vT_AS_deliveryLayoutDp.setVisibility(View.VISIBLE);
        vL_AS_selfOrder.setVisibility(View.GONE);
        Utils.setIsDpSelfStock(true);
        // All four step flags are set here, so buttonGo's all-chosen check passes without an
        // address or mode choice.
        Order = 1;
        Billing = 1;
        Address = 1;
        DeliveryMode = 1;
        checkButtonColor();
        vL_AS_downlineOrder.setTextColor(getResources().getColor(R.color.orangeColor));
        vL_AS_downlineOrder.setTypeface(bold);
        vE_AS_mcaNumber.setError(null);
        vL_AS_selfOrder.setTextColor(getResources().getColor(R.color.grey_A2A2A2));
        vL_AS_selfOrder.setTypeface(regular);
        vE_AS_mcaNumber.setTextColor(getResources().getColor(R.color.orangeColor));
        vE_AS_mcaNumber.setTypeface(bold);
        // As a "Downline Order", the MCA typed next goes through the order field's watcher and its
        // downline check.
        Utils.setOrder("Downline Order");
        shoppingUtilsPrefsEditor.putString("UtilsOrder", Utils.order);
        shoppingUtilsPrefsEditor.commit();
        vE_AS_mcaNumber.setText("");
        vE_AS_mcaNumber.setEnabled(true);

        // A saved self cart already names its MCA, so the field is filled from Utils and locked
        // and no location request is made.
        if (continueWithSelfSavedCart) {
            validLocId = true;
            Log.d("CATALOGUE","validLocId - true");
            vE_AS_mcaNumber.setText(Utils.getMCANumber(this, "CATALOGUE"));
            vE_AS_mcaNumber.setEnabled(false);
        } else {
            getLocIdWhenSelfStock();
        }
    }

    /**
     * Fetches the DP's self-stock location by registration id and stores it as the MSC; any
     * failure greys Go and locks the MCA field.
     */
    private void getLocIdWhenSelfStock() {
        Log.d("CATALOGUE", "getLocIdWhenSelfStock called");
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        boolean isInternetConnected = cd.isConnectingToInternet();
        if (isInternetConnected) {
            // A fresh dialog replaces pDialog, so the callbacks below close this one.
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            if (!isFinishing()) {
                pDialog.show();
            }
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
            // The request is queued from a new thread and every UI change is posted back with
            // runOnUiThread.
            Thread thread = new Thread(() -> {
                Log.d("CATALOGUE", "REGID - " + broadcastshare.getString("REGID", "0"));
                // The path ends with the REGID from "loginPrefs", or "0" when none is stored.
                String param = "api/members/dp/locid/" + broadcastshare.getString("REGID", "0");

                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<LocIdSelfStockResult> call = apiService.getLocIdWhenSelfStock(param);
                call.enqueue(new Callback<LocIdSelfStockResult>() {
                    @Override
                    public void onResponse(Call<LocIdSelfStockResult> call0, Response<LocIdSelfStockResult> response) {
                        if (response.body() != null) {
                            final LocIdSelfStockPojo locIdPojo = response.body().getResult();
                            runOnUiThread(() -> {
                                if (pDialog != null && pDialog.isShowing()) {
                                    pDialog.cancel();
                                }
                                Log.d("CATALOGUE", "locIdPojo.getLocid - " + locIdPojo.getLocid());
                                // A locid of "0" is handled as not found: the MSC statics and
                                // their stored copies are emptied and Go is greyed and disabled.
                                if (locIdPojo.getLocid().equals("0")) {
                                    mscidall = "";
                                    mscname = "";
                                    mscnamef = "";
                                    locCode = "";
                                    Log.d("CATALOGUE", "mscidall, mscnamef, locCode set EMPTY");
                                    shoppingUtilsPrefsEditor.putString("mscidall", mscidall);
                                    shoppingUtilsPrefsEditor.putString("mscnamef", mscnamef);
                                    shoppingUtilsPrefsEditor.putString("locCode", locCode);
                                    shoppingUtilsPrefsEditor.commit();
                                    vE_AS_mcaNumber.setEnabled(false);
                                    vT_AS_buttonGo.setEnabled(false);
                                    vT_AS_buttonGo.setBackgroundResource(R.drawable.button_bg_grey);
                                    Toast.makeText(ProductCatalogueActivity.this, "LocId not found!", Toast.LENGTH_SHORT).show();
                                } else {
                                    // A real locid becomes the MSC, validLocId is set and the
                                    // delivery mode becomes "By Self" in Utils and the
                                    // preferences.
                                    mscidall = locIdPojo.getLocid();
                                    mscname = mscnamef = locIdPojo.getLocName();
                                    locCode = locIdPojo.getLocCode();
                                    Log.d("CATALOGUE", "mscidall = locIdPojo.getLocid - " + mscidall);
                                    Log.d("CATALOGUE", "mscnamef = locIdPojo.getLocName - " + mscnamef);
                                    Log.d("CATALOGUE", "locCode = locIdPojo.getLocCode - " + locCode);
                                    validLocId = true;

                                    Utils.setDeliverymode("By Self");
                                    Log.d("CATALOGUE", "Utils.getDeliverymode - 0 - " + Utils.getDeliverymode());
                                    shoppingUtilsPrefsEditor.putString("UtilsDeliverymode", Utils.Deliverymode);
                                    shoppingUtilsPrefsEditor.putString("mscidall", mscidall);
                                    shoppingUtilsPrefsEditor.putString("mscnamef", mscnamef);
                                    shoppingUtilsPrefsEditor.putString("locCode", locCode);
                                    shoppingUtilsPrefsEditor.commit();

                                    // In the saved self-cart flow the other choices are locked
                                    // once the location is known.
                                    if (continueWithSelfSavedCart) {
                                        setButtonsClickable(false);
                                    }
                                }
                            });
                        } else {
                            // An empty body is handled like a failure: Go and the MCA field are
                            // disabled and an error is shown.
                            runOnUiThread(() -> {
                                if (pDialog != null && pDialog.isShowing()) {
                                    pDialog.cancel();
                                }
                                vE_AS_mcaNumber.setEnabled(false);
                                vT_AS_buttonGo.setEnabled(false);
                                vT_AS_buttonGo.setBackgroundResource(R.drawable.button_bg_grey);
                                Log.d("CATALOGUE", "Invalid Response in getLocIdWhenSelfStock");
                                SnackBar.makeText(ProductCatalogueActivity.this, "Something went wrong!", 0).show();
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<LocIdSelfStockResult> call0, Throwable t) {
                        runOnUiThread(() -> {
                            if (pDialog != null && pDialog.isShowing()) {
                                pDialog.cancel();
                            }
                            vE_AS_mcaNumber.setEnabled(false);
                            vT_AS_buttonGo.setEnabled(false);
                            vT_AS_buttonGo.setBackgroundResource(R.drawable.button_bg_grey);
                            Log.d("CATALOGUE", "onFailure in getLocIdWhenSelfStock");
                            SnackBar.makeText(ProductCatalogueActivity.this, "Something went wrong!", 0).show();
                        });
                    }
                });
            });
            thread.start();
        } else {
            vE_AS_mcaNumber.setEnabled(false);
            vT_AS_buttonGo.setEnabled(false);
            vT_AS_buttonGo.setBackgroundResource(R.drawable.button_bg_grey);
            SnackBar.makeText(ProductCatalogueActivity.this, "Please check internet", 0).show();
        }
    }

    /**
     * Lists the fetched locations through msCselcet. A row tap stores that location at once, OK
     * copies mscname to the label, and the close icon cancels without touching the label, though a
     * tapped row is already stored.
     */
    private void popupProductmsc() {
        mZones1 = new Dialog(ProductCatalogueActivity.this);
        mZones1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones1.setContentView(R.layout.activity_filter);
        LinearLayout vL_headingLayout = (LinearLayout) mZones1.findViewById(R.id.vL_headingLayout);
        LinearLayout vL_af_ok = (LinearLayout) mZones1.findViewById(R.id.vL_af_ok);
        TextView vT_af_title = (TextView) mZones1.findViewById(R.id.vT_af_title);

        ListView vL_af_fliter_list = (ListView) mZones1.findViewById(R.id.vL_af_fliter_list);
        TextView vT_af_okbutton = (TextView) mZones1.findViewById(R.id.vT_af_okbutton);
        ImageView vI_fa_clsose = (ImageView) mZones1.findViewById(R.id.vI_fa_clsose);

        vT_af_title.setText("Select");

        vT_af_okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones1.dismiss();
                // An empty mscname leaves the label as it was.
                if (mscname != null && mscname.length() != 0) {
                    vT_apd_mscadd.setText(mscname);
                }

            }
        });
        vI_fa_clsose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones1.cancel();
            }
        });
        vL_af_fliter_list.setAdapter(msCselcet);
        mZones1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mZones1.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mZones1.getWindow().setGravity(Gravity.CENTER);
        mZones1.show();
        mZones1.setCancelable(true);
    }

    /**
     * Applies the starting choices, a self order, normal billing and the default address, starts
     * the compliance check for the own MCA, and then builds the mode grid from the cache or from
     * the server.
     */
    private void isfirsttime() {
        Order = 1;
        ll_checkbox.setVisibility(View.GONE);
        vL_AS_downlineOrder.setTextColor(getResources().getColor(R.color.grey_A2A2A2));
        allowedForShoping = false;
        vL_AS_selfOrder.setTextColor(getResources().getColor(R.color.orangeColor));
        vL_AS_selfOrder.setTypeface(bold);
        vE_AS_mcaNumber.setError(null);
        vE_AS_mcaNumber.setTextColor(getResources().getColor(R.color.grey_A2A2A2));
        vE_AS_mcaNumber.setTypeface(regular);
        Utils.setOrder("Self Order");
        shoppingUtilsPrefsEditor.putString("UtilsOrder", Utils.order);
        shoppingUtilsPrefsEditor.commit();
        consultantNumber = ModiCareUtils.MAC_num;
        // consultantNumber is set just before, so the check covers the logged-in MCA.
        new getNameOfSponsorMCA().execute();
        vE_AS_mcaNumber.setEnabled(false);

        ordersummary = false;
        isofferbilling = false;
        // Billing and Address become 1 here and Order was set above; DeliveryMode stays 0 on a
        // fresh screen until a mode row is chosen.
        Billing = 1;
        Address = 1;
        Log.e("Billing", "--?" + Billing);
        vI_AS_normalBillingImagetick.setChecked(true);
        vI_AS_offerBillingImagetick.setChecked(false);
        vI_AS_myordertick.setChecked(false);
        Utils.setBilling("NORMAL BILLING");

        Log.e("Address", "--?" + Address);
        vT_AS_addressMcaNumberLabel.setVisibility(View.GONE);
        vT_AS_addressDefaultLabel.setTextColor(getResources().getColor(R.color.orangeColor));
        vT_AS_addressDefaultLabel.setTypeface(bold);
        vT_AS_addressDownlineLabel.setTextColor(getResources().getColor(R.color.grey_A2A2A2));
        vT_AS_addressDownlineLabel.setTypeface(regular);
        vT_AS_addressNewLabel.setTextColor(getResources().getColor(R.color.grey_A2A2A2));
        vT_AS_addressNewLabel.setTypeface(regular);
        // The default address is stored in the static, in Utils and in the preferences.
        ShoppingClicked = "DEFAULT";
        Utils.setShipping("DEFAULT");
        shoppingUtilsPrefsEditor.putString("ShoppingClicked", ShoppingClicked);
        shoppingUtilsPrefsEditor.putString("Utilsshipping", Utils.shipping);
        shoppingUtilsPrefsEditor.commit();
        checkButtonColor();

        // use the cached delivery modes if present, otherwise fetch them
        String deliveryModeJson = sharedPreferencesDeliveryMode.getString("delieverymodeTag", "");
        if (deliveryModeJson != null && !deliveryModeJson.isEmpty()) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<DeliveryModeResponse>>() {
            }.getType();
            // The old entries are dropped first; the DP branch then refills this list, while the
            // other branch swaps in the parsed list object.
            deliveryModeResponses.clear();
            List<DeliveryModeResponse> list = gson.fromJson(deliveryModeJson, type);
            // For DP logins only cached entries whose isDp is "1" are kept, so three modes with
            // isDp "1", "0", "1" give two rows.
            if (Utils.getIsDpLogin()) {
                for (DeliveryModeResponse response : list) {
                    if (response.getIsDp().equalsIgnoreCase("1")) {
                        deliveryModeResponses.add(response);
                    }
                }
            } else {
                deliveryModeResponses = list;
            }
            // callApiDeliveryMode runs only when the cache is empty, so while a cache exists the
            // grid shows the cached list.
            dynamicallyAddItem();
        } else {
            callApiDeliveryMode();
        }
    }

    /**
     * In the reorder flow back opens ReorderActivity with "openCheckoutPopup" and leaves this
     * screen on the stack; otherwise callBackPressed runs.
     */
    @Override
    public void onBackPressed() {
        Log.e("CATALOGUE", "onBackPressed called!");
        Log.d("CATALOGUE", "isReOrder - " + MyOrderActivity.isReOrder);
        if (MyOrderActivity.isReOrder) {
            Intent intent = new Intent(ProductCatalogueActivity.this, ReorderActivity.class);
            intent.putExtra("openCheckoutPopup", true);
            startActivity(intent);
        } else
            callBackPressed();
    }

    /**
     * Clears the delivery, MSC and saved-cart state shared through statics, Utils and
     * "shopUtilPrefs", so the next visit starts from nothing, then finishes.
     */
    private void callBackPressed() {
        Log.e("CATALOGUE", "callBackPressed called!");
        Utils.setIsDpSelfStock(false);
        Utils.setDeliverymode("");
        DeliveryMode = 0;
        Address = 0;
        Billing = 0;
        row_index = -1;
        // deliveryModeId is emptied so a later instance's onResume does not reselect a mode.
        NewAddressActivity.deliveryModeId = "";
        deliveryModeResponse = null;
        mscidall = "";
        mscnamef = "";
        locCode = "";

        shoppingUtilsPrefsEditor.putString("UtilsDeliverymode", Utils.Deliverymode);
        shoppingUtilsPrefsEditor.putString("mscidall", mscidall);
        shoppingUtilsPrefsEditor.putString("mscnamef", mscnamef);
        shoppingUtilsPrefsEditor.putString("locCode", locCode);
        shoppingUtilsPrefsEditor.commit();

        savedDetailsPojo = null;
        // savedCartProducts becomes null here rather than an empty list.
        savedCartProducts = null;
        savedCartDeliveryModeIndex = -1;
        hasShippingDetailsForSavedCart = false;
        sizecart = 0;
        // seenSavedCart true sends the next forward to the category list.
        seenSavedCart = true;
        continueWithSavedCart = false;
        continueWithSelfSavedCart = false;
        continueWithSelfStockSavedCart = false;
        savedAddressType = "self";

        finish();
    }

    /**
     * Handles the order tabs, address labels, billing ticks and Go; each branch resets the choices
     * that depend on the one just changed.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    public void onClick(final View view) {
        // mis-clicking prevention, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (view.getId()) {
            // Go checks the order MCA field: empty gives "Required" and a length other than 8,
            // such as "1234", gives "Wrong MCA Number". An 8-character value must also pass
            // Utils.checkIsValidMca before the terms check; one that fails shows nothing.
            case R.id.vT_AS_buttonGo:
                String mca = vE_AS_mcaNumber.getText().toString().trim();
                if (mca.length() == 0) {
                    vE_AS_mcaNumber.setError("Required");
                    return;
                }
                if (mca.length() != 8) {
                    vE_AS_mcaNumber.setError("Wrong MCA Number");
                    return;
                }

                if (Utils.checkIsValidMca(mca)) {
                    checkTnCStatus(mca);
                }
                break;
            // Switching to a downline order empties the MCA field for typing and clears the mode
            // and MSC chosen for the previous order.
            case R.id.vL_AS_downlineOrder:
                Order = 1;
                vE_AS_mcaNumber.setError(null);
                allowedForShoping = false;
                /*****************Just for Reset*******************/
                checkButtonColor();
                // clearSelection uses the adapter, which dynamicallyAddItem creates once the list
                // has entries.
                if (deliveryModeResponses.size() > 0)
                    clearSelection("downlineButton");

                vL_AS_downlineOrder.setTextColor(getResources().getColor(R.color.orangeColor));
                vL_AS_downlineOrder.setTypeface(bold);
                vE_AS_mcaNumber.setError(null);
                vL_AS_selfOrder.setTextColor(getResources().getColor(R.color.grey_A2A2A2));
                vL_AS_selfOrder.setTypeface(regular);
                vE_AS_mcaNumber.setTextColor(getResources().getColor(R.color.orangeColor));
                vE_AS_mcaNumber.setTypeface(bold);
                vT_AS_mcaName.setTextColor(getResources().getColor(R.color.orangeColor));
                vT_AS_mcaName.setTypeface(bold);
                vT_AS_mcaNameLabel.setTextColor(getResources().getColor(R.color.orangeColor));
                vT_AS_mcaNameLabel.setTypeface(bold);
                // The address MCA field belongs to the downline address option, so it is hidden
                // and emptied.
                vT_AS_addressMcaNumberLabel.setVisibility(View.GONE);
                vE_AS_addressMcaNumber.setText("");
                vE_AS_addressMcaNumber.setError(null);
                Utils.setOrder("Downline Order");
                shoppingUtilsPrefsEditor.putString("UtilsOrder", Utils.order);
                shoppingUtilsPrefsEditor.commit();

                vE_AS_mcaNumber.setText("");
                vE_AS_mcaNumber.setEnabled(true);
                break;
            // Returning to a self order refills the own MCA, locks it and reruns the compliance
            // check.
            case R.id.vL_AS_selfOrder:
                Order = 1;
                /*****************Just for Reset*******************/
                checkButtonColor();
                allowedForShoping = false;
                vL_AS_downlineOrder.setTextColor(getResources().getColor(R.color.grey_A2A2A2));
                vL_AS_downlineOrder.setTypeface(regular);
                vE_AS_mcaNumber.setError(null);
                vL_AS_selfOrder.setTextColor(getResources().getColor(R.color.orangeColor));
                vL_AS_selfOrder.setTypeface(bold);
                vE_AS_mcaNumber.setTextColor(getResources().getColor(R.color.grey_A2A2A2));
                vE_AS_mcaNumber.setTypeface(regular);
                vT_AS_addressMcaNumberLabel.setVisibility(View.GONE);
                vE_AS_addressMcaNumber.setText("");
                vE_AS_addressMcaNumber.setError(null);
                Utils.setOrder("Self Order");
                shoppingUtilsPrefsEditor.putString("UtilsOrder", Utils.order);
                shoppingUtilsPrefsEditor.commit();
                if (deliveryModeResponses.size() > 0)
                    clearSelection("selfButton");
                consultantNumber = ModiCareUtils.MAC_num;
                new getNameOfSponsorMCA().execute();
                vE_AS_mcaNumber.setText("" + consultantNumber);
                vE_AS_mcaNumber.setEnabled(false);
                vL_AS_downlineMcaNameLayout.setVisibility(View.GONE);
                break;
            // Both billing ticks set Billing to 1; they differ only in the text given to
            // Utils.setBilling and in isofferbilling.
            case R.id.vI_AS_normalBillingImagetick:
                ordersummary = false;
                isofferbilling = false;
                Billing = 1;
                checkButtonColor();
                Log.e("Billing", "--?" + Billing);
                vI_AS_normalBillingImagetick.setChecked(true);
                vI_AS_offerBillingImagetick.setChecked(false);
                vI_AS_myordertick.setChecked(false);
                Utils.setBilling("NORMAL BILLING");

                break;
            case R.id.vI_AS_offerBillingImagetick:
                ordersummary = false;
                isofferbilling = true;
                Billing = 1;
                checkButtonColor();
                Log.e("Billing", "--?" + Billing);
                vI_AS_normalBillingImagetick.setChecked(false);
                vI_AS_offerBillingImagetick.setChecked(true);
                vI_AS_myordertick.setChecked(false);
                Utils.setBilling("OFFER BILLING");

                break;
            // The default label refetches the profile address in the background; its first result
            // may also select row 1 as the delivery mode.
            case R.id.vT_AS_addressDefaultLabel:
                new GetUserPersonalDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                setShippingDetailsToDefault();
                break;
            // Downline address: the MCA entry appears, the address reads "pending" until the typed
            // MCA's address loads, and the mode and MSC are cleared.
            case R.id.vT_AS_addressDownlineLabel:
                Address = 1;
                newaddress = "";
                checkButtonColor();
                // null here instead of the empty string used elsewhere; onResume treats both as no
                // pending mode, since TextUtils.isEmpty is true for both.
                NewAddressActivity.deliveryModeId = null;
                if (deliveryModeResponses.size() > 0)
                    clearSelection("downlineAddressButton");

                Log.e("Address", "--?" + Address);
                tv_viewdetails.setVisibility(View.GONE);
                ll_checkbox.setVisibility(View.GONE);
                setShippingDetailsToDownline();
                vT_AS_addressMcaNumberLabel.setVisibility(View.VISIBLE);
                vE_AS_addressMcaNumber.setText("");
                vE_AS_addressMcaNumber.setError(null);
                vT_AS_shippingFinalAddress.setText("pending");
                vL_apc_layo.setVisibility(View.VISIBLE);


                break;
            // New address: the form opens in NewAddressActivity, and onResume later reads
            // deliveryModeId, newaddress and newAddresses to go on.
            case R.id.vT_AS_addressNewLabel:
                Address = 1;
                if (deliveryModeResponses.size() > 0)
                    clearSelection("newAddressButton");
                checkButtonColor();
                // Terms must be accepted again for whatever mode is picked with the new address.
                check_terms.setChecked(false);
                tv_viewdetails.setVisibility(View.GONE);
                Log.d("CATALOGUE", "Address - " + Address);
                vT_AS_addressMcaNumberLabel.setVisibility(View.GONE);
                setShippingDetailsToNew();
                startActivity(new Intent(this,
                        NewAddressActivity.class));
                overridePendingTransition(0, 0);
                vT_AS_shippingFinalAddress.setText("pending");

                break;
            // Any other view only shows a message.
            default:
                SnackBar.makeText(ProductCatalogueActivity.this, "Something is wrong",
                        0).show();
                return;
        }
    }

    /**
     * Selects the member's own address in the labels, Utils and the preferences and hides the
     * address MCA field; the address itself is fetched by the caller, not here.
     */
    private void setShippingDetailsToDefault() {
        Log.d("CATALOGUE", "setShippingDetailsToDefault called!");
        newaddress = "";
        ll_checkbox.setVisibility(View.GONE);
        if (Utils.getIsDpLogin()) {
            tv_viewdetails.setVisibility(View.GONE);
        } else {
            tv_viewdetails.setVisibility(View.VISIBLE);
        }
        ll_checkbox.setVisibility(View.GONE);
        Address = 1;
        checkButtonColor();
        NewAddressActivity.deliveryModeId = null;
        // DP logins keep their mode and MSC here; others lose them, since the MSC is looked up for
        // the address.
        if (!Utils.getIsDpLogin() && deliveryModeResponses.size() > 0)
            clearSelection("setShippingDetailsToDefault");

        Log.e("Address", "--?" + Address);
        vT_AS_addressMcaNumberLabel.setVisibility(View.GONE);
        vT_AS_addressDefaultLabel.setTextColor(getResources().getColor(R.color.orangeColor));
        vT_AS_addressDefaultLabel.setTypeface(bold);
        vT_AS_addressDownlineLabel.setTextColor(getResources().getColor(R.color.grey_A2A2A2));
        vT_AS_addressDownlineLabel.setTypeface(regular);
        vT_AS_addressNewLabel.setTextColor(getResources().getColor(R.color.grey_A2A2A2));
        vT_AS_addressNewLabel.setTypeface(regular);
        // "DEFAULT" is the value onResume, checkAddress and showProfileDetails test for.
        ShoppingClicked = "DEFAULT";
        Utils.setShipping("DEFAULT");

        vL_apc_layo.setVisibility(View.VISIBLE);

        shoppingUtilsPrefsEditor.putString("ShoppingClicked", ShoppingClicked);
        shoppingUtilsPrefsEditor.putString("Utilsshipping", Utils.shipping);
        shoppingUtilsPrefsEditor.commit();
    }

    /**
     * Only marks the downline address as chosen; the address data arrives through
     * GetDownLineAddress after an MCA is typed.
     */
    public void setShippingDetailsToDownline() {
        Log.d("CATALOGUE", "setShippingDetailsToDownline called!");
        ShoppingClicked = "DOWNLINE";
        Utils.setShipping("DOWNLINE");
        shoppingUtilsPrefsEditor.putString("ShoppingClicked", ShoppingClicked);
        shoppingUtilsPrefsEditor.putString("Utilsshipping", Utils.shipping);
        shoppingUtilsPrefsEditor.commit();
        vT_AS_addressDownlineLabel.setTextColor(getResources().getColor(R.color.orangeColor));
        vT_AS_addressDownlineLabel.setTypeface(bold);
        vT_AS_addressDefaultLabel.setTextColor(getResources().getColor(R.color.grey_A2A2A2));
        vT_AS_addressDefaultLabel.setTypeface(regular);
        vT_AS_addressNewLabel.setTextColor(getResources().getColor(R.color.grey_A2A2A2));
        vT_AS_addressNewLabel.setTypeface(regular);
    }

    /**
     * Only marks a new address as chosen; its data comes from NewAddressActivity, saved details or
     * savedAddressPojo.
     */
    public void setShippingDetailsToNew() {
        Log.d("CATALOGUE", "setShippingDetailsToNew called!");
        ShoppingClicked = "NEW";
        Utils.setShipping("NEW");
        shoppingUtilsPrefsEditor.putString("ShoppingClicked", ShoppingClicked);
        shoppingUtilsPrefsEditor.putString("Utilsshipping", Utils.shipping);
        shoppingUtilsPrefsEditor.commit();
        vT_AS_addressDefaultLabel.setTextColor(getResources().getColor(R.color.grey_A2A2A2));
        vT_AS_addressDefaultLabel.setTypeface(regular);
        vT_AS_addressDownlineLabel.setTextColor(getResources().getColor(R.color.grey_A2A2A2));
        vT_AS_addressDownlineLabel.setTypeface(regular);
        vT_AS_addressNewLabel.setTextColor(getResources().getColor(R.color.orangeColor));
        vT_AS_addressNewLabel.setTypeface(bold);
    }

   /**
    * Runs after the terms status check and decides whether buttonGo may run, by address kind, DP
    * status and self-stock: each path needs a delivery mode, a real MSC where one applies, and the
    * tick when the mode has terms.
    */
   private void continueShopping() {
        // A compliance failure held in errorMessage stops here and greys Go; with shopping not
        // allowed but no message, the checks below still run.
        if (vE_AS_mcaNumber.isFocusable() && !allowedForShoping) {
            hideSoftKeyboard();

            if (!TextUtils.isEmpty(errorMessage)) {
                SnackBar.makeText(ProductCatalogueActivity.this, errorMessage, 0).show();
                vT_AS_buttonGo.setBackgroundResource(com.evderio.modicare.R.drawable.button_bg_grey);
                vT_AS_buttonGo.setEnabled(false);
                return;
            }
        }

        // A new address skips the MSC check; with no delivery mode in Utils nothing happens and no
        // message is shown.
        if (!TextUtils.isEmpty(ShoppingClicked) && ShoppingClicked.equalsIgnoreCase("NEW")) {
            if (!TextUtils.isEmpty(Utils.Deliverymode)) {
                if (deliveryModeResponse != null && deliveryModeResponse.getIsTncApplied().equalsIgnoreCase("true")) {
                    if (!check_terms.isChecked()) {
                        SnackBar.makeText(this, "Please Accept Term & Condition For " +
                                deliveryModeResponse.getDeliveryModeText(), 0).show();
                    } else {
                        buttonGo();
                    }
                } else
                    buttonGo();
            }
        } else if (!TextUtils.isEmpty(Utils.Deliverymode)) {
            // Non-DP without self-stock: the MSC label must not be empty, "select" or "Not Listed
            // - Not Available", compared ignoring case.
            if (!Utils.getIsDpLogin() && !Utils.getIsDpSelfStock()) {

                if (!vT_apd_mscadd.getText().toString().trim().equalsIgnoreCase("Not Listed - Not Available")
                        && !vT_apd_mscadd.getText().toString().trim().equalsIgnoreCase("select") &&
                        !TextUtils.isEmpty(vT_apd_mscadd.getText().toString().trim())) {

                    if (deliveryModeResponse != null && deliveryModeResponse.getIsTncApplied().equalsIgnoreCase("true")) {
                        if (!check_terms.isChecked()) {
                            SnackBar.makeText(this, "Please Accept Term & Condition For " +
                                    deliveryModeResponse.getDeliveryModeText(), 0).show();
                        } else {
                            buttonGo();
                        }
                    } else
                        buttonGo();

                } else {
                    SnackBar.makeText(this, "Please Select a msc", 0).show();
                }

            } else  if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
                // DP self-stock needs only a customer MCA and, where the mode has terms, the tick.
                if (TextUtils.isEmpty(vE_AS_mcaNumber.getText().toString().trim())) {
                    vE_AS_mcaNumber.setError("Required");
                    return;
                } else {
                    if (deliveryModeResponse != null && deliveryModeResponse.getIsTncApplied().equalsIgnoreCase("true")) {
                        if (!check_terms.isChecked()) {
                            SnackBar.makeText(this, "Please Accept Term & Condition For " + deliveryModeResponse.getDeliveryModeText(),
                                    0).show();
                        } else {
                            buttonGo();
                        }
                    } else
                        buttonGo();
                }
            }
            else if (Utils.getIsDpLogin()) {

                // DP with MSC billing: the same MSC label rule as for members.
                if (TextUtils.isEmpty(Utils.Deliverymode)) {
                    SnackBar.makeText(this, "Please Select a Delivery Mode", 0).show();
                }else  {

                    if (vT_apd_mscadd.getText().toString().trim().equalsIgnoreCase("Not Listed - Not Available")
                            || vT_apd_mscadd.getText().toString().trim().equalsIgnoreCase("select") ||
                            TextUtils.isEmpty(vT_apd_mscadd.getText().toString().trim())) {

                        SnackBar.makeText(this, "Please Select a msc", 0).show();

                    }else {
                        if (deliveryModeResponse != null && deliveryModeResponse.getIsTncApplied().equalsIgnoreCase("true")) {
                            if (!check_terms.isChecked()) {
                                SnackBar.makeText(this, "Please Accept Term & Condition For " + deliveryModeResponse.getDeliveryModeText(),
                                        0).show();
                            } else {
                                buttonGo();
                            }
                        } else
                            buttonGo();

                    }
                }
            } else {
                // Reached by a non-DP login whose self-stock flag in Utils is set.
                if (TextUtils.isEmpty(Utils.Deliverymode)) {
                    SnackBar.makeText(this, "Please Select a Delivery Mode", 0).show();

                }else  {
                    if (vT_apd_mscadd.getText().toString().trim().equalsIgnoreCase("Not Listed - Not Available")
                            || vT_apd_mscadd.getText().toString().trim().equalsIgnoreCase("select") ||
                            TextUtils.isEmpty(vT_apd_mscadd.getText().toString().trim())) {

                        SnackBar.makeText(this, "Please Select a msc", 0).show();

                    }else {
                        if (deliveryModeResponse != null && deliveryModeResponse.getIsTncApplied().equalsIgnoreCase("true")) {
                            if (!check_terms.isChecked()) {
                                SnackBar.makeText(this, "Please Accept Term & Condition For " +
                                        deliveryModeResponse.getDeliveryModeText(), 0).show();
                            } else {
                                buttonGo();
                            }
                        } else
                            buttonGo();
                    }
                }
            }
        } else {
            // With no delivery mode only DP self-stock can go on, since performGoButton supplies
            // "By Self" for it.
            if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
                if (TextUtils.isEmpty(vE_AS_mcaNumber.getText().toString().trim())) {
                    vE_AS_mcaNumber.setError("Required");
                    return;
                } else {
                    if (!TextUtils.isEmpty(Utils.Deliverymode)) {
                        if (deliveryModeResponse != null && deliveryModeResponse.getIsTncApplied().equalsIgnoreCase("true")) {
                            if (!check_terms.isChecked()) {
                                SnackBar.makeText(this, "Please Accept Term & Condition For " + deliveryModeResponse.getDeliveryModeText(),
                                        0).show();
                            } else {
                                buttonGo();
                            }
                        } else
                            buttonGo();
                    } else {
                        buttonGo();
                    }
                }
            } else {
                SnackBar.makeText(this, "Please Select a delivery mode", 0).show();
            }
        }
    }

    /**
     * Checks the alternate mobile rule with checkAddress, then that all four step flags are set.
     * Mode ids 2 and 3 go through getIsAllowShopping, which repeats the checks below after the
     * server answers; other modes are checked here before performGoButton.
     */
    private void buttonGo() {
        if (checkAddress()) {

            if (Order != 0 && Address != 0 && Billing != 0 && DeliveryMode != 0) {

                 // E.g. DeliveryMode 2 from a courier row returns here right after starting the
                 // allow-shopping task.
                 if (DeliveryMode == 2) {
                     new getIsAllowShopping().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                     return;
                 } else if (DeliveryMode == 3) {
                     new getIsAllowShopping().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                     return;
                 } else if (strBVLM.equals("1")) {

                    // With month selection on, one month must be ticked before the address is
                    // checked.
                    if (!checkbox_lastm.isChecked() && !checkbox_currm.isChecked()) {
                        SnackBar.makeText(ProductCatalogueActivity.this, "Please Select any of Current/ Last Month", 0).show();
                        return;
                    }
                    // The shipping text must not be empty or read "pending" in any letter case.
                    if (vT_AS_shippingFinalAddress.getText().toString() == null
                             || vT_AS_shippingFinalAddress.getText().toString().trim().toLowerCase().equalsIgnoreCase("pending")
                             || vT_AS_shippingFinalAddress.getText().toString().trim().length() == 0) {
                        SnackBar.makeText(ProductCatalogueActivity.this, "Still address is pending", 0).show();
                        return;
                    }
                    // The address MCA field shows only for a downline address, and then needs at
                    // least 8 characters.
                    if (vT_AS_addressMcaNumberLabel.getVisibility() == View.VISIBLE) {
                        String mcanumberstr = vE_AS_addressMcaNumber.getText().toString().trim();
                        if (mcanumberstr == null || mcanumberstr.length() == 0) {
                            SnackBar.makeText(ProductCatalogueActivity.this, "Please enter mca number", 0).show();
                            return;

                        } else if (mcanumberstr.length() < 8) {
                            SnackBar.makeText(ProductCatalogueActivity.this, "Please enter valid MCA number", 0).show();
                            return;
                        }
                        if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                            performGoButton();
                        } else if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
                            performGoButton();
                        } else if (vT_apd_mscadd.getText().toString().equalsIgnoreCase("select") || TextUtils.isEmpty(vT_apd_mscadd.getText().toString().trim())) {
                            SnackBar.makeText(ProductCatalogueActivity.this, "Please select Delivery mode MSC", 0).show();
                        } else {
                            // The MSC name sent on is taken from the label text.
                            mscnamef = String.valueOf(vT_apd_mscadd.getText().toString());
                            performGoButton();
                        }
                    } else {
                        if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                            performGoButton();
                        } else if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
                            performGoButton();
                        } else if (vT_apd_mscadd.getText().toString().equalsIgnoreCase("select") || TextUtils.isEmpty(vT_apd_mscadd.getText().toString().trim())) {
                            hideSoftKeyboard();
                            SnackBar.makeText(ProductCatalogueActivity.this, "Please select Delivery mode MSC", 0).show();
                        } else {
                            mscnamef = String.valueOf(vT_apd_mscadd.getText().toString());
                            performGoButton();
                        }
                    }
                } else {

                    if (vT_AS_shippingFinalAddress.getText().toString() == null
                             || vT_AS_shippingFinalAddress.getText().toString().trim().toLowerCase().equalsIgnoreCase("pending")
                             || vT_AS_shippingFinalAddress.getText().toString().trim().length() == 0) {
                        SnackBar.makeText(ProductCatalogueActivity.this, "Still address is pending", 0).show();
                        return;
                    }
                    if (vT_AS_addressMcaNumberLabel.getVisibility() == View.VISIBLE) {
                        String mcanumberstr = vE_AS_addressMcaNumber.getText().toString().trim();
                        if (mcanumberstr == null || mcanumberstr.length() == 0) {
                            SnackBar.makeText(ProductCatalogueActivity.this, "Please enter mca number", 0).show();
                            return;

                        } else if (mcanumberstr.length() < 8) {
                            SnackBar.makeText(ProductCatalogueActivity.this, "Please enter valid MCA number", 0).show();
                            return;
                        }
                        if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                            performGoButton();
                        } else if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
                            performGoButton();
                        } else if (vT_apd_mscadd.getText().toString().equalsIgnoreCase("select") || TextUtils.isEmpty(vT_apd_mscadd.getText().toString().trim())) {
                            SnackBar.makeText(ProductCatalogueActivity.this, "Please select Delivery mode MSC", 0).show();
                        } else {
                            mscnamef = String.valueOf(vT_apd_mscadd.getText().toString());
                            performGoButton();
                        }
                    } else {
                        if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                            performGoButton();
                        } else if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
                            performGoButton();
                        } else if (vT_apd_mscadd.getText().toString().equalsIgnoreCase("select") || TextUtils.isEmpty(vT_apd_mscadd.getText().toString().trim())) {
                            hideSoftKeyboard();
                            SnackBar.makeText(ProductCatalogueActivity.this, "Please select Delivery mode MSC", 0).show();
                        } else if(vT_apd_mscadd.getText().toString().trim().equalsIgnoreCase("Not Listed - Not Available")){
                            // Only this path also turns away the "Not Listed - Not Available"
                            // label.
                            hideSoftKeyboard();
                            SnackBar.makeText(ProductCatalogueActivity.this, "Please select Delivery mode MSC", 0).show();
                        } else {
                            mscnamef = String.valueOf(vT_apd_mscadd.getText().toString());
                            performGoButton();
                        }
                    }
                }

            } else {
                // Logs the four flags joined in the order Order, Address, Billing, DeliveryMode,
                // e.g. "1110" when no mode is chosen yet.
                Log.e("Order", Order + "" + Address + Billing + DeliveryMode);

                SnackBar.makeText(ProductCatalogueActivity.this, "Select All Mandatory Fields", 0).show();
            }
        } else {
            // mErrorMsg names the missing field, e.g. "Please Update Alternate Mobile No.".
            SnackBar.makeText(ProductCatalogueActivity.this, "Please Update " + mErrorMsg, 2000).show();
        }
    }

    /*
     * Closes any open dialogs, restores the shipping address and delivery mode
     * state, and applies the choices of a saved cart.
     */
    @Override
    protected void onResume() {
        Log.d("CATALOGUE","onResume called");
        super.onResume();
        // The login type and MCA are reloaded from "loginPrefs" on each return, so ModiCareUtils
        // matches the stored MCA after any other screen ran.
        ModiCareUtils.LOGIN = "MCALOGIN";
        ModiCareUtils.MAC_num = broadcastshare.getString("mca", "");
        ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);
        // Go starts enabled and orange; the mode and address steps below may grey it again.
        vT_AS_buttonGo.setEnabled(true);
        vT_AS_buttonGo.setBackgroundResource(R.drawable.orange_bt_bg);
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.dismiss();
        }
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.cancel();
            pDialog.setCancelable(true);
            pDialog.setCanceledOnTouchOutside(true);
            pDialog.dismiss();
        }
        if (mZones1 != null && mZones1.isShowing()) {
            mZones1.cancel();
            mZones1.dismiss();
            mZones1.setCancelable(true);
            mZones1.setCanceledOnTouchOutside(true);
            mZones1 = null;
        }
        if (mZonespop != null && mZonespop.isShowing()) {
            mZonespop.cancel();
            mZonespop.dismiss();
            mZonespop.setCancelable(true);
            mZonespop.setCanceledOnTouchOutside(true);
            mZonespop = null;
        }
        // "pending" in newaddress takes precedence over every address kind.
        if (newaddress.equalsIgnoreCase("pending")) {
            vT_AS_shippingFinalAddress.setText("pending");
        } else if (ShoppingClicked != null && ShoppingClicked.length() != 0) {
            if (ShoppingClicked.equalsIgnoreCase("DEFAULT")) {
                Log.d("CATALOGUE","ShoppingClicked - " + ShoppingClicked);
                tv_viewdetails.setVisibility(View.VISIBLE);
                // Default address: the first entry of userShoppingDetailses, or "pending" while
                // the list is empty.
                if (userShoppingDetailses != null && userShoppingDetailses.size() != 0) {
                    vT_AS_shippingFinalAddress.setText(userShoppingDetailses.get(0).getMaddress());
                    Log.d("CATALOGUE","vT_AS_shippingFinalAddress - userShoppingDetailses.get(0).getMaddress - " +userShoppingDetailses.get(0).getMaddress());

                    if (dialog != null && dialog.isShowing()) {
                        dialog.cancel();
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.dismiss();
                    }
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.cancel();
                        pDialog.setCancelable(true);
                        pDialog.setCanceledOnTouchOutside(true);
                        pDialog.dismiss();
                    }
                    if (mZones1 != null && mZones1.isShowing()) {
                        mZones1.cancel();
                        mZones1.dismiss();
                        mZones1.setCancelable(true);
                        mZones1.setCanceledOnTouchOutside(true);
                        mZones1 = null;
                    }
                    if (mZonespop != null && mZonespop.isShowing()) {
                        mZonespop.cancel();
                        mZonespop.dismiss();
                        mZonespop.setCancelable(true);
                        mZonespop.setCanceledOnTouchOutside(true);
                        mZonespop = null;
                    }
                } else {
                    vT_AS_shippingFinalAddress.setText("pending");
                }
            } else if (ShoppingClicked.equalsIgnoreCase("DOWNLINE")) {
                Log.d("CATALOGUE","ShoppingClicked - " + ShoppingClicked);
                tv_viewdetails.setVisibility(View.VISIBLE);
                // The downline address is shown as address, city, district and state joined by
                // commas.
                if (mdowlineAddressList != null && mdowlineAddressList.size() != 0) {
                    vT_AS_shippingFinalAddress.setText(mdowlineAddressList.get(0).getmAddress() + "," + mdowlineAddressList.get(0).getmCity() + "," + mdowlineAddressList.get(0).getmDistrict() + "," + mdowlineAddressList.get(0).getmState());
                } else {
                    vT_AS_shippingFinalAddress.setText("pending");
                }
            } else if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                Log.d("CATALOGUE","ShoppingClicked - " + ShoppingClicked);
                tv_viewdetails.setVisibility(View.GONE);
                // "pari" makes the text be rebuilt from the first new address as address, city and
                // state; any other value is shown as it is and sets the mode from
                // IS_COURIER_AVAIL.
                if (newaddress.equalsIgnoreCase("pari")) {
                    if (newAddresses != null && newAddresses.size() != 0) {
                        newaddress = newAddresses.get(0).getnAddress() + "," + newAddresses.get(0).getnCity() + "," + newAddresses.get(0).getnState();
                        vT_AS_shippingFinalAddress.setText(newaddress);
                    } else {
                        vT_AS_shippingFinalAddress.setText("pending");
                    }
                } else {
                    vT_AS_shippingFinalAddress.setText(newaddress);
                    if (!IS_COURIER_AVAIL) {
                        DeliveryMode = 1;
                        if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
                            Utils.setDeliverymode("By Self");
                        } else {
                            Utils.setDeliverymode("By Hand");
                        }
                        Log.d("CATALOGUE","Utils.getDeliverymode - 2 - " + Utils.getDeliverymode());
                    } else {
                        DeliveryMode = 2;
                        Utils.setDeliverymode("By Courier");
                        Log.d("CATALOGUE","Utils.getDeliverymode - 3 - " + Utils.getDeliverymode());
                    }
                }
                Utils.setShipping("NEW");
                shoppingUtilsPrefsEditor.putString("UtilsDeliverymode", Utils.Deliverymode);
                shoppingUtilsPrefsEditor.putString("Utilsshipping", Utils.shipping);
                shoppingUtilsPrefsEditor.commit();
            } else {
                vT_AS_shippingFinalAddress.setText("pending");
            }
        } else {
            vT_AS_shippingFinalAddress.setText("pending");
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.dismiss();
        }
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.cancel();
            pDialog.setCancelable(true);
            pDialog.setCanceledOnTouchOutside(true);
            pDialog.dismiss();
        }
        if (mZones1 != null && mZones1.isShowing()) {
            mZones1.cancel();
            mZones1.dismiss();
            mZones1.setCancelable(true);
            mZones1.setCanceledOnTouchOutside(true);
            mZones1 = null;
        }
        if (mZonespop != null && mZonespop.isShowing()) {
            mZonespop.cancel();
            mZonespop.dismiss();
            mZonespop.setCancelable(true);
            mZonespop.setCanceledOnTouchOutside(true);
            mZonespop = null;
        }

        // A mode id left by NewAddressActivity or a saved cart reselects that row. E.g. id "2"
        // with IS_COURIER_AVAIL true gives DeliveryMode 2, "By Courier" and a reload of the new
        // address with its MSC lookup; id "1" with it false gives DeliveryMode 1 and "By Hand", or
        // "By Self" for DP self-stock.
        if (!TextUtils.isEmpty(NewAddressActivity.deliveryModeId)) {
            DeliveryModeResponse deliveryModeResponseObj = null;
            for (int i = 0; i < deliveryModeResponses.size(); i++) {
                deliveryModeResponseObj = deliveryModeResponses.get(i);
                // Go is enabled on the first pass, whether or not any row matches the id.
                vT_AS_buttonGo.setBackgroundResource(R.drawable.orange_bt_bg);
                vT_AS_buttonGo.setClickable(true);
                if (deliveryModeResponseObj.getId().equalsIgnoreCase(NewAddressActivity.deliveryModeId)) {
                    deliveryModeResponse = deliveryModeResponseObj;
                    row_index = i;
                    setSelection(deliveryModeResponseObj);
                }
                if (deliveryModeResponseObj.getId().equalsIgnoreCase(NewAddressActivity.deliveryModeId) && deliveryModeResponseObj.getId().equalsIgnoreCase("1")) {
                    if (!IS_COURIER_AVAIL) {
                        DeliveryMode = 1;
                        if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
                            Utils.setDeliverymode("By Self");
                        } else {
                            Utils.setDeliverymode("By Hand");
                        }
                        Log.d("CATALOGUE","Utils.getDeliverymode - 4 - " + Utils.getDeliverymode());
                        setNewAddressDetails();
                    } else {
                        DeliveryMode = 2;
                        Utils.setDeliverymode("By Courier");
                    }
                } else if (deliveryModeResponseObj.getId().equalsIgnoreCase(NewAddressActivity.deliveryModeId) && NewAddressActivity.deliveryModeId.equalsIgnoreCase("2")) {
                    if (!IS_COURIER_AVAIL) {
                        DeliveryMode = 1;
                        if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
                            Utils.setDeliverymode("By Self");
                        } else {
                            Utils.setDeliverymode("By Hand");
                        }
                        Log.d("CATALOGUE","Utils.getDeliverymode - 5 - " + Utils.getDeliverymode());
                    } else {
                        DeliveryMode = 2;
                        Utils.setDeliverymode("By Courier");
                        setNewAddressDetails();
                    }
                } else if (deliveryModeResponseObj.getId().equalsIgnoreCase(NewAddressActivity.deliveryModeId) && NewAddressActivity.deliveryModeId.equalsIgnoreCase("3")) {
                    // Ids "3" and "4" take the row's own text as the delivery mode and do not
                    // reload the address.
                    DeliveryMode = 3;
                    Utils.setDeliverymode(deliveryModeResponseObj.getDeliveryModeText());
                } else if (deliveryModeResponseObj.getId().equalsIgnoreCase(NewAddressActivity.deliveryModeId) && NewAddressActivity.deliveryModeId.equalsIgnoreCase("4")) {
                    DeliveryMode = 4;
                    Utils.setDeliverymode(deliveryModeResponseObj.getDeliveryModeText());
                }
                shoppingUtilsPrefsEditor.putString("UtilsDeliverymode", Utils.Deliverymode);
                shoppingUtilsPrefsEditor.commit();
            }
        } else if (!TextUtils.isEmpty(ShoppingClicked) && ShoppingClicked.equalsIgnoreCase("NEW")) {
            // A NEW address with no mode id yet keeps Go greyed; an address picked from the saved
            // list is applied now and the grid made clickable.
            vT_AS_shippingFinalAddress.setText("pending");
            vT_AS_buttonGo.setBackgroundResource(R.drawable.button_bg_grey);
            vT_AS_buttonGo.setClickable(false);
            Log.d("CATALOGUE","newAddressType - 1 - " + newAddressType);
            if (!newAddressType.equalsIgnoreCase("new")) {
                adapter.isClickable = true;
                vL_apc_layo.setVisibility(View.VISIBLE);
                setSavedAddressDetails();
            }
        } else {
            vT_AS_buttonGo.setBackgroundResource(R.drawable.orange_bt_bg);
            vT_AS_buttonGo.setClickable(true);
            if (adapter != null)
                adapter.isClickable = true;
        }

        // The box is ticked either way; it is shown only when the selected mode has terms, worded
        // with that mode's name.
        if (deliveryModeResponse != null && deliveryModeResponse.getIsTncApplied().equalsIgnoreCase("true")) {
            check_terms.setChecked(true);
            ll_checkbox.setVisibility(View.VISIBLE);
            check_terms.setText("Terms & Conditions For " + deliveryModeResponse.getDeliveryModeText());
        } else {
            check_terms.setChecked(true);
            ll_checkbox.setVisibility(View.GONE);
        }

        // Rereads the session id, picking up one stored by onCreate's request or by another
        // screen.
        SESSION_ID = broadcastshare.getString("SESSIONID", "");
        Log.d("CATALOGUE","onResume - SESSIONID loaded");
        Log.d("CATALOGUE","onResume - savedCartDeliveryModeIndex - " + savedCartDeliveryModeIndex);
        Log.d("CATALOGUE","onResume - ShoppingClicked - " + ShoppingClicked);
        Log.d("CATALOGUE","onResume - savedAddressType - " + savedAddressType);
        // Replays a saved cart's address: "other" reselects the saved mode and fills the new
        // address, "downline" fills and shows the downline address, and any other type fills the
        // member's own address.
        if (continueWithSelfSavedCart || continueWithSelfStockSavedCart) {
            if (savedAddressType.equalsIgnoreCase("other")) {
                // The saved mode index must point into deliveryModeResponses, so this path needs
                // the grid loaded first.
                NewAddressActivity.deliveryModeId = deliveryModeResponses.get(savedCartDeliveryModeIndex).getId();
                Log.d("CATALOGUE","deliveryModeId - " + NewAddressActivity.deliveryModeId);
                setShippingDetailsToNew();
                tv_viewdetails.setVisibility(View.GONE);
                setUserShippingDetails(savedDetailsPojo);
                vT_AS_shippingFinalAddress.setText(newaddress);
                Log.d("CATALOGUE","savedAddressType continueWithSelfSavedCart - " + savedAddressType);
            } else if (savedAddressType.equalsIgnoreCase("downline")) {
                setShippingDetailsToDownline();
                setUserShippingDetails(savedDetailsPojo);
                String addressName = mdowlineAddressList.get(0).getmAddress() + "," + mdowlineAddressList.get(0).getmCity() + "," + mdowlineAddressList.get(0).getmState();
                vT_AS_shippingFinalAddress.setText(addressName);
                Log.d("CATALOGUE","savedAddressType continueWithSelfSavedCart - " + savedAddressType);
            } else {
                setUserShippingDetails(savedDetailsPojo);
                Log.d("CATALOGUE","savedAddressType continueWithSelfSavedCart - " + savedAddressType);
            }
        } else if (continueWithSavedCart) {
            if (savedAddressType.equalsIgnoreCase("other")) {
                NewAddressActivity.deliveryModeId = deliveryModeResponses.get(savedCartDeliveryModeIndex).getId();
                Log.d("CATALOGUE","deliveryModeId - " + NewAddressActivity.deliveryModeId);
                setShippingDetailsToNew();
                tv_viewdetails.setVisibility(View.GONE);
                setUserShippingDetails(savedDetailsPojo);
                Log.d("CATALOGUE","savedAddressType continueWithSavedCart - " + savedAddressType);
            } else if (savedAddressType.equalsIgnoreCase("downline")) {
                setShippingDetailsToDownline();
                setUserShippingDetails(savedDetailsPojo);
                Log.d("CATALOGUE","savedAddressType continueWithSavedCart - " + savedAddressType);
            }
        }

        // A saved cart's mode reruns its MSC lookup. Otherwise a self-stock DP continuing a saved
        // cart is locked, a new address shows its text, and any other choice refetches the profile
        // address.
        if (savedCartDeliveryModeIndex > -1) {
            Log.d("CATALOGUE","deliveryModeResponses.get(savedCartDeliveryModeIndex).getId - " + deliveryModeResponses.get(savedCartDeliveryModeIndex).getId());
            callParamsMCaAndStateId(deliveryModeResponses.get(savedCartDeliveryModeIndex));
        } else {
            if (Utils.checkIsDPLogin(ProductCatalogueActivity.this, "CATALOGUE") && Utils.getIsDpSelfStock()) {
                if (continueWithSavedCart) {
                    setButtonsClickable(false);
                }
            } else {
                if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                    vT_AS_shippingFinalAddress.setText(newaddress);
                } else {
                    // This refetch runs on each return without a saved mode, and its first result
                    // may pick row 1, as GetUserPersonalDetails describes.
                    new GetUserPersonalDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
    }

    private void reOrderFreezeCatalogue() {
        Utils.setDeliverymode(ReorderActivity.rePostBody.getDeliveryMode());
        mscidall = ReorderActivity.rePostBody.getMscId();
        mscnamef = ReorderActivity.rePostBody.getMscText();
        broadPrefsEditor.putString("bVLMValflag", postBody.getBvlm());
        if (ReorderActivity.rePostBody.getOrderFor().equalsIgnoreCase("other")) {
            ShoppingClicked = "NEW";
        } else if (ReorderActivity.rePostBody.getOrderFor().equalsIgnoreCase("downline")) {
            ShoppingClicked = "DOWNLINE";
        } else {
            ShoppingClicked = "DEFAULT";
        }
        if (Utils.checkIsDPLogin(this, "CATALOGUE")) {
            postBody.setOrderFor("self");
        }else if(ShoppingClicked.equalsIgnoreCase("NEW")){
            postBody.setOrderFor("other");
        } else if(ShoppingClicked.equalsIgnoreCase("DOWNLINE")) {
            postBody.setOrderFor("downline");
        }else {
            postBody.setOrderFor("self");
        }
        if (ShoppingClicked.equalsIgnoreCase("NEW")) {
            if (newAddresses != null && newAddresses.size() > 0) {
                postBody.setPincode(newAddresses.get(0).getnPinCode());
                postBody.setHouseno(newAddresses.get(0).getHouseNo());
                postBody.setStreet(newAddresses.get(0).getStreet());
                postBody.setAddress(newAddresses.get(0).getnAddress());
                postBody.setLandmark(newAddresses.get(0).getLandmark());
                postBody.setStateId(newAddresses.get(0).getnStateId());
                postBody.setStateName(newAddresses.get(0).getnState());
                postBody.setCityId(newAddresses.get(0).getnCityId());
                postBody.setCityName(newAddresses.get(0).getnCity());
                postBody.setMobile(newAddresses.get(0).getnMobilenum());
                postBody.setAltMobile(newAddresses.get(0).getAlternateMobileNo());
                postBody.setEmail(newAddresses.get(0).getnEmailId());
                postBody.setName(NewAddressActivity.newAddressName);
                postShippingDetailsForSavedCart();
            }
        } else if (ShoppingClicked.equalsIgnoreCase("DOWNLINE")) {
            if (mdowlineAddressList != null && mdowlineAddressList.size() > 0) {
                postBody.setPincode(mdowlineAddressList.get(0).getmPincode());
                postBody.setHouseno(mdowlineAddressList.get(0).getHouseNo());
                postBody.setStreet(mdowlineAddressList.get(0).getStreet());
                postBody.setAddress(mdowlineAddressList.get(0).getmAddress());
                postBody.setLandmark(mdowlineAddressList.get(0).getLandmark());
                postBody.setStateId(mdowlineAddressList.get(0).getStateId());
                postBody.setStateName(mdowlineAddressList.get(0).getmState());
                postBody.setCityId(mdowlineAddressList.get(0).getMcityid());
                postBody.setCityName(mdowlineAddressList.get(0).getmCity());
                postBody.setMobile(mdowlineAddressList.get(0).getmMobileNo());

                postBody.setAltMobile(mdowlineAddressList.get(0).getAlternateMobileNo());
                postBody.setEmail(mdowlineAddressList.get(0).getmEmailId());
                postBody.setName(ModiCareUtils.getMAC_Name());
                postShippingDetailsForSavedCart();
            }
        } else {
            if (userShoppingDetailses != null && userShoppingDetailses.size() > 0) {
                postBody.setPincode(userShoppingDetailses.get(0).getmPincode());
                postBody.setHouseno(userShoppingDetailses.get(0).getHouseNo());
                postBody.setStreet(userShoppingDetailses.get(0).getStreet());
                postBody.setAddress(userShoppingDetailses.get(0).getMaddress());
                postBody.setLandmark(userShoppingDetailses.get(0).getLandmark());
                postBody.setStateId(userShoppingDetailses.get(0).getStateid());
                postBody.setStateName(userShoppingDetailses.get(0).getmState());
                postBody.setCityId(userShoppingDetailses.get(0).getMcityid());
                postBody.setCityName(userShoppingDetailses.get(0).getMcity());
                postBody.setMobile(userShoppingDetailses.get(0).getmMobilenumber());

                postBody.setAltMobile(userShoppingDetailses.get(0).getAlternateMobileNo());
                postBody.setEmail(userShoppingDetailses.get(0).getmEmailid());
                postBody.setName(ModiCareUtils.getMAC_Name());
                postShippingDetailsForSavedCart();
            } else {
                forwardToNextActivity(false);
            }
        }
    }

    /**
     * Turns Go orange when all four step flags are set and, if the address MCA field is shown, it
     * holds 8 or more characters; it never greys the button. E.g. all flags 1 with "1234567" in
     * that field leaves the colour as it was.
     */
    private void checkButtonColor() {
        if ((Order !=0) && (Address !=0) && (Billing !=0) && (DeliveryMode !=0)) {
            if (vT_AS_addressMcaNumberLabel.getVisibility() == View.VISIBLE) {
                String mcaNum = vE_AS_addressMcaNumber.getText().toString().trim();
                if (mcaNum !=null && mcaNum.length() != 0 && mcaNum.length()>=8){
                    vT_AS_buttonGo.setBackgroundResource(R.drawable.orange_bt_bg);
                }
            } else {
                vT_AS_buttonGo.setBackgroundResource(R.drawable.orange_bt_bg);
            }
        }
    }

    /**
     * Reloads the new addresses from the local database, then runs the MSC lookup for the row
     * whose id equals NewAddressActivity.deliveryModeId; any exception ends it without a message.
     */
    private void setNewAddressDetails() {
        try {
            helper_ui.openDataBase();
            newAddresses = helper_ui.getnewAddressDetails();
            helper_ui.close();
            Log.d ("CATALOGUE", "newAddresses.size - " + newAddresses.size());
            Log.d ("CATALOGUE", "deliveryModeId from new address - " + NewAddressActivity.deliveryModeId);
            for (DeliveryModeResponse dynamicallyAddItemModel : deliveryModeResponses) {
                if (dynamicallyAddItemModel.getId().equalsIgnoreCase(NewAddressActivity.deliveryModeId)) {
                    callParamsMCaAndStateId(dynamicallyAddItemModel);
                    return;
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Wraps savedAddressPojo as "other" details with id "-1", the current session and empty mode
     * and MSC fields, then reuses setUserShippingDetails to fill newAddresses element 0.
     */
    private void setSavedAddressDetails() {
        SavedDetailsPojo savedDetailsPojoNew = new SavedDetailsPojo();
        savedDetailsPojoNew.setId("-1");
        savedDetailsPojoNew.setSessionId(SESSION_ID);
        savedDetailsPojoNew.setRegInitiatorId(regId);
        savedDetailsPojoNew.setOrderType("DirectBilling");
        savedDetailsPojoNew.setAddressType("other");
        savedDetailsPojoNew.setPincode(savedAddressPojo.getPincode());
        savedDetailsPojoNew.setHouseNo(savedAddressPojo.getHouseNo());
        savedDetailsPojoNew.setStreetNo(savedAddressPojo.getStreet());
        savedDetailsPojoNew.setAddress(savedAddressPojo.getAddressValue());
        savedDetailsPojoNew.setLandmark(savedAddressPojo.getLandMark());
        savedDetailsPojoNew.setStateId(savedAddressPojo.getStateid());
        savedDetailsPojoNew.setStateName(savedAddressPojo.getStateName());
        savedDetailsPojoNew.setCityId(savedAddressPojo.getCityID());
        savedDetailsPojoNew.setCityName(savedAddressPojo.getCityName());
        savedDetailsPojoNew.setMobile(savedAddressPojo.getMobile());
        savedDetailsPojoNew.setAltMobile(savedAddressPojo.getAlternateMobile());
        savedDetailsPojoNew.setEmail(savedAddressPojo.getEMail());
        // The mode and MSC fields are empty, so setUserShippingDetails also empties mscidall and
        // mscnamef.
        savedDetailsPojoNew.setDeliveryModeText("");
        savedDetailsPojoNew.setDeliveryModeValue("");
        savedDetailsPojoNew.setMscId("");
        savedDetailsPojoNew.setMscText("");
        setUserShippingDetails(savedDetailsPojoNew);
    }

    /**
     * Clears the selected row, the selected mode and the pending mode id, so a later instance does
     * not reselect them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        row_index = -1;
        deliveryModeResponse = null;
        NewAddressActivity.deliveryModeId = "";
    }

    /**
     * Last gate before posting: DP self-stock needs a valid location id and is forced to "By
     * Self", a downline order needs an 8-character MCA and a connection, and then shipping details
     * are posted or, if already posted, the next screen opens.
     */
    private void performGoButton() {
        Log.d("CATALOGUE", "performGoButton called");

        // Returns without a message while validLocId is false.
        if(Utils.getIsDpLogin() && Utils.getIsDpSelfStock()){
            if (!validLocId){
                Log.d("CATALOGUE", "validLocId - false");
                Log.d("CATALOGUE", "returned from performGoButton just in case it was enabled in some exception.");
                return;
            }
            DeliveryMode = 1;

            if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
                Utils.setDeliverymode("By Self");
            } else {
                Utils.setDeliverymode("By Hand");
            }
            Log.d("CATALOGUE","Utils.getDeliverymode - 6 - " + Utils.getDeliverymode());
        }

        Log.d("CATALOGUE", "ShoppingClicked - " + ShoppingClicked);
        Log.e("CATALOGUE", "Utils.getShipping - " + Utils.getShipping());

        shoppingUtilsPrefsEditor.putString("UtilsDeliverymode", Utils.Deliverymode);
        shoppingUtilsPrefsEditor.commit();


        // The assignment inside the test stores the order MCA field text in the static
        // downlinenumber.
        if (!TextUtils.isEmpty(downlinenumber = vE_AS_mcaNumber.getText().toString())) {
            Log.d("CATALOGUE", "downlinenumber - " + downlinenumber);

        }

        Log.d("CATALOGUE","Utils.order - " + Utils.order);
        Log.d("CATALOGUE", "hasShippingDetailsForSavedCart - " + hasShippingDetailsForSavedCart);

        // Utils.order must be set by now; isfirsttime and the order tabs set it.
        if (Utils.order.equalsIgnoreCase("Downline Order")) {
            String downlineId = vE_AS_mcaNumber.getEditableText().toString();
            if (downlineId.length() == 0) {
                hideSoftKeyboard();
                SnackBar.makeText(ProductCatalogueActivity.this, "Please give downline number for order", 0).show();
            } else if (downlineId.length() < 8) {
                hideSoftKeyboard();
                SnackBar.makeText(ProductCatalogueActivity.this, "Please give valid downline number for order", 0).show();
            } else {
                ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
                if (!connectionDetector.isConnectingToInternet()) {
                    hideSoftKeyboard();
                    SnackBar.makeText(ProductCatalogueActivity.this, "Please check internet", 0).show();
                } else {
                    if (!TextUtils.isEmpty(Utils.Deliverymode)) {
                        Log.d("DELIVERYMODE", "" + Utils.Deliverymode);
                    }

                    // In the reorder flow the update call runs first and, on success, posts
                    // shipping details even when they were posted before.
                    if (hasShippingDetailsForSavedCart) {
                        if (MyOrderActivity.isReOrder) {
                            setUpdateReOrderDetailsPostBody();
                        }else {
                            forwardToNextActivity(false);
                        }
                    } else {
                        if (MyOrderActivity.isReOrder) {
                            setUpdateReOrderDetailsPostBody();
                        }else {
                            setShippingDetailsPostBody();
                        }
                    }
                }
            }
        } else {
            ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
            if (connectionDetector.isConnectingToInternet()) {
                try {
                    if (!TextUtils.isEmpty(Utils.Deliverymode)) {
                        Log.d("CATALOGUE","Utils.Deliverymode - " + Utils.Deliverymode);

                    }
                    if (hasShippingDetailsForSavedCart) {
                        if (MyOrderActivity.isReOrder) {
                            setUpdateReOrderDetailsPostBody();
                        }else {
                            forwardToNextActivity(false);
                        }
                    } else {
                        if (MyOrderActivity.isReOrder) {
                            setUpdateReOrderDetailsPostBody();
                        }else {
                            setShippingDetailsPostBody();
                        }
                    }
                } catch (Exception ex) {
                }
            } else {
                SnackBar.makeText(ProductCatalogueActivity.this, "Please check internet", 0).show();
            }
        }
    }

    /**
     * Asks the server for a saved cart for this session; dpLogin "1" marks DP self-stock. Nothing
     * is sent unless the argument, SESSION_ID and regId are all non-empty.
     */
    private void getSavedProducts(String deliveryModeValue) {
        String dpLogin;

        if (Utils.checkIsDPLogin(this, "CATALOGUE") && Utils.getIsDpSelfStock()) {
            dpLogin = "1";
        } else {
            dpLogin = "0";
        }

        if (!TextUtils.isEmpty(deliveryModeValue) && !TextUtils.isEmpty(SESSION_ID) && !TextUtils.isEmpty(regId)) {
            GetSavedProducts getSavedProducts = new GetSavedProducts(ProductCatalogueActivity.this, "CATALOGUE", regId, deliveryModeValue, dpLogin, SESSION_ID);
            getSavedProducts.setApiResultCallback(new GetSavedProducts.ApiResultCallback() {
                @Override
                public void onResponse(boolean hasSavedProducts, List<SavedProductPojo> savedProductsList, SavedDetailsPojo savedDetails) {
                    Log.d("CATALOGUE", "hasSavedCart - " + hasSavedProducts);
                    // A found cart is matched to a grid row by mode text, with a saved "By Hand"
                    // also matching a "Self Pickup" row. E.g. saved "By Hand" with rows "Self
                    // Pickup", "By Courier" gives index 0.
                    if (hasSavedProducts && !savedProductsList.isEmpty()) {
                        savedDetailsPojo = savedDetails;
                        savedCartProducts = savedProductsList;
                        Log.d("CATALOGUE","savedCartProducts.size - " + savedCartProducts.size());
                        Log.d("CATALOGUE","savedDetailsPojo.getDeliveryMode - " + savedDetailsPojo.getDeliveryMode());

                        if (!Utils.checkIsDPLogin(ProductCatalogueActivity.this, "CATALOGUE") || !Utils.getIsDpSelfStock()) {
                            for (int i = 0; i < deliveryModeResponses.size(); i++) {
                                if (
                                        (savedDetailsPojo.getDeliveryMode().equalsIgnoreCase("By Hand") && deliveryModeResponses.get(i).getDeliveryModeText().equalsIgnoreCase("Self Pickup")) ||
                                                (savedDetailsPojo.getDeliveryMode().equalsIgnoreCase(deliveryModeResponses.get(i).getDeliveryModeText()))
                                ) {
                                    savedCartDeliveryModeIndex = i;
                                    seenSavedCart = false;
                                    row_index = i;
                                    hasShippingDetailsForSavedCart = true;
                                    Log.d("CATALOGUE", "hasShippingDetailsForSavedCart - true");
                                    Log.d("CATALOGUE","savedCartDeliveryModeIndex - " + savedCartDeliveryModeIndex);
                                    Log.d("CATALOGUE", "row_index - " + row_index);
                                    // seenSavedCart is false at this point, so
                                    // forwardToNextActivity(true) opens SavedCartActivity.
                                    forwardToNextActivity(true);
                                    return;
                                }
                            }
                        } else {
                            // DP self-stock carts are taken only when their mode is "By Self".
                            if (savedDetailsPojo.getDeliveryMode().equalsIgnoreCase("By Self")) {
                                seenSavedCart = false;
                                hasShippingDetailsForSavedCart = true;
                                Log.d("CATALOGUE", "hasShippingDetailsForSavedCart - true");
                                forwardToNextActivity(true);
                            }
                        }
                    }
                }

                @Override
                public void onShippingDetailsNotFound() {
                    // A cart without shipping details is cleared on the server; only a successful
                    // clear marks the cart as seen.
                    ClearCart clearCart = new ClearCart(ProductCatalogueActivity.this, "CATALOGUE", SESSION_ID);
                    clearCart.setApiResultCallback(new ClearCart.ApiResultCallback() {
                        @Override
                        public void onResponse() {
                            seenSavedCart = true;
                        }

                        @Override
                        public void onFailure() {

                        }
                    });

                }

                @Override
                public void onSavedProductsNotFound() {
                    seenSavedCart = true;
                }

                @Override
                public void onNothingFound() {
                    seenSavedCart = true;
                }

                @Override
                public void onFailure() {
                    seenSavedCart = true;
                }
            });
        }
    }

    // Builds the reorder update post body and sends it
    private void setUpdateReOrderDetailsPostBody() {
        // Builds the reorder update from the session, the initiator MCA and the MSC, then sends it
        // through reOrderUpdateDetails.
        reUpdatePostBody = new ReOrderUpdateDetailsPostBody();
        reUpdatePostBody.setSessionId(SESSION_ID);
        reUpdatePostBody.setInitiatorMcano(mcanumb);
        // A downline order sends the downline MCA that CheckVaildUser stored; any other order
        // sends the own MCA.
        if (Utils.order
                .equalsIgnoreCase("Downline Order")) {

            reUpdatePostBody.setMcano(Utils.downlinemac);
        } else {

            reUpdatePostBody.setMcano(mcanumb);
        }
        reUpdatePostBody.setBillType("DirectBilling");
        // Self-stock billing sends the DP code from Utils as the MSC instead of mscidall.
        if (Utils.checkIsDPLogin(this, "CATALOGUE") && Utils.getIsDpSelfStock()) {
            reUpdatePostBody.setMsc(Utils.getTextDpCode());
        } else {
            reUpdatePostBody.setMsc(mscidall);
        }
        reOrderUpdateDetails();
    }

    /**
     * A successful update goes on to build and post shipping details; a failure stops there and
     * the screen stays.
     */
    private void reOrderUpdateDetails() {
        new ReOrderUpdateDetails(this, "CATALOGUE", reUpdatePostBody).setApiResultCallback(new ReOrderUpdateDetails.ApiResultCallback() {
            @Override
            public void onResponse() {
                setShippingDetailsPostBody();
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Builds the shipping post from Utils, the MSC statics and the first entry of the chosen
     * address source, then posts it.
     */
    private void setShippingDetailsPostBody() {
        Log.d("CATALOGUE", "setShippingDetailsPostBody called!");
        postBody = new ShippingDetailsPostBody();
        postBody.setSessionId(SESSION_ID);
        postBody.setRegid(regId);
        postBody.setOrderType("DirectBilling");
        // The delivery mode text fills both the mode and the mode value fields.
        postBody.setDeliveryMode(Utils.getDeliverymode());
        postBody.setDeliveryModeValue(Utils.getDeliverymode());
        postBody.setMscId(mscidall);
        postBody.setMscText(mscnamef);
        postBody.setBvlm(broadcastshare.getString("bVLMValflag", "0"));

        // DP logins send "self" as the order target whatever address is chosen.
        if (Utils.checkIsDPLogin(this, "CATALOGUE")) {
            postBody.setOrderFor("self");
        } else if (ShoppingClicked.equalsIgnoreCase("NEW")) {
            postBody.setOrderFor("other");
        } else if (ShoppingClicked.equalsIgnoreCase("DOWNLINE")) {
            postBody.setOrderFor("downline");
        } else {
            postBody.setOrderFor("self");
        }

        // With "NEW" or "DOWNLINE" and an empty list nothing is posted and no screen opens; only
        // the default address has the fallback below.
        if (ShoppingClicked.equalsIgnoreCase("NEW")) {
            if (newAddresses != null && newAddresses.size() > 0) {
                postBody.setPincode(newAddresses.get(0).getnPinCode());
                postBody.setHouseno(newAddresses.get(0).getHouseNo());
                postBody.setStreet(newAddresses.get(0).getStreet());
                postBody.setAddress(newAddresses.get(0).getnAddress());
                postBody.setLandmark(newAddresses.get(0).getLandmark());
                postBody.setStateId(newAddresses.get(0).getnStateId());
                postBody.setStateName(newAddresses.get(0).getnState());
                postBody.setCityId(newAddresses.get(0).getnCityId());
                postBody.setCityName(newAddresses.get(0).getnCity());
                postBody.setMobile(newAddresses.get(0).getnMobilenum());
                postBody.setAltMobile(newAddresses.get(0).getAlternateMobileNo());
                postBody.setEmail(newAddresses.get(0).getnEmailId());
                postBody.setName(NewAddressActivity.newAddressName);

                //call Service to post to savedCart
                postShippingDetailsForSavedCart();

            }
        } else if (ShoppingClicked.equalsIgnoreCase("DOWNLINE")) { //Downline clicked
            if (mdowlineAddressList != null && mdowlineAddressList.size() > 0) {
                postBody.setPincode(mdowlineAddressList.get(0).getmPincode());
                postBody.setHouseno(mdowlineAddressList.get(0).getHouseNo());
                postBody.setStreet(mdowlineAddressList.get(0).getStreet());
                postBody.setAddress(mdowlineAddressList.get(0).getmAddress());
                postBody.setLandmark(mdowlineAddressList.get(0).getLandmark());
                postBody.setStateId(mdowlineAddressList.get(0).getStateId());
                postBody.setStateName(mdowlineAddressList.get(0).getmState());
                postBody.setCityId(mdowlineAddressList.get(0).getMcityid());
                postBody.setCityName(mdowlineAddressList.get(0).getmCity());
                postBody.setMobile(mdowlineAddressList.get(0).getmMobileNo());
                postBody.setAltMobile(mdowlineAddressList.get(0).getAlternateMobileNo());
                postBody.setEmail(mdowlineAddressList.get(0).getmEmailId());
                postBody.setName(ModiCareUtils.getMAC_Name());

                //call Service to post to savedCart
                postShippingDetailsForSavedCart();

            }
        } else { // default address
            if (userShoppingDetailses != null && userShoppingDetailses.size() > 0) {
                postBody.setPincode(userShoppingDetailses.get(0).getmPincode());
                postBody.setHouseno(userShoppingDetailses.get(0).getHouseNo());
                postBody.setStreet(userShoppingDetailses.get(0).getStreet());
                postBody.setAddress(userShoppingDetailses.get(0).getMaddress());
                postBody.setLandmark(userShoppingDetailses.get(0).getLandmark());
                postBody.setStateId(userShoppingDetailses.get(0).getStateid());
                postBody.setStateName(userShoppingDetailses.get(0).getmState());
                postBody.setCityId(userShoppingDetailses.get(0).getMcityid());
                postBody.setCityName(userShoppingDetailses.get(0).getMcity());
                postBody.setMobile(userShoppingDetailses.get(0).getmMobilenumber());
                postBody.setAltMobile(userShoppingDetailses.get(0).getAlternateMobileNo());
                postBody.setEmail(userShoppingDetailses.get(0).getmEmailid());
                postBody.setName(ModiCareUtils.getMAC_Name());

                //call Service to post to savedCart
                postShippingDetailsForSavedCart();

            } else {
                // No saved address: just allow the user to proceed
                forwardToNextActivity(false);
            }
        }
    }

    /**
     * Either outcome opens the next screen; only success sets hasShippingDetailsForSavedCart, so
     * after a failure a later Go posts again.
     */
    private void postShippingDetailsForSavedCart() {
        Log.d("CATALOGUE", "postShippingDetailsForSavedCart called!");
        new PostShippingDetailsForSavedCart(this, "CATALOGUE", postBody).setApiResultCallback(new PostShippingDetailsForSavedCart.ApiResultCallback() {
            @Override
            public void onSuccess() {
                hasShippingDetailsForSavedCart = true;
                if (MyOrderActivity.isReOrder) { //set Shipping Details PostBody after successfully posting the shipping details for SavedCart
                    // The reorder flow keeps a copy of the posted body in
                    // ReorderActivity.rePostBody.
                    ReorderActivity.rePostBody = new ShippingDetailsPostBody();
                    ReorderActivity.rePostBody.setAll(postBody);
                }
                forwardToNextActivity(false);
            }

            @Override
            public void onFailure() {
                forwardToNextActivity(false);
            }
        });
    }

    /**
     * Opens the category list, or SavedCartActivity when a found saved cart is being shown.
     */
    private void forwardToNextActivity(boolean forNewAddress) {
        Log.d("CATALOGUE", "forwardToNextActivity called!");
        Log.d("CATALOGUE", "mscidall - " + mscidall);
        Log.d("CATALOGUE", "sizecart - " + sizecart);
        // Returning here no longer auto-selects row 1.
        setCourierAsDefault = false;

        if (MyOrderActivity.isReOrder)
            MyOrderActivity.isCatalogueFrozen = true;

        Intent intent;
        // (false, any) and (true with seenSavedCart true) open the category list; only true with
        // seenSavedCart false opens the saved cart with "savedCartForDownline".
        if (!forNewAddress || seenSavedCart) {
            // Before the category list opens, grid clicks and the order and address choices are
            // locked, so coming back shows them frozen.
            if (adapter != null)
                adapter.disableClickListener = true;
            setButtonsClickable(false);
            seenCategories = true;
            intent = new Intent(ProductCatalogueActivity.this, CategoryListActivity.class);
        } else {
            intent = new Intent(ProductCatalogueActivity.this, SavedCartActivity.class).putExtra("savedCartForDownline", true);
        }
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * Sets clickability of the month boxes, DP tabs, order tabs and address labels to the
     * argument; the spinner and the Home Shop link are locked whatever the argument.
     */
    public void setButtonsClickable(boolean clickable) {
        Log.d("CATALOGUE", "setButtonsClickable called!");
        checkbox_lastm.setClickable(clickable);
        checkbox_currm.setClickable(clickable);
        dpMSC.setClickable(clickable);
        dpSelfStock.setClickable(clickable);
        vL_AS_selfOrder.setClickable(clickable);
        vL_AS_downlineOrder.setClickable(clickable);
        // The order MCA field follows the argument only for a downline order; Utils.order must not
        // be null here.
        if (Utils.order.equalsIgnoreCase("Downline Order"))
            vE_AS_mcaNumber.setEnabled(clickable);
        vE_AS_addressMcaNumber.setEnabled(clickable);
        vT_AS_addressDefaultLabel.setClickable(clickable);
        vT_AS_addressDownlineLabel.setClickable(clickable);
        vT_AS_addressNewLabel.setClickable(clickable);
        spinnerMsc.setClickable(false);
        spinnerMsc.setEnabled(false);
        tvHomeShop.setClickable(false);
    }

    /**
     * Shows the downline address while the address MCA field is visible; an empty address shows
     * "No Address Available" and disables the MSC picker.
     */
    private void setValues() {

        for (int i = 0; i < mdowlineAddressList.size(); i++) {

            String res = mdowlineAddressList.get(0).getmAddress();

            if (vT_AS_addressMcaNumberLabel.getVisibility() != View.GONE) {
                if (res == null || res.equalsIgnoreCase("")) {
                    vT_AS_shippingFinalAddress.setText("No Address Available");
                    Utils.setDownlineaddress("No Address Available");
                    vT_apd_mscadd.setText("");
                    vL_apc_select.setClickable(false);
                    return;
                } else {
                    vT_AS_shippingFinalAddress.setText(mdowlineAddressList.get(0).getmAddress()
                            + "," + mdowlineAddressList.get(0).getmCity() + "," + mdowlineAddressList.get(0).getmDistrict()
                            + "," + mdowlineAddressList.get(0).getmState());
                    // The text uses element 0 while setDownlineaddress gets element i, so after
                    // the loop Utils holds the last element's address.
                    Utils.setDownlineaddress("" + mdowlineAddressList.get(i).getmAddress());

                }

            }
        }
    }

    /**
     * Closes each dialog that is showing; mZones1 and mZonespop are dropped and rebuilt the next
     * time they open.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.cancel();
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.dismiss();
            }
        }

        if (pDialog != null) {
            if (pDialog.isShowing()) {
                pDialog.cancel();
                pDialog.setCancelable(true);
                pDialog.setCanceledOnTouchOutside(true);
                pDialog.dismiss();
            }
        }

        if (mZones1 != null) {
            if (mZones1.isShowing()) {
                mZones1.cancel();
                mZones1.dismiss();
                mZones1.setCancelable(true);
                mZones1.setCanceledOnTouchOutside(true);
                mZones1 = null;
            }
        }

        if (mZonespop != null) {
            if (mZonespop.isShowing()) {
                mZonespop.cancel();
                mZonespop.dismiss();
                mZonespop.setCancelable(true);
                mZonespop.setCanceledOnTouchOutside(true);
                mZonespop = null;
            }
        }
    }

    /**
     * Validates the order MCA field: empty gives "Required", and a length other than 8 or a value
     * failing Utils.checkIsValidMca gives "Wrong MCA Number".
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        switch (v.getId()) {
            case R.id.vE_AS_mcaNumber:

                if (!TextUtils.isEmpty(vE_AS_mcaNumber.getText().toString().trim())) {
                    if (vE_AS_mcaNumber.getText().toString().trim().length() == 8) {
                        if (Utils.checkIsValidMca(vE_AS_mcaNumber.getText().toString().trim())) {
                            vE_AS_mcaNumber.setError(null);
                        } else {
                            vE_AS_mcaNumber.setError("Wrong MCA Number");
                        }
                    } else {
                        vE_AS_mcaNumber.setError("Wrong MCA Number");
                    }
                } else {
                    vE_AS_mcaNumber.setError("Required");

                }

                break;
        }
    }

    /**
     * Does nothing when no view has focus.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Calls the CheckDownline service on CheckVaildUser's worker thread for the logged-in MCA and
     * McadownlineEdit, returning true only when the parsed reply is "true"; a null reply gives
     * false.
     */
    private Boolean callService1() {
        Boolean isSuccess = false;
        Boolean result = false;
        WebServices ws = new WebServices();
        String potruid = ModiCareUtils.getMAC_num();
        String pcode = McadownlineEdit;
        String postBody = "";

        // The third path part is the DP code for DP logins and "0" otherwise, e.g. "A/B/0" for a
        // member.
        if (Utils.getIsDpLogin()) {

            postBody = potruid + "/" + pcode + "/" + Utils.getTextDpCode();
        } else {

            postBody = potruid + "/" + pcode + "/" + "0";
        }

        JsonParserClass jpc = new JsonParserClass();
        String res = ws
                .CallWebHTTPBindingService(WebServices.ApiType.GetDownLineAddress, "CheckDownline/", postBody);
        if (res != null) {
            Log.e("result", "" + res.toString());

            if (jpc.parseCheckDownline(res).equalsIgnoreCase("true"))
                result = true;
            else
                result = false;

        }

        isSuccess = true;

        return result;
    }

    /**
     * Runs on GetDownLineAddress's worker thread and replaces the static downline list with the
     * parsed reply for the path "own MCA/entered MCA".
     */
    private Boolean getDownLineAddressDetails() {
        Log.d("CATALOGUE", "GetDownLineAddress - getDownLineAddressDetails called");
        Boolean isSuccess = false;
        try {
            WebServices ws = new WebServices();
            String potruid = ModiCareUtils.getMAC_num();
            String pcode = McadownlineEdit;
            String postBody = potruid + "/" + pcode;
            JsonParserClass jpc = new JsonParserClass();

            Log.d("CATALOGUE", "McadownlineEdit - " + McadownlineEdit);

            String res = ws
                    .CallWebHTTPBindingService(WebServices.ApiType.TestGetDownLineAddress, "GetDownLineAddress/", postBody);
            if (res != null) {
                Log.e("CATALOGUE", "Downline address result - " + res);
                mdowlineAddressList = new ArrayList<>();

                mdowlineAddressList = jpc
                        .parseDownlineAddressList(res);
                // stateId comes from element 0; an empty parse throws here and the catch returns
                // false.
                stateId = mdowlineAddressList.get(0).getStateId();
                Log.d("CATALOGUE", "stateId changed - " + stateId);
                Log.d("CATALOGUE", "mdowlineAddressListsize - " + mdowlineAddressList.size());
                Log.d("CATALOGUE", "mmdowlineAddressList.get(0).getmResult - " + mdowlineAddressList.get(0).getmResult());
                isSuccess = mdowlineAddressList.size() != 0;
            } else {
                isSuccess = false;
            }
        } catch (Exception e) {
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * Ticking a month unticks the other and stores "0" for current or "1" for last month;
     * unticking a box changes nothing.
     */
    public void onCheckboxClicked(View view) {
        boolean isChecked = ((CheckBox) view).isChecked();

        // Check which checkbox was clicked
        switch (view.getId()) {
            case R.id.checkbox_currm:
                if (isChecked) {
                    checkCurrentMonthBVLM();
                    broadPrefsEditor = broadcastshare.edit();
                    broadPrefsEditor.putString("bVLMValflag", "0");
                    broadPrefsEditor.commit();
                }
                break;
            case R.id.checkbox_lastm:
                if (isChecked) {
                    checkLastMonthBVLM();
                    broadPrefsEditor = broadcastshare.edit();
                    broadPrefsEditor.putString("bVLMValflag", "1");
                    broadPrefsEditor.commit();
                }
                break;

            default:
                break;

        }
    }

    /**
     * Styles last month as chosen and unticks current month.
     */
    private void checkLastMonthBVLM() {
        checkbox_lastm.setTextColor(getResources().getColor(R.color.orangeColor));
        checkbox_lastm.setTypeface(bold);
        checkbox_currm.setTextColor(getResources().getColor(R.color.black_text));
        checkbox_currm.setTypeface(regular);
        checkbox_currm.setChecked(false);
    }

    /**
     * Styles current month as chosen and unticks last month; it does not tick current month
     * itself.
     */
    private void checkCurrentMonthBVLM() {
        checkbox_currm.setTextColor(getResources().getColor(R.color.orangeColor));
        checkbox_currm.setTypeface(bold);
        checkbox_lastm.setTextColor(getResources().getColor(R.color.black_text));
        checkbox_lastm.setTypeface(regular);
        checkbox_lastm.setChecked(false);
    }

    /**
     * Runs on checkDPAGREEMENT's worker thread; stores the parsed result in result1 and returns
     * true when it is non-empty.
     */
    private boolean getDPAgreement() {

        boolean bReturn = false;
        webServices = new WebServices();
        // The MCA is given a leading "/" before it is passed to the call.
        String mac_id = "/" + ModiCareUtils.getMAC_num();
        String res1 = webServices.CallWebHTTPBindingService(WebServices.ApiType.ValidateUser, "GetDPAGREEMENT/", mac_id);
        if (res1 != null) {
            String rslt = jsonParserClass.parseGetDPAGREEMENTResult(res1, this);
            result1 = rslt;
            if (rslt != null && rslt.length() != 0) {
                bReturn = true;
            }
        }
        return bReturn;

    }

    // for dpagreement way
    private void popuptermsdpAgreement(){

        // Agreement dialog that cannot be cancelled: OK posts the acceptance, and back closes the
        // dialog and finishes this screen.
        mZonespop = new Dialog(ProductCatalogueActivity.this);
        mZonespop.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mZonespop.setContentView(R.layout.popup_termsdpagree);

        terms_text = (TextView) mZonespop.findViewById(R.id.terms_text);
        ok_terms = (TextView) mZonespop.findViewById(R.id.ok_terms);
        dp_back = (TextView) mZonespop.findViewById(R.id.dp_back);
        terms_text.setText(getString(R.string.dpagreements1));
        spinr = (Spinner) mZonespop.findViewById(R.id.spinner11);
        List<String> list = new ArrayList<String>();
        list.add("English");
        list.add("हिंदी");


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
         this,                  android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinr.setAdapter(dataAdapter);
        // The "English" entry shows R.string.dpagreements1, the other entry R.string.dpaghindi.
        spinr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView,
                                       View selectedItemView, int position, long id) {

                String sel = parentView.getItemAtPosition(position)
                        .toString();

                if (sel.equalsIgnoreCase("English")) {

                    terms_text.setText(getString(R.string.dpagreements1));

                } else {

                    terms_text.setText(getString(R.string.dpaghindi));

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        // OK Button Click Listener: posts the agreement
        ok_terms.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dpagreementpost obj = new dpagreementpost();
                obj.execute();

            }
        });

        // Back Button Click Listener
        dp_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mZonespop.dismiss();
                finish();

            }
        });
        mZonespop.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        int width = getResources().getDisplayMetrics().widthPixels - 20;
        int height = getResources().getDisplayMetrics().heightPixels - 20;
        mZonespop.getWindow().setLayout(width, height);
        mZonespop.show();
        mZonespop.setCancelable(false);
    }

    /**
     * Posts the DP agreement acceptance as JSON to USER_SERVICE plus "UpdateDPAGREEMENT" on a
     * worker thread. Only a 200 reply is parsed, into rslt; the method returns false when rslt is
     * "false", when nothing came back, or on any exception.
     */
    private Boolean mainActivitycalling() {

        Boolean bReturn = false;
        JsonParserClass jsonParserClass = new JsonParserClass();
        try {

            String temp = createjson();

            if (null != temp) {
                HttpClient client = new DefaultHttpClient();
                String url = ModiCareUtils.USER_SERVICE + "UpdateDPAGREEMENT";
                HttpPost post = new HttpPost(url);
                StringEntity entity = new StringEntity(temp, "UTF-8");
                post.setEntity(entity);

                post.setHeader("DeviceType", "ANDROID");
                post.setHeader("PackageID", "YOUR_PACKAGE_ID");
                post.setHeader("Content-Type", "Application/Json");
                HttpResponse response = client.execute(post);

                int stat = response.getStatusLine().getStatusCode();
                Log.d("statusCode", "" + stat);
                if (stat == 200) {

                    InputStream isValidateUser = response.getEntity().getContent();
                    System.out.println("" + isValidateUser);
                    String res = null;
                    if (null != isValidateUser)
                        res = convertInputStreamToString(isValidateUser);
                    if (res != null && res.length() != 0) {
                        // rslt keeps its previous value when the post fails, and dpagreementpost
                        // reads that field.
                        rslt = jsonParserClass.parseUpdateDPAGREEMENTResult(res, getApplicationContext());
                        Log.e("valisde", "" + rslt);
                        if (rslt.equalsIgnoreCase("false")) {
                            bReturn = false;
                        } else
                            bReturn = true;

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return bReturn;
    }

    /**
     * Joins the lines without their line breaks, so "a\nb" becomes "ab", then closes the stream.
     */
    private String convertInputStreamToString(InputStream inputStream) throws IOException {

        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String result = "";
        String line = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;
    }

    /**
     * Builds {"DPAgreement":{"MCANo":"<mca>"}}; returns null if building fails, which skips the
     * post.
     */
    private String createjson() {
        String dpajson = null;
        try {
            JSONObject json = new JSONObject();
            JSONObject agree = new JSONObject();
            agree.put("MCANo", ModiCareUtils.getMAC_num());
            json.put("DPAgreement", agree);
            dpajson = json.toString();
            Log.e("json", "-0" + dpajson);
        } catch (Exception e) {
            Log.e("messadf", "-0" + e.getMessage());
            e.printStackTrace();

        }

        return dpajson;
    }

    /**
     * Runs on CheckSponsorName's worker thread and reads "Name" from the consultant details for
     * McadownlineEdit; an empty name or the text "null" counts as not found.
     */
    private boolean getMySponsorName1() {

        Log.d("CATALOGUE", "CheckSponsorName - getMySponsorName1 called!");

        boolean bReturn = false;
        WebServices webServices = new WebServices();
        JsonParserClass jsonParserClass = new JsonParserClass();

        String input = McadownlineEdit;
        Log.e("inparam", "" + input);
        String res = webServices.CallWebHTTPBindingService(WebServices.ApiType.GetDashboard, "GetConsultantDetailByMca/", input);
        if (res != null) {
            Log.e("inparam", "" + res);
            try {
                JSONObject jsonObject = new JSONObject(jsonParserClass.parseGetConsultantDetailByMcanew(res));
                nameofDownLine1 = "";

                nameofDownLine1 = jsonObject.optString("Name","");

                if (nameofDownLine1 != null && nameofDownLine1.length() != 0 && !nameofDownLine1.equalsIgnoreCase("null")) {
                    bReturn = true;

                } else {
                    nameofDownLine = "";
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return bReturn;

    }

    /**
     * Worker-thread call to Consultant_IsAllowShopping for the own MCA; true when the parsed list
     * is non-empty.
     */
    private boolean getIsAllowShoppingResult() {

        String mca_num = ModiCareUtils.getMAC_num();
        boolean bReturn = false;
        webServices = new WebServices();
        jsonParserClass = new JsonParserClass();

        String res = webServices.CallWebHTTPBindingService(
                WebServices.ApiType.GetUserPersonalDetail, "Consultant_IsAllowShopping/",
                mca_num);
        if (res != null) {
            ArrayList<String> rslt = jsonParserClass.parseAllowShopping(res,
                    getApplicationContext());
            resultIsAllowShopping = rslt;
            if (rslt != null && rslt.size() != 0) {
                bReturn = true;
            }
        }
        return bReturn;
    }

    /**
     * For non-DP logins the chosen address must have an alternate mobile number, and for a
     * downline address it must also differ from the main number; DP logins pass at once.
     */
    private boolean checkAddress() {
        if (!Utils.getIsDpLogin()) {
            // Only non-DP logins reset the message; buttonGo reads it only when this returns
            // false.
            mErrorMsg = "";
            if (ShoppingClicked.equalsIgnoreCase("DOWNLINE")) {
                if (mdowlineAddressList.size() > 0) {
                    if (mdowlineAddressList.get(0).getAlternateMobileNo().length() <= 0) {
                        mErrorMsg = mErrorMsg + "Alternate Mobile No.";
                        return false;
                    } else if (!(TextUtils.isEmpty(mdowlineAddressList.get(0).getAlternateMobileNo()))) {
                        if (!(TextUtils.isEmpty(mdowlineAddressList.get(0).getmMobileNo()))) {
                            // Compared ignoring case; equal numbers fail with "Alternate Mobile
                            // No. and Mobile No. can't be same".
                            if (mdowlineAddressList.get(0).getAlternateMobileNo().equalsIgnoreCase(mdowlineAddressList.get(0).getmMobileNo())) {
                                mErrorMsg = mErrorMsg + "Alternate Mobile No. and Mobile No. can't be same";
                                return false;
                            }
                        }
                    }
                }
            } else if (ShoppingClicked.equalsIgnoreCase("DEFAULT")) {
                try {
                    // The member's own number comes from the local database; an exception fails
                    // the check.
                    if (helper_ui.getuserDetails("UserPersonalDetail", "Alternate Mobile No").length() <= 0) {
                        mErrorMsg = mErrorMsg + "Alternate Mobile No.";
                        return false;
                    }
                } catch (Exception e) {
                    mErrorMsg = mErrorMsg + "Couldn't find alternate no.";
                    return false;
                }
            } else if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                // A new address relies on the number stored by NewAddressActivity or by
                // setUserShippingDetails.
                if (NewAddressActivity.alternateMobileno == null) {
                    mErrorMsg = mErrorMsg + "Alternate Mobile No.";
                    return false;
                } else {
                    if (NewAddressActivity.alternateMobileno.length() <= 0) {
                        mErrorMsg = mErrorMsg + "Alternate Mobile No.";
                        return false;
                    }

                }
            }
        }
        return true;
    }

    /**
     * Shows the chosen address in a dialog: the downline entry for a downline address, otherwise
     * the profile from the local database, or the first userShoppingDetailses entry once a saved
     * cart or the categories were seen, with Update then hidden.
     */
    private void showProfileDetails() {

        mZones1 = new Dialog(ProductCatalogueActivity.this);
        mZones1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones1.setContentView(R.layout.dialog_show_profile_details);
        TextView tvHouseNo = (TextView) mZones1.findViewById(R.id.tvHouseNoDetail);
        TextView tvStreet = (TextView) mZones1.findViewById(R.id.tvStreetDetail);
        TextView tvAddress = (TextView) mZones1.findViewById(R.id.tvAddressDetail);
        TextView tvLandmark = (TextView) mZones1.findViewById(R.id.tvLandmarkDetail);
        TextView tvCountry = (TextView) mZones1.findViewById(R.id.tvCountryDetail);
        TextView tvState = (TextView) mZones1.findViewById(R.id.tvStateDetail);
        TextView tvDistrict = (TextView) mZones1.findViewById(R.id.tvDistrictDetail);
        TextView tvCityTown = (TextView) mZones1.findViewById(R.id.tvCityTownDetail);
        TextView tvPinCode = (TextView) mZones1.findViewById(R.id.tvPinCodeDetail);
        TextView tvPanNo = (TextView) mZones1.findViewById(R.id.tvPanDetail);
        TextView tvAlternativeNo = (TextView) mZones1.findViewById(R.id.tvAltMobNoDetail);

        TextView tvDivider5 = (TextView) mZones1.findViewById(R.id.tvDivider5);
        TextView tvDivider7 = (TextView) mZones1.findViewById(R.id.tvDivider7);
        TextView tvDivider10 = (TextView) mZones1.findViewById(R.id.tvDivider10);

        TextView tv_houseNo = (TextView) mZones1.findViewById(R.id.tv_houseNo);
        TextView tv_Street = (TextView) mZones1.findViewById(R.id.tv_Street);
        TextView tv_Address = (TextView) mZones1.findViewById(R.id.tv_Address);
        TextView tv_landmark = (TextView) mZones1.findViewById(R.id.tv_landmark);
        ImageView close = (ImageView) mZones1.findViewById(R.id.close_add);
        TextView tv_Country = (TextView) mZones1.findViewById(R.id.tv_Country);
        TextView tv_state = (TextView) mZones1.findViewById(R.id.tv_state);
        TextView tv_District = (TextView) mZones1.findViewById(R.id.tv_District);
        TextView tv_citytown = (TextView) mZones1.findViewById(R.id.tv_citytown);
        TextView tv_Pincode = (TextView) mZones1.findViewById(R.id.tv_Pincode);
        TextView tv_pannumber = (TextView) mZones1.findViewById(R.id.tv_pannumber);
        TextView tv_alternativeno = (TextView) mZones1.findViewById(R.id.et_alternativeno);
        Button update = mZones1.findViewById(R.id.btn_update);
        try {
            if (mdowlineAddressList != null && mdowlineAddressList.size() > 0 && ShoppingClicked.equalsIgnoreCase("DOWNLINE")) {

                    update.setVisibility(View.GONE);
                    tv_houseNo.setText("House No");
                    tvHouseNo.setText(mdowlineAddressList.get(0).getHouseNo());
                    tv_Street.setText("Street");
                    tvStreet.setText(mdowlineAddressList.get(0).getStreet());
                    tv_Address.setText("Address");
                    tvAddress.setText(mdowlineAddressList.get(0).getmAddress());
                    tv_landmark.setText("Landmark");
                    tvLandmark.setText(mdowlineAddressList.get(0).getLandmark());
                    tv_Country.setText("Country");
                    tvCountry.setText("India");
                    tv_state.setText("State");
                    tvState.setText(mdowlineAddressList.get(0).getmState());
                    tv_District.setText("District");
                    tvDistrict.setText(mdowlineAddressList.get(0).getmDistrict());
                    tv_citytown.setText("City/Town");
                    tvCityTown.setText(mdowlineAddressList.get(0).getmCity());
                    tv_Pincode.setText("Pin Code");
                    tvPinCode.setText(mdowlineAddressList.get(0).getmPincode());
                    tv_pannumber.setText("PAN Number");
                    tvPanNo.setText("");
                    tv_alternativeno.setText("Alternate No");
                    tvAlternativeNo.setText(mdowlineAddressList.get(0).getAlternateMobileNo());

            } else {
                houseNo = helper_ui.getuserDetails("UserPersonalDetail", "House No");
                street = helper_ui.getuserDetails("UserPersonalDetail", "Street");
                add = helper_ui.getuserDetails("UserPersonalDetail", "Address");
                landmark = helper_ui.getuserDetails("UserPersonalDetail", "Landmark");
                state = helper_ui.getuserDetails("UserPersonalDetail", "State");
                district = helper_ui.getuserDetails("UserPersonalDetail", "District");
                city = helper_ui.getuserDetails("UserPersonalDetail", "City/Town");
                // This also overwrites the static pincode with the profile's value.
                pincode = helper_ui.getuserDetails("UserPersonalDetail", "Pincode");
                pan = helper_ui.getuserDetails("UserPersonalDetail", "PAN Number");
                alternate = helper_ui.getuserDetails("UserPersonalDetail", "Alternate Mobile No");
                Log.d("CATALOGUE", "View Details - ");
                Log.d("CATALOGUE", "continueWithSelfSavedCart - " + continueWithSelfSavedCart);
                Log.d("CATALOGUE", "continueWithSavedCart - " + continueWithSavedCart);
                // Update, which opens the profile editor, shows only before any saved cart or
                // category visit.
                if (!continueWithSelfSavedCart && !continueWithSavedCart && !seenCategories) {
                    update.setVisibility(View.VISIBLE);
                } else {
                    update.setVisibility(View.GONE);
                    houseNo = userShoppingDetailses.get(0).getHouseNo();
                    street = userShoppingDetailses.get(0).getStreet();
                    add = userShoppingDetailses.get(0).getMaddress();
                    landmark = userShoppingDetailses.get(0).getLandmark();
                    state = userShoppingDetailses.get(0).getmState();
                    district = userShoppingDetailses.get(0).getMdistrict();
                    city = userShoppingDetailses.get(0).getMcity();
                    pan = helper_ui.getuserDetails("UserPersonalDetail", "PAN Number");
                    alternate = userShoppingDetailses.get(0).getAlternateMobileNo();
                }
                tv_houseNo.setText("House No");
                tvHouseNo.setText(houseNo);
                tv_Street.setText("Street");
                tvStreet.setText(street);
                tv_Address.setText("Address");
                tvAddress.setText(add);
                tv_landmark.setText("Landmark");
                tvLandmark.setText(landmark);
                tv_Country.setText("Country");
                tvCountry.setText("India");
                tv_state.setText("State");
                tvState.setText(state);
                tv_District.setText("District");
                tvDistrict.setText(district);
                tv_citytown.setText("City/Town");
                tvCityTown.setText(city);
                tv_Pincode.setText("Pin Code");
                tvPinCode.setText(pincode);
                tv_pannumber.setText("PAN Number");
                tvPanNo.setText(pan);
                tv_alternativeno.setText("Alternate No");
                tvAlternativeNo.setText(alternate);
            }
            // PAN, district and country rows are hidden whichever source filled them.
            tv_pannumber.setVisibility(View.GONE);
            tvPanNo.setVisibility(View.GONE);
            tvDivider10.setVisibility(View.GONE);
            tv_District.setVisibility(View.GONE);
            tvDistrict.setVisibility(View.GONE);
            tvDivider7.setVisibility(View.GONE);
            tv_Country.setVisibility(View.GONE);
            tvCountry.setVisibility(View.GONE);
            tvDivider5.setVisibility(View.GONE);
        } catch (Exception e) {
            SnackBar.makeText(ProductCatalogueActivity.this, "Data is Still Loading", -1).show();
            mZones1.dismiss();
        }

        update.setOnClickListener(v -> {
            mZones1.dismiss();
            startActivity(new Intent(ProductCatalogueActivity.this, PersonalEditAcitivity.class));
        });

        close.setOnClickListener(view -> mZones1.dismiss());

        // Transparent background, full width, centred
        mZones1.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        mZones1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mZones1.getWindow().setGravity(Gravity.CENTER);

        mZones1.show();
        mZones1.setCancelable(true);

    }

    /**
     * Builds a two-column grid over deliveryModeResponses with a new adapter, then checks for a
     * back-tracked saved cart.
     */
    private void dynamicallyAddItem() {
        Log.d("CATALOGUE", "dynamicallyAddItem called");
        rvDeliveryModes.setLayoutManager(new GridLayoutManager(ProductCatalogueActivity.this, 2));
        rvDeliveryModes.setNestedScrollingEnabled(false);
        rvDeliveryModes.setMotionEventSplittingEnabled(false);
        adapter = new RecyclerTextViewAdapter(this, deliveryModeResponses, this);
        adapter.isClickable = true;
        rvDeliveryModes.setAdapter(adapter);
        checkForBackTrackSavedCartIntent();
    }

    /**
     * When the intent says the user came back from a saved cart, locks the choices to that cart's
     * mode; otherwise takes the reorder flag from the intent.
     */
    private void checkForBackTrackSavedCartIntent() {
        Log.d("CATALOGUE", "checkForBackTrackSavedCartIntent called!");
        if (getIntent().hasExtra("hasBackTrackSavedCart")) {
            hasBackTrackSavedCart = getIntent().getBooleanExtra("hasBackTrackSavedCart", false);
            // savedDetailsPojo must be set whenever the intent carries this extra.
            Log.d("CATALOGUE", "savedDetailsPojo.getDeliveryMode - " + savedDetailsPojo.getDeliveryMode());
            if (hasBackTrackSavedCart) {
                Log.d("CATALOGUE", "hasBackTrackSavedCart - true");
                Log.d("CATALOGUE", "savedDetailsPojo.getDeliveryMode - " + savedDetailsPojo.getDeliveryMode());

                // Non-self-stock carts lock on the first row matching the saved mode, with "By
                // Hand" matching "Self Pickup".
                if (!savedDetailsPojo.getDeliveryMode().equalsIgnoreCase("By Self")) {
                    for (int i = 0; i < deliveryModeResponses.size(); i++) {
                        if ((savedDetailsPojo.getDeliveryMode().equalsIgnoreCase("By Hand") &&
                                deliveryModeResponses.get(i).getDeliveryModeText().equalsIgnoreCase("Self Pickup")) ||
                                savedDetailsPojo.getDeliveryMode().equalsIgnoreCase(deliveryModeResponses.get(i).getDeliveryModeText())) {
                            //disable click
                            setButtonsClickable(false);
                            adapter.hasSavedCart = true;
                            continueWithSelfSavedCart = true;
                            Log.d("CATALOGUE", "checkForBackTrackSavedCartIntent - savedCartDeliveryModeIndex - " + savedCartDeliveryModeIndex);
                            Log.d("CATALOGUE", "checkForBackTrackSavedCartIntent - sizecart - " + sizecart);
                            Log.d("CATALOGUE", "checkForBackTrackSavedCartIntent - row_index - " + row_index);
                            Log.d("CATALOGUE", "checkForBackTrackSavedCartIntent - savedAddressType - " + savedAddressType);
                            break;
                        }
                    }
                } else {
                    //Self Stock
                    if (Utils.checkIsDPLogin(ProductCatalogueActivity.this, "CATALOGUE")) {
                        //disable click
                        setButtonsClickable(false);
                        Log.d("CATALOGUE", "sizecart - " + sizecart);
                        // A self-stock cart applies only to DP logins; initDpLoginViews then
                        // selects Self Stock, since continueWithSelfStockSavedCart is now set.
                        continueWithSelfStockSavedCart = true;
                        initDpLoginViews();
                    }
                }
            }
        }
        else if(getIntent().hasExtra("isReOrder")){
            // The reorder flag is read only when no back-track extra is present.
            MyOrderActivity.isReOrder= getIntent().getBooleanExtra("isReOrder",false);

        }
    }

    /**
     * Fetches delivery modes, caches the full list as JSON and builds the grid on the UI thread;
     * an empty list or a failure leaves the grid unbuilt.
     */
    private void callApiDeliveryMode() {
        Log.d("CATALOGUE", "callApiDeliveryMode called");
        Thread deliveryMode = new Thread(() -> {
            Call<DeliveryModeModel> call = ApiClient.getClient().create(ApiInterface.class).getDeliveryMode();
            call.enqueue(new Callback<DeliveryModeModel>() {
                @Override
                public void onResponse(Call<DeliveryModeModel> call, final Response<DeliveryModeModel> response) {
                    if (response.body() != null) {
                        DeliveryModeModel deliveryModeModel = response.body();
                        if (deliveryModeModel.getResult() != null) {
                            DeliveryModeResult deliveryModeResult = deliveryModeModel.getResult();

                            deliveryModeResponses.clear();
                            // This path keeps every row for DP logins too; the isDp "1" filter is
                            // applied only when isfirsttime loads from the cache.
                            deliveryModeResponses = deliveryModeResult.getResponse();
                            if (deliveryModeResponses.size() > 0) {
                                SharedPreferences deliveryPref = getSharedPreferences("delieverymode_pref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor deliveryEditor = deliveryPref.edit();
                                deliveryEditor.putString("delieverymodeTag", new Gson().toJson(deliveryModeResult.getResponse()));
                                deliveryEditor.apply();

                                runOnUiThread(() -> {
                                    dynamicallyAddItem();
                                    // The member's address came before the modes: it is asked for
                                    // again so that its default mode is chosen now.
                                    if (addressBeforeModes) {
                                        addressBeforeModes = false;
                                        new GetUserPersonalDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }
                                });
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<DeliveryModeModel> call, Throwable t) {
                }
            });
        });

        deliveryMode.start();

    }

    /**
     * Copies saved details into element 0 of the list for their address type, creating the element
     * when the list is empty, and updates pincode, stateId, state and the MSC statics and
     * preferences from it.
     */
    private void setUserShippingDetails(SavedDetailsPojo savedDetailsPojo) {

        Log.d("CATALOGUE", "setUserShippingDetails called");
        // newAddressType "new" sets the flag true, "saved" sets it false.
        hasShippingDetailsForSavedCart = !newAddressType.equalsIgnoreCase("saved");
        // "self" and "selfOrder" fill the default address list, "downline" and "other" fill
        // theirs, and any other type changes only the flag above.
        if (savedDetailsPojo.getAddressType().equalsIgnoreCase("self") || savedDetailsPojo.getAddressType().equalsIgnoreCase("selfOrder")) {

            Log.d("CATALOGUE", "userShoppingDetailses.size - " + userShoppingDetailses.size());
            if (userShoppingDetailses.size() == 0)
                userShoppingDetailses.add(new UserShoppingDetails());

            userShoppingDetailses.get(0).setmPincode(savedDetailsPojo.getPincode());
            pincode = userShoppingDetailses.get(0).getmPincode();
            Log.d("CATALOGUE", "pincode - " + pincode);

            userShoppingDetailses.get(0).setHouseNo(savedDetailsPojo.getHouseNo());
            userShoppingDetailses.get(0).setStreet(savedDetailsPojo.getStreetNo());
            userShoppingDetailses.get(0).setMaddress(savedDetailsPojo.getAddress());
            userShoppingDetailses.get(0).setLandmark(savedDetailsPojo.getLandmark());
            userShoppingDetailses.get(0).setStateid(savedDetailsPojo.getStateId());
            stateId = userShoppingDetailses.get(0).getStateid();
            Log.d("CATALOGUE", "stateId - " + stateId);

            userShoppingDetailses.get(0).setmState(savedDetailsPojo.getStateName());
            state = userShoppingDetailses.get(0).getmState();
            Log.d("CATALOGUE", "state - " + state);

            userShoppingDetailses.get(0).setMcityid(savedDetailsPojo.getCityId());
            userShoppingDetailses.get(0).setMcity(savedDetailsPojo.getCityName());
            // Saved details carry no district, so it is set to empty.
            userShoppingDetailses.get(0).setMdistrict("");

            userShoppingDetailses.get(0).setmMobilenumber(savedDetailsPojo.getMobile());
            Log.d("CATALOGUE", "userShoppingDetailses.getmMobilenumber - " + userShoppingDetailses.get(0).getmMobilenumber());
            userShoppingDetailses.get(0).setAlternateMobileNo(savedDetailsPojo.getAltMobile());
            Log.d("CATALOGUE", "userShoppingDetailses.getAlternateMobileNo - " + userShoppingDetailses.get(0).getAlternateMobileNo());
            userShoppingDetailses.get(0).setmEmailid(savedDetailsPojo.getEmail());
            Log.d("CATALOGUE", "userShoppingDetailses.getmEmailid - " + userShoppingDetailses.get(0).getmEmailid());

            userShoppingDetailses.get(0).setmMscid(savedDetailsPojo.getMscId());
            mscidall = userShoppingDetailses.get(0).getmMscid();
            Log.d("CATALOGUE", "mscidall - " + mscidall);

            userShoppingDetailses.get(0).setmMsc(savedDetailsPojo.getMscText());
            mscnamef = userShoppingDetailses.get(0).getmMsc();
            Log.d("CATALOGUE", "mscnamef - " + mscnamef);

            shoppingUtilsPrefsEditor.putString("mscidall", mscidall);
            shoppingUtilsPrefsEditor.putString("mscnamef", mscnamef);
            shoppingUtilsPrefsEditor.commit();

            setUserShippingBVLM(savedDetailsPojo);

        } else if (savedDetailsPojo.getAddressType().equalsIgnoreCase("downline")) {
            Log.d("CATALOGUE", "mdowlineAddressList.size - " + mdowlineAddressList.size());
            if (mdowlineAddressList.size() == 0)
                mdowlineAddressList.add(new DowlineAddress());
            mdowlineAddressList.get(0).setmResult("Success");

            mdowlineAddressList.get(0).setmPincode(savedDetailsPojo.getPincode());
            pincode = mdowlineAddressList.get(0).getmPincode();
            Log.d("CATALOGUE", "pincode - " + pincode);

            mdowlineAddressList.get(0).setHouseNo(savedDetailsPojo.getHouseNo());
            mdowlineAddressList.get(0).setStreet(savedDetailsPojo.getStreetNo());
            mdowlineAddressList.get(0).setmAddress(savedDetailsPojo.getAddress());
            mdowlineAddressList.get(0).setLandmark(savedDetailsPojo.getLandmark());
            mdowlineAddressList.get(0).setStateId(savedDetailsPojo.getStateId());
            stateId = mdowlineAddressList.get(0).getStateId();
            Log.d("CATALOGUE", "stateId - " + stateId);
            mdowlineAddressList.get(0).setmState(savedDetailsPojo.getStateName());
            state = mdowlineAddressList.get(0).getmState();
            Log.d("CATALOGUE", "state - " + state);

            mdowlineAddressList.get(0).setMcityid(savedDetailsPojo.getCityId());
            mdowlineAddressList.get(0).setmCity(savedDetailsPojo.getCityName());
            mdowlineAddressList.get(0).setmDistrict("");

            mdowlineAddressList.get(0).setmMobileNo(savedDetailsPojo.getMobile());
            Log.d("CATALOGUE", "mdowlineAddressList.getmMobileNo - " + mdowlineAddressList.get(0).getmMobileNo());
            mdowlineAddressList.get(0).setAlternateMobileNo(savedDetailsPojo.getAltMobile());
            Log.d("CATALOGUE", "mdowlineAddressList.getAlternateMobileNo - " + mdowlineAddressList.get(0).getAlternateMobileNo());

            mdowlineAddressList.get(0).setmEmailId(savedDetailsPojo.getEmail());
            Log.d("CATALOGUE", "mdowlineAddressList.getmEmailId - " + mdowlineAddressList.get(0).getmEmailId());

            mdowlineAddressList.get(0).setmMscID(savedDetailsPojo.getMscId());
            mscidall = mdowlineAddressList.get(0).getmMscID();
            Log.d("CATALOGUE", "mscidall - " + mscidall);

            mdowlineAddressList.get(0).setmMSC(savedDetailsPojo.getMscText());
            mscnamef = mdowlineAddressList.get(0).getmMSC();
            Log.d("CATALOGUE", "mscnamef - " + mscnamef);


            shoppingUtilsPrefsEditor.putString("mscidall", mscidall);
            shoppingUtilsPrefsEditor.putString("mscnamef", mscnamef);
            shoppingUtilsPrefsEditor.commit();

            setUserShippingBVLM(savedDetailsPojo);

            if (continueWithSavedCart) {
                String downlineAddress = mdowlineAddressList.get(0).getmAddress() + "," + mdowlineAddressList.get(0).getmCity() + "," +
                        mdowlineAddressList.get(0).getmState();
                vT_AS_shippingFinalAddress.setText(downlineAddress);
            }

        } else if (savedDetailsPojo.getAddressType().equalsIgnoreCase("other")) {

            Log.d("CATALOGUE", "newAddresses.size - " + newAddresses.size());
            if (newAddresses.size() == 0)
                newAddresses.add(new NewAddress());

            newAddresses.get(0).setnPinCode(savedDetailsPojo.getPincode());
            pincode = newAddresses.get(0).getnPinCode();
            Log.d("CATALOGUE", "pincode - " + pincode);

            newAddresses.get(0).setHouseNo(savedDetailsPojo.getHouseNo());
            newAddresses.get(0).setStreet(savedDetailsPojo.getStreetNo());
            newAddresses.get(0).setnAddress(savedDetailsPojo.getAddress());
            newAddresses.get(0).setLandmark(savedDetailsPojo.getLandmark());
            newAddresses.get(0).setnStateId(savedDetailsPojo.getStateId());
            stateId = newAddresses.get(0).getnStateId();
            Log.d("CATALOGUE", "stateId - " + stateId);
            newAddresses.get(0).setnState(savedDetailsPojo.getStateName());
            state = newAddresses.get(0).getnState();
            Log.d("CATALOGUE", "state - " + state);

            newAddresses.get(0).setnCityId(savedDetailsPojo.getCityId());
            newAddresses.get(0).setnCity(savedDetailsPojo.getCityName());
            newAddresses.get(0).setnDistrict("");

            newAddresses.get(0).setnMobilenum(savedDetailsPojo.getMobile());
            Log.d("CATALOGUE", "newAddresses.getnMobilenum - " + newAddresses.get(0).getnMobilenum());
            newAddresses.get(0).setAlternateMobileNo(savedDetailsPojo.getAltMobile());
            Log.d("CATALOGUE", "newAddresses.getAlternateMobileNo - " + newAddresses.get(0).getAlternateMobileNo());
            // The alternate number is also stored where checkAddress reads it for a new address.
            NewAddressActivity.alternateMobileno = newAddresses.get(0).getAlternateMobileNo();
            Log.d("CATALOGUE", "NewAddressActivity.alternateMobileno - " + NewAddressActivity.alternateMobileno);
            newAddresses.get(0).setnEmailId(savedDetailsPojo.getEmail());
            Log.d("CATALOGUE", "newAddresses.getnEmailId - " + newAddresses.get(0).getnEmailId());

            newAddresses.get(0).setnMscId(savedDetailsPojo.getMscId());
            mscidall = newAddresses.get(0).getnMscId();
            Log.d("CATALOGUE", "mscidall - " + mscidall);

            newAddresses.get(0).setnMsc(savedDetailsPojo.getMscText());
            mscnamef = newAddresses.get(0).getnMsc();
            Log.d("CATALOGUE", "mscnamef - " + mscnamef);


            shoppingUtilsPrefsEditor.putString("mscidall", mscidall);
            shoppingUtilsPrefsEditor.putString("mscnamef", mscnamef);
            shoppingUtilsPrefsEditor.commit();

            if (!TextUtils.isEmpty(savedDetailsPojo.getFullName())) {
                NewAddressActivity.newAddressName = savedDetailsPojo.getFullName();
                Log.d("CATALOGUE", "newAddressName - " + NewAddressActivity.newAddressName);
            }

            // Only a form-entered address sets the month choice and the display text; a saved-list
            // address leaves both as they were.
            if (newAddressType.equalsIgnoreCase("new")) {
                setUserShippingBVLM(savedDetailsPojo);
                newaddress = newAddresses.get(0).getnAddress() + "," + newAddresses.get(0).getnCity() + "," + newAddresses.get(0).getnState();
            }

            // The address is also written to the local database, so setNewAddressDetails can
            // reload it.
            try {
                helper_ui.openDataBase();
                helper_ui.insertNewAddressDetails(newAddresses);
                helper_ui.close();
                Log.d("CATALOGUE", "add to db in new_address done");
            } catch (Exception e) {
            }

            if (continueWithSavedCart)
                vT_AS_shippingFinalAddress.setText(newaddress);

        }
    }

    /**
     * Restores the month choice from saved details: with strBVLM "1", saved "true" gives last
     * month and flag "1", while "false" or any other value gives current month and "0"; any other
     * strBVLM stores "0".
     */
    private void setUserShippingBVLM(SavedDetailsPojo savedDetailsPojo) {
        Log.d("CATALOGUE", "setUserShippingBVLM called!");
        Log.d("CATALOGUE", "strBVLM - " + strBVLM);
        if (strBVLM.equals("0")) {
            checkCurrentMonthBVLM();
            broadPrefsEditor.putString("bVLMValflag", "0");
        } else if (strBVLM.equals("1")) {
            if (savedDetailsPojo.getBvlm().equalsIgnoreCase("false")) {
                checkbox_lastm.setChecked(false);
                checkbox_currm.setChecked(true);
                checkCurrentMonthBVLM();
                broadPrefsEditor.putString("bVLMValflag", "0");
            } else if (savedDetailsPojo.getBvlm().equalsIgnoreCase("true")) {
                checkbox_lastm.setChecked(true);
                checkbox_currm.setChecked(false);
                checkLastMonthBVLM();
                broadPrefsEditor.putString("bVLMValflag", "1");
            } else {
                checkbox_lastm.setChecked(false);
                checkbox_currm.setChecked(true);
                checkCurrentMonthBVLM();
                broadPrefsEditor.putString("bVLMValflag", "0");
            }
        } else {
            checkCurrentMonthBVLM();
            broadPrefsEditor.putString("bVLMValflag", "0");
        }
        broadPrefsEditor.commit();
        Log.d("CATALOGUE", "bVLMValflag - " + broadcastshare.getString("bVLMValflag", "default"));

        if (continueWithSelfSavedCart || continueWithSelfStockSavedCart) {
            setButtonsClickable(false);
        }
    }

    /**
     * Handles a tap on a mode row: clears the MSC and greys Go, checks that the order MCA, the
     * address MCA and the address are in place, then runs the MSC lookup when stateId is known.
     */
    @Override
    public void OnTextViewClickItem(RecyclerTextViewAdapter.MyViewHolder holder, int position, DeliveryModeResponse dynamicallyAddItemModel) {
        Log.d("CATALOGUE", "position - " + position);
        Log.d("CATALOGUE", "textViewValues.get(position) - " + dynamicallyAddItemModel.getDeliveryModeText());
        vL_apc_select.setClickable(false);
        vT_apd_mscadd.setText("");
        vT_AS_buttonGo.setEnabled(false);
        vT_AS_buttonGo.setBackgroundResource(R.drawable.button_bg_grey);
        // An orange downline tab is how a downline order is detected here.
        if (vL_AS_downlineOrder.getCurrentTextColor() == getResources().getColor(R.color.orangeColor)) {
            if (TextUtils.isEmpty(vE_AS_mcaNumber.getText().toString().trim())) {
                vE_AS_mcaNumber.setError("Required");
                return;
            }
        }

        if (vT_AS_addressMcaNumberLabel.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(vE_AS_addressMcaNumber.getText().toString().trim())) {
                vE_AS_addressMcaNumber.setError("Required");
                return;
            }
        }

        if (TextUtils.isEmpty(vT_AS_shippingFinalAddress.getText().toString().trim()) || vT_AS_shippingFinalAddress.getText().toString().trim().equalsIgnoreCase("pending")) {
            SnackBar.makeText(this, "Address is pending or empty", -1);
            return;
        }
        // A null stateId ends the tap after logging.
        if (stateId != null) {
            Log.d("CATALOGUE", "stateId - /" + stateId + "/");

            callParamsMCaAndStateId(dynamicallyAddItemModel);
        } else {
            Log.d("CATALOGUE", "stateId null");
        }


    }

    /**
     * Picks the delivery mode text and the MSC lookup path from the row's id, then fetches
     * locations; a non-empty reply selects the first location and enables Go, an empty one reports
     * the mode as unavailable for the pin code.
     */
    public void callParamsMCaAndStateId(DeliveryModeResponse dynamicallyAddItemModel) {

        Log.d("CATALOGUE", "callParamsMCaAndStateId called for - " + dynamicallyAddItemModel.getDeliveryModeText());

        String parameterSent = "";
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<LocationResultModel> call = null;
        String mac_num = ModiCareUtils.getMAC_num();
        // A typed address MCA takes the place of the own MCA in the path.
        if (!TextUtils.isEmpty(vE_AS_addressMcaNumber.getEditableText().toString().trim())) {
            mac_num = vE_AS_addressMcaNumber.getEditableText().toString().trim();
        }
        try {
            // DeliveryMode takes the numeric id; a non-numeric id leaves the previous value.
            DeliveryMode = Integer.parseInt(dynamicallyAddItemModel.getId());
        } catch (Exception e) {

        }
        // Id "1" path is api/MCA/stateId/flag, e.g. api "x", MCA "A", state "5" gives "x/A/5/0"
        // for a member and "x/A/5/1" for a DP.
        if (dynamicallyAddItemModel.getId().equalsIgnoreCase("1")) {
            if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
                Utils.setDeliverymode("By Self");
            } else {
                Utils.setDeliverymode("By Hand");
            }
            Log.d("CATALOGUE", "Utils.getDeliverymode - 7 - " + Utils.getDeliverymode());

            Log.d("CATALOGUE", "stateId - " + stateId);

            if (Utils.getIsDpLogin()) {
                call = apiInterface.getMscList(dynamicallyAddItemModel.getApi() + "/" + mac_num + "/" + stateId + "/1");
            } else {
                call = apiInterface.getMscList(dynamicallyAddItemModel.getApi() + "/" + mac_num + "/" + stateId + "/0");
            }
        } else if (dynamicallyAddItemModel.getId().equalsIgnoreCase("2")) {
            // Id "2" adds the pincode of the chosen address source before the flag, e.g.
            // "x/A/5/111111/0".
            Utils.setDeliverymode("By Courier");
            Log.d("CATALOGUE", "Utils.getDeliverymode - 8 - " + Utils.getDeliverymode());

            String str1 = "";
            if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                if (!newAddresses.isEmpty()) {
                    str1 = newAddresses.get(0).getnPinCode();
                    Log.d("CATALOGUE", "ShoppingClicked - str1 - " + ShoppingClicked + " - " + str1);
                    if (str1 == null) {
                        str1 = "";
                    }
                }
            } else if (ShoppingClicked.equalsIgnoreCase("DOWNLINE")) {
                if (!mdowlineAddressList.isEmpty()) {
                    str1 = mdowlineAddressList.get(0).getmPincode();
                    Log.d("CATALOGUE", "ShoppingClicked - str1 - " + ShoppingClicked + " - " + str1);
                    if (str1 == null) {
                        str1 = "";
                    }
                }
            } else {

                Log.d("CATALOGUE", "userShoppingDetailses.size - " + userShoppingDetailses.size());

                // The default source reads element 0 directly, so userShoppingDetailses must have
                // an entry here.
                str1 = userShoppingDetailses.get(0).getmPincode();
                Log.d("CATALOGUE", "ShoppingClicked - str1 - " + ShoppingClicked + " - " + str1);

                if (str1 == null) {
                    str1 = "";
                }
            }

            if (Utils.getIsDpLogin()) {
                call = apiInterface.getMscList(dynamicallyAddItemModel.getApi() + "/" + mac_num + "/" + stateId + "/" + str1 + "/1");
            } else {
                call = apiInterface.getMscList(dynamicallyAddItemModel.getApi() + "/" + mac_num + "/" + stateId + "/" + str1 + "/0");
            }


        } else if (dynamicallyAddItemModel.getId().equalsIgnoreCase("3")) {

            // Ids "3" and "4" send only the pincode after the api path.
            Utils.setDeliverymode(dynamicallyAddItemModel.getDeliveryModeText());

            String str1 = "";
            if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                if (!newAddresses.isEmpty()) {
                    str1 = newAddresses.get(0).getnPinCode();
                    if (str1 == null) {
                        str1 = "";
                    }
                }
            } else if (ShoppingClicked.equalsIgnoreCase("DOWNLINE")) {
                if (!mdowlineAddressList.isEmpty()) {
                    str1 = mdowlineAddressList.get(0).getmPincode();
                    if (str1 == null) {
                        str1 = "";
                    }
                }
            } else {
                str1 = userShoppingDetailses.get(0).getmPincode();
                if (str1 == null) {
                    str1 = "";
                }
            }

            Log.d("PINCODE", str1);

            call = apiInterface.getMscList(dynamicallyAddItemModel.getApi() + "/" + str1);


        } else if (dynamicallyAddItemModel.getId().equalsIgnoreCase("4")) {


            Utils.setDeliverymode(dynamicallyAddItemModel.getDeliveryModeText());

            String str1 = "";
            if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                if (!newAddresses.isEmpty()) {
                    str1 = newAddresses.get(0).getnPinCode();
                    if (str1 == null) {
                        str1 = "";
                    }
                }
            } else if (ShoppingClicked.equalsIgnoreCase("DOWNLINE")) {
                if (!mdowlineAddressList.isEmpty()) {
                    str1 = mdowlineAddressList.get(0).getmPincode();
                    if (str1 == null) {
                        str1 = "";
                    }
                }
            } else {
                str1 = userShoppingDetailses.get(0).getmPincode();
                if (str1 == null) {
                    str1 = "";
                }
            }
            call = apiInterface.getMscList(dynamicallyAddItemModel.getApi() + "/" + str1);
        } else {


            Utils.setDeliverymode(dynamicallyAddItemModel.getDeliveryModeText());

            String str1 = "";
            if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                if (!newAddresses.isEmpty()) {
                    str1 = newAddresses.get(0).getnPinCode();
                    if (str1 == null) {
                        str1 = "";
                    }
                }
            } else if (ShoppingClicked.equalsIgnoreCase("DOWNLINE")) {
                if (!mdowlineAddressList.isEmpty()) {
                    str1 = mdowlineAddressList.get(0).getmPincode();
                    if (str1 == null) {
                        str1 = "";
                    }
                }
            } else {
                str1 = userShoppingDetailses.get(0).getmPincode();
                if (str1 == null) {
                    str1 = "";
                }
            }
            // Other ids list their path parts: "mcano" adds mcanumb and "/", "stateid" adds
            // stateId and "/", and "pincode" adds the pincode alone, so [mcano, stateid, pincode]
            // gives "A/5/111111".
            List<String> pramList = dynamicallyAddItemModel.getParams();
            if (pramList.size() > 0) {
                for (String param : pramList) {
                    if (param.equalsIgnoreCase("mcano")) {
                        parameterSent += mcanumb + "/";
                    }
                    if (param.equalsIgnoreCase("stateid")) {
                        parameterSent += stateId + "/";
                    }
                    if (param.equalsIgnoreCase("pincode")) {
                        parameterSent += str1;
                    }

                }
            }
            Log.d("CATALOGUE", "parameterSent - " + parameterSent);
            call = apiInterface.getMscList(dynamicallyAddItemModel.getApi() + "/" + parameterSent);
        }
        shoppingUtilsPrefsEditor.putString("UtilsDeliverymode", Utils.Deliverymode);
        shoppingUtilsPrefsEditor.commit();
        if (dialog != null) {
            dialog.show();
        }
        call.enqueue(new Callback<LocationResultModel>() {

            @Override
            public void onResponse(Call<LocationResultModel> call, Response<LocationResultModel> response) {
                LocationResultModel locationModel = response.body();
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (locationModel != null) {
                    if (locationModel.getResult() != null) {
                        LocationResponseModel result = locationModel.getResult();
                        if (result != null) {
                            List<PlaceDetailsMScByPinNew> locationObjectModels = new ArrayList<>();
                            locationObjectModels = result.getResponse();
                            if (locationObjectModels.size() > 0) {
                                // The weight limit changes only for id "3" with a non-empty,
                                // nonzero allowed weight.
                                if (!TextUtils.isEmpty(dynamicallyAddItemModel.getAllowedWeight()) && dynamicallyAddItemModel.getId().equalsIgnoreCase("3")) {
                                    if (!dynamicallyAddItemModel.getAllowedWeight().equalsIgnoreCase("0"))
                                        allowedWeight = dynamicallyAddItemModel.getAllowedWeight();
                                }
                                // The row counts as selected only once locations exist for it.
                                deliveryModeResponse = dynamicallyAddItemModel;
                                //if message
                                if (!TextUtils.isEmpty(dynamicallyAddItemModel.getMessage())) {
                                    // Ids "3" and "4" show their message in an alert.
                                    if (dynamicallyAddItemModel.getId().equalsIgnoreCase("3") || dynamicallyAddItemModel.getId().equalsIgnoreCase("4")) {
                                        new AlertDialog.Builder(ProductCatalogueActivity.this).setTitle("Modicare " + deliveryModeResponse.getDeliveryModeText() + " Details")
                                                .setMessage(deliveryModeResponse.getMessage())
                                                .setNegativeButton("OK", null).show();
                                    }
                                }
                                if (dynamicallyAddItemModel.getIsTncApplied().equalsIgnoreCase("true")) {
                                    check_terms.setText("Terms & Conditions For " + dynamicallyAddItemModel.getDeliveryModeText());
                                    ll_checkbox.setVisibility(View.VISIBLE);
                                } else {
                                    ll_checkbox.setVisibility(View.GONE);
                                }
                                delivery.clear();
                                delivery = locationObjectModels;

                                vL_apc_select.setClickable(true);
                                // The first location is preselected and stored.
                                vT_apd_mscadd.setText(locationObjectModels.get(0).getLocation());
                                mscidall = locationObjectModels.get(0).getLocId();
                                mscnamef = mscname = locationObjectModels.get(0).getLocation();
                                locCode = locationObjectModels.get(0).getLocCode();
                                Log.d("CATALOGUE", "mscnamef = mmscname = locationObjectModels.get(0).getLocation - " + mscnamef);
                                Log.d("CATALOGUE", "mscidall = locationObjectModels.get(0).getLocId - " + mscidall);
                                Log.d("CATALOGUE", "locCode = locationObjectModels.get(0).getLocCode - " + locCode);
                                shoppingUtilsPrefsEditor.putString("mscidall", mscidall);
                                shoppingUtilsPrefsEditor.putString("mscnamef", mscnamef);
                                shoppingUtilsPrefsEditor.putString("locCode", locCode);
                                shoppingUtilsPrefsEditor.commit();
                                Log.d("CATALOGUE", "newAddressType - 2 - " + newAddressType);
                                // For a saved-list address the mode id is kept so onResume can
                                // reselect the row.
                                if (newAddressType.equalsIgnoreCase("saved")) {
                                    NewAddressActivity.deliveryModeId = dynamicallyAddItemModel.getId();
                                    Log.d("CATALOGUE", "deliveryModeId = dynamicallyAddItemModel.getId - " + NewAddressActivity.deliveryModeId);
                                }


                                vT_AS_buttonGo.setEnabled(true);
                                vT_AS_buttonGo.setClickable(true);
                                vT_AS_buttonGo.setBackgroundResource(R.drawable.orange_bt_bg);
                                // mscListForDisplay is the adapter's own list, so it is refilled
                                // directly and adapter.add then appends the hint and refreshes: n
                                // locations give a count of n, and position 0 is the first
                                // location.
                                mscListForDisplay.clear();
                                for (PlaceDetailsMScByPinNew location : delivery) {
                                    mscListForDisplay.add(location.getLocation());
                                }

                                spinMscAdapter.add("Select MSC");
                                spinnerMsc.setSelection(0);
                                // The spinner opens only when there is more than one location.
                                spinnerMsc.setEnabled(delivery.size() > 1);


                                Log.d("CATALOGUE", "seenSavedCart - " + seenSavedCart);

                                // A continued saved cart keeps its mode: grid clicks and the
                                // spinner are locked.
                                if (continueWithSavedCart || continueWithSelfSavedCart) {
                                    adapter.disableClickListener = true;
                                    adapter.notifyDataSetChanged();
                                    spinnerMsc.setEnabled(false);

                                }
                            } else {

                                // An empty reply clears the selection and resets the spinner to
                                // two hints, a count of 1.
                                deliveryModeResponse = null;
                                ll_checkbox.setVisibility(View.GONE);
                                vL_apc_select.setClickable(false);
                                vT_apd_mscadd.setText("");
                                SnackBar.makeText(ProductCatalogueActivity.this, dynamicallyAddItemModel.getDeliveryModeText() + " is not available in this pin code", 0).show();
                                vT_AS_buttonGo.setEnabled(false);
                                vT_AS_buttonGo.setBackgroundResource(R.drawable.button_bg_grey);
                                mscListForDisplay.clear();

                                spinMscAdapter.add("Select MSC");
                                spinMscAdapter.add("Select MSC");
                                spinnerMsc.setSelection(0);
                                spinnerMsc.setEnabled(false);
                            }
                        }
                    }
                }


            }

            @Override
            public void onFailure(Call<LocationResultModel> call, Throwable t) {
                Log.e("Product", "Error = " + t.getMessage());
                if (dialog != null) {
                    dialog.dismiss();
                }
                SnackBar.makeText(ProductCatalogueActivity.this, t.getMessage(), 0).show();

            }
        });
    }

    /**
     * Clears the mode row, MSC and weight limit in the statics and preferences, greys Go and
     * resets the spinner; the argument only names the caller in the log, and the adapter must
     * exist.
     */
    public void clearSelection(String s) {
        Log.e("CATALOGUE", "clearSelection called for - " + s + "!");
        row_index = -1;
        adapter.isClickable = true;
        adapter.notifyDataSetChanged();
        DeliveryMode = 0;
        vL_apc_select.setClickable(false);
        vT_apd_mscadd.setText("");
        mscname = "";
        mscidall = "";
        mscnamef = "";
        locCode="";
        shoppingUtilsPrefsEditor.putString("mscidall", "");
        shoppingUtilsPrefsEditor.putString("mscnamef", mscnamef);
        shoppingUtilsPrefsEditor.putString("locCode", locCode);
        shoppingUtilsPrefsEditor.commit();
        ll_checkbox.setVisibility(View.GONE);
        deliveryModeResponse = null;
        allowedWeight="";
        vT_AS_buttonGo.setEnabled(false);
        vT_AS_buttonGo.setClickable(false);
        vT_AS_buttonGo.setBackgroundResource(R.drawable.button_bg_grey);
        mscListForDisplay.clear();
        spinMscAdapter.add("Select MSC");
        spinMscAdapter.add("Select MSC");
        spinnerMsc.setSelection(0);
        spinnerMsc.setEnabled(false);
    }

    /**
     * Marks a row as the selected mode and redraws the grid.
     */
    public void setSelection(DeliveryModeResponse object) {
        deliveryModeResponse = object;
        adapter.notifyDataSetChanged();
    }

    /**
     * Requests an SMS for the MCA on the activation path and shows the server's message; the
     * dialog is built on the UI thread and the request queued from the worker.
     */
    private void callSendSms(String mcaNumber) {
        new Thread(() -> {
            runOnUiThread(() -> {
                pdLoading = new ProgressDialog(ProductCatalogueActivity.this);
                pdLoading.setMessage("Please wait...");
                if (!isFinishing()) {
                    pdLoading.show();
                }
                pdLoading.setCancelable(false);
                pdLoading.setCanceledOnTouchOutside(false);
            });

            ApiInterface sendsms = ApiClient.getUatUrl().create(ApiInterface.class);
            Call<SmsSentResult> sentSms = sendsms.sentSms("api/members/activation/sms/kyc/" + mcaNumber +
                    "/android");

            sentSms.enqueue(new Callback<SmsSentResult>() {
                @Override
                public void onResponse(Call<SmsSentResult> call, Response<SmsSentResult> response) {
                    runOnUiThread(() -> {
                        if (!isFinishing()) {
                            if (pdLoading != null)
                                pdLoading.dismiss();
                        }
                        SmsSentResult resultResponse = response.body();

                        if (resultResponse != null && resultResponse.getResult() != null &&
                                resultResponse.getResult().getMessage() != null) {
                            SnackBar.makeText(ProductCatalogueActivity.this, resultResponse.getResult().getMessage(),
                                    0).show();
                        }
                        hideSoftKeyboard();
                    });
                }

                @Override
                public void onFailure(Call<SmsSentResult> call, Throwable t) {
                    runOnUiThread(() -> {
                        if (!isFinishing()) {
                            if (pdLoading != null) {
                                pdLoading.dismiss();
                                Toast.makeText(ProductCatalogueActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }).start();
    }

    /**
     * Asks whether the MCA must accept terms: isBlock "0" goes on to continueShopping, any other
     * value loads the terms.
     */
    private void checkTnCStatus(String mcaNumber) {
        final ProgressDialog progressDialog = new ProgressDialog(ProductCatalogueActivity.this);

        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        Log.d("CATALOGUE", "checkTnCStatus called for - " + mcaNumber);

        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {

            if (!isFinishing())
                progressDialog.show();

            String url = "api/members/postlogin/check/tnc/" + mcaNumber;
            ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
            Call<TnCCheckResult> call = service.checkTncStatus(url);

            call.enqueue(new Callback<TnCCheckResult>() {
                @Override
                public void onResponse(Call<TnCCheckResult> call, Response<TnCCheckResult> response) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (response.body() != null) {
                        TnCCheckResult result = response.body();
                        TnCCheckPojo checkPojo = result.getResult();

                        Log.d("CATALOGUE", "checkPojo.getIsBlock() - " + checkPojo.getIsBlock());
                        if (checkPojo.getIsBlock().equals("0")) {
                            continueShopping();
                        } else {
                            getTnC(mcaNumber);
                        }
                    } else {
                        Log.d("CATALOGUE", "Invalid Response!");
                        Toast.makeText(ProductCatalogueActivity.this, "Something went wrong getting TnC Status!",
                                Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<TnCCheckResult> call, Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    Log.d("CATALOGUE", "onFailure!");
                    Toast.makeText(ProductCatalogueActivity.this, "Something went wrong getting TnC Status!",
                            Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the terms text and shows it; failures only show a message.
     */
    private void getTnC(String mcaNumber) {
        final ProgressDialog progressDialog = new ProgressDialog(ProductCatalogueActivity.this);

        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        Log.d("CATALOGUE", "getTnC called");

        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {

            if (!isFinishing())
                progressDialog.show();

            ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
            Call<TnCPojo> call = service.getTnC();
            call.enqueue(new Callback<TnCPojo>() {
                @Override
                public void onResponse(Call<TnCPojo> call, Response<TnCPojo> response) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (response.body() != null) {
                        TnCPojo resultPojo = response.body();
                        tnC = resultPojo.getTermData();
                        popuptermsSpons(mcaNumber);
                    } else {
                        Log.d("CATALOGUE", "Invalid Response!");
                        Toast.makeText(ProductCatalogueActivity.this, "Something went wrong getting Terms and Conditions!",
                                Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<TnCPojo> call, Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    Log.d("CATALOGUE", "onFailure!");
                    Toast.makeText(ProductCatalogueActivity.this, "Something went wrong getting Terms and Conditions!",
                            Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the HTML terms; OK records acceptance, while closing the dialog any other way leaves
     * the Go press unfinished.
     */
    private void popuptermsSpons(final String mcaNumber) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_terms);

        TextView termsText = (TextView) dialog.findViewById(R.id.terms_text);
        TextView okButton = (TextView) dialog.findViewById(R.id.ok_terms);

        // API 24 and up use the flags overload, older versions the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            termsText.setText(Html.fromHtml(tnC, 63));
        } else {
            termsText.setText(Html.fromHtml(tnC));
        }

        okButton.setOnClickListener(view -> {
            dialog.dismiss();
            updateTnCStatus(mcaNumber);
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        int width = getResources().getDisplayMetrics().widthPixels - 20;
        int height = getResources().getDisplayMetrics().heightPixels - 20;
        dialog.getWindow().setLayout(width, height);
        dialog.show();

        dialog.setCancelable(true);
    }

    /**
     * Records acceptance; a result of "1" goes on to continueShopping, anything else shows an
     * error.
     */
    private void updateTnCStatus(String mcaNumber) {
        final ProgressDialog progressDialog = new ProgressDialog(this);

        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        Log.d("CATALOGUE", "updateTnCStatus called for - " + mcaNumber);

        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {

            if (!isFinishing())
                progressDialog.show();

            String url = "api/members/postlogin/accept/tnc/" + mcaNumber + "/ANDROID";
            ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
            Call<TnCUpdateResult> call = service.updateTncStatus(url);

            call.enqueue(new Callback<TnCUpdateResult>() {
                @Override
                public void onResponse(Call<TnCUpdateResult> call, Response<TnCUpdateResult> response) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (response.body() != null) {
                        TnCUpdateResult result = response.body();
                        TnCUpdatePojo updatePojo = result.getResult();

                        Log.d("CATALOGUE", "updatePojo.getResult - " + updatePojo.getResult());
                        if (updatePojo.getResult().equals("1")) {
                            continueShopping();
                        } else {
                            Log.d("CATALOGUE", "updatePojo.getResult =! 1");
                            SnackBar.makeText(ProductCatalogueActivity.this, "Something went wrong!",
                                    -1).show();
                        }
                    } else {
                        Log.d("CATALOGUE", "Invalid Response!");
                        Toast.makeText(ProductCatalogueActivity.this, "Something went wrong updating TnC Status!",
                                Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<TnCUpdateResult> call, Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    Log.d("CATALOGUE", "onFailure!");
                    Toast.makeText(ProductCatalogueActivity.this, "Something went wrong updating TnC Status!",
                            Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    /******* Method to Get the DP Low Stock Details************************/
    private void getDpLowStockResult(String mcaNumber) {
        // generateTokenInAsync passes the generated token as the argument; the reply's balances
        // fill the low-stock dialog.
        GetDpLowStockResult dpLowStockResult = new GetDpLowStockResult(ProductCatalogueActivity.this,
                "CATALOGUE", mcaNumber, Utils.getTextDpCode());

        dpLowStockResult.setApiResultCallback(result -> showAlertDialogLowStock(result.getAvailableSelfStockBalance(),
                result.getMinimumBalance()));
    }

    /******* Method to Show the Dialog Of the Low Stock Message Dialog ************************/
    public void showAlertDialogLowStock(String availableSelfStockBalance, String minimumBalance) {
        // Full-screen dialog whose title carries the available balance and whose message puts the
        // minimum balance in both of its slots.
        Log.d("CATALOGUE", "showAlertDialogLowStock called");
        final Dialog dialog = new Dialog(ProductCatalogueActivity.this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_dp_low_stock);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears the blur-behind flag on the dialog window.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvLowStockTitle);
        ImageView imgClose = (ImageView) dialog.findViewById(R.id.imgClose);
        TextView tvLowStockMsg = (TextView) dialog.findViewById(R.id.tvLowStockMsg);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);

        imgClose.setOnClickListener(v -> dialog.dismiss());

        String title = getString(R.string.title_low_self_stock, availableSelfStockBalance);
        String message = getString(R.string.message_low_self_stock, minimumBalance, minimumBalance);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvTitle.setText(Html.fromHtml(title, 63));
            tvLowStockMsg.setText(Html.fromHtml(message, 63));
        } else {
            tvTitle.setText(Html.fromHtml(title));
            tvLowStockMsg.setText(Html.fromHtml(message));
        }

        btnOk.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Only "getDpLowStockResult" is handled; an empty token does nothing.
     */
    private void generateTokenInAsync(String forMethod) {
        Log.d("CATALOGUE", "generateTokenInAsync called");
        Log.d("CATALOGUE", "forMethod - " + forMethod);
        GenerateToken generateTokenAsync = new GenerateToken(ModiCareUtils.getMAC_num(), ProductCatalogueActivity.this,
                "CATALOGUE");

        generateTokenAsync.setOnTokenGeneratedCallback(token -> {
            Log.d("CATALOGUE", "token received");
            if (!TextUtils.isEmpty(token)) {
                switch (forMethod) {
                    case "getDpLowStockResult":
                        getDpLowStockResult(token);
                        break;
                }
            }
        });
    }

    /**
     * Needs both a stored MCA and password; on success opens the Home Shop page in the browser,
     * and on failure does nothing.
     */
    private void validateAuthVue(String type) {
        /**** Get the McaNumber ******/
        mcanumb = Utils.getMCANumber(ProductCatalogueActivity.this, "CATALOGUE");
        /**** Get the Password from the SharedPrefs ******/
        password = broadcastshare.getString("password", "");
        if (!TextUtils.isEmpty(mcanumb) && !TextUtils.isEmpty(password)) {
            TokenPostBody body = new TokenPostBody();
            body.setMcaNo(mcanumb);
            body.setPassword(password);

            ValidateAuthVue authVue = new ValidateAuthVue(this, "CATALOGUE", body);
            authVue.setApiResultCallback(new ValidateAuthVue.ApiResultCallback() {
                @Override
                public void onSuccess(String token) {
                    Log.d("CATALOGUE", "token received");
                    forwardToBrowser(token, type);
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    private void forwardToWebView(String token, String type) {
        Log.d("CATALOGUE", "opening home shop page - " + type);
        startActivity(new Intent(this, MainActivity.class)
                .putExtra("URL", getString(R.string.home_shop_page_url, ModiCareUtils.server("https://consultant.example/"), token, type))
                .putExtra("Title", "Example Home Shop"));
        finish();
    }

    /**
     * Opens the page built from the string resource with the server, token and type, and finishes
     * this screen.
     */
    private void forwardToBrowser(String token, String type) {
        Log.d("CATALOGUE", "opening home shop page - " + type);
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.home_shop_page_url, ModiCareUtils.server("https://consultant.example/"), token, type))));
        finish();
    }

        /**
         * Compliance check for consultantNumber: status "1" allows shopping; otherwise the message
         * is shown with a Send Link button, and isBlock "0" still allows shopping while "1" blocks
         * it.
         */
        public class getNameOfSponsorMCA extends
            AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // pdLoading is replaced on each run.
            pdLoading = new ProgressDialog(ProductCatalogueActivity.this);
            pdLoading.setMessage("Please wait...");
            if (!isFinishing()) {
                pdLoading.show();
            }
            pdLoading.setCancelable(false);
            pdLoading.setCanceledOnTouchOutside(false);
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(String... params) {
            // doInBackground only queues the request and returns true at once, so onPostExecute
            // closes the dialog before the reply; the reply updates allowedForShoping later on the
            // UI thread.
            ApiInterface apiInterface = ApiClient.getUatUrl().create(ApiInterface.class);
            Call<SponseringValidationCheckResult> call = apiInterface.checkShoppingValidation("api/members/check/consultant"+"/"+ consultantNumber +"/android");
            call.enqueue(new Callback<SponseringValidationCheckResult>() {
                @Override
                public void onResponse(Call<SponseringValidationCheckResult> call, Response<SponseringValidationCheckResult> response) {
                    final SponseringValidationCheckResult result = response.body();
                    if(result != null){
                        runOnUiThread(() -> {

                            SponseringCheckPojo result1 = result.getResult();
                            if(result1 != null && result1.getStatus() != null){
                                // Lower-casing does not affect the "1" test.
                                String status = result1.getStatus().toLowerCase();
                                if(!TextUtils.isEmpty(status)){
                                    if(status.equalsIgnoreCase("1")){
                                        allowedForShoping = true;

                                        vT_AS_buttonGo.setBackgroundResource(R.drawable.orange_bt_bg);
                                        vT_AS_buttonGo.setEnabled(true);
                                    }else{
                                        new AlertDialog.Builder(ProductCatalogueActivity.this)
                                                .setTitle("Compliance Status")
                                                .setMessage(result1.getResult())
                                                .setPositiveButton("Send Link", (dialog, which) -> {
                                                    dialog.dismiss();
                                                    callSendSms(consultantNumber);
                                                })
                                                .setCancelable(false)
                                                .setNegativeButton(android.R.string.no, null)
                                                .setIcon(android.R.drawable.ic_dialog_alert)
                                                .show();

                                        // errorMessage is kept even when isBlock "0" allows
                                        // shopping; continueShopping shows it only while shopping
                                        // is not allowed.
                                        errorMessage = result1.getResult();
                                        String isBlock = result1.getIsBlock();
                                        if(isBlock.equalsIgnoreCase("0")){
                                            allowedForShoping = true;
                                            vT_AS_buttonGo.setBackgroundResource(R.drawable.orange_bt_bg);
                                            vT_AS_buttonGo.setEnabled(true);
                                        }else if(isBlock.equalsIgnoreCase("1")){
                                            allowedForShoping = false;
                                            vT_AS_buttonGo.setBackgroundResource(R.drawable.button_bg_grey);
                                            vT_AS_buttonGo.setEnabled(false);
                                        }
                                    }
                                }else{
                                    // A missing status or result blocks shopping with a generic
                                    // message.
                                    errorMessage = "Something went wrong";
                                    allowedForShoping = false;
                                    vT_AS_buttonGo.setBackgroundResource(R.drawable.button_bg_grey);
                                    vT_AS_buttonGo.setEnabled(false);
                                    Toast.makeText(ProductCatalogueActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                errorMessage = "Something went wrong";
                                allowedForShoping = false;
                                vT_AS_buttonGo.setBackgroundResource(R.drawable.button_bg_grey);
                                vT_AS_buttonGo.setEnabled(false);
                                Toast.makeText(ProductCatalogueActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                            }
                            if (pdLoading != null && pdLoading.isShowing()) {
                                pdLoading.cancel();
                            }
                        });
                    }
                }
                @Override
                public void onFailure(Call<SponseringValidationCheckResult> call, final Throwable t) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SnackBar.makeText(ProductCatalogueActivity.this, "Something went wrong " +t.getLocalizedMessage() ,Toast.LENGTH_SHORT).show();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowedForShoping = false;
                                    Log.e("CATALOGUE", "" + t.getLocalizedMessage());
                                    if (pdLoading != null && pdLoading.isShowing()) {
                                        pdLoading.cancel();
                                    }
                                }
                            });
                        }
                    });
                }
            });

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (!isFinishing()) {
                pdLoading.dismiss();
            }
            hideSoftKeyboard();
            }
        }

    // To get MyDownlinename by passing MCA number
    private class CheckSponsorName
            extends
            AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Looks up the name for McadownlineEdit; success shows it, enables Go and, outside the
         * reorder flow, checks for a saved cart.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            return (getMySponsorName1());
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result == true) {
                nameofDownLine = nameofDownLine1;
                vT_AS_mcaName.setText("" + nameofDownLine);
                vT_AS_buttonGo.setEnabled(true);
                if (!MyOrderActivity.isReOrder) {
                    getSavedProducts(McadownlineEdit);
                }

            } else {
                hideSoftKeyboard();
                nameofDownLine = "";
                vT_AS_mcaName.setText("");
            }
        }
    }

    /**
     * Allow-shopping check for mode ids 2 and 3, followed by the same month, address, MCA and MSC
     * checks as buttonGo before performGoButton.
     */
    public class getIsAllowShopping extends
            AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isFinishing()) {
                pDialog.show();
            }
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return (getIsAllowShoppingResult());
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.cancel();
            }

            if (result == true) {
                // A list holding "null" means the reply could not be used.
                if (resultIsAllowShopping == null
                        || resultIsAllowShopping.contains("null")) {
                    SnackBar.makeText(ProductCatalogueActivity.this,
                            "Please try again", Toast.LENGTH_SHORT).show();
                } else {

                    final String strit_74MM = resultIsAllowShopping.get(0);
                    String strCurrentVLM = resultIsAllowShopping.get(1);

                    if (strBVLM.equals("1")) {

                        if(!(checkbox_lastm.isChecked()||checkbox_currm.isChecked())){
                            SnackBar.makeText(ProductCatalogueActivity.this,"Please Select any of Current/ Last Month", Toast.LENGTH_SHORT).show();

                        } else if (vT_AS_shippingFinalAddress
                                .getText().toString() != null
                                && !vT_AS_shippingFinalAddress
                                .getText().toString()
                                .trim().toLowerCase().equalsIgnoreCase("pending")
                                && vT_AS_shippingFinalAddress
                                .getText()
                                .toString().trim().length() != 0) {

                            if (vT_AS_addressMcaNumberLabel
                                    .getVisibility() == View.VISIBLE) {
                                String mcanumber = vE_AS_addressMcaNumber
                                        .getText().toString().trim();
                                if (mcanumber == null
                                        || mcanumber.length() == 0) {

                                    SnackBar.makeText(ProductCatalogueActivity.this,
                                            "Please enter mca number", Toast.LENGTH_SHORT)
                                            .show();

                                } else {
                                    if (mcanumber.length() < 8) {
                                        SnackBar.makeText(ProductCatalogueActivity.this,
                                                "Please enter valid MCA number",Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                                            performGoButton();
                                        } else if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {

                                            performGoButton();

                                        } else {

                                            if ((vT_apd_mscadd.getText()
                                                    .toString()
                                                    .equalsIgnoreCase("select")) ||TextUtils.isEmpty(vT_apd_mscadd.getText().toString().trim())) {
                                                SnackBar.makeText(ProductCatalogueActivity.this,
                                                        "Please select Delivery mode MSC", Toast.LENGTH_SHORT).show();


                                            }

                                            else {
                                                mscnamef = vT_apd_mscadd.getText().toString();
                                                performGoButton();
                                            }

                                        }
                                    }
                                }
                            } else if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                                performGoButton();
                            } else if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {

                                performGoButton();

                            } else {
                                if ((vT_apd_mscadd.getText()
                                        .toString()
                                        .equalsIgnoreCase("select")) ||TextUtils.isEmpty(vT_apd_mscadd.getText().toString().trim())) {
                                    hideSoftKeyboard();
                                    SnackBar.makeText(ProductCatalogueActivity.this,
                                            "Please select Delivery mode MSC", Toast.LENGTH_SHORT).show();


                                }

                                else {
                                    mscnamef = vT_apd_mscadd.getText().toString();
                                    performGoButton();
                                }
                            }
                        } else {
                            SnackBar.makeText(ProductCatalogueActivity.this,
                                    "Still address is pending", Toast.LENGTH_SHORT)
                                    .show();

                        }
                    }

                    else {
                        if (vT_AS_shippingFinalAddress
                                .getText().toString() != null
                                && !vT_AS_shippingFinalAddress
                                .getText().toString()
                                .trim().equalsIgnoreCase("pending")
                                && vT_AS_shippingFinalAddress
                                .getText()
                                .toString().trim().length() != 0) {
                            if (vT_AS_addressMcaNumberLabel
                                    .getVisibility() == View.VISIBLE) {
                                String mcanumber = vE_AS_addressMcaNumber
                                        .getText().toString().trim();
                                if (mcanumber == null
                                        || mcanumber.length() == 0) {
                                    SnackBar.makeText(ProductCatalogueActivity.this,
                                            "Please enter mca number", Toast.LENGTH_SHORT)
                                            .show();
                                } else {
                                    if (mcanumber.length() < 8) {
                                        SnackBar.makeText(ProductCatalogueActivity.this,
                                                "Please enter valid MCA number",Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                                            performGoButton();
                                        } else if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {

                                            performGoButton();

                                        } else {
                                            if ((vT_apd_mscadd.getText()
                                                    .toString()
                                                    .equalsIgnoreCase("select")) ||TextUtils.isEmpty(vT_apd_mscadd.getText().toString().trim())) {
                                                SnackBar.makeText(ProductCatalogueActivity.this,
                                                        "Please select Delivery mode MSC", Toast.LENGTH_SHORT).show();


                                            }

                                            else {
                                                mscnamef = vT_apd_mscadd.getText().toString();
                                                performGoButton();
                                            }
                                        }
                                    }
                                }
                            } else if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                                performGoButton();
                            } else if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {

                                performGoButton();

                            } else {
                                if ((vT_apd_mscadd.getText()
                                        .toString()
                                        .equalsIgnoreCase("select")) || TextUtils.isEmpty(vT_apd_mscadd.getText().toString().trim())) {
                                    hideSoftKeyboard();
                                    SnackBar.makeText(ProductCatalogueActivity.this,
                                            "Please select Delivery mode MSC", Toast.LENGTH_SHORT).show();


                                }

                                else {
                                    mscnamef = vT_apd_mscadd.getText().toString();
                                    performGoButton();
                                }
                            }
                        } else {
                            SnackBar.makeText(ProductCatalogueActivity.this,
                                    "Still address is pending", Toast.LENGTH_SHORT)
                                    .show();

                        }
                    }
                }
            }
        }
    }

    /**
     * Checks the DP agreement on a worker thread; an empty result or "Yes" leads to the low-stock
     * check, any other value to the agreement popup.
     */
    public class checkDPAGREEMENT extends
            AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            Log.d("CATALOGUE", "checkDPAGREEMENT called!");
            super.onPreExecute();
            if (!isFinishing()) {
                pDialog.show();
            }
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return (getDPAgreement());
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (pDialog != null) {
                if (pDialog.isShowing()) {
                    pDialog.cancel();
                }
            }

            // Decides from result1 rather than from the returned flag.
            if (result1 == null || result1.length() == 0) {
                hideSoftKeyboard();
                generateTokenInAsync("getDpLowStockResult");

            } else {
                if (result1.equalsIgnoreCase("Yes")) {
                    hideSoftKeyboard();
                    generateTokenInAsync("getDpLowStockResult");

                } else {
                    popuptermsdpAgreement();

                    hideSoftKeyboard();
                }
            }
        }
    }

    /**
     * Posts the acceptance; "Success" closes the popup, null or text holding "null" asks to try
     * again, and anything else leaves it open.
     */
    public class dpagreementpost
            extends
            AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isFinishing()) {
                pDialog.show();
            }
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return (mainActivitycalling());
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (pDialog != null) {
                if (pDialog.isShowing()) {
                    pDialog.cancel();
                }
            }

            if (rslt == null || rslt.contains("null")) {
                SnackBar.makeText(ProductCatalogueActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
            } else {
                if (rslt.equalsIgnoreCase("Success")) {
                    mZonespop.dismiss();
                }
            }


        }
    }

    /**
     * Fetches the profile shipping address: empty gives "Address is not available", a null result
     * clears the MSC label, a result containing "please" is shown and the address set to
     * "Pending", and anything else sets stateId and the address text.
     */
    private class GetUserPersonalDetails extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isFinishing()) {
                dialog.show();
            }
            dialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return callServiceUser();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
            if (result) {
                if (userShoppingDetailses ==null || userShoppingDetailses.size() ==0 ) {
                    hideSoftKeyboard();
                    SnackBar.makeText(ProductCatalogueActivity.this, "Address is not available", 0).show();
                    vT_apd_mscadd.setText("");
                } else if (userShoppingDetailses.get(0).getMresult() == null) {
                    vT_apd_mscadd.setText("");
                } else if (userShoppingDetailses.get(0).getMresult().toLowerCase().contains("please")) {
                    hideSoftKeyboard();
                    SnackBar.makeText(ProductCatalogueActivity.this, "" + userShoppingDetailses.get(0).getMresult(), 0).show();
                    vT_AS_shippingFinalAddress.setText("Pending");
                    vT_apd_mscadd.setText("");
                } else {
                    stateId = userShoppingDetailses.get(0).getStateid();
                    vT_AS_shippingFinalAddress.setText(userShoppingDetailses.get(0).getMaddress());
                    Log.d("CATALOGUE", "setCourierAsDefault - " + setCourierAsDefault);
                    // On the first loaded address, select the delivery mode in row 1 once
                    if (setCourierAsDefault && adapter == null) {
                        // With the grid not built yet, the default mode waits for
                        // callApiDeliveryMode.
                        addressBeforeModes = true;
                    } else if (setCourierAsDefault && deliveryModeResponses.size() > 1) {
                        // Needs at least two rows; row 1 is selected and looked up once.
                        row_index = 1;
                        adapter.notifyItemChanged(row_index);
                        setCourierAsDefault = false;
                        callParamsMCaAndStateId(deliveryModeResponses.get(1));
                    }
                }
            }
        }

        /**
         * Worker-thread call to GetShipingAddress with the path "MCA/0"; replaces the static list
         * and returns true when parsing gave a list.
         */
        private Boolean callServiceUser() {
            Log.d("CATALOGUE", "GetUserPersonalDetails - callServiceUser called");
            WebServices web = new WebServices();
            String params = ModiCareUtils.getMAC_num() + "/" + 0;
            JsonParserClass jpc = new JsonParserClass();
            String result = web.CallWebHTTPBindingService(WebServices.ApiType.TestValidateUser, "GetShipingAddress/", params);
            if (result != null) {
                Log.e("result", "" + result.toString());
                userShoppingDetailses = new ArrayList<>();
                userShoppingDetailses = jpc.parseUserDetilsForShooping(result);
                if (userShoppingDetailses != null)
                    return true;
            }
            return false;
        }
    }

    /**
     * Loads the typed MCA's address: failure asks for a valid downline MCA, a result containing
     * "please" clears the MCA field and sets the address to "Pending", and otherwise setValues
     * shows it.
     */
    private class GetDownLineAddress extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isFinishing()) {
                dialog.show();
                Log.d("CATALOGUE", "GetDownLineAddress dialog.show");
            }
            dialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return getDownLineAddressDetails();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
                Log.d("CATALOGUE", "GetDownLineAddress dialog.cancel");
            }
            if (result) {
                tv_viewdetails.setVisibility(View.VISIBLE);
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                hideSoftKeyboard();
                if (mdowlineAddressList==null) {
                    hideSoftKeyboard();
                    SnackBar.makeText(ProductCatalogueActivity.this, "Kindly provide a valid and active MCA registered under your downline", 0).show();
                    vT_apd_mscadd.setText("");
                    vL_apc_select.setClickable(false);
                } else if (mdowlineAddressList.get(0).getmResult() == null) {
                    vT_apd_mscadd.setText("");
                    vL_apc_select.setClickable(false);
                } else if (mdowlineAddressList.get(0).getmResult().toLowerCase().contains("please")) {
                    hideSoftKeyboard();
                    SnackBar.makeText(ProductCatalogueActivity.this, "" + mdowlineAddressList.get(0).getmResult(), 0).show();
                    vE_AS_addressMcaNumber.setText("");
                    vT_AS_shippingFinalAddress.setText("Pending");
                    vT_apd_mscadd.setText("");
                    vL_apc_select.setClickable(false);
                } else {
                    setValues();
                }
            } else {
                hideSoftKeyboard();
                SnackBar.makeText(ProductCatalogueActivity.this, "Kindly provide a valid and active MCA registered under your downline", 0).show();
            }
        }
    }

    /**
     * Runs the CheckDownline call and then, by value, loads the address (2) or the name (1) of the
     * typed MCA; on failure it clears the field that started it. The compliance check then runs
     * for consultantNumber when it is set.
     */
    private class CheckVaildUser extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isFinishing()) {
                dialog.show();
                Log.d("CATALOGUE", "CheckVaildUser dialog.show");
            }
            dialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return callService1();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
                Log.d("CATALOGUE", "CheckVaildUser dialog.cancel");
            }
            if (result) {
                if (value == 2) {
                    // Non-DP users may not use their own MCA for a downline address.
                    if (!Utils.getIsDpLogin() && vE_AS_addressMcaNumber.getText().toString().trim().equalsIgnoreCase(ModiCareUtils.getMAC_num())) {
                        vE_AS_addressMcaNumber.setText("");
                        hideSoftKeyboard();
                        vL_AS_downlineMcaNameLayout.setVisibility(View.GONE);
                        if (Utils.getIsDpLogin())
                            SnackBar.makeText(ProductCatalogueActivity.this, "Kindly provide a valid and active MCA number", 0).show();
                        else
                            SnackBar.makeText(ProductCatalogueActivity.this, "Kindly provide a valid and active MCA registered under your downline", 0).show();
                    } else {
                        // The address MCA is kept in Utils before the address is fetched.
                        Utils.downlineaddressmca = vE_AS_addressMcaNumber.getText().toString();
                        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                            new GetDownLineAddress().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            hideSoftKeyboard();
                            SnackBar.makeText(ProductCatalogueActivity.this, "Please check internet", 0).show();
                        }
                    }
                } else {
                    if (!Utils.getIsDpLogin() && vE_AS_mcaNumber.getText().toString().trim().equalsIgnoreCase(ModiCareUtils.getMAC_num())) {
                        vE_AS_mcaNumber.setText("");
                        vL_AS_downlineMcaNameLayout.setVisibility(View.GONE);
                        hideSoftKeyboard();
                        if (Utils.getIsDpLogin())
                            SnackBar.makeText(ProductCatalogueActivity.this, "Kindly provide a valid and active MCA number", 0).show();
                        else
                            SnackBar.makeText(ProductCatalogueActivity.this, "Kindly provide a valid and active MCA registered under your downline", 0).show();
                    } else {
                        hideSoftKeyboard();
                        // The order MCA is kept in Utils and under "Utilsdownlinemac", and the
                        // name row is shown.
                        Utils.downlinemac = vE_AS_mcaNumber.getText().toString();
                        shoppingUtilsPrefsEditor.putString("Utilsdownlinemac", Utils.downlinemac);
                        shoppingUtilsPrefsEditor.commit();
                        vL_AS_downlineMcaNameLayout.setVisibility(View.VISIBLE);
                        new CheckSponsorName().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            } else {
                if (value == 1) {
                    vE_AS_mcaNumber.setText("");
                } else {

                    vE_AS_addressMcaNumber.setText("");
                }
                vL_AS_downlineMcaNameLayout.setVisibility(View.GONE);
                hideSoftKeyboard();
                if (Utils.getIsDpLogin())
                    SnackBar.makeText(ProductCatalogueActivity.this, "Kindly provide a valid and active MCA number", 0).show();
                else
                    SnackBar.makeText(ProductCatalogueActivity.this, "Kindly provide a valid and active MCA registered under your downline", 0).show();
            }
            // consultantNumber is set only by the order field's watcher and the self-order paths,
            // so an address check reruns compliance for the last such MCA.
            if(!TextUtils.isEmpty(consultantNumber)){
                new getNameOfSponsorMCA().execute();
            }
        }
    }

    /**
     * List adapter over delivery for the MSC dialog: the row matching mscname shows the selected
     * icon, and a tap stores that location at once.
     */
    public class MSCselcet extends BaseAdapter {

        /**
         * Position tapped most recently, -1 before any tap.
         */
        private int selected = -1;

        @Override
        public int getCount() {
            if (delivery.size() == 0) {
                return 0;
            } else {
                return delivery.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on each call.
            View row = inflater.inflate(com.evderio.modicare.R.layout.adapter_filter, parent, false);
            TextView filtertext = ((TextView) row
                    .findViewById(com.evderio.modicare.R.id.vt_adf_items));
            filtertext.setText(delivery.get(position).getLocation());
            final ImageView imageView = (ImageView) row.findViewById(com.evderio.modicare.R.id.vI_adf_dot);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(com.evderio.modicare.R.drawable.ic_deselect);

            if (position == selected)
                row.performClick();
            else {
                imageView.setImageResource(com.evderio.modicare.R.drawable.ic_deselect);
                imageView.setVisibility(View.VISIBLE);
            }
            // The icon follows mscname, so the redraw after a tap marks the tapped row.
            if (delivery.get(position).getLocation().equalsIgnoreCase(mscname))
                imageView.setImageResource(com.evderio.modicare.R.drawable.ic_select);
            else {
                imageView.setImageResource(com.evderio.modicare.R.drawable.ic_deselect);
            }
            row.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The tap writes the statics and preferences straight away, before OK is
                    // pressed.
                    imageView.setImageResource(com.evderio.modicare.R.drawable.ic_select);
                    selected = position;
                    mscidall = delivery.get(position).getLocId();
                    mscnamef = mscname = delivery.get(position).getLocation();
                    locCode = delivery.get(position).getLocCode();
                    Log.d("CATALOGUE", "mscidall = delivery.get(position).getLocId - " + mscidall);
                    Log.d("CATALOGUE", "mscnamef = delivery.get(position).getLocation - " + mscnamef);
                    Log.d("CATALOGUE", "locCode = delivery.get(position).getLocCode - " + locCode);
                    shoppingUtilsPrefsEditor.putString("mscidall", mscidall);
                    shoppingUtilsPrefsEditor.putString("mscnamef", mscnamef);
                    shoppingUtilsPrefsEditor.putString("locCode", locCode);
                    shoppingUtilsPrefsEditor.commit();
                    msCselcet.notifyDataSetChanged();
                }
            });
            return row;
        }
    }
}
