/*
 * Shows the order summary before payment: the order type, the cart lines with quantity, BV and
 * amount, and a button that opens the payment screen. When the local database says an offer was
 * taken, it chains background calls. These add the offer product, fetch the eligible schemes, let
 * the user pick one if several qualify and remove offers for it, and then reload the cart from the
 * server. Otherwise it lists the cart already held by ViewCartActivity. All tasks share one
 * progress dialog field, and the scheme picker writes schemename and schemeCode, which the
 * continue button reads.
 */
package com.evderio.modicare.productcatalogue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.home.DashboardActivity;
import com.evderio.modicare.productcatalogue.Bean.SchemeDetailsD;
import com.evderio.modicare.productcatalogue.Bean.ViewCartOffers;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;

import java.util.ArrayList;

public class CheckOutDetailsActivity extends Activity {
    /**
     * Set to the current instance on every onCreate, so it points at the most recently created
     * screen.
     */
    public static CheckOutDetailsActivity checkOutDetailsActivity;
    private static final String CHECKOUT_DETAILS = "CHECKOUT_DETAILS";
    @BindView(R.id.vT_vc0_orderNm)
    TextView vTVc0OrderNm;
    @BindView(R.id.vT_vco_oderType1)
    TextView vTVcoOderType1;
    @BindView(R.id.vT_vco_productName)
    TextView vTVcoProductName;
    @BindView(R.id.vT_vco_count)
    TextView vTVcoCount;
    @BindView(R.id.vT_vco_BV)
    TextView vTVcoBV;
    @BindView(R.id.vT_vco_amount)
    TextView vTVcoAmount;
    @BindView(R.id.vT_vco_continue)
    Button vTVcoContinue;
    @BindView(R.id.vL_vco_orderList)
    ListView vLVcoOrderList;

    Dialog mZones;
    /**
     * Shared by all four background tasks: each creates a new one in onPreExecute, and onPause
     * dismisses and nulls it, so onPostExecute cancels it only if it is still present.
     */
    ProgressDialog pDialog;
    String SESSION_ID;
    ArrayList<ViewCartOffers> cartArrayList;
    ArrayList<SchemeDetailsD> shemedetails;
    StatusSelect statusSelect;
    String pname;
    /**
     * Stays "nothing" unless initview resolves the database flags into "true" or "false".
     */
    String isnewuser = "nothing";
    String schemename = "";
    /**
     * Scheme code handed to the payment screen; it stays "0" when no scheme was returned or
     * chosen.
     */
    String schemeCode = "0";
    /**
     * Parsed RemoveOffers result; AsyncDeleteDetails treats null or empty as a failed removal.
     */
    String Value = "";
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    boolean isnewuser1, isnewuser2, isoffertaken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_check_out_details);
        broadcastshare = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();
        SESSION_ID = broadcastshare.getString("SESSIONID", "");
        checkOutDetailsActivity = this;
        statusSelect = new StatusSelect();
        // Binding must come before initview, which writes to the annotated views; binding later
        // would leave them null there.
        ButterKnife.bind(this);
        shemedetails = new ArrayList<>();

        ImageView mClose = findViewById(R.id.imgClose);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckOutDetailsActivity.super.onBackPressed();
            }
        });

        initview();

    }

    /**
     * Opens a dialog listing shemedetails through the StatusSelect adapter. OK goes on only after
     * a row has set schemename, then removes offers for the chosen schemeCode.
     */
    private void popupstatus() {

        mZones = new Dialog(this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);

        TextView mTitle = (TextView) mZones.findViewById(R.id.vT_af_title);
        ListView mList = (ListView) mZones.findViewById(R.id.vL_af_fliter_list);
        TextView mok = (TextView) mZones.findViewById(R.id.vT_af_okbutton);
        ImageView mCancel = (ImageView) mZones.findViewById(R.id.vI_fa_clsose);
        mTitle.setText("You are eligible for multiple offers , kindly choose one");
        mok.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // schemename starts as an empty string, so pressing OK before tapping a row shows
                // the prompt and keeps the dialog open.
                if (schemename == null || schemename.length() == 0) {
                    SnackBar.makeText(CheckOutDetailsActivity.this, "Please select any scheme", 0).show();
                } else {
                    mZones.dismiss();
                    Context context = getApplicationContext();
                    ConnectionDetector cd = new ConnectionDetector(context);
                    if (cd.isConnectingToInternet()) {
                        new AsyncDeleteDetails().execute();
                    } else {
                        SnackBar.makeText(CheckOutDetailsActivity.this, "Please check internet", 0).show();
                    }
                }

            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            // Closing the picker ends the whole checkout screen, not just the dialog.
            @Override
            public void onClick(View view) {
                finish();
                mZones.cancel();
            }
        });

        mList.setAdapter(statusSelect);

        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Sizes the dialog from the screen in pixels, e.g. a 1080 by 1920 display gives a 1030 by
        // 1670 dialog.
        int width = getResources().getDisplayMetrics().widthPixels - 50;
        int height = getResources().getDisplayMetrics().heightPixels - 250;
        mZones.getWindow().setLayout(width, height);
        mZones.show();
        // After this, back presses and outside taps no longer dismiss the dialog; only the OK and
        // close controls do.
        mZones.setCancelable(false);
    }

    /**
     * Fills the header from the shared order type and resolves the new-user flag from the local
     * database. It then picks the list's source: server calls when an offer was taken, otherwise
     * the in-memory cart. The continue listener is attached on every path, including the one that
     * leaves for the dashboard.
     */
    private void initview() {
        try {
            if (Utils.order != null) {
                vTVcoOderType1.setText(Utils.order);
                // A self order hides the order number view; any other type shows the downline MAC
                // number there.
                if (Utils.order.equalsIgnoreCase("Self Order")) {
                    vTVc0OrderNm.setVisibility(View.GONE);
                } else {
                    vTVc0OrderNm.setText(Utils.downlinemac);
                }
            }
        } catch (Exception e) {

        }

        // If opening or reading the database throws, the flags keep their default false, so
        // isnewuser becomes "false" and the offer flow is not started.
        try {
            Helper_UI helper_ui = new Helper_UI(getApplicationContext());
            helper_ui.openDataBase();
            isnewuser1 = helper_ui.getisnewuser("true");
            isnewuser2 = helper_ui.getisnewuser("true");
            isoffertaken = helper_ui.getisoffertaken("false");
            helper_ui.close();
        } catch (Exception e) {

        }

        // Only the combination isnewuser1 false and isnewuser2 true leaves isnewuser at "nothing".
        if (isnewuser1) {
            isnewuser = "true";

        } else if (!isnewuser2) {
            isnewuser = "false";

        }

        // Without a MAC number the user is sent to the dashboard and every activity in this task
        // is closed.
        if (ModiCareUtils.getMAC_num() == null) {
            startActivity(new Intent(CheckOutDetailsActivity.this, DashboardActivity.class));
            finishAffinity();
        } else {
            if (isoffertaken) {
                Context contexts = getApplicationContext();
                ConnectionDetector cds = new ConnectionDetector(contexts);
                if (cds.isConnectingToInternet()) {
                    new OfferAddToCart().execute();
                } else {
                    finish();
                    Toast.makeText(this, "Please check internet", Toast.LENGTH_SHORT).show();
                }
            } else {

                try {
                    // Shares the list object held by ViewCartActivity rather than copying it. If
                    // that list is null the exception is caught, and cartArrayList stays null,
                    // which the continue button rejects.
                    if (ViewCartActivity.viewCarts.size() != 0) {
                        cartArrayList = ViewCartActivity.viewCarts;

                        ViewcartAdapter viewcartAdapter = new ViewcartAdapter();
                        vLVcoOrderList.setAdapter(viewcartAdapter);

                    }
                } catch (Exception e) {

                }
            }
        }

        vTVcoContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks payment when neither path loaded any cart lines.
                if (cartArrayList == null || cartArrayList.size() == 0) {
                    SnackBar.makeText(CheckOutDetailsActivity.this, "Product is not available to make a payment", 0).show();
                } else {
                    Intent i = new Intent(CheckOutDetailsActivity.this, ViewcartShopping.class);
                    // The payment screen receives the picked or single scheme code, or "0" when
                    // none applies.
                    i.putExtra("Scheme", schemeCode);
                    i.putExtra("place", "checkout");
                    startActivity(i);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        pDialog = null;
    }

    /**
     * Posts the session ID to AddOfferProduct on the calling thread, so it has to run off the main
     * thread, as OfferAddToCart does. It returns false only when a non-empty response parses to
     * null.
     */
    private Boolean isValidDplogin() {
        Boolean isValid = false;
        Boolean mIsValid = false;
        WebServices httpClient = new WebServices();
        JsonParserClass jsonParserClass = new JsonParserClass();
        String inputParams = SESSION_ID;
        String url = httpClient.CallWebHTTPBindingService(WebServices.ApiType.ORDER_SERVICE, "AddOfferProduct/", inputParams);
        if (url != null && url.length() != 0) {
            String OfferList = jsonParserClass.parseaddofferproduct(url, getApplicationContext());
            if (OfferList == null) {
                return isValid;
            }
        }
        // An empty response still counts as success
        isValid = true;
        return isValid;
    }

    /**
     * Fetches cart lines from GetCartdetail for one member number. That is the downline number for
     * a DP login, the downline MAC for a downline order, and otherwise the logged-in MAC. It
     * replaces cartArrayList and returns true whenever any response text arrives, whatever the
     * line count.
     */
    private Boolean isValidUser1() {
        Boolean isValid = false;
        WebServices httpClient = new WebServices();
        JsonParserClass jsonParserClass = new JsonParserClass();
        String inputParams;
        if (Utils.checkIsDPLogin(this, CHECKOUT_DETAILS)) {
            inputParams = ProductCatalogueActivity.downlinenumber + "/" + SESSION_ID;
        } else {
            if (Utils.order.equalsIgnoreCase("Downline Order")) {
                inputParams = Utils.downlinemac + "/" + SESSION_ID;
            } else {
                inputParams = ModiCareUtils.getMAC_num() + "/" + SESSION_ID;
            }
        }

        Log.d(CHECKOUT_DETAILS, "Inparam - " + inputParams);
        String url = httpClient.CallWebHTTPBindingService(WebServices.ApiType.ProductOfferService, "GetCartdetail/", inputParams);
        if (url != null && url.length() != 0) {
            isValid = true;
            cartArrayList = jsonParserClass.parseViewCartOffers(url, getApplicationContext());
            Log.e("siceee", "" + cartArrayList.size());
            if (cartArrayList.size() == 0) {
                isValid = true;
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * Requests the schemes the member qualifies for, keyed by session, MAC number and device IP,
     * and stores them in shemedetails. Any non-empty response yields true, so AsyncSchemeDetails
     * decides by the list size.
     */
    private Boolean isValidUser2() {
        Boolean isValid = false;
        WebServices httpClient = new WebServices();
        JsonParserClass jsonParserClass = new JsonParserClass();
        String inputParams = SESSION_ID + "/" + ModiCareUtils.getMAC_num() + "/" + Utils.IP_ADDRESS;
        String url = httpClient.CallWebHTTPBindingService(WebServices.ApiType.ORDER_SERVICE, "OfferDetails/", inputParams);
        if (url != null && url.length() != 0) {
            shemedetails = jsonParserClass.parseShemeDetails(url, getApplicationContext());
            Log.e("siceee", "" + shemedetails.size());
            if (shemedetails.size() == 0) {
                isValid = true;
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * Sends the selected schemeCode to RemoveOffers and keeps the parsed text in Value. The
     * returned flag only reports that a response came back, while AsyncDeleteDetails inspects
     * Value.
     */
    private Boolean isValidUser3() {
        Boolean isValid = false;
        WebServices httpClient = new WebServices();
        JsonParserClass jsonParserClass = new JsonParserClass();
        String inputParams = SESSION_ID + "/" + ModiCareUtils.getMAC_num() + "/" + schemeCode;
        String url = httpClient.CallWebHTTPBindingService(WebServices.ApiType.ORDER_SERVICE, "RemoveOffers/", inputParams);
        if (url != null && url.length() != 0) {
            Value = jsonParserClass.parseRemoveresult(url, getApplicationContext());
            Log.e("siceee", "" + Value);
            if (Value == null || Value.length() == 0) {
                isValid = true;
            } else {
                isValid = true;
            }
        }

        return isValid;
    }

    /**
     * Removes offers for the picked scheme. On a non-empty result it reloads the cart from the
     * server; an empty result closes the screen with a retry message.
     */
    private class AsyncDeleteDetails extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(CheckOutDetailsActivity.this);
            pDialog.setMessage("Please wait...");
            // Skips showing the dialog while the activity is closing, so no window is attached to
            // a finishing activity.
            if (!isFinishing()) {
                pDialog.show();
            }
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... param) {
            return isValidUser3();
        }

        @Override
        protected void onPostExecute(Boolean isValidUser) {
            super.onPostExecute(isValidUser);
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.cancel();
            }
            if (isValidUser) {
                if (Value == null || Value.length() == 0) {
                    Toast.makeText(CheckOutDetailsActivity.this, "Please Try again", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Context context = getApplicationContext();
                    ConnectionDetector cd = new ConnectionDetector(context);
                    if (cd.isConnectingToInternet()) {
                        new AsyncViewCart().execute();
                    } else {
                        SnackBar.makeText(CheckOutDetailsActivity.this, "Please check internet", 0).show();
                    }
                }

            } else {
                Log.e("com", "asjfda");

            }
        }
    }

    /**
     * Fetches eligible schemes once the offer product is added. With zero or one scheme it goes
     * straight to reloading the cart; with two or more it opens the picker.
     */
    private class AsyncSchemeDetails extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(CheckOutDetailsActivity.this);
            pDialog.setMessage("Please wait...");
            if (!isFinishing()) {
                pDialog.show();
            }
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... param) {
            return isValidUser2();
        }

        @Override
        protected void onPostExecute(Boolean isValidUser) {
            super.onPostExecute(isValidUser);
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.cancel();
            }
            if (isValidUser) {
                // E.g. a one-scheme list sets schemeCode to that scheme's code, while an empty or
                // null list keeps the current schemeCode.
                if (shemedetails == null || shemedetails.size() == 0 || shemedetails.size() == 1) {
                    if (shemedetails == null || shemedetails.size() == 0 || shemedetails.size() != 1) {

                    } else {
                        schemeCode = shemedetails.get(0).getmCode();
                    }
                    Context context = getApplicationContext();
                    ConnectionDetector cd = new ConnectionDetector(context);
                    if (cd.isConnectingToInternet()) {
                        new AsyncViewCart().execute();
                    } else {
                        SnackBar.makeText(CheckOutDetailsActivity.this, "Please check internet", 0).show();
                    }
                } else {
                    popupstatus();
                }
            } else {
                Log.e("com", "asjfda");

            }
        }
    }

    /**
     * Lists each scheme as "name-code" with a dot icon. Tapping a row stores its label and code in
     * the activity and redraws the list. Each row then compares its own label with schemename, so
     * the matching row shows as selected.
     */
    public class StatusSelect extends BaseAdapter {
        private int selected = -1;


        @Override
        public int getCount() {
            // Reads shemedetails directly, so the field must hold a list before rows are
            // requested; both branches return the same size.
            if (shemedetails.size() == 0) {
                return 0;
            } else {
                return shemedetails.size();
            }
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            // Inflates a new row on every call rather than reusing convertView.
            View view = ((LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_filter, viewGroup, false);
            TextView names = (TextView) view.findViewById(R.id.vt_adf_items);
            final ImageView img = (ImageView) view.findViewById(R.id.vI_adf_dot);
            names.setText(shemedetails.get(position).getmName() + "-" + shemedetails.get(position).getmCode());
            img.setVisibility(View.VISIBLE);
            img.setImageResource(R.drawable.ic_deselect);

            if (position == selected) {
                view.performClick();
            } else {
                img.setImageResource(R.drawable.ic_deselect);
                img.setVisibility(View.VISIBLE);

            }

            String NameValue = shemedetails.get(position).getmName() + "-" + shemedetails.get(position).getmCode();
            // This check decides the final icon, overriding whatever the lines above set.
            if (NameValue.equalsIgnoreCase(schemename)) {
                img.setImageResource(R.drawable.ic_select);
            } else {
                img.setImageResource(R.drawable.ic_deselect);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img.setImageResource(R.drawable.ic_select);
                    selected = position;
                    schemename = shemedetails.get(position).getmName() + "-" + shemedetails.get(position).getmCode();
                    schemeCode = shemedetails.get(position).getmCode();
                    statusSelect.notifyDataSetChanged();
                }
            });

            return view;
        }
    }

    /**
     * Reloads cart lines from the server and attaches a fresh adapter when any response arrived;
     * otherwise the list keeps its previous adapter.
     */
    private class AsyncViewCart extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(CheckOutDetailsActivity.this);
            pDialog.setMessage("Please wait...");
            if (!isFinishing()) {
                pDialog.show();
            }
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... param) {
            return isValidUser1();
        }

        @Override
        protected void onPostExecute(Boolean isValidUser) {
            super.onPostExecute(isValidUser);
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.cancel();
            }
            if (isValidUser) {
                ViewcartAdapter viewcartAdapter = new ViewcartAdapter();
                vLVcoOrderList.setAdapter(viewcartAdapter);
            } else {
                Log.e("com", "asjfda");
            }
        }
    }

    /**
     * First step of the offer flow: adds the offer product on the server. It then starts the
     * scheme lookup whatever the call returned, or closes the screen if the connection is gone.
     */
    private class OfferAddToCart extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(CheckOutDetailsActivity.this);
            pDialog.setMessage("Please wait...");
            if (!isFinishing()) {
                pDialog.show();
            }
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... param) {
            return isValidDplogin();
        }

        @Override
        protected void onPostExecute(Boolean isValidUser) {
            super.onPostExecute(isValidUser);
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.cancel();
            }
            Context context = getApplicationContext();
            ConnectionDetector cd = new ConnectionDetector(context);
            if (cd.isConnectingToInternet()) {
                new AsyncSchemeDetails().execute();
            } else {
                finish();
                Toast.makeText(CheckOutDetailsActivity.this, "Please check internet", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Renders cartArrayList rows with name, quantity, BV and line amount. It reads the field on
     * every call, so the field must be non-null while the adapter is set.
     */
    public class ViewcartAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (cartArrayList.size() == 0)
                return 0;
            else
                return cartArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.adapter_viewcart, viewGroup, false);
            }

            // A new holder binds the row views on every call, recycled rows included.
            final ViewHolder holder = new ViewHolder(view);

            // Names longer than ten characters are cut to nine plus "..", e.g. "ALOE VERA GEL"
            // becomes "ALOE VERA..". A name of exactly ten characters is kept whole.
            pname = cartArrayList.get(i).getProductName().toUpperCase();
            if (pname.length() > 10) {
                pname = pname.substring(0, 9) + "..";
            }

            holder.vTAdvProductname.setText(Html.fromHtml(pname));
            Log.e("qn", "" + cartArrayList.get(i).getQty());
            cartArrayList.get(i).getBV();
            Log.e("dp", "" + cartArrayList.get(i).getDP());

            holder.vTAdvPcount.setText(cartArrayList.get(i).getQty());
            holder.vTAdvProductBv.setText("" + cartArrayList.get(i).getBV());

            // Quantity and price arrive as strings and are parsed as doubles, e.g. quantity "2" at
            // price "1.5" gives 3.0. A non-numeric value throws NumberFormatException.
            double amount = Double.parseDouble(cartArrayList.get(i).getQty()) * Double.parseDouble(cartArrayList.get(i).getPrice());
            // Every rendered row overwrites isofferfirst, so the stored value reflects the last
            // row drawn: "1" if its amount was under 5, otherwise "0".
            if (amount < 5) {
                broadPrefsEditor.putString("isofferfirst", "1");
                broadPrefsEditor.commit();
            } else {
                broadPrefsEditor.putString("isofferfirst", "0");
                broadPrefsEditor.commit();
            }
            holder.vTAdvProductAmount.setText("" + amount);
            holder.vLAdvMainlay.setBackgroundColor(getResources().getColor(R.color.grey));


            return view;
        }

        class ViewHolder {
            @BindView(R.id.vT_adv_productname)
            TextView vTAdvProductname;
            @BindView(R.id.vT_adv_pcount)
            TextView vTAdvPcount;
            @BindView(R.id.vT_adv_productBv)
            TextView vTAdvProductBv;
            @BindView(R.id.vT_adv_productAmount)
            TextView vTAdvProductAmount;
            @BindView(R.id.vL_adv_mainlay)
            LinearLayout vLAdvMainlay;

            /**
             * Fills the fields through
             * CheckOutDetailsActivity$ViewcartAdapter$ViewHolder_ViewBinding, which throws if a
             * row view is missing.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);

            }
        }
    }
}
