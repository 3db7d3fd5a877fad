package com.evderio.modicare.productcatalogue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.evderio.modicare.mybusiness.MyOrderActivity;
import com.evderio.modicare.productcatalogue.Bean.DeliveryModeModel;
import com.evderio.modicare.productcatalogue.Bean.DeliveryModeResponse;
import com.evderio.modicare.productcatalogue.Bean.DeliveryModeResult;
import com.evderio.modicare.productcatalogue.Bean.DowlineAddress;
import com.evderio.modicare.productcatalogue.Bean.NewAddress;
import com.evderio.modicare.productcatalogue.Bean.UserShoppingDetails;
import com.evderio.modicare.productcatalogue.Bean.savedcart.SavedDetailsPojo;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.Utils;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Product catalogue screen: loads the delivery modes, handles the saved-cart and
 * back-track flows and copies saved shipping details into the address lists and preferences.
 */
public class ProductCatalogueActivity extends Activity implements View.OnClickListener,
        View.OnFocusChangeListener, RecyclerTextViewAdapter.OnItemClickListener {

    /**
     * Shared static selection state, read by other screens through the class.
     */
    public static int row_index = -1;  // initialize to no selection
    public static String pincode, stateId;
    public static int sizecart;

    CheckBox checkbox_currm, checkbox_lastm;
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    String strBVLM = "";
    private String state;

    RecyclerView rvDeliveryModes;
    public List<DeliveryModeResponse> deliveryModeResponses = new ArrayList<>();
    private RecyclerTextViewAdapter adapter;


    private TextView vT_AS_shippingFinalAddress;
    private SharedPreferences.Editor shoppingUtilsPrefsEditor;
    private boolean hasBackTrackSavedCart = false;
    /**
     * These static lists are shared by every instance and keep their contents while the process
     * lives. setUserShippingDetails reuses entry 0.
     */
    public static List<DowlineAddress> mdowlineAddressList = new ArrayList<>();
    public static List<UserShoppingDetails> userShoppingDetailses = new ArrayList<>();
    public static ArrayList<NewAddress> newAddresses = new ArrayList<>();
    public static String mscidall = "";
    public static String mscnamef = "";
    public static String newaddress = "";
    public static SavedDetailsPojo savedDetailsPojo = null;
    public static boolean continueWithSavedCart = false;
    public static boolean hasShippingDetailsForSavedCart = false;
    public static int savedCartDeliveryModeIndex = -1;
    public static boolean continueWithSelfSavedCart = false;
    public static boolean continueWithSelfStockSavedCart = false;
    public static String savedAddressType = "self";
    /**
     * Compared against "new" and "saved" when applying saved shipping details.
     */
    public static String newAddressType = "new";
    Helper_UI helper_ui;


    private void dynamicallyAddItem() {
        Log.d("CATALOGUE", "dynamicallyAddItem called");
        // Two-column grid. Nested scrolling and multi-touch splitting are turned off, so only one
        // mode can be tapped at a time.
        rvDeliveryModes.setLayoutManager(new GridLayoutManager(ProductCatalogueActivity.this, 2));
        rvDeliveryModes.setNestedScrollingEnabled(false);
        rvDeliveryModes.setMotionEventSplittingEnabled(false);
        adapter = new RecyclerTextViewAdapter(this, deliveryModeResponses, this);
        adapter.isClickable = true;
        rvDeliveryModes.setAdapter(adapter);
        // Runs after the adapter is attached, because the back-track check sets
        // adapter.hasSavedCart and walks the delivery modes just loaded.
        checkForBackTrackSavedCartIntent();
    }

    private void checkForBackTrackSavedCartIntent() {
        Log.d("CATALOGUE", "checkForBackTrackSavedCartIntent called!");
        if (getIntent().hasExtra("hasBackTrackSavedCart")) {
            hasBackTrackSavedCart = getIntent().getBooleanExtra("hasBackTrackSavedCart", false);
            // Expects savedDetailsPojo to be set whenever the intent carries
            // hasBackTrackSavedCart, because it is read before the flag's value is checked.
            Log.d("CATALOGUE", "savedDetailsPojo.getDeliveryMode - " + savedDetailsPojo.getDeliveryMode());
            if (hasBackTrackSavedCart) {
                Log.d("CATALOGUE", "hasBackTrackSavedCart - true");
                Log.d("CATALOGUE", "savedDetailsPojo.getDeliveryMode - " + savedDetailsPojo.getDeliveryMode());

                if (!savedDetailsPojo.getDeliveryMode().equalsIgnoreCase("By Self")) {
                    for (int i = 0; i < deliveryModeResponses.size(); i++) {
                        // A saved "By Hand" mode matches the list entry "Self Pickup"; any other
                        // saved mode must equal a mode's text, ignoring case. Only the first match
                        // is used. If nothing matches, the buttons stay clickable and no
                        // saved-cart flag is set.
                        if ((savedDetailsPojo.getDeliveryMode().equalsIgnoreCase("By Hand") &&
                                deliveryModeResponses.get(i).getDeliveryModeText().equalsIgnoreCase("Self Pickup")) ||
                                savedDetailsPojo.getDeliveryMode().equalsIgnoreCase(deliveryModeResponses.get(i).getDeliveryModeText())) {
                            //disable click
                            setButtonsClickable(false);
                            // Set for any matched mode other than "By Self", not only self pickup.
                            adapter.hasSavedCart = true;
                            continueWithSelfSavedCart = true;
                            Log.d("CATALOGUE", "checkForBackTrackSavedCartIntent - savedCartDeliveryModeIndex - " + savedCartDeliveryModeIndex);
                            Log.d("CATALOGUE", "checkForBackTrackSavedCartIntent - sizecart - " + sizecart);
                            Log.d("CATALOGUE", "checkForBackTrackSavedCartIntent - row_index - " + row_index);
                            Log.d("CATALOGUE", "checkForBackTrackSavedCartIntent - savedAddressType - " + savedAddressType);
                            break;
                        }
                    }
                } else {
                    //Self Stock
                    if (Utils.checkIsDPLogin(ProductCatalogueActivity.this, "CATALOGUE")) {
                        //disable click
                        setButtonsClickable(false);
                        Log.d("CATALOGUE", "sizecart - " + sizecart);
                        // The flag is set before initDpLoginViews runs, so that setup already sees
                        // the self-stock saved-cart state.
                        continueWithSelfStockSavedCart = true;
                        initDpLoginViews();
                    }
                }
            }
        }
        else if(getIntent().hasExtra("isReOrder")){
            MyOrderActivity.isReOrder= getIntent().getBooleanExtra("isReOrder",false);

        }
    }
    private void callApiDeliveryMode() {
        Log.d("CATALOGUE", "callApiDeliveryMode called");
        // enqueue already sends the request in the background, so this thread only issues the
        // call. Failures are ignored and leave the grid empty.
        Thread deliveryMode = new Thread(() -> {
            Call<DeliveryModeModel> call = ApiClient.getClient().create(ApiInterface.class).getDeliveryMode();
            call.enqueue(new Callback<DeliveryModeModel>() {
                @Override
                public void onResponse(Call<DeliveryModeModel> call, final Response<DeliveryModeModel> response) {
                    if (response.body() != null) {
                        DeliveryModeModel deliveryModeModel = response.body();
                        if (deliveryModeModel.getResult() != null) {
                            DeliveryModeResult deliveryModeResult = deliveryModeModel.getResult();

                            // The old list object is emptied before the field is pointed at the
                            // response list. If the response has no modes, nothing is cached and
                            // the grid is never built.
                            deliveryModeResponses.clear();
                            deliveryModeResponses = deliveryModeResult.getResponse();
                            if (deliveryModeResponses.size() > 0) {
                                SharedPreferences deliveryPref = getSharedPreferences("delieverymode_pref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor deliveryEditor = deliveryPref.edit();
                                // Caches the mode list as JSON under these exact key and file
                                // names. It is written only when at least one mode came back.
                                deliveryEditor.putString("delieverymodeTag", new Gson().toJson(deliveryModeResult.getResponse()));
                                deliveryEditor.apply();

                                // UI work is posted to the main thread whichever thread the
                                // callback runs on.
                                runOnUiThread(ProductCatalogueActivity.this::dynamicallyAddItem);
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<DeliveryModeModel> call, Throwable t) {
                }
            });
        });

        deliveryMode.start();

    }

    /**
     * Copies the saved cart's shipping details into entry 0 of one static list, chosen by address
     * type. "self" and "selfOrder" go to userShoppingDetailses, "downline" goes to
     * mdowlineAddressList, and "other" goes to newAddresses. An empty list gets a new entry;
     * otherwise entry 0 is overwritten. Any other address type copies nothing. The shared pincode,
     * stateId, mscidall and mscnamef fields are also refreshed, and the district is always
     * cleared.
     */
    private void setUserShippingDetails(SavedDetailsPojo savedDetailsPojo) {

        Log.d("CATALOGUE", "setUserShippingDetails called");
        // Set before the branches, so it applies to every address type, including unmatched ones.
        // It is false only when newAddressType is "saved".
        hasShippingDetailsForSavedCart = !newAddressType.equalsIgnoreCase("saved");
        if (savedDetailsPojo.getAddressType().equalsIgnoreCase("self") || savedDetailsPojo.getAddressType().equalsIgnoreCase("selfOrder")) {

            Log.d("CATALOGUE", "userShoppingDetailses.size - " + userShoppingDetailses.size());
            if (userShoppingDetailses.size() == 0)
                userShoppingDetailses.add(new UserShoppingDetails());

            // pincode, stateId, mscidall and mscnamef are read back from the entry after each
            // setter, so the shared fields hold what the entry stored.
            userShoppingDetailses.get(0).setmPincode(savedDetailsPojo.getPincode());
            pincode = userShoppingDetailses.get(0).getmPincode();
            Log.d("CATALOGUE", "pincode - " + pincode);

            userShoppingDetailses.get(0).setHouseNo(savedDetailsPojo.getHouseNo());
            userShoppingDetailses.get(0).setStreet(savedDetailsPojo.getStreetNo());
            userShoppingDetailses.get(0).setMaddress(savedDetailsPojo.getAddress());
            userShoppingDetailses.get(0).setLandmark(savedDetailsPojo.getLandmark());
            userShoppingDetailses.get(0).setStateid(savedDetailsPojo.getStateId());
            stateId = userShoppingDetailses.get(0).getStateid();
            Log.d("CATALOGUE", "stateId - " + stateId);

            userShoppingDetailses.get(0).setmState(savedDetailsPojo.getStateName());
            state = userShoppingDetailses.get(0).getmState();
            Log.d("CATALOGUE", "state - " + state);

            userShoppingDetailses.get(0).setMcityid(savedDetailsPojo.getCityId());
            userShoppingDetailses.get(0).setMcity(savedDetailsPojo.getCityName());
            userShoppingDetailses.get(0).setMdistrict("");

            userShoppingDetailses.get(0).setmMobilenumber(savedDetailsPojo.getMobile());
            Log.d("CATALOGUE", "userShoppingDetailses.getmMobilenumber - " + userShoppingDetailses.get(0).getmMobilenumber());
            userShoppingDetailses.get(0).setAlternateMobileNo(savedDetailsPojo.getAltMobile());
            Log.d("CATALOGUE", "userShoppingDetailses.getAlternateMobileNo - " + userShoppingDetailses.get(0).getAlternateMobileNo());
            userShoppingDetailses.get(0).setmEmailid(savedDetailsPojo.getEmail());
            Log.d("CATALOGUE", "userShoppingDetailses.getmEmailid - " + userShoppingDetailses.get(0).getmEmailid());

            userShoppingDetailses.get(0).setmMscid(savedDetailsPojo.getMscId());
            mscidall = userShoppingDetailses.get(0).getmMscid();
            Log.d("CATALOGUE", "mscidall - " + mscidall);

            userShoppingDetailses.get(0).setmMsc(savedDetailsPojo.getMscText());
            mscnamef = userShoppingDetailses.get(0).getmMsc();
            Log.d("CATALOGUE", "mscnamef - " + mscnamef);

            // commit() writes synchronously, so both MSC values are stored before the BVLM step
            // runs.
            shoppingUtilsPrefsEditor.putString("mscidall", mscidall);
            shoppingUtilsPrefsEditor.putString("mscnamef", mscnamef);
            shoppingUtilsPrefsEditor.commit();

            setUserShippingBVLM(savedDetailsPojo);

        } else if (savedDetailsPojo.getAddressType().equalsIgnoreCase("downline")) {
            Log.d("CATALOGUE", "mdowlineAddressList.size - " + mdowlineAddressList.size());
            if (mdowlineAddressList.size() == 0)
                mdowlineAddressList.add(new DowlineAddress());
            mdowlineAddressList.get(0).setmResult("Success");

            mdowlineAddressList.get(0).setmPincode(savedDetailsPojo.getPincode());
            pincode = mdowlineAddressList.get(0).getmPincode();
            Log.d("CATALOGUE", "pincode - " + pincode);

            mdowlineAddressList.get(0).setHouseNo(savedDetailsPojo.getHouseNo());
            mdowlineAddressList.get(0).setStreet(savedDetailsPojo.getStreetNo());
            mdowlineAddressList.get(0).setmAddress(savedDetailsPojo.getAddress());
            mdowlineAddressList.get(0).setLandmark(savedDetailsPojo.getLandmark());
            mdowlineAddressList.get(0).setStateId(savedDetailsPojo.getStateId());
            stateId = mdowlineAddressList.get(0).getStateId();
            Log.d("CATALOGUE", "stateId - " + stateId);
            mdowlineAddressList.get(0).setmState(savedDetailsPojo.getStateName());
            state = mdowlineAddressList.get(0).getmState();
            Log.d("CATALOGUE", "state - " + state);

            mdowlineAddressList.get(0).setMcityid(savedDetailsPojo.getCityId());
            mdowlineAddressList.get(0).setmCity(savedDetailsPojo.getCityName());
            mdowlineAddressList.get(0).setmDistrict("");

            mdowlineAddressList.get(0).setmMobileNo(savedDetailsPojo.getMobile());
            Log.d("CATALOGUE", "mdowlineAddressList.getmMobileNo - " + mdowlineAddressList.get(0).getmMobileNo());
            mdowlineAddressList.get(0).setAlternateMobileNo(savedDetailsPojo.getAltMobile());
            Log.d("CATALOGUE", "mdowlineAddressList.getAlternateMobileNo - " + mdowlineAddressList.get(0).getAlternateMobileNo());

            mdowlineAddressList.get(0).setmEmailId(savedDetailsPojo.getEmail());
            Log.d("CATALOGUE", "mdowlineAddressList.getmEmailId - " + mdowlineAddressList.get(0).getmEmailId());

            mdowlineAddressList.get(0).setmMscID(savedDetailsPojo.getMscId());
            mscidall = mdowlineAddressList.get(0).getmMscID();
            Log.d("CATALOGUE", "mscidall - " + mscidall);

            mdowlineAddressList.get(0).setmMSC(savedDetailsPojo.getMscText());
            mscnamef = mdowlineAddressList.get(0).getmMSC();
            Log.d("CATALOGUE", "mscnamef - " + mscnamef);


            shoppingUtilsPrefsEditor.putString("mscidall", mscidall);
            shoppingUtilsPrefsEditor.putString("mscnamef", mscnamef);
            shoppingUtilsPrefsEditor.commit();

            setUserShippingBVLM(savedDetailsPojo);

            // The shipping label is updated only while continuing with a saved cart. The format is
            // "address,city,state".
            if (continueWithSavedCart) {
                String downlineAddress = mdowlineAddressList.get(0).getmAddress() + "," + mdowlineAddressList.get(0).getmCity() + "," +
                        mdowlineAddressList.get(0).getmState();
                vT_AS_shippingFinalAddress.setText(downlineAddress);
            }

        } else if (savedDetailsPojo.getAddressType().equalsIgnoreCase("other")) {

            Log.d("CATALOGUE", "newAddresses.size - " + newAddresses.size());
            if (newAddresses.size() == 0)
                newAddresses.add(new NewAddress());

            newAddresses.get(0).setnPinCode(savedDetailsPojo.getPincode());
            pincode = newAddresses.get(0).getnPinCode();
            Log.d("CATALOGUE", "pincode - " + pincode);

            newAddresses.get(0).setHouseNo(savedDetailsPojo.getHouseNo());
            newAddresses.get(0).setStreet(savedDetailsPojo.getStreetNo());
            newAddresses.get(0).setnAddress(savedDetailsPojo.getAddress());
            newAddresses.get(0).setLandmark(savedDetailsPojo.getLandmark());
            newAddresses.get(0).setnStateId(savedDetailsPojo.getStateId());
            stateId = newAddresses.get(0).getnStateId();
            Log.d("CATALOGUE", "stateId - " + stateId);
            newAddresses.get(0).setnState(savedDetailsPojo.getStateName());
            state = newAddresses.get(0).getnState();
            Log.d("CATALOGUE", "state - " + state);

            newAddresses.get(0).setnCityId(savedDetailsPojo.getCityId());
            newAddresses.get(0).setnCity(savedDetailsPojo.getCityName());
            newAddresses.get(0).setnDistrict("");

            newAddresses.get(0).setnMobilenum(savedDetailsPojo.getMobile());
            Log.d("CATALOGUE", "newAddresses.getnMobilenum - " + newAddresses.get(0).getnMobilenum());
            newAddresses.get(0).setAlternateMobileNo(savedDetailsPojo.getAltMobile());
            Log.d("CATALOGUE", "newAddresses.getAlternateMobileNo - " + newAddresses.get(0).getAlternateMobileNo());
            // The alternate number is also copied to NewAddressActivity, so that screen shows it.
            NewAddressActivity.alternateMobileno = newAddresses.get(0).getAlternateMobileNo();
            Log.d("CATALOGUE", "NewAddressActivity.alternateMobileno - " + NewAddressActivity.alternateMobileno);
            newAddresses.get(0).setnEmailId(savedDetailsPojo.getEmail());
            Log.d("CATALOGUE", "newAddresses.getnEmailId - " + newAddresses.get(0).getnEmailId());

            newAddresses.get(0).setnMscId(savedDetailsPojo.getMscId());
            mscidall = newAddresses.get(0).getnMscId();
            Log.d("CATALOGUE", "mscidall - " + mscidall);

            newAddresses.get(0).setnMsc(savedDetailsPojo.getMscText());
            mscnamef = newAddresses.get(0).getnMsc();
            Log.d("CATALOGUE", "mscnamef - " + mscnamef);


            shoppingUtilsPrefsEditor.putString("mscidall", mscidall);
            shoppingUtilsPrefsEditor.putString("mscnamef", mscnamef);
            shoppingUtilsPrefsEditor.commit();

            // The name is replaced only when the saved one is non-empty, so an empty name keeps
            // the earlier value.
            if (!TextUtils.isEmpty(savedDetailsPojo.getFullName())) {
                NewAddressActivity.newAddressName = savedDetailsPojo.getFullName();
                Log.d("CATALOGUE", "newAddressName - " + NewAddressActivity.newAddressName);
            }

            // Only a "new" address runs the BVLM step and rebuilds newaddress as
            // "address,city,state". Otherwise newaddress keeps its previous value, and that value
            // is what the label shows below.
            if (newAddressType.equalsIgnoreCase("new")) {
                setUserShippingBVLM(savedDetailsPojo);
                newaddress = newAddresses.get(0).getnAddress() + "," + newAddresses.get(0).getnCity() + "," + newAddresses.get(0).getnState();
            }

            // Stores the whole newAddresses list. Any exception is swallowed and the method
            // carries on with the in-memory values.
            try {
                helper_ui.openDataBase();
                helper_ui.insertNewAddressDetails(newAddresses);
                helper_ui.close();
                Log.d("CATALOGUE", "add to db in new_address done");
            } catch (Exception e) {
            }

            if (continueWithSavedCart)
                vT_AS_shippingFinalAddress.setText(newaddress);

        }
    }

    /**
     * strBVLM "1" lets the saved bvlm value choose the month, and only then are the checkboxes
     * changed. bVLMValflag becomes "1" only for strBVLM "1" with a saved bvlm of "true", ignoring
     * case. Every other combination, including unexpected strings, selects the current month and
     * stores "0".
     */
    private void setUserShippingBVLM(SavedDetailsPojo savedDetailsPojo) {
        Log.d("CATALOGUE", "setUserShippingBVLM called!");
        Log.d("CATALOGUE", "strBVLM - " + strBVLM);
        // A value of "0", or anything other than "1", always falls back to the current month.
        if (strBVLM.equals("0")) {
            checkCurrentMonthBVLM();
            broadPrefsEditor.putString("bVLMValflag", "0");
        } else if (strBVLM.equals("1")) {
            if (savedDetailsPojo.getBvlm().equalsIgnoreCase("false")) {
                checkbox_lastm.setChecked(false);
                checkbox_currm.setChecked(true);
                checkCurrentMonthBVLM();
                broadPrefsEditor.putString("bVLMValflag", "0");
            } else if (savedDetailsPojo.getBvlm().equalsIgnoreCase("true")) {
                checkbox_lastm.setChecked(true);
                checkbox_currm.setChecked(false);
                checkLastMonthBVLM();
                broadPrefsEditor.putString("bVLMValflag", "1");
            } else {
                checkbox_lastm.setChecked(false);
                checkbox_currm.setChecked(true);
                checkCurrentMonthBVLM();
                broadPrefsEditor.putString("bVLMValflag", "0");
            }
        } else {
            checkCurrentMonthBVLM();
            broadPrefsEditor.putString("bVLMValflag", "0");
        }
        broadPrefsEditor.commit();
        Log.d("CATALOGUE", "bVLMValflag - " + broadcastshare.getString("bVLMValflag", "default"));

        // Runs after the month checks, so the saved-cart flows end with the buttons disabled.
        if (continueWithSelfSavedCart || continueWithSelfStockSavedCart) {
            setButtonsClickable(false);
        }
    }
}
