/*
 * Shows the products of an earlier order so the user can search them, add them back to the cart
 * and go on to checkout. onCreate wires the views and preferences. onResume copies
 * MyOrderActivity.reOrderPojoList into reOrderPojoTempList when openCheckoutPopup is set, then
 * rebuilds the adapter over that temp list. An add goes either through the dual-MRP check or
 * straight to the add-to-cart call, and a successful add refreshes the cart through
 * GetCartDetails, which updates the static viewCarts, ProductCatalogueActivity.sizecart,
 * CategoryListActivity.selectedPositions and the badge. Checkout stores the delivery modes, then
 * the BVLM value, and then hands off to ProductCatalogueActivity; callBackPressed resets the
 * static state shared with those screens.
 */
package com.evderio.modicare.productcatalogue;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.mybusiness.MyOrderActivity;
import com.evderio.modicare.productcatalogue.Bean.DeliveryModeModel;
import com.evderio.modicare.productcatalogue.Bean.DeliveryModeResult;
import com.evderio.modicare.productcatalogue.Bean.ViewCartOffers;
import com.evderio.modicare.productcatalogue.Bean.addtocart.AddToCartBody;
import com.evderio.modicare.retrofit.ProductDetail;
import com.evderio.modicare.productcatalogue.Bean.notifyme.NotifyMeBody;
import com.evderio.modicare.productcatalogue.Bean.reorder.ReOrderProductsPojo;
import com.evderio.modicare.productcatalogue.Bean.savedcart.ShippingDetailsPostBody;
import com.evderio.modicare.productcatalogue.adapter.ReOrderProductsAdapter;
import com.evderio.modicare.productcatalogue.apicalls.AddToCartForReOrder;
import com.evderio.modicare.productcatalogue.apicalls.GetBVLMValue;
import com.evderio.modicare.productcatalogue.apicalls.GetCartDetails;
import com.evderio.modicare.productcatalogue.apicalls.GetDeliveryModes;
import com.evderio.modicare.productcatalogue.apicalls.NotifyMe;
import com.evderio.modicare.productcatalogue.apicalls.dualmrp.GetDualMRP;
import com.evderio.modicare.productcatalogue.popups.DualMRPAlert;
import com.evderio.modicare.productcatalogue.popups.DualMRPDialog;
import com.evderio.modicare.productcatalogue.popups.ReOrderCartDialog;
import com.evderio.modicare.retrofit.BVLMResult;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * Activity for the reorder screen; much of its state is static so MyOrderActivity,
 * ProductCatalogueActivity and CategoryListActivity read and write the same values.
 */
public class ReorderActivity extends AppCompatActivity {

    private static final String REORDER = "REORDER";
    /**
     * Cart lines from the latest GetCartDetails response. The cart dialog reads this list, and it
     * is emptied when the user leaves.
     */
    public static ArrayList<ViewCartOffers> viewCarts = new ArrayList<>();
    /**
     * Set to null when the user leaves this screen.
     */
    public static ShippingDetailsPostBody rePostBody = null;
    /**
     * Set in onCreate so the live instance can be reached through the class.
     */
    public static ReorderActivity reorderActivity;
    /**
     * When true, onResume rebuilds the temp list and the cart fetch reopens the cart popup once a
     * non-empty cart arrives. It is set from the intent extra, by checkout in a frozen catalogue
     * and after the BVLM step. It is cleared by closing the popup, by adding to cart and by
     * leaving.
     */
    public static boolean openCheckoutPopup = false;

    ImageView ivClose;
    EditText etSearch;
    RecyclerView rvProducts;

    ReOrderProductsAdapter productsAdapter;

    private ConstraintLayout clCart;
    private TextView tvCartSize;

    String mcaNo;
    /**
     * mProductID and quantity keep the last add-to-cart request so the async callbacks can read
     * them later. A second add made before the first answers overwrites both.
     */
    private String mProductID, orderNo = "", SESSION_ID = "", quantity;
    private ProgressDialog dialog = null;

    /**
     * Parsed text of the last AddToCart response, written by mainActivitycalling on the worker
     * thread and read by Addtocart.onPostExecute.
     */
    private String rslt;

    /**
     * "shopUtilPrefs" holds the saved reorder details and the frozen-catalogue flag that
     * callBackPressed clears.
     */
    private SharedPreferences shoppingUtilsPrefs;
    private SharedPreferences.Editor shoppingUtilsPrefsEditor;

    /**
     * "delieverymode_pref" receives the delivery modes as JSON during checkout.
     */
    private SharedPreferences.Editor sharedPrefsDelModeEdit;
    private SharedPreferences sharedPrefsDelMode;

    /**
     * "loginPrefs" supplies the session id and the email, and receives the BVLM value.
     */
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reorder);

        // Stored before any view is wired, so the static reference points at this instance for its
        // whole life.
        reorderActivity = this;

        broadcastshare = getSharedPreferences("loginPrefs",
                Context.MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();
        sharedPrefsDelMode = getSharedPreferences("delieverymode_pref",
                Context.MODE_PRIVATE);
        sharedPrefsDelModeEdit = sharedPrefsDelMode.edit();

        // Falls back to an empty string when no session is stored, and that value is then sent in
        // every request.
        SESSION_ID = broadcastshare.getString("SESSIONID", "");

        mcaNo = Utils.getMCANumber(this, REORDER);

        shoppingUtilsPrefs = getSharedPreferences("shopUtilPrefs", Context.MODE_PRIVATE);
        shoppingUtilsPrefsEditor = shoppingUtilsPrefs.edit();

        ivClose = findViewById(R.id.ivClose);
        clCart = findViewById(R.id.clCart);
        tvCartSize = findViewById(R.id.tvCartSize);
        etSearch = findViewById(R.id.etSearch);
        rvProducts = findViewById(R.id.rvProducts);

        // The close icon runs the same cleanup as the back key, so both exits reset the shared
        // state.
        ivClose.setOnClickListener(view -> callBackPressed());

        // The badge stays hidden until a cart fetch reports at least one line.
        tvCartSize.setVisibility(View.GONE);

        clCart.setOnClickListener(view -> {
            // Opens the popup only when the cart list from the last fetch is non-empty.
            if (viewCarts.size() > 0) {
                showReOrderCartPopup();
            } else {
                Toast.makeText(this, "No products in cart!", Toast.LENGTH_SHORT).show();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // Filtering runs only when there is a source list, because filterProducts reads it
                // without a null check.
                if (MyOrderActivity.reOrderPojoList != null && MyOrderActivity.reOrderPojoList.size() > 0)
                    filterProducts(text);
            }
        });

        // The static flag is changed only when the extra is present, so a value left from an
        // earlier pass stays in force for a launch without the extra.
        if (getIntent().hasExtra("openCheckoutPopup")) {
            Log.d(REORDER, "Intent openCheckoutPopup  - " + getIntent().getBooleanExtra("openCheckoutPopup", false));
            openCheckoutPopup = getIntent().getBooleanExtra("openCheckoutPopup", false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.d(REORDER, "onResume - openCheckoutPopup - " + openCheckoutPopup);

        // Each entry becomes a new pojo filled by setAll, so the temp list holds objects separate
        // from the source list.
        if (openCheckoutPopup) {
            // The existing list is cleared in place instead of replaced, so anything else holding
            // the same list object sees the new contents.
            if (MyOrderActivity.reOrderPojoTempList != null) {
                MyOrderActivity.reOrderPojoTempList.clear();
            } else {
                MyOrderActivity.reOrderPojoTempList = new ArrayList<>();
            }

            if (MyOrderActivity.reOrderPojoList != null && MyOrderActivity.reOrderPojoList.size() > 0) {
                for (ReOrderProductsPojo product : MyOrderActivity.reOrderPojoList) {
                    ReOrderProductsPojo productsPojo = new ReOrderProductsPojo();
                    productsPojo.setAll(product);
                    MyOrderActivity.reOrderPojoTempList.add(productsPojo);
                }

                Log.d(REORDER, "onResume - reOrderPojoList.size - " + MyOrderActivity.reOrderPojoList.size());
                Log.d(REORDER, "onResume - reOrderPojoTempList.size - " + MyOrderActivity.reOrderPojoTempList.size());
            }
        }

        // A new adapter is built on every resume, and while openCheckoutPopup is still true this
        // also starts the cart refresh.
        initializeProductsAdapter();
    }

    @Override
    public void onBackPressed() {
        callBackPressed();
    }

    /**
     * Resets everything the reorder flow shares: the cart list, the frozen flag, rePostBody, the
     * checkout flag, the cart count and the saved preferences. commit writes the preferences
     * synchronously before the screens close.
     */
    private void callBackPressed() {
        if (viewCarts != null) viewCarts.clear();

        MyOrderActivity.isCatalogueFrozen = false;

        rePostBody = null;
        openCheckoutPopup = false;

        ProductCatalogueActivity.sizecart = 0;
        shoppingUtilsPrefsEditor.putString("reSavedDetailsPojo", "");
        shoppingUtilsPrefsEditor.putBoolean("isCatalogueFrozen", false);
        shoppingUtilsPrefsEditor.commit();

        // The static catalogue reference may be null or already gone; the catch logs the failure
        // so this activity still finishes.
        try {
            ProductCatalogueActivity.productCatalogueActivity.finish();
            Log.d(REORDER, "productCatalogueActivity finished!");
        } catch (Exception e) {
            Log.d(REORDER, "productCatalogueActivity not finished!");
        }

        finish();
    }

    /**
     * Binds a vertical list to a fresh adapter and routes its callbacks: a row tap opens
     * ProductInfoActivity in reorder mode, while notify-me, dual MRP and add-to-cart go to the
     * methods below.
     */
    private void initializeProductsAdapter() {
        Log.d(REORDER, "initializeProductsAdapter - openCheckoutPopup - " + openCheckoutPopup);

        rvProducts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        productsAdapter = new ReOrderProductsAdapter(this, this, REORDER, mcaNo, SESSION_ID);
        productsAdapter.setOnRecyclerItemClickListener(new ReOrderProductsAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClickListener(String str_prodId, String str_prodName) {
                Log.d(REORDER, "ProductId - " + str_prodId);
                Log.d(REORDER, "ProductName - " + str_prodName);

                String productID = str_prodId;
                Intent intent = new Intent(ReorderActivity.this, ProductInfoActivity.class);
                intent.putExtra("PRODUCTCODE", "" + productID);
                intent.putExtra("isReOrder", true);
                startActivity(intent);
                // Uses zoom animations in place of the default transition.
                ReorderActivity.this.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }

            @Override
            public void onNotifyMe(int pos) {
                // pos is the row's position in the filtered temp list the adapter shows.
                setNotifyMeBody(MyOrderActivity.reOrderPojoTempList.get(pos));
            }

            @Override
            public void onGetDualMRP(ReOrderProductsPojo pojo, String qty) {
                getDualMRP(pojo, qty);
            }

            @Override
            public void onCallAddToCart(String productId, String qty) {
                callAddToCart("initializeProductsAdapter", qty, productId);
            }
        });

        rvProducts.setAdapter(productsAdapter);

        // Fetches the cart only in checkout mode; the response then reopens the cart popup through
        // setCartSize.
        if (openCheckoutPopup) {
            getCartDetailsUpdated();
        }
    }

    /**
     * Matching is case-insensitive on name or code. For example, the query "Oil" becomes "oil" and
     * keeps a product named "Hair OIL". An empty query restores the whole source list, and unlike
     * onResume the original entries are added, not copies.
     */
    private void filterProducts(String newText) {
        newText = newText.toLowerCase();
        MyOrderActivity.reOrderPojoTempList.clear();
        if (newText.length() == 0) {
            MyOrderActivity.reOrderPojoTempList.addAll(MyOrderActivity.reOrderPojoList);
        } else {
            for (ReOrderProductsPojo product : MyOrderActivity.reOrderPojoList) {
                if (product.getProductName().toLowerCase().contains(newText)
                        || product.getProductCode().toLowerCase().contains(newText)) {
                    MyOrderActivity.reOrderPojoTempList.add(product);
                }
            }
        }
        // The adapter shows the temp list, so it must be told the list changed.
        productsAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the cart dialog over viewCarts. Closing it clears the checkout flag. Checkout in a
     * frozen catalogue only finishes this screen with the flag set; otherwise it starts the chain
     * of delivery modes, then BVLM, then the catalogue.
     */
    private void showReOrderCartPopup() {
        Log.d(REORDER, "showReOrderCartPopup - openCheckoutPopup - " + openCheckoutPopup);
        new ReOrderCartDialog(this,
                REORDER,
                ReorderActivity.viewCarts)
                .setOnButtonClickListener(new ReOrderCartDialog.OnButtonClickListener() {
                    @Override
                    public void onCloseClicked() {
                        openCheckoutPopup = false;
                    }

                    @Override
                    public void onCheckoutClicked() {
                        if (MyOrderActivity.isCatalogueFrozen) {
                            openCheckoutPopup = true;
                            finish();
                        } else {
                            getDeliveryModes();
                        }
                    }
                });
    }

    /**
     * Asks for the cart of the downline MCA when Utils.order equals "Downline Order" ignoring
     * case, and otherwise of this user; Utils.order must not be null here. A response replaces
     * viewCarts, the count and selectedPositions, so the server cart overrides any local
     * additions.
     */
    private void getCartDetailsUpdated() {
        Log.d(REORDER, "getCartDetailsUpdated - openCheckoutPopup - " + openCheckoutPopup);
        Log.d(REORDER, "Utils.order - " + (TextUtils.isEmpty(Utils.order) ? "EMPTY" : Utils.order));

        String mcaNoStr;
        if (Utils.order.equalsIgnoreCase("Downline Order")) {
            Log.d(REORDER, "Downline Order - true");
            mcaNoStr = Utils.downlinemac;
        } else {
            mcaNoStr = mcaNo;
        }

        new GetCartDetails(this,
                REORDER,
                mcaNoStr,
                SESSION_ID)
                .setApiResultCallback(new GetCartDetails.ApiResultCallback() {
                    @Override
                    public void onResponse(ArrayList<ViewCartOffers> viewCartsList) {

                        Log.d(REORDER, "cartDetailsList.size - " + viewCartsList.size());

                        viewCarts = viewCartsList;
                        ProductCatalogueActivity.sizecart = viewCarts.size();
                        Log.d(REORDER, "viewCarts.size - " + viewCarts.size());
                        CategoryListActivity.selectedPositions.clear();

                        // selectedPositions is rebuilt from scratch with one product id per cart
                        // line.
                        for (int i = 0; i < viewCarts.size(); i++) {
                            CategoryListActivity.selectedPositions.add(viewCarts.get(i).getProductID());
                        }

                        setCartSize("getCartDetailsUpdated onResponse");
                    }

                    @Override
                    public void onFailure() {
                        // The count is zeroed only when there were lines to drop;
                        // selectedPositions is always emptied.
                        if (viewCarts != null && viewCarts.size() > 0) {
                            viewCarts.clear();
                            ProductCatalogueActivity.sizecart = 0;
                        }

                        CategoryListActivity.selectedPositions.clear();

                        setCartSize("getCartDetailsUpdated onFailure");
                    }
                });
    }

    private Boolean isValidUser() {
        Boolean flag = false;
        WebServices obj = new WebServices();
        JsonParserClass jpc = new JsonParserClass();
        String result = null;
        String inParam;
        String mcaPart;
        if (Utils.order.equalsIgnoreCase("Downline Order")) {
            mcaPart = Utils.downlinemac;
        } else {
            mcaPart = ModiCareUtils.getMAC_num();
        }
        inParam = mcaPart + "/" + SESSION_ID;
        // the session id is left out of the log
        Log.d(REORDER, "Inparam - " + mcaPart);
        result = obj.CallWebHTTPBindingService(WebServices.ApiType.TestProductOfferService, "GetCartdetail/", inParam);
        if (result != null && result.length() != 0) {
            Log.e("result", "" + result);
            viewCarts = jpc.parseViewCartOffers(result, getApplicationContext());
            ProductCatalogueActivity.sizecart = viewCarts.size();
            CategoryListActivity.selectedPositions.clear();
            Log.e("siceee", "" + viewCarts.size());
            if (viewCarts.size() == 0) {

            } else {
                for (int i = 0; i < viewCarts.size(); i++) {
                    CategoryListActivity.selectedPositions.add(viewCarts.get(i).getProductID());
                }
            }
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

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
            if (aBoolean) {
                setCartSize("AsyncViewCart");
            }
        }
    }

    /**
     * For example, a count of 3 shows "3" on the badge and spins it around the Y axis once every
     * 3.6 seconds without end. Each call starts another animator, and a zero count hides the
     * badge.
     */
    private void setCartSize(String calledFrom) {
        Log.d(REORDER, "setCartSize - openCheckoutPopup - " + openCheckoutPopup);

        if (ProductCatalogueActivity.sizecart > 0) {
            tvCartSize.setVisibility(View.VISIBLE);

            tvCartSize.setText("" + ProductCatalogueActivity.sizecart);
            ObjectAnimator rotation3dAnimator = ObjectAnimator.ofFloat(tvCartSize, "rotationY", 0, 360f);
            rotation3dAnimator.setDuration(3600);
            rotation3dAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotation3dAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            rotation3dAnimator.start();

            // This is where a set checkout flag reopens the cart popup after a fetch.
            if (openCheckoutPopup)
                showReOrderCartPopup();
        } else {
            tvCartSize.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the product's MRP and DP variants before adding. Two variants, or one that differs,
     * lead to the alert and then the picker dialog. A single matching variant is added directly if
     * enough stock exists.
     */
    private void getDualMRP(final ReOrderProductsPojo dualMRPProductPojo, final String qty) {
        new GetDualMRP(this,
                REORDER,
                dualMRPProductPojo.getProductCode(),
                dualMRPProductPojo.getProductID(),
                "110"
        )
                .setApiResultCallback(new GetDualMRP.ApiResultCallback() {
                    @Override
                    public void onDualFound(List<ProductDetail> dualMRPProductPojoList) {
                        showDualMRPDialog(dualMRPProductPojo, dualMRPProductPojoList, qty);
                    }

                    @Override
                    public void onSingleNSameFound(String productId, String availableQty) {
                        // Both strings must be numeric, or parseInt throws. For example, qty "4"
                        // with availableQty "3" shows the toast ending in 3, while qty "2" is
                        // added under the returned product id.
                        if (Integer.parseInt(qty) <= Integer.parseInt(availableQty))
                            callAddToCart("getDualMRP", qty, productId);
                        else
                            Toast.makeText(ReorderActivity.this,
                                    "Total available qty for selected MRP/ DP is " + availableQty,
                                    Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSingleNDifferFound(List<ProductDetail> dualMRPProductPojoList) {
                        showDualMRPDialog(dualMRPProductPojo, dualMRPProductPojoList, qty);
                    }

                    @Override
                    public void onNoneFound() {

                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    /**
     * The alert comes first, and only its OK button opens the variant picker.
     */
    private void showDualMRPDialog(ReOrderProductsPojo dualMRPProductPojo, List<ProductDetail> dualMRPProductPojoList, String qty) {
        new DualMRPAlert(this, dualMRPProductPojo.getProductName()).setOnOkClickListener(() -> showDualMRPPopup(dualMRPProductPojoList, qty));
    }

    /**
     * After the dialog adds an item, the product name is shown and the cart is refreshed so the
     * badge matches the server.
     */
    private void showDualMRPPopup(final List<ProductDetail> dualMRPProductPojoList, final String qty) {
        new DualMRPDialog(this, REORDER, SESSION_ID, dualMRPProductPojoList, qty, mcaNo)
                .setOnAddToCartClickListener(new DualMRPDialog.OnAddToCartClickListener() {
                    @Override
                    public void onAddToCartClicked(String resultStr, String productIdStr, String productNameStr) {
                        SnackBar.makeGreenText(ReorderActivity.this, productNameStr, 0).show();
                        getCartDetailsUpdated();
                    }
                });
    }

    /**
     * Clears the checkout flag first so the cart refresh after this add updates only the badge and
     * does not open the popup.
     */
    private void callAddToCart(String str, String qty, String productID) {
        Log.d(REORDER, "callAddToCart called for Quantity - " + qty + " - productId - " + productID);
        openCheckoutPopup = false;
        quantity = qty;
        mProductID = productID;
        AddToCartBody addToCartBody = new AddToCartBody();
        addToCartBody.setProductId(mProductID);
        addToCartBody.setQuantity(quantity);
        addToCartBody.setSessionId(SESSION_ID);
        addToCartBody.setIpAddress(Utils.IP_ADDRESS);
        addToCartBody.setMcaNumber(mcaNo);
        addToCartBody.setType("CONSULTANT");
        addToCartBody.setSysId("0");
        addToCartBody.setBillType("DirectBilling");
        // The downline MCA is used only for an MCALOGIN user placing a "Downline Order"; every
        // other case sends this user's own number.
        if (ModiCareUtils.LOGIN.equalsIgnoreCase("MCALOGIN")) {
            if (Utils.getOrder().equalsIgnoreCase("Downline Order")) {
                addToCartBody.setDownLineMcaNumber(Utils.downlinemac);
            } else {
                addToCartBody.setDownLineMcaNumber(mcaNo);
            }
        } else {
            addToCartBody.setDownLineMcaNumber(mcaNo);
        }
        addToCartBody.setMscId("110");
        addToCartBody.setDpCode("0");

        new AddToCartForReOrder(this, REORDER, addToCartBody)
                .setApiResultCallback(new AddToCartForReOrder.ApiResultCallback() {
                    @Override
                    public void onAdded(String responseStr) {
                        // The local maps are updated at once, but getCartDetailsUpdated then
                        // rebuilds selectedPositions from the server cart when it responds.
                        CategoryListActivity.quantitymap.put(mProductID, "" + quantity);
                        CategoryListActivity.selectedPositions.add(mProductID);
                        SnackBar.makeGreenText(ReorderActivity.this, responseStr, 0).show();
                        getCartDetailsUpdated();
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    /**
     * Blocking HTTP call, run by Addtocart.doInBackground off the main thread. It posts the
     * createjson body to ORDER_SERVICE + "AddToCart". It returns true only for status 200 with a
     * non-empty body whose parsed result is not "false" ignoring case; any exception returns
     * false.
     */
    private Boolean mainActivitycalling() {
        Boolean success = false;
        HttpResponse response;
        String json = null;
        JsonParserClass jpc = new JsonParserClass();
        try {

            json = createjson();
            // createjson returns null when building fails, and then no request is sent.
            if (json != null) {
                HttpClient httpClient = new DefaultHttpClient();

                // the request body holds the session id, so only the product is logged
                Log.d(REORDER, "json sent for product - " + mProductID);

                String postURL = ModiCareUtils.ORDER_SERVICE
                        + "AddToCart";

                Log.d(REORDER, "Add to cart - postURL - " + postURL);
                HttpPost post = new HttpPost(postURL);
                StringEntity se = new StringEntity(json, "UTF-8");

                post.setEntity(se);
                post.setHeader("DeviceType", "ANDROID");
                post.setHeader("PackageID", "PACKAGE_ID_PLACEHOLDER");
                post.setHeader("Content-Type", "Application/Json");

                response = httpClient.execute(post);
                int statusCode = response.getStatusLine().getStatusCode();
                Log.d("statusCode", "" + statusCode);
                if (statusCode == 200) {
                    InputStream inputStream = response.getEntity().getContent();
                    System.out.println("" + inputStream);
                    String result = null;
                    if (inputStream != null) {
                        result = convertInputStreamToString(inputStream);
                    }
                    if (result != null && result.length() != 0) {
                        Log.d(REORDER, "AddToCart result - " + result);
                        success = true;
                        // rslt is kept for onPostExecute, which picks the message to show from its
                        // text.
                        rslt = jpc.parseAddToCart(result);
                        Log.e(REORDER, "rslt - " + rslt);

                        if (rslt.equalsIgnoreCase("false")) {
                            success = false;
                        } else {
                            success = true;
                        }

                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Lines are joined with no separator, so a body of "a" and "b" on two lines becomes "ab". The
     * reader uses the platform default charset, and the stream is closed after reading.
     */
    private String convertInputStreamToString(InputStream inputStream)
            throws IOException {
        BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null) {
            result += line;
        }
        inputStream.close();
        return result;

    }

    /**
     * Builds a body of the form {"cart":{...}} from the fields set by the last add. Unlike
     * callAddToCart, the non-downline case sends ModiCareUtils.getMAC_num() as the downline
     * number. A JSON error is printed and null is returned.
     */
    private String createjson() {
        String json = null;
        try {
            JSONObject jo = new JSONObject();
            JSONObject cart = new JSONObject();
            cart.put("ProductId", mProductID);
            cart.put("Quantity", quantity);
            cart.put("SessionId", SESSION_ID);
            cart.put("IpAddress", Utils.IP_ADDRESS);
            cart.put("McaNumber", mcaNo);
            if (Utils.getShipping().equalsIgnoreCase("DEFAULT")) {
                cart.put("Type", "CONSULTANT");
            } else if (Utils.getShipping().equalsIgnoreCase("DOWNLINE")) {
                cart.put("Type", "CONSULTANT");
            } else {
                cart.put("Type", "CONSULTANT");
            }
            cart.put("SysId", "0");
            cart.put("BillType", "DirectBilling");

            if (ModiCareUtils.LOGIN.equalsIgnoreCase("MCALOGIN")) {
                if (Utils.getOrder().equalsIgnoreCase("Downline Order")) {
                    cart.put("DownLineMcaNumber", Utils.downlinemac);
                } else {
                    cart.put("DownLineMcaNumber", ModiCareUtils.getMAC_num());
                }
                cart.put("MscId", "110");
            } else {
                cart.put("DownLineMcaNumber", ModiCareUtils.getMAC_num());
                cart.put("MscId", "110");
            }

            cart.put("DpCode", "0");
            jo.put("cart", cart);
            json = jo.toString();
            Log.d(REORDER, "json created for product - " + mProductID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Sends nothing when the MCA number is empty or null. The email falls back to an empty string
     * when it is not stored, and the location code comes from ProductCatalogueActivity.
     */
    private void setNotifyMeBody(ReOrderProductsPojo pojo) {
        if (!TextUtils.isEmpty(mcaNo)) {
            NotifyMeBody requestBody = new NotifyMeBody();
            requestBody.setMcaNo(mcaNo);
            requestBody.setMcaName(ModiCareUtils.getMAC_Name());
            requestBody.setMcaEmail(broadcastshare.getString("email", ""));
            requestBody.setProductCode(pojo.getProductCode());
            requestBody.setProductId(pojo.getProductID());
            requestBody.setLocCode(ProductCatalogueActivity.locCode);
            requestBody.setLocId("110");
            notifyMe(requestBody);
        }
    }

    private void notifyMe(NotifyMeBody body) {
        new NotifyMe(ReorderActivity.this,
                REORDER,
                body)
                .setApiResultCallback(new NotifyMe.ApiResultCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    /**
     * Adds one product through the blocking HTTP path while a non-cancelable progress dialog is
     * shown. It reads quantity and rslt from the activity, so callers must set quantity before
     * executing it.
     */
    public class Addtocart extends AsyncTask<String, Void, Boolean> {

        String mProductId;

        public Addtocart(String productId) {
            mProductId = productId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(ReorderActivity.this);
            dialog.setMessage("Please wait...");
            // The dialog is shown only while the activity is not finishing, since a finishing
            // activity may no longer have a window to show it on.
            if (!ReorderActivity.this.isFinishing()) {
                dialog.show();
            }
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

        }

        @Override
        protected Boolean doInBackground(String... params) {
            return mainActivitycalling();
        }

        @Override
        protected void onPostExecute(Boolean result) {

            super.onPostExecute(result);

            // The shared dialog field is checked before cancel because it may not be showing.
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();

            }

            // Both known success texts record the product locally and show a green message; any
            // other server text is shown plainly. Every successful call refreshes the cart
            // afterwards.
            if (result) {

                if (rslt.contains("Product added to cart")) {
                    CategoryListActivity.quantitymap.put(mProductId, "" + quantity);
                    CategoryListActivity.selectedPositions.add(mProductId);
                    SnackBar.makeGreenText(ReorderActivity.this, rslt,
                            0).show();

                } else if (rslt.contains("Product updated in the cart")) {
                    CategoryListActivity.quantitymap.put(mProductId, "" + quantity);
                    CategoryListActivity.selectedPositions.add(mProductId);
                    SnackBar.makeGreenText(ReorderActivity.this, rslt, 0).show();

                } else {
                    SnackBar.makeText(ReorderActivity.this, rslt, 0).show();
                }
                getCartDetailsUpdated();
            } else {
                SnackBar.makeText(ReorderActivity.this, "Product not Added", 0).show();
            }

        }

    }

    /**
     * First checkout step: the response list is stored as Gson JSON under "delieverymodeTag" with
     * apply, and only then does the BVLM step run.
     */
    private void getDeliveryModes() {
        new GetDeliveryModes(this, REORDER)
                .setApiResultCallback(new GetDeliveryModes.ApiResultCallback() {
                    @Override
                    public void onResponse(DeliveryModeModel deliveryModeModel) {
                        DeliveryModeResult deliveryModeResult = deliveryModeModel.getResult();
                        String deliveryModesJson = new Gson().toJson(deliveryModeResult.getResponse());
                        sharedPrefsDelModeEdit.putString("delieverymodeTag", deliveryModesJson);
                        sharedPrefsDelModeEdit.apply();
                        getBVLMValue();
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    /**
     * Stores "0" or "1" as bVLMVal; any other result leaves the earlier stored value. It then
     * opens the catalogue in reorder mode with no transition, sets the checkout flag and finishes
     * this screen.
     */
    private void getBVLMValue() {
        new GetBVLMValue(this, REORDER, mcaNo)
                .setApiResultCallback(new GetBVLMValue.ApiResultCallback() {
                    @Override
                    public void onResponse(BVLMResult bvlmResult) {

                        Log.d(REORDER, "bvlmResult.getResult - " + bvlmResult.getResult());

                        if (bvlmResult.getResult().equalsIgnoreCase("0")) {
                            // A fresh editor is taken before each write and committed at once, so
                            // the value is saved before the next screen starts.
                            broadPrefsEditor = broadcastshare.edit();
                            broadPrefsEditor.putString("bVLMVal", "0");
                            broadPrefsEditor.commit();
                        } else if (bvlmResult.getResult().equalsIgnoreCase("1")) {
                            broadPrefsEditor = broadcastshare.edit();
                            broadPrefsEditor.putString("bVLMVal", "1");
                            broadPrefsEditor.commit();
                        }

                        Intent intent = new Intent(ReorderActivity.this, ProductCatalogueActivity.class);
                        intent.putExtra("newaddress", "addrs");
                        intent.putExtra("isReOrder", true);
                        ReorderActivity.this.startActivity(intent);
                        ReorderActivity.this.overridePendingTransition(0, 0);
                        openCheckoutPopup = true;
                        ReorderActivity.this.finish();

                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }
}
