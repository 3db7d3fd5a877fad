/*
 * Shows the signed-in member's wallet summary. On creation it fills the three totals with zero
 * placeholders and, if online, starts the WalletSummary task. That task calls the summary web
 * service on a worker thread, using the member number that onResume copies from the "loginPrefs"
 * preferences into ModiCareUtils, and parses the reply into walletSummaries. Back on the main
 * thread it sums credits and debits into the header and binds the rows to a list, or shows the
 * no-records label. pDialog is shared between the task and onPause, which dismisses and clears it.
 */
package com.evderio.modicare.mywallet;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.WebServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WalletTransactionActivity extends AppCompatActivity {

    private static final String TAG = "WALLET_SUM";
    /**
     * Running totals that settext adds into; they start at zero and each pass adds to them rather
     * than reassigning them.
     */
    double ava=0.0,tcre=0.0,tdeb=0.0;
    int count=0;
    TextView available,tcredit,tdebit;
    ImageView imgClose;
    ExpandableListView mc_vL_Summarylist;
    TextView title;
    TextView mc_vTs_transactionnumber, mc_vTs_mcaname, mc_vTs_itzTranid, mc_vTs_credit, mc_vTs_debit, mc_vTs_data,mc_vTs_transaction,mc_vTs_creditmoney,mc_vTs_debitmoney, mc_vTs_Itzid, mc_vTs_mca;
    WebServices webServices;
    JsonParserClass jsonParserClass;
    LinearLayout logo_layout;
    TextView tvNoRecords;

    boolean isnew;
    TextView vT_ws_Totaldebit, vT_ws_Avail, vT_ws_Totalcredit;



    /**
     * Filled by getSummaryDetails on the worker thread and read on the main thread by
     * onPostExecute, settext and the list setup; stays null until a response parses.
     */
    ArrayList<com.evderio.modicare.mywallet.beans.WalletSummary> walletSummaries;
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    private ProgressDialog pDialog;
    private HashMap< String, List<String>> hashMap = new HashMap<>();

    private ExpandableListView expWalletView;
    private Activity mActivity;
    private WalletExpListAdapter adapter;

    RecyclerView vL_as_Summarylist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_transaction);
        initializeView();
        broadcastshare = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();
        imgClose=findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Calls the superclass back handling directly, so the close icon acts like the
               // system Back key without going through any override in this class.
               WalletTransactionActivity.super.onBackPressed();
            }
        });
    }

    /**
     * Binds the summaries to an ExpandableListView with every group expanded; walletSummaries must
     * be non-null here or size() throws.
     */
    private void initViews() {
        mActivity = this;
        expWalletView = (ExpandableListView) findViewById(R.id.vL_as_Summarylist);
        expWalletView.setAdapter(new WalletExpListAdapter(mActivity, walletSummaries));
        for (int i = 0; i < walletSummaries.size(); i++) {
            expWalletView.expandGroup(i);
        }
        expWalletView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning true consumes the click, so a group that is already open stays open,
                // while a closed one still expands through the default handling.
                return parent.isGroupExpanded(groupPosition);
            }
        });
    }
    /**
     * Hides the empty label and shows each summary row through WalletSummaryAdapter in a vertical
     * RecyclerView; onPostExecute calls it only after checking that the list is non-empty.
     */
    private void populateViews() {
        tvNoRecords.setVisibility(View.GONE);
        mActivity = this;
        vL_as_Summarylist = (RecyclerView) findViewById(R.id.vL_as_Summarylist);
        WalletSummaryAdapter adapter = new WalletSummaryAdapter(this, TAG, walletSummaries);
        vL_as_Summarylist.setLayoutManager(new LinearLayoutManager(this));
        vL_as_Summarylist.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stores the login type, and the member number saved under "mca" (empty string when none),
        // into ModiCareUtils, where getSummaryDetails reads it back as the request parameter.
        ModiCareUtils.LOGIN = "MCALOGIN";
        ModiCareUtils.MAC_num = broadcastshare.getString("mca", "");
        ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs from onCreate before the preferences are opened. It resolves the three total labels and
     * shows "00000.00" after the currency string until data arrives. It starts the fetch only when
     * ConnectionDetector reports connectivity; offline, a snack bar message appears and the totals
     * keep the placeholder.
     */
    private void initializeView() {
        available = (TextView) findViewById(R.id.vT_ws_AvailText);
        tcredit = (TextView) findViewById(R.id.vT_ws_TotalcreditText);
        tdebit = (TextView) findViewById(R.id.vT_ws_TotaldebitText);

        webServices = new WebServices();
        jsonParserClass = new JsonParserClass();
        available.setText(getResources().getString(R.string.Rs_only)+"00000.00");
        tcredit.setText(getResources().getString(R.string.Rs_only)+"00000.00");
        tdebit.setText(getResources().getString(R.string.Rs_only)+"00000.00");

        tvNoRecords = (TextView) findViewById(R.id.tvNoRecords);
        tvNoRecords.setVisibility(View.GONE);
        ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
        if (connectionDetector.isConnectingToInternet()) {
            WalletSummary walletSummary = new WalletSummary();
            walletSummary.execute();
        } else {
            SnackBar.makeText(this, "Please check internet", 0).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing the dialog and clearing the reference keeps it from outliving the window;
        // onPostExecute checks for null, so a task that finishes after a pause skips the dialog.
        if ((pDialog != null) && pDialog.isShowing())
            pDialog.dismiss();
        pDialog = null;
    }


    /**
     * The fetch runs in three stages: onPreExecute and onPostExecute on the main thread,
     * doInBackground on a worker thread.
     */
    public class WalletSummary extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(WalletTransactionActivity.this);
            pDialog.setMessage("Please wait...");
            // Skipping show while the activity is finishing avoids attaching a dialog to a window
            // that is being torn down.
            if (!isFinishing())
                pDialog.show();
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return getSummaryDetails();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (pDialog != null && pDialog.isShowing())
                pDialog.cancel();
            // The Boolean result is not consulted; the branch depends on walletSummaries itself,
            // so a null or empty parse leads to the no-records label.
            if(walletSummaries!=null && walletSummaries.size()!=0){
                for(int i=0;i<walletSummaries.size();i++) {
                    Log.d(TAG,"In amt - " + walletSummaries.get(i).getmInamt());
                    Log.d(TAG,"Out amt - " + walletSummaries.get(i).getmOutamt());
                }
                settext();

                populateViews();
            } else {
                tvNoRecords.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sums every row: credit adds the in amount, debit the out amount, and available adds their
     * difference. Example: rows (in 100.00, out 0) and (in 0, out 40.50) give credit 100.00, debit
     * 40.50 and available 59.50. Each amount must be a numeric string, or Double.parseDouble
     * throws.
     */
    private void settext(){
        for(int i=0;i<walletSummaries.size();i++){

            double in=Double.parseDouble(walletSummaries.get(i).getmInamt());
            double out=Double.parseDouble(walletSummaries.get(i).getmOutamt());
            tcre=tcre+(in);
            tdeb=tdeb+(out);
            ava=ava+(in)-(out);

        }
        // %.2f rounds to two decimals, formatted with the default locale.
        available.setText(getResources().getString(R.string.Rs_only)+String.format("%.2f",ava));
        tcredit.setText(getResources().getString(R.string.Rs_only) + String.format("%.2f", tcre));
        tdebit.setText(getResources().getString(R.string.Rs_only) + String.format("%.2f", tdeb));
    }
    /**
     * Makes a blocking network call, so it must run off the main thread, as doInBackground does.
     * It returns true only when the response is non-null and parses to at least one summary;
     * otherwise walletSummaries is left null or empty.
     */
    private boolean getSummaryDetails() {
        boolean result = false;
        String mac = ModiCareUtils.getMAC_num();
        String requestUrl = "GetMwalletSummaryByUserId/";
        String response = webServices.CallWebHTTPBindingService(WebServices.ApiType.GetWalletSummary, requestUrl, mac);
        if (response != null) {
            Log.e("RESULT", "" + response);
            walletSummaries = jsonParserClass.parseWalletSummary(response, getApplicationContext());
            if (walletSummaries != null && walletSummaries.size() != 0) {
                result = true;
            }
        }
        return result;
    }


}
