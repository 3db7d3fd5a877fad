package com.evderio.modicare.productcatalogue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.mybusiness.MyOrderActivity;
import com.evderio.modicare.productcatalogue.Bean.DeliveryModeResponse;
import com.evderio.modicare.productcatalogue.Bean.DowlineAddress;
import com.evderio.modicare.productcatalogue.Bean.NewAddress;
import com.evderio.modicare.productcatalogue.Bean.UserShoppingDetails;
import com.evderio.modicare.productcatalogue.Bean.savedaddresses.SavedAddressPojo;
import com.evderio.modicare.productcatalogue.Bean.savedcart.SavedDetailsPojo;
import com.evderio.modicare.productcatalogue.Bean.savedcart.SavedProductPojo;
import com.evderio.modicare.productcatalogue.Bean.savedcart.ShippingDetailsPostBody;
import com.evderio.modicare.productcatalogue.apicalls.ClearCart;
import com.evderio.modicare.productcatalogue.apicalls.GetSavedProducts;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import java.util.ArrayList;
import java.util.List;

/**
 * Shipping setup screen shown before the product catalogue. The public static fields hold the
 * order target, addresses, delivery mode and saved-cart state so other screens can read them. They
 * outlive this activity, and onDestroy resets only row_index and deliveryModeResponse.
 */
public class ProductCatalogueActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener, RecyclerTextViewAdapter.OnItemClickListener {
    public static String downlinenumber;
    public static List<DowlineAddress> mdowlineAddressList = new ArrayList<>();
    public static List<UserShoppingDetails> userShoppingDetailses = new ArrayList<>();
    public static String mscidall = "", mscnamef = "";
    public static ArrayList<NewAddress> newAddresses = new ArrayList<>();
    public static String ShoppingClicked = "na";
    public static DeliveryModeResponse deliveryModeResponse = null;
    public static SavedDetailsPojo savedDetailsPojo = null;
    public static List<SavedProductPojo> savedCartProducts = new ArrayList<>();
    /**
     * Set to false when a saved cart is resumed, and back to true on the not-found, failure and
     * cleared-cart paths.
     */
    public static boolean seenSavedCart = true;
    public static boolean hasShippingDetailsForSavedCart = false;
    /**
     * -1 means no delivery mode row has been matched or selected.
     */
    public static int savedCartDeliveryModeIndex = -1;
    public static int row_index = -1;
    public static SavedAddressPojo savedAddressPojo = null;

    Helper_UI helper_ui;
    private SharedPreferences.Editor shoppingUtilsPrefsEditor;
    private String regId;
    private String SESSION_ID;
    private SharedPreferences.Editor broadPrefsEditor;
    private TextInputEditText vE_AS_mcaNumber, vE_AS_addressMcaNumber;
    TextInputLayout  vT_AS_addressMcaNumberLabel;
    Button vT_AS_buttonGo;
    private ShippingDetailsPostBody postBody;
    int Order, Address , Billing;
    int DeliveryMode = 0;
    public List<DeliveryModeResponse> deliveryModeResponses = new ArrayList<>();
    boolean validLocId = false;


    /**
     * Rebuilds session state from ReorderActivity.rePostBody. An orderFor of "other" maps to NEW,
     * "downline" maps to DOWNLINE, and anything else maps to DEFAULT. Shipping details are posted
     * only when the matching address list has an entry, and only its first entry is used.
     */
    private void reOrderFreezeCatalogue() {
        Utils.setDeliverymode(ReorderActivity.rePostBody.getDeliveryMode());
        mscidall = ReorderActivity.rePostBody.getMscId();
        mscnamef = ReorderActivity.rePostBody.getMscText();
        broadPrefsEditor.putString("bVLMValflag", postBody.getBvlm());
        if (ReorderActivity.rePostBody.getOrderFor().equalsIgnoreCase("other")) {
            ShoppingClicked = "NEW";
        } else if (ReorderActivity.rePostBody.getOrderFor().equalsIgnoreCase("downline")) {
            ShoppingClicked = "DOWNLINE";
        } else {
            ShoppingClicked = "DEFAULT";
        }
        // A DP login forces "self" even when ShoppingClicked is NEW or DOWNLINE. ShoppingClicked
        // itself is not changed, so the address block below still follows it.
        if (Utils.checkIsDPLogin(this, "CATALOGUE")) {
            postBody.setOrderFor("self");
        }else if(ShoppingClicked.equalsIgnoreCase("NEW")){
            postBody.setOrderFor("other");
        } else if(ShoppingClicked.equalsIgnoreCase("DOWNLINE")) {
            postBody.setOrderFor("downline");
        }else {
            postBody.setOrderFor("self");
        }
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
                // The recipient name for NEW comes from NewAddressActivity, while DOWNLINE and
                // DEFAULT use ModiCareUtils.getMAC_Name().
                postBody.setName(NewAddressActivity.newAddressName);
                postShippingDetailsForSavedCart();
            }
        } else if (ShoppingClicked.equalsIgnoreCase("DOWNLINE")) {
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
                postShippingDetailsForSavedCart();
            }
        } else {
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
                postShippingDetailsForSavedCart();
            } else {
                forwardToNextActivity(false);
            }
        }
    }

    /**
     * The Go button turns orange only when all four selections are non-zero. When the address MCA
     * field is visible, its trimmed text must also be at least 8 characters. For example,
     * "1234567" leaves the button unchanged and "12345678" turns it orange. This method never sets
     * any other background.
     */
    private void checkButtonColor() {
        if ((Order !=0) && (Address !=0) && (Billing !=0) && (DeliveryMode !=0)) {
            if (vT_AS_addressMcaNumberLabel.getVisibility() == View.VISIBLE) {
                String mcaNum = vE_AS_addressMcaNumber.getText().toString().trim();
                if (mcaNum !=null && mcaNum.length() != 0 && mcaNum.length()>=8){
                    vT_AS_buttonGo.setBackgroundResource(R.drawable.orange_bt_bg);
                }
            } else {
                vT_AS_buttonGo.setBackgroundResource(R.drawable.orange_bt_bg);
            }
        }
    }



    /**
     * Loads new addresses from the local database, then applies the first delivery mode whose id
     * equals NewAddressActivity.deliveryModeId, ignoring case. If no id matches, nothing further
     * happens. Any exception ends the method without notice.
     */
    private void setNewAddressDetails() {
        try {
            helper_ui.openDataBase();
            newAddresses = helper_ui.getnewAddressDetails();
            helper_ui.close();
            Log.d ("CATALOGUE", "newAddresses.size - " + newAddresses.size());
            Log.d ("CATALOGUE", "deliveryModeId from new address - " + NewAddressActivity.deliveryModeId);
            for (DeliveryModeResponse dynamicallyAddItemModel : deliveryModeResponses) {
                if (dynamicallyAddItemModel.getId().equalsIgnoreCase(NewAddressActivity.deliveryModeId)) {
                    callParamsMCaAndStateId(dynamicallyAddItemModel);
                    return;
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Builds a shipping record from savedAddressPojo, which must be non-null here. The record gets
     * id "-1", address type "other" and order type "DirectBilling", with delivery mode and MSC
     * fields left empty.
     */
    private void setSavedAddressDetails() {
        SavedDetailsPojo savedDetailsPojoNew = new SavedDetailsPojo();
        savedDetailsPojoNew.setId("-1");
        savedDetailsPojoNew.setSessionId(SESSION_ID);
        savedDetailsPojoNew.setRegInitiatorId(regId);
        savedDetailsPojoNew.setOrderType("DirectBilling");
        savedDetailsPojoNew.setAddressType("other");
        savedDetailsPojoNew.setPincode(savedAddressPojo.getPincode());
        savedDetailsPojoNew.setHouseNo(savedAddressPojo.getHouseNo());
        savedDetailsPojoNew.setStreetNo(savedAddressPojo.getStreet());
        savedDetailsPojoNew.setAddress(savedAddressPojo.getAddressValue());
        savedDetailsPojoNew.setLandmark(savedAddressPojo.getLandMark());
        savedDetailsPojoNew.setStateId(savedAddressPojo.getStateid());
        savedDetailsPojoNew.setStateName(savedAddressPojo.getStateName());
        savedDetailsPojoNew.setCityId(savedAddressPojo.getCityID());
        savedDetailsPojoNew.setCityName(savedAddressPojo.getCityName());
        savedDetailsPojoNew.setMobile(savedAddressPojo.getMobile());
        savedDetailsPojoNew.setAltMobile(savedAddressPojo.getAlternateMobile());
        savedDetailsPojoNew.setEmail(savedAddressPojo.getEMail());
        savedDetailsPojoNew.setDeliveryModeText("");
        savedDetailsPojoNew.setDeliveryModeValue("");
        savedDetailsPojoNew.setMscId("");
        savedDetailsPojoNew.setMscText("");
        setUserShippingDetails(savedDetailsPojoNew);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the static selection so the next instance starts with no row highlighted.
        // deliveryModeId is cleared so setNewAddressDetails cannot match a mode chosen in an
        // earlier session.
        row_index = -1;
        deliveryModeResponse = null;
        NewAddressActivity.deliveryModeId = "";
    }



    /**
     * For DP self-stock logins the press is ignored until validLocId is true. After that, delivery
     * mode counts as chosen (1) and is set to "By Self".
     */
    private void performGoButton() {
        Log.d("CATALOGUE", "performGoButton called");

        if(Utils.getIsDpLogin() && Utils.getIsDpSelfStock()){
            if (!validLocId){
                Log.d("CATALOGUE", "validLocId - false");
                Log.d("CATALOGUE", "returned from performGoButton just in case it was enabled in some exception.");
                return;
            }
            DeliveryMode = 1;

            if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
                Utils.setDeliverymode("By Self");
            } else {
                Utils.setDeliverymode("By Hand");
            }
            Log.d("CATALOGUE","Utils.getDeliverymode - 6 - " + Utils.getDeliverymode());
        }

        Log.d("CATALOGUE", "ShoppingClicked - " + ShoppingClicked);
        Log.e("CATALOGUE", "Utils.getShipping - " + Utils.getShipping());

        // commit writes synchronously, so the stored delivery mode is present before any of the
        // calls below run.
        shoppingUtilsPrefsEditor.putString("UtilsDeliverymode", Utils.Deliverymode);
        shoppingUtilsPrefsEditor.commit();


        // downlinenumber is overwritten with the field text on every press, even an empty one. The
        // condition only controls logging.
        if (!TextUtils.isEmpty(downlinenumber = vE_AS_mcaNumber.getText().toString())) {
            Log.d("CATALOGUE", "downlinenumber - " + downlinenumber);

        }

        Log.d("CATALOGUE","Utils.order - " + Utils.order);
        Log.d("CATALOGUE", "hasShippingDetailsForSavedCart - " + hasShippingDetailsForSavedCart);

        // A downline order needs an id of at least 8 characters. The length is taken untrimmed
        // here, unlike in checkButtonColor, so "1234567 " passes this check.
        if (Utils.order.equalsIgnoreCase("Downline Order")) {
            String downlineId = vE_AS_mcaNumber.getEditableText().toString();
            if (downlineId.length() == 0) {
                hideSoftKeyboard();
                SnackBar.makeText(ProductCatalogueActivity.this, "Please give downline number for order", 0).show();
            } else if (downlineId.length() < 8) {
                hideSoftKeyboard();
                SnackBar.makeText(ProductCatalogueActivity.this, "Please give valid downline number for order", 0).show();
            } else {
                ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
                if (!connectionDetector.isConnectingToInternet()) {
                    hideSoftKeyboard();
                    SnackBar.makeText(ProductCatalogueActivity.this, "Please check internet", 0).show();
                } else {
                    if (!TextUtils.isEmpty(Utils.Deliverymode)) {
                        Log.d("DELIVERYMODE", "" + Utils.Deliverymode);
                    }

                    // Once saved-cart shipping details exist, a reorder updates its details and
                    // any other order moves straight on. Otherwise a reorder still updates its
                    // details, and any other order posts new shipping details. The non-downline
                    // branch below makes the same choice.
                    if (hasShippingDetailsForSavedCart) {
                        if (MyOrderActivity.isReOrder) {
                            setUpdateReOrderDetailsPostBody();
                        }else {
                            forwardToNextActivity(false);
                        }
                    } else {
                        if (MyOrderActivity.isReOrder) {
                            setUpdateReOrderDetailsPostBody();
                        }else {
                            setShippingDetailsPostBody();
                        }
                    }
                }
            }
        } else {
            ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
            if (connectionDetector.isConnectingToInternet()) {
                try {
                    if (!TextUtils.isEmpty(Utils.Deliverymode)) {
                        Log.d("CATALOGUE","Utils.Deliverymode - " + Utils.Deliverymode);

                    }
                    if (hasShippingDetailsForSavedCart) {
                        if (MyOrderActivity.isReOrder) {
                            setUpdateReOrderDetailsPostBody();
                        }else {
                            forwardToNextActivity(false);
                        }
                    } else {
                        if (MyOrderActivity.isReOrder) {
                            setUpdateReOrderDetailsPostBody();
                        }else {
                            setShippingDetailsPostBody();
                        }
                    }
                } catch (Exception ex) {
                }
            } else {
                SnackBar.makeText(ProductCatalogueActivity.this, "Please check internet", 0).show();
            }
        }
    }

    /**
     * dpLogin is "1" only for DP self-stock logins. The request is skipped when the delivery mode,
     * session id or registration id is empty, and then no callback changes seenSavedCart.
     */
    private void getSavedProducts(String deliveryModeValue) {
        String dpLogin;

        if (Utils.checkIsDPLogin(this, "CATALOGUE") && Utils.getIsDpSelfStock()) {
            dpLogin = "1";
        } else {
            dpLogin = "0";
        }

        if (!TextUtils.isEmpty(deliveryModeValue) && !TextUtils.isEmpty(SESSION_ID) && !TextUtils.isEmpty(regId)) {
            GetSavedProducts getSavedProducts = new GetSavedProducts(ProductCatalogueActivity.this, "CATALOGUE", regId, deliveryModeValue, dpLogin, SESSION_ID);
            getSavedProducts.setApiResultCallback(new GetSavedProducts.ApiResultCallback() {
                @Override
                public void onResponse(boolean hasSavedProducts, List<SavedProductPojo> savedProductsList, SavedDetailsPojo savedDetails) {
                    Log.d("CATALOGUE", "hasSavedCart - " + hasSavedProducts);
                    // Both the flag and a non-empty list are needed. The static fields take the
                    // callback's objects by reference.
                    if (hasSavedProducts && !savedProductsList.isEmpty()) {
                        savedDetailsPojo = savedDetails;
                        savedCartProducts = savedProductsList;
                        Log.d("CATALOGUE","savedCartProducts.size - " + savedCartProducts.size());
                        Log.d("CATALOGUE","savedDetailsPojo.getDeliveryMode - " + savedDetailsPojo.getDeliveryMode());

                        // Outside DP self-stock logins, the saved delivery mode is matched to the
                        // first response row by text, ignoring case, and a saved "By Hand" also
                        // matches a "Self Pickup" row. The index goes into both
                        // savedCartDeliveryModeIndex and row_index. If no row matches, nothing is
                        // forwarded and seenSavedCart keeps its value.
                        if (!Utils.checkIsDPLogin(ProductCatalogueActivity.this, "CATALOGUE") || !Utils.getIsDpSelfStock()) {
                            for (int i = 0; i < deliveryModeResponses.size(); i++) {
                                if (
                                        (savedDetailsPojo.getDeliveryMode().equalsIgnoreCase("By Hand") && deliveryModeResponses.get(i).getDeliveryModeText().equalsIgnoreCase("Self Pickup")) ||
                                                (savedDetailsPojo.getDeliveryMode().equalsIgnoreCase(deliveryModeResponses.get(i).getDeliveryModeText()))
                                ) {
                                    savedCartDeliveryModeIndex = i;
                                    seenSavedCart = false;
                                    row_index = i;
                                    hasShippingDetailsForSavedCart = true;
                                    Log.d("CATALOGUE", "hasShippingDetailsForSavedCart - true");
                                    Log.d("CATALOGUE","savedCartDeliveryModeIndex - " + savedCartDeliveryModeIndex);
                                    Log.d("CATALOGUE", "row_index - " + row_index);
                                    forwardToNextActivity(true);
                                    return;
                                }
                            }
                        } else {
                            // For DP self-stock logins, only a saved cart whose delivery mode is
                            // "By Self" is resumed. Any other mode leaves the state untouched.
                            if (savedDetailsPojo.getDeliveryMode().equalsIgnoreCase("By Self")) {
                                seenSavedCart = false;
                                hasShippingDetailsForSavedCart = true;
                                Log.d("CATALOGUE", "hasShippingDetailsForSavedCart - true");
                                forwardToNextActivity(true);
                            }
                        }
                    }
                }

                @Override
                public void onShippingDetailsNotFound() {
                    // When shipping details are missing, the cart is cleared. seenSavedCart
                    // becomes true only after the clear succeeds and is left as it was on failure.
                    ClearCart clearCart = new ClearCart(ProductCatalogueActivity.this, "CATALOGUE", SESSION_ID);
                    clearCart.setApiResultCallback(new ClearCart.ApiResultCallback() {
                        @Override
                        public void onResponse() {
                            seenSavedCart = true;
                        }

                        @Override
                        public void onFailure() {

                        }
                    });

                }

                @Override
                public void onSavedProductsNotFound() {
                    seenSavedCart = true;
                }

                @Override
                public void onNothingFound() {
                    seenSavedCart = true;
                }

                @Override
                public void onFailure() {
                    seenSavedCart = true;
                }
            });
        }
    }

}
