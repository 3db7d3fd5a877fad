package com.evderio.modicare.productcatalogue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.productcatalogue.Bean.DeliveryModeResponse;
import com.evderio.modicare.productcatalogue.Bean.DowlineAddress;
import com.evderio.modicare.productcatalogue.Bean.LocationObjectModel;
import com.evderio.modicare.productcatalogue.Bean.UserShoppingDetails;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;
import java.util.ArrayList;
import java.util.List;

public class ProductCatalogueActivity extends Activity implements View.OnClickListener,View.OnFocusChangeListener,
        RecyclerTextViewAdapter.OnItemClickListener {

    ProgressDialog dialog;
    /**
     * -1 means no delivery mode row is selected; shared across instances because it is static.
     */
    public static int row_index = -1;
    private RecyclerTextViewAdapter adapter;
    private boolean setCourierAsDefault = true;
    public static List<UserShoppingDetails> userShoppingDetailses = new ArrayList<>();
    public static List<DowlineAddress> mdowlineAddressList = new ArrayList<>();
    MSCselcet msCselcet;
    List<LocationObjectModel> delivery;
    public static String mscidall = "";
    public static String mscnamef = "";
    String mscname;
    public static String locCode = "";
    int value = 0;
    public static String stateId;
    public List<DeliveryModeResponse> deliveryModeResponses = new ArrayList<>();
    private TextInputEditText vE_AS_addressMcaNumber, vE_AS_mcaNumber;
    private TextView vT_AS_shippingFinalAddress;
    private LinearLayout vL_apc_select, vL_AS_downlineMcaNameLayout;
    private TextView tv_viewdetails, vT_apd_mscadd;
    private SharedPreferences.Editor shoppingUtilsPrefsEditor;
    String consultantNumber;

    private class GetUserPersonalDetails extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing a dialog while the activity is finishing would fail to attach to its window,
            // so the show is skipped then.
            if (!isFinishing()) {
                dialog.show();
            }
            dialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return callServiceUser();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
            if (result) {
                // An empty list still arrives with result true and is reported as no address
                // available.
                if (userShoppingDetailses ==null || userShoppingDetailses.size() ==0 ) {
                    hideSoftKeyboard();
                    SnackBar.makeText(ProductCatalogueActivity.this, "Address is not available", 0).show();
                    vT_apd_mscadd.setText("");
                } else if (userShoppingDetailses.get(0).getMresult() == null) {
                    vT_apd_mscadd.setText("");
                } else if (userShoppingDetailses.get(0).getMresult().toLowerCase().contains("please")) {
                    hideSoftKeyboard();
                    SnackBar.makeText(ProductCatalogueActivity.this, "" + userShoppingDetailses.get(0).getMresult(), 0).show();
                    vT_AS_shippingFinalAddress.setText("Pending");
                    vT_apd_mscadd.setText("");
                } else {
                    stateId = userShoppingDetailses.get(0).getStateid();
                    vT_AS_shippingFinalAddress.setText(userShoppingDetailses.get(0).getMaddress());
                    Log.d("CATALOGUE", "setCourierAsDefault - " + setCourierAsDefault);
                    // On the first loaded address, select the delivery mode in row 1 once
                    if (setCourierAsDefault) {
                        row_index = 1;
                        adapter.notifyItemChanged(row_index);
                        // Cleared after the first success, so a later address reload does not
                        // override a mode the user picked by hand.
                        setCourierAsDefault = false;
                        // Requires at least two loaded delivery modes; index 1 is the same row
                        // highlighted just above, so the UI and the request stay in step.
                        callParamsMCaAndStateId(deliveryModeResponses.get(1));
                    }
                }
            }
        }

        private Boolean callServiceUser() {
            Log.d("CATALOGUE", "GetUserPersonalDetails - callServiceUser called");
            WebServices web = new WebServices();
            // Path parameter is the logged-in MCA number followed by "/0", e.g. "12345/0".
            String params = ModiCareUtils.getMAC_num() + "/" + 0;
            JsonParserClass jpc = new JsonParserClass();
            String result = web.CallWebHTTPBindingService(WebServices.ApiType.TestValidateUser, "GetShipingAddress/", params);
            if (result != null) {
                Log.e("result", "" + result.toString());
                userShoppingDetailses = new ArrayList<>();
                // A null from the parser makes the task report failure, so onPostExecute never
                // sees a null list when result is true.
                userShoppingDetailses = jpc.parseUserDetilsForShooping(result);
                if (userShoppingDetailses != null)
                    return true;
            }
            return false;
        }
    }

    private class GetDownLineAddress extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isFinishing()) {
                dialog.show();
                Log.d("CATALOGUE", "GetDownLineAddress dialog.show");
            }
            dialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return getDownLineAddressDetails();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
                Log.d("CATALOGUE", "GetDownLineAddress dialog.cancel");
            }
            if (result) {
                tv_viewdetails.setVisibility(View.VISIBLE);
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                hideSoftKeyboard();
                // Null is only checked after result is true; a failed call takes the else branch
                // below instead.
                if (mdowlineAddressList==null) {
                    hideSoftKeyboard();
                    SnackBar.makeText(ProductCatalogueActivity.this, "Kindly provide a valid and active MCA registered under your downline", 0).show();
                    vT_apd_mscadd.setText("");
                    vL_apc_select.setClickable(false);
                } else if (mdowlineAddressList.get(0).getmResult() == null) {
                    vT_apd_mscadd.setText("");
                    vL_apc_select.setClickable(false);
                } else if (mdowlineAddressList.get(0).getmResult().toLowerCase().contains("please")) {
                    hideSoftKeyboard();
                    SnackBar.makeText(ProductCatalogueActivity.this, "" + mdowlineAddressList.get(0).getmResult(), 0).show();
                    vE_AS_addressMcaNumber.setText("");
                    vT_AS_shippingFinalAddress.setText("Pending");
                    vT_apd_mscadd.setText("");
                    vL_apc_select.setClickable(false);
                } else {
                    setValues();
                }
            } else {
                hideSoftKeyboard();
                SnackBar.makeText(ProductCatalogueActivity.this, "Kindly provide a valid and active MCA registered under your downline", 0).show();
            }
        }
    }



    private class CheckVaildUser extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isFinishing()) {
                dialog.show();
                Log.d("CATALOGUE", "CheckVaildUser dialog.show");
            }
            dialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return callService1();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
                Log.d("CATALOGUE", "CheckVaildUser dialog.cancel");
            }
            if (result) {
                // value tells which field was validated: 2 is the address MCA field, any other
                // value is the MCA number field.
                if (value == 2) {
                    // For a non-DP login, entering one's own MCA number is rejected the same way
                    // as an invalid downline.
                    if (!Utils.getIsDpLogin() && vE_AS_addressMcaNumber.getText().toString().trim().equalsIgnoreCase(ModiCareUtils.getMAC_num())) {
                        vE_AS_addressMcaNumber.setText("");
                        hideSoftKeyboard();
                        vL_AS_downlineMcaNameLayout.setVisibility(View.GONE);
                        if (Utils.getIsDpLogin())
                            SnackBar.makeText(ProductCatalogueActivity.this, "Kindly provide a valid and active MCA number", 0).show();
                        else
                            SnackBar.makeText(ProductCatalogueActivity.this, "Kindly provide a valid and active MCA registered under your downline", 0).show();
                    } else {
                        // Stored before the fetch starts, so the downline address lookup works
                        // with the number that was just validated.
                        Utils.downlineaddressmca = vE_AS_addressMcaNumber.getText().toString();
                        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                            new GetDownLineAddress().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            hideSoftKeyboard();
                            SnackBar.makeText(ProductCatalogueActivity.this, "Please check internet", 0).show();
                        }
                    }
                } else {
                    if (!Utils.getIsDpLogin() && vE_AS_mcaNumber.getText().toString().trim().equalsIgnoreCase(ModiCareUtils.getMAC_num())) {
                        vE_AS_mcaNumber.setText("");
                        vL_AS_downlineMcaNameLayout.setVisibility(View.GONE);
                        hideSoftKeyboard();
                        if (Utils.getIsDpLogin())
                            SnackBar.makeText(ProductCatalogueActivity.this, "Kindly provide a valid and active MCA number", 0).show();
                        else
                            SnackBar.makeText(ProductCatalogueActivity.this, "Kindly provide a valid and active MCA registered under your downline", 0).show();
                    } else {
                        hideSoftKeyboard();
                        // Kept in Utils and also committed to preferences, so the downline MCA is
                        // still there after the process restarts.
                        Utils.downlinemac = vE_AS_mcaNumber.getText().toString();
                        shoppingUtilsPrefsEditor.putString("Utilsdownlinemac", Utils.downlinemac);
                        shoppingUtilsPrefsEditor.commit();
                        vL_AS_downlineMcaNameLayout.setVisibility(View.VISIBLE);
                        new CheckSponsorName().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            } else {
                // On failure only value 1 clears the MCA number field; every other value clears
                // the address MCA field.
                if (value == 1) {
                    vE_AS_mcaNumber.setText("");
                } else {

                    vE_AS_addressMcaNumber.setText("");
                }
                vL_AS_downlineMcaNameLayout.setVisibility(View.GONE);
                hideSoftKeyboard();
                if (Utils.getIsDpLogin())
                    SnackBar.makeText(ProductCatalogueActivity.this, "Kindly provide a valid and active MCA number", 0).show();
                else
                    SnackBar.makeText(ProductCatalogueActivity.this, "Kindly provide a valid and active MCA registered under your downline", 0).show();
            }
            // Runs after every validation, success or failure, whenever a consultant number is
            // set.
            if(!TextUtils.isEmpty(consultantNumber)){
                new getNameOfSponsorMCA().execute();
            }
        }
    }

    public class MSCselcet extends BaseAdapter {

        private int selected = -1;

        @Override
        public int getCount() {
            // delivery must be set before the adapter is attached; a null list throws here.
            if (delivery.size() == 0) {
                return 0;
            } else {
                return delivery.size();
            }
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View row = inflater.inflate(com.evderio.modicare.R.layout.adapter_filter, parent, false);
            TextView filtertext = ((TextView) row
                    .findViewById(com.evderio.modicare.R.id.vt_adf_items));
            filtertext.setText(delivery.get(position).getLocation());
            final ImageView imageView = (ImageView) row.findViewById(com.evderio.modicare.R.id.vI_adf_dot);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(com.evderio.modicare.R.drawable.ic_deselect);

            if (position == selected)
                row.performClick();
            else {
                imageView.setImageResource(com.evderio.modicare.R.drawable.ic_deselect);
                imageView.setVisibility(View.VISIBLE);
            }
            // Runs after the selected-position handling, so a name match with mscname alone
            // decides the final icon. The comparison ignores case, and getLocation must not be
            // null.
            if (delivery.get(position).getLocation().equalsIgnoreCase(mscname))
                imageView.setImageResource(com.evderio.modicare.R.drawable.ic_select);
            else {
                imageView.setImageResource(com.evderio.modicare.R.drawable.ic_deselect);
            }
            row.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    imageView.setImageResource(com.evderio.modicare.R.drawable.ic_select);
                    selected = position;
                    mscidall = delivery.get(position).getLocId();
                    // mscname is updated too, so the next redraw marks this row through the name
                    // check above.
                    mscnamef = mscname = delivery.get(position).getLocation();
                    locCode = delivery.get(position).getLocCode();
                    Log.d("CATALOGUE", "mscidall = delivery.get(position).getLocId - " + mscidall);
                    Log.d("CATALOGUE", "mscnamef = delivery.get(position).getLocation - " + mscnamef);
                    Log.d("CATALOGUE", "locCode = delivery.get(position).getLocCode - " + locCode);
                    // The chosen location id, name and code are committed together, so stored
                    // values always describe one location.
                    shoppingUtilsPrefsEditor.putString("mscidall", mscidall);
                    shoppingUtilsPrefsEditor.putString("mscnamef", mscnamef);
                    shoppingUtilsPrefsEditor.putString("locCode", locCode);
                    shoppingUtilsPrefsEditor.commit();
                    // Redraws every row, so the row selected before falls back to the deselected
                    // icon.
                    msCselcet.notifyDataSetChanged();
                }
            });
            return row;
        }
    }
}
