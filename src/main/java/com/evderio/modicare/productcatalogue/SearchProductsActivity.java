/*
 * Lets a shopper search the product catalogue for the location picked earlier, lists the matches,
 * and acts on each row. A search goes through the SearchProducts API; its callback replaces
 * productsPojoList and builds a new SearchProductsAdapter, whose row callbacks open product info,
 * check dual MRP, add to cart or send a notify-me request. Adding to cart first stores the product
 * id and quantity in fields, then runs Addtocart, which builds the JSON with createjson, posts it,
 * keeps the reply message in rslt, and then starts AsyncViewCart. AsyncViewCart reloads the cart
 * and updates the static cart size and selected product ids in ProductCatalogueActivity and
 * CategoryListActivity. setCartSize then shows the new count.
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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.productcatalogue.Bean.ViewCartOffers;
import com.evderio.modicare.retrofit.ProductDetail;
import com.evderio.modicare.productcatalogue.Bean.notifyme.NotifyMeBody;
import com.evderio.modicare.productcatalogue.Bean.seacrhproducts.SearchProductsPojo;
import com.evderio.modicare.productcatalogue.Bean.seacrhproducts.SearchProductsPostBody;
import com.evderio.modicare.productcatalogue.adapter.SearchProductsAdapter;
import com.evderio.modicare.productcatalogue.apicalls.NotifyMe;
import com.evderio.modicare.productcatalogue.apicalls.SearchProducts;
import com.evderio.modicare.productcatalogue.apicalls.dualmrp.GetDualMRP;
import com.evderio.modicare.productcatalogue.popups.DualMRPAlert;
import com.evderio.modicare.productcatalogue.popups.DualMRPDialog;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.ShoppingUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class SearchProductsActivity extends AppCompatActivity {

    /**
     * Tag passed to the logs, the API helpers and the Utils lookups, so their output can be traced
     * to this screen.
     */
    private final String PRODUCT_SEARCH = "PRODUCT_SEARCH";

    private EditText etSearch;
    private Button btnSearch;
    private ConstraintLayout clCart;
    private TextView tvCartSize, tvResultCount;
    private RecyclerView rvProducts;
    /**
     * MCA number read in onCreate; it is passed to the adapter and the dual MRP popup, and
     * notify-me is skipped when it is empty.
     */
    String mcaNo;
    /**
     * Session id from the loginPrefs store, defaulting to an empty string; it is sent with
     * add-to-cart and used to fetch the cart.
     */
    private String SESSION_ID;
    /**
     * Product id and quantity for the add-to-cart request; callAddToCart writes them before the
     * task starts, because createjson reads them on the background thread.
     */
    private String mProductID;
    private String quantity;
    /**
     * Cart lines from the most recent GetCartdetail fetch; isValidUser replaces the list on every
     * refresh.
     */
    public ArrayList<ViewCartOffers> viewCarts;
    /**
     * Progress dialog shown while an add-to-cart request runs; onPostExecute closes it.
     */
    private  ProgressDialog dialog = null;
    /**
     * Server message parsed from the AddToCart reply; mainActivitycalling sets it on the worker
     * thread and onPostExecute reads it to pick the snackbar.
     */
    private  String rslt;
    private  String resultrem = "";
    private String mProductRemove;
    /**
     * Current search results; adapter callbacks use a row position as an index into this list, so
     * it must be the same list the adapter was built with.
     */
    private List<SearchProductsPojo> productsPojoList = new ArrayList<>();
    private SearchProductsAdapter adapter = null;
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    /**
     * Set in onCreate to the newest instance of this screen.
     */
    public static SearchProductsActivity searchProductsActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // to remove title
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // to remove notification bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_search_products);

        // Publish this instance first, so anything that reaches it through the static field sees
        // the current screen.
        searchProductsActivity = this;
        // Checks that the static values named "mscidall" and "mscnamef", which this screen reads,
        // are still set.
        ShoppingUtils.checkForLostStatics(this, PRODUCT_SEARCH, Arrays.asList("mscidall", "mscnamef"));
        //Shared Preference
        broadcastshare = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();
        SESSION_ID = broadcastshare.getString("SESSIONID", "");

        mcaNo = Utils.getMCANumber(this, PRODUCT_SEARCH);

        findViewById(R.id.imgClose).setOnClickListener(v -> onBackPressed());
        etSearch = findViewById(R.id.etSearch);
        btnSearch = findViewById(R.id.btnSearch);
        clCart = findViewById(R.id.clCart);
        tvCartSize = findViewById(R.id.tvCartSize);
        tvResultCount = findViewById(R.id.tvResultCount);
        rvProducts = findViewById(R.id.rvProducts);
        rvProducts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvProducts.setVisibility(View.GONE);
        tvResultCount.setText(getString(R.string.search_result_header, "0"));

        // Only onTextChanged has code: typing clears any error shown by an earlier short search.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                etSearch.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        btnSearch.setOnClickListener(view -> {
            // A search needs at least three characters after trimming: "ab " trims to "ab" with
            // length 2 and shows the error, while "abc" is sent.
            if (etSearch.getText().toString().trim().length() > 2) {
                searchProducts(etSearch.getText().toString().trim());
            } else {
                etSearch.setError("Enter at least 3 characters");
            }
            // The keyboard is hidden whether the search ran or the error was shown.
            hideSoftKeyboard();
        });

        // open view cart screen
        clCart.setOnClickListener(view -> {
            startActivity(new Intent(SearchProductsActivity.this, ViewCartActivity.class));
            overridePendingTransition(0, 0);
        });

        // close shopping if no location is selected
        if (TextUtils.isEmpty(ProductCatalogueActivity.mscidall)) {
            Toast.makeText(this, "Please try shopping again!", Toast.LENGTH_SHORT).show();
            ShoppingUtils.closeShoppingModule();
            return;
        }

        // A keyword passed in by the caller is put in the field and searched at once, without the
        // three-character check the button applies.
        if (getIntent().hasExtra("keyword")) {
            etSearch.setText(getIntent().getStringExtra("keyword"));
            searchProducts(getIntent().getStringExtra("keyword"));
        }

        //set cart qty
        setCartSize("onCreate");
    }

    //To search product based on user entered keywords
    private void searchProducts(String keyword) {
        // Builds the request from the keyword, the location id and a DP code, then handles the
        // result through three callbacks.
        Log.d(PRODUCT_SEARCH, "searchProducts for - " + keyword);
        SearchProductsPostBody body = new SearchProductsPostBody();
        body.setKeyword(keyword);
        body.setLocid(ProductCatalogueActivity.mscidall);
        //set dp self stock
        if (Utils.checkIsDPLogin(this, PRODUCT_SEARCH)
                && Utils.getIsDpSelfStock()) {
            body.setDpCode(Utils.getTextDpCode());
        } else {
            body.setDpCode("0");
        }

        SearchProducts searchProducts = new SearchProducts(this, PRODUCT_SEARCH, body);
        searchProducts.setApiResultCallback(new SearchProducts.ApiResultCallback() {
            @Override
            public void onResponse(List<SearchProductsPojo> response) {
                // The old list is cleared first, which also empties the list the previous adapter
                // holds, then the field points at the response and a new adapter is built.
                productsPojoList.clear();
                productsPojoList = response;
                tvResultCount.setText(getString(R.string.search_result_header, String.valueOf(productsPojoList.size())));
                rvProducts.setVisibility(View.VISIBLE);
                initializeProductsAdapter();
            }

            @Override
            public void onNoneFound() {
                // Clears the list in place and tells the existing adapter, so no stale rows stay
                // behind the hidden list.
                productsPojoList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                tvResultCount.setText(getString(R.string.search_result_header, "0"));
                rvProducts.setVisibility(View.GONE);
            }

            @Override
            public void onFailure() {
                // On failure the count is reset and the list hidden, but the old results are kept
                // in productsPojoList.
                tvResultCount.setText(getString(R.string.search_result_header, "0"));
                rvProducts.setVisibility(View.GONE);
            }
        });
    }

    private void initializeProductsAdapter() {
        // A new adapter is built on every successful search, with the current list, MCA number and
        // session id.
        adapter = new SearchProductsAdapter(this, this, PRODUCT_SEARCH, productsPojoList, mcaNo, SESSION_ID);
        adapter.setOnRecyclerItemClickListener(new SearchProductsAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Opens product details for the tapped row; the product id is passed as a string
                // extra named PRODUCTCODE.
                Log.d(PRODUCT_SEARCH, "productsPojoList.get(position).getProductId - " + productsPojoList.get(position).getProductId());
                Log.d(PRODUCT_SEARCH, "productsPojoList.get(position).getProductName - " + productsPojoList.get(position).getProductName());
                Intent pinfo = new Intent(SearchProductsActivity.this,
                        ProductInfoActivity.class);
                pinfo.putExtra("PRODUCTCODE", ""+productsPojoList.get(position).getProductId());
                startActivity(pinfo);
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }

            @Override
            public void onGetDualMRP(int position, String qty) {
                // Checks for several MRPs before adding; see getDualMRP for how the quantity is
                // checked.
                getDualMRP(position, productsPojoList.get(position), qty);
            }

            @Override
            public void onCallAddToCart(int position, String qty) {
                // Adds straight to the cart with the row's product id and the quantity the adapter
                // passes.
                callAddToCart("initializeProductsAdapter", qty, productsPojoList.get(position).getProductId());
            }

            @Override
            public void onNotifyMe(int position) {
                // Builds and sends a notify-me request for this row, only if an MCA number is
                // known.
                setNotifyMeBody(productsPojoList.get(position));
            }
        });
        rvProducts.setAdapter(adapter);
    }

    /**
     * When sizecart is above zero the badge shows the count and spins on its Y axis for 3.6 s per
     * turn without end; at zero the badge is hidden.
     */
    private void setCartSize(String method) {
        if (ProductCatalogueActivity.sizecart > 0) {
            tvCartSize.setVisibility(View.VISIBLE);
            tvCartSize.setText("" + ProductCatalogueActivity.sizecart);
            ObjectAnimator rotateY = ObjectAnimator.ofFloat(tvCartSize, "rotationY", 0.0f, 360f);
            rotateY.setDuration(3600);
            rotateY.setRepeatCount(ObjectAnimator.INFINITE);
            rotateY.setInterpolator(new AccelerateDecelerateInterpolator());
            rotateY.start();
        } else {
            tvCartSize.setVisibility(View.GONE);
        }
    }

    /**
     * Sends nothing when offline and shows a snackbar instead; otherwise stores quantity and
     * product id for createjson and runs the task on the thread pool executor.
     */
    private void callAddToCart(String calledFrom, String qty, String productId) {
        Log.d(PRODUCT_SEARCH, "callAddToCart called for Quantity - " + qty + " - productId - " + productId);
        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
            this.quantity = qty;
            this.mProductID = productId;
            new Addtocart(productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            SnackBar.makeText(SearchProductsActivity.this, "Please check internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts one add-to-cart request in the background behind a blocking progress dialog, then
     * reports the result and reloads the cart.
     */
    public class Addtocart extends AsyncTask<String, Void, Boolean> {
        /**
         * Product id this task adds, kept apart from the shared field so onPostExecute records the
         * right id.
         */
        String mProductId;

        public Addtocart(String productId) {
            mProductId = productId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(SearchProductsActivity.this);
            dialog.setMessage("Please wait...");
            // The dialog is only shown if the activity is not closing, so no window is added to a
            // screen that is going away.
            if (!isFinishing()) {
                dialog.show();
            }
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

        }

        @Override
        protected Boolean doInBackground(String... params) {

            // Returns true only when the server answered 200 with a body whose parsed message is
            // not "false".
            return mainActivitycalling();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
            if (result) {
                // Both success messages record the quantity in the shared map and mark the product
                // as selected before showing a green snackbar; any other message is shown as a
                // plain snackbar.
                if (rslt.contains("Product added to cart")) {
                    CategoryListActivity.quantitymap.put(mProductId, "" + quantity);
                    CategoryListActivity.selectedPositions.add(mProductId);
                    SnackBar.makeGreenText(SearchProductsActivity.this, rslt, Toast.LENGTH_SHORT).show();
                } else if (rslt.contains("Product updated in the cart")) {
                    CategoryListActivity.quantitymap.put(mProductId, "" + quantity);
                    CategoryListActivity.selectedPositions.add(mProductId);
                    SnackBar.makeGreenText(SearchProductsActivity.this, rslt, Toast.LENGTH_SHORT).show();
                } else {
                    SnackBar.makeText(SearchProductsActivity.this, rslt, Toast.LENGTH_SHORT).show();
                }
                Context context = getApplicationContext();
                // The cart is reloaded after every reply that parsed, to get the count and
                // selected ids from the server.
                if (new ConnectionDetector(context).isConnectingToInternet()) {
                    new AsyncViewCart().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    SnackBar.makeText(SearchProductsActivity.this, "Please check internet", Toast.LENGTH_SHORT).show();
                }
            } else
            SnackBar.makeText(SearchProductsActivity.this, "Product not Added", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on the worker thread: builds the JSON, posts it to the AddToCart path of the order
     * service and parses the reply into rslt. Any exception is printed and gives false, as does a
     * null JSON, a status other than 200 or an empty body.
     */
    private Boolean mainActivitycalling() {
        Boolean scucess = false;
        InputStream content = null;
        String result = null;
        JsonParserClass jpc = new JsonParserClass();
        try {
            String json = null;
            json = createjson();
            if (json != null) {
                HttpClient client = new DefaultHttpClient();
                Log.d(PRODUCT_SEARCH, "json sent - " + json);
                String domainUrl = ModiCareUtils.ORDER_SERVICE;
                String pathUrl = "AddToCart";
                String postURL = "" + domainUrl + pathUrl;
                Log.d(PRODUCT_SEARCH, "Add to cart - postURL - " + postURL);
                HttpPost post = new HttpPost(postURL);
                StringEntity se = new StringEntity(json, "UTF-8");
                post.setEntity(se);
                post.setHeader("DeviceType", "ANDROID");
                post.setHeader("PackageID", "YOUR_PACKAGE_ID");
                post.setHeader("Content-Type", "Application/Json");

                HttpResponse response = null;

                // Checking response
                response = client.execute(post);
                int statusCode = response.getStatusLine().getStatusCode();
                Log.d("statusCode", "" + statusCode);
                if (statusCode == 200) {
                    content = response.getEntity().getContent();
                    System.out.println("" + content);
                    if (content != null) {
                        result = convertInputStreamToString(content);
                    }
                    if (result != null && result.length() != 0) {
                        Log.d(PRODUCT_SEARCH, "AddToCart result - " + result);

                        rslt = jpc.parseAddToCart(result);
                        Log.e(PRODUCT_SEARCH, "rslt - " + rslt);

                        // The parser's "false" reply, in any case, ends with failure at once; any
                        // other text counts as success and is shown to the user.
                        if (rslt.equalsIgnoreCase("false")) {
                            return false;
                        } else {
                            scucess = true;
                        }

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return scucess;

    }

    /**
     * Reads the whole stream line by line and joins the lines with no line breaks, then closes the
     * stream; JSON keeps its meaning, since breaks outside string values are only whitespace.
     */
    private String convertInputStreamToString(InputStream inputStream) throws IOException {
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
     * Builds the request body {"cart": {...}} from the stored product id and quantity, the
     * session, the IP and MCA number, and the location; returns null if building it throws.
     */
    private String createjson() {
        String json = null;

        JSONObject postjSon;

        try {

            String disid = ProductCatalogueActivity.downlinenumber;
            Log.e("messadf", "comming");
            postjSon = new JSONObject();
            JSONObject postCartDetail = new JSONObject();

            postCartDetail.put("ProductId", mProductID);
            postCartDetail.put("Quantity", quantity);
            postCartDetail.put("SessionId", SESSION_ID);
            postCartDetail.put("IpAddress", Utils.IP_ADDRESS);
            postCartDetail.put("McaNumber", ModiCareUtils.getMAC_num());
            // Every shipping mode ends up with Type CONSULTANT.
            if (Utils.getShipping().equalsIgnoreCase("DEFAULT")) {
                postCartDetail.put("Type", "CONSULTANT");
            } else if (Utils.getShipping().equalsIgnoreCase("DOWNLINE")) {
                postCartDetail.put("Type", "CONSULTANT");
            } else {
                postCartDetail.put("Type", "CONSULTANT");
            }

            postCartDetail.put("SysId", "0");
            postCartDetail.put("BillType", "DirectBilling");
            // With MCA login and a "Downline Order", DownLineMcaNumber is the downline's MCA
            // number; in every other case it is the user's own MCA number. MscId is the selected
            // location in all cases.
            if (ModiCareUtils.LOGIN.equalsIgnoreCase("MCALOGIN")) {

                if (Utils.getOrder().equalsIgnoreCase("Downline Order")) {
                    postCartDetail.put("DownLineMcaNumber", Utils.downlinemac);
                } else {
                    postCartDetail.put("DownLineMcaNumber", ModiCareUtils.getMAC_num());


                }

                postCartDetail.put("MscId", ProductCatalogueActivity.mscidall);
            } else {

                postCartDetail.put("DownLineMcaNumber", ModiCareUtils.getMAC_num());


                postCartDetail.put("MscId", ProductCatalogueActivity.mscidall);

            }
            // Same DP rule as the search: the DP code only for a DP login with self stock,
            // otherwise "0".
            if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
                postCartDetail.put("DpCode", Utils.getTextDpCode());
            } else {
                postCartDetail.put("DpCode", "0");
            }


            postjSon.put("cart", postCartDetail);
            json = postjSon.toString();
            Log.d(PRODUCT_SEARCH, "json created - " + json);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return json;
    }

    /**
     * Runs on the worker thread: fetches the cart as "<mca>/<session>", using the downline MCA
     * number for a downline order. On a non-empty reply it sets the static cart size and rebuilds
     * the selected product ids from the cart; it returns false only for a null or empty reply.
     */
    private Boolean isValidUser() {
        Boolean success = false;
        WebServices wService = new WebServices();
        JsonParserClass jpc = new JsonParserClass();
        String inParam = null;
        if (Utils.order.equalsIgnoreCase("Downline Order")) {
            inParam = "" + Utils.downlinemac + "/" + SESSION_ID;
        } else {
            inParam = "" + ModiCareUtils.getMAC_num() + "/" + SESSION_ID;

        }
        Log.d(PRODUCT_SEARCH, "Inparam - " + inParam);
        String result = wService.CallWebHTTPBindingService(WebServices.ApiType.TestProductOfferService, "GetCartdetail/", inParam);
        if (result != null && result.length() != 0) {
            success = true;
            Log.e("result", "" + result);
            viewCarts = jpc.parseViewCartOffers(result, getApplicationContext());
            ProductCatalogueActivity.sizecart = viewCarts.size();
            // The selected ids are cleared and refilled from the server cart, replacing the ones
            // Addtocart added a moment before.
            CategoryListActivity.selectedPositions.clear();
            Log.e("siceee", "" + viewCarts.size());
            if (viewCarts.size() == 0) {
                success = true;
            } else {
                for (int i = 0; i < viewCarts.size(); i++) {
                    CategoryListActivity.selectedPositions.add(viewCarts.get(i).getProductID());

                }
                success = true;
            }
        } else {
            success = false;
        }
        return success;
    }

    /**
     * Reloads the cart in the background and redraws the badge only when the fetch returned data;
     * on failure the old count stays.
     */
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
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                setCartSize("AsyncViewCart");
            }
        }
    }

    //To get dual mrp details
    private void getDualMRP(int position, SearchProductsPojo searchProductsPojo, String quantity) {
        // Asks the dual MRP service about this product at the current location; no-result and
        // failure do nothing, so the add is dropped with no message.
        GetDualMRP dualMRP = new GetDualMRP(this, PRODUCT_SEARCH,
                searchProductsPojo.getProductCode(), searchProductsPojo.getProductId(),
                ProductCatalogueActivity.mscidall);

        dualMRP.setApiResultCallback(new GetDualMRP.ApiResultCallback() {
            @Override
            public void onNoneFound() {

            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onDualFound(List<ProductDetail> response) {
                showDualMRPDialog(searchProductsPojo, response, quantity);
            }

            @Override
            public void onSingleNSameFound(String productId, String availableQuantity) {
                // With one matching MRP the quantity is checked against stock: quantity "3" with
                // "5" available adds to the cart, while "6" shows the available amount instead.
                if (Integer.parseInt(quantity) <= Integer.parseInt(availableQuantity)) {
                    callAddToCart("getDualMRP", quantity, productId);
                } else {
                    Toast.makeText(SearchProductsActivity.this, "Total available qty for selected MRP/ DP is " +
                            availableQuantity, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSingleNDifferFound(List<ProductDetail> response) {
                // Several MRPs, or one that differs, need the user to pick one, so the same
                // alert-then-popup path is used as for the dual case.
                showDualMRPDialog(searchProductsPojo, response, quantity);
            }
        });
    }

    /**
     * Creates an alert naming the product; its OK handler opens the popup for picking an MRP.
     */
    private void showDualMRPDialog(SearchProductsPojo searchProductsPojo, List<ProductDetail> response, String quantity) {
        DualMRPAlert dialog = new DualMRPAlert(this, searchProductsPojo.getProductName());
        dialog.setOnOkClickListener(() -> showDualMRPPopup(response, quantity));
    }

    private void showDualMRPPopup(List<ProductDetail> response, String quantity) {
        // The popup gets the session, MCA number, MRP options and requested quantity, and its
        // callback fires after it has added to the cart.
        DualMRPDialog dialog = new DualMRPDialog(this, PRODUCT_SEARCH, SESSION_ID, response, quantity, mcaNo);
        dialog.setOnAddToCartClickListener(new DualMRPDialog.OnAddToCartClickListener() {
            @Override
            public void onAddToCartClicked(String cartId, String cartCount, String statusMessage) {
                // Shows the popup's message, then reloads the cart for the new count, or shows the
                // internet warning.
                SnackBar.makeGreenText(SearchProductsActivity.this, statusMessage, Toast.LENGTH_SHORT).show();
                if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                    new AsyncViewCart().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    SnackBar.makeText(SearchProductsActivity.this, "Please check internet", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // Set body for notify me api
    private void setNotifyMeBody(SearchProductsPojo searchProductsPojo) {
        // Without an MCA number no notify-me request is built or sent.
        if (!TextUtils.isEmpty(mcaNo)) {
            NotifyMeBody body = new NotifyMeBody();
            body.setMcaNo(mcaNo);
            body.setMcaName(ModiCareUtils.getMAC_Name());
            // Email comes from the login preferences and is empty when it was never saved.
            body.setMcaEmail(broadcastshare.getString("email", ""));
            body.setProductCode(searchProductsPojo.getProductCode());
            body.setProductId(searchProductsPojo.getProductId());
            body.setLocCode(ProductCatalogueActivity.locCode);
            body.setLocId(ProductCatalogueActivity.mscidall);
            notifyMe(body);
        }
    }

    // API call - Notify me
    private void notifyMe(NotifyMeBody body) {
        NotifyMe notifyMe = new NotifyMe(this, PRODUCT_SEARCH, body);
        // Both callbacks are empty, so success and failure show nothing on this screen.
        notifyMe.setApiResultCallback(new NotifyMe.ApiResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void hideSoftKeyboard() {
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (this.getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
