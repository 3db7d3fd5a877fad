/*
 * Shows a saved shopping cart in a portrait, transparent, dialog-style screen. The user can remove
 * single items or clear the whole cart through a remote RemoveFromCart call, then either continue
 * to ViewCartActivity with the cart or discard it and go back to the catalogue. Which cart list is
 * read and changed depends on forSelf. When the launching intent carries "forSelf", the list and
 * details come from intent extras and live in this activity; otherwise the screen works on the
 * list held by the static ProductCatalogueActivity.productCatalogueActivity instance and writes
 * its flags back onto it. onCreate wires the buttons, then checkForCategoriesInDB decides whether
 * checkForIntent may compute the total and fill the RecyclerView. Session ids are kept in the
 * "loginPrefs" preferences, and the close path rewrites them before the cart is discarded.
 */
package com.evderio.modicare.productcatalogue;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.productcatalogue.Bean.Category;
import com.evderio.modicare.productcatalogue.Bean.savedcart.SavedDetailsPojo;
import com.evderio.modicare.productcatalogue.Bean.savedcart.SavedProductPojo;
import com.evderio.modicare.productcatalogue.Bean.sessionid.SessionIdPojo;
import com.evderio.modicare.productcatalogue.adapter.SavedProductsAdapter;
import com.evderio.modicare.productcatalogue.apicalls.GetSessionId;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SavedCartActivity extends AppCompatActivity {

    //region "Variable declaration"
    public boolean forSelf = false;
    /**
     * Details of the self cart. It is only filled from the "savedDetailsPojo" extra and is only
     * read when forSelf is true.
     */
    public SavedDetailsPojo savedDetailsPojo = null;
    /**
     * Products of the self cart. The list is replaced by the "savedCartProducts" extra in
     * checkForIntent, and removals and clears change it in place.
     */
    public List<SavedProductPojo> savedCartProducts = new ArrayList<>();
    /**
     * Holds the most recently created instance; it is assigned in onCreate.
     */
    public static SavedCartActivity savedCartActivity;

    /**
     * Serves as the log tag and is also passed as a tag string to the adapter, Utils.getMCANumber
     * and GetSessionId.
     */
    private static final String SAVED_PRODS = "SAVED_PRODS";
    /**
     * SESSION_ID goes into the RemoveFromCart and ClearOffer requests. resultrem is written on the
     * background thread by callService12, reset to "" in onPreExecute and compared with "true" in
     * onPostExecute.
     */
    private String regId, resultrem, SESSION_ID = "", SAVED_SESSION_ID = "", NEW_SESSION_ID = "";
    /**
     * Index of the row picked in the removal dialog. It is kept so that
     * AsyncDeleteProduct.onPostExecute subtracts the amount of, and removes, that same row after
     * the network call. It is -1 until a row is clicked.
     */
    private int removePosition = -1;
    /**
     * Running sum shown in tvTotalAmount, rounded to at most two decimals after each change.
     */
    private double totalAmount = 0.0;

    private SavedProductsAdapter productsAdapter;
    private ProgressDialog progressDialog;
    /**
     * broadcastshare is "loginPrefs", which holds the SESSIONID, SAVED_SESSIONID and NEW_SESSIONID
     * keys. shoppingUtilsPrefs is "shopUtilPrefs", where the order type is stored.
     */
    private SharedPreferences broadcastshare, shoppingUtilsPrefs;
    private SharedPreferences.Editor broadPrefsEditor, shoppingUtilsPrefsEditor;

    // UI elements
    private ImageView imgClose, ivCLose;
    private Button btnClear, btnView;
    private Button btnYes, btnNo;
    private TextView tvSavedHeader, tvTotalAmount;
    private RecyclerView rvProducts;

    //endregion "Variable declaration"

    //region "onCreate()"

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_cart);

        // Touching outside the window does not close it, and the transparent background lets the
        // layout appear as a floating panel over the previous screen.
        setFinishOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        imgClose = findViewById(R.id.imgClose);
        ivCLose = findViewById(R.id.ivCLose);
        tvSavedHeader = findViewById(R.id.tvSavedHeader);
        rvProducts = findViewById(R.id.rvProducts);
        tvTotalAmount = findViewById(R.id.tvTotalAmount);
        btnClear = findViewById(R.id.btnClear);
        btnView = findViewById(R.id.btnView);

        savedCartActivity = this;

        // Mode 0 is MODE_PRIVATE. Keys that were never stored come back as empty strings, and an
        // empty SESSION_ID makes callService12 skip the request.
        broadcastshare = getSharedPreferences("loginPrefs", 0);
        broadPrefsEditor = broadcastshare.edit();
        SESSION_ID = broadcastshare.getString("SESSIONID", "");
        SAVED_SESSION_ID = broadcastshare.getString("SAVED_SESSIONID", "");
        NEW_SESSION_ID = broadcastshare.getString("NEW_SESSIONID", "");

        shoppingUtilsPrefs = getSharedPreferences("shopUtilPrefs", 0);
        shoppingUtilsPrefsEditor = shoppingUtilsPrefs.edit();

        // This runs before checkForIntent, so it logs the field's initial false value.
        Log.d(SAVED_PRODS, "forSelf - " + forSelf);

        // Close and Back button clicks

        imgClose.setOnClickListener(view -> getSessionId());

        ivCLose.setOnClickListener(view -> getSessionId());

        // btnClear OnClickListener

        btnClear.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(SavedCartActivity.this);
            builder.setTitle("Confirmation");
            builder.setMessage("Are you sure to clear cart?");
            // Product id "0" is the value that AsyncDeleteProduct and callService12 treat as
            // "clear the whole cart" instead of a single item.
            builder.setPositiveButton("OK", (dialog, which) -> {
                // Connectivity is checked before the task starts; without a connection only a
                // toast is shown and the cart is left untouched.
                if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                    new AsyncDeleteProduct("0").execute();
                } else {
                    Toast.makeText(SavedCartActivity.this, "Please check internet", Toast.LENGTH_SHORT).show();
                }
            });
            builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
            AlertDialog dialog = builder.create();
            dialog.show();
        });

        //btnView OnClickListener

        btnView.setOnClickListener(view -> {
            Intent intent = new Intent(SavedCartActivity.this, ViewCartActivity.class);
            // For self orders, "Self Order" is recorded in Utils and committed synchronously under
            // "UtilsOrder" before ViewCartActivity starts. In the other mode the catalogue
            // instance's details and list are forwarded instead. Both branches set
            // continueWithSelfSavedCart to true.
            if (forSelf) {
                Utils.setOrder("Self Order");
                shoppingUtilsPrefsEditor.putString("UtilsOrder", Utils.order);
                shoppingUtilsPrefsEditor.commit();
                intent
                        .putExtra("continueWithSelfSavedCart", true)
                        .putExtra("savedDetailsPojo", savedDetailsPojo)
                        .putExtra("savedCartProducts", (Serializable) savedCartProducts);
            } else {
                intent
                        .putExtra("continueWithSelfSavedCart", true)
                        .putExtra("savedDetailsPojo", ProductCatalogueActivity.productCatalogueActivity.savedDetailsPojo)
                        .putExtra("savedCartProducts", (Serializable) ProductCatalogueActivity.productCatalogueActivity.savedCartProducts);
            }

            Log.d(SAVED_PRODS, "Utils.order - " + Utils.order);

            startActivity(intent);
            // Finishing here takes this screen off the back stack, so leaving ViewCartActivity
            // does not return to it.
            finish();

        });

        // Runs last so that listeners and preferences are ready whether the check shows the cart
        // or finishes the activity.
        checkForCategoriesInDB();

    }

    //endregion "onCreate()"

    //region "checkForCategoriesInDB"

    private void checkForCategoriesInDB() {
        // Reads the categories from the local database through Helper_UI. Any exception is
        // swallowed, and the list then stays empty.
        List<Category> category = new ArrayList<>();

        try {

            Helper_UI helper_ui = new Helper_UI(this);
            helper_ui.openDataBase();
            category = helper_ui.getAllCategory();
            helper_ui.close();
        } catch (Exception e) {
        }
        // A null or empty category list is treated as an unusable login state: a toast is shown
        // and the screen finishes without showing the cart. Only a non-empty list goes on to
        // checkForIntent.
        if (category == null || category.size() == 0) {
            Toast.makeText(SavedCartActivity.this, "Some issue occurred! Close app and Log In again!", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            checkForIntent();
        }
    }

    //endregion "checkForCategoriesInDB"

    // region "checkForIntent()"

    private void checkForIntent() {
        // With a "forSelf" extra, the cart comes from the "savedCartProducts" and
        // "savedDetailsPojo" extras. Without it, forSelf stays false and the catalogue instance's
        // list is shown.
        if (getIntent().hasExtra("forSelf")) {

            forSelf = getIntent().getBooleanExtra("forSelf", false);

            // A wrong extra type causes a ClassCastException, and a missing extra makes the size
            // or getId log throw a NullPointerException. Either one lands in the catch, which
            // opens ProductCatalogueActivity and closes this screen.
            try {
                savedCartProducts = (List<SavedProductPojo>) getIntent().getSerializableExtra("savedCartProducts");
                savedDetailsPojo = (SavedDetailsPojo) getIntent().getSerializableExtra("savedDetailsPojo");

                Log.d(SAVED_PRODS, "savedCartProducts.size - " + savedCartProducts.size());
                Log.d(SAVED_PRODS, "savedDetailsPojo.getId - " + savedDetailsPojo.getId());
                Log.d(SAVED_PRODS, "savedDetailsPojo.getMscId - " + savedDetailsPojo.getMscId());

                // The total and the list both read the list chosen by forSelf, so the amount shown
                // matches the rows shown.
                setProductsTotal();

                populateRVProducts();

            } catch (Exception exception) {
                Log.d(SAVED_PRODS, "Exception trying to get getSerializableExtra");
                Log.d(SAVED_PRODS, "getMessage - " + exception.getMessage());
                Log.d(SAVED_PRODS, "getLocalizedMessage - " + exception.getLocalizedMessage());
                Log.d(SAVED_PRODS, "getStackTrace - " + Arrays.toString(exception.getStackTrace()));
                startActivity(new Intent(SavedCartActivity.this, ProductCatalogueActivity.class));
                finish();
            }
        } else {

            // In catalogue mode the list already sits on
            // ProductCatalogueActivity.productCatalogueActivity, so only the total and the adapter
            // need setting up.
            setProductsTotal();

            populateRVProducts();
        }
    }

    // endregion "checkForIntent()"

    //region "onResume()"

    @Override
    protected void onResume() {
        // The ids are reloaded so that the next RemoveFromCart request uses whatever SESSIONID is
        // stored when the screen comes back to the front.
        super.onResume();
        SESSION_ID = broadcastshare.getString("SESSIONID", "");
        SAVED_SESSION_ID = broadcastshare.getString("SAVED_SESSIONID", "");
        NEW_SESSION_ID = broadcastshare.getString("NEW_SESSIONID", "");
        Log.d(SAVED_PRODS, "SESSIONID - " + SESSION_ID);
    }

    //endregion "onResume()"

    //region "onBackPressed()"

    @Override
    public void onBackPressed() {
        // The hardware back key is ignored. The screen can only be left through the close
        // controls, the view button or the outcome of the async tasks.
        Log.d(SAVED_PRODS, "onBackPressed disabled!");
        return;
    }

    /**
     * Promotes NEW_SESSION_ID to SESSIONID with a synchronous commit. In catalogue mode it then
     * empties the shared list, zeroes sizecart, marks the saved cart as seen but not continued,
     * drops the shipping and delivery-mode state and re-enables the catalogue buttons before
     * finishing.
     */
    private void backPressed() {

        Log.d(SAVED_PRODS, "backPressed called");

        broadPrefsEditor.putString("SESSIONID", NEW_SESSION_ID);
        broadPrefsEditor.commit();

        Log.d(SAVED_PRODS, "NEW_SESSIONID - " + NEW_SESSION_ID);
        Log.d(SAVED_PRODS, "SESSIONID from prefs - " + broadcastshare.getString("SESSIONID", ""));

        if (!forSelf) {
            savedCartProducts.clear();
            ProductCatalogueActivity.productCatalogueActivity.savedCartProducts.clear();
            ProductCatalogueActivity.sizecart = 0;

            Log.d(SAVED_PRODS, "sizecart on btnNo - " + ProductCatalogueActivity.sizecart);

            ProductCatalogueActivity.productCatalogueActivity.seenSavedCart = true;
            ProductCatalogueActivity.productCatalogueActivity.continueWithSavedCart = false;
            ProductCatalogueActivity.productCatalogueActivity.hasShippingDetailsForSavedCart = false;
            ProductCatalogueActivity.productCatalogueActivity.savedCartDeliveryModeIndex = -1;

            ProductCatalogueActivity.productCatalogueActivity.setButtonsClickable(true);
        }

        finish();
    }

    //endregion "onBackPressed()"

    //region "moveToCatalogue()"

    private void moveToCatalogue() {
        // In self mode the catalogue is restarted with the cart in extras and its buttons
        // disabled. In the other mode the cart stays on the catalogue instance: sizecart takes the
        // list size, the seen and continue flags are set, the buttons are disabled and the saved
        // address type is copied across.
        if (forSelf) {
            startActivity(new Intent(SavedCartActivity.this, ProductCatalogueActivity.class)
                    .putExtra("continueWithSelfSavedCart", true)
                    .putExtra("areButtonsClickable", false)
                    .putExtra("sizecart", savedCartProducts.size())
                    .putExtra("savedDetailsPojo", savedDetailsPojo)
                    .putExtra("savedCartProducts", (Serializable) savedCartProducts)
            );
        } else {
            ProductCatalogueActivity.sizecart = ProductCatalogueActivity.productCatalogueActivity.savedCartProducts.size();

            Log.d(SAVED_PRODS, "sizecart on btnYes - " + ProductCatalogueActivity.sizecart);

            ProductCatalogueActivity.productCatalogueActivity.seenSavedCart = true;
            ProductCatalogueActivity.productCatalogueActivity.continueWithSavedCart = true;

            ProductCatalogueActivity.productCatalogueActivity.setButtonsClickable(false);

            ProductCatalogueActivity.savedAddressType = ProductCatalogueActivity.productCatalogueActivity.savedDetailsPojo.getAddressType();
        }

        finish();
    }

    //endregion "moveToCatalogue()"

    //region "moveToViewCart()"

    private void moveToViewCart() {
        // Sets the same state as moveToCatalogue, but in self mode it opens ViewCartActivity
        // instead. It does not call finish, and in the other mode it only updates the catalogue
        // instance.
        if (forSelf) {
            startActivity(new Intent(SavedCartActivity.this, ViewCartActivity.class)
                    .putExtra("continueWithSelfSavedCart", true)
                    .putExtra("sizecart", savedCartProducts.size())
                    .putExtra("savedDetailsPojo", savedDetailsPojo)
                    .putExtra("savedCartProducts", (Serializable) savedCartProducts)
            );
        } else {
            ProductCatalogueActivity.sizecart = ProductCatalogueActivity.productCatalogueActivity.savedCartProducts.size();

            Log.d(SAVED_PRODS, "sizecart on btnYes - " + ProductCatalogueActivity.sizecart);

            ProductCatalogueActivity.productCatalogueActivity.seenSavedCart = true;
            ProductCatalogueActivity.productCatalogueActivity.continueWithSavedCart = true;

            ProductCatalogueActivity.productCatalogueActivity.setButtonsClickable(false);

            ProductCatalogueActivity.savedAddressType = ProductCatalogueActivity.productCatalogueActivity.savedDetailsPojo.getAddressType();
        }
    }

    //endregion "moveToViewCart()"

    //region "populateRVProducts"

    private void populateRVProducts() {
        // The list is vertical and not reversed, so position 0 is the top row and matches index 0
        // of the cart list.
        rvProducts.setLayoutManager(new LinearLayoutManager(SavedCartActivity.this, LinearLayoutManager.VERTICAL, false));

        // The adapter is given the list chosen by forSelf. AsyncDeleteProduct removes from that
        // same list before it calls notifyItemRemoved.
        if (forSelf) {
            productsAdapter = new SavedProductsAdapter(SavedCartActivity.this, SAVED_PRODS, savedCartProducts);
        } else {
            productsAdapter = new SavedProductsAdapter(SavedCartActivity.this, SAVED_PRODS, ProductCatalogueActivity.productCatalogueActivity.savedCartProducts);
        }

        rvProducts.setAdapter(productsAdapter);

        productsAdapter.setOnRecyclerItemClickListener(position -> {

            // The position is stored in the field because the delete result arrives later in
            // AsyncDeleteProduct.onPostExecute, which needs the same index.
            removePosition = position;

            AlertDialog.Builder cbuilder = new AlertDialog.Builder(SavedCartActivity.this);
            cbuilder.setTitle("Confirmation");
            if (forSelf) {
                cbuilder.setMessage("Are you sure, you want to remove " + savedCartProducts.get(removePosition).getPname() + " from cart?");
            } else {
                cbuilder.setMessage("Are you sure, you want to remove " + ProductCatalogueActivity.productCatalogueActivity.savedCartProducts.get(removePosition).getPname() + " from cart?");
            }

            cbuilder.setPositiveButton("OK",
                    (dialog, which) -> {

                        // The product id is looked up only when the user confirms, using
                        // removePosition against the list chosen by forSelf.
                        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                            if (forSelf) {
                                String productId = savedCartProducts.get(removePosition).getPid();
                                new AsyncDeleteProduct(productId).execute();
                            } else {
                                String productId = ProductCatalogueActivity.productCatalogueActivity.savedCartProducts.get(removePosition).getPid();
                                new AsyncDeleteProduct(productId).execute();
                            }
                        } else {
                            Toast.makeText(SavedCartActivity.this, "Please check internet", Toast.LENGTH_SHORT).show();
                        }

                    });

            cbuilder.setNegativeButton("Cancel",
                    (dialog, which) -> dialog.cancel());

            AlertDialog cartalert = cbuilder.create();
            cartalert.show();
        });

    }

    //endregion "populateRVProducts"

    //region "AsyncDeleteProduct"

    private class AsyncDeleteProduct extends AsyncTask<Void, Void, Boolean> {
        /**
         * Either "0" for clearing the whole cart or the pid of one product.
         */
        String productId;

        AsyncDeleteProduct(String productId) {
            this.productId = productId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is kept in the shared progressDialog field so that onPostExecute can
            // dismiss it. It is only shown while the activity is not finishing, because showing a
            // dialog for a finishing activity can fail.
            progressDialog = new ProgressDialog(SavedCartActivity.this);
            progressDialog.setMessage("please wait...");
            if (!isFinishing())
                progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);

            // Clears the previous result so that a "true" left over from an earlier call cannot
            // count as success for this one.
            resultrem = "";

        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // The MCA number is looked up on the background thread and sent with productId.
            // onPostExecute decides success from resultrem, not from the returned Boolean.
            String MCA = Utils.getMCANumber(SavedCartActivity.this, SAVED_PRODS);
            return callService12(MCA, productId);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Only a parsed "true", in any letter case, counts as success. An empty result means
            // the request was skipped, failed or returned nothing.
            if (resultrem.equalsIgnoreCase("true")) {

                // "0" means the whole cart was cleared
                if (productId.equals("0")) {

                    if (forSelf) {
                        savedCartProducts.clear();
                        ProductCatalogueActivity.sizecart = 0;
                        startActivity(new Intent(SavedCartActivity.this, ProductCatalogueActivity.class));
                    } else {
                        ProductCatalogueActivity.productCatalogueActivity.savedCartProducts.clear();
                        ProductCatalogueActivity.sizecart = 0;
                        ProductCatalogueActivity.productCatalogueActivity.seenSavedCart = true;
                        ProductCatalogueActivity.productCatalogueActivity.continueWithSavedCart = false;
                        ProductCatalogueActivity.productCatalogueActivity.hasShippingDetailsForSavedCart = false;
                        ProductCatalogueActivity.productCatalogueActivity.savedCartDeliveryModeIndex = -1;
                        ProductCatalogueActivity.row_index = -1;

                        ProductCatalogueActivity.productCatalogueActivity.setButtonsClickable(true);
                    }

                    Toast.makeText(SavedCartActivity.this, "Cart cleared.", Toast.LENGTH_SHORT).show();

                    finish();

                } else {
                    // The amount is subtracted before the row is removed, because the lookup still
                    // needs removePosition to point at the deleted item. Example: a total of
                    // 200.66 minus an item with "80.2" gives 120.46.
                    if (forSelf) {
                        totalAmount -= Double.parseDouble(savedCartProducts.get(removePosition).getTotalAmount());
                    } else {
                        totalAmount -= Double.parseDouble(ProductCatalogueActivity.productCatalogueActivity.savedCartProducts.get(removePosition).getTotalAmount());
                    }
                    // DecimalFormat "##.##" keeps at most two decimals with the default HALF_EVEN
                    // rounding and drops trailing zeros, so 120.50 is shown as 120.5. The text is
                    // parsed back so the field holds the rounded value.
                    totalAmount = Double.parseDouble(new DecimalFormat("##.##").format(totalAmount));
                    Log.d(SAVED_PRODS, "totalAmount updated - " + totalAmount);
                    tvTotalAmount.setText(getResources().getString(R.string.Rs) + " " + totalAmount);

                    if (forSelf) {
                        savedCartProducts.remove(removePosition);
                    } else {
                        ProductCatalogueActivity.productCatalogueActivity.savedCartProducts.remove(removePosition);
                    }
                    // Notified only after the list removal, so the adapter's count and positions
                    // match the list it reads.
                    productsAdapter.notifyItemRemoved(removePosition);
                    Toast.makeText(SavedCartActivity.this, "Product removed from cart.", Toast.LENGTH_SHORT).show();

                    // Emptying the cart one item at a time ends the screen as a clear would. Self
                    // mode starts the catalogue; catalogue mode resets the catalogue flags and
                    // re-enables its buttons without starting a new activity.
                    if (forSelf) {
                        if (savedCartProducts.isEmpty()) {
                            startActivity(new Intent(SavedCartActivity.this, ProductCatalogueActivity.class));
                            finish();
                        }
                    } else {
                        if (ProductCatalogueActivity.productCatalogueActivity.savedCartProducts.isEmpty()) {
                            ProductCatalogueActivity.productCatalogueActivity.seenSavedCart = true;
                            ProductCatalogueActivity.productCatalogueActivity.continueWithSavedCart = false;
                            ProductCatalogueActivity.productCatalogueActivity.hasShippingDetailsForSavedCart = false;
                            ProductCatalogueActivity.productCatalogueActivity.savedCartDeliveryModeIndex = -1;
                            ProductCatalogueActivity.row_index = -1;

                            ProductCatalogueActivity.productCatalogueActivity.setButtonsClickable(true);
                            finish();
                        }
                    }

                }
            } else {
                // Failure keeps the screen open with the list and the total unchanged, so the user
                // can retry.
                if (productId.equals("0")) {
                    Toast.makeText(SavedCartActivity.this, "Cart not cleared. Please try again.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SavedCartActivity.this, "Product not removed. Please try again", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    //endregion "AsyncDeleteProduct"

    //region "callService12 DeleteItems"

    private Boolean callService12(String MCA, String productId) {

        // Both the MCA number and SESSION_ID must be non-empty. Otherwise no request is made,
        // resultrem stays "" and the caller shows the failure toast.
        if (!TextUtils.isEmpty(MCA) && !TextUtils.isEmpty(SESSION_ID)) {
            try {
                WebServices websrvc = new WebServices();
                JsonParserClass jsc = new JsonParserClass();

                // The path segments are MCA, session and product. For example, MCA "123", session
                // "abc" and product "42" give the base followed by "/123/abc/42", and "0" in the
                // last segment clears the whole cart.
                String urlstr = Utils.IP_ADDRESS + "/" + MCA + "/" + SESSION_ID + "/" + productId;

                Log.d(SAVED_PRODS, "remove params - " + urlstr);

                String result = websrvc.CallWebHTTPBindingService(WebServices.ApiType.ORDER_SERVICE, "RemoveFromCart/", urlstr);

                // A null or empty response leaves resultrem at "". Exceptions from the call or the
                // parser are swallowed, leaving resultrem as it was.
                if (result != null && result.length() != 0) {
                    resultrem = jsc.parseDeleteItems(result, getApplicationContext());
                    Log.d(SAVED_PRODS, "RemoveFromCart resultrem - " + resultrem);
                }

            } catch (Exception e) {

            }
        }

        // Returns true on every path; the outcome reaches onPostExecute only through resultrem.
        return true;
    }

    //endregion "callService12 DeleteItems"

    //region "setProductsTotal()"

    private void setProductsTotal() {

        // Reset before summing so that a repeated call does not add to an older total. Example:
        // "120.456" plus "80.2" gives 200.656, which is rounded to 200.66. Each amount must parse
        // as a double; in self mode a parse failure lands in checkForIntent's catch.
        totalAmount = 0.0;

        if (forSelf) {
            for (SavedProductPojo product : savedCartProducts) {
                totalAmount += Double.parseDouble(product.getTotalAmount());
            }
        } else {
            for (SavedProductPojo product : ProductCatalogueActivity.productCatalogueActivity.savedCartProducts) {
                totalAmount += Double.parseDouble(product.getTotalAmount());
            }
        }

        totalAmount = Double.parseDouble(new DecimalFormat("##.##").format(totalAmount));
        Log.d(SAVED_PRODS, "totalAmount - " + totalAmount);
        // The amount is prefixed with the R.string.Rs text and a space.
        tvTotalAmount.setText(getResources().getString(R.string.Rs) + " " + totalAmount);
    }

    //endregion "setProductsTotal()"

    //region "clearOffersService()"

    private Boolean clearOffersService() {
        // Calls ClearOffer/ with the current session id. It returns true only when the parsed
        // reply equals "Success", ignoring case; an empty reply or any exception gives false.
        try {
            WebServices service = new WebServices();
            String temp = SESSION_ID;
            String result = service.CallWebHTTPBindingService(WebServices.ApiType.ProductOfferService, "ClearOffer/", temp);
            if (result != null && result.length() != 0) {
                JsonParserClass jpc = new JsonParserClass();
                String file_url = jpc.parseClearOffers(result, SavedCartActivity.this);
                return file_url.equalsIgnoreCase("Success");
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    //endregion "clearOffersService()"

    //region "AsyncClearOffers"

    private class AsyncClearOffers extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            // Same shared dialog handling as AsyncDeleteProduct: it is shown only while the
            // activity is not finishing and cannot be cancelled by the user.
            progressDialog = new ProgressDialog(SavedCartActivity.this);
            progressDialog.setMessage("Please wait...");
            if (!isFinishing())
                progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return clearOffersService();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }

            Log.d(SAVED_PRODS, "clearOffersService - " + aBoolean);

            // When offers are cleared, the saved cart is continued. Self mode restarts the
            // catalogue with the cart in extras and its buttons disabled; catalogue mode updates
            // the catalogue instance's count, flags and address type.
            if (aBoolean) {

                if (forSelf) {
                    startActivity(new Intent(SavedCartActivity.this, ProductCatalogueActivity.class)
                            .putExtra("continueWithSelfSavedCart", true)
                            .putExtra("areButtonsClickable", false)
                            .putExtra("sizecart", savedCartProducts.size())
                            .putExtra("savedDetailsPojo", savedDetailsPojo)
                            .putExtra("savedCartProducts", (Serializable) savedCartProducts)
                    );
                } else {
                    ProductCatalogueActivity.sizecart = ProductCatalogueActivity.productCatalogueActivity.savedCartProducts.size();

                    Log.d(SAVED_PRODS, "sizecart on btnYes - " + ProductCatalogueActivity.sizecart);

                    ProductCatalogueActivity.productCatalogueActivity.seenSavedCart = true;
                    ProductCatalogueActivity.productCatalogueActivity.continueWithSavedCart = true;

                    ProductCatalogueActivity.productCatalogueActivity.setButtonsClickable(false);

                    ProductCatalogueActivity.savedAddressType = ProductCatalogueActivity.productCatalogueActivity.savedDetailsPojo.getAddressType();
                }

                finish();

            } else {
                // On failure the saved cart is discarded the same way as in btnNoClicked, and a
                // long error toast is shown before finishing.
                if (forSelf) {
                    savedCartProducts.clear();
                    startActivity(new Intent(SavedCartActivity.this, ProductCatalogueActivity.class)
                            .putExtra("continueWithSelfSavedCart", false)
                            .putExtra("areButtonsClickable", true)
                            .putExtra("sizecart", 0)
                    );
                } else {
                    ProductCatalogueActivity.productCatalogueActivity.savedCartProducts.clear();
                    ProductCatalogueActivity.sizecart = 0;

                    Log.d(SAVED_PRODS, "sizecart on btnNo - " + ProductCatalogueActivity.sizecart);

                    ProductCatalogueActivity.productCatalogueActivity.seenSavedCart = true;
                    ProductCatalogueActivity.productCatalogueActivity.continueWithSavedCart = false;
                    ProductCatalogueActivity.productCatalogueActivity.hasShippingDetailsForSavedCart = false;
                    ProductCatalogueActivity.productCatalogueActivity.savedCartDeliveryModeIndex = -1;
                    ProductCatalogueActivity.row_index = -1;

                    ProductCatalogueActivity.productCatalogueActivity.setButtonsClickable(true);
                }

                Toast.makeText(SavedCartActivity.this, "Service Error. Please try again later", Toast.LENGTH_LONG).show();

                finish();
            }
        }
    }

    //endregion "AsyncClearOffers"

    //region "getSessionId()"

    private void getSessionId() {
        // Builds a progress dialog that cannot be cancelled and hands it to GetSessionId together
        // with the MCA number. With an empty MCA number the branch is skipped, so a close tap
        // neither discards the cart nor closes the screen.
        String MCANumber = Utils.getMCANumber(SavedCartActivity.this, SAVED_PRODS);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("please wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        if (!TextUtils.isEmpty(MCANumber)) {
            GetSessionId getSessionId = new GetSessionId(this, SAVED_PRODS, MCANumber, progressDialog);
            getSessionId.setApiResultCallback(new GetSessionId.ApiResultCallback() {
                @Override
                public void onResponse(SessionIdPojo sessionIdPojo) {
                    // SESSIONID and SAVED_SESSIONID both take the returned session id, and
                    // NEW_SESSIONID takes the new one. commit writes them synchronously, before
                    // btnNoClicked runs.
                    broadPrefsEditor.putString("SESSIONID", sessionIdPojo.getSessionId());
                    broadPrefsEditor.putString("SAVED_SESSIONID", sessionIdPojo.getSessionId());
                    broadPrefsEditor.putString("NEW_SESSIONID", sessionIdPojo.getNewSessionId());
                    broadPrefsEditor.commit();

                    Log.d(SAVED_PRODS, "SESSIONID from prefs - " + broadcastshare.getString("SESSIONID", ""));
                    Log.d(SAVED_PRODS, "SAVED_SESSIONID from prefs - " + broadcastshare.getString("SAVED_SESSIONID", ""));
                    Log.d(SAVED_PRODS, "NEW_SESSIONID from prefs - " + broadcastshare.getString("NEW_SESSIONID", ""));

                    btnNoClicked();
                }

                @Override
                public void onFailure() {
                    // A failed lookup still discards the cart and closes the screen; the stored
                    // ids stay unchanged.
                    btnNoClicked();
                }
            });
        }

    }

    //endregion "getSessionId()"

    //region "btnNoClicked()"

    private void btnNoClicked() {
        // Discards the saved cart. Self mode empties its own list and starts the catalogue with
        // continueWithSelfSavedCart false, clickable buttons and sizecart 0. Catalogue mode clears
        // the shared list, marks the cart as seen but not continued, drops shipping, delivery-mode
        // and row state and re-enables the buttons. Both modes then finish.
        Log.d(SAVED_PRODS, "btnNoClicked");

        if (forSelf) {
            savedCartProducts.clear();
            startActivity(new Intent(SavedCartActivity.this, ProductCatalogueActivity.class)
                    .putExtra("continueWithSelfSavedCart", false)
                    .putExtra("areButtonsClickable", true)
                    .putExtra("sizecart", 0)
            );
        } else {
            ProductCatalogueActivity.productCatalogueActivity.savedCartProducts.clear();
            ProductCatalogueActivity.sizecart = 0;

            Log.d(SAVED_PRODS, "sizecart on btnNo - " + ProductCatalogueActivity.sizecart);

            ProductCatalogueActivity.productCatalogueActivity.seenSavedCart = true;
            ProductCatalogueActivity.productCatalogueActivity.continueWithSavedCart = false;
            ProductCatalogueActivity.productCatalogueActivity.hasShippingDetailsForSavedCart = false;
            ProductCatalogueActivity.productCatalogueActivity.savedCartDeliveryModeIndex = -1;
            ProductCatalogueActivity.row_index = -1;

            ProductCatalogueActivity.productCatalogueActivity.setButtonsClickable(true);
        }

        finish();
    }

    //endregion "btnNoClicked()"
}
