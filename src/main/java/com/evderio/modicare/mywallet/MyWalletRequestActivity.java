/*
 * Shows the member's wallet requests as a list. onCreate calls initializeView, which starts
 * WalletRequest once if the device is online. The task reads the member number held by
 * ModiCareUtils, fetches the requests and parses them into walletRequest. onPostExecute then
 * attaches RequestWalletAdapter, which reads walletRequest directly for every row. onResume
 * refreshes the global member number from "loginPrefs" but does not reload the list.
 */
package com.evderio.modicare.mywallet;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.mywallet.beans.WalletSummary;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.WebServices;

import java.util.ArrayList;

public class MyWalletRequestActivity extends Activity {
    ImageView imgClose;
    ListView mc_vLw_reqwalletlist;
    /**
     * Shared row views, reassigned from the current row in every getView call.
     */
    TextView mc_vTr_datareq, mc_vTr_transaction, mc_vTr_transactionid, mc_vTr_payment, mc_vTr_creditcard, mc_vTr_gateway;
    TextView mc_vTr_bankname, mc_vTr_reqAmount, mc_vTr_debitmoney, mc_vTr_statusmode, mc_vTr_status;
    JsonParserClass jsonParserClass;
    private ProgressDialog pDialog;
    WebServices webServices;
    ArrayList<WalletSummary> walletRequest;
    RequestWalletAdapter adapter;

    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    boolean isnew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_wallet_request);

        // Looked up before initializeView so the close button exists whatever the load does.
        imgClose = (ImageView) findViewById(R.id.imgClose);
        initializeView();
        broadcastshare = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyWalletRequestActivity.super.onBackPressed();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        ModiCareUtils.LOGIN = "MCALOGIN";

        ModiCareUtils.MAC_num = broadcastshare.getString("mca", "");
        ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void initializeView() {
        webServices = new WebServices();
        jsonParserClass = new JsonParserClass();
        adapter = new RequestWalletAdapter();
        mc_vLw_reqwalletlist = findViewById(R.id.vL_amwr_reqwalletlist);
        // The list loads only at creation. Returning to this screen does not fetch it again.
        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
            new WalletRequest().execute();
        } else {
            SnackBar.makeText(MyWalletRequestActivity.this, "Please check internet", 0).show();
        }

    }


    public class WalletRequest extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(MyWalletRequestActivity.this);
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
            boolean summary = getWalletRequestDetails();
            return summary;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The null check matters because onPause may already have dismissed the dialog and
            // cleared the field.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.cancel();
            }
            // Set whether or not loading succeeded. With no data getCount returns 0 and the list
            // stays empty.
            mc_vLw_reqwalletlist.setAdapter(adapter);
        }
    }


    /**
     * Dismisses and drops the dialog when the screen leaves the foreground, so it is not left
     * attached to a window that is going away.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        pDialog = null;
    }

    /**
     * Returns true only when a non-empty response parses into at least one row. A null or empty
     * response returns false before any parsing.
     */
    private boolean getWalletRequestDetails() {
        String MAC_num = ModiCareUtils.getMAC_num();
        String requestdetails = webServices.CallWebHTTPBindingService(WebServices.ApiType.GetWalletSummary, "GetMWalletRequestByUserId/", MAC_num);
        if (!(requestdetails == null ||
                requestdetails.length() == 0)) {
            Log.e("RESULT", "" + requestdetails);
            walletRequest = jsonParserClass.parseWalletRequest(requestdetails, getApplicationContext());
            if (walletRequest == null || walletRequest.size() == 0) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }


    private class RequestWalletAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returning 0 for a null list keeps getView from ever indexing walletRequest before it
            // is loaded.
            if (walletRequest == null || walletRequest.size() == 0) {
                return 0;
            } else {
                return walletRequest.size();
            }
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            LayoutInflater inf = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Reuses a recycled row when one is given and inflates a new row only otherwise.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.adapter_requestwallet, viewGroup, false);
            }
            mc_vTr_datareq = view.findViewById(R.id.vT_adrw_dateTime);
            mc_vTr_transaction = view.findViewById(R.id.vT_adrw_transactionIdText);
            mc_vTr_transactionid = view.findViewById(R.id.vT_adrw_transactionId);
            mc_vTr_payment = view.findViewById(R.id.vT_adrw_paymentText);
            mc_vTr_creditcard = view.findViewById(R.id.vT_adrw_payment);
            mc_vTr_gateway = view.findViewById(R.id.vT_adrw_gatewayText);
            mc_vTr_bankname = view.findViewById(R.id.vT_adrw_gateway);
            mc_vTr_reqAmount = view.findViewById(R.id.vT_adrw_reqAmountText);
            mc_vTr_debitmoney = view.findViewById(R.id.vT_adrw_reqAmount);
            mc_vTr_statusmode = view.findViewById(R.id.vT_adrw_statusText);
            mc_vTr_status = view.findViewById(R.id.vT_adrw_status);


            mc_vTr_datareq.setText(walletRequest.get(position).getmDated());
            mc_vTr_transactionid.setText(walletRequest.get(position).getmTxnid());
            mc_vTr_bankname.setText(walletRequest.get(position).getmGateway());
            mc_vTr_creditcard.setText(walletRequest.get(position).getmPaymod());
            mc_vTr_debitmoney.setText(walletRequest.get(position).getmReqamt());
            mc_vTr_status.setText(walletRequest.get(position).getmStatus());

            // Any status that contains "Failed", case-sensitive, is shown in red, and every other
            // status in green. For example, "Payment Failed" is red and "Success" is green.
            if (walletRequest.get(position).getmStatus().contains("Failed")) {
                mc_vTr_status.setTextColor(getResources().getColor(R.color.dark_red_text));
            } else {
                mc_vTr_status.setTextColor(getResources().getColor(R.color.light_green));
            }
            return view;
        }
    }
}
