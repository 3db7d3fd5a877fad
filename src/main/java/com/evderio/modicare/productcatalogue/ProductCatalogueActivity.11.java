package com.evderio.modicare.productcatalogue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.productcatalogue.Bean.DeliveryModeResponse;
import com.evderio.modicare.productcatalogue.Bean.DowlineAddress;
import com.evderio.modicare.productcatalogue.Bean.LocationObjectModel;
import com.evderio.modicare.productcatalogue.Bean.LocationResponseModel;
import com.evderio.modicare.productcatalogue.Bean.LocationResultModel;
import com.evderio.modicare.productcatalogue.Bean.NewAddress;
import com.evderio.modicare.productcatalogue.Bean.UserShoppingDetails;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen where the user picks a delivery mode and an MSC. The choice is kept in public static
 * fields and in the shopping preferences so that other screens can read it.
 */
public class ProductCatalogueActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener, RecyclerTextViewAdapter.OnItemClickListener {

    /**
     * Shared address sources. Only element 0 of each list is read here, as the pincode for the
     * location request.
     */
    public static List<DowlineAddress> mdowlineAddressList = new ArrayList<>();
    public static List<UserShoppingDetails> userShoppingDetailses = new ArrayList<>();
    Spinner spinnerMsc;
    ArrayAdapter<String> spinMscAdapter;
    ProgressDialog dialog;
    private TextInputEditText vE_AS_addressMcaNumber;
    private TextInputEditText vE_AS_mcaNumber;
    private TextView vL_AS_downlineOrder;
    private LinearLayout vL_apc_select;
    private TextView vT_AS_shippingFinalAddress;
    private TextView vT_apd_mscadd;
    String mscname;
    TextInputLayout vT_AS_addressMcaNumberLabel;
    Button vT_AS_buttonGo;
    private SharedPreferences.Editor shoppingUtilsPrefsEditor;
    int DeliveryMode = 0;
    CheckBox check_terms;
    LinearLayout ll_checkbox;
    public static String mscidall = "";
    public static String mscnamef = "";
    public static String locCode = "";
    ArrayList<String> mscListForDisplay = new ArrayList<>();
    /**
     * Kept as a string. It is replaced only when mode id "3" returns at least one location and its
     * allowed weight is neither empty nor "0".
     */
    public static String allowedWeight = "7500";
    private RecyclerTextViewAdapter adapter;
    public static ArrayList<NewAddress> newAddresses = new ArrayList<>();
    /**
     * Compared case-insensitively against "NEW" and "DOWNLINE". Any other value, including the
     * default "na", makes the pincode come from userShoppingDetailses.
     */
    public static String ShoppingClicked = "na";
    public static DeliveryModeResponse deliveryModeResponse = null;
    public static String stateId;
    private String add;
    public static boolean seenSavedCart = true;
    public static boolean continueWithSavedCart = false;
    public static boolean continueWithSelfSavedCart = false;
    public static String newAddressType = "new";
    public static String mcanumb;

    /**
     * The MSC text is cleared and the Go button greyed before any check. That way every early
     * return below leaves the screen with no usable selection until a request succeeds.
     */
    @Override
    public void OnTextViewClickItem(RecyclerTextViewAdapter.MyViewHolder holder, int position, DeliveryModeResponse dynamicallyAddItemModel) {
        Log.d("CATALOGUE", "position - " + position);
        Log.d("CATALOGUE", "textViewValues.get(position) - " + dynamicallyAddItemModel.getDeliveryModeText());
        vL_apc_select.setClickable(false);
        vT_apd_mscadd.setText("");
        vT_AS_buttonGo.setEnabled(false);
        vT_AS_buttonGo.setBackgroundResource(R.drawable.button_bg_grey);
        // The downline MCA number is only required while the downline option is shown in the
        // orange colour.
        if (vL_AS_downlineOrder.getCurrentTextColor() == getResources().getColor(R.color.orangeColor)) {
            if (TextUtils.isEmpty(vE_AS_mcaNumber.getText().toString().trim())) {
                vE_AS_mcaNumber.setError("Required");
                return;
            }
        }

        if (vT_AS_addressMcaNumberLabel.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(vE_AS_addressMcaNumber.getText().toString().trim())) {
                vE_AS_addressMcaNumber.setError("Required");
                return;
            }
        }

        // "pending" is matched case-insensitively and blocks the request the same way an empty
        // address does.
        if (TextUtils.isEmpty(vT_AS_shippingFinalAddress.getText().toString().trim()) || vT_AS_shippingFinalAddress.getText().toString().trim().equalsIgnoreCase("pending")) {
            SnackBar.makeText(this, "Address is pending or empty", -1);
            return;
        }
        // With no stateId no request is sent, and the button stays grey from the reset above.
        if (stateId != null) {
            Log.d("CATALOGUE", "stateId - /" + stateId + "/");

            callParamsMCaAndStateId(dynamicallyAddItemModel);
        } else {
            Log.d("CATALOGUE", "stateId null");
        }


    }

    List<LocationObjectModel> delivery;

    /**
     * Builds the location request path from the mode's api and its id. For example, id "1" with
     * api "X", MCA "123", stateId "9" and a DP login gives "X/123/9/1".
     */
    public void callParamsMCaAndStateId(DeliveryModeResponse dynamicallyAddItemModel) {

        Log.d("CATALOGUE", "callParamsMCaAndStateId called for - " + dynamicallyAddItemModel.getDeliveryModeText());

        String parameterSent = "";
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<LocationResultModel> call = null;
        String mac_num = ModiCareUtils.getMAC_num();
        // An MCA typed into the address field takes precedence over the stored one.
        if (!TextUtils.isEmpty(vE_AS_addressMcaNumber.getEditableText().toString().trim())) {
            mac_num = vE_AS_addressMcaNumber.getEditableText().toString().trim();
        }
        // If the id does not parse, DeliveryMode keeps its previous value. The branches below
        // still compare the id as a string.
        try {
            DeliveryMode = Integer.parseInt(dynamicallyAddItemModel.getId());
        } catch (Exception e) {

        }
        if (dynamicallyAddItemModel.getId().equalsIgnoreCase("1")) {
            // "By Self" needs both a DP login and DP self stock. Otherwise this mode is stored as
            // "By Hand".
            if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
                Utils.setDeliverymode("By Self");
            } else {
                Utils.setDeliverymode("By Hand");
            }
            Log.d("CATALOGUE", "Utils.getDeliverymode - 7 - " + Utils.getDeliverymode());

            Log.d("CATALOGUE", "stateId - " + stateId);

            // The trailing segment flags a DP login: 1 for DP, 0 otherwise.
            if (Utils.getIsDpLogin()) {
                call = apiInterface.getMscList(dynamicallyAddItemModel.getApi() + "/" + mac_num + "/" + stateId + "/1");
            } else {
                call = apiInterface.getMscList(dynamicallyAddItemModel.getApi() + "/" + mac_num + "/" + stateId + "/0");
            }
        } else if (dynamicallyAddItemModel.getId().equalsIgnoreCase("2")) {
            Utils.setDeliverymode("By Courier");
            Log.d("CATALOGUE", "Utils.getDeliverymode - 8 - " + Utils.getDeliverymode());

            String str1 = "";
            if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                if (!newAddresses.isEmpty()) {
                    str1 = newAddresses.get(0).getnPinCode();
                    Log.d("CATALOGUE", "ShoppingClicked - str1 - " + ShoppingClicked + " - " + str1);
                    if (str1 == null) {
                        str1.equalsIgnoreCase("");
                    }
                }
            } else if (ShoppingClicked.equalsIgnoreCase("DOWNLINE")) {
                if (!mdowlineAddressList.isEmpty()) {
                    str1 = mdowlineAddressList.get(0).getmPincode();
                    Log.d("CATALOGUE", "ShoppingClicked - str1 - " + ShoppingClicked + " - " + str1);
                    if (str1 == null) {
                        str1.equalsIgnoreCase("");
                    }
                }
            } else {

                Log.d("CATALOGUE", "userShoppingDetailses.size - " + userShoppingDetailses.size());

                str1 = userShoppingDetailses.get(0).getmPincode();
                Log.d("CATALOGUE", "ShoppingClicked - str1 - " + ShoppingClicked + " - " + str1);

                if (str1 == null) {
                    str1.equalsIgnoreCase("");
                }
            }

            // The courier path puts the pincode between stateId and the DP flag, for example
            // "X/123/9/560001/0".
            if (Utils.getIsDpLogin()) {
                call = apiInterface.getMscList(dynamicallyAddItemModel.getApi() + "/" + mac_num + "/" + stateId + "/" + str1 + "/1");
            } else {
                call = apiInterface.getMscList(dynamicallyAddItemModel.getApi() + "/" + mac_num + "/" + stateId + "/" + str1 + "/0");
            }


        } else if (dynamicallyAddItemModel.getId().equalsIgnoreCase("3")) {

            Utils.setDeliverymode(dynamicallyAddItemModel.getDeliveryModeText());

            String str1 = "";
            if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                if (!newAddresses.isEmpty()) {
                    str1 = newAddresses.get(0).getnPinCode();
                    if (str1 == null) {
                        str1.equalsIgnoreCase("");
                    }
                }
            } else if (ShoppingClicked.equalsIgnoreCase("DOWNLINE")) {
                if (!mdowlineAddressList.isEmpty()) {
                    str1 = mdowlineAddressList.get(0).getmPincode();
                    if (str1 == null) {
                        str1.equalsIgnoreCase("");
                    }
                }
            } else {
                str1 = userShoppingDetailses.get(0).getmPincode();
                if (str1 == null) {
                    str1.equalsIgnoreCase("");
                }
            }

            Log.d("PINCODE", str1);

            // Modes "3" and "4" send only the pincode after the api, with no MCA or state.
            call = apiInterface.getMscList(dynamicallyAddItemModel.getApi() + "/" + str1);


        } else if (dynamicallyAddItemModel.getId().equalsIgnoreCase("4")) {


            Utils.setDeliverymode(dynamicallyAddItemModel.getDeliveryModeText());

            String str1 = "";
            if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                if (!newAddresses.isEmpty()) {
                    str1 = newAddresses.get(0).getnPinCode();
                    if (str1 == null) {
                        str1.equalsIgnoreCase("");
                    }
                }
            } else if (ShoppingClicked.equalsIgnoreCase("DOWNLINE")) {
                if (!mdowlineAddressList.isEmpty()) {
                    str1 = mdowlineAddressList.get(0).getmPincode();
                    if (str1 == null) {
                        str1.equalsIgnoreCase("");
                    }
                }
            } else {
                str1 = userShoppingDetailses.get(0).getmPincode();
                if (str1 == null) {
                    str1.equalsIgnoreCase("");
                }
            }
            call = apiInterface.getMscList(dynamicallyAddItemModel.getApi() + "/" + str1);
        } else {


            Utils.setDeliverymode(dynamicallyAddItemModel.getDeliveryModeText());

            String str1 = "";
            if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                if (!newAddresses.isEmpty()) {
                    str1 = newAddresses.get(0).getnPinCode();
                    if (str1 == null) {
                        str1.equalsIgnoreCase("");
                    }
                }
            } else if (ShoppingClicked.equalsIgnoreCase("DOWNLINE")) {
                if (!mdowlineAddressList.isEmpty()) {
                    str1 = mdowlineAddressList.get(0).getmPincode();
                    if (str1 == null) {
                        str1.equalsIgnoreCase("");
                    }
                }
            } else {
                str1 = userShoppingDetailses.get(0).getmPincode();
                if (str1 == null) {
                    str1.equalsIgnoreCase("");
                }
            }
            // Other modes build the path from the parameter names the mode itself lists. "mcano"
            // uses the static mcanumb, not the mac_num chosen above.
            List<String> pramList = dynamicallyAddItemModel.getParams();
            if (pramList.size() > 0) {
                for (String param : pramList) {
                    if (param.equalsIgnoreCase("mcano")) {
                        parameterSent = mcanumb + "/";
                    }
                    if (param.equalsIgnoreCase("stateid")) {
                        parameterSent = stateId + "/";
                    }
                    if (param.equalsIgnoreCase("pincode")) {
                        parameterSent = str1;
                    }

                }
            }
            Log.d("CATALOGUE", "parameterSent - " + parameterSent);
            call = apiInterface.getMscList(dynamicallyAddItemModel.getApi() + "/" + parameterSent);
        }
        // The delivery mode is committed before the request is sent. It therefore stays stored
        // even if the request fails or returns no locations.
        shoppingUtilsPrefsEditor.putString("UtilsDeliverymode", Utils.Deliverymode);
        shoppingUtilsPrefsEditor.commit();
        if (dialog != null) {
            dialog.show();
        }
        // Retrofit delivers these callbacks on the main thread, so views can be touched directly.
        call.enqueue(new Callback<LocationResultModel>() {

            @Override
            public void onResponse(Call<LocationResultModel> call, Response<LocationResultModel> response) {
                // A non-2xx reply gives a null body. Then only the dialog is dismissed and the
                // button stays grey.
                LocationResultModel locationModel = response.body();
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (locationModel != null) {
                    if (locationModel.getResult() != null) {
                        LocationResponseModel result = locationModel.getResult();
                        if (result != null) {
                            List<LocationObjectModel> locationObjectModels = new ArrayList<>();
                            locationObjectModels = result.getResponse();
                            if (locationObjectModels.size() > 0) {
                                // The allowed weight is taken from the mode only for id "3".
                                if (!TextUtils.isEmpty(dynamicallyAddItemModel.getAllowedWeight()) && dynamicallyAddItemModel.getId().equalsIgnoreCase("3")) {
                                    if (!dynamicallyAddItemModel.getAllowedWeight().equalsIgnoreCase("0"))
                                        allowedWeight = dynamicallyAddItemModel.getAllowedWeight();
                                }
                                deliveryModeResponse = dynamicallyAddItemModel;
                                //if message
                                if (!TextUtils.isEmpty(dynamicallyAddItemModel.getMessage())) {
                                    // The mode's message is shown in a dialog only for ids "3" and
                                    // "4", even when other modes carry one.
                                    if (dynamicallyAddItemModel.getId().equalsIgnoreCase("3") || dynamicallyAddItemModel.getId().equalsIgnoreCase("4")) {
                                        new AlertDialog.Builder(ProductCatalogueActivity.this).setTitle("Modicare " + deliveryModeResponse.getDeliveryModeText() + " Details")
                                                .setMessage(deliveryModeResponse.getMessage())
                                                .setNegativeButton("OK", null).show();
                                    }
                                }
                                // The flag is a string; only "true" (any case) shows the terms
                                // checkbox.
                                if (dynamicallyAddItemModel.getIsTncApplied().equalsIgnoreCase("true")) {
                                    check_terms.setText("Terms & Conditions For " + dynamicallyAddItemModel.getDeliveryModeText());
                                    ll_checkbox.setVisibility(View.VISIBLE);
                                } else {
                                    ll_checkbox.setVisibility(View.GONE);
                                }
                                delivery.clear();
                                delivery = locationObjectModels;

                                vL_apc_select.setClickable(true);
                                // The first location becomes the default MSC. Its id, name and
                                // code go to the static fields and to the preferences together, so
                                // they stay in step.
                                vT_apd_mscadd.setText(locationObjectModels.get(0).getLocation());
                                mscidall = locationObjectModels.get(0).getLocId();
                                mscnamef = mscname = locationObjectModels.get(0).getLocation();
                                locCode = locationObjectModels.get(0).getLocCode();
                                Log.d("CATALOGUE", "mscnamef = mmscname = locationObjectModels.get(0).getLocation - " + mscnamef);
                                Log.d("CATALOGUE", "mscidall = locationObjectModels.get(0).getLocId - " + mscidall);
                                Log.d("CATALOGUE", "locCode = locationObjectModels.get(0).getLocCode - " + locCode);
                                shoppingUtilsPrefsEditor.putString("mscidall", mscidall);
                                shoppingUtilsPrefsEditor.putString("mscnamef", mscnamef);
                                shoppingUtilsPrefsEditor.putString("locCode", locCode);
                                shoppingUtilsPrefsEditor.commit();
                                Log.d("CATALOGUE", "newAddressType - 2 - " + newAddressType);
                                // NewAddressActivity gets the mode id only when the address being
                                // used is a saved one.
                                if (newAddressType.equalsIgnoreCase("saved")) {
                                    NewAddressActivity.deliveryModeId = dynamicallyAddItemModel.getId();
                                    Log.d("CATALOGUE", "deliveryModeId = dynamicallyAddItemModel.getId - " + NewAddressActivity.deliveryModeId);
                                }


                                vT_AS_buttonGo.setEnabled(true);
                                vT_AS_buttonGo.setClickable(true);
                                vT_AS_buttonGo.setBackgroundResource(R.drawable.orange_bt_bg);
                                mscListForDisplay.clear();
                                for (LocationObjectModel location : delivery) {
                                    mscListForDisplay.add(location.getLocation());
                                }

                                spinMscAdapter.add("Select MSC");
                                spinnerMsc.setSelection(0);
                                // The MSC spinner can be changed only when more than one location
                                // came back.
                                spinnerMsc.setEnabled(delivery.size() > 1);


                                Log.d("CATALOGUE", "seenSavedCart - " + seenSavedCart);

                                // When continuing a saved cart, the mode list and the MSC spinner
                                // are both locked so the stored choice cannot change.
                                if (continueWithSavedCart || continueWithSelfSavedCart) {
                                    adapter.disableClickListener = true;
                                    adapter.notifyDataSetChanged();
                                    spinnerMsc.setEnabled(false);

                                }
                            } else {

                                // No location for this mode: the selected mode is cleared so that
                                // a mode accepted earlier does not stay active.
                                deliveryModeResponse = null;
                                ll_checkbox.setVisibility(View.GONE);
                                vL_apc_select.setClickable(false);
                                vT_apd_mscadd.setText("");
                                SnackBar.makeText(ProductCatalogueActivity.this, dynamicallyAddItemModel.getDeliveryModeText() + " is not available in this pin code", 0).show();
                                vT_AS_buttonGo.setEnabled(false);
                                vT_AS_buttonGo.setBackgroundResource(R.drawable.button_bg_grey);
                                mscListForDisplay.clear();

                                spinMscAdapter.add("Select MSC");
                                spinMscAdapter.add("Select MSC");
                                spinnerMsc.setSelection(0);
                                spinnerMsc.setEnabled(false);
                            }
                        }
                    }
                }


            }

            @Override
            public void onFailure(Call<LocationResultModel> call, Throwable t) {
                Log.e("Product", "Error = " + t.getMessage());
                if (dialog != null) {
                    dialog.dismiss();
                }
                SnackBar.makeText(ProductCatalogueActivity.this, t.getMessage(), 0).show();

            }
        });
    }

}
