/*
 * Runs the wallet top-up screen: it shows the member's wallet balance, loads the payment options,
 * and credits the entered amount through one of two payment flows. On start, a background summary
 * call totals the balance and then loads the options into a spinner and a popup list; both of
 * these write the shared selectedPaymentPosition. On submit, the amount, the network and the
 * selection are checked, and the gateway code of the chosen option picks the flow. Gateway "321"
 * chains CreditMyWallet, then GenerateHash, then the PayU SDK screen, whose result arrives in
 * onActivityResult. Gateway "364" posts a credit request, opens Cashfree drop checkout, and
 * finishes in onPaymentVerify or onPaymentFailure. Both flows end in paymentSuccesDialog, which
 * closes the activity.
 */
package com.evderio.modicare.mywallet;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.api.CFPaymentGatewayService;
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.login.LoginActivity;
import com.evderio.modicare.mywallet.apicalls.CreditMWalletRequest;
import com.evderio.modicare.mywallet.beans.credit.CreditMWalletBody;
import com.evderio.modicare.mywallet.beans.credit.CreditMWalletResponsePojo;
import com.evderio.modicare.productcatalogue.Bean.paymentoptions.PaymentOptionsPojo;
import com.evderio.modicare.productcatalogue.CashfreeDropCheckout;
import com.evderio.modicare.productcatalogue.CheckOutDetailsActivity;
import com.evderio.modicare.productcatalogue.apicalls.CFPaymentUpdate;
import com.evderio.modicare.productcatalogue.apicalls.GetPaymentOptions;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.PaymentOptionAdapter;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;
import com.evderio.modicare.utils.bean.PaymentOption;
import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuHashes;
import com.payu.india.Payu.Payu;
import com.payu.payuui.Activity.PayUBaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class CreateMyWalletActivity extends AppCompatActivity implements CFCheckoutResponseCallback {

    /**
     * Log tag for every message on this screen; it is also passed as the tag to the request
     * helpers and the Cashfree checkout wrapper.
     */
    private static final String CREDIT_MWALLET = "CREDIT_MWALLET";
    TextView tv_av_bal;
    TextView title;
    JsonParserClass jsonParserClass;
    Button btnSubmit;

    EditText vE_acmw_amount;
    TextView vT_acmw_amountText;
    ImageView imgClose;

    boolean isnew;

    /**
     * Result that jsonParserClass.parseCreditMyWallet returns for the credit call.
     * CreditMyWallet.onPostExecute passes it to GenerateHash as the transaction id, so it must be
     * set by creditmywalletserviceCalling before that task finishes.
     */
    String rslt;

    /**
     * Trimmed copy of the amount field, refreshed on every keystroke by the TextWatcher. The
     * submit handler rewrites it in normalized integer form, and the payment builders read it
     * later.
     */
    String amount="";
    /**
     * Running totals that the balance loop adds to: tcre sums credits, tdeb sums debits and ava
     * holds credits minus debits. They start at zero and only ever grow through getSummaryDetails.
     */
    double ava=0.0,tcre=0.0,tdeb=0.0;
    /**
     * Summary rows parsed from the wallet summary response. They are assigned on the background
     * thread and read inside the runOnUiThread block that draws the balance.
     */
    ArrayList<com.evderio.modicare.mywallet.beans.WalletSummary> walletSummaries=new ArrayList<>();

    /**
     * Progress dialog for the WalletSummary load, kept apart from pDialog so the summary and
     * payment tasks each cancel their own dialog.
     */
    ProgressDialog pdLoading;

    // Date Purpose
    String Date;
    private int year;
    private int month;
    private int day;
    private Calendar _calendar;
    WebServices webServices;

    /**
     * Login preferences file "loginPrefs"; it supplies the member number, name, session id, mobile
     * and email for the payment requests.
     */
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    /**
     * Progress dialog shared by CreditMyWallet and GenerateHash. onPause dismisses it and sets it
     * to null, which is why every onPostExecute checks for null first.
     */
    private ProgressDialog pDialog;
    LinearLayout logo_layout;

    /**
     * Result dialog built by paymentSuccesDialog; its buttons dismiss it and finish the activity.
     */
    Dialog mZones;

    ModiCareUtils modiCareUtils;

    Spinner spinnerOption;
    ArrayAdapter<String> spinOptionAdapter;

    /**
     * Index into paymentOptionList for the chosen option, with -1 meaning none. The spinner, the
     * popup and the submit handler all share it, and every reader checks it against 0..size-1
     * before use.
     */
    int selectedPaymentPosition = -1;

    /**
     * Options shown to the user, built by setPaymentOptions. It stays null until the options call
     * succeeds, so the popup and the submit check depend on that call having returned.
     */
    ArrayList<PaymentOption> paymentOptionList;

    LinearLayout llSelectPaymentOption;

    Dialog paymentOptionsDialog;

    TextView vT_avc_cardmode;

    //prevent multiple click
    private long mLastClickTime = 0;
    /**
     * Backing list of the spinner adapter: option labels in the same order as paymentOptionList,
     * followed by the appended "Select Payment Option" prompt.
     */
    ArrayList<String> optionsNameList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_creditmywallet);

        imgClose = (ImageView) findViewById(R.id.imgClose);

        // Gives the PayU library this activity as its context before any PayU screen is launched
        // from the gateway "321" path.
        Payu.setInstance(this);

        _calendar = Calendar.getInstance(Locale.getDefault());
        // Calendar.MONTH counts from zero, so 1 is added; January (0) is stored as 1, and Date
        // becomes day/month/year such as "5/1/" plus the year.
        month = _calendar.get(Calendar.MONTH) + 1;
        year = _calendar.get(Calendar.YEAR);
        day = _calendar.get(Calendar.DAY_OF_MONTH);
        Date = day + "/" + month + "/" + year;
        tv_av_bal = (TextView) findViewById(R.id.tv_av_bal);

        broadcastshare = getSharedPreferences("loginPrefs", 0);
        broadPrefsEditor = broadcastshare.edit();


        // initializeView wires the listeners and starts the balance load at once, so the rest of
        // the screen fills in asynchronously after onCreate.
        initializeView();

        // The close icon follows normal back navigation instead of finishing directly.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the shared login state on each resume: the member number comes from the "mca"
        // preference, or an empty string if it is absent, and ModiCareUtils.getMAC_num later reads
        // it for URLs and payloads.
        ModiCareUtils.LOGIN = "MCALOGIN";
        ModiCareUtils.MAC_num = broadcastshare.getString("mca", "");
        ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);
        // Loads the typeface into the shared LoginActivity.tf field, which paymentSuccesDialog
        // applies to its text; a result dialog therefore needs onResume to have run first.
        LoginActivity.tf = Typeface.createFromAsset(getAssets(), "Abel-Regular.ttf");


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds the views and listeners, then starts WalletSummary when online. Everything else the
     * screen loads follows from that task's onPostExecute.
     */
    private void initializeView() {

        webServices = new WebServices();
        jsonParserClass = new JsonParserClass();
        btnSubmit = (Button) findViewById(R.id.btnSubmit);

        vE_acmw_amount = (EditText) findViewById(R.id.vE_acmw_amount);
        llSelectPaymentOption = findViewById(R.id.llSelectPaymentOption);
        vT_avc_cardmode = (TextView) findViewById(R.id.vT_avc_cardmode);


        // Opens the list popup, a second way to pick an option besides the spinner; both write
        // selectedPaymentPosition.
        llSelectPaymentOption.setOnClickListener((v) -> {
            popUpPaymentOptions();
        });


        vE_acmw_amount.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the field itself rather than the CharSequence s; both carry the same text
                // at this point, and the result is trimmed.
                amount = vE_acmw_amount.getText().toString().trim();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Validates in a fixed order (debounce, non-empty amount, minimum of 50, connectivity,
        // option chosen) and shows one message for the first check that fails.
        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                LoginActivity.hideKeyboard(CreateMyWalletActivity.this);

                //preventing multiple click
                long currentClickTime = SystemClock.elapsedRealtime();
                // Ignores clicks that come within 1000 ms of the last accepted one. mLastClickTime
                // starts at 0 and elapsedRealtime counts from boot, so the first tap normally
                // passes.
                if ((currentClickTime - mLastClickTime) < 1000) {
                    Log.d(CREDIT_MWALLET, "returned on double click");
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // amount is set only by the TextWatcher, so it stays "" until the user types.
                if (amount != null && amount.length() != 0) {

                    // The entry must parse as an int. Re-storing it normalizes the text, so "0075"
                    // becomes "75" before any request uses it.
                    int amoutfinal = Integer.parseInt(amount);
                    amount = String.valueOf(amoutfinal);
                    Log.d(CREDIT_MWALLET, "amoutfinal - " + amoutfinal);

                    // The minimum is 50 whole rupees: "49" is rejected here and "50" continues.
                    if (amoutfinal < 50) {
                        SnackBar.makeText(CreateMyWalletActivity.this, "Minimum amount should be Rs 50/-",
                                0).show();
                    } else {
                        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                        if (cd.isConnectingToInternet()) {
                            // The upper bound also rejects the spinner's prompt row. With 3
                            // options, the prompt sits at index 3, and 3 < 3 fails, so the user is
                            // asked to choose.
                            if (selectedPaymentPosition > -1 && selectedPaymentPosition < paymentOptionList.size()) {
                                PaymentOption paymentOption = paymentOptionList.get(selectedPaymentPosition);

                                // The chosen option's gateway code picks the flow: "321" starts
                                // the PayU chain through CreditMyWallet. The two tests are
                                // independent, so an option with any other code does nothing on
                                // submit.
                                if (paymentOption.gateway.equals("321")) {
                                    new CreditMyWallet().execute();
                                }

                                // "364" starts the Cashfree flow, which runs its own network
                                // requests through creditMWalletRequest.
                                if (paymentOption.gateway.equals("364")) {
                                    creditMWalletRequest();
                                }
                            } else {
                                SnackBar.makeText(CreateMyWalletActivity.this, "Please select a payment option!",
                                        0).show();
                            }

                        } else {
                            SnackBar.makeText(CreateMyWalletActivity.this, "Please check internet",
                                    0).show();
                        }
                    }
                } else {
                    SnackBar.makeText(CreateMyWalletActivity.this, "Please Enter Amount",
                            0).show();
                }

            }
        });

        // Without a connection neither the balance nor the payment options load, so the spinner
        // keeps no adapter until the activity is created again.
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        if (cd.isConnectingToInternet()) {

            new WalletSummary().execute();

        } else {
            SnackBar.makeText(CreateMyWalletActivity.this, "Please check internet",
                    0).show();
        }

    }

    /**
     * Loads the wallet balance off the main thread, then triggers the payment-options load however
     * the summary call turned out.
     */
    public class WalletSummary extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {

            // Creates a new dialog on each run and stores it in pdLoading so onPostExecute can
            // cancel it.
            pdLoading = new ProgressDialog(CreateMyWalletActivity.this);
            pdLoading.setMessage("Please wait...");
            // The dialog is only shown while the activity is not finishing, which avoids attaching
            // a window to an activity that is going away.
            if (!CreateMyWalletActivity.this.isFinishing())
                pdLoading.show();
            pdLoading.setCancelable(false);
            pdLoading.setCanceledOnTouchOutside(false);
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            // getSummaryDetails does the network call here; its balance drawing is posted back to
            // the UI thread separately.
            return getSummaryDetails();

        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (pdLoading != null) {
                if (pdLoading.isShowing()) {
                    pdLoading.cancel();
                }
            }
            // Runs even when the summary returned false, so payment options still load when the
            // balance cannot be shown.
            getPaymentOptions();
        }

    }


    @Override
    public void onPause() {
        super.onPause();

        // Dismisses the payment progress dialog when leaving the screen. Nulling it tells the
        // pending onPostExecute handlers there is nothing to cancel.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }

        pDialog = null;

    }


    /**
     * Posts the credit request for the PayU path and stores the parsed answer in rslt. It returns
     * false on a non-200 status, an empty body or any exception.
     */
    private Boolean creditmywalletserviceCalling() {
        Boolean isSuccess = false;
        try {

            // createjson returns null if building the JSON fails; in that case no request is sent
            // and the method returns false.
            String jsoncredit = createjson();
            if (jsoncredit != null) {

                org.apache.http.client.HttpClient httpClient = new DefaultHttpClient();
                // The member number is appended to the path, so ModiCareUtils.getMAC_num must
                // already hold it; onResume sets it.
                String postURL = ModiCareUtils.WALLET_SERVICE + "CreditWalletAmount/" + ModiCareUtils.getMAC_num();
                Log.d(CREDIT_MWALLET, "postURL - " + "CreditWalletAmount" + " - " + postURL);
                HttpPost post = new HttpPost(postURL);
                StringEntity se = new StringEntity(jsoncredit, "UTF-8");
                post.setEntity(se);
                // Every call to the app's own services in this class sends the same three headers:
                // device type, package id and a JSON content type.
                post.setHeader("DeviceType", "ANDROID");
                post.setHeader("PackageID", "YOUR_PACKAGE_ID");
                post.setHeader("Content-Type", "Application/Json");

                HttpResponse response = httpClient.execute(post);
                int statusCode = response.getStatusLine().getStatusCode();
                Log.d(CREDIT_MWALLET, "CreditWalletAmount" + " statusCode - " + statusCode);
                if (statusCode == 200) {
                    HttpEntity entity = response.getEntity();
                    InputStream instream = entity.getContent();
                    System.out.println("" + instream);
                    String result = null;

                    if (instream != null) {
                        // The body is read only when the entity yields a stream; otherwise result
                        // stays null and the call counts as failed.
                        result = convertInputStreamToString(instream);
                    }

                    if (result != null && result.length() != 0) {
                        Log.d(CREDIT_MWALLET, "result from API - " + result);
                        rslt = jsonParserClass.parseCreditMyWallet(result);
                        Log.d(CREDIT_MWALLET, "CreditWalletAmount rslt - " + rslt);
                        // An empty parsed string makes this false. CreditMyWallet.onPostExecute
                        // also requires rslt to be non-null and non-empty, so only a non-empty
                        // result moves on to hashing.
                        if (rslt == null || rslt.length() != 0) {
                            isSuccess = true;
                        }

                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Opens the PayU checkout screen with the params and server-side hashes. Request code 100 is
     * the value onActivityResult matches to read the outcome.
     */
    public void launchSdkUI(PayuHashes payuHashes, PaymentParams paymentParams) {

        PayuConfig payuConfig = new PayuConfig();
        // The environment value and the one-click flag are passed to the SDK as they are.
        payuConfig.setEnvironment(0);

        Intent intent = new Intent(this, PayUBaseActivity.class);
        intent.putExtra("payuConfig", payuConfig);
        intent.putExtra("payment_params", paymentParams);
        intent.putExtra("payu_hashes", payuHashes);
        intent.putExtra("store_one_click_hash", 0);
        startActivityForResult(intent, 100);
    }

    /**
     * Builds the PayU request for the given transaction id. It mixes preference values (name,
     * session) with database values (email, mobile).
     */
    private PaymentParams createPaymentParams(String transactionIdKey) {

        String sessionID = null;
        String name = null;
        String email = null;
        String mobile = null;

        // If opening the database or reading a value throws, the catches below let the method
        // continue with whatever was read, so email or mobile may be null.
        Helper_UI sqlHelper = new Helper_UI(getApplicationContext());
        try {
            sqlHelper.openDataBase();
            name = broadcastshare.getString("username", "");
            sessionID = broadcastshare.getString("SESSIONID", "");
            email = sqlHelper.getuserDetails("ContactDetail", "Email id");
            mobile = sqlHelper.getuserDetails("ContactDetail", "Mobile Number");

            // Keeps only the final 10 characters, so a 13-character number with a country prefix
            // drops its first 3.
            if (mobile.length() > 10) {
                mobile = mobile.substring(mobile.length() - 10);

            }
            Log.v("Debug", "Phone : " + mobile);
            sqlHelper.close();
        } catch (SQLiteCantOpenDatabaseException e) {
            // go on with the details read so far
        } catch (Exception e) {
            // go on with the details read so far
        }


        // The udf fields carry the session id, the member number, the platform and the order type
        // "WALLET". The server can then match the PayU response to this wallet top-up.
        PaymentParams paymentParams = new PaymentParams();
        // Converting through double changes the text, so "500" is sent as "500.0".
        paymentParams.setAmount(Double.parseDouble(amount) + "");
        paymentParams.setTxnId(transactionIdKey + "");
        paymentParams.setPhone(mobile);
        paymentParams.setProductInfo("Storefront");
        paymentParams.setFirstName(name);
        paymentParams.setEmail(email);
        paymentParams.setSurl(ModiCareUtils.server("https://app.storefront.example/3.4.0/payuresponse.aspx"));
        paymentParams.setFurl(ModiCareUtils.server("https://app.storefront.example/3.4.0/payuresponse.aspx"));
        paymentParams.setUdf1(sessionID);
        paymentParams.setUdf2(ModiCareUtils.getMAC_num()); //mcano
        paymentParams.setUdf3("ANDROID");
        paymentParams.setUdf4("WALLET");
        paymentParams.setUdf5("");
        paymentParams.setKey("YOUR_PAYU_KEY");
        return paymentParams;

    }

    /**
     * Asks the server to compute the PayU hashes for txnid. It returns the parsed array, or null
     * on a non-200 status, an empty body or any exception, which GenerateHash reports as a service
     * error.
     */
    private String[] getHashFromServerService(String txnid) {
        Log.d(CREDIT_MWALLET, "getHashFromServerService called");
        String paymentResponse = null;
        String custDetailJson = null;
        String[] result = null;

        try {
            // The hash request carries the same txnid and amount that createPaymentParams uses
            // later; the PayU SDK needs the hashes to match those params.
            custDetailJson = createHashJson(txnid);
            Log.d(CREDIT_MWALLET, "jsonData - " + custDetailJson);
            if (custDetailJson != null) {

                org.apache.http.client.HttpClient httpClient = new DefaultHttpClient();
                String postURL = ModiCareUtils.server("https://app.storefront.example/3.4.0/PaymentService.svc/CalculateHash");
                Log.d(CREDIT_MWALLET, "postURL - " + postURL);
                HttpPost post = new HttpPost(postURL);
                StringEntity se = new StringEntity(custDetailJson, "UTF-8");
                post.setEntity(se);
                post.setHeader("DeviceType", "ANDROID");
                post.setHeader("PackageID", "YOUR_PACKAGE_ID");
                post.setHeader("Content-Type", "Application/Json");

                HttpResponse response = httpClient.execute(post);
                int statusCode = response.getStatusLine().getStatusCode();
                Log.d(CREDIT_MWALLET, "CalculateHash" + " statusCode - " + statusCode);
                if (statusCode == 200) {
                    HttpEntity entity = response.getEntity();
                    InputStream instream = entity.getContent();
                    System.out.println("" + instream);
                    if (instream != null) {
                        paymentResponse = convertInputStreamToString(instream);
                    }

                    if (paymentResponse != null && paymentResponse.length() != 0) {
                        Log.d(CREDIT_MWALLET, "CalculateHash result - " + paymentResponse);
                        result = jsonParserClass.parseGenerateHash(paymentResponse);
                        // Overwrites slot 4 with the id the hash was computed for, so GenerateHash
                        // builds the params with that exact id. The parsed array must have at
                        // least five elements.
                        result[4] = txnid;
                        Log.d(CREDIT_MWALLET, "IsError - " + result[0]);
                        Log.d(CREDIT_MWALLET, "VASForMobileSDKHash - " + result[1]);
                        Log.d(CREDIT_MWALLET, "paymentHash - " + result[2]);
                        Log.d(CREDIT_MWALLET, "paymentRelatedDetailsHash - " + result[3]);
                        Log.d(CREDIT_MWALLET, "transaction ID - " + result[4]);

                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Joins all lines with no separators, so a body of "a", newline, "b" becomes "ab". The stream
     * is closed after the last line is read.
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
     * Second step of the PayU path: it fetches the hashes for the transaction id passed in
     * params[0] and launches the SDK when the server reports no error.
     */
    public class GenerateHash extends AsyncTask<String, Void, String[]> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(CreateMyWalletActivity.this);
            pDialog.setMessage("Please wait...");
            if (!CreateMyWalletActivity.this.isFinishing())
                pDialog.show();
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected String[] doInBackground(String... params) {

            // params[0] is the rslt value that CreditMyWallet passes to execute.
            return getHashFromServerService(params[0]);

        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);

            if (pDialog != null) {
                if (pDialog.isShowing()) {
                    pDialog.cancel();
                }
            }

            // A null result covers every failure in getHashFromServerService.
            if (result == null) {
                SnackBar.makeText(CreateMyWalletActivity.this, "Service Error", 0).show();
                return;
            }

            // Slot 0 holds the error flag logged as IsError; "false" means the hashes are usable.
            // Any other value shows slot 1 to the user as the message.
            if (result[0].equalsIgnoreCase("false")) {

                ConnectionDetector cd = new ConnectionDetector(getApplicationContext());

                if (cd.isConnectingToInternet()) {
                    // close the checkout screen if it is open
                    try {
                        // Closes a checkout screen held in a static field, if any. Any exception,
                        // for example when no instance is held, is ignored so the payment still
                        // goes ahead.
                        CheckOutDetailsActivity.checkOutDetailsActivity.finish();
                    } catch (Exception e) {
                    }

                    Log.d(CREDIT_MWALLET, "TxnID - result[4] - " + result[4]);
                    // The transaction id comes from slot 4, the value getHashFromServerService
                    // wrote there.
                    PaymentParams mPaymentParams = createPaymentParams(result[4]);

                    // Utils.getHashes combines the server hashes with the params into the object
                    // the PayU SDK expects.
                    PayuHashes payuHashes = Utils.getHashes(mPaymentParams, result);
                    launchSdkUI(payuHashes, mPaymentParams);

                } else {
                    SnackBar.makeText(CreateMyWalletActivity.this, "Please check internet", 0).show();
                }
            } else {
                SnackBar.makeText(CreateMyWalletActivity.this, result[1], 0).show();
            }

        }

    }

    /**
     * First step of the PayU path: it posts the credit request, and on success hands rslt to
     * GenerateHash.
     */
    public class CreditMyWallet extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(CreateMyWalletActivity.this);
            pDialog.setMessage("Please wait...");
            if (!CreateMyWalletActivity.this.isFinishing())
                pDialog.show();
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... arg0) {

            return creditmywalletserviceCalling();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (pDialog != null) {
                if (pDialog.isShowing()) {
                    pDialog.cancel();
                }
            }
            // result is a boxed Boolean, but creditmywalletserviceCalling always returns a
            // non-null value. Failures end here silently, with only the progress dialog closed.
            if (result) {
                if (rslt != null) {
                    if (rslt.length() != 0) {
                        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());

                        if (cd.isConnectingToInternet()) {
                            GenerateHash generateHash = new GenerateHash();
                            // Connectivity is checked again because the credit call may have taken
                            // a while.
                            generateHash.execute(rslt);
                        } else {
                            SnackBar.makeText(CreateMyWalletActivity.this, "Please check internet", 0).show();
                        }

                    }
                }

            }

        }
    }

    /**
     * Builds the CalculateHash request body. It returns null only if building the JSON throws, and
     * getHashFromServerService then skips the request.
     */
    private String createHashJson(String txnid) {
        String json = null;

        try {

            String sessionID = null;
            String name = null;
            String email = null;

            // A database failure is swallowed; name and sessionID come from preferences and still
            // get set, while email stays null and the fallback address below is used.
            Helper_UI sqlHelper = new Helper_UI(getApplicationContext());
            try {
                sqlHelper.openDataBase();
                name = broadcastshare.getString("username", "");
                sessionID = broadcastshare.getString("SESSIONID", "");
                email = sqlHelper.getuserDetails("ContactDetail", "Email id");
                sqlHelper.close();
            } catch (Exception e) {
                // go on with the details read so far
            }

            // org.json drops a key when put receives a null value, so a null name or session id is
            // left out rather than sent as null.
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("txnid", txnid);
            // Formatted the same way as PaymentParams.setAmount in createPaymentParams, for
            // example "500.0".
            paramsJson.put("amount", Double.parseDouble(amount) + "");
            paramsJson.put("productinfo", "Storefront");
            paramsJson.put("firstname", name);
            if (email != null && !TextUtils.isEmpty(email)) {
                paramsJson.put("email", email);
            } else {
                paramsJson.put("email", "orders@storefront.example");
            }
            paramsJson.put("sessionid", sessionID);

            paramsJson.put("mcaNo", ModiCareUtils.getMAC_num());
            paramsJson.put("OrderMedia", "ANDROID");
            paramsJson.put("OrderType", "WALLET");

            json = paramsJson.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Builds the CreditWalletAmount body: a "bankWallet" object with a fixed pay mode, gateway
     * "321" and the amount as normalized by the submit handler.
     */
    private String createjson() {
        String json = null;
        try {

            JSONObject json_obj = new JSONObject();
            JSONObject addInfo = new JSONObject();
            addInfo.put("PayMode", "Net Banking");
            addInfo.put("GateWay", "321");
            addInfo.put("ReqAmt", amount);

            json_obj.put("bankWallet", addInfo);

            json = json_obj.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    /**
     * Handles the PayU screen's result. Request code 100 matches launchSdkUI, and any other
     * request code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            // With no Intent data the payment counts as cancelled, so no result dialog appears and
            // the screen stays open.
            if (data != null) {
                try {
                    String payuResponse = data.getStringExtra("payu_response");
                    JSONObject parsedData = new JSONObject(payuResponse);
                    // A missing "txnid" or "status", or text that is not valid JSON, throws and
                    // reaches the catch below, which reports a failed transaction.
                    String txnId = parsedData.opt("txnid").toString();
                    if (parsedData.getString("status").equalsIgnoreCase("success")) {

                        paymentSuccesDialog("Your transaction is successful!");
                    } else {
                        paymentSuccesDialog("Your transaction is fail!");
                    }
                } catch (Exception e) {
                    paymentSuccesDialog("Your transaction is fail!");
                }
            } else {
                SnackBar.makeText(CreateMyWalletActivity.this, "Transaction cancelled", 0).show();
            }
        }

    }


    /**
     * Shows the outcome message in a modal dialog. Both its OK text and its close icon finish the
     * activity, so every payment result ends this screen.
     */
    private void paymentSuccesDialog(String message) {
        mZones = new Dialog(this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.dialog_payment_success);

        TextView succesMessage = (TextView) mZones.findViewById(R.id.succesMessage);
        TextView vT_af_obutton = (TextView) mZones.findViewById(R.id.vT_af_okbutton);
        ImageView vI_fa_clsoe = (ImageView) mZones.findViewById(R.id.vI_fa_clsose);

        // Uses the typeface loaded in onResume.
        succesMessage.setTypeface(LoginActivity.tf);
        vT_af_obutton.setTypeface(LoginActivity.tf);

        succesMessage.setText(message);

        vT_af_obutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mZones.dismiss();

                CreateMyWalletActivity.this.finish();
            }
        });

        vI_fa_clsoe.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mZones.cancel();
                CreateMyWalletActivity.this.finish();
            }
        });

        // The transparent background lets the layout's own shape show. The window is then sized as
        // a square whose side is the screen width minus 50 px, for example 1030 by 1030 on a 1080
        // px wide screen.
        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        int width = getResources().getDisplayMetrics().widthPixels - 50;
        int height = getResources().getDisplayMetrics().heightPixels;

        mZones.getWindow().setLayout(width, width);
        mZones.show();
        // Made non-cancelable after showing, so back and outside taps cannot close it; only its
        // two controls close it.
        mZones.setCancelable(false);

    }

    /**
     * Runs on WalletSummary's background thread. It fetches and parses the summary, then posts the
     * balance drawing to the UI thread, and returns true only when at least one row was parsed.
     */
    private boolean getSummaryDetails() {

        boolean isSuccess = false;

        String mcaNo = ModiCareUtils.getMAC_num();

        // Fetches the summary by member number; a null result skips parsing and drawing, and the
        // method returns false.
        String result = webServices.CallWebHTTPBindingService(WebServices.ApiType.GetWalletSummary,"GetMwalletSummaryByUserId/",mcaNo);

        if (result != null) {

            Log.e("RESULT", "" + result);

            walletSummaries = jsonParserClass.parseWalletSummary(result, getApplicationContext());

            if (walletSummaries != null && walletSummaries.size() != 0) {
                isSuccess = true;
            }

            // The TextView may only be touched on the main thread, hence the post. The block runs
            // later, after this method has returned.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {


                    if (walletSummaries != null && walletSummaries.size() != 0) {

                        // Each row must hold numeric in/out strings for parseDouble. With rows
                        // (500, 100) and (200, 50), tcre ends at 700, tdeb at 150 and ava at 550.
                        for (int i = 0; i < walletSummaries.size(); i++) {

                            double inamt, outamt;

                            inamt = Double.parseDouble(walletSummaries.get(i).getmInamt());
                            outamt = Double.parseDouble(walletSummaries.get(i).getmOutamt());

                            tcre += inamt;

                            Log.e("tc", "count    " + tcre);

                            tdeb += outamt;

                            Log.e("tc", tdeb + "   " + outamt);

                            ava = ava + inamt - outamt;

                            Log.e("tc", "" + ava);

                            // The label is rewritten on every pass; after the last row it shows
                            // the full total, for example the rupee prefix followed by "550.00".
                            tv_av_bal.setText(CreateMyWalletActivity.this.getResources().getString(R.string.Rs_only) + "" + String.format("%.2f", ava));

                        }

                    }

                }
            });


        }

        return isSuccess;

    }


    /**
     * Starts the Cashfree path. It validates and fills the request body; a missing member number,
     * name or mobile shows a message and returns without sending anything.
     */
    public void creditMWalletRequest() {

        // Note that this key is "mcano", while onResume reads "mca"; here it serves only as the
        // fallback customer id.
        String mcaNo = broadcastshare.getString("mcano", "");
        String userName = broadcastshare.getString("username", "");
        String userMobile = broadcastshare.getString("mobile", "");
        String useremail = broadcastshare.getString("email", "");

        CreditMWalletBody creditMWalletBody = new CreditMWalletBody();

        // The customer id prefers the shared member number and falls back to the preference, which
        // is then stored back into ModiCareUtils for later calls.
        if (ModiCareUtils.getMAC_num() != null && !TextUtils.isEmpty(ModiCareUtils.getMAC_num())) {
            creditMWalletBody.setCustomerId(ModiCareUtils.getMAC_num().trim());
        } else if (!TextUtils.isEmpty(mcaNo)) {
            creditMWalletBody.setCustomerId(mcaNo.trim());

            // keep the fallback value for later use
            ModiCareUtils.setMAC_num(mcaNo.trim());
            Log.d(CREDIT_MWALLET, "ModiCareUtils.getMAC_num - " + ModiCareUtils.getMAC_num());
        } else {
            Log.d(CREDIT_MWALLET, "ModiCareUtils.getMAC_num null");
            SnackBar.makeText(CreateMyWalletActivity.this,
                    "Some issue occurred! Close app and Log In again!",
                    0).show();
            return;
        }

        // The name follows the same rule: the shared value first, then the "username" preference,
        // which is cached back on use.
        if (ModiCareUtils.getMAC_Name() != null && !TextUtils.isEmpty(ModiCareUtils.getMAC_Name())) {
            creditMWalletBody.setCustomerName(ModiCareUtils.getMAC_Name().trim());
        } else if (!TextUtils.isEmpty(userName)) {
            creditMWalletBody.setCustomerName(userName.trim());

            // keep the fallback value for later use
            ModiCareUtils.setMAC_Name(userName.trim());
            Log.d(CREDIT_MWALLET, "ModiCareUtils.getMAC_Name - " + ModiCareUtils.getMAC_Name());
        } else {
            Log.d(CREDIT_MWALLET, "ModiCareUtils.getMAC_Name null");
            SnackBar.makeText(CreateMyWalletActivity.this,
                    "Some issue occurred! Close app and Log In again!",
                    0).show();
            return;
        }

        // Uses the amount the submit handler normalized, for example "75".
        creditMWalletBody.setOrderAmount(amount.trim());

        if (!TextUtils.isEmpty(userMobile)) {
            creditMWalletBody.setCustomerPhone(userMobile.trim());
        } else {
            Log.d(CREDIT_MWALLET, "broadcastshare - MOBILE - null");
            SnackBar.makeText(CreateMyWalletActivity.this,
                    "Mobile No. not found to initiate request! Add a Mobile No.!",
                    0).show();
            return;
        }

        // Unlike the mobile number, a missing email does not block the request; a fixed fallback
        // address is sent instead.
        if (!TextUtils.isEmpty(useremail)) {
            creditMWalletBody.setCustomerEmail(useremail.trim());
        } else {
            creditMWalletBody.setCustomerEmail("orders@storefront.example");
        }

        creditMWalletBody.setDeviceType("ANDROID");
        creditMWalletBody.setOrderNote("mwallet");

        Log.d(CREDIT_MWALLET, "getCustomerId - " + creditMWalletBody.getCustomerId());
        Log.d(CREDIT_MWALLET, "getCustomerName - " + creditMWalletBody.getCustomerName());
        Log.d(CREDIT_MWALLET, "getCustomerPhone - " + creditMWalletBody.getCustomerPhone());
        Log.d(CREDIT_MWALLET, "getCustomerEmail - " + creditMWalletBody.getCustomerEmail());
        Log.d(CREDIT_MWALLET, "getOrderAmount - " + creditMWalletBody.getOrderAmount());
        Log.d(CREDIT_MWALLET, "getDeviceType - " + creditMWalletBody.getDeviceType());
        Log.d(CREDIT_MWALLET, "getOrderNote - " + creditMWalletBody.getOrderNote());

        // The response is handled in the callback below. onFailure is empty, so a failed call
        // leaves the screen unchanged with no message.
        CreditMWalletRequest creditMWalletRequest = new CreditMWalletRequest(this, CREDIT_MWALLET, creditMWalletBody);
        creditMWalletRequest.setApiResultCallback(new CreditMWalletRequest.ApiResultCallback() {
            @Override
            public void onResponse(CreditMWalletResponsePojo creditMWalletResponsePojo) {

                Log.d(CREDIT_MWALLET, "getOrderStatus - " + creditMWalletResponsePojo.getOrderStatus());
                // Checkout opens only when the order is "ACTIVE" and both the ref number and the
                // payment session id are present; every other case shows the same toast.
                if (creditMWalletResponsePojo.getOrderStatus().equalsIgnoreCase("ACTIVE")) {
                    if (creditMWalletResponsePojo.getRefNo() != null) {
                        if (creditMWalletResponsePojo.getPaymentSessionId() != null) {
                            Log.d(CREDIT_MWALLET, "RefNo - " + creditMWalletResponsePojo.getRefNo());
                            Log.d(CREDIT_MWALLET, "PaymentSessionId received");
                            Log.d(CREDIT_MWALLET, "CfOrderId - " + creditMWalletResponsePojo.getCfOrderId());
                            launchCFPayments(creditMWalletResponsePojo);
                        } else {
                            Log.d(CREDIT_MWALLET, "PaymentSessionId - null");
                            Toast.makeText(CreateMyWalletActivity.this, "Something went wrong initiating payment!",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Log.d(CREDIT_MWALLET, "RefNo - null");
                        Toast.makeText(CreateMyWalletActivity.this, "Something went wrong initiating payment!",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(CreateMyWalletActivity.this, "Something went wrong initiating payment!",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }


    /**
     * Opens Cashfree drop checkout for the order the server created. Its outcome arrives through
     * this activity's CFCheckoutResponseCallback methods.
     */
    public void launchCFPayments(CreditMWalletResponsePojo responsePojo) {
        Log.d(CREDIT_MWALLET, "launchCFPayments called");

        try {
            String orderToken = responsePojo.getRefNo();
            String session_id = responsePojo.getPaymentSessionId();

            CFPaymentGatewayService cfPaymentGatewayService = CFPaymentGatewayService.getInstance();
            // Registers this activity as the callback before checkout starts, so onPaymentVerify
            // and onPaymentFailure are delivered here.
            cfPaymentGatewayService.setCheckoutCallback(this);

            // The ref number is passed as the order token, together with the payment session id
            // from the same response.
            CashfreeDropCheckout cashfreeDropCheckout = new CashfreeDropCheckout(CreateMyWalletActivity.this,
                    CREDIT_MWALLET, orderToken, session_id);
            cashfreeDropCheckout.doDropCheckoutPayment(cfPaymentGatewayService);

        } catch (CFException e) {
            e.printStackTrace();
            Log.d(CREDIT_MWALLET, "getMessage - " + e.getMessage());
            Log.d(CREDIT_MWALLET, "getLocalizedMessage - " + e.getLocalizedMessage());
            Log.d(CREDIT_MWALLET, "getCause - " + e.getCause());
            Log.d(CREDIT_MWALLET, "getMessage - " + Arrays.toString(e.getStackTrace()));
            Log.d(CREDIT_MWALLET, "CFException in launchCFPayments");
            Toast.makeText(CreateMyWalletActivity.this, "Something went wrong initiating payment!",
                    Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Called by Cashfree after checkout completes. The payment is confirmed with the server
     * through CFPaymentUpdate, and the dialog reflects that reply rather than the checkout alone.
     */
    @Override
    public void onPaymentVerify(String s) {
        Log.d(CREDIT_MWALLET, "onPaymentVerify callback");
        Log.d(CREDIT_MWALLET, "orderID - " + s);

        CFPaymentUpdate cfPaymentUpdate = new CFPaymentUpdate(this, CREDIT_MWALLET, s, "mwallet");
        cfPaymentUpdate.setApiResultCallback(new CFPaymentUpdate.ApiResultCallback() {
            @Override
            public void onResponse() {
                Log.d(CREDIT_MWALLET, "onResponse apiResultCallback");
                paymentSuccesDialog("Your Transaction Is Successful!");
            }

            @Override
            public void onFailure() {
                Log.d(CREDIT_MWALLET, "onFailure apiResultCallback");
                paymentSuccesDialog("Your Transaction Is Fail!");
            }

            @Override
            public void onPending() {
                Log.d(CREDIT_MWALLET, "onPending apiResultCallback");
                paymentSuccesDialog("Your Transaction Is Fail!");
            }
        });
    }

    /**
     * A user cancel ("action_cancelled") only shows a short message and keeps the screen open; any
     * other error code shows the failure dialog, which closes it.
     */
    @Override
    public void onPaymentFailure(CFErrorResponse cfErrorResponse, String s) {
        Log.d(CREDIT_MWALLET, "onPaymentFailure callback");
        Log.d(CREDIT_MWALLET, "orderID - " + s);
        Log.d(CREDIT_MWALLET, "getCode - " + cfErrorResponse.getCode());
        Log.d(CREDIT_MWALLET, "getType - " + cfErrorResponse.getType());
        Log.d(CREDIT_MWALLET, "getStatus - " + cfErrorResponse.getStatus());
        Log.d(CREDIT_MWALLET, "getMessage - " + cfErrorResponse.getMessage());
        Log.d(CREDIT_MWALLET, "getDescription - " + cfErrorResponse.getDescription());

        if (cfErrorResponse.getCode().equalsIgnoreCase("action_cancelled")){
            SnackBar.makeText(CreateMyWalletActivity.this,"Transaction cancelled", 0).show();
        }else {
            paymentSuccesDialog("Your Transaction Is Fail!");
        }

    }


    /**
     * Fetches the available options; only a successful response reaches setPaymentOptions.
     * onFailure does nothing, so paymentOptionList stays null.
     */
    public void getPaymentOptions() {
        GetPaymentOptions getPaymentOptions = new GetPaymentOptions(this, CREDIT_MWALLET);
        getPaymentOptions.setApiResultCallback(new GetPaymentOptions.ApiResultCallback() {
            @Override
            public void onResponse(List<PaymentOptionsPojo> result) {
                setPaymentOptions(result);
            }

            @Override
            public void onFailure() {

            }
        });
    }


    /**
     * Rebuilds paymentOptionList from the response and sets up the spinner. The options list and
     * the label list stay index-aligned because both are appended in the same loop.
     */
    public void setPaymentOptions(List<PaymentOptionsPojo> list) {
        paymentOptionList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            PaymentOptionsPojo pojo = list.get(i);
            // Entries with id "228" are left out of both lists, so spinner and popup positions
            // line up with paymentOptionList.
            if (!pojo.getId().equals("228")) {
                PaymentOption option = new PaymentOption(pojo.getText(), pojo.getId());
                paymentOptionList.add(option);
                optionsNameList.add(pojo.getText());
            }
        }
        spinnerOption = (Spinner) findViewById(R.id.spinnerOption);


        // The prompt is appended as the last item and hidden from the dropdown by reducing the
        // count by one. Selecting index getCount() then shows the prompt in the closed spinner.
        spinOptionAdapter = new ArrayAdapter<String>(this, R.layout.spinner_selected_item_grey, R.id.tvSpinner, optionsNameList) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Only the hidden prompt index equals getCount(), so the closed spinner shows the
                // prompt text while nothing real is chosen.
                if (position == getCount()) {
                    ((TextView) view.findViewById(R.id.tvSpinner)).setText("Select Payment Option");
                }
                return view;
            }

            @Override
            public int getCount() {
                // Hides the final prompt entry: with 3 options plus the prompt the backing list
                // holds 4 items, but the dropdown lists only 3.
                return super.getCount() - 1;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                // Shades the row for the current selection in grey_spinner and every other row in
                // plain grey.
                if (position == spinnerOption.getSelectedItemPosition()) {
                    view.setBackgroundColor(ContextCompat.getColor(CreateMyWalletActivity.this, R.color.grey_spinner));
                } else {
                    view.setBackgroundColor(ContextCompat.getColor(CreateMyWalletActivity.this, R.color.grey));
                }
                return view;
            }
        };


        spinOptionAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);
        // Must be added after the real options so it lands last, at the index getCount excludes.
        spinOptionAdapter.add("Select Payment Option");
        spinnerOption.setAdapter(spinOptionAdapter);
        // Starts on the prompt. The listener below then reports that index, which the submit
        // bounds check treats as no choice.
        spinnerOption.setSelection(spinOptionAdapter.getCount());

        spinnerOption.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the position directly; spinner positions equal paymentOptionList indices
                // because the prompt is last.
                selectedPaymentPosition = position;
                Log.d(CREDIT_MWALLET, "selectedPaymentPosition - " + selectedPaymentPosition);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Shows the options as a list in a popup. Taps update selectedPaymentPosition and the label at
     * once; OK keeps the choice and close clears it.
     */
    private void popUpPaymentOptions() {
        paymentOptionsDialog = new Dialog(this);
        paymentOptionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        paymentOptionsDialog.setContentView(R.layout.popup_payment_option);
        RecyclerView rvOptions = paymentOptionsDialog.findViewById(R.id.rvPaymentOptions);
        TextView tvHeader = paymentOptionsDialog.findViewById(R.id.tvHeader);
        Button btnOk = paymentOptionsDialog.findViewById(R.id.btnOk);
        ImageView ivClose = paymentOptionsDialog.findViewById(R.id.ivClose);

        // OK only refreshes the label when the stored index is valid, then closes; the choice made
        // by tapping already stands.
        btnOk.setOnClickListener((v) -> {
            if (selectedPaymentPosition > -1 && selectedPaymentPosition < paymentOptionList.size()) {
                vT_avc_cardmode.setText(paymentOptionList.get(selectedPaymentPosition).mode);
            }
            paymentOptionsDialog.dismiss();
        });

        // Closing via the icon resets the choice to -1 and restores the prompt label, so submit
        // then asks for an option.
        ivClose.setOnClickListener((v) -> {
            selectedPaymentPosition = -1;
            vT_avc_cardmode.setText("Select Payment Option");
            paymentOptionsDialog.cancel();
        });


        // The adapter receives the current index so a previous choice shows as selected when the
        // popup reopens.
        PaymentOptionAdapter adapter = new PaymentOptionAdapter(this, paymentOptionList, selectedPaymentPosition);

        rvOptions.setLayoutManager(new LinearLayoutManager(this));
        rvOptions.setAdapter(adapter);

        // Rebinds every row so the highlight moves to the tapped option, and shows that option's
        // mode as the label.
        adapter.setOnRecyclerItemClickListener((position) -> {
            selectedPaymentPosition = position;
            adapter.notifyDataSetChanged();
            Log.d(CREDIT_MWALLET, "selectedPaymentPosition - " + selectedPaymentPosition);
            vT_avc_cardmode.setText(paymentOptionList.get(selectedPaymentPosition).mode);
        });

        // Transparent background, full width, height fitted to the content, centred; the popup,
        // unlike the result dialog, can be dismissed with back or outside taps.
        paymentOptionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        paymentOptionsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paymentOptionsDialog.getWindow().setGravity(Gravity.CENTER);
        paymentOptionsDialog.show();
        paymentOptionsDialog.setCancelable(true);

    }
}
