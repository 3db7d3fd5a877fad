package com.evderio.modicare.productcatalogue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.home.DashboardActivity;
import com.evderio.modicare.productcatalogue.Bean.DeliveryModeModel;
import com.evderio.modicare.productcatalogue.Bean.DeliveryModeResponse;
import com.evderio.modicare.productcatalogue.Bean.DeliveryModeResult;
import com.evderio.modicare.productcatalogue.Bean.DowlineAddress;
import com.evderio.modicare.productcatalogue.Bean.NewAddress;
import com.evderio.modicare.productcatalogue.Bean.SavedorderDetails;
import com.evderio.modicare.productcatalogue.Bean.UserShoppingDetails;
import com.evderio.modicare.productcatalogue.Bean.ViewCartOffers;
import com.evderio.modicare.productcatalogue.Bean.savedcart.SavedDetailsPojo;
import com.evderio.modicare.productcatalogue.Bean.savedcart.SavedProductPojo;
import com.evderio.modicare.productcatalogue.Bean.sessionid.SessionIdPojo;
import com.evderio.modicare.productcatalogue.apicalls.GetSessionId;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.AphroSharedPrefUtils;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.Constants;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.ShoppingUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Only the checkout button is routed through the activity-level onClick; the close image, list
 * rows and dialogs have their own listeners.
 */
@SuppressLint("NonConstantResourceId")
public class ViewCartActivity extends Activity implements View.OnClickListener{

    /**
     * Used only in the "other" address branch of setUserShippingDetails, to open the local
     * database, insert the rebuilt new address and close it again.
     */
    Helper_UI helper_ui;
        /**
         * Log tag, also passed to Utils and ShoppingUtils helpers so they can tag their own
         * logging with this screen.
         */
        private static final String VIEW_CART = "VIEW_CART";
        /**
         * resultrem holds what the parser returned for the last RemoveFromCart call and is
         * compared with "true" after the task ends. mProductRemove is the product id that
         * callService12 puts in the request path.
         */
        String resultrem, mProductRemove;
        ImageView imgClose;
        /**
         * Shared cart lines. isValidUser1 replaces the whole list with a newly parsed one,
         * getSessionId clears it, and the adapter, totals and stock check all read it.
         */
        public static ArrayList<ViewCartOffers> viewCarts = new ArrayList<ViewCartOffers>();
        /**
         * Replaced with a new empty list on every onCreate.
         */
        public static ArrayList<SavedorderDetails> savedorderDetailses = new ArrayList<SavedorderDetails>();
        /**
         * Net cart total after discount, written by populateViews (gross total11 minus discount)
         * and zeroed when a new session cannot be obtained.
         */
        public static double total1 = 0;
        public static String valuenew = "pari";
        SharedPreferences.Editor sharedPrefEditor;
        ProgressDialog pdLoading, pDialog;
        /**
         * SESSION_ID is read once in onCreate from the "SESSIONID" entry of loginPrefs and is
         * placed in every service path this screen builds. strBVLM comes from "bVLMVal" and
         * decides the flag written in setUserShippingBVLM.
         */
        String SESSION_ID, amount, strBVLM = "";
        TextView title;
        SharedPreferences sharedPreferencesDeliveryMode;
        private SharedPreferences broadcastshare;
        /**
         * Reset to "0" at the start of every checkout attempt in checkTotalAndGetOffers.
         */
        public static String IsSaveOrder = "0";
        TextView textTotalPVBV, totalPVBV;

        /**
         * Offers parsed by getOffersListService. A non-null, non-empty array makes
         * AsyncGetOffersListing open ApplyOffersActivity instead of ViewcartShopping.
         */
        JSONArray offersObject;
        /**
         * Running sum of line weights. populateViews only adds to it, so AsyncViewCart zeroes it
         * before each recount; otherwise a reload would double the weight.
         */
        public static double weight1 = 0;
        /**
         * weight1 scaled by 0.001 and rounded to at most two decimals for display with a " Kg"
         * suffix.
         */
        public static double totalWeight;
        private SharedPreferences.Editor broadPrefsEditor;
        /**
         * Both PV and BV totals are reset to zero at the top of populateViews, unlike weight1,
         * total11 and discount.
         */
        public static double totalPV = 0;
        public static double totalBV = 0;
        /**
         * Saved-cart lines taken from the intent extra. They are handed to
         * ProductCatalogueActivity in initializeCatalogue and set to null when the user declines
         * the saved cart.
         */
        public static List<SavedProductPojo> savedCartProducts  = new ArrayList<SavedProductPojo>();

        @BindView(R.id.TotalWeight)
        TextView TotalWeight;
        @BindView(R.id.Totalamount)
         TextView Totalamount;
        @BindView(R.id.discount_amount)
         TextView discount_amount;
        @BindView(R.id.product_amount)
        TextView product_amount;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.vL_vc_orderList)
    RecyclerView vLVcOrderList;
    @BindView(R.id.vT_vc_orderNm)
     TextView vTVcOrderNm;
    @BindView(R.id.vT_vc_oderType)
     TextView vTVcOderType;
    @BindView(R.id.vT_vc_tam)
    TextView vTVcTam;
    @BindView(R.id.vI_vc_checkout)
    Button vIVcCheckout;
    @BindView(R.id.vT_vc_pam)
    TextView vT_vc_pam;
    @BindView(R.id.vT_vc_dic)
    TextView vT_vc_dic;
    /**
     * Set in onCreate so other code can reach the live instance through a static reference.
     */
    public static ViewCartActivity viewCartActivity;
    ShopCartSummaryAdapter viewcartAdapter;
        LinearLayout logo_layout;
        Boolean value = false;
        private SharedPreferences shoppingUtilsPrefs;
        private SharedPreferences.Editor shoppingUtilsPrefsEditor;
        /**
         * Running sum of per-line discounts. It decides whether the discount rows are shown, and
         * it is sent as an extra at checkout only when greater than zero.
         */
        private double discount = 0;
        String pname,pbv,pquan,pamount, isfirstpay;
        /**
         * Gross sum of line amounts. The checkout rules test it for zero and for the 50,000
         * minimum. It is accumulated in populateViews and reset by AsyncViewCart first.
         */
        double total11=0;
        int count = 0;
        private double allow = 0;
        /**
         * Time of the last accepted checkout tap, in SystemClock.elapsedRealtime milliseconds, for
         * the one-second double-tap guard.
         */
        private long mLastClickTime = 0;

        /**
         * True after checkForSavedIntent reads a true continueWithSelfSavedCart extra, which makes
         * checkout show the saved-cart dialog first. It is cleared by getSessionId and by the back
         * path of setUserShippingBVLM.
         */
        private boolean hasBackTrackSavedCart = false;
        /**
         * Starts true, meaning back simply closes the screen. When a saved cart is loaded it turns
         * false, so back and the close image go through initializeCatalogue(true) instead.
         */
        private boolean hasBackTracked = true;

        /**
         * Builds the full-screen layout and reads session, BVLM and first-pay values from
         * loginPrefs. It leaves for the dashboard when no MAC number is set; otherwise it
         * initializes the header views. Cart data itself is loaded later in onResume.
         */
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The no-title feature must be requested before setContentView, or Android throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_shopping_cart_summary);
            viewCartActivity = this;
            // Starts each instance with an empty saved-order list instead of whatever a previous
            // instance left in the static.
            savedorderDetailses = new ArrayList<SavedorderDetails>();
            ButterKnife.bind(this);

            imgClose = (ImageView) findViewById(R.id.imgClose);
            textTotalPVBV = (TextView) findViewById(R.id.textTotalPVBV);
            totalPVBV = (TextView) findViewById(R.id.totalPVBV);

            // loginPrefs holds the session ids, BVLM values, first-pay flag and the "mca" number
            // that onResume reads back.
            broadcastshare = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);

            broadPrefsEditor = broadcastshare.edit();

            SESSION_ID = broadcastshare.getString("SESSIONID", "");
            Log.d(VIEW_CART, "SESSIONID present - " + !TextUtils.isEmpty(SESSION_ID));

            strBVLM = broadcastshare.getString("bVLMVal", "");

            shoppingUtilsPrefs = getSharedPreferences("shopUtilPrefs", MODE_PRIVATE);
            shoppingUtilsPrefsEditor = shoppingUtilsPrefs.edit();

            helper_ui = new Helper_UI(getApplicationContext());


            // "false" (any case) here makes DP checkout require a total of at least 50,000 in
            // checkTotalAndGetOffers.
            isfirstpay = broadcastshare.getString("IsFirstPayDp","");

            // Without a MAC number no cart request can be built, so the task stack is closed and
            // the dashboard opened instead of initializeView.
            if (ModiCareUtils.getMAC_num() == null) {
                Intent in = new Intent(this, DashboardActivity.class);
                startActivity(in);
                finishAffinity();
            } else {
                initializeView();
            }

            // Listeners are attached in both branches, so they exist even on the path that is
            // already finishing.
            vIVcCheckout.setOnClickListener(this);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same routing as onBackPressed: with a loaded saved cart, the saved settings
                    // are applied and the user is sent back to the categories; otherwise the
                    // screen closes normally.
                    if (!hasBackTracked) {
                        initializeCatalogue(true);
                    } else {
                        ViewCartActivity.super.onBackPressed();
                        finish();
                    }
                }
            });
        }


    /**
     * Fills the order-type and order-name header from Utils.order and the DP flag, and creates the
     * list adapter. The adapter is not attached here; AsyncViewCart attaches a new one once data
     * arrives.
     */
    @SuppressLint("StaticFieldLeak")
        private void initializeView() {
            try {
                if (Utils.order != null) {
                    // A DP login always shows "DP Order" whatever Utils.order holds, but the
                    // self-order check below still uses Utils.order.
                    if (Utils.getIsDpLogin()) {

                        vTVcOderType.setText("DP Order");
                    } else {
                        vTVcOderType.setText(Utils.order);
                    }
                    // Self orders hide the name line. Every other order type shows
                    // Utils.downlinemac there.
                    if (Utils.order.equalsIgnoreCase("Self Order")) {
                        vTVcOrderNm.setVisibility(View.GONE);
                    }else{
                        vTVcOrderNm.setText(Utils.downlinemac);
                    }
                }
            } catch (Exception e) {
                // Any failure while setting the header is printed and ignored, so the rest of
                // setup still runs.
                e.printStackTrace();
            }

            viewcartAdapter = new ShopCartSummaryAdapter(ViewCartActivity.this, viewCarts);

            Log.d(VIEW_CART, "total11 - " + total11);
        }

        /**
         * Checkout goes to the saved-cart confirmation dialog while a saved cart is pending;
         * otherwise the totals and offer checks run directly.
         */
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.vI_vc_checkout) {
                // Taps closer than 1000 ms apart are dropped. Example: a last accepted tap at 4400
                // and a new one at 5000 differ by 600, so the second returns without action; a tap
                // at 5500 (1100 later) is accepted and becomes the new mLastClickTime.
                Log.d(VIEW_CART, "vI_vc_checkout - mLastClickTime - " + mLastClickTime);
                // mis-clicking prevention
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    Log.d(VIEW_CART, "returned on double click");
                    return;
                }

                mLastClickTime = SystemClock.elapsedRealtime();

                if (hasBackTrackSavedCart) {
                    showSavedCartDialog();
                } else {
                    checkTotalAndGetOffers();
                }
            }
        }

        /**
         * Returns true at the first line whose stock text equals "out of stock", ignoring case. It
         * returns false for a null or empty list. A null stock text on any line throws.
         */
        private boolean hasOutOfStockProducts() {
            Log.d(VIEW_CART, "hasOutOfStockProducts called!");

            if (viewCarts != null && viewCarts.size() > 0) {
                for (ViewCartOffers v: viewCarts) {
                    if (v.getStockAvailable().equalsIgnoreCase("out of stock")) {
                        return true;
                    }
                }
            }

            return false;
        }

        /**
         * Applies the checkout rules in order. DP logins (by LOGIN value or flag) need a non-zero
         * total, plus at least 50,000 when isfirstpay is "false", and then open
         * CheckOutDetailsActivity. Other logins need a non-zero total and no out-of-stock lines,
         * and then fetch offers in the background.
         */
        private void checkTotalAndGetOffers() {
            Log.d(VIEW_CART, "checkTotalAndGetOffers called!");

            IsSaveOrder = "0";
            if (ModiCareUtils.LOGIN.equalsIgnoreCase("DPLOGIN") || Utils.getIsDpLogin()) {
                // toLowerCase is followed by a case-insensitive compare, so "FALSE", "False" and
                // "false" all take this branch. A null isfirstpay would throw, but onCreate
                // defaults it to "".
                if(isfirstpay.toLowerCase().equalsIgnoreCase("false")){
                    if (total11 == 0) {
                        SnackBar.makeText(ViewCartActivity.this, "No product is available to do checkout", 0).show();
                    } else {
                        // Example: total11 of 49,999.50 shows the minimum-amount message; exactly
                        // 50,000 is not below the limit and proceeds to CheckOutDetailsActivity.
                        if(total11 < 50000){
                            SnackBar.makeText(ViewCartActivity.this, "You must have to do shopping more than 50,000/-", 0).show();
                        }else{
                            Intent intent = new Intent(ViewCartActivity.this, CheckOutDetailsActivity.class);
                            startActivity(intent);
                        }
                    }
                }else{
                    if (total11 == 0) {
                        SnackBar.makeText(ViewCartActivity.this, "No product is available to do checkout", 0).show();
                    }
                    else {
                        Intent intent = new Intent(ViewCartActivity.this, CheckOutDetailsActivity.class);
                        startActivity(intent);
                    }
                }
            } else {
                // The non-DP path alone checks stock and goes through AsyncGetOffersListing, which
                // chooses between the offers and the plain shopping screen.
                if (total11 == 0) {
                    SnackBar.makeText(ViewCartActivity.this, "No product is available to do checkout", 0).show();
                } else if (hasOutOfStockProducts()) {
                    SnackBar.makeText(ViewCartActivity.this, "Some products are out of stock", 0).show();
                } else {
                    new ViewCartActivity.AsyncGetOffersListing().execute();
                }
            }
        }

    /**
     * Position of the row whose edit button was last tapped, sent as the "position" extra to
     * CheckOutViewCartActivity. AsyncViewCart resets it to 0 after each reload.
     */
    int selectedpos;

        /**
         * Binds each cart line to a row with name, quantity, BV / PV, amount and an out-of-stock
         * marker. Each row also gets delete and edit handlers that refuse free items and otherwise
         * remove the line through the server or open the quantity editor.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public class ShopCartSummaryAdapter extends RecyclerView.Adapter<ShopCartSummaryAdapter.ViewHolder> {

            private List<ViewCartOffers> shopCategoryDetailsList;
            private Context _ctx;

            /**
             * Keeps the given list reference. When isValidUser1 later assigns a new list to
             * viewCarts, this adapter still shows the old one, which is why AsyncViewCart builds a
             * new adapter each time.
             */
            public ShopCartSummaryAdapter(Context context,List<ViewCartOffers> shopCategoryDetailsList) {
                _ctx = context;
                this.shopCategoryDetailsList = shopCategoryDetailsList;
            }

            /**
             * Inflates with attachToRoot false, as RecyclerView attaches the row itself.
             */
            @Override
            public ShopCartSummaryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_cart_summary_item_view, parent, false);
                return new ShopCartSummaryAdapter.ViewHolder(itemView);
            }

            /**
             * Looks up the row's views once so binding does not search the layout again for every
             * position.
             */
            public class ViewHolder extends RecyclerView.ViewHolder {

                private TextView vT_adv_productname, vT_adv_pcount;
                private TextView vT_adv_productBv;
                private TextView vT_adv_productAmount;
                private ImageView editButton,  button_delete;
                private TextView tvOutOfStock;

                public ViewHolder(View v) {
                    super(v);
                    vT_adv_productname = (TextView) itemView.findViewById(R.id.vT_adv_productname);
                    vT_adv_pcount = (TextView) itemView.findViewById(R.id.vT_adv_pcount);
                    vT_adv_productBv = (TextView) itemView.findViewById(R.id.vT_adv_productBv);
                    vT_adv_productAmount = (TextView) itemView.findViewById(R.id.vT_adv_productAmount);
                    button_delete = (ImageView) itemView.findViewById(R.id.button_delete);
                    editButton = (ImageView) itemView.findViewById(R.id.editButton);
                    tvOutOfStock = itemView.findViewById(R.id.tvOutOfStock);
                }
            }

            /**
             * Every numeric field is parsed with Double.parseDouble, so a non-numeric BV, PV,
             * amount or weight string throws NumberFormatException during binding. Amounts are
             * shown with two decimals after the currency string resource, and BV / PV as "12.50 /
             * 10.00".
             */
            @Override
            public void onBindViewHolder(final ViewHolder holder, final int position) {
                final ViewCartOffers viewCartOffers = shopCategoryDetailsList.get(position);
                holder.vT_adv_productname.setText(Html.fromHtml(viewCartOffers.getProductName()));
                holder.vT_adv_pcount.setText(viewCartOffers.getQty());
                // Free items are marked by an isFree of "1" or "1.0". They are shown the same way
                // as paid items; the flag matters for the delete and edit handlers below.
                if(viewCartOffers.getIsFree().equalsIgnoreCase("1.0")||viewCartOffers.getIsFree().equalsIgnoreCase("1")){
                    double productBV = Double.parseDouble(viewCartOffers.getBV());
                    double productPV = Double.parseDouble(viewCartOffers.getPV());
                    holder.vT_adv_productBv.setText(String.format("%.2f", productBV) +" / "+String.format("%.2f", productPV));
                    double productAmount = Double.parseDouble(viewCartOffers.getAmount());
                    double productWeight = Double.parseDouble(viewCartOffers.getWeight());
                    holder.vT_adv_productAmount.setText(getResources().getString(R.string.Rs) + " " + String.format("%.2f", productAmount));
                }else{
                    double productBV = Double.parseDouble(viewCartOffers.getBV());
                    double productPV = Double.parseDouble(viewCartOffers.getPV());
                    holder.vT_adv_productBv.setText( String.format("%.2f", productBV) +" / "+String.format("%.2f", productPV));
                    double productAmount = Double.parseDouble(viewCartOffers.getAmount());
                    double productWeight = Double.parseDouble(viewCartOffers.getWeight());
                    holder.vT_adv_productAmount.setText(getResources().getString(R.string.Rs) + " " + String.format("%.2f", productAmount));
                }

                // Out-of-stock lines show the marker and hide edit, but keep delete, so the user
                // can still remove them before checkout.
                if (viewCartOffers.getStockAvailable().equalsIgnoreCase("out of stock")) {
                    holder.tvOutOfStock.setVisibility(View.VISIBLE);
                    holder.editButton.setVisibility(View.GONE);
                }
                else {
                    holder.tvOutOfStock.setVisibility(View.GONE);
                    holder.editButton.setVisibility(View.VISIBLE);
                }

                // Delete asks for confirmation and, on Yes with a connection, removes the line on
                // the server; the list is then reloaded from the server instead of being edited
                // locally.
                holder.button_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Free items cannot be removed by the user; only a message is shown.
                        if (viewCartOffers.getIsFree().equalsIgnoreCase("1.0") || viewCartOffers.getIsFree().equalsIgnoreCase("1")) {
                            SnackBar.makeText(ViewCartActivity.this, "Can't delete the free product quantity", 0).show();
                        }
                        else {
                            // The dialog is shown only while the shared list has lines.
                            if (viewCarts.size() > 0) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(ViewCartActivity.this);
                                builder.setTitle("Confirmation");
                                builder.setMessage("Are you sure, you want to remove " + Html.fromHtml(viewCartOffers.getProductName()) + " from cart?");
                                builder.setPositiveButton("Yes",
                                        new DialogInterface.OnClickListener() {
                                            @SuppressLint("StaticFieldLeak")
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                if (new ConnectionDetector(ViewCartActivity.this.getApplicationContext()).isConnectingToInternet()) {
                                                    // The id must be stored in mProductRemove before the
                                                    // task starts, because callService12 reads this
                                                    // field rather than the task's own mProductId.
                                                    mProductRemove = viewCartOffers.getProductID();
                                                    new ViewCartActivity.AsyncDeleteProduct(mProductRemove).execute();
                                                } else {
                                                    SnackBar.makeText(ViewCartActivity.this, "Please check internet", 0).show();
                                                }
                                            }
                                        });
                                // No just cancels the dialog and leaves the cart unchanged.
                                builder.setNegativeButton("No",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface arg0, int arg1) {
                                                arg0.cancel();
                                            }
                                        });
                                builder.create().show();
                            }
                        }
                    }
                });

                holder.editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Free-item quantities cannot be edited here either.
                        if (viewCartOffers.getIsFree().equalsIgnoreCase("1.0") ||viewCartOffers.getIsFree().equalsIgnoreCase("1")) {
                            SnackBar.makeText(ViewCartActivity.this, "Can't update the free product quantity", 0).show();
                        } else {
                            // Records the tapped position before leaving so the editor receives it
                            // as the "position" extra.
                            selectedpos = position;
                            moveToEditQuantity(viewCartOffers.getConsultantID(), viewCartOffers.getConsultantName());
                        }

                    }
                });
            }

            /**
             * Counts the list captured at construction, not the current viewCarts.
             */
            @Override
            public int getItemCount() {
                return shopCategoryDetailsList.size();
            }
        }

        /**
         * Opens CheckOutViewCartActivity for the line at selectedpos. The second argument is sent
         * as the "consultantName" extra. For a pending saved cart it first fills in shipping type
         * and MSC values when they are not yet set, so the editor sees a complete shipping setup.
         */
        private void moveToEditQuantity(String consultant, String gstNo) {
            Intent intent = new Intent(ViewCartActivity.this, CheckOutViewCartActivity.class);
            Log.e(VIEW_CART, "selectedpos - " + selectedpos);
            intent.putExtra("position", selectedpos);
            intent.putExtra("consultantID", consultant);
            intent.putExtra("consultantName", gstNo);

            // set shipping utils instance from saved cart info
            if (hasBackTrackSavedCart && Utils.getShipping() == null && savedDetailsPojo != null) {
                // Maps the saved address type to a shipping value: "self"/"selfOrder" gives
                // DEFAULT, "downline" gives DOWNLINE, and "other" gives NEW. Any other type leaves
                // shipping unset, but whatever Utils.shipping holds is still written to the
                // preferences below.
                if (savedDetailsPojo.getAddressType().equalsIgnoreCase("self") ||
                        savedDetailsPojo.getAddressType().equalsIgnoreCase("selfOrder")) {
                    Utils.setShipping("DEFAULT");
                } else if (savedDetailsPojo.getAddressType().equalsIgnoreCase("downline")) {
                    Utils.setShipping("DOWNLINE");
                } else if (savedDetailsPojo.getAddressType().equalsIgnoreCase("other")) {
                    Utils.setShipping("NEW");
                }
                shoppingUtilsPrefsEditor.putString("Utilsshipping", Utils.shipping);
                shoppingUtilsPrefsEditor.commit();
            }

            //set msc id and msc name for saved cart checkout
            if (hasBackTrackSavedCart && ProductCatalogueActivity.mscidall.equalsIgnoreCase("") && savedDetailsPojo != null) {
                // Only fills MSC values when mscidall is still empty, so an MSC chosen earlier in
                // the catalogue is kept. Both values are also committed to shopUtilPrefs.
                ProductCatalogueActivity.mscidall = savedDetailsPojo.getMscId();
                ProductCatalogueActivity.mscnamef = savedDetailsPojo.getMscText();
                Log.d(VIEW_CART, "mscidall added - " + ProductCatalogueActivity.mscidall);
                Log.d(VIEW_CART, "mscnamef added - " + ProductCatalogueActivity.mscnamef);
                shoppingUtilsPrefsEditor.putString("mscidall", ProductCatalogueActivity.mscidall);
                shoppingUtilsPrefsEditor.putString("mscnamef", ProductCatalogueActivity.mscnamef);
                shoppingUtilsPrefsEditor.commit();
            }

            startActivity(intent);
        }

        /**
         * Removes one product on the server off the main thread while a non-cancelable progress
         * dialog is shown. On success it updates the catalogue's selection maps and reloads the
         * cart.
         */
        private class AsyncDeleteProduct extends AsyncTask<Void, Void, Boolean> {
            String mProductId;

            public AsyncDeleteProduct(String mProductId) {
                this.mProductId = mProductId;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                pdLoading = new ProgressDialog(ViewCartActivity.this);
                pdLoading.setMessage("please wait...");
                // The dialog is shown only while the activity is not finishing, since showing a
                // window for a closing activity can fail.
                if(!isFinishing()) {
                    pdLoading.show();
                }
                pdLoading.setCancelable(false);
                pdLoading.setCanceledOnTouchOutside(false);
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // The Boolean from callService12 is not what decides success; onPostExecute checks
                // resultrem.
                return callService12();
            }

            @Override
            protected void onPostExecute(Boolean loginDet) {
                super.onPostExecute(loginDet);
                // The null check is needed because onPause sets pdLoading to null after dismissing
                // it.
                if (pdLoading != null && pdLoading.isShowing()) {
                    pdLoading.cancel();
                }
                // Written with the literal first, so a null resultrem (request failed or returned
                // nothing) takes the "Product not removed" branch instead of throwing.
                if ("true".equalsIgnoreCase(resultrem)) {
                    SnackBar.makeText(ViewCartActivity.this, "Product Removed from cart", 0).show();
                    // Puts the product's quantity back to "1" and drops its selection in the
                    // category list, so the catalogue no longer shows it as picked.
                    CategoryListActivity.quantitymap.put(mProductId, "1");
                    CategoryListActivity.selectedPositions.remove(mProductId);
                    if (new ConnectionDetector(ViewCartActivity.this.getApplicationContext()).isConnectingToInternet()) {
                        new AsyncViewCart().execute();
                        }
                     else {
                        SnackBar.makeText(ViewCartActivity.this, "Please check internet", 0).show();
                    }
                } else {
                    SnackBar.makeText(ViewCartActivity.this, "Product not removed", 0).show();
                }
            }
        }

        /**
         * Calls RemoveFromCart/ on the order service with the path
         * IP_ADDRESS/MAC/SESSION_ID/productId, for example ".../M1/S9/P42". The parsed result goes
         * into resultrem. Exceptions are caught and dropped. The method returns true on every
         * normal return, so callers must read resultrem.
         */
        private Boolean callService12() {
            try {
                WebServices webServices = new WebServices();
                JsonParserClass jpc = new JsonParserClass();
                String Inparam = Utils.IP_ADDRESS + "/" +
                        ModiCareUtils.getMAC_num() + "/" + SESSION_ID
                        + "/" + mProductRemove;
                String resultoutparam = webServices.CallWebHTTPBindingService(WebServices.ApiType.ORDER_SERVICE,
                        "RemoveFromCart/", Inparam);
                // A null or empty reply leaves resultrem as it was.
                if (resultoutparam != null) {
                    if (resultoutparam.length() != 0) {
                        resultrem = jpc.parseDeleteItems(resultoutparam, getApplicationContext());

                    }
                }
            } catch (Exception e) {

            }

            return true;
        }

        /**
         * Sums amount, discount, weight, PV and BV over all cart lines and updates the total,
         * weight, BV/PV and discount views. It then runs checkForSavedIntent, so a saved cart is
         * recognized only after the first successful load. total11, discount and weight1 are only
         * added to here, so the caller must zero them first.
         */
        public void populateViews() {
            totalBV = 0.0;
            totalPV = 0.0;
            for (int i = 0; i < viewCarts.size(); i++) {

                // Each line's strings are parsed with Double.parseDouble; a non-numeric value
                // throws and stops the recount part way.
                double discount1 = Double.parseDouble(viewCarts.get(i).getDiscount());
                double total = Double.parseDouble(viewCarts.get(i).getAmount());
                double weight = Double.parseDouble(viewCarts.get(i).getWeight());
                double productPV = Double.parseDouble(viewCarts.get(i).getPV());
                double productBV = Double.parseDouble(viewCarts.get(i).getBV());
                totalPV= totalPV + productPV;
                totalBV = totalBV + productBV;
                weight1 = weight1 + weight;
                total11 = total11 + total;
                discount = discount + discount1;
                Log.d(VIEW_CART, "total11 - " + total11);
                Log.d(VIEW_CART, "total - " + total);
                Log.d(VIEW_CART, "discount - " + discount);
            }
            // Weights are scaled by 0.001. Example: lines of 1500 and 750 give weight1 2250 and
            // totalWeight 2.25.
            totalWeight = weight1 * 0.001;

            //-- restricting to two decimal places
            DecimalFormat df = new DecimalFormat("##.##");
            // The "##.##" pattern keeps at most two decimals and drops trailing zeros. For
            // example, 2.2567 gives "2.26" and 2.5 stays "2.5". Parsing it back assumes the
            // formatted text uses a dot as the decimal separator.
            totalWeight = Double.parseDouble(df.format(totalWeight));

            vTVcTam.setText(String.format("%.2f", total11));
            Log.d(VIEW_CART, "vTVcTam - total11 - " + total11);

            tv_weight.setText(totalWeight + " Kg");
            textTotalPVBV.setText(String.format("%.2f", totalBV) + " / " +String.format("%.2f", totalPV));

            total1 = total11;
            // With no discount, the product-amount and discount rows are hidden (INVISIBLE keeps
            // their space) and the grand total equals the gross total.
            if (discount == 0) {
                vT_vc_pam.setVisibility(View.INVISIBLE);
                vT_vc_dic.setVisibility(View.INVISIBLE);
                product_amount.setVisibility(View.INVISIBLE);
                discount_amount.setVisibility(View.INVISIBLE);
                vTVcTam.setText(getResources().getString(R.string.Rs) + " " + String.format("%.2f", total11));
                Log.d(VIEW_CART, "vTVcTam - total11 - " + total11);
                total1 = total11;

                checkForSavedIntent();
            } else {
                vT_vc_pam.setVisibility(View.VISIBLE);
                vT_vc_dic.setVisibility(View.VISIBLE);
                product_amount.setVisibility(View.VISIBLE);
                discount_amount.setVisibility(View.VISIBLE);
                // Example: gross 1200.00 and discount 200.00 give total1 1000.00. The
                // product-amount row shows 1200.0 and the discount row 200.0 unformatted, while
                // the grand total shows 1000.00.
                total1 = total11 - discount;
                vT_vc_dic.setText(getResources().getString(R.string.Rs) + " " + discount);
                Log.d(VIEW_CART, "vT_vc_dic - discount - " + discount);
                vT_vc_pam.setText(getResources().getString(R.string.Rs) + " " + total11);
                Log.d(VIEW_CART, "vT_vc_pam - total11 - " + total11);
                vTVcTam.setText(getResources().getString(R.string.Rs) + " " + String.format("%.2f", total1));
                Log.d(VIEW_CART, "vTVcTam - total1 - " + total1);

                checkForSavedIntent();
            }
        }

        /**
         * Saved-cart header (delivery mode, address fields, MSC, BVLM) read from the intent in
         * checkForSavedIntent and dereferenced throughout the saved-cart setup methods.
         */
        public SavedDetailsPojo savedDetailsPojo = null;

        /**
         * Runs only when the intent has all three saved-cart extras. It reads the continue flag
         * and removes only that extra, so later reloads calling populateViews fail the hasExtra
         * test and skip this block. With a true flag it loads the saved details and products and
         * fills deliveryModeResponses from cache or the API.
         */
        private void checkForSavedIntent() {
            Log.d(VIEW_CART, "checkForSavedIntent called!");

            if (getIntent().hasExtra("continueWithSelfSavedCart") && getIntent().hasExtra("savedDetailsPojo") && getIntent().hasExtra("savedCartProducts")) {
                Log.d(VIEW_CART, "continueWithSelfSavedCart - " + getIntent().getBooleanExtra("continueWithSelfSavedCart", false));
                // The flag defaults to false when the extra holds no boolean, and in that case
                // nothing else is loaded.
                hasBackTrackSavedCart = getIntent().getBooleanExtra("continueWithSelfSavedCart", false);

                //remove value set in intent
                getIntent().removeExtra("continueWithSelfSavedCart");

                if (hasBackTrackSavedCart) {
                    Log.d(VIEW_CART, "hasBackTrackSavedCart - true");
                    hasBackTracked = false;

                    savedDetailsPojo = (SavedDetailsPojo) getIntent().getSerializableExtra("savedDetailsPojo");
                    // The unchecked cast trusts that the extra was put as a serializable list of
                    // SavedProductPojo. A null extra would make the size log throw.
                    savedCartProducts = (List<SavedProductPojo>) getIntent().getSerializableExtra("savedCartProducts");
                    Log.d(VIEW_CART, "savedCartProducts.size - " + savedCartProducts.size());
                    sharedPreferencesDeliveryMode = getSharedPreferences("delieverymode_pref", MODE_PRIVATE);
                    sharedPrefEditor = sharedPreferencesDeliveryMode.edit();
                    // The cached delivery modes are the JSON array that callApiDeliveryMode stores
                    // under "delieverymodeTag". An empty string means no cache yet, so the API is
                    // called instead.
                    String json = sharedPreferencesDeliveryMode.getString("delieverymodeTag", "");
                    if (!TextUtils.isEmpty(json)) {

                        Gson gson = new Gson();
                        Type type = new TypeToken<List<DeliveryModeResponse>>() {
                        }.getType();

                        //clear & assign the list
                        deliveryModeResponses.clear();
                        // Gson needs the TypeToken to rebuild a generic List of
                        // DeliveryModeResponse rather than raw maps.
                        List<DeliveryModeResponse> list = gson.fromJson(json, type);

                        // Check if dp login and assign to deliveryModeResponses
                        // Filter list by isDp value 1
                        if (Utils.getIsDpLogin()) {
                            // DP logins keep only modes whose isDp is "1". Example: cached modes
                            // with isDp "1", "0", "1" leave two entries. Other logins take the
                            // whole parsed list.
                            for (DeliveryModeResponse deliveryModeRes : list) {
                                if (deliveryModeRes.getIsDp().equalsIgnoreCase("1")) {
                                    deliveryModeResponses.add(deliveryModeRes);
                                }
                            }
                        } else {
                            deliveryModeResponses = list;
                        }

                    } else {
                        callApiDeliveryMode();
                    }
                }
            }
        }

        /**
         * Delivery modes used to match the saved cart's mode in initializeCatalogue. It is filled
         * from the cached JSON or replaced by the list from callApiDeliveryMode's callback.
         */
        public List<DeliveryModeResponse> deliveryModeResponses = new ArrayList<>();

    /**
     * Copies the saved cart into ProductCatalogueActivity statics and the shopUtilPrefs delivery
     * mode, then continues to setUserShippingDetails. With allowBack true the user ends up back in
     * the categories; with false the checkout continues. savedDetailsPojo must be non-null here.
     */
    private void initializeCatalogue(boolean allowBack) {
            Log.d(VIEW_CART, "initializeCatalogue called!");

            Log.d(VIEW_CART, "savedDetailsPojo.getDeliveryMode - " + savedDetailsPojo.getDeliveryMode());
            ProductCatalogueActivity.savedDetailsPojo = savedDetailsPojo;
            // Set saved cart products to product catalogue variable
            ProductCatalogueActivity.savedCartProducts = savedCartProducts;

            // "By Self" is applied only for a DP login: delivery mode and shipping become By Self
            // / DEFAULT and the self-stock flag is set. For other logins no delivery mode is set
            // here.
            if (savedDetailsPojo.getDeliveryMode().equalsIgnoreCase("By Self")) {

                if (Utils.checkIsDPLogin(ViewCartActivity.this, VIEW_CART)) {
                    Utils.setDeliverymode("By Self");
                    ProductCatalogueActivity.ShoppingClicked = "DEFAULT";
                    Utils.setShipping("DEFAULT");

                    // set boolean continue with saved cart itself for by self dp login
                    ProductCatalogueActivity.continueWithSelfStockSavedCart = true;
                    // Marks that shipping details will be supplied from the saved cart.
                    ProductCatalogueActivity.hasShippingDetailsForSavedCart = true;

                    shoppingUtilsPrefsEditor.putString("UtilsDeliverymode", Utils.Deliverymode);
                    shoppingUtilsPrefsEditor.putString("ShoppingClicked", ProductCatalogueActivity.ShoppingClicked);
                    shoppingUtilsPrefsEditor.putString("Utilsshipping", Utils.shipping);
                    shoppingUtilsPrefsEditor.commit();
                }
            } else {
                // set delivery mode params to pref utils
                for (int i = 0; i < deliveryModeResponses.size(); i++) {

                    // match saved mode "By Hand" with "Self Pickup", or any mode with the same text
                    if (savedDetailsPojo.getDeliveryMode().equalsIgnoreCase("By Hand") &&
                            deliveryModeResponses.get(i).getDeliveryModeText().equalsIgnoreCase("Self Pickup") ||
                            savedDetailsPojo.getDeliveryMode()
                                    .equalsIgnoreCase(deliveryModeResponses.get(i).getDeliveryModeText())) {

                        // The loop stops at the first mode that matches. A match is either a saved
                        // "By Hand" mode against a "Self Pickup" entry or any mode whose text
                        // equals the saved mode, ignoring case; the && binds tighter than the ||.
                        // Its index is used as both the saved delivery-mode index and the
                        // catalogue's selected row.
                        ProductCatalogueActivity.savedCartDeliveryModeIndex = i;
                        // set row index
                        ProductCatalogueActivity.row_index = i;
                        //set continue with saved cart true and delivery mode response
                        ProductCatalogueActivity.deliveryModeResponse = deliveryModeResponses.get(i);

                        ProductCatalogueActivity.continueWithSelfSavedCart = true;
                        ProductCatalogueActivity.hasShippingDetailsForSavedCart = true;

                        if (i == 0) {
                            // the first delivery mode is stored as "By Hand"
                            Utils.setDeliverymode("By Hand");
                        } else {
                            // Index 0 is always stored as "By Hand" whatever its text. Other
                            // indexes store the matched entry's own text. If no entry matches, no
                            // delivery mode is set by this loop.
                            Utils.setDeliverymode(ProductCatalogueActivity.deliveryModeResponse.getDeliveryModeText());
                        }

                        Log.d(VIEW_CART, "Utils.getDeliverymode - " + Utils.getDeliverymode());
                        shoppingUtilsPrefsEditor.putString("UtilsDeliverymode", Utils.Deliverymode);
                        shoppingUtilsPrefsEditor.commit();
                        break;
                    }
                }
            }

            //set shipping details
            setUserShippingDetails(allowBack);
        }

        /**
         * Rebuilds a one-entry address list from savedDetailsPojo in the structure the catalogue
         * uses for the saved address type: userShoppingDetailses for self, mdowlineAddressList for
         * downline, newAddresses for other. Each branch also sets pincode, stateId and the MSC
         * values, commits them, and continues to setUserShippingBVLM. An address type outside
         * these three does none of this and stops the flow here.
         */
        @SuppressLint("StaticFieldLeak")
        private void setUserShippingDetails(boolean allowBack) {

            Log.d(VIEW_CART, "setUserShippingDetails called");

            // Delivery mode is set above with saved delivery mode

            if (savedDetailsPojo.getAddressType().equalsIgnoreCase("self")|| savedDetailsPojo.getAddressType().equalsIgnoreCase("selfOrder")) {
                // Self and selfOrder share one branch and both map to the DEFAULT shipping choice.
                ProductCatalogueActivity.ShoppingClicked = "DEFAULT";
                Utils.setShipping("DEFAULT");


                shoppingUtilsPrefsEditor.putString("ShoppingClicked", ProductCatalogueActivity.ShoppingClicked);
                shoppingUtilsPrefsEditor.putString("Utilsshipping", Utils.shipping);
                shoppingUtilsPrefsEditor.commit();

                ProductCatalogueActivity.savedAddressType = savedDetailsPojo.getAddressType();

                // A new list with one blank entry is created each time, so index 0 always holds
                // exactly the saved address. District is set to "" because the saved cart has no
                // district value.
                ProductCatalogueActivity.userShoppingDetailses = new ArrayList<UserShoppingDetails>();
                ProductCatalogueActivity.userShoppingDetailses.add(new UserShoppingDetails());

                ProductCatalogueActivity.userShoppingDetailses.get(0).setmPincode(savedDetailsPojo.getPincode());

                ProductCatalogueActivity.pincode = ProductCatalogueActivity.userShoppingDetailses.get(0).getmPincode();
                Log.d(VIEW_CART, "pincode - " + ProductCatalogueActivity.pincode);

                ProductCatalogueActivity.userShoppingDetailses.get(0).setHouseNo(savedDetailsPojo.getHouseNo());
                ProductCatalogueActivity.userShoppingDetailses.get(0).setStreet(savedDetailsPojo.getStreetNo());
                ProductCatalogueActivity.userShoppingDetailses.get(0).setMaddress(savedDetailsPojo.getAddress());
                ProductCatalogueActivity.userShoppingDetailses.get(0).setLandmark(savedDetailsPojo.getLandmark());

                ProductCatalogueActivity.userShoppingDetailses.get(0).setStateid(savedDetailsPojo.getStateId());
                ProductCatalogueActivity.stateId = ProductCatalogueActivity.userShoppingDetailses.get(0).getStateid();
                Log.d(VIEW_CART, "stateId - " + ProductCatalogueActivity.stateId);

                ProductCatalogueActivity.userShoppingDetailses.get(0).setmState(savedDetailsPojo.getStateName());
                Log.d(VIEW_CART, "state - " + ProductCatalogueActivity.userShoppingDetailses.get(0).getmState());

                ProductCatalogueActivity.userShoppingDetailses.get(0).setMcityid(savedDetailsPojo.getCityId());
                ProductCatalogueActivity.userShoppingDetailses.get(0).setMcity(savedDetailsPojo.getCityName());
                ProductCatalogueActivity.userShoppingDetailses.get(0).setMdistrict("");

                ProductCatalogueActivity.userShoppingDetailses.get(0).setmMobilenumber(savedDetailsPojo.getMobile());
                Log.d(VIEW_CART, "userShoppingDetailses.getmMobilenumber - " + ProductCatalogueActivity.userShoppingDetailses.get(0).getmMobilenumber());

                ProductCatalogueActivity.userShoppingDetailses.get(0).setAlternateMobileNo(savedDetailsPojo.getAltMobile());
                Log.d(VIEW_CART, "userShoppingDetailses.getAlternateMobileNo - " + ProductCatalogueActivity.userShoppingDetailses.get(0).getAlternateMobileNo());

                ProductCatalogueActivity.userShoppingDetailses.get(0).setmEmailid(savedDetailsPojo.getEmail());
                Log.d(VIEW_CART, "userShoppingDetailses.getmEmailid - " + ProductCatalogueActivity.userShoppingDetailses.get(0).getmEmailid());

                ProductCatalogueActivity.userShoppingDetailses.get(0).setmMscid(savedDetailsPojo.getMscId());
                // mscidall and mscnamef are copied from the rebuilt entry and committed, so they
                // persist in preferences as well as in the statics.
                ProductCatalogueActivity.mscidall = ProductCatalogueActivity.userShoppingDetailses.get(0).getmMscid();
                Log.d(VIEW_CART, "mscidall - " + ProductCatalogueActivity.mscidall);

                ProductCatalogueActivity.userShoppingDetailses.get(0).setmMsc(savedDetailsPojo.getMscText());
                ProductCatalogueActivity.mscnamef = ProductCatalogueActivity.userShoppingDetailses.get(0).getmMsc();
                Log.d(VIEW_CART, "mscnamef - " + ProductCatalogueActivity.mscnamef);

                shoppingUtilsPrefsEditor.putString("mscidall", ProductCatalogueActivity.mscidall);
                shoppingUtilsPrefsEditor.putString("mscnamef", ProductCatalogueActivity.mscnamef);
                shoppingUtilsPrefsEditor.commit();

                setUserShippingBVLM(allowBack);
            } else if (savedDetailsPojo.getAddressType().equalsIgnoreCase("downline")) {
                ProductCatalogueActivity.ShoppingClicked = "DOWNLINE";
                Utils.setShipping("DOWNLINE");


                shoppingUtilsPrefsEditor.putString("ShoppingClicked", ProductCatalogueActivity.ShoppingClicked);
                shoppingUtilsPrefsEditor.putString("Utilsshipping", Utils.shipping);
                shoppingUtilsPrefsEditor.commit();

                ProductCatalogueActivity.savedAddressType = savedDetailsPojo.getAddressType();

                ProductCatalogueActivity.mdowlineAddressList = new ArrayList<DowlineAddress>();
                ProductCatalogueActivity.mdowlineAddressList.add(new DowlineAddress());

                // The downline entry is marked "Success" in its result field, the same field a
                // downline address lookup result fills.
                ProductCatalogueActivity.mdowlineAddressList.get(0).setmResult("Success");

                ProductCatalogueActivity.mdowlineAddressList.get(0).setmPincode(savedDetailsPojo.getPincode());

                ProductCatalogueActivity.pincode = ProductCatalogueActivity.mdowlineAddressList.get(0).getmPincode();
                Log.d(VIEW_CART, "pincode - " + ProductCatalogueActivity.pincode);

                ProductCatalogueActivity.mdowlineAddressList.get(0).setHouseNo(savedDetailsPojo.getHouseNo());
                ProductCatalogueActivity.mdowlineAddressList.get(0).setStreet(savedDetailsPojo.getStreetNo());
                ProductCatalogueActivity.mdowlineAddressList.get(0).setmAddress(savedDetailsPojo.getAddress());
                ProductCatalogueActivity.mdowlineAddressList.get(0).setLandmark(savedDetailsPojo.getLandmark());

                ProductCatalogueActivity.mdowlineAddressList.get(0).setStateId(savedDetailsPojo.getStateId());
                ProductCatalogueActivity.stateId = ProductCatalogueActivity.mdowlineAddressList.get(0).getStateId();
                Log.d(VIEW_CART, "stateId - " + ProductCatalogueActivity.stateId);

                ProductCatalogueActivity.mdowlineAddressList.get(0).setmState(savedDetailsPojo.getStateName());
                Log.d(VIEW_CART, "state - " + ProductCatalogueActivity.mdowlineAddressList.get(0).getmState());

                ProductCatalogueActivity.mdowlineAddressList.get(0).setMcityid(savedDetailsPojo.getCityId());
                ProductCatalogueActivity.mdowlineAddressList.get(0).setmCity(savedDetailsPojo.getCityName());
                ProductCatalogueActivity.mdowlineAddressList.get(0).setmDistrict("");

                ProductCatalogueActivity.mdowlineAddressList.get(0).setmMobileNo(savedDetailsPojo.getMobile());
                Log.d(VIEW_CART, "mdowlineAddressList.getmMobileNo - " + ProductCatalogueActivity.mdowlineAddressList.get(0).getmMobileNo());

                ProductCatalogueActivity.mdowlineAddressList.get(0).setAlternateMobileNo(savedDetailsPojo.getAltMobile());
                Log.d(VIEW_CART, "mdowlineAddressList.getAlternateMobileNo - " + ProductCatalogueActivity.mdowlineAddressList.get(0).getAlternateMobileNo());

                ProductCatalogueActivity.mdowlineAddressList.get(0).setmEmailId(savedDetailsPojo.getEmail());
                Log.d(VIEW_CART, "mdowlineAddressList.getmEmailId - " + ProductCatalogueActivity.mdowlineAddressList.get(0).getmEmailId());

                ProductCatalogueActivity.mdowlineAddressList.get(0).setmMscID(savedDetailsPojo.getMscId());
                ProductCatalogueActivity.mscidall = ProductCatalogueActivity.mdowlineAddressList.get(0).getmMscID();
                Log.d(VIEW_CART, "mscidall - " + ProductCatalogueActivity.mscidall);

                ProductCatalogueActivity.mdowlineAddressList.get(0).setmMSC(savedDetailsPojo.getMscText());
                ProductCatalogueActivity.mscnamef = ProductCatalogueActivity.mdowlineAddressList.get(0).getmMSC();
                Log.d(VIEW_CART, "mscnamef - " + ProductCatalogueActivity.mscnamef);

                shoppingUtilsPrefsEditor.putString("mscidall", ProductCatalogueActivity.mscidall);
                shoppingUtilsPrefsEditor.putString("mscnamef", ProductCatalogueActivity.mscnamef);
                shoppingUtilsPrefsEditor.commit();

                setUserShippingBVLM(allowBack);
            } else if (savedDetailsPojo.getAddressType().equalsIgnoreCase("other")) {
                ProductCatalogueActivity.ShoppingClicked = "NEW";
                Utils.setShipping("NEW");
                shoppingUtilsPrefsEditor.putString("ShoppingClicked", ProductCatalogueActivity.ShoppingClicked);
                shoppingUtilsPrefsEditor.putString("Utilsshipping", Utils.shipping);
                shoppingUtilsPrefsEditor.commit();

                ProductCatalogueActivity.savedAddressType = savedDetailsPojo.getAddressType();

                // Courier is marked unavailable only when the saved mode is "By Hand", a delivery
                // mode was matched, and its text is "Self Pickup"; every other case sets it
                // available. Example: a saved "By Hand" matched to "Home Delivery" leaves courier
                // available.
                ProductCatalogueActivity.newAddressType = "new";

                // courier is not available when delivery mode is by hand & self pickup
                ProductCatalogueActivity.IS_COURIER_AVAIL = !((savedDetailsPojo.getDeliveryMode().equalsIgnoreCase("By Hand")) &&
                        (ProductCatalogueActivity.deliveryModeResponse != null) &&
                        (ProductCatalogueActivity.deliveryModeResponse.getDeliveryModeText().equalsIgnoreCase("Self Pickup")));

                ProductCatalogueActivity.newAddresses = new ArrayList<NewAddress>();
                ProductCatalogueActivity.newAddresses.add(new NewAddress());

                ProductCatalogueActivity.newAddresses.get(0).setnPinCode(savedDetailsPojo.getPincode());

                ProductCatalogueActivity.pincode = ProductCatalogueActivity.newAddresses.get(0).getnPinCode();
                Log.d(VIEW_CART, "pincode - " + ProductCatalogueActivity.pincode);

                ProductCatalogueActivity.newAddresses.get(0).setHouseNo(savedDetailsPojo.getHouseNo());
                ProductCatalogueActivity.newAddresses.get(0).setStreet(savedDetailsPojo.getStreetNo());
                ProductCatalogueActivity.newAddresses.get(0).setnAddress(savedDetailsPojo.getAddress());

                ProductCatalogueActivity.newAddresses.get(0).setLandmark(savedDetailsPojo.getLandmark());

                ProductCatalogueActivity.newAddresses.get(0).setnStateId(savedDetailsPojo.getStateId());

                ProductCatalogueActivity.stateId = ProductCatalogueActivity.newAddresses.get(0).getnStateId();
                Log.d(VIEW_CART, "stateId - " + ProductCatalogueActivity.stateId);


                ProductCatalogueActivity.newAddresses.get(0).setnState(savedDetailsPojo.getStateName());

                Log.d(VIEW_CART, "state - " + ProductCatalogueActivity.newAddresses.get(0).getnState());


                ProductCatalogueActivity.newAddresses.get(0).setnCityId(savedDetailsPojo.getCityId());
                ProductCatalogueActivity.newAddresses.get(0).setnCity(savedDetailsPojo.getCityName());
                ProductCatalogueActivity.newAddresses.get(0).setnDistrict("");

                ProductCatalogueActivity.newAddresses.get(0).setnMobilenum(savedDetailsPojo.getMobile());
                Log.d(VIEW_CART, "newAddresses.getnMobilenum - " + ProductCatalogueActivity.newAddresses.get(0).getnMobilenum());

                ProductCatalogueActivity.newAddresses.get(0).setAlternateMobileNo(savedDetailsPojo.getAltMobile());
                Log.d(VIEW_CART, "newAddresses.getAlternateMobileNo - " + ProductCatalogueActivity.newAddresses.get(0).getAlternateMobileNo());
                // The alternate number and, if present, the full name are also pushed into
                // NewAddressActivity's statics so that screen shows them.
                NewAddressActivity.alternateMobileno = ProductCatalogueActivity.newAddresses.get(0).getAlternateMobileNo();
                Log.d(VIEW_CART, "NewAddressActivity.alternateMobileno - " + NewAddressActivity.alternateMobileno);

                ProductCatalogueActivity.newAddresses.get(0).setnEmailId(savedDetailsPojo.getEmail());
                Log.d(VIEW_CART, "newAddresses.getnEmailId - " + ProductCatalogueActivity.newAddresses.get(0).getnEmailId());

                ProductCatalogueActivity.newAddresses.get(0).setnMscId(savedDetailsPojo.getMscId());
                ProductCatalogueActivity.mscidall = ProductCatalogueActivity.newAddresses.get(0).getnMscId();
                Log.d(VIEW_CART, "mscidall - " + ProductCatalogueActivity.mscidall);

                ProductCatalogueActivity.newAddresses.get(0).setnMsc(savedDetailsPojo.getMscText());
                ProductCatalogueActivity.mscnamef = ProductCatalogueActivity.newAddresses.get(0).getnMsc();
                Log.d(VIEW_CART, "mscnamef - " + ProductCatalogueActivity.mscnamef);

                shoppingUtilsPrefsEditor.putString("mscidall", ProductCatalogueActivity.mscidall);
                shoppingUtilsPrefsEditor.putString("mscnamef", ProductCatalogueActivity.mscnamef);
                shoppingUtilsPrefsEditor.commit();

                if(!TextUtils.isEmpty(savedDetailsPojo.getFullName())){
                    NewAddressActivity.newAddressName = savedDetailsPojo.getFullName();
                    Log.d(VIEW_CART, "newAddressName - " + NewAddressActivity.newAddressName);
                }

                // The new address is written to the local database; any failure there is ignored
                // and the flow continues.
                try {
                    helper_ui.openDataBase();
                    helper_ui.insertNewAddressDetails(ProductCatalogueActivity.newAddresses);
                    helper_ui.close();
                    Log.d(VIEW_CART, "add to db in new_address done");
                } catch (Exception e) {

                }

                // Joins address, city and state with commas into the single text the catalogue
                // shows for a new address.
                ProductCatalogueActivity.newaddress = ProductCatalogueActivity.newAddresses.get(0).getnAddress()
                        + "," + ProductCatalogueActivity.newAddresses.get(0).getnCity()
                        + "," + ProductCatalogueActivity.newAddresses.get(0).getnState();

                setUserShippingBVLM(allowBack);
            }
        }

        /**
         * Writes "bVLMValflag" to loginPrefs and then either returns to the categories or
         * continues the checkout. The flag becomes "1" only when strBVLM is "1" and the saved
         * cart's bvlm is "true" (any case); every other combination writes "0".
         */
        private void setUserShippingBVLM(boolean allowBack) {
            Log.d(VIEW_CART, "setUserShippingBVLM called!");

            Log.d(VIEW_CART, "strBVLM - " + strBVLM);
            if (strBVLM.equals("0")) {
                broadPrefsEditor.putString("bVLMValflag", "0");
            }
            else if (strBVLM.equals("1")) {

                // A null saved bvlm value would throw here; the "0" path above does not read it.
                if (savedDetailsPojo.getBvlm().equalsIgnoreCase("false")) {
                    broadPrefsEditor.putString("bVLMValflag", "0");
                }
                else if (savedDetailsPojo.getBvlm().equalsIgnoreCase("true")) {
                    broadPrefsEditor.putString("bVLMValflag", "1");
                }
                else {
                    broadPrefsEditor.putString("bVLMValflag", "0");
                }
            } else {
                broadPrefsEditor.putString("bVLMValflag", "0");
            }
            broadPrefsEditor.commit();

            Log.d(VIEW_CART, "bVLMValflag - " + broadcastshare.getString("bVLMValflag", "default"));

            // With allowBack true, CategoryListActivity is opened with the hasBackTrackSavedCart
            // extra and this screen closes. hasBackTrackSavedCart is cleared before leaving. With
            // false, checkTotalAndGetOffers runs with the settings just stored.
            if (allowBack) {
                // if boolean passed is true - then move to categories == back button pressed
                Intent intent = new Intent(ViewCartActivity.this, CategoryListActivity.class);
                intent.putExtra("hasBackTrackSavedCart", true);
                hasBackTrackSavedCart = false;
                startActivity(intent);

                ViewCartActivity.super.onBackPressed();
                finish();
            } else {
                // setting up complete with shopping and utils pref vals, continue to checkout
                checkTotalAndGetOffers();
            }
        }



        /**
         * Kept as a field so onPause can dismiss it when the screen loses focus.
         */
        Dialog savedCartDialog = null;

        /**
         * Asks whether to continue with the saved cart. Yes checks the total and then applies the
         * saved settings and continues to checkout. No resets the saved-cart and delivery state in
         * ProductCatalogueActivity and the preferences, and then starts a new session. The dialog
         * cannot be cancelled by back or an outside touch, so one of the buttons must be used.
         */
        private void showSavedCartDialog() {
            Log.d(VIEW_CART, "showSavedCartDialog called!");

            savedCartDialog = new Dialog(ViewCartActivity.this);
            savedCartDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            savedCartDialog.setContentView(R.layout.popup_saved_cart_confirmation);

            Button btnYes = savedCartDialog.findViewById(R.id.btnYes);
            Button btnNo = savedCartDialog.findViewById(R.id.btnNo);

            // Yes disables itself first so repeated taps cannot start the setup twice before the
            // dialog closes.
            btnYes.setOnClickListener(view -> {
                btnYes.setEnabled(false);
                savedCartDialog.dismiss();
                if (total11 == 0) {
                    SnackBar.makeText(ViewCartActivity.this, "No product is available to do checkout", 0).show();
                } else {
                    // initialize catalogue with false value - so that we continue to checkout
                    initializeCatalogue(false);
                }
            });

            btnNo.setOnClickListener(view -> {
                // --------- all key values on ProductCatalogueActivity are being reset
                ProductCatalogueActivity.row_index = -1;
                // Clears the selected delivery row, mode id, mode response, pincode and state, so
                // the catalogue starts with no delivery choice.
                NewAddressActivity.deliveryModeId = "";
                ProductCatalogueActivity.deliveryModeResponse = null;

                ProductCatalogueActivity.pincode = "";
                ProductCatalogueActivity.stateId = "";

                // reset session id is being handled on getSessionId() method

                // msc values are kept for dp self stock login
                if (Utils.checkIsDPLogin(ViewCartActivity.this, VIEW_CART) && Utils.getIsDpSelfStock()) {
                    // DP self-stock logins keep their MSC and location code; everyone else has
                    // them cleared.
                    Log.d(VIEW_CART, "mscidall, mscnamef, locCode left intact");
                } else {
                    ProductCatalogueActivity.mscidall = "";
                    ProductCatalogueActivity.mscnamef = "";
                    ProductCatalogueActivity.locCode = "";

                    // These puts use the same editor as the commit further down, so they are saved
                    // by that commit.
                    shoppingUtilsPrefsEditor.putString("mscidall", ProductCatalogueActivity.mscidall);
                    shoppingUtilsPrefsEditor.putString("mscnamef", ProductCatalogueActivity.mscnamef);
                    shoppingUtilsPrefsEditor.putString("locCode", ProductCatalogueActivity.locCode);
                }
                ProductCatalogueActivity.savedDetailsPojo = null;
                ProductCatalogueActivity.savedCartProducts = null;
                savedDetailsPojo = null;
                savedCartProducts = null;

                // other constants
                ProductCatalogueActivity.savedCartDeliveryModeIndex = -1;
                // Resets the saved-cart flags and the catalogue's cart count, and marks the saved
                // cart as seen.
                ProductCatalogueActivity.hasShippingDetailsForSavedCart = false;

                //set category list size to 0
                ProductCatalogueActivity.sizecart = 0;

                ProductCatalogueActivity.seenSavedCart = true;
                ProductCatalogueActivity.continueWithSavedCart = false;


                //----- resetting non self saved cart variables
                ProductCatalogueActivity.continueWithSelfSavedCart = false;
                ProductCatalogueActivity.continueWithSelfStockSavedCart = false;

                // other values reset
                ProductCatalogueActivity.savedAddressType = "self";
                // Address type goes back to "self", courier to unavailable, and shipping to
                // DEFAULT, matching a fresh self order.
                ProductCatalogueActivity.IS_COURIER_AVAIL = false;

                ProductCatalogueActivity.ShoppingClicked = "DEFAULT";
                Utils.setShipping("DEFAULT");

                shoppingUtilsPrefsEditor.putString("ShoppingClicked", ProductCatalogueActivity.ShoppingClicked);
                shoppingUtilsPrefsEditor.putString("Utilsshipping", Utils.shipping);
                shoppingUtilsPrefsEditor.commit();

                // Dismisses first and then starts the session request, which reports through the
                // callbacks below.
                savedCartDialog.dismiss();
                getSessionId();
            });

            savedCartDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            savedCartDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            savedCartDialog.getWindow().setGravity(Gravity.CENTER);
            savedCartDialog.setCancelable(false);
            savedCartDialog.setCanceledOnTouchOutside(false);
            savedCartDialog.show();
        }

        /**
         * Drops the saved cart and the local cart lines, then requests a new session for the
         * current MCA number through GetSessionId. On success the session ids are stored and the
         * catalogue is reopened unless this is a downline order. On failure every catalogue screen
         * is closed. If the MCA number is empty no request is made and the screen stays open.
         */
        private void getSessionId() {

            // ---------------reset saved cart state and cart count
            hasBackTrackSavedCart =false;
            // Done before the request so the cart count and the shared list are empty whatever the
            // outcome.
            ProductCatalogueActivity.sizecart = 0;
            viewCarts.clear();

            String MCA_value = Utils.getMCANumber(ViewCartActivity.this, VIEW_CART);
            // The progress dialog is handed to GetSessionId rather than shown here.
            pdLoading = new ProgressDialog(ViewCartActivity.this);
            pdLoading.setMessage("please wait...");
            pdLoading.setCancelable(false);
            pdLoading.setCanceledOnTouchOutside(false);

            if (!TextUtils.isEmpty(MCA_value)) {
                GetSessionId getSessionId = new GetSessionId(
                        ViewCartActivity.this,
                        VIEW_CART,
                        MCA_value,
                        pdLoading
                );
                getSessionId.setApiResultCallback(new GetSessionId.ApiResultCallback() {
                    @Override
                    public void onResponse(SessionIdPojo response) {

                        // The new session id is stored as both SESSIONID and SAVED_SESSIONID,
                        // alongside NEW_SESSIONID. This screen's SESSION_ID field is not updated
                        // because the screen finishes next.
                        broadPrefsEditor.putString("SESSIONID", response.getSessionId());
                        broadPrefsEditor.putString("SAVED_SESSIONID", response.getSessionId());
                        broadPrefsEditor.putString("NEW_SESSIONID", response.getNewSessionId());
                        broadPrefsEditor.commit();

                        Log.d(VIEW_CART, "SESSIONID from prefs present - " + !TextUtils.isEmpty(broadcastshare.getString("SESSIONID", "")));
                        Log.d(VIEW_CART, "SAVED_SESSIONID from prefs present - " + !TextUtils.isEmpty(broadcastshare.getString("SAVED_SESSIONID", "")));
                        Log.d(VIEW_CART, "NEW_SESSIONID from prefs present - " + !TextUtils.isEmpty(broadcastshare.getString("NEW_SESSIONID", "")));
                        // Downline orders only close this screen and do not open the catalogue
                        // again.
                        if (!Utils.order.equalsIgnoreCase("Downline Order")) {
                            Intent intent;
                            intent = new Intent(ViewCartActivity.this, ProductCatalogueActivity.class);
                            startActivity(intent);
                        }
                        finish();

                    }

                    @Override
                    public void onFailure() {
                        // Zeroes the net total and closes the category, product list, product info
                        // and catalogue screens through their static instances before closing this
                        // one; each of those must be non-null here.
                        total1 = 0;
                        CategoryListActivity.categoryListActivity.finish();
                        ProductListActivity.productListActivity.finish();
                        ProductInfoActivity.productInfoActivity.finish();
                        ProductCatalogueActivity.productCatalogueActivity.finish();
                        finish();
                    }
                });
            }
        }

        /**
         * Fetches delivery modes with Retrofit and, in the callback, replaces
         * deliveryModeResponses with the result. A non-empty result is also cached as JSON under
         * "delieverymodeTag", where checkForSavedIntent looks first next time. Unlike the cached
         * path, no DP filter is applied to this list. enqueue is asynchronous, so the new thread
         * only starts the request, and errors are ignored.
         */
        private void callApiDeliveryMode() {
            Log.d(VIEW_CART, "callApiDeliveryMode called");

            new Thread(new Runnable() {
                public void run() {
                    Call<DeliveryModeModel> call = ApiClient.getClient().create(ApiInterface.class).getDeliveryMode();

                    call.enqueue(new Callback<DeliveryModeModel>() {
                        @Override
                        public void onResponse(Call<DeliveryModeModel> call, Response<DeliveryModeModel> response) {

                            if (response.body() != null) {
                                DeliveryModeModel model = response.body();
                                if (model.getResult() != null) {
                                    DeliveryModeResult deliveryModeResults = model.getResult();
                                    deliveryModeResponses.clear();

                                    deliveryModeResponses = deliveryModeResults.getResponse();
                                    // An empty result still replaces the list but is not cached,
                                    // so the next saved-cart load calls the API again.
                                    if (deliveryModeResponses.size() > 0) {

                                        SharedPreferences sharedPreferencesDeliveryMode;
                                        sharedPreferencesDeliveryMode = getSharedPreferences("delieverymode_pref", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor sharedPrefEditor = sharedPreferencesDeliveryMode.edit();
                                        Gson gson = new Gson();
                                        String json = gson.toJson(deliveryModeResults.getResponse());
                                        sharedPrefEditor.putString("delieverymodeTag", json);
                                        sharedPrefEditor.apply();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<DeliveryModeModel> call, Throwable t) {

                        }
                    });
                }
            }).start();
        }

        /**
         * With a loaded saved cart, back applies its settings and goes to the categories;
         * otherwise it falls back to the normal back handling.
         */
        @Override
        public void onBackPressed() {
            if (!hasBackTracked) {
                initializeCatalogue(true);
            } else {
                ViewCartActivity.super.onBackPressed();
                finish();
            }
        }

        /**
         * Dismisses any open progress or saved-cart dialog so none is left showing for a screen
         * that is no longer in front. pdLoading is then nulled, which is why every task's
         * onPostExecute checks it for null.
         */
        @Override
        public void onPause() {
            Log.d(VIEW_CART, "onPause called!");
            super.onPause();

            // set null after dialog dismiss
            if (pdLoading != null && pdLoading.isShowing()) {
                pdLoading.dismiss();
            }
            pdLoading = null;

            if (savedCartDialog != null) {
                savedCartDialog.dismiss();
            }
        }

        @Override
        protected void onStop() {
            Log.d(VIEW_CART, "onStop called!");

            super.onStop();
        }

        /**
         * Blanks the stored order, billing, shipping, mode, downline and delivery MSC preference
         * entries and zeroes the catalogue's cart count.
         */
        private void removePreferences() {
            AphroSharedPrefUtils.getInstance(this).putString(Constants.SHARED_PREF_ORDER, "");
            AphroSharedPrefUtils.getInstance(this).putString(Constants.SHARED_PREF_BILLING, "");
            AphroSharedPrefUtils.getInstance(this).putString(Constants.SHARED_PREF_SHIPPING, "");
            AphroSharedPrefUtils.getInstance(this).putString(Constants.SHARED_PREF_MODE, "");
            AphroSharedPrefUtils.getInstance(this).putString(Constants.SHARED_ORDER_DOWNLINE_MCA, "");
            AphroSharedPrefUtils.getInstance(this).putString(Constants.SHARED_SHIPPING_DOWNLINE_MCA, "");
            AphroSharedPrefUtils.getInstance(this).putString(Constants.SHARED_SHIPPING_DOWNLINE_ADDRESS, "");
            AphroSharedPrefUtils.getInstance(this).putString(Constants.SHARED_SHIPPING_NEW_ADDRESS, "");
            AphroSharedPrefUtils.getInstance(this).putString(Constants.SHARED_DELIVERY_SELF_MSC, "");
            AphroSharedPrefUtils.getInstance(this).putString(Constants.SHARED_DELIVERY_COURIER_MSC, "");
            ProductCatalogueActivity.sizecart = 0;
        }

        /**
         * Reloads the cart lines on a background thread, then on the main thread resets the
         * totals, attaches a new adapter for the new list and recomputes the summary. A failed or
         * empty reply leaves the screen as it was.
         */
        @SuppressLint("StaticFieldLeak")
        private class AsyncViewCart extends AsyncTask<Void, Void, Boolean> {
            @Override
            protected void onPreExecute() {
                pdLoading = new ProgressDialog(ViewCartActivity.this);
                pdLoading.setMessage("Please wait...");
                if(!isFinishing()) {
                    pdLoading.show();
                }
                pdLoading.setCancelable(false);
                pdLoading.setCanceledOnTouchOutside(false);
                super.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                return isValidUser1();
            }

            @Override
            protected void onPostExecute(Boolean resultBoolean) {
                super.onPostExecute(resultBoolean);
                if (pdLoading != null && pdLoading.isShowing()) {
                    pdLoading.cancel();
                }
                if (resultBoolean) {
                    // The cart count is taken from the reloaded list in both branches.
                    count = 0;
                    if (ModiCareUtils.LOGIN.equalsIgnoreCase("DPLOGIN")) {
                        ProductCatalogueActivity.sizecart = viewCarts.size();
                    } else {
                        ProductCatalogueActivity.sizecart = viewCarts.size();
                    }
                    selectedpos = 0;

                    // These accumulators must be zeroed before populateViews, which only adds to
                    // them. Example: two reloads of a cart worth 500 without this reset would show
                    // 1000.
                    total11 = 0.0;
                    discount = 0;
                    weight1 = 0;
                    totalWeight = 0.0;
                    // An empty cart shows 0.00 here, and populateViews then sets the same value
                    // with the currency prefix.
                    if (viewCarts.size() == 0) {

                        vTVcTam.setText(String.format("%.2f",total11));
                        Log.d(VIEW_CART, "vTVcTam - total11 - " + total11);
                    }
                    // A new adapter is needed because isValidUser1 replaced viewCarts with a new
                    // list and an older adapter would still hold the previous one.
                    viewcartAdapter = new ShopCartSummaryAdapter(ViewCartActivity.this, viewCarts);
                    vLVcOrderList.setAdapter(viewcartAdapter);
                    viewcartAdapter.notifyDataSetChanged();
                    populateViews();
                } else {
                    Log.e("com", "asjfda");
                }
            }
        }

        /**
         * Requests GetCartdetail/ with "downlinemac/SESSION_ID" for downline orders and
         * "MAC/SESSION_ID" otherwise. Any non-empty reply is parsed into a new viewCarts list and
         * gives true; a null or empty reply gives false and leaves viewCarts unchanged.
         */
        private Boolean isValidUser1() {
            Boolean valid = false;
            WebServices webServices = new WebServices();
            JsonParserClass jpc = new JsonParserClass();
            String Inparam = null;

            if (Utils.order.equalsIgnoreCase("Downline Order")) {
                Log.d(VIEW_CART, "Downline Order - true");
                Inparam = Utils.downlinemac + "/" + SESSION_ID;
            } else {
                Inparam = ModiCareUtils.getMAC_num() + "/" + SESSION_ID;
            }
            Log.d(VIEW_CART, "Inparam - " + Inparam);
            String resultoutparam = webServices
                    .CallWebHTTPBindingService(WebServices.ApiType.TestProductOfferService, "GetCartdetail/",
                            Inparam);
            Log.d(VIEW_CART, "resultOutParam - " + resultoutparam);
            if (resultoutparam != null) {
                if (resultoutparam.length() != 0) {
                    valid = true;
                    viewCarts = jpc.parseViewCartOffers(resultoutparam, getApplicationContext());
                    Log.e(VIEW_CART, "viewCarts.size - " + viewCarts.size());

                    return true;
                }
            }
            return valid;

        }

        /**
         * Fetches the offers for the cart in the background. It then opens ApplyOffersActivity
         * with the offers JSON when any exist, or ViewcartShopping when none do. Both receive the
         * gross total11 as product_price, a positive discount, "checkout" as place and an empty
         * Scheme.
         */
        private class AsyncGetOffersListing extends AsyncTask<Void, Void, Boolean> {

            @Override
            protected void onPreExecute() {
                pdLoading = new ProgressDialog(ViewCartActivity.this);
                pdLoading.setMessage("Please wait...");
                if(!isFinishing()) {
                    pdLoading.show();
                }
                pdLoading.setCancelable(false);
                pdLoading.setCanceledOnTouchOutside(false);
                super.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                return getOffersListService();
            }

            @Override
            protected void onPostExecute(Boolean loginDet) {
                super.onPostExecute(loginDet);
                if (pdLoading != null && pdLoading.isShowing()) {
                    pdLoading.cancel();
                }
                if (offersObject != null && offersObject.length() > 0) {
                    Intent intent = new Intent(ViewCartActivity.this, ApplyOffersActivity.class);
                    intent.putExtra("Scheme", "");
                    intent.putExtra("product_price", total11);
                    Log.d(VIEW_CART, "intent - product_price - total11 - " + total11);
                    // The discount extra is left out when there is no discount, so the next screen
                    // sees it as absent rather than zero.
                    if (discount > 0) {
                        intent.putExtra("discount", discount);
                        Log.d(VIEW_CART, "intent - discount - " + discount);
                    }
                    intent.putExtra("place", "checkout");
                    intent.putExtra("offers", offersObject.toString());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ViewCartActivity.this, ViewcartShopping.class);
                    intent.putExtra("Scheme", "");
                    intent.putExtra("product_price", total11);
                    Log.d(VIEW_CART, "intent - product_price - total11 - " + total11);
                    if (discount > 0) {
                        intent.putExtra("discount", discount);
                        Log.d(VIEW_CART, "intent - discount - " + discount);
                    }
                    intent.putExtra("place", "checkout");
                    startActivity(intent);
                }
            }
        }

        /**
         * Requests GetOffersDetail/ with "MAC/SESSION_ID" and parses a non-empty reply into
         * offersObject. Exceptions are printed and ignored. The method returns true on every
         * normal return, so the caller decides by offersObject alone.
         */
        private Boolean getOffersListService() {
            try {
                WebServices webServices = new WebServices();
                JsonParserClass jpc = new JsonParserClass();
                String Inparam = ModiCareUtils.getMAC_num() + "/" + SESSION_ID;
                Log.d(VIEW_CART, "Offers List Params - " + Inparam);
                String resultoutparam = webServices.CallWebHTTPBindingService(WebServices.ApiType.ProductOfferService,
                        "GetOffersDetail/", Inparam);
                if (resultoutparam != null) {
                    if (resultoutparam.length() != 0) {
                        offersObject = jpc.parseOffersList(resultoutparam, getApplicationContext());
                    }
                }
                Log.d(VIEW_CART, "Offers List - " + offersObject);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }

        /**
         * Restores the mscidall, mscnamef and downline MAC statics if they were lost and resets
         * the login mode and MAC number from loginPrefs. It then reloads the cart on every resume
         * while a connection is available, so quantity changes made on other screens appear on
         * return. super.onResume runs last, after these steps.
         */
        @Override
        protected void onResume() {
            ShoppingUtils.checkForLostStatics(ViewCartActivity.this, VIEW_CART, Arrays.asList("mscidall", "mscnamef", "Utilsdownlinemac"));

            // Every resume switches the login mode to "MCALOGIN", which makes the "DPLOGIN" check
            // in checkTotalAndGetOffers false. A DP user then still takes the DP path when
            // Utils.getIsDpLogin is true.
            ModiCareUtils.LOGIN = "MCALOGIN";
            ModiCareUtils.MAC_num = broadcastshare.getString("mca", "");
            ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);
            if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                new AsyncViewCart().execute();
            } else {
                SnackBar.makeText(ViewCartActivity.this, "Please check internet", 0).show();

            }
            super.onResume();
        }

    }
