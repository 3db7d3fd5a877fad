/*
 * Shows the wallet hub screen and its available balance. On every resume it reloads the stored
 * member number into ModiCareUtils and, when online, runs WalletSummary. That task fetches the
 * summary off the main thread, sums credits minus debits on the UI thread into the balance text,
 * and then asks HomeShopEnableCheck which of the two home-shop tiles to show. Three fixed tiles
 * open other wallet screens. The two home-shop tiles first get a token from ValidateAuthVue using
 * the stored member number and password, then open the page in an external browser. A "REFRESH"
 * broadcast, registered in onCreate and unregistered in onDestroy, only re-reads the
 * new-notification flag.
 */
package com.evderio.modicare.mywallet;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.evderio.commonftpapi.MainActivity;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.myprofile.apicalls.HomeShopEnableCheck;
import com.evderio.modicare.newreports.apicalls.ValidateAuthVue;
import com.evderio.modicare.newreports.bean.webviewreports.TokenPostBody;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;

import java.util.ArrayList;

public class MyWalletActivity extends Activity {

    /**
     * Tag for log lines; it is also passed to Utils.getMCANumber and to the API helpers.
     */
    private static final String MY_WALLET = "MY_WALLET";
    TextView vT_mcw_walletSummary, vT_mcw_walletCredit, vT_mcw_walletRequest, available, title;
    /**
     * Running totals for the balance. They are reset before each summing pass, so repeated resumes
     * do not add onto earlier results.
     */
    double ava = 0, tcre = 0, tdeb = 0;
    int count = 0;
    ArrayList<com.evderio.modicare.mywallet.beans.WalletSummary> walletSummaries = new ArrayList<>();
    JsonParserClass jsonParserClass;
    ProgressDialog pDialog;
    WebServices webServices;
    LinearLayout logo_layout;
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    boolean isnew;
    ImageView imgClose;
    ConstraintLayout clSummary, clCreditMWallet, clMWalletRequests, clHSTradeWalletSummary, clMToTradeWallet;
    TextView tvOfferCouponCons, tvOfferRejectSum, tvCouponSum, tvOtpSum;
    /**
     * Both values are re-read from storage just before each use, so they never go stale between
     * clicks.
     */
    private String mcaNo = "";
    private String password = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These window settings must come before setContentView, because requesting a window
        // feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_my_wallet_new);
        // Safe to call before broadcastshare is assigned, because the listeners it attaches only
        // read preferences when they are clicked.
        initializeView();
        broadcastshare = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        imgClose = findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyWalletActivity.super.onBackPressed();
            }
        });
        broadPrefsEditor = broadcastshare.edit();
        // On API 26 and above, RECEIVER_NOT_EXPORTED stops other apps from delivering "REFRESH" to
        // this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.registerReceiver(this, refreshNotification, new IntentFilter("REFRESH"), ContextCompat.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(refreshNotification, new IntentFilter("REFRESH"));
        }
        webServices = new WebServices();
        jsonParserClass = new JsonParserClass();
    }

    private void shownotification() {
        isnew = broadcastshare.getBoolean("ISNEWNOTIFICATION", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        shownotification();
        // Sets the global login mode and member number on every resume, so later API calls use the
        // currently stored number. The number is an empty string if none is saved.
        ModiCareUtils.LOGIN = "MCALOGIN";
        ModiCareUtils.MAC_num = broadcastshare.getString("mca", "");
        ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);

        // Refetches on every resume, so returning from a child wallet screen shows an up-to-date
        // balance.
        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
            new WalletSummary().execute();
        } else {
            SnackBar.makeText(MyWalletActivity.this, "Please check internet", 0).show();
        }
    }


    /**
     * onPostExecute ignores the Boolean result. The home-shop tile check therefore runs whether or
     * not the summary loaded, so the tile visibility is always decided.
     */
    public class WalletSummary extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(MyWalletActivity.this);
            pDialog.setMessage("Please wait...");
            // Skips attaching a dialog window to an activity that is already finishing.
            if (!isFinishing()) {
                pDialog.show();
            }
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... aurl) {
            boolean summary = getSummaryDetails();
            return summary;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            homeShopEnableCheck();
        }
    }

    /**
     * A missing member number, a failed call or hideAll all hide both tiles. Otherwise each flag
     * controls its own tile. For example, hideAll=false, showHomeShop=true and showMToTrade=false
     * leave only the trade-wallet summary tile visible.
     */
    private void homeShopEnableCheck() {
        mcaNo = Utils.getMCANumber(MyWalletActivity.this, MY_WALLET);
        if (!TextUtils.isEmpty(mcaNo)) {
            new HomeShopEnableCheck(MyWalletActivity.this, MY_WALLET, mcaNo).setApiResultCallback(new HomeShopEnableCheck.ApiResultCallback() {
                @Override
                public void onResponse(boolean hideAll, boolean showHomeShop, boolean showMToTrade, Integer status) {
                    if (hideAll) {
                        clHSTradeWalletSummary.setVisibility(View.GONE);
                        clMToTradeWallet.setVisibility(View.GONE);
                    } else {
                        if (showHomeShop) {
                            clHSTradeWalletSummary.setVisibility(View.VISIBLE);
                        } else {
                            clHSTradeWalletSummary.setVisibility(View.GONE);
                        }
                        if (showMToTrade) {
                            clMToTradeWallet.setVisibility(View.VISIBLE);
                        } else {
                            clMToTradeWallet.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure() {
                    clHSTradeWalletSummary.setVisibility(View.GONE);
                    clMToTradeWallet.setVisibility(View.GONE);
                }
            });
        } else {
            clHSTradeWalletSummary.setVisibility(View.GONE);
            clMToTradeWallet.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        if (null != refreshNotification)
            unregisterReceiver(refreshNotification);
        super.onDestroy();
    }


    /**
     * Only refreshes isnew from "loginPrefs". The log line prints the value from before the
     * reload.
     */
    BroadcastReceiver refreshNotification = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.e("comingDasboard", "refreshnofi" + isnew);
                shownotification();
            } catch (Exception e) {
                Log.e("Broadcasterror", "==>" + e.getMessage());
            }

        }
    };

    /**
     * The views must be looked up here before setValues attaches click listeners to them.
     */
    private void initializeView() {
        vT_mcw_walletSummary = findViewById(R.id.vT_amw_walletSummary);
        vT_mcw_walletCredit = findViewById(R.id.vT_amw_walletCredit);
        vT_mcw_walletRequest = findViewById(R.id.vT_amw_walletRequest);

        clSummary = findViewById(R.id.clSummary);
        clCreditMWallet = findViewById(R.id.clCreditMWallet);
        clMWalletRequests = findViewById(R.id.clMWalletRequests);
        clHSTradeWalletSummary = findViewById(R.id.clHSTradeWalletSummary);
        clMToTradeWallet = findViewById(R.id.clMToTradeWallet);
        available = findViewById(R.id.available_balance);

        setValues();
    }

    private void setValues() {
        clSummary.setOnClickListener(view -> {
            startActivity(new Intent(MyWalletActivity.this, WalletTransactionActivity.class));
            overridePendingTransition(0, 0);
        });

        clMWalletRequests.setOnClickListener(view -> {
            startActivity(new Intent(MyWalletActivity.this, MyWalletRequestActivity.class));
            overridePendingTransition(0, 0);
        });

        clCreditMWallet.setOnClickListener(view -> {
            startActivity(new Intent(MyWalletActivity.this, CreateMyWalletActivity.class));
            overridePendingTransition(0, 0);
        });

        // The type string travels unchanged into the last argument of the home-shop URL.
        clHSTradeWalletSummary.setOnClickListener(view -> validateAuthVue("tradeWalletSummary"));

        clMToTradeWallet.setOnClickListener(view -> validateAuthVue("mToTradeWallet"));
    }

    /**
     * Does nothing unless both the member number and the stored password are non-empty. On success
     * the token and the tile type go to forwardToBrowser. On failure nothing visible happens.
     */
    private void validateAuthVue(final String type) {
        mcaNo = Utils.getMCANumber(MyWalletActivity.this, MY_WALLET);
        password = broadcastshare.getString("password", "");
        if (!TextUtils.isEmpty(mcaNo) && !TextUtils.isEmpty(password)) {
            TokenPostBody body = new TokenPostBody();
            body.setMcaNo(mcaNo);
            body.setPassword(password);
            new ValidateAuthVue(this, MY_WALLET, body)
                    .setApiResultCallback(new ValidateAuthVue.ApiResultCallback() {
                        @Override
                        public void onSuccess(String token) {
                            Log.d(MY_WALLET, "token received");
                            forwardToBrowser(token, type);
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
        }
    }

    /**
     * Builds the same URL as forwardToBrowser but opens it inside the in-app MainActivity with a
     * page title extra.
     */
    private void forwardToWebView(String token, String type) {
        Log.d(MY_WALLET, "opening home shop page - " + type);
        startActivity(new Intent(MyWalletActivity.this, MainActivity.class)
                .putExtra("URL", getString(R.string.home_shop_page_url, ModiCareUtils.server("https://consultant.shop.example/"), token, type))
                .putExtra("Title", "Acme Home Shop"));
    }

    private void forwardToBrowser(String token, String type) {
        Log.d(MY_WALLET, "opening home shop page - " + type);
        // The URL comes from the home_shop_page_url format string: the server base from
        // ModiCareUtils.server, then the token, then the type. ACTION_VIEW lets the system choose
        // the browser.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.home_shop_page_url, ModiCareUtils.server("https://consultant.shop.example/"), token, type))));
    }

    /**
     * Runs on the background thread. Returns false when there is no member number, no response, or
     * an empty or null parse result. Returns true as soon as the UI update is posted, before it
     * actually runs.
     */
    private boolean getSummaryDetails() {
        String mcaNumber = Utils.getMCANumber(MyWalletActivity.this, MY_WALLET);
        if (TextUtils.isEmpty(mcaNumber)) {
            return false;
        }

        String summary = webServices.CallWebHTTPBindingService(WebServices.ApiType.GetWalletSummary, "GetMwalletSummaryByUserId/", mcaNumber);
        if (summary != null) {
            Log.e("RESULT", "" + summary);
            walletSummaries = jsonParserClass.parseWalletSummary(summary, getApplicationContext());
            if (walletSummaries != null && walletSummaries.size() != 0) {
                // The views may only be touched on the UI thread, so the summing and text update
                // are posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (walletSummaries != null && walletSummaries.size() != 0) {
                            tcre = 0;
                            tdeb = 0;
                            ava = 0;

                            int count = 0;
                            // For example, rows with in/out amounts of 500/0 and 0/120 give
                            // tcre=500, tdeb=120 and ava=380, shown as "380.00" after the Rs_only
                            // prefix. An amount that is not numeric throws NumberFormatException
                            // from parseDouble.
                            for (int i = 0; i < walletSummaries.size(); i++, count++) {
                                double in = Double.parseDouble(walletSummaries.get(i).getmInamt());
                                double out = Double.parseDouble(walletSummaries.get(i).getmOutamt());
                                tcre = tcre + in;
                                tdeb = tdeb + out;
                            }
                            Log.d(MY_WALLET, "tcre - " + tcre);
                            Log.d(MY_WALLET, "tdeb - " + tdeb);
                            Log.d(MY_WALLET, "ava before - " + ava);
                            ava = ava + tcre - tdeb;
                            Log.d(MY_WALLET, "count - " + count);
                            Log.d(MY_WALLET, "ava after - " + ava);

                            // Always shows two decimals, formatted in the device's default locale.
                            available.setText(getResources().getString(R.string.Rs_only) + String.format("%.2f", ava));
                        }
                    }
                });
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
