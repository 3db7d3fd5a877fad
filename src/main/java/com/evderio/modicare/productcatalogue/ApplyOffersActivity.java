/*
 * Shows the offers passed in as JSON, lets the user pick one, and runs that offer through the
 * apply path it needs before opening the cart screen. A tap goes to offersCheck. It may first
 * request and verify an OTP. It then routes to the set-based offer flow, the repurchase flow, or
 * the plain flow that posts selectedOffersMap to the ApplyOffer endpoint. Every successful path
 * ends in checkIfCouponRedeemable, which records showCoupon and starts ViewcartShopping. Closing
 * or going back always clears offers on the server first and only then leaves. Progress dialogs,
 * the OTP dialog and the selection markers are fields shared by these asynchronous callbacks.
 */
package com.evderio.modicare.productcatalogue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.home.DashboardActivity;
import com.evderio.modicare.productcatalogue.Bean.FreeGroupProduct;
import com.evderio.modicare.productcatalogue.Bean.FreeProduct;
import com.evderio.modicare.productcatalogue.Bean.OfferMainPojo;
import com.evderio.modicare.productcatalogue.Bean.ProductOffersdetail;
import com.evderio.modicare.productcatalogue.Bean.newoffertype.ApplyNewOfferPostBody;
import com.evderio.modicare.productcatalogue.Bean.newoffertype.NewOfferDetailPojo;
import com.evderio.modicare.productcatalogue.Bean.newoffertype.NewOfferPostBody;
import com.evderio.modicare.productcatalogue.Bean.newoffertype.NewOfferProductPojo;
import com.evderio.modicare.productcatalogue.Bean.newoffertype.NewOfferResultPojo;
import com.evderio.modicare.productcatalogue.Bean.newoffertype.NewOfferWithProductsPojo;
import com.evderio.modicare.productcatalogue.Bean.offerotp.OfferOTPRequestBody;
import com.evderio.modicare.productcatalogue.Bean.offerotp.OfferOTPValidateBody;
import com.evderio.modicare.productcatalogue.Bean.repurchase.ApplyBody;
import com.evderio.modicare.productcatalogue.Bean.repurchase.ApplyResult;
import com.evderio.modicare.productcatalogue.Bean.repurchase.ApplyResultPojo;
import com.evderio.modicare.productcatalogue.Bean.repurchase.DetailsBody;
import com.evderio.modicare.productcatalogue.Bean.repurchase.DetailsResult;
import com.evderio.modicare.productcatalogue.Bean.repurchase.ResultDetailPojo;
import com.evderio.modicare.productcatalogue.Bean.repurchase.ResultMessagePojo;
import com.evderio.modicare.productcatalogue.Bean.repurchase.ResultPojo;
import com.evderio.modicare.productcatalogue.Bean.repurchase.ResultProductPojo;
import com.evderio.modicare.productcatalogue.apicalls.CheckIfCouponRedeemable;
import com.evderio.modicare.productcatalogue.apicalls.newoffertype.GetNewOffersDetails;
import com.evderio.modicare.productcatalogue.apicalls.newoffertype.PostApplyNewOffer;
import com.evderio.modicare.productcatalogue.popups.NewOfferDialog;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.GenerateToken;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.ShoppingUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyOffersActivity extends Activity {

    /**
     * Log tag for every message in this screen. It is also passed to the helper API classes so
     * their log lines carry the same tag.
     */
    private static final String OFFERS = "OFFERS";
    /**
     * Static handle to the running instance, set in onCreate. The Retrofit callbacks use it as the
     * Toast context.
     */
    public static ApplyOffersActivity applyOffersActivity;
    /**
     * Trimmed code and name of the last tapped offer, written by the row click listeners just
     * before offersCheck runs. Being static, they keep their values after this activity is gone.
     */
    public static String offerClickedCode = "", offerClickedName = "";
    RecyclerView recyclerView;
    ProgressDialog pDialog;
    JSONArray offersObject;
    ImageView imgClose;
    String SESSION_ID;
    /**
     * Offer payloads keyed by MCA number. createApplyOfferJson sends every value as the
     * OfferWithProducts array. Putting a second payload for the same MCA replaces the first, so
     * one member carries at most one offer per request.
     */
    HashMap selectedOffersMap = new HashMap<>();
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    private ProgressDialog pdLoading;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private ResultPojo repurchaseResultPojo;
    /**
     * Repurchase set marker. It starts at -2; -1 means no set is chosen yet; any value of 0 or
     * more is an index into repurchaseResultPojo's detail list, which setSelectedRepurchaseOffer
     * reads. The OK button in showRepurchaseDialog branches on these three ranges.
     */
    private int selectedSetPosition = -2;
    /**
     * MCA number saved when repurchase details are fetched. It is reused when a second token is
     * generated to apply the chosen set, so both calls act for the same member.
     */
    private String repurchaseForMca = "";
    /**
     * Elapsed-realtime time of the last accepted offer tap. offersCheck compares against it to
     * drop taps less than one second apart.
     */
    private long mLastClickTime = 0;
    /**
     * Free-product payload built by the chooser adapters when a row is bound as checked. Both
     * choosers reset it to null on opening, and their OK button refuses to continue while it is
     * still null.
     */
    JSONObject selectOffer = null;
    ImageView selectCheckId = null;
    /**
     * OTP dialog currently on screen. The verify, close, resend and validation callbacks all
     * dismiss through this shared field, so each new showAlertDialogVerifyOtp call replaces the
     * dialog they act on.
     */
    Dialog dialog;
    /**
     * Coupon availability, written by setShowCoupon immediately before the cart screen starts.
     * Being static, it stays readable after this activity is gone.
     */
    public static boolean showCoupon;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_shopping_offer);

        Log.d(OFFERS, "Utils.order - " + Utils.order);
        // Logs which member the order is for: the downline MCA when one is set, otherwise the
        // logged-in MCA number.
        if (Utils.downlinemac!= null) {
            Log.d(OFFERS, "Utils.downlinemac - " + Utils.downlinemac);
        } else {
            Log.d(OFFERS, "ModiCareUtils.MAC_num - " + ModiCareUtils.getMAC_num());
        }

        applyOffersActivity = ApplyOffersActivity.this;
        recyclerView = findViewById(R.id.offerList);
        recyclerView.setMotionEventSplittingEnabled(false);
        imgClose = findViewById(R.id.imgClose);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Session ID comes from the "loginPrefs" file, with an empty string when it is absent. It
        // is sent unchanged in every request body built in this class.
        broadcastshare = getSharedPreferences("loginPrefs", 0);
        broadPrefsEditor = broadcastshare.edit();
        SESSION_ID = broadcastshare.getString("SESSIONID", "");
        ShoppingUtils.checkForLostStatics(this, "OFFERS",
                Arrays.asList("mscidall", "Utilsdownlinemac"));
        ButterKnife.bind(this);
        try {
            // The "offers" extra must hold a JSON array string. It is parsed with org.json and
            // then serialised again for Gson to map into OfferMainPojo objects. A malformed string
            // lands in the catch, and no adapter is set.
            offersObject = new JSONArray(getIntent().getStringExtra("offers"));
            Gson gson = new Gson();
            Type type = new TypeToken<List<OfferMainPojo>>() {
            }.getType();
            List<OfferMainPojo> offerMainPojo = gson.fromJson(String.valueOf(offersObject), type);

            // Only the first entry's ProductOffersdetail list is shown. The whole list is still
            // handed to the adapter because every click path reads the member's MCANO from entry
            // 0. An empty array leaves the RecyclerView without an adapter.
            if (offerMainPojo.size() > 0) {

                OfferAdapter adapter = new OfferAdapter(ApplyOffersActivity.this,
                        offerMainPojo.get(0).getProductOffersdetail(),
                        offerMainPojo);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
            Log.d("ofeeer", "" + offerMainPojo.size());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Closing does not finish the activity directly. AsyncClearOffers clears the server-side
        // offers, and its onPostExecute performs the real back navigation.
        imgClose.setOnClickListener(view -> new ApplyOffersActivity.AsyncClearOffers().execute());

        // Default progress dialog. Most network paths below replace pdLoading with a fresh
        // instance before showing it, so this one may never appear.
        pdLoading = new ProgressDialog(ApplyOffersActivity.this);
        pdLoading.setMessage("Please wait...");
        pdLoading.setCancelable(false);
        pdLoading.setCanceledOnTouchOutside(false);

        // initView runs last, so a missing MCA number can send the user to the dashboard even
        // after the list has been built.
        initView();
    }

    @Override
    public void onBackPressed() {
        // Back is routed through the clear-offers task. That task calls the framework's
        // onBackPressed itself once the server call returns, whether or not the clearing
        // succeeded.
        new ApplyOffersActivity.AsyncClearOffers().execute();
    }

    private void initView() {
        // Sets up the shared Universal Image Loader with default configuration. The launcher icon
        // is used for loading, empty and failed images, and images are cached in memory and on
        // disk.
        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(getApplicationContext());
        imageLoader.init(config);
        try {
            options = new DisplayImageOptions.Builder()
                    .showStubImage(R.mipmap.ic_launcher)
                    .showImageForEmptyUri(R.mipmap.ic_launcher)
                    .showImageOnFail(R.mipmap.ic_launcher).cacheInMemory()
                    .cacheOnDisc().bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a logged-in MCA number no request here can be built. The user is therefore sent
        // to DashboardActivity, and every activity of this affinity is finished.
        if (ModiCareUtils.getMAC_num() == null) {
            startActivity(new Intent(ApplyOffersActivity.this, DashboardActivity.class));
            finishAffinity();
        }
    }

    /**
     * Asks whether to leave without an offer. PROCEED takes the same clear-then-back path as the
     * close icon; CANCEL only dismisses the prompt.
     */
    private void showNoOffersDialog() {

        new AlertDialog.Builder(this)
                .setTitle("No offer selected")
                .setMessage("No offer selected. Proceed without offers?")
                .setPositiveButton("PROCEED", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        new ApplyOffersActivity.AsyncClearOffers().execute();
                    }
                })
                .setNegativeButton("CANCEL", null)
                .show();
    }

    /**
     * show the terms dialog
     *
     * @param terms - terms and conditions text (html)
     */
    private void showTermsDialog(String terms) {
        final Dialog tncDialog = new Dialog(this);
        tncDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tncDialog.setContentView(R.layout.popup_tnc);
        TextView termsText = tncDialog.findViewById(R.id.terms_text);
        TextView termsHeader = tncDialog.findViewById(R.id.terms_header);

        // The terms arrive as HTML, so markup in the OffersTC string is rendered instead of shown
        // as raw tags.
        termsText.setText(Html.fromHtml(terms));
        final View tvClose = tncDialog.findViewById(R.id.button_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tncDialog.dismiss();
            }
        });
        tncDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog takes the screen size minus 20 px in width and 70 px in height. For example,
        // a 1080 by 2340 display gives a 1060 by 2270 dialog.
        int width = (int) getResources().getDisplayMetrics().widthPixels - 20;
        int height = (int) getResources().getDisplayMetrics().heightPixels - 70;
        tncDialog.getWindow().setLayout(width, height);
        tncDialog.show();
        tncDialog.setCancelable(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses and drops pDialog so a paused activity keeps no window attached. pdLoading,
        // used by the network flows, is not touched here.
        if ((pDialog != null) && pDialog.isShowing())
            pDialog.dismiss();
        pDialog = null;
    }

    /**
     * Runs on the AsyncClearOffers worker thread and calls the ClearOffer endpoint of the product
     * offer service with the session ID. It returns true only when the parsed reply equals
     * "Success", ignoring case. A null or empty reply, any other text, or any exception gives
     * false.
     */
    private Boolean clearOffersService() {
        String stringResponse;
        String sessionId;
        WebServices webServicesCall = new WebServices();
        JsonParserClass jsonParserClass;
        try {
            sessionId = SESSION_ID;
            stringResponse = webServicesCall.CallWebHTTPBindingService(WebServices.ApiType.ProductOfferService, "ClearOffer/", sessionId);

            if (stringResponse != null && stringResponse.length() != 0) {
                jsonParserClass = new JsonParserClass();
                String clearOfferResponse = jsonParserClass.parseClearOffers(stringResponse, this);
                if (!clearOfferResponse.equalsIgnoreCase("Success"))
                    return false;
            } else {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Shows a server message as HTML with a single OK button. With flag true, OK continues to the
     * coupon check and the cart. With flag false, OK only closes the dialog and the user stays on
     * the offer list.
     */
    private void showAlertDialog(String message, boolean flag) {
        try {
            new AlertDialog.Builder(ApplyOffersActivity.this)
                    .setMessage(Html.fromHtml(message))
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
                            if(flag) {
                                checkIfCouponRedeemable();
                            }
                        }
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Yes/No prompt whose answer decides whether to go on. Yes continues to the coupon check and
     * the cart. No does nothing, leaving the user on the offer list with the offer already posted.
     */
    private void showConfirmationAlertDialog(String message){
        try{
            new AlertDialog.Builder(ApplyOffersActivity.this)
                    .setMessage(Html.fromHtml(message))
                    .setPositiveButton("Yes",new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
                            checkIfCouponRedeemable();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface paramAnonymousDialogInterface, int  paramAnonymousInt) {
                        }
                    })
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Opens ViewcartShopping in checkout mode without finishing this activity, so back from the
     * cart returns here.
     */
    private void moveToViewCartShopping() {

        Log.d(OFFERS, "moveToViewCartShopping called");

        Intent intent=new Intent(ApplyOffersActivity.this,ViewcartShopping.class);
        intent.putExtra("Scheme","");
        // Price and discount arrive as double extras but are forwarded as strings; for example,
        // 1250.5 becomes "1250.5". The discount is forwarded only when the caller supplied one,
        // and a missing price becomes "0.0".
        intent.putExtra("product_price",String.valueOf(getIntent().getDoubleExtra("product_price",0)));
        if(getIntent().hasExtra("discount"))
        {
            intent.putExtra("discount",String.valueOf(getIntent().getDoubleExtra("discount",0)));
        }
        intent.putExtra("place","checkout");
        startActivity(intent);
    }

    /**
     * Runs on the AsyncApplyOffers worker thread. It posts the body from createApplyOfferJson to
     * OFFER_DETAILS_SERVICE plus "ApplyOffer" and returns the reply as a JSONObject. It returns
     * null when the body cannot be built, the status is not 200, the body is empty, or anything
     * throws; the caller treats null as a service error.
     */
    private JSONObject applyOffersService(){
        try {
            String jsonData=createApplyOfferJson();
            Log.d(OFFERS,"jsonData created - "+(jsonData!=null));
            if(jsonData!=null) {
                HttpClient httpClient = new DefaultHttpClient();
                String url = ModiCareUtils.OFFER_DETAILS_SERVICE+"ApplyOffer";

                HttpPost httpPost = new HttpPost(url);
                // The body is encoded as UTF-8, and the headers mark the client as Android and the
                // body as JSON.
                httpPost.setEntity(new StringEntity(jsonData, "UTF-8"));
                httpPost.setHeader("DeviceType", "ANDROID");
                httpPost.setHeader("PackageID", "YOUR_PACKAGE_ID");
                httpPost.setHeader("Content-Type", "Application/Json");

                HttpResponse httpResponse = httpClient.execute(httpPost);
                int statusCode=httpResponse.getStatusLine().getStatusCode();
                Log.d(OFFERS,"ApplyOffer - statusCode - "+statusCode);
                // Any status other than 200 skips reading the body and falls through to return
                // null.
                if(statusCode == HttpStatus.SC_OK) {
                    // Receive response from server
                    InputStream inputStream = httpResponse.getEntity().getContent();
                    System.out.println("" + inputStream);
                    String result = null;
                    if (inputStream != null) {
                        result = convertInputStreamToString(inputStream);
                    }

                    if(result!=null&&result.length()!=0){
                        Log.d(OFFERS,"ApplyOffer - result - "+result);
                        return new JSONObject(result);
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the ApplyOffer request: session ID, the logged-in MCA number, every payload in
     * selectedOffersMap as OfferWithProducts, and SelfStock. It returns null only when a
     * JSONException is thrown.
     */
    private String createApplyOfferJson(){

        Log.d(OFFERS,"createApplyOfferJson called");


        String jsonString = null;
        JSONArray offerPackageArray;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SessionId", SESSION_ID);
            jsonObject.put("MCANO",ModiCareUtils.getMAC_num());
            Log.d(OFFERS,"jsonObject.get(\"MCANO\") - "+jsonObject.get("MCANO"));
            offerPackageArray = new JSONArray();
            try {
                // Payloads go out in HashMap iteration order, not in the order they were chosen.
                // An error while copying them is logged, and the request still carries whatever
                // was copied before it.
                Set<String> offerSet = selectedOffersMap.keySet();
                for(String setKeys:offerSet){
                    offerPackageArray.put((JSONObject)selectedOffersMap.get(setKeys));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            jsonObject.put("OfferWithProducts", offerPackageArray);
            // SelfStock is true only for a DP login that also uses its own stock; every other
            // combination sends false.
            if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
                jsonObject.put("SelfStock", true);
            }else {
                jsonObject.put("SelfStock", false);
            }
            jsonString = jsonObject.toString();
            return jsonString;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the reply line by line and joins the lines with no separator, so line breaks are
     * dropped. For example, a body of "{", "\"a\":1", "}" on three lines becomes "{\"a\":1}". The
     * stream is closed after the last line is read.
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
     * Opens the chooser for an offer whose free item is a group. Only the first FreeGroupProduct
     * and its products are listed. MSCRecyclerAdapter stores the group payload in selectOffer when
     * the tapped row is bound as checked. OK then puts it in selectedOffersMap under the member's
     * MCA and starts AsyncApplyOffers.
     */
    public void showGroupOffer(final List<FreeGroupProduct> freeGroupProductsList, final String offerId,
                               final String mca, final String offerType) {

        Log.d(OFFERS, "showGroupOffer called!");
        // Clears any payload left by an earlier chooser, so OK cannot submit a choice made for a
        // different offer.
        selectOffer = null;

        final Dialog chooseProdDialog = new Dialog(this);

        chooseProdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        chooseProdDialog.setContentView(R.layout.popup_choose_free_product);


        //ok
        final View tvOk = chooseProdDialog.findViewById(R.id.button_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectOffer == null) {
                    SnackBar.makeText(ApplyOffersActivity.this, chooseProdDialog
                            .findViewById(R.id.button_ok), "Please select a free product", -1).show();
                } else {

                    // Storing the payload before starting the task matters because
                    // applyOffersService reads selectedOffersMap on the worker thread.
                    selectedOffersMap.put(mca, selectOffer);
                    new ApplyOffersActivity.AsyncApplyOffers().execute();
                    chooseProdDialog.dismiss();
                }

            }
        });

        //close
        final View tvClose = chooseProdDialog.findViewById(R.id.button_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseProdDialog.dismiss();
            }
        });


        RecyclerView freeProductList = chooseProdDialog.findViewById(R.id.freeProduct);
        freeProductList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        TextView tvHeader = chooseProdDialog.findViewById(R.id.header);
        tvHeader.setText("Choose Group Of Products");

        // The group list must hold at least one entry, since only index 0 is read.
        List<FreeProduct> freeProductList1 = freeGroupProductsList.get(0).getFreeProducts();

        FreeGroupProduct freeGroupProduct = freeGroupProductsList.get(0);
        MSCRecyclerAdapter mSCRecyclerAdapter = new MSCRecyclerAdapter(freeProductList1, getApplicationContext(), freeGroupProduct, offerId, mca, offerType);
        freeProductList.setAdapter(mSCRecyclerAdapter);
        mSCRecyclerAdapter.notifyDataSetChanged();

        chooseProdDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = (int) getResources().getDisplayMetrics().widthPixels - 20;
        int height = (int) getResources().getDisplayMetrics().heightPixels - 70;

        chooseProdDialog.getWindow().setLayout(width, height);
        chooseProdDialog.show();
        // Cancelable is turned off after show, so back and outside taps do nothing. Only the close
        // and OK buttons remove the dialog.
        chooseProdDialog.setCancelable(false);
    }

    /**
     * Chooser for single free products. It uses the same layout and OK rule as showGroupOffer, but
     * SingleProductAdapter builds a payload keyed by FreeProductID instead of GroupId.
     */
    public void showProductOffer(final List<FreeProduct> freeProductList1, final String offerId, final String mca, final String offerType) {

        Log.d(OFFERS, "showProductOffer called!");
        // Resets the shared payload, so OK stays blocked until a row in this chooser is picked.
        selectOffer = null;

        final Dialog chooseProdDialog = new Dialog(this);

        chooseProdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        chooseProdDialog.setContentView(R.layout.popup_choose_free_product);

        final View tvOk = chooseProdDialog.findViewById(R.id.button_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectOffer == null) {
                    SnackBar.makeText(ApplyOffersActivity.this, chooseProdDialog
                            .findViewById(R.id.button_ok), "Please select a free product", -1).show();
                } else {
                    selectedOffersMap.put(mca, selectOffer);
                    new ApplyOffersActivity.AsyncApplyOffers().execute();
                    chooseProdDialog.dismiss();
                }


            }
        });
        final View tvClose = chooseProdDialog.findViewById(R.id.button_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseProdDialog.dismiss();

            }
        });
        RecyclerView freeProductList = chooseProdDialog.findViewById(R.id.freeProduct);
        freeProductList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        TextView tvHeader = chooseProdDialog.findViewById(R.id.header);
        tvHeader.setText("Choose Free  Products");

        SingleProductAdapter singleProductAdapter = new SingleProductAdapter(freeProductList1, getApplicationContext(), offerId, mca, offerType);
        freeProductList.setAdapter(singleProductAdapter);
        singleProductAdapter.notifyDataSetChanged();

        chooseProdDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = (int) getResources().getDisplayMetrics().widthPixels - 20;
        int height = (int) getResources().getDisplayMetrics().heightPixels - 70;

        chooseProdDialog.getWindow().setLayout(width, height);
        chooseProdDialog.show();
        chooseProdDialog.setCancelable(false);
    }

    /**
     * Entry point for a tapped offer. After the double-tap guard, it reads the last character of
     * the offer description: '4' means the member must pass OTP verification first. Any other
     * character, or an empty description, goes straight to routing. Routing picks the set-based
     * flow when the terms give type 1 or 2, the repurchase flow when the offer ID is 9, and the
     * plain apply flow otherwise.
     */
    public void offersCheck(ProductOffersdetail offerMainPojo,List<OfferMainPojo> offerMainPojos) {

        Log.d(OFFERS,"offersCheck called");

        // For example, with taps at 5000 ms and 5600 ms, the second is 600 ms later, below 1000,
        // so it returns without updating mLastClickTime. A tap at 6100 ms is then accepted.
        if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
            Log.d(OFFERS,"returned on double click");
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        int descSize = offerMainPojo.getOfferDescription().length();
        Log.d(OFFERS, "descSize - " + descSize);
        if (descSize == 0) {
            int newOfferType = checkNewOfferSetType(offerMainPojo);
            Log.d(OFFERS, "newOfferType - " + newOfferType);
            if (newOfferType == 2 || newOfferType == 1) {
                getNewOffersDetails(newOfferType, offerMainPojo, offerMainPojos);
            } else if (checkRepurchase(offerMainPojo)) {
                generateTokenInAsync(offerMainPojo, offerMainPojos);
            } else {
                applyOffer(offerMainPojo, offerMainPojos);
            }
        } else {
            // For example, the description "ABC4" has length 4, so charAt(3) is '4' and the OTP
            // path runs. "ABC" ends in 'C' and skips it.
            char otpCheckChar = offerMainPojo.getOfferDescription().charAt(descSize - 1);
            Log.d(OFFERS, "otpCheckChar - " + otpCheckChar);
            if (otpCheckChar == '4') {
                Log.d(OFFERS, "otpCheckChar - true");
                OfferOTPRequestBody otpRequestModel = new OfferOTPRequestBody();
                otpRequestModel.setOfferId(offerMainPojo.getOfferId());
                otpRequestModel.setType("OFFER");
                // The initiator is the logged-in MCA parsed as an Integer, so a non-numeric MCA
                // number throws here. The target MCANO is the member from the offer list, which
                // can differ from the initiator.
                otpRequestModel.setInitiatorMcano(Integer.valueOf(ModiCareUtils.getMAC_num()));
                otpRequestModel.setMcano(offerMainPojos.get(0).getMCANO());
                sendOTP(otpRequestModel, offerMainPojo, offerMainPojos);
            } else {
                Log.d(OFFERS, "otpCheckChar - false");
                int newOfferType = checkNewOfferSetType(offerMainPojo);
                Log.d(OFFERS, "newOfferType - " + newOfferType);
                if (newOfferType == 2 || newOfferType == 1) {
                    getNewOffersDetails(newOfferType, offerMainPojo, offerMainPojos);
                } else if (checkRepurchase(offerMainPojo)) {
                    generateTokenInAsync(offerMainPojo, offerMainPojos);
                } else {
                    applyOffer(offerMainPojo, offerMainPojos);
                }
            }
        }
    }

    /**
     * Requests an OTP for the offer when online, showing a fresh blocking progress dialog until
     * the reply arrives. The first element of the reply must be an object with result, otp,
     * mobile_status and email_status. The result text is toasted, and the otp number is handed to
     * the verify dialog, which compares the user's entry against it.
     */
    public void sendOTP(OfferOTPRequestBody model, ProductOffersdetail productOffersdetail, List<OfferMainPojo> offerMainPojos) {

        Log.d(OFFERS,"sendOTP called");
        Log.d(OFFERS,"getInitiatorMcano - "+model.getInitiatorMcano());
        Log.d(OFFERS,"getOfferId - "+model.getOfferId());
        Log.d(OFFERS,"getType - "+model.getType());
        Log.d(OFFERS,"getMcano - "+model.getMcano());

        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        if (cd.isConnectingToInternet()) {

            pdLoading = new ProgressDialog(ApplyOffersActivity.this);
            pdLoading.setMessage("Please wait...");
            pdLoading.setCancelable(false);
            pdLoading.setCanceledOnTouchOutside(false);
            if (!ApplyOffersActivity.this.isFinishing())
                pdLoading.show();

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<JsonArray> call = apiService.getOfferOTP(model);
            call.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                    if (pdLoading != null && pdLoading.isShowing()) {
                        pdLoading.dismiss();
                    }

                    if (response.body() != null){

                        JsonArray responseArray = response.body();
                        // Only index 0 of the reply is read, so the array is expected to hold at
                        // least one element.
                        JsonElement element = responseArray.get(0);
                        Log.d(OFFERS,"responseArrayLength - "+responseArray.size());
                        Log.d(OFFERS,"isJsonObject - "+responseArray.get(0).isJsonObject());

                        if(element.isJsonObject()){

                            JsonObject jsonObject  = element.getAsJsonObject();
                            String result = jsonObject.get("result").getAsString();
                            int otp = jsonObject.get("otp").getAsInt();
                            boolean mobileStatus = jsonObject.get("mobile_status").getAsBoolean();
                            boolean emailStatus = jsonObject.get("email_status").getAsBoolean();

                            Log.d(OFFERS,"result - "+result);
                            Log.d(OFFERS,"otp - received");
                            Log.d(OFFERS,"mobile_status - "+mobileStatus);
                            Log.d(OFFERS,"email_status"+emailStatus);

                            // Uses the static instance as the Toast context because this callback
                            // runs outside the activity's own methods.
                            Toast.makeText(applyOffersActivity, result, Toast.LENGTH_LONG).show();

                            showAlertDialogVerifyOtp(otp, model, productOffersdetail, offerMainPojos);

                        }else{
                            Log.d(OFFERS,"Invalid JsonObject in sendOTP");
                            Toast.makeText(applyOffersActivity, "Something went wrong!", Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Log.d(OFFERS,"Invalid Response in sendOTP!");
                        Toast.makeText(applyOffersActivity, "Something went wrong!", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    if (pdLoading != null && pdLoading.isShowing()) {
                        pdLoading.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something went wrong sending OTP!", Toast.LENGTH_LONG).show();
                }
            });
        }else{
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the full-screen OTP dialog and stores it in the shared dialog field. Verify calls
     * validateOtp only when the typed text equals the OTP's decimal string; for example, otp 4821
     * matches only "4821", not "04821". The close icon calls invalidateOtp. The resend button
     * appears when the 30-second timer ends.
     */
    public void showAlertDialogVerifyOtp(int otpEvaluated, OfferOTPRequestBody model,
                                         ProductOffersdetail productOffersdetail, List<OfferMainPojo> offerMainPojos) {

        Log.d(OFFERS,"alertDialogVerifyOtp called");


        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.otp_offer_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Clears the blur flag from the window attributes so the content behind the dialog is not
        // blurred.
        params.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(params);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.FILL_PARENT);
        dialog.show();

        //close
        final ImageView tvClose = dialog.findViewById(R.id.imgClose);
        TextInputEditText otpEdiText = dialog.findViewById(R.id.otpEdiText);
        TextInputLayout otpLayout = dialog.findViewById(R.id.otpLayout);
        Button verifyButton = dialog.findViewById(R.id.verifyButton);
        TextView tvResendOtp = dialog.findViewById(R.id.resendOtpTextView);
        Button buResendOtp = dialog.findViewById(R.id.resendOtpButton);

        /** make error disable - when text is entered **/
        otpEdiText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Any edit removes the "Required!" or "Enter valid OTP!" error as soon as the user
                // starts typing again.
                if (otpLayout.isErrorEnabled()) {
                    otpLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /** close popup **/
        tvClose.setOnClickListener(view -> invalidateOtp(otpEvaluated, model));

        /** validation - otp **/
        verifyButton.setOnClickListener(view -> {
            // The edit text is expected to return non-null text; requireNonNull throws instead of
            // letting an empty check pass silently.
            String otpEntered = Objects.requireNonNull(otpEdiText.getText()).toString();
            if (TextUtils.isEmpty(otpEntered)) {
                otpLayout.setError("Required!");
            } else if (!otpEntered.equals(String.valueOf(otpEvaluated))) {
                otpLayout.setError("Enter valid OTP!");
            } else {
                validateOtp(otpEvaluated, model, productOffersdetail, offerMainPojos);
                Utils.hideSoftKeyboard(ApplyOffersActivity.this, otpEdiText);
            }
        });

        /** set resend in **/
        setTimer(tvResendOtp, buResendOtp, model, productOffersdetail, offerMainPojos);

    }

    public void setTimer(TextView tvResendOtp, Button buResendOtp,
                         OfferOTPRequestBody otpRequestModel, ProductOffersdetail productOffersdetail, List<OfferMainPojo> offerMainPojos) {
        // Counts down 30 seconds in one-second ticks. Each tick hides the resend button and shows
        // the time left as minutes:seconds.
        new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                buResendOtp.setVisibility(View.GONE);
                tvResendOtp.setVisibility(View.VISIBLE);
                long millis = millisUntilFinished;
                long seconds = (millis / 1000);
                // For example, 25000 ms left gives 25 seconds, shown as "0:25". 9000 ms gives
                // "0:9", because the seconds are not zero-padded.
                String sCurrentTime = seconds / 60 + ":" + seconds % 60;
                tvResendOtp.setText("Resend OTP in " + sCurrentTime);
            }

            @Override
            public void onFinish() {
                tvResendOtp.setVisibility(View.GONE);
                buResendOtp.setVisibility(View.VISIBLE);
                // Resend dismisses the current dialog before calling sendOTP. sendOTP opens a new
                // dialog with its own timer, and that dialog replaces the shared field.
                buResendOtp.setOnClickListener(view -> {
                    dialog.dismiss();
                    sendOTP(otpRequestModel, productOffersdetail, offerMainPojos);
                });
            }
        }.start();
    }

    /**
     * Dismisses the OTP dialog and, when online, sends the same offer, type, member and OTP with
     * flag 2, where validateOtp sends flag 1. The reply's Out_Result and any failure are only
     * logged; no UI follows.
     */
    public void invalidateOtp(int otpEvaluated, OfferOTPRequestBody model) {

        Log.d(OFFERS,"invalidateOtp called");

        dialog.dismiss();

        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        if (cd.isConnectingToInternet()) {

            OfferOTPValidateBody modelValidate = new OfferOTPValidateBody();
            modelValidate.setOfferId(model.getOfferId());
            modelValidate.setType(model.getType());
            modelValidate.setMcano(model.getMcano());
            modelValidate.setOtp(otpEvaluated);
            modelValidate.setFlag(2);

            Log.d(OFFERS,"getOfferId - "+modelValidate.getOfferId());
            Log.d(OFFERS,"getType - "+modelValidate.getType());
            Log.d(OFFERS,"getMcano - "+modelValidate.getMcano());
            Log.d(OFFERS,"getOtp - set");
            Log.d(OFFERS,"getFlag - "+modelValidate.getFlag());

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<JsonArray> call = apiService.validateOfferOTP(modelValidate);
            call.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {


                    // A null body, an empty-object element or a network failure changes nothing on
                    // screen. The dialog is already closed before the request starts.
                    if (response.body() != null){

                        JsonArray responseArray = response.body();
                        JsonElement element = responseArray.get(0);
                        Log.d(OFFERS,"responseArrayLength - "+responseArray.size());
                        Log.d(OFFERS,"isJsonObject - "+responseArray.get(0).isJsonObject());
                        if(element.isJsonObject()){
                            JsonObject jsonObject  = element.getAsJsonObject();
                            String result = jsonObject.get("Out_Result").getAsString();
                            Log.d(OFFERS,"Out_Result - "+result);
                        }else{
                            Log.d(OFFERS,"Invalid JsonObject in invalidateOtp");
                        }
                    }else{
                        Log.d(OFFERS,"Invalid Response Body in invalidateOtp");
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    Log.d(OFFERS,"onFailure in invalidateOtp");
                }
            });
        }else{
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Confirms the locally matched OTP with the server using flag 1, behind a fresh blocking
     * progress dialog. Only an Out_Result of exactly "Success" continues, and it then repeats the
     * routing offersCheck does after its OTP step. Every other outcome dismisses the OTP dialog
     * and shows a message, leaving the user on the offer list.
     */
    public void validateOtp(int otpEvaluated, OfferOTPRequestBody model, ProductOffersdetail productOffersdetail, List<OfferMainPojo> offerMainPojos) {

        Log.d(OFFERS,"validateOtp called");


        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        if (cd.isConnectingToInternet()) {

            pdLoading = new ProgressDialog(ApplyOffersActivity.this);
            pdLoading.setMessage("Please wait...");
            pdLoading.setCancelable(false);
            pdLoading.setCanceledOnTouchOutside(false);
            if (!ApplyOffersActivity.this.isFinishing())
                pdLoading.show();

            OfferOTPValidateBody modelValidate = new OfferOTPValidateBody();
            modelValidate.setOfferId(model.getOfferId());
            modelValidate.setType(model.getType());
            modelValidate.setMcano(model.getMcano());
            modelValidate.setOtp(otpEvaluated);
            modelValidate.setFlag(1);

            Log.d(OFFERS,"getOfferId - "+modelValidate.getOfferId());
            Log.d(OFFERS,"getType - "+modelValidate.getType());
            Log.d(OFFERS,"getMcano - "+modelValidate.getMcano());
            Log.d(OFFERS,"getOtp - set");
            Log.d(OFFERS,"getFlag - "+modelValidate.getFlag());

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<JsonArray> call = apiService.validateOfferOTP(modelValidate);
            call.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                    if (pdLoading != null && pdLoading.isShowing()) {
                        pdLoading.dismiss();
                    }
                    if (response.body() != null){

                        JsonArray responseArray = response.body();
                        JsonElement element = responseArray.get(0);
                        Log.d(OFFERS,"responseArrayLength - "+responseArray.size());
                        Log.d(OFFERS,"isJsonObject - "+responseArray.get(0).isJsonObject());
                        if(element.isJsonObject()){
                            JsonObject jsonObject  = element.getAsJsonObject();
                            String result = jsonObject.get("Out_Result").getAsString();
                            Log.d(OFFERS,"Out_Result - "+result);
                            // The comparison is case-sensitive, so a reply of "success" counts as
                            // unsuccessful.
                            if(result.equals("Success")){
                                dialog.dismiss();
                                SnackBar.makeText(ApplyOffersActivity.this, "OTP validation successful!", 0).show();
                                int newOfferType = checkNewOfferSetType(productOffersdetail);
                                Log.d(OFFERS, "newOfferType - " + newOfferType);
                                if (newOfferType == 2 || newOfferType == 1) {
                                    getNewOffersDetails(newOfferType, productOffersdetail, offerMainPojos);
                                } else if (checkRepurchase(productOffersdetail)) {
                                    generateTokenInAsync(productOffersdetail, offerMainPojos);
                                } else {
                                    applyOffer(productOffersdetail, offerMainPojos);
                                }
                            }else {
                                dialog.dismiss();
                                SnackBar.makeText(ApplyOffersActivity.this, "OTP validation unsuccessful!", 0).show();

                            }
                        }else{
                            dialog.dismiss();
                            Log.d(OFFERS,"Invalid JsonObject in validateOtp");
                            Toast.makeText(applyOffersActivity, "Something went wrong!", Toast.LENGTH_LONG).show();
                        }
                    }else{
                        dialog.dismiss();
                        Log.d(OFFERS,"Invalid Response Body in validateOtp");
                        Toast.makeText(applyOffersActivity, "Something went wrong!", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    if (pdLoading != null && pdLoading.isShowing()) {
                        pdLoading.dismiss();
                    }
                    dialog.dismiss();
                    Log.d(OFFERS,"onFailure in validateOtp");
                    Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The repurchase flow is chosen purely by offer ID: 9 selects it, and every other ID does not.
     */
    private boolean checkRepurchase(ProductOffersdetail offerMainPojo) {

        Log.d(OFFERS,"checkIfRepurchase called");
        return offerMainPojo.getOfferId() == 9;
    }

    /**
     * Returns 2 if the offer terms contain "1,1", 1 if they contain "1,0", otherwise 0.
     **/
    private int checkNewOfferSetType(ProductOffersdetail offerMainPojo) {
        Log.d(OFFERS, "checkNewOfferSetType called");
        Log.d(OFFERS, "offerMainPojo.getOffersTC - " + offerMainPojo.getOffersTC());
        // "1,1" is tested first, so terms containing both markers, for example "sets 1,1 or 1,0",
        // give 2. Terms with neither give 0, which sends the caller on to the repurchase or plain
        // flow.
        if (offerMainPojo.getOffersTC().contains("1,1"))
            return 2;
        else if (offerMainPojo.getOffersTC().contains("1,0"))
            return 1;
        else
            return 0;
    }

    /**
     * First stage of the repurchase flow. It saves the member's MCA number in repurchaseForMca and
     * asks GenerateToken for a token for that member. Once a non-empty token arrives, it fetches
     * the repurchase details.
     */
    private void generateTokenInAsync(ProductOffersdetail offerMainPojo, List<OfferMainPojo> offerMainPojos) {

        Log.d(OFFERS, "generateTokenInAsync called");
        repurchaseForMca = offerMainPojos.get(0).getMCANO();
        Log.d(OFFERS, "repurchaseForMca details - " + repurchaseForMca);
        GenerateToken generateToken = new GenerateToken(repurchaseForMca, this, OFFERS);
        // An empty token ends the flow inside this callback with no message, and the user stays on
        // the offer list.
        generateToken.setOnTokenGeneratedCallback(token -> {
            Log.d(OFFERS, "token received - " + !TextUtils.isEmpty(token));
            if (!TextUtils.isEmpty(token)) {
                getRepurchaseDetails(token, offerMainPojo, offerMainPojos);
            }
        });
    }

    /**
     * Fetches the repurchase sets for the offer with the token, behind a fresh blocking progress
     * dialog. If the first result carries a message, that message is shown and no sets are
     * offered. Otherwise the set chooser opens.
     */
    private void getRepurchaseDetails(String token, ProductOffersdetail offerMainPojo, List<OfferMainPojo> offerMainPojos) {

        Log.d(OFFERS, "getRepurchaseDetails called");

        if (TextUtils.isEmpty(token)) {

            Log.d(OFFERS, "token received empty for some reason in getRepurchaseDetails");
            Toast.makeText(applyOffersActivity, "Something went wrong!", Toast.LENGTH_LONG).show();
        } else {

            ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
            if (cd.isConnectingToInternet()) {

                pdLoading = new ProgressDialog(ApplyOffersActivity.this);
                pdLoading.setMessage("Please wait...");
                pdLoading.setCancelable(false);
                pdLoading.setCanceledOnTouchOutside(false);
                if (!ApplyOffersActivity.this.isFinishing())
                    pdLoading.show();

                DetailsBody detailsBody = new DetailsBody();
                detailsBody.setOfferId(String.valueOf(offerMainPojo.getOfferId()));
                detailsBody.setSessionId(SESSION_ID);
                // The location is the DP code for a DP login with self stock, and the catalogue's
                // mscidall otherwise. applyRepurchaseOffer uses the same rule, so both calls name
                // the same stock location.
                if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
                    detailsBody.setLocid(Utils.getTextDpCode());
                    Log.d(OFFERS, "detailsBody.getLocid - Utils.getTextDpCode - " + detailsBody.getLocid());
                }else {
                    detailsBody.setLocid(ProductCatalogueActivity.mscidall);
                    Log.d(OFFERS, "detailsBody.getLocid - mscidall - " + detailsBody.getLocid());
                }
                detailsBody.setDeliveryMode(Utils.getDeliverymode());

                Log.d(OFFERS, "detailsBody.getOfferId - " + detailsBody.getOfferId());
                Log.d(OFFERS, "detailsBody.getSessionId set - " + !TextUtils.isEmpty(detailsBody.getSessionId()));
                Log.d(OFFERS, "detailsBody.getDeliveryMode - " + detailsBody.getDeliveryMode());

                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<DetailsResult> call = apiService.getRepurchaseDetails(token, detailsBody);
                call.enqueue(new Callback<DetailsResult>() {
                    @Override
                    public void onResponse(Call<DetailsResult> call, Response<DetailsResult> response) {

                        if (response.body() != null) {

                            // Only the first result entry is read, and its message list is
                            // expected to be non-null.
                            ResultPojo pojo = response.body().getResult().get(0);
                            List<ResultMessagePojo> messagePojoList = pojo.getMessage();

                            if (pdLoading != null && pdLoading.isShowing()) {
                                pdLoading.dismiss();
                            }

                            Log.d(OFFERS, "messagePojoList.isEmpty - " + messagePojoList.isEmpty());
                            // A message takes priority over the sets. For example, a result with
                            // one message and three sets shows only that message.
                            if (!messagePojoList.isEmpty()) {
                                String msg = messagePojoList.get(0).getMsg();
                                showRepurchaseMsg(msg);
                            } else {
                                checkIfRepurchaseSelectable(pojo, offerMainPojo, offerMainPojos);
                            }
                        } else {
                            if (pdLoading != null && pdLoading.isShowing()) {
                                pdLoading.dismiss();
                            }
                            Log.d(OFFERS, "Invalid response in getRepurchaseDetails");
                            Toast.makeText(getApplicationContext(), "Something went wrong!",
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<DetailsResult> call, Throwable t) {
                        if (pdLoading != null && pdLoading.isShowing()) {
                            pdLoading.dismiss();
                        }
                        Log.d(OFFERS, "onFailure in getRepurchaseDetails");
                        Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Moves selectedSetPosition to -1 as soon as one set is enabled as "Y" or "C", so OK then asks
     * for a set. When no set matches, the field keeps its value. For example, flags N, C, N stop
     * the loop at the second set. The dialog opens either way.
     */
    private void checkIfRepurchaseSelectable(ResultPojo pojo, ProductOffersdetail offerMainPojo, List<OfferMainPojo> offerMainPojos) {
        for (ResultDetailPojo detailPojo : pojo.getDetail()) {
            if (detailPojo.getIsEnabled().equals("Y") || detailPojo.getIsEnabled().equals("C")) {
                selectedSetPosition = -1;
                break;
            }
        }
        showRepurchaseDialog(pojo, offerMainPojo, offerMainPojos);
    }

    /**
     * Saves the details for setSelectedRepurchaseOffer and lists the sets. Close resets the marker
     * to -1 and dismisses without applying anything.
     */
    private void showRepurchaseDialog(ResultPojo pojo, ProductOffersdetail offerMainPojo, List<OfferMainPojo> offerMainPojos) {
        repurchaseResultPojo = pojo;
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_repurchase_offer);
        dialog.findViewById(R.id.button_close).setOnClickListener(view -> {
            selectedSetPosition = -1;
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tvOk).setOnClickListener(view -> {
            // OK proceeds only with an index of 0 or more. -2 asks for another offer, and -1 asks
            // for a set. The dialog is not cancelable, so one of these two buttons must end it.
            if (selectedSetPosition == -2)
                Toast.makeText(getApplicationContext(), "Please select another offer!", Toast.LENGTH_LONG).show();
            else if (selectedSetPosition == -1)
                Toast.makeText(getApplicationContext(), "Please select a repurchase set!", Toast.LENGTH_LONG).show();
            else {
                dialog.dismiss();
                setSelectedRepurchaseOffer();
            }
        });
        RecyclerView recyclerView = dialog.findViewById(R.id.rvRepurchaseType);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        RepurchaseAdapter repurchaseAdapter = new RepurchaseAdapter(pojo);
        recyclerView.setAdapter(repurchaseAdapter);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(params);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.FILL_PARENT);
        dialog.show();
        dialog.setCancelable(false);
    }

    /**
     * Shows the server's message as the header of a full-screen dialog that can only be closed.
     * Nothing is applied on this path.
     */
    private void showRepurchaseMsg(String msg) {

        Log.d(OFFERS, "msg - " + msg);

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_repurchase_msg);
        TextView tvHeader = dialog.findViewById(R.id.header);
        tvHeader.setText(msg);
        dialog.findViewById(R.id.tvOk).setOnClickListener(view -> dialog.dismiss());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(params);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.FILL_PARENT);
        dialog.show();
    }

    /**
     * Plain apply path. An offer without a free product is stored at once under the member's MCA
     * with FreeProductID 0 and applied. An offer with a free product opens the group or single
     * chooser, which stores a payload only after the user picks one.
     */
    public void applyOffer(ProductOffersdetail offerMainPojo, List<OfferMainPojo> offerMainPojos) {

        Log.d(OFFERS, "applyOffer called");

        // This immediate payload has no GroupId and no set ID; the server receives only member,
        // offer and offer type.
        if (!offerMainPojo.getIsFreeProduct()) {
            JSONObject packageJson = new JSONObject();
            try {
                packageJson.put("MCANO",offerMainPojos.get(0).getMCANO());
                packageJson.put("OfferId", offerMainPojo.getOfferId());
                packageJson.put("FreeProductID", 0);
                packageJson.put("IsGroupProduct", false);
                packageJson.put("OfferType", offerMainPojo.getOffersType());
            }catch (Exception e){
                e.printStackTrace();
            }
            selectedOffersMap.put(offerMainPojos.get(0).getMCANO(), packageJson);
            new AsyncApplyOffers().execute();
        } else {
            // The group flag decides which payload shape the chooser builds: GroupId for groups,
            // FreeProductID for single products.
            if (offerMainPojo.getIsGroupProduct()) {
                showGroupOffer(offerMainPojo.getFreeGroupProduct(), String.valueOf(offerMainPojo
                        .getOfferId()), offerMainPojos.get(0).getMCANO(),
                        offerMainPojo.getOffersType());
            } else {
                showProductOffer(offerMainPojo.getFreeProducts(), String.valueOf(offerMainPojo
                        .getOfferId()), offerMainPojos.get(0).getMCANO(),
                        offerMainPojo.getOffersType());
            }
        }
    }

    /**
     * Lists repurchase sets as radio-styled checkboxes and writes the tapped row's position into
     * the activity's selectedSetPosition. There is no state of its own beyond the detail list.
     */
    private class RepurchaseAdapter extends RecyclerView.Adapter<RepurchaseAdapter.RepurchaseViewHolder> {

        private final List<ResultDetailPojo> detailPojoList;

        private RepurchaseAdapter(ResultPojo pojo) {
            detailPojoList = pojo.getDetail();
            Log.d(OFFERS, "detailPojoList.size - " + detailPojoList.size());
        }

        @NonNull
        @Override
        public RepurchaseAdapter.RepurchaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                         int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.popup_repurchase_item, parent, false);
            return new RepurchaseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RepurchaseAdapter.RepurchaseViewHolder holder,
                                     int position) {
            holder.bindTo(detailPojoList.get(position));
        }

        @Override
        public int getItemCount() {
            return detailPojoList.size();
        }

        class RepurchaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final CheckBox productName;
            private final TextView outOfStock;

            public RepurchaseViewHolder(View itemView) {
                super(itemView);
                productName = itemView.findViewById(R.id.productName);
                outOfStock = itemView.findViewById(R.id.outOfStock);
                productName.setOnClickListener(this);
            }

            private void bindTo(ResultDetailPojo detailPojo) {

                // Rows are recycled, so each bind starts unchecked. The earlier checked row is
                // cleared by re-binding it through notifyItemChanged in onClick.
                productName.setChecked(false);

                String setName = detailPojo.getSetName();
                Log.d(OFFERS, "detailPojo.getSetName - " + setName);

                // FROM_HTML_MODE_COMPACT exists only from API 24, so older versions use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    productName.setText(Html.fromHtml(setName,
                            Html.FROM_HTML_MODE_COMPACT));
                } else {
                    productName.setText(Html.fromHtml(setName));
                }

                // Only sets flagged "N" are disabled and get the disabled radio icon. Every other
                // flag, including "C", stays tappable.
                if (detailPojo.getIsEnabled().equals("N")) {
                    productName.setEnabled(false);
                    productName.setButtonDrawable(R.drawable.ic_radio_disabled);
                } else {
                    productName.setEnabled(true);
                    productName.setButtonDrawable(R.drawable.ic_radio_bg);
                }
            }

            @Override
            public void onClick(View view) {
                // For example, if row 1 is checked and the user taps row 3, row 1 is re-bound
                // unchecked and the marker becomes 3. Tapping the checked row again unchecks it
                // and sets the marker to -1.
                boolean checked = ((CompoundButton) view).isChecked();

                Log.d(OFFERS, "previous selectedSetPosition - " + selectedSetPosition);

                if (checked) {
                    if (selectedSetPosition != -1)
                        notifyItemChanged(selectedSetPosition);
                    selectedSetPosition = getBindingAdapterPosition();
                } else {
                    selectedSetPosition = -1;
                }

                Log.d(OFFERS, "new selectedSetPosition - " + selectedSetPosition);
            }
        }
    }

    /**
     * Takes the chosen set and collects the products whose set ID equals that set's ID. For
     * example, a chosen set S2 with products in S1, S2 and S2 yields the last two.
     */
    private void setSelectedRepurchaseOffer() {

        Log.d(OFFERS, "setSelectedRepurchaseOffer called");

        Log.d(OFFERS, "selectedSetPosition - " + selectedSetPosition);

        // The marker must be a valid index here; the OK button only calls this method for values
        // of 0 or more.
        ResultDetailPojo detailPojo = repurchaseResultPojo.getDetail().get(selectedSetPosition);

        List<ResultProductPojo> productPojoList = repurchaseResultPojo.getProducts();
        List<ResultProductPojo> selectedProductList = new ArrayList<>();
        for (ResultProductPojo productPojo : productPojoList) {
            // equals compares the IDs as objects, so a product set ID and a set ID that differ
            // only in case do not match.
            if (productPojo.getSetId().equals(detailPojo.getId())) {
                selectedProductList.add(productPojo);
            }
        }

        // The marker is reset before the asynchronous apply starts, so a later dialog begins with
        // no set chosen.
        selectedSetPosition = -1;

        generateTokenInAsync(detailPojo, selectedProductList);
    }

    /**
     * Second token stage, for applying the set. It uses the MCA number saved in the first stage
     * rather than reading the offer list again. An empty token ends the flow silently.
     */
    private void generateTokenInAsync(ResultDetailPojo detailPojo, List<ResultProductPojo> selectedProductList) {

        Log.d(OFFERS, "generateTokenInAsync called");
        Log.d(OFFERS, "repurchaseForMca apply - " + repurchaseForMca);

        GenerateToken generateToken = new GenerateToken(repurchaseForMca, this, OFFERS);
        generateToken.setOnTokenGeneratedCallback(token -> {
            Log.d(OFFERS, "token received - " + !TextUtils.isEmpty(token));
            if (!TextUtils.isEmpty(token)) {
                applyRepurchaseOffer(token, detailPojo, selectedProductList);
            }
        });
    }

    /**
     * Posts the chosen set with its master serial number, set ID, location, session, product XML,
     * media, delivery mode and enable flag. On "Success" it toasts the server message and
     * continues to the coupon check and the cart. On "Error" it toasts the message and stays. Any
     * other result shows a generic error.
     */
    private void applyRepurchaseOffer(String token, ResultDetailPojo detailPojo, List<ResultProductPojo> selectedProductList) {

        Log.d(OFFERS, "applyRepurchaseOffer called");

        if (TextUtils.isEmpty(token)) {

            Log.d(OFFERS, "token received empty for some reason in applyRepurchaseOffer");
            Toast.makeText(applyOffersActivity, "Something went wrong!", Toast.LENGTH_LONG).show();
        } else {

            ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
            if (cd.isConnectingToInternet()) {

                pdLoading = new ProgressDialog(ApplyOffersActivity.this);
                pdLoading.setMessage("Please wait...");
                pdLoading.setCancelable(false);
                pdLoading.setCanceledOnTouchOutside(false);
                if (!ApplyOffersActivity.this.isFinishing())
                    pdLoading.show();

                ApplyBody applyBody = new ApplyBody();
                applyBody.setMasterSno(detailPojo.getMasterSno());
                applyBody.setSetId(detailPojo.getId());

                // Same location rule as the details request, so the set is applied against the
                // stock it was listed from.
                if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
                    applyBody.setLocId(Utils.getTextDpCode());
                    Log.d(OFFERS, "applyBody.getLocId - Utils.getTextDpCode - " + applyBody.getLocId());
                }else {
                    applyBody.setLocId(ProductCatalogueActivity.mscidall);
                    Log.d(OFFERS, "applyBody.getLocId - mscidall - " + applyBody.getLocId());
                }

                applyBody.setSessionId(SESSION_ID);
                applyBody.setXmlData(createXmlData(selectedProductList));
                applyBody.setMedia("ANDROID");
                applyBody.setDeliveryMode(Utils.getDeliverymode());
                applyBody.setIsEnabled(detailPojo.getIsEnabled());

                Log.d(OFFERS, "applyBody.getMasterSno - " + applyBody.getMasterSno());
                Log.d(OFFERS, "applyBody.getSetId - " + applyBody.getSetId());
                Log.d(OFFERS, "applyBody.getSessionId set - " + !TextUtils.isEmpty(applyBody.getSessionId()));
                Log.d(OFFERS, "applyBody.getXmlData - " + applyBody.getXmlData());
                Log.d(OFFERS, "applyBody.getMedia - " + applyBody.getMedia());
                Log.d(OFFERS, "applyBody.getDeliveryMode - " + applyBody.getDeliveryMode());
                Log.d(OFFERS, "applyBody.getIsEnabled - " + applyBody.getIsEnabled());

                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<ApplyResult> call = apiService.applyRepurchaseOffer(token, applyBody);
                call.enqueue(new Callback<ApplyResult>() {
                    @Override
                    public void onResponse(Call<ApplyResult> call,
                                           Response<ApplyResult> response) {

                        if (response.body() != null) {

                            ApplyResultPojo resultPojo = response.body().getResult();
                            Log.d(OFFERS, "resultPojo.getResult - " + resultPojo.getResult());
                            Log.d(OFFERS, "resultPojo.getMsg - " + resultPojo.getMsg());
                            if (pdLoading != null && pdLoading.isShowing()) {
                                pdLoading.dismiss();
                            }
                            // These comparisons are case-sensitive; an unexpected spelling falls
                            // to the generic error.
                            if (resultPojo.getResult().equals("Success")) {
                                Toast.makeText(getApplicationContext(), resultPojo.getMsg(),
                                        Toast.LENGTH_LONG).show();
                                checkIfCouponRedeemable();
                            } else if (resultPojo.getResult().equals("Error")) {
                                Toast.makeText(getApplicationContext(), resultPojo.getMsg(),
                                        Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Something went wrong!",
                                        Toast.LENGTH_LONG).show();
                            }
                        } else {
                            if (pdLoading != null && pdLoading.isShowing()) {
                                pdLoading.dismiss();
                            }
                            Log.d(OFFERS, "Invalid response in applyRepurchaseOffer");
                            Toast.makeText(getApplicationContext(), "Something went wrong!",
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApplyResult> call, Throwable t) {

                        if (pdLoading != null && pdLoading.isShowing()) {
                            pdLoading.dismiss();
                        }
                        Log.d(OFFERS, "onFailure in applyRepurchaseOffer");
                        Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Formats each product with the apply_xml_pojo string resource, using product ID and available
     * stock, and wraps the joined pieces in apply_xml_data. An empty list still yields the wrapper
     * with nothing inside.
     */
    private String createXmlData(List<ResultProductPojo> selectedProductList) {
        StringBuilder stringBuilder = new StringBuilder();
        for (ResultProductPojo product : selectedProductList) {
            stringBuilder.append(getResources().getString(R.string.apply_xml_pojo,
                    product.getProductId(), product.getAvailableStock()));
        }
        return getResources().getString(R.string.apply_xml_data, stringBuilder.toString());
    }

    /**
     * Final step of every successful apply. With a stored REGID it asks CheckIfCouponRedeemable,
     * and both its callbacks end in setShowCoupon. Without a REGID it goes straight to
     * setShowCoupon(false), so the cart opens either way.
     */
    private void checkIfCouponRedeemable() {

        Log.d(OFFERS, "checkIfCouponRedeemable called");

        // The REGID is read from the same "loginPrefs" file as the session ID, with an empty
        // default when missing.
        String regId = broadcastshare.getString("REGID", "");

        if (!TextUtils.isEmpty(regId)) {
            CheckIfCouponRedeemable checkIfCouponRedeemable = new CheckIfCouponRedeemable(
                    this, OFFERS, regId, SESSION_ID
            );
            checkIfCouponRedeemable.setApiResultCallback(new CheckIfCouponRedeemable.ApiResultCallback() {
                @Override
                public void onResponse(boolean redeemStatus) {
                    setShowCoupon(redeemStatus);
                }

                @Override
                public void onFailure() {
                    setShowCoupon(false);
                }
            });
        } else {
            Log.d(OFFERS, "RegId not found to get availability of coupons!");
            setShowCoupon(false);
        }
    }

    /**
     * The flag is written before the cart starts, so the cart screen sees the value from this
     * check.
     */
    private void setShowCoupon(boolean isAvailable) {
        Log.d(OFFERS, "setShowCoupon called");
        showCoupon = isAvailable;
        Log.d(OFFERS, "ApplyOffersActivity.showCoupon - " + showCoupon);
        moveToViewCartShopping();
    }

    /**
     * First stage of the set-based flow. It builds a body with offer ID, session, member MCA,
     * location and delivery mode, then asks GetNewOffersDetails for the sets. On success the
     * chooser dialog opens.
     */
    private void getNewOffersDetails(int newOfferType, ProductOffersdetail offerMainPojo,
                                     List<OfferMainPojo> offerMainPojos) {

        NewOfferPostBody postBody = new NewOfferPostBody();
        postBody.setOfferId(String.valueOf(offerMainPojo.getOfferId()));
        postBody.setSessionid(SESSION_ID);
        postBody.setMcano(offerMainPojos.get(0).getMCANO());
        // The DP check here goes through Utils.checkIsDPLogin, while the repurchase calls read
        // Utils.getIsDpLogin; both choose the DP code only together with self stock.
        if (Utils.checkIsDPLogin(this, OFFERS) && Utils.getIsDpSelfStock()) {
            postBody.setLocid(Utils.getTextDpCode());
        } else {
            postBody.setLocid(ProductCatalogueActivity.mscidall);
        }
        postBody.setDeliveryMode(Utils.Deliverymode);

        Log.d(OFFERS, "NewOfferPostBody - ");
        Log.d(OFFERS, "getOfferId - " + postBody.getOfferId());
        Log.d(OFFERS, "getSessionid set - " + !TextUtils.isEmpty(postBody.getSessionid()));
        Log.d(OFFERS, "getMcano - " + postBody.getMcano());
        Log.d(OFFERS, "getLocid - " + postBody.getLocid());
        Log.d(OFFERS, "getDeliveryMode - " + postBody.getDeliveryMode());

        GetNewOffersDetails newOffersDetails = new GetNewOffersDetails(this, OFFERS, postBody);
        newOffersDetails.setApiResultCallback(new GetNewOffersDetails.ApiResultCallback() {
            @Override
            public void onSuccess(NewOfferResultPojo resultPojo) {
                showNewOffersDialog(newOfferType, resultPojo, offerMainPojo, offerMainPojos);
            }

            // Failure does nothing here, so the user stays on the offer list with no further
            // prompt from this method.
            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Builds a NewOfferDialog from the set details. When the dialog reports the chosen set
     * position through its dismiss callback, the apply body is built for that position.
     */
    private void showNewOffersDialog(int newOfferType, NewOfferResultPojo resultPojo,
                                     ProductOffersdetail offerMainPojo, List<OfferMainPojo> offerMainPojos) {

        Log.d(OFFERS, "showNewOffersDialog called!");

        NewOfferDialog newOfferDialog = new NewOfferDialog(this, OFFERS, resultPojo);
        newOfferDialog.setPopupDismissCallback(position -> {
            Log.d(OFFERS, "position received - " + position);
            setApplyNewOfferPostBody(newOfferType, resultPojo, position, offerMainPojo, offerMainPojos);
        });
    }

    /**
     * Like createXmlData, but only products whose set ID equals setId are included. For example,
     * products in sets A, B, A with setId A give two entries.
     */
    private String createNewOfferXmlData(List<NewOfferProductPojo> productPojoList, String setId) {
        StringBuilder stringBuilder = new StringBuilder();
        for (NewOfferProductPojo product : productPojoList) {
            if (product.getSetId().equals(setId)) {
                stringBuilder.append(getResources().getString(R.string.apply_xml_pojo,
                        product.getProductId(), product.getAvailableStock()));
            }
        }
        return getResources().getString(R.string.apply_xml_data, stringBuilder.toString());
    }

    /**
     * Builds the set-based apply body. It returns silently when Utils gives no MCA number. The
     * body holds one OfferWithProducts entry naming the chosen set, with FreeProductID and GroupId
     * both "0", and XML for only that set's products.
     */
    private void setApplyNewOfferPostBody(int newOfferType, NewOfferResultPojo resultPojo, int position,
                                          ProductOffersdetail offerMainPojo, List<OfferMainPojo> offerMainPojos) {

        Log.d(OFFERS, "setApplyNewOfferPostBody called!");

        String mcaNumber = Utils.getMCANumber(this, OFFERS);
        if (TextUtils.isEmpty(mcaNumber)) {
            return;
        }

        ApplyNewOfferPostBody postBody = new ApplyNewOfferPostBody();
        postBody.setSessionId(SESSION_ID);
        postBody.setMCANO(mcaNumber);
        postBody.setSelfStock(Utils.getIsDpLogin() && Utils.getIsDpSelfStock());
        postBody.setMedia("ANDROID");
        // For a DP self-stock login with shopping details, this overwrites the static
        // ProductCatalogueActivity.pincode with the first entry's pincode. Other screens reading
        // that static see the new value.
        if (Utils.checkIsDPLogin(this, OFFERS) && Utils.getIsDpSelfStock()
                && ProductCatalogueActivity.userShoppingDetailses != null
                && ProductCatalogueActivity.userShoppingDetailses.size() > 0) {
            ProductCatalogueActivity.pincode = ProductCatalogueActivity.userShoppingDetailses.get(0).getmPincode();
        }
        postBody.setPincode(ProductCatalogueActivity.pincode);
        // The position from the dialog must be a valid index into the detail list. The same index
        // supplies both the XML filter and the OfferSetId.
        postBody.setXmlData(createNewOfferXmlData(resultPojo.getProducts(),
                ((NewOfferDetailPojo) resultPojo.getDetail().get(position)).getId()));
        postBody.setDeliveryMode(Utils.Deliverymode);

        // The offer entry names the member from the offer list, while the body's MCANO is the
        // logged-in number from Utils. The two can differ for downline orders.
        NewOfferWithProductsPojo offerWithProducts = new NewOfferWithProductsPojo();
        offerWithProducts.setMCANO(offerMainPojos.get(0).getMCANO());
        offerWithProducts.setOfferId(String.valueOf(offerMainPojo.getOfferId()));
        offerWithProducts.setFreeProductID("0");
        offerWithProducts.setIsGroupProduct(false);
        offerWithProducts.setGroupId("0");
        offerWithProducts.setOfferType(offerMainPojo.getOffersType());
        offerWithProducts.setOfferSetId(((NewOfferDetailPojo) resultPojo.getDetail().get(position)).getId());
        List<NewOfferWithProductsPojo> offerWithProductsList = new ArrayList<>();
        offerWithProductsList.add(offerWithProducts);
        postBody.setOfferWithProducts(offerWithProductsList);

        Log.d(OFFERS, "ApplyNewOfferPostBody postBody - ");
        Log.d(OFFERS, "getSessionId set - " + !TextUtils.isEmpty(postBody.getSessionId()));
        Log.d(OFFERS, "getMCANO - " + postBody.getMCANO());
        Log.d(OFFERS, "isSelfStock - " + postBody.isSelfStock());
        Log.d(OFFERS, "getMedia - " + postBody.getMedia());
        Log.d(OFFERS, "getPincode - " + postBody.getPincode());
        Log.d(OFFERS, "getDeliveryMode - " + postBody.getDeliveryMode());
        Log.d(OFFERS, "getXmlData - " + postBody.getXmlData());
        Log.d(OFFERS, "postBody.getOfferWithProducts() - ");
        Log.d(OFFERS, "getMCANO - " + ((NewOfferWithProductsPojo) postBody.getOfferWithProducts().get(0)).getMCANO());
        Log.d(OFFERS, "getOfferId - " + ((NewOfferWithProductsPojo) postBody.getOfferWithProducts().get(0)).getOfferId());
        Log.d(OFFERS, "getFreeProductID - " + ((NewOfferWithProductsPojo) postBody.getOfferWithProducts().get(0)).getFreeProductID());
        Log.d(OFFERS, "getIsGroupProduct - " + ((NewOfferWithProductsPojo) postBody.getOfferWithProducts().get(0)).getIsGroupProduct());
        Log.d(OFFERS, "getGroupId - " + ((NewOfferWithProductsPojo) postBody.getOfferWithProducts().get(0)).getGroupId());
        Log.d(OFFERS, "getOfferType - " + ((NewOfferWithProductsPojo) postBody.getOfferWithProducts().get(0)).getOfferType());
        Log.d(OFFERS, "getOfferSetId - " + ((NewOfferWithProductsPojo) postBody.getOfferWithProducts().get(0)).getOfferSetId());

        applyNewOffer(newOfferType, postBody);
    }

    /**
     * Posts the set-based apply body through PostApplyNewOffer. Success goes to the coupon check
     * and the cart; a failure status is handled in the same way as AsyncApplyOffers handles the
     * ApplyStatus values.
     */
    private void applyNewOffer(int newOfferType, ApplyNewOfferPostBody postBody) {
        PostApplyNewOffer postApplyNewOffer = new PostApplyNewOffer(this, OFFERS, postBody);
        postApplyNewOffer.setApiResultCallback(new PostApplyNewOffer.ApiResultCallback() {
            @Override
            public void onSuccess() {
                checkIfCouponRedeemable();
            }

            @Override
            public void onFailure(int applyStatus, String message) {
                // Status 0 shows the message and then continues. 1 continues at once. 2 shows the
                // message and stays. 3 asks Yes/No before continuing. Anything else shows a
                // service error.
                switch (applyStatus) {
                    case 0:
                        showAlertDialog(message, true);
                        break;
                    case 1:
                        checkIfCouponRedeemable();
                        break;
                    case 2:
                        showAlertDialog(message, false);
                        break;
                    case 3:
                        showConfirmationAlertDialog(message);
                        break;
                    default:
                        SnackBar.makeText(ApplyOffersActivity.this, "Service Error. Please try again later",
                                -1).show();
                        break;
                }
            }
        });
    }

    /**
     * Binds the offer rows. Each row's terms link opens the HTML terms, and both the row and its
     * select area start offersCheck for that offer.
     */
    public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.ViewHolder> {

        private List<ProductOffersdetail> shopCategoryDetailsList;
        private List<OfferMainPojo> offerMainPojos;
        private Context _ctx;

        public class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout llOffer;
            private TextView header, description, terms, outOfStock;
            private ConstraintLayout mainLayout, select;

            public ViewHolder(View view) {
                super(view);
                llOffer = view.findViewById(R.id.llOffer);
                header = view.findViewById(R.id.header);
                description = view.findViewById(R.id.description);
                terms = view.findViewById(R.id.terms);
                outOfStock = view.findViewById(R.id.outOfStock);
                mainLayout = view.findViewById(R.id.mainLayout);
                select = view.findViewById(R.id.select);

            }
        }

        public OfferAdapter(Context ctx, List<ProductOffersdetail> shopCategoryDetailsList,
                            List<OfferMainPojo> offerMainPojos) {

            _ctx = ctx;
            this.shopCategoryDetailsList = shopCategoryDetailsList;
            this.offerMainPojos = offerMainPojos;

        }

        @NonNull
        @Override
        public OfferAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup
                                                                  parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .shop_offer_view_item, parent, false);
            return new OfferAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            ProductOffersdetail offerMainPojo = shopCategoryDetailsList.get(position);
            holder.header.setText(Html.fromHtml(offerMainPojo.getOfferName()));
            holder.terms.setOnClickListener(view -> showTermsDialog(offerMainPojo.getOffersTC()));
            // Each branch sets every view property, because holders are recycled and a dimmed row
            // must be fully restored when reused for an offer in stock.
            if (offerMainPojo.getIsFreeProductInStock()) {
                holder.mainLayout.setEnabled(true);
                holder.mainLayout.setAlpha(1);
                holder.mainLayout.setVisibility(View.VISIBLE);
                holder.select.setEnabled(true);
                holder.llOffer.setEnabled(true);
                holder.outOfStock.setVisibility(View.GONE);
            } else {
                // Rows whose terms contain "1,1" or "1,0", the markers checkNewOfferSetType reads,
                // stay enabled even when the free product is out of stock. Empty terms or other
                // text dim the row to half alpha and show out of stock.
                if (!TextUtils.isEmpty(offerMainPojo.getOffersTC())) {
                    if (offerMainPojo.getOffersTC().contains("1,1") ||
                            offerMainPojo.getOffersTC().contains("1,0")) {
                        holder.mainLayout.setEnabled(true);
                        holder.mainLayout.setAlpha(1);
                        holder.mainLayout.setVisibility(View.VISIBLE);
                        holder.select.setEnabled(true);
                        holder.llOffer.setEnabled(true);
                        holder.outOfStock.setVisibility(View.GONE);
                    } else {
                        holder.outOfStock.setVisibility(View.VISIBLE);
                        holder.mainLayout.setEnabled(false);
                        holder.mainLayout.setAlpha(0.5f);
                        holder.select.setEnabled(false);
                        holder.llOffer.setEnabled(false);
                    }
                } else {
                    holder.outOfStock.setVisibility(View.VISIBLE);
                    holder.mainLayout.setEnabled(false);
                    holder.mainLayout.setAlpha(0.5f);
                    holder.select.setEnabled(false);
                    holder.llOffer.setEnabled(false);
                }
            }


            // Records the offer's trimmed code and name in the statics before offersCheck runs, so
            // they are set even if the one-second guard then drops the tap.
            holder.llOffer.setOnClickListener(view -> {
                Log.d(OFFERS, "offerMainPojo.getOfferId - " + offerMainPojo.getOfferId());
                offerClickedCode = offerMainPojo.getOfferCode().trim();
                offerClickedName = offerMainPojo.getOfferName().trim();
                offersCheck(offerMainPojo, offerMainPojos);
            });

            holder.select.setOnClickListener(view -> {
                Log.d(OFFERS, "offerMainPojo.getOfferId - " + offerMainPojo.getOfferId());
                offerClickedCode = offerMainPojo.getOfferCode().trim();
                offerClickedName = offerMainPojo.getOfferName().trim();
                offersCheck(offerMainPojo, offerMainPojos);
            });

            // A long press only logs the offer's ID, name, terms and stock flag, and returns true
            // to consume the event.
            holder.select.setOnLongClickListener(view -> {
                Log.d(OFFERS, "offerMainPojo.getOfferId - " + offerMainPojo.getOfferId());
                Log.d(OFFERS, "offerMainPojo.getOfferName - " + offerMainPojo.getOfferName());
                Log.d(OFFERS, "offerMainPojo.getOffersTC - " + offerMainPojo.getOffersTC());
                Log.d(OFFERS, "offerMainPojo.getIsFreeProductInStock - " + offerMainPojo.getIsFreeProductInStock());
                return true;
            });

        }

        @Override
        public int getItemCount() {
            return shopCategoryDetailsList.size();
        }
    }

    /**
     * Chooser rows for a group offer. Every row belongs to one FreeGroupProduct, so the payload
     * names the group rather than the tapped product. selectedPosition starts at -1, meaning no
     * row is checked.
     */
    public class MSCRecyclerAdapter extends RecyclerView.Adapter<MSCRecyclerAdapter.ViewHolder> {

        private Context _ctx;
        List<FreeProduct> freeProductList;
        FreeGroupProduct freeGroupProduct;
        private int selectedPosition = -1;
        String offerId;
        String mca;
        String offerType;

        public class ViewHolder extends RecyclerView.ViewHolder {
            private CheckBox productName;
            private TextView outOfStock;

            public ViewHolder(View view) {
                super(view);
                productName = view.findViewById(R.id.productName);
                outOfStock = view.findViewById(R.id.outOfStock);
            }
        }

        public MSCRecyclerAdapter(List<FreeProduct> freeProductList1, Context ctx, FreeGroupProduct freeGroupProduct, String offerId,
                                  String mca, String offerType) {
            _ctx = ctx;
            freeProductList = freeProductList1;
            this.freeGroupProduct = freeGroupProduct;
            this.offerId = offerId;
            this.mca = mca;
            this.offerType = offerType;

        }

        @Override
        public ApplyOffersActivity.MSCRecyclerAdapter.ViewHolder onCreateViewHolder(
                @NonNull ViewGroup
                        parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .freeproduct_itemview, parent, false);
            return new ApplyOffersActivity.MSCRecyclerAdapter.ViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(@NonNull final ApplyOffersActivity.MSCRecyclerAdapter.ViewHolder holder, final int position) {

            // The payload is built during bind, not in the click handler, so selectOffer is set
            // only after notifyDataSetChanged re-binds the tapped row. A non-numeric offer ID,
            // group ID or offer type lands in the catch, and selectOffer keeps its previous value.
            if (selectedPosition == position) {
                holder.productName.setChecked(true);
                String groupId = freeGroupProduct.getGroupId();
                JSONObject packageJson = new JSONObject();
                try {
                    packageJson.put("MCANO", mca);
                    packageJson.put("OfferId", Integer.parseInt(offerId));
                    packageJson.put("GroupId", Integer.parseInt(groupId));
                    packageJson.put("IsGroupProduct", true);
                    packageJson.put("OfferType", Integer.parseInt(offerType));
                    selectOffer = packageJson;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.productName.setChecked(false);
            }

            holder.productName.setText(freeProductList.get(position).getFreeProductName());
            holder.productName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-binding every row both unchecks the previous choice and checks the new
                    // one. This makes the list behave like a single-choice group.
                    selectedPosition = holder.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
            // Stock is a property of the whole group, so all rows are enabled or disabled
            // together.
            if (freeGroupProduct.getGroupStockAvalability()) {
                holder.outOfStock.setVisibility(View.GONE);
                holder.productName.setEnabled(true);
            } else {
                holder.outOfStock.setVisibility(View.VISIBLE);
                holder.productName.setEnabled(false);
            }

        }

        @Override
        public int getItemCount() {
            return freeProductList.size();
        }
    }

    /**
     * Chooser rows for single free products. The payload holds the tapped product's FreeProductID.
     * selectedPosition starts at -1, meaning no row is checked.
     */
    public class SingleProductAdapter extends RecyclerView.Adapter<SingleProductAdapter.ViewHolder> {

        private Context _ctx;
        List<FreeProduct> freeProductList;
        String offerId;
        String mca;
        String offerType;
        private int selectedPosition = -1;

        public class ViewHolder extends RecyclerView.ViewHolder {
            private CheckBox productName;
            private TextView outOfStock;

            public ViewHolder(View view) {
                super(view);
                productName = view.findViewById(R.id.productName);
                outOfStock = view.findViewById(R.id.outOfStock);
            }
        }

        public SingleProductAdapter(List<FreeProduct> freeProductList1, Context ctx, String offerId, String mca, String offerType) {
            freeProductList = freeProductList1;
            _ctx = ctx;
            this.offerId = offerId;
            this.mca = mca;
            this.offerType = offerType;

        }

        @Override
        public ApplyOffersActivity.SingleProductAdapter.ViewHolder onCreateViewHolder(
                @NonNull ViewGroup
                        parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .freeproduct_itemview, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(@NonNull final ApplyOffersActivity.SingleProductAdapter.ViewHolder holder, int position) {
            FreeProduct freeProduct = freeProductList.get(position);

            // As in the group adapter, the payload is built when the checked row is bound. A
            // non-numeric ID or offer type leaves selectOffer unchanged.
            if (selectedPosition == position) {
                holder.productName.setChecked(true);
                String freeProductId = freeProduct.getFreeProducctID();
                JSONObject packageJson = new JSONObject();
                try {
                    packageJson.put("MCANO", mca);
                    packageJson.put("OfferId", Integer.parseInt(offerId));
                    packageJson.put("FreeProductID", Integer.parseInt(freeProductId));
                    packageJson.put("OfferType", Integer.parseInt(offerType));
                    selectOffer = packageJson;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.productName.setChecked(false);
            }

            holder.productName.setText(freeProductList.get(position).getFreeProductName());
            holder.productName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click only records the position; the re-bind that follows builds the
                    // payload and updates every checkbox.
                    selectedPosition = holder.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
            // Stock is checked per product here, so individual rows can be disabled while others
            // stay selectable.
            if (freeProduct.getStockAvalability()) {
                holder.outOfStock.setVisibility(View.GONE);
                holder.productName.setEnabled(true);
            } else {
                holder.outOfStock.setVisibility(View.VISIBLE);
                holder.productName.setEnabled(false);
            }

        }

        @Override
        public int getItemCount() {
            return freeProductList.size();
        }
    }

    /**
     * Shows a fresh blocking progress dialog, runs applyOffersService off the main thread, and
     * then acts on the server's ApplyStatus. A null result shows a service error.
     */
    private class AsyncApplyOffers extends AsyncTask<Void, Void, JSONObject> {


        @Override
        protected void onPreExecute() {
            // The dialog is made non-cancelable after show, which still takes effect because these
            // calls run on the main thread before any input is handled.
            pdLoading = new ProgressDialog(ApplyOffersActivity.this);
            pdLoading.setMessage("Please wait...");
            if (!ApplyOffersActivity.this.isFinishing())
                pdLoading.show();
            pdLoading.setCancelable(false);
            pdLoading.setCanceledOnTouchOutside(false);

            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            return applyOffersService();
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);

            if (pdLoading != null && pdLoading.isShowing()) {
                pdLoading.cancel();
            }

            if (jsonObject != null) {

                // A reply without ApplyStatus defaults to 1 and is treated as success. For
                // example, {"ResponseObject":{"ApplyStatus":2,"Message":"x"}} shows "x" and stays
                // on this screen.
                int applyStatus = jsonObject.optJSONObject("ResponseObject").optInt("ApplyStatus", 1);

                // The status values map the same way as in applyNewOffer, so both apply paths
                // behave alike for the user.
                switch (applyStatus) {
                    case 0:
                        showAlertDialog(jsonObject.optJSONObject("ResponseObject")
                                .optString("Message"), true);
                        break;
                    case 1:
                        checkIfCouponRedeemable();
                        break;
                    case 2:
                        showAlertDialog(jsonObject.optJSONObject("ResponseObject")
                                .optString("Message"), false);
                        break;
                    case 3:
                        showConfirmationAlertDialog(jsonObject.optJSONObject("ResponseObject")
                                .optString("Message"));
                        break;
                    default:
                        SnackBar.makeText(ApplyOffersActivity.this, "Service Error. Please try again later",
                                -1).show();
                        break;
                }

            } else {
                SnackBar.makeText(ApplyOffersActivity.this, "Service Error. Please try again later",
                        -1).show();
            }
        }
    }

    /**
     * Shows a fresh blocking progress dialog, runs clearOffersService off the main thread, and
     * then leaves the screen.
     */
    private class AsyncClearOffers extends AsyncTask<Void, Void, Boolean> {


        @Override
        protected void onPreExecute() {
            pdLoading = new ProgressDialog(ApplyOffersActivity.this);
            pdLoading.setMessage("Please wait...");
            if (!ApplyOffersActivity.this.isFinishing())
                pdLoading.show();
            pdLoading.setCancelable(false);
            pdLoading.setCanceledOnTouchOutside(false);

            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return clearOffersService();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if (pdLoading != null && pdLoading.isShowing()) {
                pdLoading.cancel();
            }

            Log.d(OFFERS, "clearOffersService - " + result);
            // A failed clear only shows a service error; it does not stop the back navigation that
            // follows.
            if (!result) {
                SnackBar.makeText(ApplyOffersActivity.this, "Service Error. Please try again later",
                        -1).show();

            }

            // Calls the framework's back handling through super, bypassing this class's
            // onBackPressed, which would start another clear task. It runs even when the clear
            // failed, so leaving is never blocked.
            ApplyOffersActivity.super.onBackPressed();
        }
    }

}
