/*
 * Shows a wallet summary screen for the MCA number kept in the "loginPrefs" preferences.
 * initializeView, called from onCreate, puts zero placeholders in the three total fields. When a
 * connection is available it also starts the WalletSummary task, which fetches and parses the
 * records off the UI thread through getSummaryDetails. onPostExecute then wraps SummaryAdapter in
 * an expandable adapter whose groups have no children, so the list shows one flat row per record.
 * The first row SummaryAdapter builds calls settext once to sum every record into the available,
 * credit and debit totals, and onResume copies the stored MCA number into ModiCareUtils, where
 * getSummaryDetails reads it.
 */
package com.evderio.modicare.mywallet;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.WebServices;

import java.util.ArrayList;

public class SummaryActivity extends Activity {

    JsonParserClass jsonParserClass;
    /**
     * Opened on "loginPrefs" in onCreate; onResume reads the stored "mca" value from it.
     */
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    private ProgressDialog pDialog;
    LinearLayout logo_layout;
    WebServices webServices;

    /**
     * Fully qualified because the nested task class WalletSummary shadows the bean's simple name.
     * Null until the first fetch; written on the background thread in getSummaryDetails and read
     * on the UI thread afterwards.
     */
    ArrayList<com.evderio.modicare.mywallet.beans.WalletSummary> walletSummaries;
    SummaryAdapter adapter;
    ExpandableListView mc_vL_Summarylist;
    /**
     * The mc_vTs_* fields are reassigned on every SummaryAdapter.getView call, so they point at
     * the views of the most recently built row.
     */
    TextView tcredit, tdebit, available, title, vT_ws_Avail, vT_ws_Totalcredit, vT_ws_Totaldebit, mc_vTs_data, mc_vTs_transaction, mc_vTs_transactionnumber, mc_vTs_mca, mc_vTs_mcaname, mc_vTs_credit, mc_vTs_creditmoney, mc_vTs_debit, mc_vTs_debitmoney, mc_vTs_Itzid, mc_vTs_itzTranid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_wallet_transaction);
        // The fetch starts from here, so it begins during onCreate.
        initializeView();

        broadcastshare = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ModiCareUtils.LOGIN = "MCALOGIN";
        // Falls back to an empty string when no "mca" has been stored; getSummaryDetails sends
        // whatever value is here.
        ModiCareUtils.MAC_num = broadcastshare.getString("mca", "");
        ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    boolean isnew;

    private void initializeView() {

        available = (TextView) findViewById(R.id.vT_ws_AvailText);
        tcredit = (TextView) findViewById(R.id.vT_ws_TotalcreditText);
        tdebit = (TextView) findViewById(R.id.vT_ws_TotaldebitText);

        webServices = new WebServices();
        jsonParserClass = new JsonParserClass();

        // The placeholders stay until settext runs, which happens only when at least one row is
        // rendered.
        available.setText((getResources().getString(R.string.Rs_only)) + "00000.00");
        tcredit.setText((getResources().getString(R.string.Rs_only)) + "00000.00");
        tdebit.setText((getResources().getString(R.string.Rs_only)) + "00000.00");

        adapter = new SummaryAdapter();
        mc_vL_Summarylist = (ExpandableListView) findViewById(R.id.vL_as_Summarylist);
        ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
        if (connectionDetector.isConnectingToInternet()) {
            new WalletSummary().execute();
        } else {
            // Without a connection no task runs, so the list stays unset and the totals keep their
            // placeholders.
            SnackBar.makeText(SummaryActivity.this, "Please check internet", 0).show();
        }
    }


    /**
     * Running totals that are never reset, so each settext call adds every record again; the count
     * guard in getView limits it to one call.
     */
    double ava = 0.0, tcre = 0.0, tdeb = 0.0;
    int count = 0;

    /**
     * Sums credits and debits over all records and writes the totals. For example, records (in
     * "100.00", out "40.00") and (in "0", out "10.50") give credit 100.00, debit 50.50 and
     * available 49.50. A null or non-numeric amount makes Double.parseDouble throw.
     */
    private void settext() {

        if (walletSummaries != null && !walletSummaries.isEmpty() && walletSummaries.size() != 0) {
            for (int j = 0; j < walletSummaries.size(); j++) {
                double a = Double.parseDouble(walletSummaries.get(j).getmInamt());
                double b = Double.parseDouble(walletSummaries.get(j).getmOutamt());
                tcre = tcre + a;
                Log.e("tc", "count    " + tcre);
                tdeb = tdeb + b;
                Log.e("tc", tdeb + "   " + b);
                ava = (ava + a) - b;
                Log.e("tc", ava + "");
                // The texts are rewritten on each pass, so the values shown are those left after
                // the last record.
                available.setText((getResources().getString(R.string.Rs_only)) + String.format("%.2f", ava));
                tcredit.setText((getResources().getString(R.string.Rs_only)) + String.format("%.2f", tcre));
                tdebit.setText((getResources().getString(R.string.Rs_only)) + String.format("%.2f", tdeb));
            }
        }
    }

    /**
     * Shows a blocking progress dialog, runs the fetch in the background, then attaches the list
     * adapter on the UI thread.
     */
    public class WalletSummary extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SummaryActivity.this);
            pDialog.setMessage("Please wait...");
            // Showing a dialog for an activity that is finishing can fail with a window token
            // error, so it is skipped then.
            if (isFinishing()) {
            } else {
                pDialog.show();
            }
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // The returned status is not used by onPostExecute, which checks walletSummaries
            // directly.
            return getSummaryDetails();
        }

        @Override
        protected void onPostExecute(Boolean status) {
            super.onPostExecute(status);
            // pDialog can already be null here because onPause clears it.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.cancel();
            }
            if (walletSummaries != null && !walletSummaries.isEmpty() && walletSummaries.size() != 0) {
                for (int i = 0; i < walletSummaries.size(); i++) {
                    Log.e("fhgsd", "INsdgdNNNNN" + walletSummaries.get(i).getmInamt());
                    Log.e("fhgsd", "fdg0000" + walletSummaries.get(i).getmOutamt());
                }
                // Each record becomes a group with no children, and group views come from
                // SummaryAdapter.getView, so nothing expands.
                mc_vL_Summarylist.setAdapter(new BaseExpandableListAdapter() {
                    public int getGroupCount() { return adapter.getCount(); }
                    public int getChildrenCount(int g) { return 0; }
                    public Object getGroup(int g) { return adapter.getItem(g); }
                    public Object getChild(int g, int c) { return null; }
                    public long getGroupId(int g) { return adapter.getItemId(g); }
                    public long getChildId(int g, int c) { return 0; }
                    public boolean hasStableIds() { return false; }
                    public View getGroupView(int g, boolean e, View v, ViewGroup p) { return adapter.getView(g, v, p); }
                    public View getChildView(int g, int c, boolean l, View v, ViewGroup p) { return null; }
                    public boolean isChildSelectable(int g, int c) { return false; }
                });
            }
        }
    }

    /**
     * Returns true only when parsing yields a non-empty list. walletSummaries takes whatever the
     * parser returns, including null or an empty list, and keeps its old value if the request
     * returns null.
     */
    private boolean getSummaryDetails() {
        boolean status = false;
        String mac_id = ModiCareUtils.getMAC_num();
        // The MCA number comes from ModiCareUtils as set in onResume.
        String request = webServices.CallWebHTTPBindingService(WebServices.ApiType.GetWalletSummary, "GetMwalletSummaryByUserId/", mac_id);
        if (request != null) {
            Log.e("RESULT", "" + request);
            walletSummaries = jsonParserClass.parseWalletSummary(request, getApplicationContext());
            if (walletSummaries != null && !walletSummaries.isEmpty() && walletSummaries.size() != 0) {
                status = true;
            }
        }
        return status;
    }

    /**
     * Supplies row views for the expandable wrapper; it relies on walletSummaries being non-null,
     * which onPostExecute checks before wrapping it.
     */
    private class SummaryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (walletSummaries.size() == 0) {
                return 0;
            }
            return walletSummaries.size();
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
        public View getView(final int position, View view, ViewGroup viewgroup) {

            // A new row is inflated on every call, and the recycled view argument is ignored.
            View row = getLayoutInflater().inflate(R.layout.adapter_summarypay, viewgroup, false);
            mc_vTs_data = (TextView) row.findViewById(R.id.vT_ads_date);
            mc_vTs_transaction = (TextView) row.findViewById(R.id.vT_ads_transactionText);
            mc_vTs_transactionnumber = (TextView) row.findViewById(R.id.vT_ads_transaction);
            mc_vTs_mca = (TextView) row.findViewById(R.id.vT_ads_mcaNameText);
            mc_vTs_mcaname = (TextView) row.findViewById(R.id.vT_ads_mcaName);
            mc_vTs_credit = (TextView) row.findViewById(R.id.vT_ads_creditText);
            mc_vTs_creditmoney = (TextView) row.findViewById(R.id.vT_ads_credit);
            mc_vTs_debit = (TextView) row.findViewById(R.id.vT_ads_debitText);
            mc_vTs_debitmoney = (TextView) row.findViewById(R.id.vT_ads_debit);
            mc_vTs_Itzid = (TextView) row.findViewById(R.id.vT_ads_ItzTranIdText);
            mc_vTs_itzTranid = (TextView) row.findViewById(R.id.vT_ads_itzTranId);

            // These results are discarded; the calls only make a malformed amount throw
            // NumberFormatException before the row is filled.
            Double.parseDouble(walletSummaries.get(position).getmInamt());
            Double.parseDouble(walletSummaries.get(position).getmOutamt());
            // Only the first rendered row triggers settext, so scrolling or re-layout does not add
            // the amounts to the totals again.
            if (count == 0)
                settext();
            count++;

            mc_vTs_data.setText(walletSummaries.get(position).getmDated());
            // Trimmed only for the transaction text, which must be non-null.
            mc_vTs_transactionnumber.setText(walletSummaries.get(position).getmTransaction().trim());
            mc_vTs_creditmoney.setText(walletSummaries.get(position).getmInamt());
            mc_vTs_debitmoney.setText(walletSummaries.get(position).getmOutamt());
            mc_vTs_mcaname.setText(walletSummaries.get(position).getmName());
            mc_vTs_itzTranid.setText(walletSummaries.get(position).getmTxnid());


            return row;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        // Cleared so that onPostExecute's null check skips a dialog already dismissed here.
        pDialog = null;
    }
}
