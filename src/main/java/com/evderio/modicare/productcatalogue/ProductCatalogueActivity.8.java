package com.evderio.modicare.productcatalogue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evderio.modicare.R;
import com.evderio.modicare.mybusiness.MyOrderActivity;
import com.evderio.modicare.productcatalogue.Bean.DowlineAddress;
import com.evderio.modicare.productcatalogue.Bean.NewAddress;
import com.evderio.modicare.productcatalogue.Bean.UserShoppingDetails;
import com.evderio.modicare.productcatalogue.Bean.reorder.ReOrderUpdateDetailsPostBody;
import com.evderio.modicare.productcatalogue.Bean.savedcart.ShippingDetailsPostBody;
import com.evderio.modicare.productcatalogue.apicalls.PostShippingDetailsForSavedCart;
import com.evderio.modicare.productcatalogue.apicalls.reorder.ReOrderUpdateDetails;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;
import java.util.ArrayList;
import java.util.List;

public class ProductCatalogueActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener, RecyclerTextViewAdapter.OnItemClickListener {

    public boolean seenCategories = false; // set to true when the categories page is opened

    private ShippingDetailsPostBody postBody;
    private boolean setCourierAsDefault = true; // set to false once this screen forwards to the next one
    public static int sizecart;

    private TextView tvHomeShop;

    TextInputLayout vT_AS_addressMcaNumberLabel;
    private TextInputEditText vE_AS_mcaNumber;
    private TextInputEditText vE_AS_addressMcaNumber;
    private TextView vT_AS_shippingFinalAddress;
    private TextView vT_apd_mscadd;

    private TextView vT_AS_addressNewLabel;
    private TextView vT_AS_addressDownlineLabel;
    private TextView vT_AS_addressDefaultLabel;
    private LinearLayout vL_apc_select;
    private TextView vL_AS_selfOrder;
    private TextView vL_AS_downlineOrder;

    private TextView dpMSC;
    private TextView dpSelfStock;
    Spinner spinnerMsc;

    private ReOrderUpdateDetailsPostBody reUpdatePostBody;

    // Builds the reorder update post body and sends it
    private void setUpdateReOrderDetailsPostBody() {
        reUpdatePostBody = new ReOrderUpdateDetailsPostBody();
        reUpdatePostBody.setSessionId(SESSION_ID);
        reUpdatePostBody.setInitiatorMcano(mcanumb);
        // For a downline order the order is placed on the downline MCA; the initiator stays the
        // logged-in MCA.
        if (Utils.order
                .equalsIgnoreCase("Downline Order")) {

            reUpdatePostBody.setMcano(Utils.downlinemac);
        } else {

            reUpdatePostBody.setMcano(mcanumb);
        }
        reUpdatePostBody.setBillType("DirectBilling");
        // A DP with self stock bills against the DP code. Everyone else uses the MSC chosen on
        // this screen.
        if (Utils.checkIsDPLogin(this, "CATALOGUE") && Utils.getIsDpSelfStock()) {
            reUpdatePostBody.setMsc(Utils.getTextDpCode());
        } else {
            reUpdatePostBody.setMsc(mscidall);
        }
        reOrderUpdateDetails();
    }

    private void reOrderUpdateDetails() {
        // The shipping details are posted only after the reorder update succeeds. onFailure does
        // nothing, so the user stays on this screen.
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


    private void setShippingDetailsPostBody() {
        Log.d("CATALOGUE", "setShippingDetailsPostBody called!");
        postBody = new ShippingDetailsPostBody();
        postBody.setSessionId(SESSION_ID);
        postBody.setRegid(regId);
        postBody.setOrderType("DirectBilling");
        postBody.setDeliveryMode(Utils.getDeliverymode());
        postBody.setDeliveryModeValue(Utils.getDeliverymode());
        postBody.setMscId(mscidall);
        postBody.setMscText(mscnamef);
        // The flag is "0" for the current month and "1" for last month, as written by
        // onCheckboxClicked. It is "0" when never set.
        postBody.setBvlm(broadcastshare.getString("bVLMValflag", "0"));

        // A DP login always orders for "self", whatever address option was picked; ShoppingClicked
        // still decides which address is sent.
        if (Utils.checkIsDPLogin(this, "CATALOGUE")) {
            postBody.setOrderFor("self");
        } else if (ShoppingClicked.equalsIgnoreCase("NEW")) {
            postBody.setOrderFor("other");
        } else if (ShoppingClicked.equalsIgnoreCase("DOWNLINE")) {
            postBody.setOrderFor("downline");
        } else {
            postBody.setOrderFor("self");
        }

        // The address source follows ShoppingClicked, and only the first entry of the matching
        // list is sent. For NEW or DOWNLINE with a null or empty list, nothing is posted and the
        // screen does not move on; only the default branch forwards without an address.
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
                // The name comes from a static field of NewAddressActivity, not from the address
                // entry.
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
     * Left true, this sends every forward to the category list.
     */
    public static boolean seenSavedCart = true;
    public static boolean hasShippingDetailsForSavedCart = false; // true once shipping details were posted for the saved cart

    private void postShippingDetailsForSavedCart() {
        Log.d("CATALOGUE", "postShippingDetailsForSavedCart called!");
        // Success and failure both forward to the next screen, so a failed post never blocks the
        // order flow.
        new PostShippingDetailsForSavedCart(this, "CATALOGUE", postBody).setApiResultCallback(new PostShippingDetailsForSavedCart.ApiResultCallback() {
            @Override
            public void onSuccess() {
                hasShippingDetailsForSavedCart = true;
                // rePostBody is a fresh object filled through setAll, so later changes to postBody
                // here are not meant to reach it.
                if (MyOrderActivity.isReOrder) { //set Shipping Details PostBody after successfully posting the shipping details for SavedCart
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

    private String SESSION_ID;
    /**
     * These static fields are shared by every instance and outlive this screen. Other screens read
     * them after this one forwards.
     */
    public static String mcanumb;
    public static String mscidall = "";
    public static String mscnamef = "";
    private String regId;

    /**
     * getDownLineAddressDetails replaces this list rather than clearing it.
     */
    public static List<DowlineAddress> mdowlineAddressList = new ArrayList<>();
    public static String stateId;
    public static List<UserShoppingDetails> userShoppingDetailses = new ArrayList<>();
    public static ArrayList<NewAddress> newAddresses = new ArrayList<>();

    private void forwardToNextActivity(boolean forNewAddress) {
        Log.d("CATALOGUE", "forwardToNextActivity called!");
        Log.d("CATALOGUE", "mscidall - " + mscidall);
        Log.d("CATALOGUE", "sizecart - " + sizecart);
        setCourierAsDefault = false;

        if (MyOrderActivity.isReOrder)
            MyOrderActivity.isCatalogueFrozen = true;

        Intent intent;
        // Every call in this class passes false, and seenSavedCart starts as true, so these calls
        // open CategoryListActivity. SavedCartActivity opens only for a new-address call made
        // while seenSavedCart is false.
        if (!forNewAddress || seenSavedCart) {
            // Clicks on the list and the buttons are turned off before leaving, so the choices
            // here can't change while the next screen opens.
            if (adapter != null)
                adapter.disableClickListener = true;
            setButtonsClickable(false);
            seenCategories = true;
            intent = new Intent(ProductCatalogueActivity.this, CategoryListActivity.class);
        } else {
            intent = new Intent(ProductCatalogueActivity.this, SavedCartActivity.class).putExtra("savedCartForDownline", true);
        }
        startActivity(intent);
        // Passing 0 for both animations switches off the transition between the two screens.
        overridePendingTransition(0, 0);
    }

    CheckBox checkbox_currm, checkbox_lastm;
    Typeface bold, regular;

    /**
     * The MCA field is toggled only for downline orders. The MSC spinner and the home shop view
     * are disabled whatever the argument is.
     */
    public void setButtonsClickable(boolean clickable) {
        Log.d("CATALOGUE", "setButtonsClickable called!");
        checkbox_lastm.setClickable(clickable);
        checkbox_currm.setClickable(clickable);
        dpMSC.setClickable(clickable);
        dpSelfStock.setClickable(clickable);
        vL_AS_selfOrder.setClickable(clickable);
        vL_AS_downlineOrder.setClickable(clickable);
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
     * This acts only while the MCA label is visible. A null or empty first address shows "No
     * Address Available", blocks selection and stops the loop.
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
                    Utils.setDownlineaddress("" + mdowlineAddressList.get(i).getmAddress());

                }

            }
        }
    }

    /**
     * Dialogs still showing are dismissed so they are not left attached to a paused window.
     * mZones1 and mZonespop are cleared so they are built again next time.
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

    Dialog mZones1, mZonespop;

    public static String ShoppingClicked = "na";  // address option the user picked: NEW, DOWNLINE or default
    public String McadownlineEdit;
    ProgressDialog dialog;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // An MCA must be exactly 8 characters after trimming and pass Utils.checkIsValidMca. The
        // error is set whether focus is gained or lost.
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

    private RecyclerTextViewAdapter adapter;
    ProgressDialog pDialog;

    /**
     * Nothing happens when no view has focus, because the window token is taken from the focused
     * view.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * This runs synchronously and blocks until the service answers, so call it off the main
     * thread. The path is "own MCA/downline MCA/DP code", with 0 in place of a DP code for non-DP
     * logins, e.g. "11111111/22222222/0".
     */
    private Boolean callService1() {
        Boolean isSuccess = false;
        Boolean result = false;
        WebServices ws = new WebServices();
        String potruid = ModiCareUtils.getMAC_num();
        String pcode = McadownlineEdit;
        String postBody = "";

        if (Utils.getIsDpLogin()) {

            postBody = potruid + "/" + pcode + "/" + Utils.getTextDpCode();
        } else {

            postBody = potruid + "/" + pcode + "/" + "0";
        }

        JsonParserClass jpc = new JsonParserClass();
        String res = ws
                .CallWebHTTPBindingService(WebServices.ApiType.GetDownLineAddress, "CheckDownline/", postBody);
        // A null response, or any parsed value other than "true" (case ignored), gives false.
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
     * This replaces the shared downline list and stateId. The path has no DP code, e.g.
     * "11111111/22222222".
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
                // An empty parsed list throws here and is caught below, so an empty result also
                // returns false.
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
     * The two boxes act as a pair: checking one unchecks the other. Unchecking a box changes
     * nothing and keeps the stored flag.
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
                    // commit writes synchronously, so the flag is stored before
                    // setShippingDetailsPostBody reads it.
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

    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;

    /**
     * This highlights last month and unchecks the current-month box.
     */
    private void checkLastMonthBVLM() {
        checkbox_lastm.setTextColor(getResources().getColor(R.color.orangeColor));
        checkbox_lastm.setTypeface(bold);
        checkbox_currm.setTextColor(getResources().getColor(R.color.black_text));
        checkbox_currm.setTypeface(regular);
        checkbox_currm.setChecked(false);
    }

    /**
     * This highlights the current month and unchecks the last-month box.
     */
    private void checkCurrentMonthBVLM() {
        checkbox_currm.setTextColor(getResources().getColor(R.color.orangeColor));
        checkbox_currm.setTypeface(bold);
        checkbox_lastm.setTextColor(getResources().getColor(R.color.black_text));
        checkbox_lastm.setTypeface(regular);
        checkbox_lastm.setChecked(false);
    }


}
