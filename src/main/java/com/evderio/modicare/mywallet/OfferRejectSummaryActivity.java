/*
 * Shows a list of rejected offers fetched from a remote summary endpoint. onCreate binds the views
 * and builds the API client, then initializeProgressDialog prepares a non-cancelable wait dialog
 * and requests a token for the device MAC number. A non-empty token leads to populateViews, which
 * checks connectivity, shows the dialog and enqueues the request. The callback fills
 * OfferRejectedAdapter, or shows a no-records label when the list is null or empty; a null body or
 * a failure gives a toast. onDestroy dismisses the dialog if it is still up when the activity
 * ends.
 */
package com.evderio.modicare.mywallet;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.mywallet.beans.summary.OffersRejectedPojo;
import com.evderio.modicare.mywallet.beans.summary.OffersRejectedResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.GenerateToken;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.ModiCareUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferRejectSummaryActivity extends AppCompatActivity {

    /**
     * Log tag, also handed to GenerateToken as its third argument.
     */
    private static final String REJECTED_SUMMARY = "REJECTED_SUMMARY";
    ConnectionDetector connectionDetector;
    ApiInterface apiInterface;
    ProgressDialog progressDialog;
    ImageView imgClose;
    TextView tvNoRecords;
    RecyclerView rvOffersRejected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_reject_summary);
        imgClose = findViewById(R.id.imgClose);
        tvNoRecords = findViewById(R.id.tvNoRecords);
        // Shown only when a successful response has no records; errors leave it hidden.
        tvNoRecords.setVisibility(View.GONE);
        rvOffersRejected = findViewById(R.id.rvOffersRejected);
        imgClose.setOnClickListener(v -> finish());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        // Created before initializeProgressDialog because the token callback reaches
        // populateViews, which needs this client and connectionDetector.
        apiInterface = ApiClient.getUatApiUrl().create(ApiInterface.class);
        // Also kicks off the token request and so the whole load, which is why it comes after all
        // views are bound.
        initializeProgressDialog();
    }

    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // The token is generated for this MAC number and logged against it.
        String macNumber = ModiCareUtils.getMAC_num();
        generateTokenInAsync(macNumber);
    }

    private void generateTokenInAsync(String macNumber){
        Log.d(REJECTED_SUMMARY, "generateTokenInAsync called");
        new GenerateToken(macNumber, this, REJECTED_SUMMARY).setOnTokenGeneratedCallback(token -> {
            Log.d(REJECTED_SUMMARY, "tokenFor - " + macNumber);
            Log.d(REJECTED_SUMMARY, "token received - " + !TextUtils.isEmpty(token));
            // A null or empty token ends the flow silently: no request, dialog or message.
            if(!TextUtils.isEmpty(token)){
                populateViews(token);
            }
        });
    }

    private void populateViews(String token) {
        // Offline gives only a toast; nothing retries later.
        if(connectionDetector.isConnectingToInternet()){
            // Skips show() on a finishing activity, but the request still goes out; the callbacks
            // and onDestroy check isShowing before dismissing.
            if(!isFinishing()){
                progressDialog.show();
            }
            apiInterface.getOfferRejectedSummary(token).enqueue(new Callback<OffersRejectedResult>() {
                @Override
                public void onResponse(Call<OffersRejectedResult> call, Response<OffersRejectedResult> response) {
                    // Cleared in both callbacks and at onDestroy so the non-cancelable dialog never
                    // outlives the request or the screen.
                    if(progressDialog!=null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    // Retrofit leaves the body null for non-2xx responses, so server errors end in
                    // the toast rather than the no-records label.
                    if(response.body()!=null){
                        List<OffersRejectedPojo> rejectedPojoList = response.body().getResult();
                        // For example, 2 records give a 2-row list; a null or empty list hides the
                        // RecyclerView and shows the label.
                        if(rejectedPojoList!=null && rejectedPojoList.size()>0){
                            Log.d(REJECTED_SUMMARY, "rejectedPojoList.size - " + rejectedPojoList.size());
                            OfferRejectedAdapter rejectedAdapter = new OfferRejectedAdapter(rejectedPojoList);
                            // The layout manager is set only with the first data, alongside the
                            // adapter.
                            rvOffersRejected.setLayoutManager(new LinearLayoutManager(OfferRejectSummaryActivity.this));
                            rvOffersRejected.setAdapter(rejectedAdapter);
                        } else {
                            Log.d(REJECTED_SUMMARY, "rejectedPojoList.size - 0");
                            rvOffersRejected.setVisibility(View.GONE);
                            tvNoRecords.setVisibility(View.VISIBLE);
                        }
                    } else{
                        Log.d(REJECTED_SUMMARY, "Invalid response in populateViews");
                        Toast.makeText(OfferRejectSummaryActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<OffersRejectedResult> call, Throwable t) {
                    if (progressDialog!=null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    Log.d(REJECTED_SUMMARY, "onFailure in populateViews");
                    Toast.makeText(OfferRejectSummaryActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                }
            });
        } else{
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Holds the list it receives, without copying; row count and binding both read it.
     */
    public class OfferRejectedAdapter extends RecyclerView.Adapter<OfferRejectedAdapter.OfferRejectedViewHolder> {

        private final List<OffersRejectedPojo> rejectedPojoList;

        public OfferRejectedAdapter(List<OffersRejectedPojo> rejectedPojoList) {
            this.rejectedPojoList = rejectedPojoList;
        }

        @Override
        public OfferRejectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false since RecyclerView attaches rows itself; parent still supplies
            // layout params.
            return new OfferRejectedViewHolder(LayoutInflater.from(OfferRejectSummaryActivity.this).inflate(R.layout.rv_offer_rejected_item, parent, false));
        }

        @Override
        public void onBindViewHolder(OfferRejectedViewHolder holder, int position) {
            OffersRejectedPojo rejectedPojo = rejectedPojoList.get(position);
            holder.bindTo(rejectedPojo);
        }

        @Override
        public int getItemCount() {
            return rejectedPojoList.size();
        }

        class OfferRejectedViewHolder extends RecyclerView.ViewHolder{

            /**
             * Resolved once per holder so binding a recycled row only sets text.
             */
            private final TextView tvOrderNo, tvOrderDate, tvOfferDetails;

            public OfferRejectedViewHolder(View itemView) {
                super(itemView);
                tvOrderNo = (TextView) itemView.findViewById(R.id.tvOrderNo);
                tvOrderDate = (TextView) itemView.findViewById(R.id.tvOrderDate);
                tvOfferDetails = (TextView) itemView.findViewById(R.id.tvOfferDetails);
            }

            void bindTo(OffersRejectedPojo rejectedPojo){
                // All three fields are rewritten on every bind, so a recycled row shows none of
                // its previous record. The date shown comes from getBillDate as given, with no
                // formatting.
                tvOrderNo.setText(rejectedPojo.getOrderNo());
                tvOrderDate.setText(rejectedPojo.getBillDate());
                tvOfferDetails.setText(rejectedPojo.getOfferDetails());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog can't be cancelled, so it goes with the window it was shown on.
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        // Dismissing before the superclass call keeps the dialog from staying attached to the
        // window being destroyed.
        super.onDestroy();
    }
}
