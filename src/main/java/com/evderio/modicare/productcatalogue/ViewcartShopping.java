/*
 * Builds the order screen through a fixed chain: onCreate clears the order statics and fills
 * shippingDetails, GetShoppingAmount reads the billed amounts, a usable reply starts
 * getCartDetails, and the cart reply or its failure starts getWalletBalance; each step ends in
 * setPaymentMode, so the payment label follows the latest amount and balance. Payment options load
 * alongside into paymentOptionList. placeOrder checks the amount, cart, courier weight and payment
 * choice, then PlaceOrder posts the order and routes the reply to the wallet dialog, the Cashfree
 * checkout or the web payment page. Static fields carry the cart and the order reply between this
 * screen, JsonParserClass and the preview popup.
 */
package com.evderio.modicare.productcatalogue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cashfree.pg.api.CFPaymentGatewayService;
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.productcatalogue.Bean.DowlineAddress;
import com.evderio.modicare.productcatalogue.Bean.NewAddress;
import com.evderio.modicare.productcatalogue.Bean.UserShoppingDetails;
import com.evderio.modicare.productcatalogue.Bean.ViewCartOffers;
import com.evderio.modicare.productcatalogue.Bean.cartpreview.CartPreviewPojo;
import com.evderio.modicare.productcatalogue.Bean.mwallet.MWalletBalanceResult;
import com.evderio.modicare.productcatalogue.Bean.paymentoptions.PaymentOptionsPojo;
import com.evderio.modicare.productcatalogue.apicalls.CFPaymentUpdate;
import com.evderio.modicare.productcatalogue.apicalls.GetCartDetails;
import com.evderio.modicare.productcatalogue.apicalls.GetPaymentOptions;
import com.evderio.modicare.productcatalogue.popups.FinalCartPreviewPopup;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.PaymentOptionAdapter;
import com.evderio.modicare.utils.ShoppingUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;
import com.evderio.modicare.utils.bean.PaymentOption;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Final review of the cart before the order is placed: shipping details, wallet, amount to pay,
 * discount and free products. Place Order sends the session's order; it is paid from the wallet
 * when the wallet covers the amount, through the Cashfree drop checkout for gateway "364", and on
 * the web payment page (WebView) for any other gateway.
 */
public class ViewcartShopping extends AppCompatActivity implements CFCheckoutResponseCallback {

    /**
     * Log tag, also handed to each helper this screen creates: ShoppingUtils,
     * FinalCartPreviewPopup, GetCartDetails, GetPaymentOptions, CFPaymentUpdate and
     * CashfreeDropCheckout.
     */
    private static final String VIEWCART_SHOPPING = "VIEWCART_SHOPPING";
    /**
     * Request code for ApplyCouponActivity; onActivityResult acts only when this code comes back
     * with RESULT_OK.
     */
    private static final int REQUEST_COUPON = 101;
    /**
     * Sent as the payment mode of an order paid from the wallet; other orders go out as "ONLINE".
     */
    private static final String PAYMENT_MODE_WALLET = "MWALLET";

    /**
     * The cart of this session, also filled by JsonParserClass.parseViewCartOffers. The preview
     * popup reads it together with cartPreviewPojoList, one entry per cart line.
     */
    public static ArrayList<ViewCartOffers> viewCarts = new ArrayList<>();
    /**
     * Rebuilt by setCart from each line's DP and UnitBV in the same order as viewCarts, so index i
     * of both lists describes the same cart line.
     */
    public static List<CartPreviewPojo> cartPreviewPojoList = new ArrayList<>();
    /**
     * Written by JsonParserClass.shipmentorder from the order reply.
     */
    public static String orderno = "";
    public static String BillId = "";
    /**
     * Read once the order reply is parsed: it goes into the web payment URL and to the Cashfree
     * checkout, and launchCFPayments stops when it is empty.
     */
    public static String RefNo = "";
    /**
     * The gateway id of the chosen payment option; JsonParserClass reads the Cashfree session
     * from the order reply only for "364".
     */
    public static String selectedGateway = "";
    /**
     * Checked together with RefNo in launchCFPayments; the checkout starts only when both are
     * non-empty.
     */
    public static String cfPaymentSessionID = "";
    public static String cfOrderId = "";
    public static String cfOrderStatus = "";

    @BindView(R.id.vT_avc_bycourier)
    TextView vTAvcBycourier;
    @BindView(R.id.vT_avc_statename1)
    TextView vTAvcStatename1;
    @BindView(R.id.vT_avc_countrynam)
    TextView vTAvcCountrynam;
    @BindView(R.id.vT_avc_code)
    TextView vTAvcCode;
    @BindView(R.id.vT_avc_stateName)
    TextView vTAvcStateName;
    @BindView(R.id.vT_vc_districtName)
    TextView vTVcDistrictName;
    @BindView(R.id.vT_avc_cityName)
    TextView vTAvcAddressName;
    @BindView(R.id.vT_avc_addressdiscrip)
    TextView vTAvcAddressdiscrip;
    @BindView(R.id.vT_avc_phnumberdiscrip)
    TextView vTAvcPhnumberdiscrip;
    @BindView(R.id.vT_avc_mobnumberdiscrip)
    TextView vTAvcMobnumberdiscrip;
    @BindView(R.id.vT_avc_emaildescription)
    TextView vTAvcEmaildescription;
    @BindView(R.id.vT_avc_paymentmode)
    TextView vTAvcPaymentmode;
    @BindView(R.id.vT_avc_cardmode)
    TextView vTAvcCardmode;
    /**
     * The place-order button: its click runs placeOrder, and PlaceOrder disables it for the whole
     * request so a second tap cannot send the same order twice.
     */
    @BindView(R.id.vL_vcs_shipping)
    Button vLVcsShipping;
    @BindView(R.id.vT_walletamount)
    TextView vTWalletamount;
    @BindView(R.id.vT_walletamounttext)
    TextView vTWalletamounttext;
    @BindView(R.id.vT_avc_countyIndia)
    TextView vTAvcCountyIndia;
    @BindView(R.id.wallet)
    LinearLayout wallet;
    @BindView(R.id.vT_avc_amounttobepaid)
    TextView vTAvcAmounttobepaid;
    @BindView(R.id.vT_avc_amout)
    TextView vTAvcAmout;
    @BindView(R.id.vT_avc_amounttot)
    TextView vTAvcAmounttot;
    @BindView(R.id.vT_avc_amoutt)
    TextView vTAvcAmoutt;
    @BindView(R.id.vT_avc_amountcharge)
    TextView vTAvcAmountcharge;
    @BindView(R.id.vT_avc_amouttocharge)
    TextView vTAvcAmouttocharge;
    @BindView(R.id.vl_tal_amount)
    LinearLayout vlTalAmount;
    @BindView(R.id.vl_ship_amount)
    LinearLayout vlShipAmount;
    @BindView(R.id.text_discount)
    TextView text_discount;
    @BindView(R.id.text_discount_value)
    TextView text_discount_value;
    @BindView(R.id.text_free_products)
    TextView text_free_products;
    @BindView(R.id.text_free_products_value)
    TextView text_free_products_value;
    @BindView(R.id.vT_avc_weight1)
    TextView vT_avc_weight1;
    @BindView(R.id.layout_free_products)
    LinearLayout layout_free_products;
    @BindView(R.id.layout_discounts)
    LinearLayout layout_discounts;

    /**
     * The "loginPrefs" store, read for SESSIONID, mca and username.
     */
    private SharedPreferences broadcastshare;
    /**
     * Read once in onCreate, "" when missing; the amount request, the cart request, the preview
     * and the order all carry it.
     */
    private String SESSION_ID;
    /**
     * The "Scheme" intent extra, or "" when absent, sent unchanged as the order's Scheme.
     */
    private String schemeCode;
    /**
     * Created on first use and shared by GetShoppingAmount and PlaceOrder; onPause dismisses it.
     */
    private ProgressDialog pDialog;
    private Dialog paymentOptionsDialog;
    private Dialog resultDialog;
    /**
     * Kept as a field because onActivityResult hides it after a coupon is redeemed.
     */
    private TextView tvApplyCoupon;

    /**
     * The shipping details shown on screen, sent with the order.
     */
    private final JSONObject shippingDetails = new JSONObject();
    /**
     * Empty until GetPaymentOptions answers, then replaced whole; while it is empty, the option
     * popup only reports that no option is available.
     */
    private ArrayList<PaymentOption> paymentOptionList = new ArrayList<>();
    /**
     * Index into paymentOptionList, -1 for no choice; every read first checks it against the
     * list's size.
     */
    private int selectedPaymentPosition = -1;
    /**
     * -1 until GetShoppingAmount has answered.
     */
    private double amountToPay = -1;
    /**
     * -1 until the wallet balance has been read.
     */
    private double walletBalance = -1;
    /**
     * Sum of weight times quantity over the cart lines, in grams; set by setCart and compared by
     * placeOrder with the courier limit.
     */
    private double cartWeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewcart_shopping);
        ButterKnife.bind(this);

        broadcastshare = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        SESSION_ID = broadcastshare.getString("SESSIONID", "");
        // An empty MAC number in ModiCareUtils is refilled from the saved "mca" value, because
        // getCartMca, the wallet read and the order's PlacedBy all rely on it.
        if (TextUtils.isEmpty(ModiCareUtils.getMAC_num())) {
            ModiCareUtils.setMAC_num(broadcastshare.getString("mca", ""));
        }
        // Hands ShoppingUtils this screen's tag and the names of the shared values it depends on,
        // before any of them is read below.
        ShoppingUtils.checkForLostStatics(this, VIEWCART_SHOPPING,
                Arrays.asList("mscidall", "mscnamef", "Utilsdownlinemac", "UtilsOrder"));
        // A missing extra becomes "", so the order JSON always has a Scheme key; JSONObject.put
        // with a null value would drop the key instead.
        schemeCode = getIntent().getStringExtra("Scheme") == null ? "" : getIntent().getStringExtra("Scheme");

        // The reply of an earlier order must not be taken for this one.
        orderno = "";
        BillId = "";
        RefNo = "";
        selectedGateway = "";
        cfPaymentSessionID = "";
        cfOrderId = "";
        cfOrderStatus = "";
        // New empty lists rather than cleared ones, so the preview reports an empty cart until
        // setCart fills them for this session.
        viewCarts = new ArrayList<>();
        cartPreviewPojoList = new ArrayList<>();

        ImageView imgClose = findViewById(R.id.imgClose);
        imgClose.setOnClickListener(view -> finish());

        findViewById(R.id.tvPreviewCart).setOnClickListener(view -> {
            // The cart lines arrive only after the amounts, so a tap before then, or after a
            // failed cart read, gets the empty-cart message.
            if (viewCarts == null || viewCarts.size() == 0) {
                SnackBar.makeText(ViewcartShopping.this, "No product is available in your cart", 0).show();
            } else {
                new FinalCartPreviewPopup(ViewcartShopping.this, VIEWCART_SHOPPING, SESSION_ID);
            }
        });

        // Offered only when CheckIfCouponRedeemable allowed a coupon on the offers screen.
        tvApplyCoupon = findViewById(R.id.tvApplyCoupon);
        tvApplyCoupon.setVisibility(ApplyOffersActivity.showCoupon ? View.VISIBLE : View.GONE);
        tvApplyCoupon.setOnClickListener(view -> startActivityForResult(
                new Intent(ViewcartShopping.this, ApplyCouponActivity.class), REQUEST_COUPON));

        // When the wallet covers the amount the tap does nothing and the label keeps "M-Wallet";
        // otherwise it opens the option list.
        vTAvcCardmode.setOnClickListener(view -> {
            if (!walletCoversAmount()) {
                popUpPaymentOptions();
            }
        });

        vLVcsShipping.setOnClickListener(view -> placeOrder());

        // Runs before any request, so shippingDetails is complete by the time placeOrder can send
        // it.
        setShippingDetails();

        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        // Offline, neither the amounts nor the options load, so amountToPay stays -1 and
        // placeOrder refuses the order.
        if (cd.isConnectingToInternet()) {
            // The amount chain and the option list run independently; either may finish first.
            new GetShoppingAmount().execute();
            getPaymentOptions();
        } else {
            SnackBar.makeText(ViewcartShopping.this, "Please check internet", 0).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A task that ends later calls hideProgress, which then finds the dialog not showing and
        // does nothing.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A redeemed coupon changes the session's discount, so the amounts are read again.
        if (requestCode == REQUEST_COUPON && resultCode == RESULT_OK) {
            // Hidden so the coupon link is not offered again on this screen; the amounts are then
            // read again, which reruns the whole chain through cart and wallet.
            tvApplyCoupon.setVisibility(View.GONE);
            new GetShoppingAmount().execute();
        }
    }

    /**
     * The member whose cart this is: the downline for a downline order, else the signed-in member.
     */
    private String getCartMca() {
        // Example: order "downline order" (case does not matter) with downlinemac "D1" returns
        // "D1"; a downline order with an empty downlinemac, or any other order type, returns the
        // signed-in MAC number.
        if ("Downline Order".equalsIgnoreCase(Utils.order) && !TextUtils.isEmpty(Utils.downlinemac)) {
            return Utils.downlinemac;
        }
        return ModiCareUtils.getMAC_num();
    }

    /**
     * Shows the delivery mode and the address chosen on the shipping screen: the new address, the
     * downline's address, or the member's own.
     */
    private void setShippingDetails() {
        // A null mode becomes "", so the equalsIgnoreCase call further down cannot throw.
        String deliveryMode = Utils.getDeliverymode() == null ? "" : Utils.getDeliverymode();
        String shipping = Utils.getShipping();
        if (TextUtils.isEmpty(shipping)) {
            // With nothing saved either, the fallback "DEFAULT" matches neither "NEW" nor
            // "DOWNLINE", so the member's own address is shown.
            shipping = getSharedPreferences("shopUtilPrefs", MODE_PRIVATE).getString("Utilsshipping", "DEFAULT");
        }
        String name = "", address = "", city = "", district = "", state = "", pincode = "", phone = "", mobile = "", email = "";
        // Only the first element of the chosen list is used; an empty or null list falls through
        // to the next branch.
        if ("NEW".equalsIgnoreCase(shipping) && ProductCatalogueActivity.newAddresses != null
                && ProductCatalogueActivity.newAddresses.size() > 0) {
            NewAddress a = ProductCatalogueActivity.newAddresses.get(0);
            // The name comes from NewAddressActivity, not from the NewAddress object.
            name = NewAddressActivity.newAddressName;
            // Example: house "12", street " ", address "Main Rd" and a null landmark give "12,
            // Main Rd".
            address = joinAddress(a.getHouseNo(), a.getStreet(), a.getnAddress(), a.getLandmark());
            city = a.getnCity();
            district = a.getnDistrict();
            state = a.getnState();
            pincode = a.getnPinCode();
            phone = a.getnPhonenum();
            mobile = a.getnMobilenum();
            email = a.getnEmailId();
        } else if ("DOWNLINE".equalsIgnoreCase(shipping) && ProductCatalogueActivity.mdowlineAddressList != null
                && ProductCatalogueActivity.mdowlineAddressList.size() > 0) {
            DowlineAddress a = ProductCatalogueActivity.mdowlineAddressList.get(0);
            name = a.getmDownlineName();
            address = joinAddress(a.getHouseNo(), a.getStreet(), a.getmAddress(), a.getLandmark());
            city = a.getmCity();
            district = a.getmDistrict();
            state = a.getmState();
            pincode = a.getmPincode();
            phone = a.getmPhoneNo();
            mobile = a.getmMobileNo();
            email = a.getmEmailId();
        } else if (ProductCatalogueActivity.userShoppingDetailses != null
                && ProductCatalogueActivity.userShoppingDetailses.size() > 0) {
            // Reached for any other shipping value and also when the NEW or DOWNLINE list is
            // empty; if this list is empty too, every field stays "" and both the screen and
            // shippingDetails carry blanks.
            UserShoppingDetails a = ProductCatalogueActivity.userShoppingDetailses.get(0);
            // The cached MAC name when set, otherwise the saved username.
            name = TextUtils.isEmpty(ModiCareUtils.getMAC_Name()) ? broadcastshare.getString("username", "")
                    : ModiCareUtils.getMAC_Name();
            // This address is used as given; only the NEW and DOWNLINE branches join house,
            // street, address and landmark.
            address = a.getMaddress();
            city = a.getMcity();
            district = a.getMdistrict();
            state = a.getmState();
            pincode = a.getmPincode();
            phone = a.getmPhoneNo();
            mobile = a.getmMobilenumber();
            email = a.getmEmailid();
        }

        // Picked up at an MSC: its name goes with the mode.
        String mode = deliveryMode;
        // Example: mode "X" with MSC name "Y" shows "X : Y"; "By Courier" in any case, or an empty
        // MSC name, shows the mode alone, and an empty mode with a name shows " : Y".
        if (!deliveryMode.equalsIgnoreCase("By Courier") && !TextUtils.isEmpty(ProductCatalogueActivity.mscnamef)) {
            mode = deliveryMode + " : " + ProductCatalogueActivity.mscnamef;
        }
        vTAvcBycourier.setText(mode);
        vTAvcAddressName.setText(orEmpty(name));
        vTAvcAddressdiscrip.setText(orEmpty(address));
        // City and district share one line and an empty one drops out: city "A" with district ""
        // shows "A".
        vTVcDistrictName.setText(joinAddress(city, district));
        vTAvcStateName.setText(orEmpty(state));
        vTAvcCode.setText(orEmpty(pincode));
        vTAvcPhnumberdiscrip.setText(orEmpty(phone));
        vTAvcMobnumberdiscrip.setText(orEmpty(mobile));
        vTAvcEmaildescription.setText(orEmpty(email));

        // JSONObject.put declares a checked JSONException; with fixed keys and string values none
        // is expected here.
        try {
            // These keys make up the ShippingDetails object of the order; put replaces an existing
            // key, so running this again overwrites rather than duplicates.
            shippingDetails.put("Name", orEmpty(name));
            shippingDetails.put("Address", orEmpty(address));
            shippingDetails.put("City", orEmpty(city));
            shippingDetails.put("District", orEmpty(district));
            shippingDetails.put("State", orEmpty(state));
            shippingDetails.put("Pincode", orEmpty(pincode));
            shippingDetails.put("Phone", orEmpty(phone));
            shippingDetails.put("Mobile", orEmpty(mobile));
            shippingDetails.put("Email", orEmpty(email));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String orEmpty(String text) {
        // Null becomes ""; anything else is trimmed, so "  A " shows as "A".
        return text == null ? "" : text.trim();
    }

    /**
     * The non-empty parts joined with ", ".
     */
    private static String joinAddress(String... parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            // Null, empty and whitespace-only parts are skipped and each kept part is trimmed: ("
            // ", "A ", null, "B") gives "A, B", and no usable part gives "".
            if (!TextUtils.isEmpty(part) && !TextUtils.isEmpty(part.trim())) {
                if (joined.length() > 0) {
                    joined.append(", ");
                }
                joined.append(part.trim());
            }
        }
        return joined.toString();
    }

    private String money(double value) {
        // The prefix from R.string.Rs_only, then two decimals: 1234.5 shows as the prefix followed
        // by "1234.50".
        return getResources().getString(R.string.Rs_only) + String.format("%.2f", value);
    }

    private static double toDouble(String value) {
        try {
            // Null or "" gives 0 and text that does not parse gives 0 too, so a missing amount
            // looks like zero: "12.5" gives 12.5, "abc" gives 0.
            return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showProgress() {
        // One dialog is built on first use and reused; it cannot be cancelled, so the user waits
        // for the request to end.
        if (pDialog == null) {
            pDialog = new ProgressDialog(ViewcartShopping.this);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }
        // Not shown on a finishing screen, and not shown twice when both tasks overlap.
        if (!isFinishing() && !pDialog.isShowing()) {
            pDialog.show();
        }
    }

    private void hideProgress() {
        // The dialog is shared, so whichever task ends first hides it.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * WS GetShoppingAmount/{mca}/{session}/{delivery mode}: the amounts of the session's cart as
     * the server bills them. The cart lines are read afterwards.
     */
    private class GetShoppingAmount extends AsyncTask<Void, Void, String[]> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected String[] doInBackground(Void... params) {
            WebServices webServices = new WebServices();
            // The path is mca/session/mode; a null delivery mode leaves it ending in "/", as in
            // "M1/S1/".
            String inParam = getCartMca() + "/" + SESSION_ID + "/"
                    + (Utils.getDeliverymode() == null ? "" : Utils.getDeliverymode());
            Log.d(VIEWCART_SHOPPING, "GetShoppingAmount - " + inParam);
            String result = webServices.CallWebHTTPBindingService(WebServices.ApiType.ORDER_SERVICE,
                    "GetShoppingAmount/", inParam);
            // A null or empty reply returns null, which onPostExecute reports as "Something went
            // wrong!".
            if (result == null || result.length() == 0) {
                return null;
            }
            // parseAMountDetails turns the reply into the array that setAmounts reads by index.
            return new JsonParserClass().parseAMountDetails(result, getApplicationContext());
        }

        @Override
        protected void onPostExecute(String[] amounts) {
            super.onPostExecute(amounts);
            hideProgress();
            // A finishing screen drops the result, so no dialog opens on it and the chain stops
            // here.
            if (isFinishing()) {
                return;
            }
            // Index 3 is TotalAmt, the amount to pay; without it nothing is shown and the cart and
            // wallet are never read, so placeOrder keeps refusing.
            if (amounts == null || amounts[3] == null) {
                SnackBar.makeText(ViewcartShopping.this, "Something went wrong!", 0).show();
                return;
            }
            setAmounts(amounts);
            // Index 6 is a flag compared with "true" in any case and index 7 is the text; both
            // must be set for the alert to open.
            if ("true".equalsIgnoreCase(amounts[6]) && !TextUtils.isEmpty(amounts[7])) {
                new AlertDialog.Builder(ViewcartShopping.this)
                        .setMessage(amounts[7])
                        .setPositiveButton("OK", null)
                        .show();
            }
            // The cart is read only after a usable amount reply, and the cart reply in turn leads
            // on to the wallet.
            getCartDetails();
        }
    }

    /**
     * Amt, Charge, Tax, TotalAmt, Discount, FreeProductAmount as parseAMountDetails returns them.
     */
    private void setAmounts(String[] amounts) {
        // Index 0 fills the total row; index 2, Tax, is not shown at all.
        double total = toDouble(amounts[0]);
        double charge = toDouble(amounts[1]);
        double discount = toDouble(amounts[4]);
        double freeProducts = toDouble(amounts[5]);
        // 0, missing or unparsable text here leaves placeOrder refusing, since it needs an amount
        // above 0.
        amountToPay = toDouble(amounts[3]);

        vTAvcAmoutt.setText(money(total));
        vTAvcAmouttocharge.setText(money(charge));
        // A row appears only for a positive value: charge "0.00" hides the shipping row, and "50"
        // shows it as 50.00.
        vlShipAmount.setVisibility(charge > 0 ? View.VISIBLE : View.GONE);
        text_discount_value.setText(money(discount));
        layout_discounts.setVisibility(discount > 0 ? View.VISIBLE : View.GONE);
        text_free_products_value.setText(money(freeProducts));
        layout_free_products.setVisibility(freeProducts > 0 ? View.VISIBLE : View.GONE);
        vTAvcAmout.setText(money(amountToPay));
        // The amount may have changed, for example after a coupon, so whether the wallet covers it
        // is decided again.
        setPaymentMode();
    }

    /**
     * The session's cart lines (REST cart details) for the preview and the weight.
     */
    private void getCartDetails() {
        // Both outcomes move on to the wallet; a failed read counts as an empty cart, which blocks
        // placeOrder and the preview.
        new GetCartDetails(this, VIEWCART_SHOPPING, getCartMca(), SESSION_ID)
                .setApiResultCallback(new GetCartDetails.ApiResultCallback() {
                    @Override
                    public void onResponse(ArrayList<ViewCartOffers> viewCartOffers) {
                        setCart(viewCartOffers);
                        getWalletBalance();
                    }

                    @Override
                    public void onFailure() {
                        setCart(new ArrayList<>());
                        getWalletBalance();
                    }
                });
    }

    private void setCart(ArrayList<ViewCartOffers> lines) {
        // The reply list itself becomes the shared cart.
        viewCarts = lines;
        cartPreviewPojoList = new ArrayList<>();
        cartWeight = 0;
        // Example: weight "250" with qty "2" plus weight "100" with qty "1" gives 600; a line
        // whose weight or qty does not parse adds 0.
        for (ViewCartOffers line : lines) {
            cartPreviewPojoList.add(new CartPreviewPojo(line.getDP(), line.getUnitBV()));
            // WeightinGrms is the weight of one unit.
            cartWeight += toDouble(line.getWeight()) * toDouble(line.getQty());
        }
        // "%.0f" rounds to whole grams, so 599.6 shows as 600.
        vT_avc_weight1.setText("Total Weight: " + String.format("%.0f", cartWeight) + " gm");
    }

    /**
     * The signed-in member pays, so the wallet read is always the member's own.
     */
    private void getWalletBalance() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The path ends with the signed-in MAC number, never the downline's.
        apiService.getMWalletBalance("api/app/shopping/mwallet/balance/" + ModiCareUtils.getMAC_num())
                .enqueue(new Callback<MWalletBalanceResult>() {
                    @Override
                    public void onResponse(Call<MWalletBalanceResult> call, Response<MWalletBalanceResult> response) {
                        // No body, or a body without a result, sets -1, which walletCoversAmount
                        // treats as no balance.
                        if (response.body() != null && response.body().getResult() != null) {
                            walletBalance = response.body().getResult().getBalance();
                            vTWalletamount.setText(money(walletBalance));
                        } else {
                            walletBalance = -1;
                            vTWalletamount.setText("");
                        }
                        // Runs after the amount has been read, so the label reflects both the
                        // amount and the balance.
                        setPaymentMode();
                    }

                    @Override
                    public void onFailure(Call<MWalletBalanceResult> call, Throwable t) {
                        Log.d(VIEWCART_SHOPPING, "onFailure in getMWalletBalance");
                        // A network failure also counts as no balance, so the order has to go
                        // through a payment option.
                        walletBalance = -1;
                        setPaymentMode();
                    }
                });
    }

    private boolean walletCoversAmount() {
        // Example: amount 500 with balance 500 is true and with 499.99 false; an amount of 0 or
        // the unloaded -1 is always false, and an unread balance of -1 never reaches a positive
        // amount.
        return amountToPay > 0 && walletBalance >= amountToPay;
    }

    /**
     * A wallet that covers the amount pays the order; otherwise a payment option must be picked.
     */
    private void setPaymentMode() {
        if (walletCoversAmount()) {
            vTWalletamounttext.setText("Wallet Balance (the order is paid from your wallet)");
            vTAvcCardmode.setText("M-Wallet");
        } else {
            vTWalletamounttext.setText("Wallet Balance");
            // The range check keeps a stale index from throwing if the list was replaced.
            if (selectedPaymentPosition > -1 && selectedPaymentPosition < paymentOptionList.size()) {
                vTAvcCardmode.setText(paymentOptionList.get(selectedPaymentPosition).mode);
            } else {
                vTAvcCardmode.setText("Select Payment Option");
            }
        }
    }

    private void getPaymentOptions() {
        GetPaymentOptions getPaymentOptions = new GetPaymentOptions(this, VIEWCART_SHOPPING);
        getPaymentOptions.setApiResultCallback(new GetPaymentOptions.ApiResultCallback() {
            @Override
            public void onResponse(List<PaymentOptionsPojo> result) {
                paymentOptionList = new ArrayList<>();
                // Each option's text and id go into a PaymentOption; setPaymentMode shows its mode
                // and placeOrder sends its gateway.
                for (PaymentOptionsPojo pojo : result) {
                    paymentOptionList.add(new PaymentOption(pojo.getText(), pojo.getId()));
                }
            }

            // On failure the list keeps what it held, empty at first, so the popup reports that no
            // option is available.
            @Override
            public void onFailure() {
            }
        });
    }

    private void popUpPaymentOptions() {
        // Also reached when GetPaymentOptions has not answered yet.
        if (paymentOptionList.size() == 0) {
            SnackBar.makeText(ViewcartShopping.this, "No payment option available!", 0).show();
            return;
        }
        // A new dialog on each tap, built from the current list.
        paymentOptionsDialog = new Dialog(this);
        paymentOptionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        paymentOptionsDialog.setContentView(R.layout.popup_payment_option);
        RecyclerView rvOptions = paymentOptionsDialog.findViewById(R.id.rvPaymentOptions);
        TextView tvHeader = paymentOptionsDialog.findViewById(R.id.tvHeader);
        Button btnOk = paymentOptionsDialog.findViewById(R.id.btnOk);
        ImageView ivClose = paymentOptionsDialog.findViewById(R.id.ivClose);
        tvHeader.setText("Select Payment Option");

        btnOk.setOnClickListener(v -> {
            // OK keeps the choice made in the list.
            setPaymentMode();
            paymentOptionsDialog.dismiss();
        });
        ivClose.setOnClickListener(v -> {
            // Closing with the icon clears the choice, so placeOrder asks for one again.
            selectedPaymentPosition = -1;
            setPaymentMode();
            paymentOptionsDialog.cancel();
        });

        // The adapter gets the current index so the earlier choice is marked.
        PaymentOptionAdapter adapter = new PaymentOptionAdapter(this, paymentOptionList, selectedPaymentPosition);
        rvOptions.setLayoutManager(new LinearLayoutManager(this));
        rvOptions.setAdapter(adapter);
        adapter.setOnRecyclerItemClickListener(position -> {
            // A tap takes effect at once; closing by back press or an outside touch (the dialog is
            // cancelable) keeps it, since only the close icon resets it.
            selectedPaymentPosition = position;
            adapter.notifyDataSetChanged();
            setPaymentMode();
        });

        paymentOptionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        paymentOptionsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paymentOptionsDialog.getWindow().setGravity(Gravity.CENTER);
        paymentOptionsDialog.show();
        paymentOptionsDialog.setCancelable(true);
    }

    private void placeOrder() {
        // Refuses while the amount is not loaded (-1) or is 0, and while no cart line was read.
        if (amountToPay <= 0 || viewCarts == null || viewCarts.size() == 0) {
            SnackBar.makeText(ViewcartShopping.this, "Product is not available to make a payment", 0).show();
            return;
        }
        // The courier takes a cart up to the weight allowed for the chosen location.
        double allowedWeight = toDouble(ProductCatalogueActivity.allowedWeight);
        // Example: allowed "2000" and a 2500 gm cart by courier is refused with "Cart weight 2500
        // gm is more than the 2000 gm allowed by courier"; an empty or 0 limit, or any other
        // delivery mode, skips the check.
        if ("By Courier".equalsIgnoreCase(Utils.getDeliverymode()) && allowedWeight > 0 && cartWeight > allowedWeight) {
            SnackBar.makeText(ViewcartShopping.this, "Cart weight " + String.format("%.0f", cartWeight)
                    + " gm is more than the " + String.format("%.0f", allowedWeight)
                    + " gm allowed by courier", 0).show();
            return;
        }
        String paymentMode;
        // The wallet wins over any picked option; the gateway is emptied, so the order sends ""
        // and the reply goes to neither gateway branch.
        if (walletCoversAmount()) {
            selectedGateway = "";
            paymentMode = PAYMENT_MODE_WALLET;
        } else if (selectedPaymentPosition > -1 && selectedPaymentPosition < paymentOptionList.size()) {
            // After the reply, this gateway decides between the Cashfree checkout ("364") and the
            // web payment page.
            selectedGateway = paymentOptionList.get(selectedPaymentPosition).gateway;
            paymentMode = "ONLINE";
        } else {
            SnackBar.makeText(ViewcartShopping.this, "Please select a payment option!", 0).show();
            return;
        }
        // Connectivity is checked again because it may have dropped since onCreate.
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        if (cd.isConnectingToInternet()) {
            new PlaceOrder(paymentMode).execute();
        } else {
            SnackBar.makeText(ViewcartShopping.this, "Please check internet", 0).show();
        }
    }

    /**
     * POST ORDER_SERVICE ShipmentWithOrderNo: the server stores the order from the session's cart
     * and these shipping details. The reply is read by JsonParserClass.shipmentorder.
     */
    private class PlaceOrder extends AsyncTask<Void, Void, String> {

        /**
         * Fixed when the task is made; onPostExecute branches on it, not on the wallet state at
         * that later moment.
         */
        private final String paymentMode;

        PlaceOrder(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Re-enabled in onPostExecute whatever the outcome.
            vLVcsShipping.setEnabled(false);
            showProgress();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                JSONObject order = new JSONObject();
                order.put("SessionId", SESSION_ID);
                // MCANo is whose cart it is and PlacedBy is the signed-in member; they differ only
                // for a downline order with a downline MAC number.
                order.put("MCANo", getCartMca());
                order.put("PlacedBy", ModiCareUtils.getMAC_num());
                // A null order type is sent as "Self Order"; the nulls below become "" so put
                // keeps every key.
                order.put("OrderType", Utils.order == null ? "Self Order" : Utils.order);
                order.put("DeliveryMode", Utils.getDeliverymode() == null ? "" : Utils.getDeliverymode());
                order.put("MSCId", ProductCatalogueActivity.mscidall == null ? "" : ProductCatalogueActivity.mscidall);
                order.put("MSCName", ProductCatalogueActivity.mscnamef == null ? "" : ProductCatalogueActivity.mscnamef);
                order.put("Scheme", schemeCode);
                order.put("PaymentMode", paymentMode);
                order.put("Gateway", selectedGateway);
                // Two decimals as text: 1234.5 goes out as "1234.50".
                order.put("TotalAmount", String.format("%.2f", amountToPay));
                order.put("DeviceType", "ANDROID");
                // The object filled by setShippingDetails is nested as it is.
                order.put("ShippingDetails", shippingDetails);
                JSONObject json = new JSONObject();
                // The whole order is nested under a single "Shipment" key.
                json.put("Shipment", order);

                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(ModiCareUtils.ORDER_SERVICE + "ShipmentWithOrderNo");
                httpPost.setEntity(new StringEntity(json.toString(), "UTF-8"));
                httpPost.setHeader("DeviceType", "ANDROID");
                httpPost.setHeader("PackageID", "YOUR_PACKAGE_ID");
                httpPost.setHeader("Content-Type", "Application/Json");
                HttpResponse httpResponse = httpClient.execute(httpPost);
                Log.d(VIEWCART_SHOPPING, "ShipmentWithOrderNo - statusCode - " + httpResponse.getStatusLine().getStatusCode());
                // Only status 200 is read; any other status, an empty body or an exception ends in
                // "", the same as a refused order.
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    String result = convertInputStreamToString(httpResponse.getEntity().getContent());
                    if (result.length() != 0) {
                        // Runs on the background thread, so the statics the parser writes are in
                        // place before onPostExecute reads them.
                        return new JsonParserClass().shipmentorder(result, getApplicationContext());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            hideProgress();
            vLVcsShipping.setEnabled(true);
            Log.d(VIEWCART_SHOPPING, "orderno - " + orderno + " RefNo - " + RefNo + " result - " + result);
            // Anything but "true" (in any case) means no order; the button is already enabled
            // again, so the user can retry.
            if (!"true".equalsIgnoreCase(result)) {
                SnackBar.makeText(ViewcartShopping.this, "Order not placed! Please try again.", 0).show();
                return;
            }
            // A wallet order needs no gateway step; the result dialog then closes the shopping
            // screens.
            if (PAYMENT_MODE_WALLET.equals(paymentMode)) {
                orderResultDialog("Your order is placed successfully and paid from your wallet.\nOrder No. " + orderno);
            } else if ("364".equals(selectedGateway)) {
                launchCFPayments();
            } else {
                // The web payment page; it closes the shopping screens itself when left.
                Intent intent = new Intent(ViewcartShopping.this, WebView.class);
                // Example: RefNo "R1" and gateway "G1" give API_1 followed by
                // "PaymentGateway.aspx?RefNo=R1&Gateway=G1".
                intent.putExtra("URL", ModiCareUtils.API_1 + "PaymentGateway.aspx?RefNo=" + RefNo
                        + "&Gateway=" + selectedGateway);
                startActivity(intent);
                // This screen finishes right away and leaves the rest to the payment page.
                finish();
            }
        }
    }

    private static String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        StringBuilder result = new StringBuilder();
        String line;
        // readLine drops the line breaks, so the lines "A" and "B" come back as "AB".
        while ((line = bufferedReader.readLine()) != null) {
            result.append(line);
        }
        inputStream.close();
        return result.toString();
    }

    /**
     * The order reply carried the Cashfree session for RefNo; the drop checkout answers through
     * onPaymentVerify or onPaymentFailure.
     */
    private void launchCFPayments() {
        // Both values must have come from the order reply; otherwise only a toast shows and the
        // screen stays open.
        if (TextUtils.isEmpty(cfPaymentSessionID) || TextUtils.isEmpty(RefNo)) {
            Toast.makeText(ViewcartShopping.this, "Something went wrong initiating payment!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            CFPaymentGatewayService cfPaymentGatewayService = CFPaymentGatewayService.getInstance();
            // The callback is registered before the checkout starts, so its answer reaches
            // onPaymentVerify or onPaymentFailure on this screen.
            cfPaymentGatewayService.setCheckoutCallback(this);
            // RefNo and the session go to CashfreeDropCheckout, which starts the checkout with the
            // service set up just above.
            new CashfreeDropCheckout(ViewcartShopping.this, VIEWCART_SHOPPING, RefNo, cfPaymentSessionID)
                    .doDropCheckoutPayment(cfPaymentGatewayService);
        } catch (CFException e) {
            e.printStackTrace();
            Toast.makeText(ViewcartShopping.this, "Something went wrong initiating payment!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The checkout's word alone does not settle the order: CFPaymentUpdate asks the server.
     */
    @Override
    public void onPaymentVerify(String orderID) {
        Log.d(VIEWCART_SHOPPING, "onPaymentVerify - " + orderID);
        // The orderID from the checkout and the "shopping" argument go to CFPaymentUpdate, whose
        // three outcomes each open the result dialog.
        new CFPaymentUpdate(this, VIEWCART_SHOPPING, orderID, "shopping")
                .setApiResultCallback(new CFPaymentUpdate.ApiResultCallback() {
                    @Override
                    public void onResponse() {
                        orderResultDialog("Your order is placed successfully.\nOrder No. " + orderno);
                    }

                    @Override
                    public void onFailure() {
                        orderResultDialog("Your Transaction Is Fail!\nOrder No. " + orderno + " is not paid.");
                    }

                    @Override
                    public void onPending() {
                        // A pending answer gets the same not-paid message as a failed one.
                        orderResultDialog("Your Transaction Is Fail!\nOrder No. " + orderno + " is not paid.");
                    }
                });
    }

    @Override
    public void onPaymentFailure(CFErrorResponse cfErrorResponse, String orderID) {
        Log.d(VIEWCART_SHOPPING, "onPaymentFailure - " + orderID + " - " + cfErrorResponse.getCode()
                + " - " + cfErrorResponse.getMessage());
        // Only the code "action_cancelled", in any case, gets the cancelled text; every other code
        // gets the failure text, and both messages name orderno.
        if ("action_cancelled".equalsIgnoreCase(cfErrorResponse.getCode())) {
            orderResultDialog("Transaction cancelled\nOrder No. " + orderno + " is not paid.");
        } else {
            orderResultDialog("Your Transaction Is Fail!\nOrder No. " + orderno + " is not paid.");
        }
    }

    /**
     * The order's outcome. The session's cart became the order, so OK and close leave the
     * shopping screens.
     */
    private void orderResultDialog(String message) {
        // A new dialog for each outcome.
        resultDialog = new Dialog(this);
        resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resultDialog.setContentView(R.layout.dialog_payment_success);
        TextView succesMessage = resultDialog.findViewById(R.id.succesMessage);
        TextView okButton = resultDialog.findViewById(R.id.vT_af_okbutton);
        ImageView close = resultDialog.findViewById(R.id.vI_fa_clsose);
        succesMessage.setText(message);
        View.OnClickListener leave = v -> {
            resultDialog.dismiss();
            // Closes the other shopping screens before this one finishes.
            ShoppingUtils.closeShoppingModule();
            finish();
        };
        okButton.setOnClickListener(leave);
        close.setOnClickListener(leave);
        resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        resultDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not cancelable, so the back key cannot close it; leaving goes only through OK or the
        // close icon.
        resultDialog.setCancelable(false);
        resultDialog.show();
    }
}
