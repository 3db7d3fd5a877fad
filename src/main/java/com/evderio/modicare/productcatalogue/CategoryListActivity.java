/*
 * Shows the product categories from the local database as a grid, with a search box, a cart badge
 * and a close button. onCreate sets up the views and listeners, sends the user to the dashboard
 * when no MAC number is stored, and calls initializeView, which loads the categories into the
 * static mCategory list and closes the screen when that list is empty. The cart count comes from
 * ProductCatalogueActivity.sizecart, which this screen only reads and resets. onResume rebuilds
 * the loading dialog and refreshes the badge each time the screen returns. Leaving by back or
 * close goes through callBackPressed, which may reopen the product catalogue. AsyncDeleteProduct
 * calls the remote RemoveFromCart service off the main thread and clears the cart state when the
 * parsed reply is "true".
 */
package com.evderio.modicare.productcatalogue;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.home.DashboardActivity;
import com.evderio.modicare.productcatalogue.Bean.Category;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryListActivity extends Activity {
    /**
     * Tag used by most of this activity's log calls; the downline logging in onPostExecute uses
     * its own tag.
     */
    private static final String CATEGORIES = "CATEGORIES";
    private static final String GET_CATEGORIES_URL = "api/product/mobile/categories/";
    public static List<String> selectedPositions = new ArrayList<>();
    /**
     * Static, so it outlives this instance; initializeView replaces it with the database result
     * and callvalues indexes it by grid position.
     */
    public static List<Category> mCategory = new ArrayList<>();
    public static List<Category> mSubCategories = new ArrayList<>();
    public static HashMap<String, String> quantitymap = new HashMap<>();
    /**
     * Set to the current instance in onCreate and left pointing at it after finish, until the next
     * onCreate replaces it.
     */
    public static CategoryListActivity categoryListActivity;
    String mcanumb;
    /**
     * Read from the launching intent's extra. When true, leaving this screen reopens
     * ProductCatalogueActivity with the same flag, unless Utils.order is "Downline Order".
     */
    private boolean hasBackTrackSavedCart = false;
    RecyclerView vG_apc_gridview;
    /**
     * Created anew in every onResume and set to null on pause, back and close, so code that uses
     * it must check for null.
     */
    ProgressDialog pdLoading;
    ImageView imgClose;
    /**
     * Progress dialog of AsyncDeleteProduct; it stays null until that task first runs.
     */
    private ProgressDialog dialog = null;
    /**
     * Parsed reply of the RemoveFromCart call. It stays at its last value when the call throws or
     * returns nothing, and any value other than "true" counts as an error.
     */
    String resultrem = "";
    /**
     * The loginPrefs file, which supplies the stored mca and SESSIONID values.
     */
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    ConnectionDetector connectionDetector;
    private EditText etSearch;
    private Button btnSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//----It hides the status bar of android
        setContentView(R.layout.activity_shop_categories);
        etSearch = findViewById(R.id.etSearch);
        btnSearch = findViewById(R.id.btnSearch);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the "at least 3 characters" error as soon as the text changes.
                etSearch.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        btnSearch.setOnClickListener(v -> {
            // The trimmed query must have at least 3 characters; for example "  ab " trims to
            // "ab", length 2, so only the error is shown.
            if (etSearch.getText().toString().trim().length() > 2){
                forwardToSearch(etSearch.getText().toString().trim());
            } else {
                etSearch.setError("Enter at least 3 characters");
            }
            // The keyboard is hidden on both paths, including a rejected query.
            hideSoftKeyboard();
        });

        imgClose = findViewById(R.id.imgClose);
        ButterKnife.bind(this);
        categoryListActivity = this;

        connectionDetector = new ConnectionDetector(getApplicationContext());

        // Without a stored MAC number the user is sent to the dashboard and the whole task is
        // finished. finishAffinity does not return early, so the rest of onCreate still runs.
        if (ModiCareUtils.getMAC_num() == null){
            startActivity(new Intent(this, DashboardActivity.class));
            finishAffinity();
        }

        Log.d(CATEGORIES, "mscidall - " + ProductCatalogueActivity.mscidall);

        broadcastshare = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();

        // Empty string when no mca value has been stored.
        mcanumb = broadcastshare.getString("mca", "");
        initializeView();

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ProductCatalogueActivity.sizecart == 0) {
                    callBackPressed("imgClose 1");
                } else {
                    callBackPressed("imgClose 1");
                }
                // Runs after finish has been requested but before the activity is torn down, so a
                // dialog still on screen is closed in time.
                if (pdLoading != null) {
                    if (pdLoading.isShowing()) {
                        pdLoading.dismiss();
                    }
                }
                pdLoading = null;
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.cancel();
                    }
                }
            }
        });
    }

    /**
     * Finishes with no transition animation. When the back-track flag is set and the order type is
     * not "Downline Order" (case ignored), it first starts ProductCatalogueActivity with the flag
     * and clears the field, so a second call does not start it again.
     */
    private void callBackPressed(String s) {
        Log.e(CATEGORIES,"callBackPressed called!");

        if (hasBackTrackSavedCart) {
            if (!Utils.order.equalsIgnoreCase("Downline Order")) {
                Intent intent = new Intent(this, ProductCatalogueActivity.class);
                intent.putExtra("hasBackTrackSavedCart", true);
                hasBackTrackSavedCart = false;
                startActivity(intent);
                Log.e(CATEGORIES, "Launching ProductCatalogueActivity from Categories!");
            }
        }

        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Sets up the cart badge and the wish layout from ProductCatalogueActivity state, then loads
     * the categories. It either finishes the screen when there are none or fills the grid and
     * reads the back-track flag.
     */
    private void initializeView() {

        ConstraintLayout carl = (ConstraintLayout) findViewById(R.id.vR_TLS_viewCartLayout);
        TextView cartCount = findViewById(R.id.vT_TLS_cartCount);

        Log.d(CATEGORIES,"initializeView - sizecart - " + ProductCatalogueActivity.sizecart);

        // CART LAYOUT INITIALIZATION
        if (ProductCatalogueActivity.sizecart == 0) {
            // An empty cart hides the badge, but the cart layout still opens ViewCartActivity when
            // tapped.
            cartCount.setVisibility(View.GONE);
            carl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sendIntent = new Intent(CategoryListActivity.this, ViewCartActivity.class);
                    startActivity(sendIntent);
                    overridePendingTransition(0, 0);
                }
            });
        } else {
            int cartCountValue;
            cartCountValue = ProductCatalogueActivity.sizecart;
            cartCount.setVisibility(View.VISIBLE);
            // Concatenating with "" turns the int into text; setText(int) would instead look up a
            // string resource with that id.
            cartCount.setText("" + cartCountValue);

            // Spins the badge about its vertical axis, one turn every 3600 ms, with no end, easing
            // in and out on each turn.
            ObjectAnimator anim = ObjectAnimator.ofFloat(cartCount, "rotationY", 0.0f, 360f);
            anim.setDuration(3600);
            anim.setRepeatCount(ObjectAnimator.INFINITE);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.start();
            carl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sendIntent = new Intent(CategoryListActivity.this, ViewCartActivity.class);
                    startActivity(sendIntent);
                    overridePendingTransition(0, 0);
                }
            });
        }

        TextView wishCount = (TextView) findViewById(R.id.vT_TLS_wishCount);
        final RelativeLayout wishl = (RelativeLayout) findViewById(R.id.vR_TLS_wishLayout);
        // The wish layout and its count are hidden whatever the order list holds.
        wishl.setVisibility(View.GONE);
        if (ProductCatalogueActivity.getOrderListDetailses == null
                || ProductCatalogueActivity.getOrderListDetailses.size() == 0) {
            wishCount.setVisibility(View.GONE);
        } else {
            wishCount.setVisibility(View.GONE);
            wishCount.setText("" + ProductCatalogueActivity.getOrderListDetailses.size());
            wishl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }


        /************ BEGIN -> CALLING CATEGORY LIST FROM LOCAL DB ************/
        try {
            // Any database error is swallowed. mCategory then keeps its earlier contents, which,
            // since the list is static, may come from an earlier visit.
            Helper_UI helperUi = new Helper_UI(this);
            helperUi.openDataBase();
            CategoryListActivity.mCategory = helperUi.getAllCategory();
            helperUi.close();
        } catch (Exception ignored) { }
        /************ END -> CALLING CATEGORY LIST FROM LOCAL DB ************/

        if (mCategory == null || mCategory.size() == 0) {
            // With no categories the screen closes at once. checkForBackTrackSavedCartIntent is
            // then skipped, so the back-track flag stays false.
            Toast.makeText(this, "Data is loading in background.Please wait few seconds.", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            vG_apc_gridview = (RecyclerView) findViewById(R.id.vG_apc_gridview);
            // A second finger is not dispatched to another category cell, so two cells can't react
            // to one multi-touch gesture.
            vG_apc_gridview.setMotionEventSplittingEnabled(false);
            if (mCategory.size() > 0) {
                vG_apc_gridview.setAdapter(new ShopCategoryAdapter(this, mCategory));
            }

            // check intent extra for value
            checkForBackTrackSavedCartIntent();
        }
    }

    private void checkForBackTrackSavedCartIntent() {
        // The field changes only when the extra is present; otherwise it keeps its false default.
        if (getIntent().hasExtra("hasBackTrackSavedCart")) {
            hasBackTrackSavedCart = getIntent().getBooleanExtra("hasBackTrackSavedCart", false);
            Log.d(CATEGORIES,"hasBackTrackSavedCart - " + hasBackTrackSavedCart);
        }
    }

    /**
     * Opens ProductListActivity for the category at a grid position, passing its id and name. With
     * LOGIN "MCALOGIN" it always opens it; otherwise it opens it only when the view method is not
     * "Tabular".
     */
    private void callvalues(int position) {
        // Guards the index; for example, with 5 categories, position 5 or higher shows the message
        // instead of throwing.
        if (mCategory.size() <= position) {
            SnackBar.makeText(this, "Currently this category is not available", 0).show();
        } else {
            int mastercategoryid = mCategory.get(position).getmCategoryid();
            String categoryName = mCategory.get(position).getmCategoryname();

            if (ModiCareUtils.LOGIN.equalsIgnoreCase("MCALOGIN")) {

            Intent subCatlistIntent = new Intent(CategoryListActivity.this, ProductListActivity.class);
            subCatlistIntent.putExtra("MASTERCATEGORYID", mastercategoryid);
            subCatlistIntent.putExtra("Categoryname", categoryName);
            Log.d(CATEGORIES,"MASTERCATEGORYID - " + mastercategoryid);
            Log.d(CATEGORIES,"Categoryname - " + categoryName);

            startActivity(subCatlistIntent);
            overridePendingTransition(0, 0);

            } else if (!Utils.getView_method().equalsIgnoreCase("Tabular")) {
                Intent subCatlistIntent = new Intent(CategoryListActivity.this, ProductListActivity.class);
                subCatlistIntent.putExtra("MASTERCATEGORYID", mastercategoryid);
                subCatlistIntent.putExtra("Categoryname", categoryName);
                Log.d(CATEGORIES,"MASTERCATEGORYID - " + mastercategoryid);
                Log.d(CATEGORIES,"Categoryname - " + categoryName);

                startActivity(subCatlistIntent);
                overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilt here because onPause sets it to null; it can't be dismissed by the user or by
        // touching outside it.
        pdLoading = new ProgressDialog(this);
        pdLoading.setMessage("Please wait...");
        pdLoading.setCancelable(false);
        pdLoading.setCanceledOnTouchOutside(false);

        // Set on every resume, so the first branch of the check below is taken each time.
        ModiCareUtils.LOGIN = "MCALOGIN";

        // Refreshes the shared MAC number from the stored mca value, which is an empty string when
        // the key is absent.
        ModiCareUtils.MAC_num = broadcastshare.getString("mca", "");
        ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);

        ConstraintLayout carl = (ConstraintLayout) findViewById(R.id.vR_TLS_viewCartLayout);
        TextView cartCount = findViewById(R.id.vT_TLS_cartCount);

        if (ModiCareUtils.LOGIN.equalsIgnoreCase("MCALOGIN")) {

            Log.d(CATEGORIES,"onResume - 1 - sizecart - " + ProductCatalogueActivity.sizecart);

            if (ProductCatalogueActivity.sizecart == 0) {
                // Unlike initializeView, no click listener is set here for an empty cart, but any
                // listener set earlier stays on the layout.
                cartCount.setVisibility(View.GONE);
            } else {
                int cartCountValue;
                cartCountValue = ModiCareUtils.LOGIN.equalsIgnoreCase("MCALOGIN") ? ProductCatalogueActivity.sizecart : ProductCatalogueActivity.sizecart;
                cartCount.setVisibility(View.VISIBLE);
                cartCount.setText("" + cartCountValue);
                // Starts a new endless spin on the badge each time the screen resumes with a
                // non-empty cart.
                ObjectAnimator anim = ObjectAnimator.ofFloat(cartCount, "rotationY", 0.0f, 360f);
                anim.setDuration(3600);
                anim.setRepeatCount(ObjectAnimator.INFINITE);
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                anim.start();
                carl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent sendIntent = new Intent(CategoryListActivity.this, ViewCartActivity.class);
                        startActivity(sendIntent);
                        overridePendingTransition(0, 0);
                    }
                });
            }

        } else {
            Log.d(CATEGORIES,"onResume - 2 - sizecart - " + ProductCatalogueActivity.sizecart);

            if (ProductCatalogueActivity.sizecart == 0) {
                cartCount.setVisibility(View.GONE);
            } else {
                int cartCountValue;
                cartCountValue = ModiCareUtils.LOGIN.equalsIgnoreCase("MCALOGIN") ? ProductCatalogueActivity.sizecart : ProductCatalogueActivity.sizecart;
                cartCount.setVisibility(View.VISIBLE);
                cartCount.setText("" + cartCountValue);
                carl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent sendIntent = new Intent(CategoryListActivity.this, ViewCartActivity.class);
                        startActivity(sendIntent);
                        overridePendingTransition(0, 0);
                    }
                });
            }
        }

    }

    @Override
    public void onPause() {
        // A dialog still showing when its activity is destroyed leaks its window, so both dialogs
        // are closed here whenever the activity leaves the foreground.
        super.onPause();
        if (pdLoading != null) {
            if (pdLoading.isShowing()) {
                pdLoading.dismiss();

            }
        }

        pdLoading = null;

        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // finish is only requested here; the dialogs below are still closed before the activity is
        // torn down.
        if (ProductCatalogueActivity.sizecart == 0) {
            callBackPressed("onBackPressed 1");
        } else {
            callBackPressed("onBackPressed 2");
        }

        if (pdLoading != null) {
            if (pdLoading.isShowing()) {
                pdLoading.dismiss();
            }
        }

        pdLoading = null;


        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        }


    }

    /**
     * "Save" empties the in-memory saved cart, resets the count and finishes without calling the
     * server. "Clear" runs AsyncDeleteProduct when a connection exists and otherwise shows a
     * message and keeps the screen. Tapping outside closes the dialog and does neither.
     */
    private void clearCartdialog() {
        new AlertDialog.Builder(CategoryListActivity.this).setTitle(
                "Would you like to save your cart?").setPositiveButton("Save",
                (dialog, which) -> {
                    ProductCatalogueActivity.savedCartProducts.clear();
                    ProductCatalogueActivity.sizecart = 0;
                    finish();
                }).setNegativeButton("Clear", (dialog, which) -> {
                    boolean isInternetPresent = new ConnectionDetector(getApplicationContext()).isConnectingToInternet();
                    if (isInternetPresent) {
                        // Calling Async Task
                        new AsyncDeleteProduct().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        SnackBar.makeText(CategoryListActivity.this, "Please check internet", 0).show();
                    }
                }).setCancelable(true).show();
    }

    /**
     * The trimmed keyword reaches SearchProductsActivity in the "keyword" extra; the 3-character
     * minimum is checked by the caller.
     */
    private void forwardToSearch(String keyword){
        Log.d(CATEGORIES,"searchProducts for - " + keyword);
        startActivity(new Intent(this, SearchProductsActivity.class).putExtra("keyword", keyword));
    }

    /**
     * Removes the cart on the server. It shows a progress dialog, calls callService12 on a worker
     * thread, and then, on the main thread, clears the local cart and finishes or reports an
     * error.
     */
    private class AsyncDeleteProduct extends AsyncTask<Void, Void, Boolean> {
        public AsyncDeleteProduct() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(CategoryListActivity.this);
            dialog.setMessage("please wait...");
            // Avoids showing a dialog on an activity that is already finishing; the dialog is
            // still created and assigned either way.
            if (!CategoryListActivity.this.isFinishing()) {
                dialog.show();

            }
            dialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            // The real outcome goes into the resultrem field, which onPostExecute reads.
            return callService12();
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            super.onPostExecute(success);

            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
            if (pdLoading != null) {
                if (pdLoading.isShowing()) {
                    pdLoading.dismiss();
                }
            }
            pdLoading = null;
            // The outcome is taken from resultrem, not from the success argument. A reply of
            // "true" (case ignored) clears downlinemac, the saved cart products and the count,
            // then closes the screen.
            if (resultrem.equalsIgnoreCase("true")) {
                if (Utils.downlinemac != null){
                    Log.d("Utils.downlinemac",Utils.downlinemac);
                    Utils.downlinemac=null;
                    Log.d("Utils.downlinemac", String.valueOf(Utils.downlinemac));
                }
                ProductCatalogueActivity.savedCartProducts.clear();
                ProductCatalogueActivity.sizecart = 0;
                finish();
            } else {
                SnackBar.makeText(CategoryListActivity.this, "Error. Please try again", 0).show();
            }
        }

        /**
         * Calls RemoveFromCart on the order service with the stored session id and the MAC number,
         * and parses a non-empty reply into resultrem. Exceptions are swallowed, leaving resultrem
         * unchanged.
         */
        private Boolean callService12() {
            try {
                String loginCode = broadcastshare.getString("SESSIONID", "");
                Log.d(CATEGORIES,"SESSIONID - " + loginCode);
                WebServices wsObj = new WebServices();
                JsonParserClass jsonParserClass = new JsonParserClass();
                String MAC = ModiCareUtils.getMAC_num();
                String APINAME = "RemoveFromCart/";
                // Path parameters joined by "/"; for example IP x, MAC m and session s give
                // "x/m/s/0".
                String APIPARAM = Utils.IP_ADDRESS + "/" + MAC + "/" + loginCode + "/0";
                String orderinfoResult = wsObj.CallWebHTTPBindingService(WebServices.ApiType.ORDER_SERVICE, APINAME, APIPARAM);
                if (orderinfoResult != null) {
                    if (orderinfoResult.length() != 0) {

                        resultrem = jsonParserClass.parseDeleteItems(orderinfoResult, getApplicationContext());
                    }
                }
            } catch (Exception ignored) {
            }

            return true;
        }
    }

    /**
     * Does nothing when no view has focus, because the window token is taken from the focused
     * view.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

}
