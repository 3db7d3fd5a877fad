/*
 * Shows one product's details, loaded by the id in the "PRODUCTCODE" extra, and lets the user pick
 * a quantity and add it to the cart, or ask to be notified when it is out of stock. onCreate
 * checks the stored MAC number and connectivity. getProductInfoWithExtras then loads the details
 * and tags, and setValues fills the views and picks the available or out-of-stock layout. Adding
 * goes through callAddToCart, either directly or after the dual MRP or FBP001 checks; it posts
 * JSON from the background Addtocart task or, in reorder mode, uses AddToCartForReOrder. After a
 * successful add, AsyncViewCart reloads the cart into shared statics such as
 * ProductCatalogueActivity.sizecart and redraws the badge through initializeView. In reorder mode
 * the cart button can chain getDeliveryModes and getBVLMValue before reopening the catalogue.
 */
package com.evderio.modicare.productcatalogue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.home.DashboardActivity;
import com.evderio.modicare.login.LoginActivity;
import com.evderio.modicare.mybusiness.MyOrderActivity;
import com.evderio.modicare.productcatalogue.Bean.Customproducts;
import com.evderio.modicare.productcatalogue.Bean.DeliveryModeModel;
import com.evderio.modicare.productcatalogue.Bean.DeliveryModeResult;
import com.evderio.modicare.productcatalogue.Bean.ProductBean;
import com.evderio.modicare.productcatalogue.Bean.ProductDetailsBean;
import com.evderio.modicare.productcatalogue.Bean.Recommendation;
import com.evderio.modicare.productcatalogue.Bean.ViewCartOffers;
import com.evderio.modicare.productcatalogue.Bean.addtocart.AddToCartBody;
import com.evderio.modicare.productcatalogue.Bean.notifyme.NotifyMeBody;
import com.evderio.modicare.productcatalogue.Bean.notifyme.NotifyMeResponse;
import com.evderio.modicare.productcatalogue.Bean.productdetail.ProductDetailResultPojo;
import com.evderio.modicare.productcatalogue.Bean.ProductTags;
import com.evderio.modicare.productcatalogue.adapter.ProductTagsAdapter;
import com.evderio.modicare.productcatalogue.apicalls.AddToCartForReOrder;
import com.evderio.modicare.productcatalogue.apicalls.CheckIfProductAddable;
import com.evderio.modicare.productcatalogue.apicalls.GetBVLMValue;
import com.evderio.modicare.productcatalogue.apicalls.GetDeliveryModes;
import com.evderio.modicare.productcatalogue.apicalls.GetProductInfoWithExtras;
import com.evderio.modicare.productcatalogue.apicalls.dualmrp.GetDualMRP;
import com.evderio.modicare.productcatalogue.popups.DualMRPAlert;
import com.evderio.modicare.productcatalogue.popups.DualMRPDialog;
import com.evderio.modicare.productcatalogue.popups.ReOrderCartDialog;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.BVLMResult;
import com.evderio.modicare.retrofit.ProductDetail;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.ShoppingUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductInfoActivity extends Activity {
    List<ProductBean> productBeans;
    LinearLayout layoutMinusPlus, logo_layout;
    ImageView imgMinus, imgAdd, imgClose;
    TextView qunatityProduct;
    TextView txtCount;
    /**
     * Quantity tracked alongside the text of txtCount; the plus and minus handlers change both
     * together, and onResume sets it back to 1.
     */
    int counter = 1;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Stays null until a details response arrives; the add-to-cart handler checks for null before
     * using it.
     */
    private ProductDetailsBean mProductDetailsBean;
    /**
     * Starts as the "PRODUCTCODE" intent extra, but callAddToCart overwrites it with the id it is
     * given, which after a dual MRP lookup can be a different product id.
     */
    private String mProductId;
    Button vT_API_addToCartLabel;
    TextView vT_API_productName, vT_API_productDescription, vT_API_productCode, vT_API_prodcutPack, vT_API_productPrize, vT_API_custom, vT_API_delivery, vT_API_history, vT_API_top, vT_API_stock;
    TextView vT_API_nextc, vT_API_previousc;
    TextView vT_API_nextp, vT_API_previousp;
    TextView vT_API_nextt, vT_API_previoust;
    ViewPager vV_API_Recommendationc, vV_API_Recommendationp, vV_API_Recommendationt;
    private ArrayList<Recommendation> recommendations;
    private ArrayList<Customproducts> customproductsp, customproductst, customproductsc;
    int index, index1;
    LinearLayout vL_custom, vL_history, vL_top, vL_API_stock;
    Button addToCart;
    TextView discountPrice;
    Button notifyMe;
    ConnectionDetector connectionDetector;
    TextView bvPvValue;
    private ProgressDialog dialog;
    int pos = 0;
    TextView title;
    /**
     * Set on the main thread before Addtocart runs and read by createjson on the background
     * thread, so it must be assigned before the task starts.
     */
    String quantity;
    /**
     * Read from "loginPrefs" under "SESSIONID"; it is an empty string when no session was stored.
     */
    String SESSION_ID;
    ProgressDialog pDialog;
    /**
     * Written by mainActivitycalling only when a 200 response has a non-empty body;
     * Addtocart.onPostExecute reads it only when that call returned true, so it is set by then.
     */
    String rslt;
    private TextView tvBV, tvBVHeader;
    private ImageView vI_API_productImage, vI_API_productImagebelow;
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    private SharedPreferences sharedPrefsDelMode;
    private SharedPreferences.Editor sharedPrefsDelModeEdit;
    /**
     * Cart lines parsed by isValidUser; its size becomes the badge count.
     */
    public ArrayList<ViewCartOffers> viewCarts;
    ScrollView scrollView;
    private int mSelectedFeaturesPosition = -1;
    ListView vL_API_productTagsList;
    int size = 0;
    int count = -1;
    private TextView txtTitle;
    ConstraintLayout vR_TLS_viewCartLayout;
    TextView vT_TLS_cartCount;
    int index2 = 0;
    /**
     * Static handle to the latest instance, assigned in onCreate and passed to
     * GetProductInfoWithExtras as its context.
     */
    public static ProductInfoActivity productInfoActivity;
    String status = "";
    /**
     * onBackPressed dismisses this popup first if it is showing, and a successful Addtocart
     * dismisses it as well.
     */
    PopupWindow windows;
    int iadd = 0;
    /**
     * Starts true, so the first setDescExpansion call collapses the description; each call flips
     * it.
     */
    boolean isDescExpanded = true;
    String mcaNumber;
    RecyclerView rvExtraTags;
    /**
     * Log tag, also passed to the helper API classes and ShoppingUtils.
     */
    private static final String PRODUCT_INFO = "PRODUCT_INFO";
    private TextView tvPV, tvPVHeader;
    private TextView tvOutOfStock;

    /**
     * Set in onCreate when the intent carries an "isReOrder" extra. Because only presence is
     * tested, an extra holding false still turns reorder mode on.
     */
    boolean isReOrder = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, otherwise Android throws, so the
        // title removal and fullscreen flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_shop_desc);

        txtTitle = findViewById(R.id.txtTitle);
        // hasExtra ignores the extra's value, so presence alone switches the title to the reorder
        // text.
        if (getIntent().hasExtra("isReOrder")) {
            isReOrder = true;
            txtTitle.setText(getString(R.string.re_order_shop));
        } else {
            txtTitle.setText(getString(R.string.shop));
        }

        connectionDetector = new ConnectionDetector(getApplicationContext());

        // Reorder mode passes the fixed location "110" instead of mscidall wherever a location is
        // needed, so the lost-statics check on mscidall and mscnamef is skipped for it.
        if (!isReOrder)
            ShoppingUtils.checkForLostStatics(this, PRODUCT_INFO, Arrays.asList("mscidall", "mscnamef"));

        layoutMinusPlus = findViewById(R.id.layoutMinusPlus);
        imgMinus = findViewById(R.id.imgMinus);
        imgAdd = findViewById(R.id.imgAdd);
        txtCount = findViewById(R.id.txtCount);
        imgClose = findViewById(R.id.imgCLose);
        tvBV = findViewById(R.id.tvBV);
        tvBVHeader = findViewById(R.id.tvBVHeader);
        tvPV = findViewById(R.id.tvPV);
        tvPVHeader = findViewById(R.id.tvPVHeader);
        tvPV.setVisibility(View.VISIBLE);
        tvPVHeader.setVisibility(View.VISIBLE);
        tvOutOfStock = findViewById(R.id.tvOutOfStock);
        rvExtraTags = findViewById(R.id.rvExtraTags);
        // Stored before getProductInfoWithExtras runs, because that call hands this static to
        // GetProductInfoWithExtras.
        productInfoActivity = this;

        mProductId = getIntent().getStringExtra("PRODUCTCODE");
        Log.d(PRODUCT_INFO, "mProductId from intent - " + mProductId);
        // MCA number used in the add-to-cart bodies, the dual MRP dialog, the addable check and
        // the BVLM lookup.
        mcaNumber = Utils.getMCANumber(this, PRODUCT_INFO);

        broadcastshare = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();
        SESSION_ID = broadcastshare.getString("SESSIONID", "");

        sharedPrefsDelMode = getSharedPreferences("delieverymode_pref", Context.MODE_PRIVATE);
        sharedPrefsDelModeEdit = sharedPrefsDelMode.edit();
        scrollView = findViewById(R.id.scrollView);

        // Calls the superclass back handling directly, so the close icon skips the popup check in
        // this class's onBackPressed.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductInfoActivity.super.onBackPressed();
            }
        });

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        // The launcher icon stands in while loading, for an empty URI and on failure; any builder
        // exception is only printed, which leaves options null.
        try {
            options = new DisplayImageOptions.Builder()
                    .showStubImage(R.mipmap.ic_launcher)
                    .showImageForEmptyUri(R.mipmap.ic_launcher)
                    .showImageOnFail(R.mipmap.ic_launcher)
                    .cacheInMemory().cacheOnDisc()
                    .bitmapConfig(Bitmap.Config.ARGB_8888).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        productBeans = ProductListActivity.productList;
        windows = new PopupWindow(this);

        // Without a stored MAC number the user is sent to the dashboard and finishAffinity closes
        // this task's activities. Otherwise the view is wired and details load only when online;
        // offline the activity shows a message and finishes.
        if (ModiCareUtils.getMAC_num() == null) {
            startActivity(new Intent(ProductInfoActivity.this, DashboardActivity.class));
            finishAffinity();
        } else {
            initializeView();
            if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                getProductInfoWithExtras();
            } else {
                SnackBar.makeText(ProductInfoActivity.this, "Please check network connection", 0).show();
                finish();
            }
        }
    }

    /**
     * Runs from onCreate, onResume and after each cart reload in AsyncViewCart. Each run looks up
     * the views again and replaces the click listeners, so repeating it is harmless, and it
     * redraws the cart badge from ProductCatalogueActivity.sizecart.
     */
    private void initializeView() {
        vR_TLS_viewCartLayout = findViewById(R.id.vR_TLS_viewCartLayout);
        TextView vT_TLS_cartCount = findViewById(R.id.vT_TLS_cartCount);

        // In reorder mode the cart is shown in a ReOrderCartDialog built from
        // ReorderActivity.viewCarts, which isValidUser fills. Otherwise ViewCartActivity opens
        // with no transition animation.
        vR_TLS_viewCartLayout.setOnClickListener(view -> {
            Log.d(PRODUCT_INFO, "isReOrder - " + isReOrder);
            if (isReOrder) {
                if (ReorderActivity.viewCarts != null && ReorderActivity.viewCarts.size() > 0) {
                    new ReOrderCartDialog(this, PRODUCT_INFO, ReorderActivity.viewCarts)
                            .setOnButtonClickListener(new ReOrderCartDialog.OnButtonClickListener() {
                                @Override
                                public void onCheckoutClicked() {
                                    // When the catalogue is frozen, ReorderActivity is closed (any
                                    // exception, e.g. a null static, is swallowed) and
                                    // openCheckoutPopup is flagged before finishing. Otherwise
                                    // delivery modes and then the BVLM value are fetched before
                                    // the catalogue reopens.
                                    if (MyOrderActivity.isCatalogueFrozen) {
                                        try {
                                            ReorderActivity.reorderActivity.finish();
                                            Log.d(PRODUCT_INFO, "ReorderActivity closed!");

                                        } catch (Exception e) {
                                            /*ignored*/
                                        }
                                        ReorderActivity.openCheckoutPopup = true;
                                        finish();
                                    } else {
                                        getDeliveryModes();
                                    }
                                }

                                @Override
                                public void onCloseClicked() {
                                    ReorderActivity.openCheckoutPopup = false;
                                }
                            });
                } else {
                    Toast.makeText(this, "No products in cart!", Toast.LENGTH_SHORT).show();
                }
            } else {
                startActivity(new Intent(ProductInfoActivity.this, ViewCartActivity.class));
                overridePendingTransition(0, 0);
            }
        });

        // In both branches the badge hides when sizecart is 0 and otherwise shows the number, e.g.
        // 3 shows "3".
        if (ModiCareUtils.LOGIN != null && !ModiCareUtils.LOGIN.equalsIgnoreCase("MCALOGIN")) {
            int sz = ProductCatalogueActivity.sizecart == 0 ? ProductCatalogueActivity.sizecart : ProductCatalogueActivity.sizecart;
            if (sz == 0) {
                vT_TLS_cartCount.setVisibility(View.GONE);
            } else {
                vT_TLS_cartCount.setVisibility(View.VISIBLE);
                vT_TLS_cartCount.setText("" + sz);
            }
        } else {
            int sz = ProductCatalogueActivity.sizecart == 0 ? ProductCatalogueActivity.sizecart : ProductCatalogueActivity.sizecart;
            if (sz == 0) {
                vT_TLS_cartCount.setVisibility(View.GONE);
            } else {
                vT_TLS_cartCount.setVisibility(View.VISIBLE);
                vT_TLS_cartCount.setText("" + sz);
            }
        }

        vT_API_productName = findViewById(R.id.productName);
        discountPrice = findViewById(R.id.discountPrice);
        vT_API_productDescription = findViewById(R.id.vT_API_productDescription);
        vT_API_productCode = findViewById(R.id.vT_API_productCode);
        vT_API_prodcutPack = findViewById(R.id.vT_API_prodcutPack);
        vT_API_productPrize = findViewById(R.id.productPrice);
        qunatityProduct = findViewById(R.id.qunatityProduct);
        addToCart = findViewById(R.id.addToCart);
        notifyMe = findViewById(R.id.notifyMe);
        vI_API_productImage = findViewById(R.id.productImage);
        vT_API_delivery = findViewById(R.id.vT_API_delivery);
        vT_API_stock = findViewById(R.id.vT_API_stock);
        vL_API_stock = findViewById(R.id.vL_API_stock);

        // The text is parsed back to an int and increased by one, so txtCount must always hold a
        // plain integer.
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                counter = counter + 1;
                txtCount.setText(String.valueOf(Integer.parseInt(txtCount.getText().toString()) + 1));
            }
        });

        // Quantity never drops below 1: at counter 2 a tap gives 1, and at counter 1 it stays 1
        // and the text is reset to "1".
        imgMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (counter <= 1) {
                    counter = 1;
                    txtCount.setText(String.valueOf(1));
                } else if (counter > 1) {
                    counter = counter - 1;
                    txtCount.setText(String.valueOf(Integer.parseInt(txtCount.getText().toString()) - 1));
                }
            }
        });

        // Routes the add: with no bean or no product code the user sees "Product not available".
        // Dual MRP products outside reorder go through getDualMRP. FBP001 allows only quantity "1"
        // and is then checked by the server. Everything else goes straight to callAddToCart with
        // the intent's product id.
        addToCart.setOnClickListener(view -> {
            if (mProductDetailsBean != null) {
                if (mProductDetailsBean.getmProductCode() != null) {
                    quantity = txtCount.getText().toString();
                    if (mProductDetailsBean.isDualMRP() && !isReOrder) {
                        getDualMRP(mProductDetailsBean, quantity);
                    } else if (mProductDetailsBean.getmProductCode().equalsIgnoreCase("FBP001")) {
                        if (quantity.equals("1")) {
                            checkIfCanBeAdded(mProductDetailsBean, quantity);
                        } else {
                            Toast.makeText(this, "Only 1 quantity can be purchased per MCA, at a time.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        callAddToCart(quantity, mProductId);
                    }
                } else {
                    SnackBar.makeText(ProductInfoActivity.this, "Product not available", 0).show();
                }
            } else {
                SnackBar.makeText(ProductInfoActivity.this, "Product not available", 0).show();
            }
        });

        // Builds the notify-me request from the stored MCA details and this product. The location
        // id is "110" in reorder mode and mscidall otherwise, and the progress dialog is dismissed
        // on every outcome.
        notifyMe.setOnClickListener(view -> {
            if (connectionDetector.isConnectingToInternet()) {
                dialog = new ProgressDialog(ProductInfoActivity.this);
                dialog.setMessage("Please wait...");
                // The dialog is shown only while the activity is not finishing, so no window is
                // opened for a closing activity.
                if (!ProductInfoActivity.this.isFinishing())
                    dialog.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);

                NotifyMeBody notifyMeBody = new NotifyMeBody();
                notifyMeBody.setMcaNo(ModiCareUtils.getMAC_num());
                notifyMeBody.setMcaName(ModiCareUtils.getMAC_Name());
                notifyMeBody.setMcaEmail(broadcastshare.getString("email", ""));
                notifyMeBody.setProductCode(mProductDetailsBean.getmProductCode());
                notifyMeBody.setProductId(mProductId);
                notifyMeBody.setLocCode(ProductCatalogueActivity.locCode);
                if (isReOrder) {
                    notifyMeBody.setLocId("110");
                } else {
                    notifyMeBody.setLocId(ProductCatalogueActivity.mscidall);
                }

                Log.d(PRODUCT_INFO, "MCA no. - " + notifyMeBody.getMcaNo());
                Log.d(PRODUCT_INFO, "MCA name - " + notifyMeBody.getMcaName());
                Log.d(PRODUCT_INFO, "MCA Email - " + notifyMeBody.getMcaEmail());
                Log.d(PRODUCT_INFO, "Prod Code - " + notifyMeBody.getProductCode());
                Log.d(PRODUCT_INFO, "Prod ID - " + notifyMeBody.getProductId());
                Log.d(PRODUCT_INFO, "Loc Code - " + notifyMeBody.getLocCode());
                Log.d(PRODUCT_INFO, "Loc ID - " + notifyMeBody.getLocId());

                Call<NotifyMeResponse> call = ApiClient.getClient()
                        .create(ApiInterface.class)
                        .notifyMe(notifyMeBody);

                // Retrofit delivers these callbacks on the main thread on Android, so the dialog
                // and Toast can be touched directly.
                call.enqueue(new Callback<NotifyMeResponse>() {
                    @Override
                    public void onResponse(Call<NotifyMeResponse> call, Response<NotifyMeResponse> response) {
                        // A missing body covers both non-2xx responses and empty bodies; either
                        // way the user gets the generic error.
                        if (response.body() != null) {
                            NotifyMeResponse notifyMeResponse = response.body();
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            Toast.makeText(ProductInfoActivity.this, notifyMeResponse.getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            Log.d(PRODUCT_INFO, "Something went wrong - response.body() == null!");
                            Toast.makeText(ProductInfoActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<NotifyMeResponse> call, Throwable t) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Log.d(PRODUCT_INFO, "Something went wrong - onFailure!");
                        Toast.makeText(ProductInfoActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(ProductInfoActivity.this, "Please check network connection", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Closes the popup if it is open; only a second back press leaves the activity.
        if (windows.isShowing()) {
            windows.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing and nulling the dialog here means later callbacks, which test dialog for
        // null, skip it after the activity pauses.
        count = -1;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * Screen height in pixels less 100, e.g. 1920 gives 1820.
     */
    private int getHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return (displayMetrics.heightPixels - 100);
    }

    /**
     * Screen width in pixels less 50, e.g. 1080 gives 1030.
     */
    private int getWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return (displayMetrics.widthPixels - 50);
    }

    /**
     * Requests the plain details endpoint through Retrofit. It returns true as soon as the call is
     * enqueued, before any response arrives.
     */
    private Boolean callService() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        String allParams = "";
        String dpParam = "0";

        // The DP code is sent only for a DP login that is self-stocked; otherwise the DP part of
        // the path is "0".
        if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
            Log.d(PRODUCT_INFO, "Utils.getIsDpLogin() - true");
            Log.d(PRODUCT_INFO, "Utils.getIsDpSelfStock() - " + Utils.getIsDpSelfStock());
            dpParam = Utils.getTextDpCode();
        }
        Log.d(PRODUCT_INFO, "dpParam - " + dpParam);

        // Path is id/dp/location, e.g. id "123", no DP and mscidall "45" give
        // "api/shopping/product/details/123/0/45"; reorder uses location "110".
        if (isReOrder) {
            allParams = mProductId + "/" + dpParam + "/" + "110";
        } else {
            allParams = mProductId + "/" + dpParam + "/" + ProductCatalogueActivity.mscidall;
        }
        Log.d(PRODUCT_INFO, "allParams - " + allParams);

        Call<ProductDetail> call = apiService.getProductInfoById("api/shopping/product/details/" + allParams);
        call.enqueue(new Callback<ProductDetail>() {
            @Override
            public void onResponse(Call<ProductDetail> call, Response<ProductDetail> response) {
                ProductDetail resp = response.body();
                // The bean is cleared first, so a null body leaves no product loaded and
                // add-to-cart reports it as unavailable.
                mProductDetailsBean = null;
                if (resp != null) {
                    mProductDetailsBean = new ProductDetailsBean();
                    mProductDetailsBean.setmProductId(resp.getProductId());
                    mProductDetailsBean.setmProductDescription(resp.getProductDescription());
                    mProductDetailsBean.setmProductCode(resp.getProductCode());
                    mProductDetailsBean.setmPackQuantity(resp.getPack());
                    mProductDetailsBean.setmProductMrp(resp.getProductMrp());
                    mProductDetailsBean.setmProductDp(resp.getProductDp());
                    mProductDetailsBean.setmWeight(resp.getWeight());
                    mProductDetailsBean.setmProductBv(resp.getProductBv());
                    mProductDetailsBean.setmProductPv(resp.getProductPv());
                    if (resp.getNetContent() != null) {
                        mProductDetailsBean.setNetContent(resp.getNetContent());
                    }
                    mProductDetailsBean.setmProductImage(resp.getProductImage());
                    mProductDetailsBean.setmProductName(resp.getProductName());
                    mProductDetailsBean.setAvailableStocke(resp.getAvailableStock());
                    // Keeps the view updates on the UI thread.
                    runOnUiThread(() -> {
                        setValues();
                    });
                }
            }

            @Override
            public void onFailure(Call<ProductDetail> call, Throwable t) {
                runOnUiThread(() -> {
                    SnackBar.makeText(ProductInfoActivity.this, "Something went wrong", 0).show();
                });
            }
        });

        return true;
    }

    private void getProductInfoWithExtras() {
        // Outside reorder mode the location id from the catalogue is required; when it is lost the
        // shopping module is closed instead of sending a path with an empty segment.
        if (!isReOrder && TextUtils.isEmpty(ProductCatalogueActivity.mscidall)) {
            Toast.makeText(this, "Please try shopping again!", Toast.LENGTH_SHORT).show();
            ShoppingUtils.closeShoppingModule();
            return;
        }

        String allParams = "";
        String dpParam = "0";

        if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
            Log.d(PRODUCT_INFO, "Utils.getIsDpLogin() - true");
            Log.d(PRODUCT_INFO, "Utils.getIsDpSelfStock() - " + Utils.getIsDpSelfStock());
            dpParam = Utils.getTextDpCode();
        }
        Log.d(PRODUCT_INFO, "dpParam - " + dpParam);

        // In reorder mode the DP part is always "0" and the location "110", whatever dpParam
        // holds.
        if (isReOrder) {
            allParams = mProductId + "/" + "0" + "/" + "110";
        } else {
            allParams = mProductId + "/" + dpParam + "/" + ProductCatalogueActivity.mscidall;
        }
        Log.d(PRODUCT_INFO, "allParams - " + allParams);

        // The "tags" variant of the details endpoint returns a detail list plus extra tag
        // sections.
        String extraUrl = "api/shopping/product/details/tags/" + allParams;
        new GetProductInfoWithExtras(productInfoActivity, PRODUCT_INFO, extraUrl)
                .setApiResultCallback(new GetProductInfoWithExtras.ApiResultCallback() {
                    @Override
                    public void onResponse(ProductDetailResultPojo result) {
                        // Only the first detail entry is used; unlike callService, this copy also
                        // carries the dual MRP flag and count that add-to-cart and the stock logic
                        // rely on.
                        ProductDetail resp = result.getProductDetail().get(0);
                        List<ProductTags> tags = result.getTags();
                        mProductDetailsBean = null;
                        mProductDetailsBean = new ProductDetailsBean();
                        mProductDetailsBean.setmProductId(resp.getProductId());
                        mProductDetailsBean.setmProductDescription(resp.getProductDescription());
                        mProductDetailsBean.setmProductCode(resp.getProductCode());
                        mProductDetailsBean.setmPackQuantity(resp.getPack());
                        mProductDetailsBean.setmProductMrp(resp.getProductMrp());
                        mProductDetailsBean.setmProductDp(resp.getProductDp());
                        mProductDetailsBean.setmWeight(resp.getWeight());
                        mProductDetailsBean.setmProductBv(resp.getProductBv());
                        mProductDetailsBean.setmProductPv(resp.getProductPv());
                        if (resp.getNetContent() != null) {
                            mProductDetailsBean.setNetContent(resp.getNetContent());
                        }
                        mProductDetailsBean.setmProductImage(resp.getProductImage());
                        mProductDetailsBean.setmProductName(resp.getProductName());
                        mProductDetailsBean.setAvailableStocke(resp.getAvailableStock());
                        mProductDetailsBean.setDualMRP(resp.isDualMRP());
                        mProductDetailsBean.setDualMrpCount(resp.getDualMrpCount());

                        // setValues runs before the tags are drawn, so the product fields appear
                        // even when the tag list is empty.
                        setValues();

                        if (!tags.isEmpty()) {
                            setRvExtraTags(tags);
                        } else {
                            rvExtraTags.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure() {
                        /*ignored*/
                    }
                });
    }

    private void setValues() {
        // Nothing is drawn without a product code; every other field is set only when non-null, so
        // old text stays for missing values.
        if (mProductDetailsBean.getmProductCode() != null) {

            if (mProductDetailsBean.getmProductDescription() != null) {
                Log.d(PRODUCT_INFO, "ProductDescription - " + mProductDetailsBean.getmProductDescription().trim());

                // The HTML description is shown as trimmed plain text. Above 50 characters it
                // starts collapsed and each tap on it toggles between short and full text.
                vT_API_productDescription.setText(Html.fromHtml(mProductDetailsBean.getmProductDescription().trim())
                        .toString().trim());
                if (Html.fromHtml(mProductDetailsBean.getmProductDescription().trim()).toString().trim().length() > 50) {
                    setDescExpansion();
                    vT_API_productDescription.setOnClickListener(view -> {
                        setDescExpansion();
                    });
                }
            }

            if (mProductDetailsBean.getmProductCode() != null) {
                vT_API_productCode.setText(mProductDetailsBean.getmProductCode());
            }
            if (mProductDetailsBean.getmPackQuantity() != null) {
                vT_API_prodcutPack.setText(mProductDetailsBean.getmPackQuantity());
            }
            if (mProductDetailsBean.getmProductMrp() != null) {
                vT_API_productPrize.setText(getResources().getString(R.string.Rs) + " " + mProductDetailsBean.getmProductMrp());
            }

            if (mProductDetailsBean.getmProductDp() != null) {
                discountPrice.setText(getResources().getString(R.string.Rs) + " " + mProductDetailsBean.getmProductDp());
            }

            if (mProductDetailsBean.getNetContent() != null) {
                qunatityProduct.setText(mProductDetailsBean.getNetContent());
            }
            // TextUtils.isEmpty covers both null and empty, so BV and PV keep their layout text
            // when absent.
            if (!TextUtils.isEmpty(mProductDetailsBean.getmProductBv())) {
                tvBV.setText(mProductDetailsBean.getmProductBv());
            }
            if (!TextUtils.isEmpty(mProductDetailsBean.getmProductPv())) {
                tvPV.setText(mProductDetailsBean.getmProductPv());
            }
            // Concatenating with "" turns the image value into a String; a null value becomes the
            // text "null".
            imageLoader.displayImage("" + mProductDetailsBean.getmProductImage(), vI_API_productImage, options);

            vT_API_productName.setText(Html.fromHtml(mProductDetailsBean.getmProductName()));

            // Reorder mode always shows the product as available. Otherwise the stock string is
            // parsed as an int: above 0 is available; 0 or less is available only for a dual MRP
            // product whose dual count is above 0, e.g. stock "0" with count 2. A null stock
            // leaves the buttons as they were.
            if (isReOrder) {
                setItemAvailable();
            } else {
                if (mProductDetailsBean.getAvailableStocke() != null && Integer.parseInt(mProductDetailsBean.getAvailableStocke()) > 0) {
                    setItemAvailable();
                } else if (mProductDetailsBean.getAvailableStocke() != null && Integer.parseInt(mProductDetailsBean.getAvailableStocke()) <= 0) {
                    if (mProductDetailsBean.isDualMRP() && mProductDetailsBean.getDualMrpCount() != null
                            && mProductDetailsBean.getDualMrpCount() > 0) {
                        setItemAvailable();
                    } else {
                        setItemOutOfStock();
                    }
                }
            }
        }
    }

    /**
     * Shows the quantity stepper and an enabled orange add button, and hides notify-me and the
     * out-of-stock label.
     */
    private void setItemAvailable() {
        addToCart.setText(R.string.add_to_cart_lower);
        addToCart.setEnabled(true);
        imgMinus.setEnabled(true);
        imgAdd.setEnabled(true);
        layoutMinusPlus.setVisibility(View.VISIBLE);
        notifyMe.setVisibility(View.GONE);
        addToCart.setBackground(AppCompatResources.getDrawable(ProductInfoActivity.this, R.drawable.orange_bt_bg));
        addToCart.setVisibility(View.VISIBLE);
        tvOutOfStock.setVisibility(View.GONE);
    }

    /**
     * Mirror of setItemAvailable: disables and hides the stepper and add button, and shows
     * notify-me and the out-of-stock label.
     */
    private void setItemOutOfStock() {
        addToCart.setText(R.string.out_of_stock);
        addToCart.setEnabled(false);
        imgMinus.setEnabled(false);
        imgAdd.setEnabled(false);
        layoutMinusPlus.setVisibility(View.GONE);
        notifyMe.setVisibility(View.VISIBLE);
        addToCart.setBackground(AppCompatResources.getDrawable(ProductInfoActivity.this, R.drawable.grey_btn_bg));
        addToCart.setVisibility(View.GONE);
        tvOutOfStock.setVisibility(View.VISIBLE);
    }

    private void setRvExtraTags(List<ProductTags> tags) {
        int index = -1;
        // Keeps the index of the last tag whose name contains "description" in any case, so at
        // most one such tag is removed, e.g. [Description, Benefits, Usage] leaves [Benefits,
        // Usage]. The description already has its own view.
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).getmTagName().toLowerCase().contains("description")) {
                index = i;
            }
        }
        if (index != -1) {
            tags.remove(index);
        }

        ProductTagsAdapter adapter = new ProductTagsAdapter(this, tags);
        // Vertical scrolling is turned off so the list does not scroll on its own inside the
        // page's ScrollView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvExtraTags.setLayoutManager(layoutManager);
        rvExtraTags.setAdapter(adapter);

        // Tapping a tag only logs it.
        adapter.setOnRecyclerItemClickListener(new ProductTagsAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClickListener(String tag) {
                Log.d(PRODUCT_INFO, "tag description - " + tag);
            }
        });
    }

    private void setDescExpansion() {
        // Takes the first 49 characters of the HTML-converted description, untrimmed, while
        // setValues only enables toggling for texts longer than 50 trimmed characters.
        CharSequence lessT = Html.fromHtml(mProductDetailsBean.getmProductDescription()).subSequence(0, 49);
        // Collapsed state shows the 49 characters plus an orange ". . . ."; expanded state shows
        // the full text without trailing whitespace plus an orange "read less" string. Each call
        // flips isDescExpanded.
        if (isDescExpanded) {
            Spannable more = new SpannableString(". . . .");
            more.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.orangeColor)), 0, more.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vT_API_productDescription.setText(lessT);
            vT_API_productDescription.append(more);
            isDescExpanded = false;
        } else {
            Spannable lessTextSpan = new SpannableString(getString(R.string.read_less));
            lessTextSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.orangeColor)), 0, lessTextSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vT_API_productDescription.setText(trimTrailingWhitespace(Html.fromHtml(mProductDetailsBean.getmProductDescription())));
            vT_API_productDescription.append(lessTextSpan);
            isDescExpanded = true;
        }
    }

    /**
     * Walks back from the end past whitespace. "abc \n" stops at index 2 and returns "abc"; an
     * all-whitespace text ends at -1 and returns an empty sequence; null gives "".
     */
    private CharSequence trimTrailingWhitespace(CharSequence source) {
        if (source == null) {
            return "";
        }
        int i = source.length();
        do {
            --i;
        } while (i >= 0 && Character.isWhitespace(source.charAt(i)));
        return source.subSequence(0, i + 1);
    }


    /**
     * Standard add path: onPreExecute shows a blocking dialog, doInBackground sends the HTTP
     * request, and onPostExecute reads the server message in rslt.
     */
    public class Addtocart extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(ProductInfoActivity.this);
            dialog.setMessage("Please wait...");
            if (!ProductInfoActivity.this.isFinishing())
                dialog.show();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return mainActivitycalling();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // The dialog may already be null if onPause ran while the request was in flight.
            if (null != dialog && dialog.isShowing()) {
                dialog.cancel();
            }
            if (aBoolean) {
                // The server message decides the outcome: text containing "not available" in any
                // case, or the invalid consultant message, is shown as an error. Any other message
                // counts as added.
                if (rslt.toLowerCase().contains("not available")) {
                    SnackBar.makeText(ProductInfoActivity.this, rslt, 0).show();
                } else if (rslt.contains("The selected consultant / customer is invalid")) {
                    SnackBar.makeText(ProductInfoActivity.this, rslt, 0).show();
                } else {
                    SnackBar.makeGreenText(ProductInfoActivity.this, rslt, 0).show();

                    // Records the quantity and product id in CategoryListActivity's shared
                    // statics, then reloads the cart on the thread pool so the badge count
                    // updates.
                    CategoryListActivity.quantitymap.put(mProductId, quantity + "");
                    CategoryListActivity.selectedPositions.add(mProductId);
                    windows.dismiss();
                    iadd = iadd + 1;
                    Context context = getApplicationContext();
                    ConnectionDetector connectionDetector = new ConnectionDetector(context);
                    boolean isInternet = connectionDetector.isConnectingToInternet();
                    if (isInternet) {
                        AsyncViewCart asyncViewCart = new AsyncViewCart();
                        asyncViewCart.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        SnackBar.makeText(ProductInfoActivity.this, "Please check internet", 0).show();
                    }

                }
            } else {
                SnackBar.makeText(ProductInfoActivity.this, "Product Not Added", 0).show();
            }
        }
    }


    // callin json for addtocart  productdetails
    private Boolean mainActivitycalling() {
        // Runs on Addtocart's background thread. Any failure yields false: a null JSON body, a
        // non-200 status, an empty body, a parsed result of "false" in any case, or an exception,
        // which is only printed.
        Boolean isSuccess = false;
        JsonParserClass jsonParserClass = new JsonParserClass();
        try {
            String jsonDetail = createjson();
            if (jsonDetail != null) {
                HttpClient httpClient = new DefaultHttpClient();
                Log.d(PRODUCT_INFO, "json sent");
                // Posts the createjson body to the order service's "AddToCart" endpoint with
                // device and content-type headers.
                HttpPost httpPost = new HttpPost(ModiCareUtils.ORDER_SERVICE + "AddToCart");
                httpPost.setEntity(new StringEntity(jsonDetail, "UTF-8"));
                httpPost.setHeader("DeviceType", "ANDROID");
                httpPost.setHeader("PackageID", "YOUR_PACKAGE_ID");
                httpPost.setHeader("Content-Type", "Application/Json");
                HttpResponse response = httpClient.execute(httpPost);
                //check 200 ok for success
                final int statusCode = response.getStatusLine().getStatusCode();
                Log.d("statusCode", "" + statusCode);
                if (statusCode != HttpStatus.SC_OK) {
                } else {
                    InputStream inputStream = response.getEntity().getContent();
                    System.out.println("" + inputStream);
                    String result = null;
                    if (inputStream != null) {
                        result = convertInputStreamToString(inputStream);
                        if (result != null && result.length() != 0) {
                            // parseAddToCart turns the body into the message later shown in the
                            // snackbar.
                            rslt = jsonParserClass.parseAddToCart(result);
                            Log.e("valisde", "" + rslt);
                            if (rslt.equalsIgnoreCase("false")) {
                            } else {
                                isSuccess = true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    private String convertInputStreamToString(InputStream inputStream) throws IOException {
        // Joins the lines with no separators, e.g. a body split as "{\"a\":" and "1}" becomes
        // "{\"a\":1}"; the reader uses the platform default charset.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String result = "";
        String line = "";
        while ((line = bufferedReader.readLine()) != null) {
            result += line;
        }
        inputStream.close();
        return result;
    }

    //creating json
    private String createjson() {
        // Builds {"cart":{...}} from the fields set by callAddToCart. Any exception leaves the
        // result null, and mainActivitycalling then sends nothing.
        String jsonDetail = null;
        try {
            Log.e("messadf", "comming");
            String downlinenumber = ProductCatalogueActivity.downlinenumber;
            JSONObject jObjcet = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ProductId", mProductId);
            jsonObject.put("Quantity", quantity);
            jsonObject.put("SessionId", SESSION_ID);
            jsonObject.put("IpAddress", Utils.IP_ADDRESS);
            jsonObject.put("McaNumber", mcaNumber);
            // Whatever getShipping returns, Type ends up "CONSULTANT".
            if (Utils.getShipping().equalsIgnoreCase("DEFAULT")) {
                jsonObject.put("Type", "CONSULTANT");
            } else if (Utils.getShipping().equalsIgnoreCase("DOWNLINE")) {
                jsonObject.put("Type", "CONSULTANT");
            } else {
                jsonObject.put("Type", "CONSULTANT");
            }
            jsonObject.put("SysId", "0");
            jsonObject.put("BillType", "DirectBilling");

            // Under MCALOGIN a downline order bills Utils.downlinemac; every other case uses the
            // logged-in MAC number.
            if (ModiCareUtils.LOGIN.equalsIgnoreCase("MCALOGIN")) {
                if (Utils.getOrder().equalsIgnoreCase("Downline Order")) {
                    jsonObject.put("DownLineMcaNumber", Utils.downlinemac);
                } else {
                    jsonObject.put("DownLineMcaNumber", ModiCareUtils.getMAC_num());
                }
            } else {
                jsonObject.put("DownLineMcaNumber", ModiCareUtils.getMAC_num());
            }
            // Reorder mode sends location "110" instead of mscidall.
            if (isReOrder) {
                jsonObject.put("MscId", "110");
            } else {
                jsonObject.put("MscId", ProductCatalogueActivity.mscidall);
            }
            if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
                jsonObject.put("DpCode", Utils.getTextDpCode());
            } else {
                jsonObject.put("DpCode", "0");
            }
            // Reorder mode forces DpCode back to "0" even after a DP login set it above.
            if (isReOrder) {
                jsonObject.put("DpCode", "0");
            }
            jObjcet.put("cart", jsonObject);
            jsonDetail = jObjcet.toString();
            Log.e(PRODUCT_INFO, "json created");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonDetail;
    }

    // to get exixtin products from viewCart
    private Boolean isValidUser() {
        // Runs on AsyncViewCart's background thread. It returns true for any non-empty cart
        // response, including an empty cart, and false for a null or empty response, which skips
        // the view refresh. The response replaces viewCarts and sizecart and rebuilds
        // selectedPositions from the cart's product ids.
        Boolean isValid = false;
        WebServices webServices = new WebServices();
        JsonParserClass jobj = new JsonParserClass();

        String inParam = "";
        // A downline order reads the downline member's cart; otherwise the logged-in MAC number's
        // cart is read, each keyed with the session id.
        if (Utils.order.equalsIgnoreCase("Downline Order")) {
            inParam = Utils.downlinemac + "/" + SESSION_ID;
        } else {
            inParam = ModiCareUtils.getMAC_num() + "/" + SESSION_ID;
        }
        Log.d(PRODUCT_INFO, "Inparam built");

        String rsltval = webServices.CallWebHTTPBindingService(WebServices.ApiType.TestProductOfferService, "GetCartdetail/",inParam);
        if (rsltval != null && rsltval.length() != 0) {
            Log.e("result", "" + rsltval);
            viewCarts = jobj.parseViewCartOffers(rsltval, getApplicationContext());
            // Reorder mode also stores the parsed cart in ReorderActivity.viewCarts, which the
            // reorder cart dialog reads.
            if (isReOrder) {
                ReorderActivity.viewCarts = jobj.parseViewCartOffers(rsltval, getApplicationContext());
            }
            ProductCatalogueActivity.sizecart = viewCarts.size();
            Log.e("siceee", "" + viewCarts.size());
            // selectedPositions is cleared before the loop so it holds exactly the ids now in the
            // cart.
            CategoryListActivity.selectedPositions.clear();
            Log.e("siceee", "" + viewCarts.size());
            if (viewCarts.size() == 0) {
                return true;
            } else {
                for (int i = 0; i < viewCarts.size(); i++) {
                    CategoryListActivity.selectedPositions.add(viewCarts.get(i).getProductID());
                }
            }
            isValid = true;
        }
        return isValid;
    }

    // Reterive data from viewCart
    private class AsyncViewCart extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return isValidUser();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Redraws the badge from the new sizecart only when the cart was read.
            if (aBoolean) {
                initializeView();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("PRODUCT_INFO", "onResume called!");
        // Repeats the lost-statics check on each return to the screen, since the catalogue statics
        // can be lost while this activity is in the background.
        if (!isReOrder)
            ShoppingUtils.checkForLostStatics(this, PRODUCT_INFO, Arrays.asList("mscidall", "mscnamef"));

        // counter returns to 1 on every resume.
        counter = 1;
        // Forces MCALOGIN and reloads the MAC number from "loginPrefs" under "mca", an empty
        // string if missing, so later code sees the stored login.
        ModiCareUtils.LOGIN = "MCALOGIN";
        ModiCareUtils.MAC_num = broadcastshare.getString("mca", "");
        ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);
        // Loads the font asset into LoginActivity's shared static typeface.
        LoginActivity.tf = Typeface.createFromAsset(getAssets(), "Abel-Regular.ttf");

        initializeView();
        TextView vT_TLS_cartCount = findViewById(R.id.vT_TLS_cartCount);
        // LOGIN was just set to "MCALOGIN", so the first branch runs and the badge shows sizecart,
        // hidden at 0.
        if (ModiCareUtils.LOGIN.equalsIgnoreCase("MCALOGIN")) {
            int sz = ProductCatalogueActivity.sizecart;
            if (sz == 0) {
                vT_TLS_cartCount.setVisibility(View.GONE);
            } else {
                vT_TLS_cartCount.setVisibility(View.VISIBLE);
                vT_TLS_cartCount.setText("" + sz);
            }
        } else {
            int sz = ProductCatalogueActivity.sizecart;
            if (sz == 0) {
                vT_TLS_cartCount.setVisibility(View.GONE);
            } else {
                vT_TLS_cartCount.setVisibility(View.VISIBLE);
                vT_TLS_cartCount.setText("" + sz);
            }
        }
    }


    // Getting productinfo

    private class GetProductDetails extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(ProductInfoActivity.this);
            dialog.setMessage("please wait...");
            if (!ProductInfoActivity.this.isFinishing())
                dialog.show();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return callService();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
        }
    }

    private void callAddToCart(String quantity, String mProductId) {
        Log.d(PRODUCT_INFO, "callAddToCart called for Quantity - " + quantity + " - productId - " + mProductId);
        // Reorder mode uses the Retrofit reorder call. Otherwise the quantity and id are copied
        // into the fields createjson reads, before Addtocart starts, and only when online.
        if (isReOrder) {
            callAddToCartForReOrder(quantity, mProductId);
        } else {
            ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
            boolean isInternet = connectionDetector.isConnectingToInternet();
            if (isInternet) {
                this.quantity = quantity;
                this.mProductId = mProductId;

                Addtocart addtocart = new Addtocart();
                addtocart.execute();
            } else {
                SnackBar.makeText(ProductInfoActivity.this, "Please check internet", 0).show();
            }
        }
    }

    private void callAddToCartForReOrder(String quantity, String mProductId) {
        // Kept in the fields so the success callback can record exactly what was added.
        this.quantity = quantity;
        this.mProductId = mProductId;

        // Reorder body: fixed Type, SysId and BillType, plus location "110" and DpCode "0" as in
        // createjson's reorder case.
        AddToCartBody addToCartBody = new AddToCartBody();
        addToCartBody.setProductId(this.mProductId);
        addToCartBody.setQuantity(this.quantity);
        addToCartBody.setSessionId(SESSION_ID);
        addToCartBody.setIpAddress(Utils.IP_ADDRESS);
        addToCartBody.setMcaNumber(mcaNumber);
        addToCartBody.setType("CONSULTANT");
        addToCartBody.setSysId("0");
        addToCartBody.setBillType("DirectBilling");

        // Same downline rule as createjson, but with mcaNumber instead of getMAC_num() for the
        // non-downline case.
        if (ModiCareUtils.LOGIN.equalsIgnoreCase("MCALOGIN")) {
            if (Utils.getOrder().equalsIgnoreCase("Downline Order")) {
                addToCartBody.setDownLineMcaNumber(Utils.downlinemac);
            } else {
                addToCartBody.setDownLineMcaNumber(mcaNumber);
            }
        } else {
            addToCartBody.setDownLineMcaNumber(mcaNumber);
        }

        addToCartBody.setMscId("110");
        addToCartBody.setDpCode("0");

        new AddToCartForReOrder(this, PRODUCT_INFO, addToCartBody)
                .setApiResultCallback(new AddToCartForReOrder.ApiResultCallback() {
                    @Override
                    public void onAdded(String message) {
                        // On success the shared quantity map and selection set are updated, the
                        // message is shown in green, and the cart is reloaded if online; failures
                        // do nothing here.
                        CategoryListActivity.quantitymap.put(ProductInfoActivity.this.mProductId, ProductInfoActivity.this.quantity + "");
                        CategoryListActivity.selectedPositions.add(ProductInfoActivity.this.mProductId);

                        SnackBar.makeGreenText(ProductInfoActivity.this, message, 0).show();

                        ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
                        if (connectionDetector.isConnectingToInternet()) {
                            new AsyncViewCart().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            SnackBar.makeText(ProductInfoActivity.this, "Please check internet", 0).show();
                        }
                    }

                    @Override
                    public void onFailure() {
                        /*ignored*/
                    }
                });
    }

    private void getDualMRP(ProductDetailsBean bean, String quantity) {
        // Asks for the MRP variants of this product at the current location, "110" in reorder
        // mode.
        GetDualMRP getDualMRP = new GetDualMRP(this, PRODUCT_INFO, bean.getmProductCode(),
                bean.getmProductId(), isReOrder ? "110" : ProductCatalogueActivity.mscidall);
        getDualMRP.setApiResultCallback(new GetDualMRP.ApiResultCallback() {
            @Override
            public void onDualFound(List<ProductDetail> result) {
                showDualMRPDialog(bean, result, quantity);
            }

            @Override
            public void onSingleNDifferFound(List<ProductDetail> result) {
                showDualMRPDialog(bean, result, quantity);
            }

            // A single variant matching the shown one is added directly when the quantity fits,
            // e.g. 3 of 5 available is added, while 6 of 5 shows "Total available qty for selected
            // MRP/ DP is 5". The returned productId, not the page's id, goes to callAddToCart.
            @Override
            public void onSingleNSameFound(String productId, String avlQty) {
                if (Integer.parseInt(quantity) <= Integer.parseInt(avlQty)) {
                    callAddToCart(quantity, productId);
                } else {
                    Toast.makeText(ProductInfoActivity.this,
                            "Total available qty for selected MRP/ DP is " + avlQty, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure() {
                /*ignored*/
            }

            @Override
            public void onNoneFound() {
                /*ignored*/
            }
        });
    }

    private void showDualMRPDialog(ProductDetailsBean bean, List<ProductDetail> result, String quantity) {
        // An alert names the product first; only its OK button opens the variant picker.
        new DualMRPAlert(this, bean.getmProductName())
                .setOnOkClickListener(() -> {
                    showDualMRPPopup(result, quantity);
                });
    }

    private void showDualMRPPopup(List<ProductDetail> products, String selectedQuantity) {
        // The picker adds the item itself with the session and MCA number it is given. This
        // callback only shows the message and reloads the cart, so the quantity map is not updated
        // on this path.
        new DualMRPDialog(this, PRODUCT_INFO, SESSION_ID, products, selectedQuantity, mcaNumber)
                .setOnAddToCartClickListener(new DualMRPDialog.OnAddToCartClickListener() {
                    @Override
                    public void onAddToCartClicked(String productId, String addedQuantity, String message) {
                        SnackBar.makeGreenText(ProductInfoActivity.this, message, 0).show();

                        ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
                        if (connectionDetector.isConnectingToInternet()) {
                            new AsyncViewCart().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            SnackBar.makeText(ProductInfoActivity.this, "Please check internet", 0).show();
                        }
                    }
                });
    }

    private void checkIfCanBeAdded(ProductDetailsBean bean, String quantity) {
        // Asks the server whether this MCA may add the given quantity of the product; a true
        // answer leads to callAddToCart with the product's own id, and a false one adds nothing.
        CheckIfProductAddable checkIfProductAddable = new CheckIfProductAddable(this, PRODUCT_INFO, mcaNumber, bean.getmProductId(), quantity, SESSION_ID);
        checkIfProductAddable.setApiResultCallback(new CheckIfProductAddable.ApiResultCallback() {
            @Override
            public void onResponse(boolean canBeAdded) {
                if (canBeAdded) {
                    callAddToCart(quantity, bean.getmProductId());
                }
            }

            @Override
            public void onFailure() {
                /*ignored*/
            }
        });
    }

    /**
     * Saves the delivery modes as JSON from Gson under "delieverymodeTag" in "delieverymode_pref"
     * (apply writes in the background), then fetches the BVLM value; a failure ends the chain.
     */
    private void getDeliveryModes() {
        new GetDeliveryModes(this, PRODUCT_INFO)
                .setApiResultCallback(new GetDeliveryModes.ApiResultCallback() {
                    @Override
                    public void onResponse(DeliveryModeModel response) {
                        DeliveryModeResult result = response.getResult();
                        String delivery = new Gson().toJson(result.getResponse());
                        sharedPrefsDelModeEdit.putString("delieverymodeTag", delivery);
                        sharedPrefsDelModeEdit.apply();

                        getBVLMValue();
                    }

                    @Override
                    public void onFailure() {
                        /*ignored*/
                    }
                });
    }

    private void getBVLMValue() {
        new GetBVLMValue(this, PRODUCT_INFO, mcaNumber).setApiResultCallback(new GetBVLMValue.ApiResultCallback() {
            @Override
            public void onResponse(BVLMResult result) {
                Log.d(PRODUCT_INFO, "bvlmResult.getResult - " + result.getResult());

                // Only "0" or "1" is saved as "bVLMVal", and commit writes synchronously; any
                // other result leaves the old value in place.
                if (result.getResult().equalsIgnoreCase("0")) {
                    broadPrefsEditor = broadcastshare.edit();
                    broadPrefsEditor.putString("bVLMVal", "0");
                    broadPrefsEditor.commit();
                } else if (result.getResult().equalsIgnoreCase("1")) {
                    broadPrefsEditor = broadcastshare.edit();
                    broadPrefsEditor.putString("bVLMVal", "1");
                    broadPrefsEditor.commit();
                }

                // Reopens the catalogue in reorder mode with the "newaddress" extra, closes
                // ReorderActivity if it can (errors swallowed), flags the checkout popup and
                // finishes this screen.
                Intent intent = new Intent(ProductInfoActivity.this, ProductCatalogueActivity.class);
                intent.putExtra("newaddress", "addrs");
                intent.putExtra("isReOrder", true);
                startActivity(intent);
                overridePendingTransition(0, 0);
                try {
                    ReorderActivity.reorderActivity.finish();
                    Log.d(PRODUCT_INFO, "ReorderActivity closed!");

                } catch (Exception e) {
                    /*ignored*/
                }
                ReorderActivity.openCheckoutPopup = true;
                finish();
            }

            @Override
            public void onFailure() {
                /*ignored*/
            }
        });
    }
}
