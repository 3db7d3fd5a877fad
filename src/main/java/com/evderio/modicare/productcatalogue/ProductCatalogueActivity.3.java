package com.evderio.modicare.productcatalogue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.productcatalogue.Bean.locidwhenselfstock.LocIdSelfStockPojo;
import com.evderio.modicare.productcatalogue.Bean.locidwhenselfstock.LocIdSelfStockResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Entry screen of the catalogue. In the DP login flow, the user picks MSC or Self Stock billing,
 * and each choice rewrites the order type, the delivery state and the stored shopping preferences.
 */
public class ProductCatalogueActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener, RecyclerTextViewAdapter.OnItemClickListener {

    Dialog mZones1;
    MSCselcet msCselcet;

    LinearLayout vT_AS_deliveryLayout, vT_AS_deliveryLayoutDp;
    private TextView vL_AS_downlineOrder;
    private TextView vL_AS_selfOrder;

    private TextInputEditText vE_AS_mcaNumber;
    private LinearLayout vL_AS_downlineMcaNameLayout;
    private TextView vT_AS_mcaName;
    private TextView vT_AS_addressNewLabel;
    private TextView vT_AS_addressDownlineLabel;
    private TextView vT_apd_mscadd;
    Button vT_AS_buttonGo;
    LinearLayout dpHeader;
    private TextView dpSelfStock;

    private TextView dpMSC;
    Typeface bold, regular;
    int Order, Billing, Address;
    int DeliveryMode = 0;

    ProgressDialog pDialog;

    boolean allowedForShoping = false;
    boolean validLocId = false;
    String consultantNumber;
    /**
     * Static, so these values outlive this activity and are shared by every instance.
     * getLocIdWhenSelfStock also mirrors them into the shopping preferences.
     */
    public static String mscidall = "", mscnamef = "", locCode = "";
    String mscname;

    public static boolean continueWithSelfSavedCart = false;
    public static boolean continueWithSelfStockSavedCart = false;
    private SharedPreferences.Editor shoppingUtilsPrefsEditor;
    private SharedPreferences broadcastshare;

    /**
     * Starts the DP screen on the MSC side as a self order, with the MCA field locked. It then
     * wires the MSC and Self Stock buttons, which may override these defaults when a saved cart
     * exists.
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
        Utils.setIsDpSelfStock(false);
        vT_AS_deliveryLayout.setVisibility(View.VISIBLE);
        vT_AS_deliveryLayoutDp.setVisibility(View.GONE);
        vL_AS_selfOrder.setVisibility(View.VISIBLE);
        Order = 1;
        checkButtonColor();
        vL_AS_downlineOrder.setTextColor(getResources().getColor(R.color.grey_A2A2A2));
        vL_AS_selfOrder.setTextColor(getResources().getColor(R.color.orangeColor));
        vL_AS_selfOrder.setTypeface(bold);
        vE_AS_mcaNumber.setError(null);
        vE_AS_mcaNumber.setTextColor(getResources().getColor(R.color.grey_A2A2A2));
        vE_AS_mcaNumber.setTypeface(regular);
        Utils.setOrder("Self Order");
        // commit() writes synchronously, so the stored order type is in place before any later
        // step reads the preferences.
        shoppingUtilsPrefsEditor.putString("UtilsOrder", Utils.order);
        shoppingUtilsPrefsEditor.commit();
        vE_AS_mcaNumber.setEnabled(false);

        handleDpClickListeners();
    }

    /**
     * Wires the two billing buttons and then applies the saved-cart flags. If
     * continueWithSelfStockSavedCart is set, Self Stock is selected straight away, replacing the
     * MSC defaults set by initDpLoginViews.
     */
    private void handleDpClickListeners() {
        dpSelfStock.setOnClickListener(view -> setSelfStockBilling());

        dpMSC.setOnClickListener(view -> {
            // MSC billing marks the location as valid at once, with no network lookup. Only Self
            // Stock has to fetch a location id.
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
            // consultantNumber is assigned before getNameOfSponsorMCA starts and before the field
            // is filled, so both use the logged-in member number.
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
     * Switches to Self Stock billing as a downline order. validLocId is cleared first and is set
     * true again only by the saved-cart branch below or by a successful location lookup.
     */
    private void setSelfStockBilling() {
        Log.d("CATALOGUE", "setSelfStockBilling called!");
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
        Utils.setOrder("Downline Order");
        shoppingUtilsPrefsEditor.putString("UtilsOrder", Utils.order);
        shoppingUtilsPrefsEditor.commit();
        // The MCA field is cleared and enabled here, but the saved-cart branch overwrites it with
        // the stored number and locks it again.
        vE_AS_mcaNumber.setText("");
        vE_AS_mcaNumber.setEnabled(true);

        if (continueWithSelfSavedCart) {
            validLocId = true;
            Log.d("CATALOGUE","validLocId - true");
            // With a saved self cart, the stored MCA number is reused and the location lookup is
            // skipped entirely.
            vE_AS_mcaNumber.setText(Utils.getMCANumber(this, "CATALOGUE"));
            vE_AS_mcaNumber.setEnabled(false);
        } else {
            getLocIdWhenSelfStock();
        }
    }

    /**
     * Looks up the DP's location id for Self Stock billing. When there is no connection, the body
     * is null, or the call fails, the MCA field and the Go button are disabled and validLocId
     * stays false.
     */
    private void getLocIdWhenSelfStock() {
        Log.d("CATALOGUE", "getLocIdWhenSelfStock called");
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        boolean isInternetConnected = cd.isConnectingToInternet();
        if (isInternetConnected) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            // Skips showing the dialog while the activity is finishing, because showing a window
            // for a finishing activity can throw.
            if (!isFinishing()) {
                pDialog.show();
            }
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
            Thread thread = new Thread(() -> {
                Log.d("CATALOGUE", "REGID - " + broadcastshare.getString("REGID", "0"));
                // When REGID is absent, the request path ends in "0" instead of a registration id.
                String param = "api/members/dp/locid/" + broadcastshare.getString("REGID", "0");

                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<LocIdSelfStockResult> call = apiService.getLocIdWhenSelfStock(param);
                call.enqueue(new Callback<LocIdSelfStockResult>() {
                    @Override
                    public void onResponse(Call<LocIdSelfStockResult> call0, Response<LocIdSelfStockResult> response) {
                        if (response.body() != null) {
                            final LocIdSelfStockPojo locIdPojo = response.body().getResult();
                            // The location results are applied on the UI thread because they touch
                            // views and the progress dialog.
                            runOnUiThread(() -> {
                                // The dialog is cancelled only if it still exists and is showing.
                                // It may never have been shown if the activity was finishing.
                                if (pDialog != null && pDialog.isShowing()) {
                                    pDialog.cancel();
                                }
                                Log.d("CATALOGUE", "locIdPojo.getLocid - " + locIdPojo.getLocid());
                                // A location id of "0" means no location was found. The statics
                                // and the preferences are emptied so that no earlier location
                                // carries over into the cart.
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
                                    mscidall = locIdPojo.getLocid();
                                    // mscname and mscnamef always receive the same name. mscname
                                    // is what the picker's OK button copies into the address
                                    // label.
                                    mscname = mscnamef = locIdPojo.getLocName();
                                    locCode = locIdPojo.getLocCode();
                                    Log.d("CATALOGUE", "mscidall = locIdPojo.getLocid - " + mscidall);
                                    Log.d("CATALOGUE", "mscnamef = locIdPojo.getLocName - " + mscnamef);
                                    Log.d("CATALOGUE", "locCode = locIdPojo.getLocCode - " + locCode);
                                    validLocId = true;

                                    // A found location implies self delivery. The delivery mode is
                                    // stored together with the location so both are committed in
                                    // one write.
                                    Utils.setDeliverymode("By Self");
                                    Log.d("CATALOGUE", "Utils.getDeliverymode - 0 - " + Utils.getDeliverymode());
                                    shoppingUtilsPrefsEditor.putString("UtilsDeliverymode", Utils.Deliverymode);
                                    shoppingUtilsPrefsEditor.putString("mscidall", mscidall);
                                    shoppingUtilsPrefsEditor.putString("mscnamef", mscnamef);
                                    shoppingUtilsPrefsEditor.putString("locCode", locCode);
                                    shoppingUtilsPrefsEditor.commit();

                                    if (continueWithSelfSavedCart) {
                                        setButtonsClickable(false);
                                    }
                                }
                            });
                        } else {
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
     * Shows the MSC picker as a centred, full-width dialog backed by msCselcet. OK dismisses it
     * and shows the chosen name, while the close icon cancels without touching the label.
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
                // If mscname is null or empty, the label keeps its previous text instead of being
                // blanked.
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
}
