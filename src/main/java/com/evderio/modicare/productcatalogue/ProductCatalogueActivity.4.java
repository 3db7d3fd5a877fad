package com.evderio.modicare.productcatalogue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.mybusiness.MyOrderActivity;
import com.evderio.modicare.productcatalogue.Bean.DeliveryModeResponse;
import com.evderio.modicare.productcatalogue.Bean.savedcart.SavedDetailsPojo;
import com.evderio.modicare.productcatalogue.Bean.savedcart.SavedProductPojo;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Checkout screen that collects order type (self or downline), billing type (normal or offer),
 * shipping address (default, downline or new) and delivery mode. Most choices are written to
 * static fields, to Utils and to SharedPreferences, so they outlive this instance and must be
 * reset by callBackPressed.
 */
public class ProductCatalogueActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener,
        RecyclerTextViewAdapter.OnItemClickListener {

    /**
     * -1 means no delivery-mode row is selected. callBackPressed restores it.
     */
    public static int row_index = -1;
    public static int sizecart;

    /*******Self Order -  Default||New||Downline*******/
    private TextView vT_AS_addressDefaultLabel, vT_AS_addressDownlineLabel, vT_AS_addressNewLabel;
    TextInputLayout vT_AS_addressMcaNumberLabel;
    private TextInputEditText vE_AS_addressMcaNumber;
    private LinearLayout vL_AS_downlineMcaNameLayout;
    private TextView vT_AS_mcaName, vT_AS_mcaNameLabel;
    /*******Self Order -  Business||Downline*******/
    private TextInputEditText vE_AS_mcaNumber;
    private TextView vL_AS_downlineOrder, vL_AS_selfOrder;
    /*******Billing Address**********/
    CheckBox vI_AS_normalBillingImagetick, vI_AS_offerBillingImagetick,
            vI_AS_myordertick;
    public static String mscidall = "";
    public static String mscnamef = "";
    public static String locCode = "";

    Typeface regular;
    Typeface bold;
    int DeliveryMode = 0;
    int Billing;
    int Address;
    int Order;
    public static String newaddress = "";
    String consultantNumber;
    boolean isofferbilling = false;
    boolean ordersummary = false;
    boolean allowedForShoping = false;
    private SharedPreferences.Editor shoppingUtilsPrefsEditor;
    public static String ShoppingClicked = "na";
    private TextView tv_viewdetails;
    private TextView vT_AS_shippingFinalAddress;


    CheckBox check_terms;
    LinearLayout ll_checkbox;

    private LinearLayout vL_apc_layo;
    /**
     * Delivery Mode
     **/
    SharedPreferences sharedPreferencesDeliveryMode;
    public List<DeliveryModeResponse> deliveryModeResponses = new ArrayList<>();
    public static DeliveryModeResponse deliveryModeResponse = null;
    public static SavedDetailsPojo savedDetailsPojo = null;
    public static List<SavedProductPojo> savedCartProducts = new ArrayList<>();
    public static boolean seenSavedCart = true;
    public static boolean continueWithSavedCart = false;
    public static boolean hasShippingDetailsForSavedCart = false;
    public static int savedCartDeliveryModeIndex = -1;
    public static boolean continueWithSelfSavedCart = false;
    public static boolean continueWithSelfStockSavedCart = false;
    public static String savedAddressType = "self";


    /**
     * This puts the screen into its starting state: self order, normal billing and default
     * address. It then loads the delivery modes.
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
        // Utils.setOrder must run before the put, because the put reads Utils.order.
        Utils.setOrder("Self Order");
        shoppingUtilsPrefsEditor.putString("UtilsOrder", Utils.order);
        shoppingUtilsPrefsEditor.commit();
        // consultantNumber must be set before getNameOfSponsorMCA starts.
        consultantNumber = ModiCareUtils.MAC_num;
        new getNameOfSponsorMCA().execute();
        vE_AS_mcaNumber.setEnabled(false);

        ordersummary = false;
        isofferbilling = false;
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
        ShoppingClicked = "DEFAULT";
        // Utils.setShipping must precede the put that reads Utils.shipping.
        Utils.setShipping("DEFAULT");
        shoppingUtilsPrefsEditor.putString("ShoppingClicked", ShoppingClicked);
        shoppingUtilsPrefsEditor.putString("Utilsshipping", Utils.shipping);
        shoppingUtilsPrefsEditor.commit();
        checkButtonColor();

        // use the cached delivery modes if present, otherwise fetch them
        String deliveryModeJson = sharedPreferencesDeliveryMode.getString("delieverymodeTag", "");
        // A missing key yields "", which means there is no cache, so the modes are fetched from
        // the server instead.
        if (deliveryModeJson != null && !deliveryModeJson.isEmpty()) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<DeliveryModeResponse>>() {
            }.getType();
            // The list is cleared first so that a second call does not append duplicates in the DP
            // branch.
            deliveryModeResponses.clear();
            List<DeliveryModeResponse> list = gson.fromJson(deliveryModeJson, type);
            // A DP login keeps only the modes whose isDp flag is "1", compared ignoring case.
            if (Utils.getIsDpLogin()) {
                for (DeliveryModeResponse response : list) {
                    if (response.getIsDp().equalsIgnoreCase("1")) {
                        deliveryModeResponses.add(response);
                    }
                }
            } else {
                // This replaces the field with the parsed list, so the list cleared above is
                // dropped.
                deliveryModeResponses = list;
            }
            dynamicallyAddItem();
        } else {
            callApiDeliveryMode();
        }
    }

    @Override
    public void onBackPressed() {
        Log.e("CATALOGUE", "onBackPressed called!");
        Log.d("CATALOGUE", "isReOrder - " + MyOrderActivity.isReOrder);
        // In the reorder flow the screen opens ReorderActivity with its checkout popup and neither
        // resets state nor finishes. callBackPressed runs only outside reorder.
        if (MyOrderActivity.isReOrder) {
            Intent intent = new Intent(ProductCatalogueActivity.this, ReorderActivity.class);
            intent.putExtra("openCheckoutPopup", true);
            startActivity(intent);
        } else
            callBackPressed();
    }

    /**
     * Zero lets the first tap through, since uptime is normally well past 1000 ms.
     */
    private long mLastClickTime = 0;

    /**
     * Static state survives finish(), so every static checkout field is reset here before closing.
     * Otherwise the next checkout would start with the old selection and saved-cart flags.
     */
    private void callBackPressed() {
        Log.e("CATALOGUE", "callBackPressed called!");
        Utils.setIsDpSelfStock(false);
        Utils.setDeliverymode("");
        DeliveryMode = 0;
        Address = 0;
        Billing = 0;
        row_index = -1;
        NewAddressActivity.deliveryModeId = "";
        deliveryModeResponse = null;
        mscidall = "";
        mscnamef = "";
        locCode = "";

        // The cleared values are committed to prefs as well, so a later restore from prefs does
        // not bring back the old delivery mode or location.
        shoppingUtilsPrefsEditor.putString("UtilsDeliverymode", Utils.Deliverymode);
        shoppingUtilsPrefsEditor.putString("mscidall", mscidall);
        shoppingUtilsPrefsEditor.putString("mscnamef", mscnamef);
        shoppingUtilsPrefsEditor.putString("locCode", locCode);
        shoppingUtilsPrefsEditor.commit();

        savedDetailsPojo = null;
        // This leaves savedCartProducts null, not an empty list, so code reading it after a back
        // press must handle null.
        savedCartProducts = null;
        savedCartDeliveryModeIndex = -1;
        hasShippingDetailsForSavedCart = false;
        sizecart = 0;
        seenSavedCart = true;
        continueWithSavedCart = false;
        continueWithSelfSavedCart = false;
        continueWithSelfStockSavedCart = false;
        savedAddressType = "self";

        finish();
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public void onClick(final View view) {
        // mis-clicking prevention, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        // The timestamp moves only for accepted clicks. A burst of taps 400 ms apart therefore
        // lets through every third tap.
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (view.getId()) {
            case R.id.vT_AS_buttonGo:
                String mca = vE_AS_mcaNumber.getText().toString().trim();
                if (mca.length() == 0) {
                    vE_AS_mcaNumber.setError("Required");
                    return;
                }
                // An MCA number must be exactly 8 characters after trimming. For example "1234567"
                // gets "Wrong MCA Number". The terms check runs only if Utils.checkIsValidMca also
                // accepts it.
                if (mca.length() != 8) {
                    vE_AS_mcaNumber.setError("Wrong MCA Number");
                    return;
                }

                if (Utils.checkIsValidMca(mca)) {
                    checkTnCStatus(mca);
                }
                break;
            case R.id.vL_AS_downlineOrder:
                Order = 1;
                vE_AS_mcaNumber.setError(null);
                allowedForShoping = false;
                /*****************Just for Reset*******************/
                checkButtonColor();
                // clearSelection runs only once delivery modes are loaded. With an empty list
                // there is nothing to clear.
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
                vT_AS_addressMcaNumberLabel.setVisibility(View.GONE);
                vE_AS_addressMcaNumber.setText("");
                vE_AS_addressMcaNumber.setError(null);
                Utils.setOrder("Downline Order");
                shoppingUtilsPrefsEditor.putString("UtilsOrder", Utils.order);
                shoppingUtilsPrefsEditor.commit();

                vE_AS_mcaNumber.setText("");
                vE_AS_mcaNumber.setEnabled(true);
                break;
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
            case R.id.vI_AS_normalBillingImagetick:
                ordersummary = false;
                isofferbilling = false;
                Billing = 1;
                checkButtonColor();
                Log.e("Billing", "--?" + Billing);
                vI_AS_normalBillingImagetick.setChecked(true);
                vI_AS_offerBillingImagetick.setChecked(false);
                vI_AS_myordertick.setChecked(false);
                // Billing is held only in Utils and the flags, and nothing is written to prefs
                // here. The same applies to offer billing.
                Utils.setBilling("NORMAL BILLING");

                break;
            case R.id.vI_AS_offerBillingImagetick:
                ordersummary = false;
                // Offer billing differs from normal billing only by isofferbilling. Billing is 1
                // for both.
                isofferbilling = true;
                Billing = 1;
                checkButtonColor();
                Log.e("Billing", "--?" + Billing);
                vI_AS_normalBillingImagetick.setChecked(false);
                vI_AS_offerBillingImagetick.setChecked(true);
                vI_AS_myordertick.setChecked(false);
                Utils.setBilling("OFFER BILLING");

                break;
            case R.id.vT_AS_addressDefaultLabel:
                // Runs on the thread pool so it does not queue behind other AsyncTasks on the
                // default serial executor. setShippingDetailsToDefault runs at once without
                // waiting for its result.
                new GetUserPersonalDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                setShippingDetailsToDefault();
                break;
            case R.id.vT_AS_addressDownlineLabel:
                Address = 1;
                newaddress = "";
                checkButtonColor();
                // The downline path sets this to null while callBackPressed sets it to "". Readers
                // of deliveryModeId must treat both as no selection.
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
                // The address stays "pending" until a downline MCA number is entered and resolved.
                vT_AS_shippingFinalAddress.setText("pending");
                vL_apc_layo.setVisibility(View.VISIBLE);


                break;
            case R.id.vT_AS_addressNewLabel:
                Address = 1;
                if (deliveryModeResponses.size() > 0)
                    clearSelection("newAddressButton");
                checkButtonColor();
                check_terms.setChecked(false);
                tv_viewdetails.setVisibility(View.GONE);
                Log.d("CATALOGUE", "Address - " + Address);
                vT_AS_addressMcaNumberLabel.setVisibility(View.GONE);
                setShippingDetailsToNew();
                // The new address is entered in NewAddressActivity. The transition animation is
                // disabled.
                startActivity(new Intent(this,
                        NewAddressActivity.class));
                overridePendingTransition(0, 0);
                vT_AS_shippingFinalAddress.setText("pending");

                break;
            // Any unhandled view id shows an error. The click still counts against the debounce
            // window.
            default:
                SnackBar.makeText(ProductCatalogueActivity.this, "Something is wrong",
                        0).show();
                return;
        }
    }

    /**
     * For a DP login, view-details is hidden and the delivery-mode selection is kept. For other
     * logins it is cleared when modes are loaded.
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
        ShoppingClicked = "DEFAULT";
        Utils.setShipping("DEFAULT");

        vL_apc_layo.setVisibility(View.VISIBLE);

        shoppingUtilsPrefsEditor.putString("ShoppingClicked", ShoppingClicked);
        shoppingUtilsPrefsEditor.putString("Utilsshipping", Utils.shipping);
        shoppingUtilsPrefsEditor.commit();
    }

    /**
     * This sets only the shipping mode and the label highlight. Setting Address and clearing the
     * delivery mode is left to the caller.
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
     * This sets only the shipping mode and the label highlight. The caller sets Address and opens
     * NewAddressActivity.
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

}
