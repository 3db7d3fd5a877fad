/*
 * Shows a list of consumed offer coupons fetched from a remote summary endpoint. onCreate binds
 * the views and builds the API client, then initializeProgressDialog prepares a blocking wait
 * dialog and requests a token for the device's MAC number. Only a non-empty token reaches
 * populateViews, which checks connectivity, shows the dialog and enqueues the request. The
 * Retrofit callback dismisses the dialog, then either hands the records to OCConsumedAdapter or
 * replaces the list with a no-records label. A null body or a failed call ends in a toast. The
 * nested adapter and view holder copy each record's fields into one row.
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
import com.evderio.modicare.mywallet.beans.summary.OfferConsumedPojo;
import com.evderio.modicare.mywallet.beans.summary.OfferConsumedResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.GenerateToken;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.ModiCareUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferCouponConsumedActivity extends AppCompatActivity {

    /**
     * Log tag for every message here, also passed to GenerateToken as its third argument.
     */
    private static final String CONSUMED_SUMMARY = "CONSUMED_SUMMARY";
    ConnectionDetector connectionDetector;
    ApiInterface apiInterface;
    ProgressDialog progressDialog;
    ImageView imgClose;
    TextView tvNoRecords;
    RecyclerView rvOffersConsumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_coupon_consumed);
        imgClose = findViewById(R.id.imgClose);
        tvNoRecords = findViewById(R.id.tvNoRecords);
        // Stays hidden unless a successful response carries a null or empty list; a failure or
        // null body shows only a toast and leaves it hidden.
        tvNoRecords.setVisibility(View.GONE);
        rvOffersConsumed = findViewById(R.id.rvOffersConsumed);
        imgClose.setOnClickListener(v -> finish());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        // Set before initializeProgressDialog runs, because the token callback leads into
        // populateViews, which needs both this client and connectionDetector.
        apiInterface = ApiClient.getUatApiUrl().create(ApiInterface.class);
        // Builds the dialog and also starts the token request, so it runs last in onCreate, after
        // every view and the client exist.
        initializeProgressDialog();
    }

    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        // With both flags off, neither back press nor an outside tap closes the dialog; only the
        // dismiss calls in the request callbacks close it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // The token is requested for this MAC number and logged against it in the callback.
        String macNumber = ModiCareUtils.getMAC_num();
        generateTokenInAsync(macNumber);
    }

    private void generateTokenInAsync(String macNumber){
        Log.d(CONSUMED_SUMMARY, "generateTokenInAsync called");
        new GenerateToken(macNumber, this, CONSUMED_SUMMARY).setOnTokenGeneratedCallback(token -> {
            Log.d(CONSUMED_SUMMARY, "tokenFor - " + macNumber);
            Log.d(CONSUMED_SUMMARY, "token received - " + !TextUtils.isEmpty(token));
            // A null or empty token stops here: no request, no dialog and no message, so the
            // screen stays empty.
            if(!TextUtils.isEmpty(token)){
                populateViews(token);
            }
        });
    }

    private void populateViews(String token) {
        // When offline, only a toast is shown and nothing retries the load.
        if(connectionDetector.isConnectingToInternet()){
            // show() is skipped on a finishing activity, but the request is still sent; the
            // callbacks then find the dialog not showing and skip dismiss.
            if(!isFinishing()){
                progressDialog.show();
            }
            apiInterface.getOfferConsumedSummary(token).enqueue(new Callback<OfferConsumedResult>() {
                @Override
                public void onResponse(Call<OfferConsumedResult> call, Response<OfferConsumedResult> response) {
                    if(progressDialog!=null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    // Retrofit returns a null body for non-2xx responses, so server errors land in
                    // the toast branch, not the empty-list branch.
                    if(response.body()!=null){
                        List<OfferConsumedPojo> consumedPojoList = response.body().getResult();
                        // A list of 3 records gives an adapter with 3 rows; a null or empty list
                        // hides the RecyclerView and shows the label instead.
                        if(consumedPojoList!=null && consumedPojoList.size()>0){
                            Log.d(CONSUMED_SUMMARY, "consumedPojoList.size - " + consumedPojoList.size());
                            OCConsumedAdapter consumedAdapter = new OCConsumedAdapter(consumedPojoList);
                            // The layout manager is attached only here, together with the adapter,
                            // so the list stays unlaid-out until data arrives.
                            rvOffersConsumed.setLayoutManager(new LinearLayoutManager(OfferCouponConsumedActivity.this));
                            rvOffersConsumed.setAdapter(consumedAdapter);
                        } else {
                            Log.d(CONSUMED_SUMMARY, "consumedPojoList.size - 0");
                            rvOffersConsumed.setVisibility(View.GONE);
                            tvNoRecords.setVisibility(View.VISIBLE);
                        }
                    } else{
                        Log.d(CONSUMED_SUMMARY, "Invalid response in populateViews");
                        Toast.makeText(OfferCouponConsumedActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<OfferConsumedResult> call, Throwable t) {
                    if (progressDialog!=null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    Log.d(CONSUMED_SUMMARY, "onFailure in populateViews");
                    Toast.makeText(OfferCouponConsumedActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                }
            });
        } else{
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Keeps the list reference it is given; the row count and every bind read that same list.
     */
    public class OCConsumedAdapter extends RecyclerView.Adapter<OCConsumedAdapter.OCConsumedViewHolder> {

        private final List<OfferConsumedPojo> consumedPojoList;

        public OCConsumedAdapter(List<OfferConsumedPojo> consumedPojoList) {
            this.consumedPojoList = consumedPojoList;
        }

        @Override
        public OCConsumedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds rows itself, while passing parent
            // still lets the row's layout params apply.
            return new OCConsumedViewHolder(LayoutInflater.from(OfferCouponConsumedActivity.this).inflate(R.layout.rv_offer_consumed_item, parent, false));
        }

        @Override
        public void onBindViewHolder(OCConsumedViewHolder holder, int position) {
            OfferConsumedPojo consumedPojo = consumedPojoList.get(position);
            holder.bindTo(consumedPojo);
        }

        @Override
        public int getItemCount() {
            return consumedPojoList.size();
        }

        class OCConsumedViewHolder extends RecyclerView.ViewHolder{

            /**
             * Looked up once per holder; bindTo only sets text, so recycled rows reuse these
             * references.
             */
            private final TextView tvMCANo, tvOfferCode, tvBillNumber, tvSlab, tvMedia, tvOfferTakenDate, tvType;

            public OCConsumedViewHolder(View itemView) {
                super(itemView);
                tvMCANo = (TextView) itemView.findViewById(R.id.tvMCANo);
                tvOfferCode = (TextView) itemView.findViewById(R.id.tvOfferCode);
                tvBillNumber = (TextView) itemView.findViewById(R.id.tvBillNumber);
                tvSlab = (TextView) itemView.findViewById(R.id.tvSlab);
                tvMedia = (TextView) itemView.findViewById(R.id.tvMedia);
                tvOfferTakenDate = (TextView) itemView.findViewById(R.id.tvOfferTakenDate);
                tvType = (TextView) itemView.findViewById(R.id.tvType);
            }

            void bindTo(OfferConsumedPojo consumedPojo){
                // Every field is set on each bind, so a recycled row never keeps text from the
                // record it showed before.
                tvMCANo.setText(consumedPojo.getMcano());
                tvOfferCode.setText(consumedPojo.getOfferCode());
                tvBillNumber.setText(consumedPojo.getsBillNo());
                tvSlab.setText(consumedPojo.getSlab());
                tvMedia.setText(consumedPojo.getMedia());
                tvOfferTakenDate.setText(consumedPojo.getOfferTakenDate());
                tvType.setText(consumedPojo.getType());
            }
        }
    }
}
