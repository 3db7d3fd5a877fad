/*
 * Shows one cart line, picked by position from the list held by ViewCartActivity, and lets the
 * user change its quantity with the minus and plus buttons before posting it to the order
 * service's AddToCart endpoint. onCreate binds views and reads the session id and MCA number, then
 * initializeView fills the header and a nine-row detail list. The update button either runs a
 * server-side addability check first or goes straight to callAddToCart. The Addtocart task builds
 * the JSON in createjson and sends it from mainActivitycalling on a worker thread, keeping the
 * parsed reply in rslt. On success it records the quantity in CategoryListActivity.quantitymap,
 * and either way it closes the screen.
 */
package com.evderio.modicare.productcatalogue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.home.DashboardActivity;
import com.evderio.modicare.productcatalogue.Bean.ViewCart;
import com.evderio.modicare.productcatalogue.Bean.ViewCartOffers;
import com.evderio.modicare.productcatalogue.apicalls.CheckIfProductAddable;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.ShoppingUtils;
import com.evderio.modicare.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class CheckOutViewCartActivity extends Activity {

    /**
     * Serves as the log tag and as the key passed to Utils.getMCANumber and
     * ShoppingUtils.checkForLostStatics.
     */
    private static final String PRODUCT_EDIT = "PRODUCT_EDIT";
    @BindView(R.id.vT_cons_id)
    TextView vT_cons_id;
    @BindView(R.id.vT_cons_name)
    TextView vT_cons_name;
    @BindView(R.id.vT_avcu_productname1)
    TextView vTAvcuProductname1;
    @BindView(R.id.vT_avcu_product)
    TextView vTAvcuProduct;
    @BindView(R.id.vT_avcu_productdetail)
    TextView vTAvcuProductdetail;
    @BindView(R.id.vL_avcu_productdetail)
    LinearLayout vLAvcuProductdetail;
    @BindView(R.id.vL_avcu_offerdetail)
    LinearLayout vLAvcuOfferdetail;
    @BindView(R.id.vL_avcu_label)
    LinearLayout vLAvcuLabel;
    @BindView(R.id.vT_avcu_updateqty)
    TextView vTAvcuUpdateqty;
    @BindView(R.id.vI_avcu_decrement)
    ImageView vIAvcuDecrement;
    @BindView(R.id.vT_avcu_qty)
    TextView vTAvcuQty;
    @BindView(R.id.vI_avcu_increment)
    ImageView vIAvcuIncrement;
    @BindView(R.id.productdetailList)
    ListView productdetailList;
    @BindView(R.id.vT_avcu_updatebtn)
    TextView vTAvcuUpdatebtn;

    public static ArrayList<ViewCart> viewCarts1;
    ImageView imgClose;
    /**
     * Values shown beside the detail labels: entry i must line up with label i in initializeView,
     * because the adapter reads value.get(position).
     */
    ArrayList<String> value;
    /**
     * After onCreate this refers to ViewCartActivity.viewCarts itself, so reads through pos see
     * that shared static list.
     */
    ArrayList<ViewCartOffers> viewCarts;
    TextView title;
    ProgressDialog pDialog;

    String mcanumber;

    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;

    String SESSION_ID;
    /**
     * Index into viewCarts taken from the "position" extra, or 0 when the extra is absent.
     */
    int pos;
    /**
     * Parsed AddToCart reply: the string "false" in any case means failure, and any other text
     * becomes the success toast.
     */
    String rslt;
    /**
     * Current quantity. It starts from the cart line's qty, and decrement never takes it below 1.
     */
    int counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_viewcart_update);

        ButterKnife.bind(this);

        value = new ArrayList<>();
        viewCarts = new ArrayList<>();
        viewCarts1 = new ArrayList<>();
        // pos indexes this shared list, which must already hold that position or get(pos) in
        // initializeView throws.
        viewCarts = ViewCartActivity.viewCarts;
        imgClose = (ImageView) findViewById(R.id.imgCLose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls Activity's own back handling directly; the override further down also only
                // delegates.
                CheckOutViewCartActivity.super.onBackPressed();
            }
        });

        pos = getIntent().getIntExtra("position", 0);

        mcanumber = Utils.getMCANumber(CheckOutViewCartActivity.this, PRODUCT_EDIT);

        broadcastshare = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();

        SESSION_ID = broadcastshare.getString("SESSIONID", "");
        Log.d(PRODUCT_EDIT, "SESSION_ID - " + SESSION_ID);

        // With no MCA number the screen goes back to the dashboard and finishAffinity clears this
        // task's activities instead of showing the cart line.
        if (ModiCareUtils.getMAC_num() != null) {
            // Has ShoppingUtils check that the listed statics are still set before initializeView
            // and createjson read them.
            ShoppingUtils.checkForLostStatics(this, PRODUCT_EDIT, Arrays.asList("mscidall", "mscnamef", "Utilsdownlinemac"));

            initializeView();

        } else {
            Intent i = new Intent(CheckOutViewCartActivity.this, DashboardActivity.class);
            startActivity(i);
            finishAffinity();
        }
    }

    private void initializeView() {

        // parseInt throws if the stored quantity is not an integer string. For example, qty "3"
        // sets counter to 3, so the first decrement shows 2.
        counter = Integer.parseInt(viewCarts.get(pos).getQty());

       vTAvcuQty.setText(viewCarts.get(pos).getQty());
       vTAvcuProductname1.setText(viewCarts.get(pos).getProductCode());
       vTAvcuProductdetail.setText(viewCarts.get(pos).getProductID());
       vTAvcuProduct.setText(Html.fromHtml(viewCarts.get(pos).getProductName()));

        // The consultant extras may be absent, in which case setText(null) shows empty text. The
        // catch keeps any failure here from stopping the rest of the setup.
        try {
           vT_cons_id.setText(getIntent().getStringExtra("consultantID"));
           vT_cons_name.setText(getIntent().getStringExtra("consultantName"));
        }catch (Exception e){
            e.printStackTrace();
        }

        // Labels and the value list below run in parallel, with nine entries each in the same
        // order. For example, row 2 pairs "Unit MRP" with getPrice().
        List data = new ArrayList();
        data.add("Pack");
        data.add("Unit MRP");
        data.add("Unit BV");
        data.add("Unit PV");
        data.add("Unit DP");
        data.add("BV");
        data.add("PV");
        data.add("Amount");
        data.add("Stock Status");


        // The "" + prefix turns each getter result into a String, so a null value shows as the
        // text "null".
        value.add(""+viewCarts.get(pos).getPack());
        value.add(""+viewCarts.get(pos).getPrice());
        value.add(""+viewCarts.get(pos).getUnitBV());
        value.add(""+viewCarts.get(pos).getUnitPV());
        value.add(""+viewCarts.get(pos).getDP());
        value.add(""+viewCarts.get(pos).getBV());
        value.add(""+viewCarts.get(pos).getPV());
        value.add(""+viewCarts.get(pos).getAmount());
        value.add(""+viewCarts.get(pos).getStockAvailable());

        // Resource id 0 is passed because getView inflates its own row layout.
        ProductDetailListAdapter spdetailAdapter = new ProductDetailListAdapter(this, 0, data);
        productdetailList.setAdapter(spdetailAdapter);

       vTAvcuUpdatebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Product FBP001 may only be ordered one at a time and needs a server-side check first
                if(viewCarts.get(pos).getProductCode().equalsIgnoreCase("FBP001")){
                    // The displayed text is what gets compared, so 1 is the only quantity accepted
                    // for this product code.
                    if(vTAvcuQty.getText().toString().equals("1")){
                        checkIfCanBeAdded(viewCarts.get(pos), vTAvcuQty.getText().toString());
                    }else{
                        Toast.makeText(CheckOutViewCartActivity.this,"Only 1 quantity can be purchased per MCA, at a time.",Toast.LENGTH_SHORT).show();
                    }

                }else {
                    callAddToCart();
                }
            }
        });

    }

    /**
     * Stops at 1, so this button cannot bring the quantity to 0. The text set here is what
     * createjson later sends as Quantity.
     */
    @OnClick(R.id.vI_avcu_decrement)
    void decrement() {
        if (counter != 1) {
            counter--;
           vTAvcuQty.setText(counter + "");
        }
    }

    /**
     * No upper bound is enforced on the client side.
     */
    @OnClick(R.id.vI_avcu_increment)
    void increment() {
        counter++;
       vTAvcuQty.setText(counter + "");

    }



    /**
     * If the MCA number is gone, finish is requested but the method goes on, reloading the number
     * from the "mca" preference into ModiCareUtils.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (ModiCareUtils.getMAC_num() == null)
            finish();
        ModiCareUtils.LOGIN = "MCALOGIN";
        ModiCareUtils.MAC_num = broadcastshare.getString("mca", "");
        ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);

    }

    /**
     * Dismisses and drops the progress dialog so it does not outlive the window, then finishes.
     * Leaving this screen for any reason therefore closes it.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        pDialog = null;
        finish();
    }

    /**
     * Runs on the AsyncTask worker thread. It builds the body with createjson and POSTs it to
     * ORDER_SERVICE + "AddToCart". It returns true only for HTTP 200 with a non-empty body whose
     * parsed result is not "false". A null JSON, any other status, an empty body or any exception
     * all give false.
     */
    private Boolean mainActivitycalling() {
        Boolean rslt_value = false;
        JsonParserClass jpc = new JsonParserClass();

        try {
            String creatjson;
            creatjson = createjson();


            if (creatjson != null) {

                HttpClient httpClient = new DefaultHttpClient();

                String url = ModiCareUtils.ORDER_SERVICE + "AddToCart";

                HttpPost request = new HttpPost(url);
                StringEntity se = new StringEntity(creatjson, "UTF-8");
                request.setEntity(se);
                request.setHeader("DeviceType", "ANDROID");
                request.setHeader("PackageID", "YOUR_PACKAGE_ID");
                request.setHeader("Content-Type", "Application/Json");

                // A new DefaultHttpClient is created for each call.
                HttpResponse response = httpClient.execute(request);
                int statusCode = response.getStatusLine().getStatusCode();

                Log.d("statusCode", "" + statusCode);


                if (statusCode == 200) {
                    HttpEntity entity = response.getEntity();
                    InputStream inputStream = entity.getContent();

                    System.out.println("" + inputStream);
                    String result = null;

                    if (inputStream != null) {
                        result = convertInputStreamToString(inputStream);
                    }
                    if (result != null && result.length() != 0) {
                        Log.d(PRODUCT_EDIT, "AddToCart result - " + result);
                        // Kept in the field so onPostExecute can show the server's message as the
                        // toast.
                        rslt = jpc.parseAddToCart(result);


                        Log.e(PRODUCT_EDIT, "rslt - " + rslt);
                        if (rslt.equalsIgnoreCase("false")) {
                            rslt_value = false;
                        } else {
                            rslt_value = true;

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rslt_value;
    }


    /**
     * Joins lines with no separator, so line breaks in the reply are dropped; "a\nb" becomes "ab".
     * The caller's stream is closed here.
     */
    private String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;
    }
    /**
     * Builds {"cart": {...}} from the selected line, the displayed quantity and session state. It
     * returns null if any lookup or put throws, and mainActivitycalling then sends nothing.
     */
    private String createjson() {
        String json = null;

        try {
            Helper_UI hu = new Helper_UI(CheckOutViewCartActivity.this);
            // Database errors are swallowed so that building the payload continues.
            try {
                hu.openDataBase();
                hu.getmscid(hu.getuserDetails("ContactDetail", "Your Preferred MSC"));
                hu.close();
            } catch (Exception e) {
            }
            Log.e("messadf", "comming");

            String downlinenumber = ProductCatalogueActivity.downlinenumber;


            JSONObject json_main = new JSONObject();

            JSONObject json_cancel = new JSONObject();
            json_cancel.put("ProductId", viewCarts.get(pos).getProductID());
            json_cancel.put("Quantity", vTAvcuQty.getText().toString());
            json_cancel.put("SessionId", SESSION_ID);
            json_cancel.put("IpAddress", Utils.IP_ADDRESS);
            json_cancel.put("McaNumber", mcanumber);
            if(Utils.getShipping().equalsIgnoreCase("DEFAULT")) {
                json_cancel.put("Type", "CONSULTANT");
            } else if(Utils.getShipping().equalsIgnoreCase("DOWNLINE")){
                json_cancel.put("Type", "CONSULTANT");
            }else {
                json_cancel.put("Type", "CONSULTANT");
            }
            json_cancel.put("SysId", "0");
            json_cancel.put("BillType", "DirectBilling");



            // DownLineMcaNumber is the intent's consultantID only for an MCA login placing a
            // "Downline Order" whose Utils.downlinemac equals that id. Every other path sends the
            // user's own mcanumber.
            if (ModiCareUtils.LOGIN.equalsIgnoreCase("MCALOGIN")) {
                if (Utils.getOrder().equalsIgnoreCase("Downline Order")) {
                    if(Utils.downlinemac.equals(getIntent().getStringExtra("consultantID")))
                        json_cancel.put("DownLineMcaNumber",Utils.downlinemac);
                    else
                        json_cancel.put("DownLineMcaNumber",mcanumber);
                } else {
                    json_cancel.put("DownLineMcaNumber", mcanumber);
                }
                json_cancel.put("MscId", ProductCatalogueActivity.mscidall);
            } else {
                json_cancel.put("DownLineMcaNumber", mcanumber);
                json_cancel.put("MscId", ProductCatalogueActivity.mscidall);
            }


            // DpCode carries the DP's own code only when logged in as a DP using self stock;
            // otherwise it is "0".
            if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
                json_cancel.put("DpCode", Utils.getTextDpCode());
            } else {
                json_cancel.put("DpCode", "0");
            }

            json_main.put("cart", json_cancel);


            json = json_main.toString();
            Log.d(PRODUCT_EDIT, "json created - " + json);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Checks connectivity before starting the task. With no network the request is never sent and
     * a snackbar is shown instead.
     */
    private void callAddToCart() {
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        if (cd.isConnectingToInternet()) {
            Addtocart grd = new Addtocart();
            grd.execute();
        } else {
            SnackBar.makeText(this, "Please check internet", 0).show();
        }
    }

    /**
     * Keeps the network call off the main thread and shows a non-cancelable progress dialog while
     * it runs.
     */
    public class Addtocart extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(CheckOutViewCartActivity.this);
            pDialog.setMessage("Please wait...");
            // Skips show() when the activity is already finishing, since its window may be going
            // away.
            if (!CheckOutViewCartActivity.this.isFinishing()) {
                pDialog.show();

            }
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);

        }

        @Override
        protected Boolean doInBackground(String... strings) {
            return mainActivitycalling();
        }

        @Override
        protected void onPostExecute(Boolean rslt) {
            super.onPostExecute(rslt);
            // pDialog may already be null if onPause ran while the request was in flight.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.cancel();
            }
            // Both outcomes close the screen. Only success writes the new quantity into
            // CategoryListActivity.quantitymap, keyed by product id.
            if (rslt) {
                Toast.makeText(CheckOutViewCartActivity.this, CheckOutViewCartActivity.this.rslt, Toast.LENGTH_SHORT).show();
                CategoryListActivity.quantitymap.put(viewCarts.get(pos).getProductID(), "" +vTAvcuQty.getText().toString());
                CheckOutViewCartActivity.this.finish();
            } else {
                Toast.makeText(CheckOutViewCartActivity.this, "Not Added", Toast.LENGTH_SHORT).show();
                CheckOutViewCartActivity.this.finish();
            }



        }
    }


    /**
     * Renders each label with the value at the same index in the outer value list, reusing
     * convertView when one is passed in.
     */
    private class ProductDetailListAdapter extends ArrayAdapter<String> {

        List<String> data;

        public ProductDetailListAdapter(Context context, int resource, List<String> items) {
            super(context, resource, items);
            data = items;
        }

        @Override
        public int getCount() {
            if (data == null)
                return 0;
            return data.size();
        }

        @Override
        public String getItem(int position) {
            return data.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.downlinelist_item, parent, false);
            }

            TextView key = (TextView) convertView
                    .findViewById(R.id.key);
            TextView value1 = (TextView) convertView
                    .findViewById(R.id.value);
            String temp1 = getItem(position);
            key.setText(temp1 + "");
            // value.get(position) needs value to hold at least as many entries as there are
            // labels.
            value1.setText(value.get(position));

            return convertView;
        }
    }

    /**
     * Asks CheckIfProductAddable whether this product and quantity may be ordered for the MCA
     * number. callAddToCart runs only when the callback reports the product as addable; a refusal
     * or a failure does nothing here.
     */
    private void checkIfCanBeAdded(ViewCartOffers viewCartOffers, String qty) {
        new CheckIfProductAddable(CheckOutViewCartActivity.this,PRODUCT_EDIT,mcanumber,viewCartOffers.getProductID(),qty,SESSION_ID).setApiResultCallback(new CheckIfProductAddable.ApiResultCallback() {
            @Override
            public void onResponse(boolean isProductAddable) {
                if (isProductAddable){
                    callAddToCart();
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

}
