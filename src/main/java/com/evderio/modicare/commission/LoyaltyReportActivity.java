/*
 * Shows a loyalty report for one MCA number as a scrolling list of label/value rows. onCreate
 * reads the number from the "mcano1" intent extra and, if a connection is available, starts
 * Asyncfrontlinedetails. That task shows a blocking progress dialog, runs getMyBusinessDetails5
 * off the main thread, and then builds the list on the main thread. getMyBusinessDetails5 and
 * onPostExecute pass results through the shared fields resultfinal and loyaltyReportMap rather
 * than the task's Boolean result. DownlineDetailsAdapter turns the map into one row per entry, in
 * the map's iteration order.
 */
package com.evderio.modicare.commission;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.WebServices;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoyaltyReportActivity extends AppCompatActivity {
    RecyclerView downlineList;
    DownlineDetailsAdapter DownlineDetailsAdapter_2;
    ProgressDialog pdLoading;
    WebServices webServices;
    JsonParserClass jsonParserClass;
    ImageView imgClose;
    TextView title;
    /**
     * Starts empty but is replaced wholesale by the parser's result, so it can become null; the
     * adapter is given this same map object.
     */
    Map<String, String> loyaltyReportMap = new LinkedHashMap<String, String>();
    TextView vT_lty_nameofact;
    /**
     * Stays null until a non-null response arrives, then holds "true" or "notresponding";
     * onPostExecute decides what to show from it.
     */
    String resultfinal;
    /**
     * Sent as the only request parameter; getStringExtra returns null when the extra is absent,
     * which replaces this empty default.
     */
    String mcano="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_report);
        this.downlineList = (RecyclerView) findViewById(R.id.downlineList);
        this.imgClose = (ImageView) findViewById(R.id.imgClose);
        // The RecyclerView's own size does not depend on its content, so it can skip relayout when
        // adapter data changes.
        this.downlineList.setHasFixedSize(true);
        this.downlineList.setLayoutManager(new LinearLayoutManager(this));
        mcano=getIntent().getStringExtra("mcano1");
        this.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass back handling directly, so the close icon acts like the
                // back button.
                LoyaltyReportActivity.super.onBackPressed();
            }
        });
        ConnectionDetector connectionDetector = new ConnectionDetector(this);
        // Without a connection no request is made and the list stays empty.
        if (connectionDetector.isConnectingToInternet()) {
            // The argument array is empty because doInBackground ignores its parameters.
            new Asyncfrontlinedetails().execute(new String[0]);
        } else {
            SnackBar.makeText(this, "Please check internet", 0).show();
        }
    }

    /**
     * Runs on the background thread. Posts mcano to the GetLoyaltyReport/ endpoint, sets
     * resultfinal from the raw response, and parses it into loyaltyReportMap. Returns false on a
     * null response or a null or empty map, and true otherwise.
     */
    private boolean getMyBusinessDetails5() {
        this.webServices = new WebServices();
        this.jsonParserClass = new JsonParserClass();
        String param = mcano;
        Log.e("inparam", param + "g");
        String response = this.webServices.CallWebHTTPBindingService(WebServices.ApiType.GetFrontLineTargetReport, "GetLoyaltyReport/", param);
        // Returning here leaves resultfinal as it was, so on a first load it is still null and
        // onPostExecute reports the server as not responding.
        if (response == null) {
            return false;
        }
        Log.e("inparam", "" + response);
        // Marked "notresponding" only when all three substrings appear: "time" and "out" in a
        // lower-cased copy, and "Exception" with exact case. For example, a body with "Timeout"
        // but no "Exception" still yields "true".
        if (!response.toLowerCase().contains("time") || !response.toLowerCase().contains("out") || !response.contains("Exception")) {
            this.resultfinal = "true";
        } else {
            this.resultfinal = "notresponding";
        }
        // Parsing runs even for a "notresponding" response, and the parser's map replaces the
        // previous one.
        this.loyaltyReportMap = this.jsonParserClass.parseloyaltyreport(response, getApplicationContext());
        if (this.loyaltyReportMap == null || this.loyaltyReportMap.size() == 0) {
            return false;
        }
        Log.e("size", "size----->" + this.loyaltyReportMap.size());
        return true;
    }

    private class Asyncfrontlinedetails extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoyaltyReportActivity.this.pdLoading = new ProgressDialog(LoyaltyReportActivity.this);
            LoyaltyReportActivity.this.pdLoading.setMessage("Please wait...");
            // Showing a dialog on an activity that is finishing can fail, so show is skipped then;
            // the dialog is still configured below.
            if (!LoyaltyReportActivity.this.isFinishing()) {
                LoyaltyReportActivity.this.pdLoading.show();
            }
            // Non-cancelable so the user cannot dismiss the wait indicator before the request
            // finishes.
            LoyaltyReportActivity.this.pdLoading.setCancelable(false);
            LoyaltyReportActivity.this.pdLoading.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            return LoyaltyReportActivity.this.getMyBusinessDetails5();
        }

        @Override
        protected void onPostExecute(Boolean restult) {
            super.onPostExecute(restult);
            // The null and isShowing checks cover the case where show was skipped in onPreExecute.
            if (LoyaltyReportActivity.this.pdLoading != null && LoyaltyReportActivity.this.pdLoading.isShowing()) {
                LoyaltyReportActivity.this.pdLoading.cancel();
            }
            // Order of checks: a missing or "notresponding" status shows a message; otherwise a
            // non-empty map is bound to a new adapter, and an empty map leaves the list unchanged
            // with no message.
            if (LoyaltyReportActivity.this.resultfinal == null) {
                SnackBar.makeText(LoyaltyReportActivity.this, "Server is not responding.Please try after sometime", 0).show();
            } else if (LoyaltyReportActivity.this.resultfinal == null) {
                SnackBar.makeText(LoyaltyReportActivity.this, "Server is not responding.Please try after sometime", 0).show();
            } else if (LoyaltyReportActivity.this.resultfinal.contains("notresponding")) {
                SnackBar.makeText(LoyaltyReportActivity.this, "Server is not responding.Please try after sometime", 0).show();
            } else if (LoyaltyReportActivity.this.loyaltyReportMap != null && LoyaltyReportActivity.this.loyaltyReportMap.size() != 0) {
                // A fresh adapter is created on each load and given the map just parsed.
                LoyaltyReportActivity.this.DownlineDetailsAdapter_2 = new DownlineDetailsAdapter(LoyaltyReportActivity.this,LoyaltyReportActivity.this.loyaltyReportMap);
                LoyaltyReportActivity.this.downlineList.setAdapter(LoyaltyReportActivity.this.DownlineDetailsAdapter_2);
                LoyaltyReportActivity.this.DownlineDetailsAdapter_2.notifyDataSetChanged();
            }
        }
    }

    /**
     * Renders each map entry as one downlinelist_item row, with the key in the key view and the
     * value in the value view. The map reference is stored as passed and must not be null, since
     * getItemCount reads its size.
     */
    public class DownlineDetailsAdapter extends RecyclerView.Adapter<DownlineDetailsAdapter.ViewHolder> {
        private Context _ctx;
        private Map<String, String> loyaltyReportMap;

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView key;
            private TextView value;

            public ViewHolder(View itemLayoutView) {
                super(itemLayoutView);
                this.key = (TextView) itemLayoutView.findViewById(R.id.key);
                this.value = (TextView) itemLayoutView.findViewById(R.id.value);
            }
        }

        public DownlineDetailsAdapter(Context _ctx, Map<String, String> loyaltyReportMap) {
            this._ctx = _ctx;
            this.loyaltyReportMap = loyaltyReportMap;
        }

        @Override
        public DownlineDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.downlinelist_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            // Walk the ordered keys until reaching the entry at this position
            int i = -1;
            // Each bind costs time linear in the position. For example, with keys A, B, C,
            // position 2 steps i through 0, 1, 2 and shows C with its value.
            for (Object obj : this.loyaltyReportMap.keySet()) {
                i++;
                if (position == i) {
                    viewHolder.key.setText(obj.toString());
                    viewHolder.value.setText(this.loyaltyReportMap.get(obj.toString()));
                    return;
                }
            }
        }

        @Override
        public int getItemCount() {
            // Equals the number of keys walked in onBindViewHolder, so every position from zero to
            // size minus one finds an entry.
            return this.loyaltyReportMap.size();
        }
    }
}
