package com.evderio.modicare.productcatalogue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.myprofile.PersonalEditAcitivity;
import com.evderio.modicare.productcatalogue.Bean.DowlineAddress;
import com.evderio.modicare.productcatalogue.Bean.UserShoppingDetails;
import com.evderio.modicare.utils.Helper_UI;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Catalogue screen. Its public static fields are read and written by other screens, so their
 * values carry over between instances of this activity.
 */
public class ProductCatalogueActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener, RecyclerTextViewAdapter.OnItemClickListener {

    public static String pincode;
    public static List<DowlineAddress> mdowlineAddressList = new ArrayList<DowlineAddress>();
    public static List<UserShoppingDetails> userShoppingDetailses = new ArrayList<UserShoppingDetails>();
    /**
     * Selects which address checkAddress and showProfileDetails use: "DOWNLINE", "DEFAULT" or
     * "NEW", compared ignoring case. The initial "na" matches none of them, so checkAddress passes
     * without any address check.
     */
    public static String ShoppingClicked = "na";
    public static boolean continueWithSavedCart = false;
    public static boolean continueWithSelfSavedCart = false;
    public String McadownlineEdit;
    Spinner spinr;
    Dialog mZonespop;
    TextView terms_text, ok_terms, dp_back;
    Dialog mZones1;
    JsonParserClass jsonParserClass;
    WebServices webServices;
    ArrayList<String> resultIsAllowShopping;
    Helper_UI helper_ui;
    private String houseNo, street, add, landmark, state, district, city, pan, alternate;
    String result1 = "";
    String rslt = "";
    String nameofDownLine1 = "";
    String nameofDownLine = "";
    private String mErrorMsg = " ";
    public boolean seenCategories = false;


    /**
     * Makes a blocking network call, so it must run off the main thread. It reads the
     * jsonParserClass field, which getIsAllowShoppingResult assigns. It stores the parsed result
     * in result1 and returns true only when that result is non-null and non-empty.
     */
    private boolean getDPAgreement() {

        boolean bReturn = false;
        webServices = new WebServices();
        String mac_id = "/" + ModiCareUtils.getMAC_num();
        String res1 = webServices.CallWebHTTPBindingService(WebServices.ApiType.ValidateUser, "GetDPAGREEMENT/", mac_id);
        if (res1 != null) {
            String rslt = jsonParserClass.parseGetDPAGREEMENTResult(res1, this);
            result1 = rslt;
            if (rslt != null && rslt.length() != 0) {
                bReturn = true;
            }
        }
        return bReturn;

    }

    // for dpagreement way
    private void popuptermsdpAgreement(){

        mZonespop = new Dialog(ProductCatalogueActivity.this);
        mZonespop.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mZonespop.setContentView(R.layout.popup_termsdpagree);

        terms_text = (TextView) mZonespop.findViewById(R.id.terms_text);
        ok_terms = (TextView) mZonespop.findViewById(R.id.ok_terms);
        dp_back = (TextView) mZonespop.findViewById(R.id.dp_back);
        // English is shown first, matching spinner position 0.
        terms_text.setText(getString(R.string.dpagreements1));
        spinr = (Spinner) mZonespop.findViewById(R.id.spinner11);
        List<String> list = new ArrayList<String>();
        list.add("English");
        list.add("हिंदी");


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
         this,                  android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinr.setAdapter(dataAdapter);
        spinr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView,
                                       View selectedItemView, int position, long id) {

                String sel = parentView.getItemAtPosition(position)
                        .toString();

                // Any choice other than "English" shows the Hindi text.
                if (sel.equalsIgnoreCase("English")) {

                    terms_text.setText(getString(R.string.dpagreements1));

                } else {

                    terms_text.setText(getString(R.string.dpaghindi));

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        // OK Button Click Listener: posts the agreement
        ok_terms.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dpagreementpost obj = new dpagreementpost();
                obj.execute();

            }
        });

        // Back Button Click Listener
        dp_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mZonespop.dismiss();
                finish();

            }
        });
        // With a transparent window background, only the layout's own drawing is visible.
        mZonespop.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Size is in pixels: 20 px smaller than the screen in each direction. On a 1080×1920
        // screen this gives 1060×1900.
        int width = getResources().getDisplayMetrics().widthPixels - 20;
        int height = getResources().getDisplayMetrics().heightPixels - 20;
        mZonespop.getWindow().setLayout(width, height);
        mZonespop.show();
        // Back presses and outside touches are ignored, so the popup closes only through its
        // buttons. The back button also finishes this activity.
        mZonespop.setCancelable(false);
    }

    /**
     * Posts the agreement for the current MCA number and blocks on the network, so it must run off
     * the main thread. It returns true only when the server answers 200 with a non-empty body
     * whose parsed result is not "false" (compared ignoring case). Any exception, including one
     * from a null parse result, yields false.
     */
    private Boolean mainActivitycalling() {

        Boolean bReturn = false;
        JsonParserClass jsonParserClass = new JsonParserClass();
        try {

            String temp = createjson();

            // createjson returns null when building the JSON fails, and in that case nothing is
            // posted.
            if (null != temp) {
                HttpClient client = new DefaultHttpClient();
                String url = ModiCareUtils.USER_SERVICE + "UpdateDPAGREEMENT";
                HttpPost post = new HttpPost(url);
                StringEntity entity = new StringEntity(temp, "UTF-8");
                post.setEntity(entity);

                post.setHeader("DeviceType", "ANDROID");
                post.setHeader("PackageID", "YOUR_PACKAGE_ID");
                post.setHeader("Content-Type", "Application/Json");
                HttpResponse response = client.execute(post);

                int stat = response.getStatusLine().getStatusCode();
                Log.d("statusCode", "" + stat);
                if (stat == 200) {

                    InputStream isValidateUser = response.getEntity().getContent();
                    System.out.println("" + isValidateUser);
                    String res = null;
                    if (null != isValidateUser)
                        res = convertInputStreamToString(isValidateUser);
                    if (res != null && res.length() != 0) {
                        // The parsed result is kept in the rslt field, so it stays readable after
                        // this method returns.
                        rslt = jsonParserClass.parseUpdateDPAGREEMENTResult(res, getApplicationContext());
                        Log.e("valisde", "" + rslt);
                        if (rslt.equalsIgnoreCase("false")) {
                            bReturn = false;
                        } else
                            bReturn = true;

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return bReturn;
    }

    /**
     * Joins the lines without their line breaks, so "{\n\"a\":1}" becomes "{\"a\":1}". The bytes
     * are decoded with the platform default charset, because InputStreamReader is given no charset
     * here.
     */
    private String convertInputStreamToString(InputStream inputStream) throws IOException {

        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String result = "";
        String line = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;
    }

    /**
     * Builds {"DPAgreement":{"MCANo":<MCA number>}} as a string. Returns null if building it
     * throws.
     */
    private String createjson() {
        String dpajson = null;
        try {
            JSONObject json = new JSONObject();
            JSONObject agree = new JSONObject();
            agree.put("MCANo", ModiCareUtils.getMAC_num());
            json.put("DPAgreement", agree);
            dpajson = json.toString();
            Log.e("json", "-0" + dpajson);
        } catch (Exception e) {
            Log.e("messadf", "-0" + e.getMessage());
            e.printStackTrace();

        }

        return dpajson;
    }

    /**
     * Looks up the consultant for McadownlineEdit and stores the "Name" value in nameofDownLine1.
     * It returns true only for a name that is non-empty and not the text "null". A JSON null read
     * through optString comes back as "null", so that text must be rejected too. A JSON parse
     * failure returns false.
     */
    private boolean getMySponsorName1() {

        Log.d("CATALOGUE", "CheckSponsorName - getMySponsorName1 called!");

        boolean bReturn = false;
        WebServices webServices = new WebServices();
        JsonParserClass jsonParserClass = new JsonParserClass();

        String input = McadownlineEdit;
        Log.e("inparam", "" + input);
        String res = webServices.CallWebHTTPBindingService(WebServices.ApiType.GetDashboard, "GetConsultantDetailByMca/", input);
        if (res != null) {
            Log.e("inparam", "" + res);
            try {
                JSONObject jsonObject = new JSONObject(jsonParserClass.parseGetConsultantDetailByMcanew(res));
                nameofDownLine1 = "";

                nameofDownLine1 = jsonObject.optString("Name","");

                if (nameofDownLine1 != null && nameofDownLine1.length() != 0 && !nameofDownLine1.equalsIgnoreCase("null")) {
                    bReturn = true;

                } else {
                    nameofDownLine = "";
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return bReturn;

    }

    /**
     * Also assigns the webServices and jsonParserClass fields, which getDPAgreement relies on. It
     * stores the parsed list in resultIsAllowShopping and returns true only when the list is
     * non-empty.
     */
    private boolean getIsAllowShoppingResult() {

        String mca_num = ModiCareUtils.getMAC_num();
        boolean bReturn = false;
        webServices = new WebServices();
        jsonParserClass = new JsonParserClass();

        String res = webServices.CallWebHTTPBindingService(
                WebServices.ApiType.GetUserPersonalDetail, "Consultant_IsAllowShopping/",
                mca_num);
        if (res != null) {
            ArrayList<String> rslt = jsonParserClass.parseAllowShopping(res,
                    getApplicationContext());
            resultIsAllowShopping = rslt;
            if (rslt != null && rslt.size() != 0) {
                bReturn = true;
            }
        }
        return bReturn;
    }


    /**
     * DP logins skip every check, and mErrorMsg is not reset for them. In every other case a false
     * return leaves the field label or reason in mErrorMsg.
     */
    private boolean checkAddress() {
        if (!Utils.getIsDpLogin()) {
            mErrorMsg = "";
            if (ShoppingClicked.equalsIgnoreCase("DOWNLINE")) {
                // An empty downline list passes the check.
                if (mdowlineAddressList.size() > 0) {
                    if (mdowlineAddressList.get(0).getAlternateMobileNo().length() <= 0) {
                        mErrorMsg = mErrorMsg + "Alternate Mobile No.";
                        return false;
                    } else if (!(TextUtils.isEmpty(mdowlineAddressList.get(0).getAlternateMobileNo()))) {
                        if (!(TextUtils.isEmpty(mdowlineAddressList.get(0).getmMobileNo()))) {
                            // Only the downline path rejects an alternate number that equals the
                            // main mobile number.
                            if (mdowlineAddressList.get(0).getAlternateMobileNo().equalsIgnoreCase(mdowlineAddressList.get(0).getmMobileNo())) {
                                mErrorMsg = mErrorMsg + "Alternate Mobile No. and Mobile No. can't be same";
                                return false;
                            }
                        }
                    }
                }
            } else if (ShoppingClicked.equalsIgnoreCase("DEFAULT")) {
                // Any failure reading the stored profile counts as a missing alternate number,
                // with its own message.
                try {
                    if (helper_ui.getuserDetails("UserPersonalDetail", "Alternate Mobile No").length() <= 0) {
                        mErrorMsg = mErrorMsg + "Alternate Mobile No.";
                        return false;
                    }
                } catch (Exception e) {
                    mErrorMsg = mErrorMsg + "Couldn't find alternate no.";
                    return false;
                }
            } else if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                // The NEW path reads the value left in NewAddressActivity's static field. Both
                // null and empty fail the check.
                if (NewAddressActivity.alternateMobileno == null) {
                    mErrorMsg = mErrorMsg + "Alternate Mobile No.";
                    return false;
                } else {
                    if (NewAddressActivity.alternateMobileno.length() <= 0) {
                        mErrorMsg = mErrorMsg + "Alternate Mobile No.";
                        return false;
                    }

                }
            }
        }
        return true;
    }

    /**
     * Shows the delivery address as a read-only dialog. The first downline entry is used when
     * shopping for a downline. Otherwise the user's own profile is used, overridden by the first
     * saved-cart entry when applicable.
     */
    private void showProfileDetails() {

        mZones1 = new Dialog(ProductCatalogueActivity.this);
        mZones1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones1.setContentView(R.layout.dialog_show_profile_details);
        TextView tvHouseNo = (TextView) mZones1.findViewById(R.id.tvHouseNoDetail);
        TextView tvStreet = (TextView) mZones1.findViewById(R.id.tvStreetDetail);
        TextView tvAddress = (TextView) mZones1.findViewById(R.id.tvAddressDetail);
        TextView tvLandmark = (TextView) mZones1.findViewById(R.id.tvLandmarkDetail);
        TextView tvCountry = (TextView) mZones1.findViewById(R.id.tvCountryDetail);
        TextView tvState = (TextView) mZones1.findViewById(R.id.tvStateDetail);
        TextView tvDistrict = (TextView) mZones1.findViewById(R.id.tvDistrictDetail);
        TextView tvCityTown = (TextView) mZones1.findViewById(R.id.tvCityTownDetail);
        TextView tvPinCode = (TextView) mZones1.findViewById(R.id.tvPinCodeDetail);
        TextView tvPanNo = (TextView) mZones1.findViewById(R.id.tvPanDetail);
        TextView tvAlternativeNo = (TextView) mZones1.findViewById(R.id.tvAltMobNoDetail);

        TextView tvDivider5 = (TextView) mZones1.findViewById(R.id.tvDivider5);
        TextView tvDivider7 = (TextView) mZones1.findViewById(R.id.tvDivider7);
        TextView tvDivider10 = (TextView) mZones1.findViewById(R.id.tvDivider10);

        TextView tv_houseNo = (TextView) mZones1.findViewById(R.id.tv_houseNo);
        TextView tv_Street = (TextView) mZones1.findViewById(R.id.tv_Street);
        TextView tv_Address = (TextView) mZones1.findViewById(R.id.tv_Address);
        TextView tv_landmark = (TextView) mZones1.findViewById(R.id.tv_landmark);
        ImageView close = (ImageView) mZones1.findViewById(R.id.close_add);
        TextView tv_Country = (TextView) mZones1.findViewById(R.id.tv_Country);
        TextView tv_state = (TextView) mZones1.findViewById(R.id.tv_state);
        TextView tv_District = (TextView) mZones1.findViewById(R.id.tv_District);
        TextView tv_citytown = (TextView) mZones1.findViewById(R.id.tv_citytown);
        TextView tv_Pincode = (TextView) mZones1.findViewById(R.id.tv_Pincode);
        TextView tv_pannumber = (TextView) mZones1.findViewById(R.id.tv_pannumber);
        TextView tv_alternativeno = (TextView) mZones1.findViewById(R.id.et_alternativeno);
        Button update = mZones1.findViewById(R.id.btn_update);
        try {
            if (mdowlineAddressList != null && mdowlineAddressList.size() > 0 && ShoppingClicked.equalsIgnoreCase("DOWNLINE")) {

                    // No update button is offered for a downline address.
                    update.setVisibility(View.GONE);
                    tv_houseNo.setText("House No");
                    tvHouseNo.setText(mdowlineAddressList.get(0).getHouseNo());
                    tv_Street.setText("Street");
                    tvStreet.setText(mdowlineAddressList.get(0).getStreet());
                    tv_Address.setText("Address");
                    tvAddress.setText(mdowlineAddressList.get(0).getmAddress());
                    tv_landmark.setText("Landmark");
                    tvLandmark.setText(mdowlineAddressList.get(0).getLandmark());
                    tv_Country.setText("Country");
                    tvCountry.setText("India");
                    tv_state.setText("State");
                    tvState.setText(mdowlineAddressList.get(0).getmState());
                    tv_District.setText("District");
                    tvDistrict.setText(mdowlineAddressList.get(0).getmDistrict());
                    tv_citytown.setText("City/Town");
                    tvCityTown.setText(mdowlineAddressList.get(0).getmCity());
                    tv_Pincode.setText("Pin Code");
                    tvPinCode.setText(mdowlineAddressList.get(0).getmPincode());
                    tv_pannumber.setText("PAN Number");
                    tvPanNo.setText("");
                    tv_alternativeno.setText("Alternate No");
                    tvAlternativeNo.setText(mdowlineAddressList.get(0).getAlternateMobileNo());

            } else {
                // Writes the static pincode, which other classes can see. In this branch the pin
                // code and PAN always come from the stored profile, even when the other fields
                // come from the saved cart.
                houseNo = helper_ui.getuserDetails("UserPersonalDetail", "House No");
                street = helper_ui.getuserDetails("UserPersonalDetail", "Street");
                add = helper_ui.getuserDetails("UserPersonalDetail", "Address");
                landmark = helper_ui.getuserDetails("UserPersonalDetail", "Landmark");
                state = helper_ui.getuserDetails("UserPersonalDetail", "State");
                district = helper_ui.getuserDetails("UserPersonalDetail", "District");
                city = helper_ui.getuserDetails("UserPersonalDetail", "City/Town");
                pincode = helper_ui.getuserDetails("UserPersonalDetail", "Pincode");
                pan = helper_ui.getuserDetails("UserPersonalDetail", "PAN Number");
                alternate = helper_ui.getuserDetails("UserPersonalDetail", "Alternate Mobile No");
                Log.d("CATALOGUE", "View Details - ");
                Log.d("CATALOGUE", "continueWithSelfSavedCart - " + continueWithSelfSavedCart);
                Log.d("CATALOGUE", "continueWithSavedCart - " + continueWithSavedCart);
                // Update is offered only when neither saved-cart flag is set and categories have
                // not been seen. In every other case the address is taken from
                // userShoppingDetailses, which must then hold at least one entry.
                if (!continueWithSelfSavedCart && !continueWithSavedCart && !seenCategories) {
                    update.setVisibility(View.VISIBLE);
                } else {
                    update.setVisibility(View.GONE);
                    houseNo = userShoppingDetailses.get(0).getHouseNo();
                    street = userShoppingDetailses.get(0).getStreet();
                    add = userShoppingDetailses.get(0).getMaddress();
                    landmark = userShoppingDetailses.get(0).getLandmark();
                    state = userShoppingDetailses.get(0).getmState();
                    district = userShoppingDetailses.get(0).getMdistrict();
                    city = userShoppingDetailses.get(0).getMcity();
                    pan = helper_ui.getuserDetails("UserPersonalDetail", "PAN Number");
                    alternate = userShoppingDetailses.get(0).getAlternateMobileNo();
                }
                tv_houseNo.setText("House No");
                tvHouseNo.setText(houseNo);
                tv_Street.setText("Street");
                tvStreet.setText(street);
                tv_Address.setText("Address");
                tvAddress.setText(add);
                tv_landmark.setText("Landmark");
                tvLandmark.setText(landmark);
                tv_Country.setText("Country");
                tvCountry.setText("India");
                tv_state.setText("State");
                tvState.setText(state);
                tv_District.setText("District");
                tvDistrict.setText(district);
                tv_citytown.setText("City/Town");
                tvCityTown.setText(city);
                tv_Pincode.setText("Pin Code");
                tvPinCode.setText(pincode);
                tv_pannumber.setText("PAN Number");
                tvPanNo.setText(pan);
                tv_alternativeno.setText("Alternate No");
                tvAlternativeNo.setText(alternate);
            }
            // These rows are hidden in both branches, even though their values were filled in
            // above.
            tv_pannumber.setVisibility(View.GONE);
            tvPanNo.setVisibility(View.GONE);
            tvDivider10.setVisibility(View.GONE);
            tv_District.setVisibility(View.GONE);
            tvDistrict.setVisibility(View.GONE);
            tvDivider7.setVisibility(View.GONE);
            tv_Country.setVisibility(View.GONE);
            tvCountry.setVisibility(View.GONE);
            tvDivider5.setVisibility(View.GONE);
        } catch (Exception e) {
            SnackBar.makeText(ProductCatalogueActivity.this, "Data is Still Loading", -1).show();
            mZones1.dismiss();
        }

        update.setOnClickListener(v -> {
            // The dialog is closed before the edit screen opens.
            mZones1.dismiss();
            startActivity(new Intent(ProductCatalogueActivity.this, PersonalEditAcitivity.class));
        });

        close.setOnClickListener(view -> mZones1.dismiss());

        // Transparent background, full width, centred
        mZones1.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        mZones1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mZones1.getWindow().setGravity(Gravity.CENTER);

        mZones1.show();
        // Unlike the agreement popup, this dialog can be dismissed with back or an outside touch.
        mZones1.setCancelable(true);

    }

}
