/*
 * Shows the user's coupons in a RecyclerView after fetching them with a token. onCreate wires the
 * views and builds the network helpers, then initializeProgressDialog builds a blocking dialog and
 * starts GenerateToken. That callback passes a non-empty token to populateViews, which checks
 * connectivity, shows the dialog and enqueues getCouponSummary. The Retrofit callback dismisses
 * the dialog and then installs a CouponSummaryAdapter, shows the no-records text for an empty
 * list, or shows an error toast. getTokenWithLiveData gets a token through an observed LiveData
 * instead and feeds it to the same populateViews.
 */
package com.evderio.modicare.mywallet;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.mywallet.beans.summary.CouponSummaryPojo;
import com.evderio.modicare.mywallet.beans.summary.CouponSummaryResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.GenerateToken;
import com.evderio.modicare.retrofit.GenerateTokenResponse;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.ModiCareUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponSummaryActivity extends AppCompatActivity {

    /**
     * Log tag, also handed to GenerateToken and GenerateTokenResponse as their third argument.
     */
    private static final String COUPON_SUMMARY = "COUPON_SUMMARY";

    ImageView imgClose;
    TextView tvNoRecords;
    RecyclerView rvCoupons;

    /**
     * Built in initializeProgressDialog as non-cancelable, so the user cannot dismiss it; only the
     * two Retrofit callbacks in populateViews dismiss it.
     */
    ProgressDialog progressDialog;
    ConnectionDetector connectionDetector;
    GenerateTokenResponse generateTokenResponse;
    ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_summary);

        imgClose = findViewById(R.id.imgClose);
        tvNoRecords = findViewById(R.id.tvNoRecords);
        tvNoRecords.setVisibility(View.GONE);

        rvCoupons = findViewById(R.id.rvCoupons);

        imgClose.setOnClickListener(view -> finish());

        connectionDetector = new ConnectionDetector(getApplicationContext());
        // connectionDetector and apiInterface must both be set before initializeProgressDialog
        // runs, because it starts the token request whose callback reaches populateViews, and
        // populateViews uses both.
        apiInterface = ApiClient.getUatApiUrl().create(ApiInterface.class);

        // Creates the dialog before the token request starts, so populateViews never finds
        // progressDialog null when it calls show.
        initializeProgressDialog();
    }

    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        generateTokenInAsync(ModiCareUtils.getMAC_num());
    }

    private void getTokenWithLiveData() {
        Log.d(COUPON_SUMMARY, "getTokenWithLiveData called");
        if (connectionDetector.isConnectingToInternet()) {

            // Showing a dialog is skipped once the activity is finishing, because its window can
            // no longer host one.
            if (!isFinishing()) progressDialog.show();

            generateTokenResponse = new GenerateTokenResponse(ModiCareUtils.getMAC_num(), this, COUPON_SUMMARY);
            // Observing with this activity as lifecycle owner stops delivery after destruction.
            // Every value emitted while observed is handled, so each successful token triggers
            // another populateViews call.
            generateTokenResponse.tokenResponseLiveData.observe(this, response -> {
                Log.d(COUPON_SUMMARY, "tokenResponse.getAuth() - " + response.getAuth());
                // The comparison is exact and case-sensitive: only the string "true" counts as
                // success, and any other value takes the error branch.
                if (response.getAuth().equals("true")) {
                    Log.d(COUPON_SUMMARY, "token received");
                    populateViews(response.getToken());
                } else {
                    // Removing the observers after a failed auth stops later emissions from
                    // repeating the toast.
                    generateTokenResponse.tokenResponseLiveData.removeObservers(this);
                    Toast.makeText(this, "Something went wrong!", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a GenerateToken for the given id and registers a callback that loads coupons once a
     * token arrives.
     */
    private void generateTokenInAsync(String macId) {
        Log.d(COUPON_SUMMARY, "generateTokenInAsync called");

        GenerateToken generateToken = new GenerateToken(macId, this, COUPON_SUMMARY);
        generateToken.setOnTokenGeneratedCallback(token -> {

            Log.d(COUPON_SUMMARY, "tokenFor - " + macId);
            Log.d(COUPON_SUMMARY, "token received");

            // TextUtils.isEmpty covers both null and "". With no token, populateViews is never
            // called, so no dialog, list or message appears.
            if (!TextUtils.isEmpty(token)) populateViews(token);
        });
    }

    /**
     * Requires progressDialog, apiInterface and connectionDetector to be set. Without a connection
     * it shows a toast and makes no request.
     */
    public void populateViews(String token) {

        if (connectionDetector.isConnectingToInternet()) {
            if (!isFinishing()) progressDialog.show();

            // enqueue runs the call in the background. Retrofit on Android delivers onResponse and
            // onFailure on the main thread, which lets them touch views directly.
            apiInterface.getCouponSummary(token).enqueue(new Callback<CouponSummaryResult>() {
                @Override
                public void onResponse(Call<CouponSummaryResult> call, Response<CouponSummaryResult> response) {
                    // The dialog is dismissed before any branch, so it closes whatever the
                    // outcome.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // Retrofit leaves body() null for unsuccessful HTTP responses or an empty
                    // body, and both cases show the generic error toast.
                    if (response.body() != null) {
                        List<CouponSummaryPojo> summaryPojoList = response.body().getResult();

                        // A null or empty result list counts as "no records", not as an error.
                        if (summaryPojoList != null && summaryPojoList.size() > 0) {
                            Log.d(COUPON_SUMMARY, "summaryPojoList.size - " + summaryPojoList.size());

                            CouponSummaryAdapter couponSummaryAdapter = new CouponSummaryAdapter(summaryPojoList);
                            // Each successful load installs a fresh layout manager and adapter,
                            // replacing whatever the list showed before.
                            rvCoupons.setLayoutManager(new LinearLayoutManager(CouponSummaryActivity.this));
                            rvCoupons.setAdapter(couponSummaryAdapter);

                        } else {
                            // Swaps the visible views so the no-records text takes the list's
                            // place.
                            Log.d(COUPON_SUMMARY, "summaryPojoList.size - 0");
                            tvNoRecords.setVisibility(View.VISIBLE);
                            rvCoupons.setVisibility(View.GONE);
                        }
                    } else {
                        Log.d(COUPON_SUMMARY, "Invalid response in populateViews");
                        Toast.makeText(CouponSummaryActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<CouponSummaryResult> call, Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.d(COUPON_SUMMARY, "onFailure in populateViews");
                    Toast.makeText(CouponSummaryActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The adapter is an inner, non-static class so it can reach CouponSummaryActivity.this for
     * inflating and call the activity's formatDate and formatDateTime.
     */
    public class CouponSummaryAdapter extends RecyclerView.Adapter<CouponSummaryAdapter.CouponViewHolder> {

        /**
         * Holds the list it was given, not a copy; getItemCount and onBindViewHolder both read
         * this same list.
         */
        private final List<CouponSummaryPojo> summaryPojoList;

        public CouponSummaryAdapter(List<CouponSummaryPojo> summaryPojoList) {
            this.summaryPojoList = summaryPojoList;
        }

        @NonNull
        @Override
        public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(CouponSummaryActivity.this);
            // Passing parent with attachToRoot false applies the parent's layout params without
            // attaching the view, because RecyclerView attaches item views itself.
            View couponItemView = layoutInflater.inflate(R.layout.rv_coupons_item, parent, false);

            return new CouponViewHolder(couponItemView);
        }

        @Override
        public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
            holder.bindTo(summaryPojoList.get(position));
        }

        @Override
        public int getItemCount() {
            return summaryPojoList.size();
        }

        class CouponViewHolder extends RecyclerView.ViewHolder {

            private final TextView tvOfferName;
            private final TextView tvOfferFor;
            private final TextView tvIssuedAgainst;
            private final TextView tvSlab;
            private final TextView tvStatus;
            private final TextView tvCouponUsedIn;
            private final TextView tvCouponDate;
            private final TextView tvTakenDate;
            private final TextView tvDP;
            private final TextView tvBV;
            private final TextView tvActive;

            /**
             * The view lookups run once per holder, and recycled holders reuse them on every
             * bindTo.
             */
            public CouponViewHolder(@NonNull View itemView) {
                super(itemView);

                tvOfferName = itemView.findViewById(R.id.tvOfferName);
                tvOfferFor = itemView.findViewById(R.id.tvOfferFor);
                tvIssuedAgainst = itemView.findViewById(R.id.tvIssuedAgainst);
                tvSlab = itemView.findViewById(R.id.tvSlab);
                tvStatus = itemView.findViewById(R.id.tvStatus);
                tvCouponUsedIn = itemView.findViewById(R.id.tvCouponUsedIn);
                tvCouponDate = itemView.findViewById(R.id.tvCouponDate);
                tvTakenDate = itemView.findViewById(R.id.tvTakenDate);
                tvDP = itemView.findViewById(R.id.tvDP);
                tvBV = itemView.findViewById(R.id.tvBV);
                tvActive = itemView.findViewById(R.id.tvActive);

            }

            /**
             * Every text view is set on each call, even to "", because holders are recycled and
             * would otherwise keep text from an earlier coupon.
             */
            void bindTo(CouponSummaryPojo pojo) {

                tvOfferName.setText(pojo.getOfferName());
                tvOfferFor.setText(pojo.getBillCreatedFor());
                tvIssuedAgainst.setText(pojo.getAgainstBillNo());
                tvSlab.setText(pojo.getSlab());
                tvStatus.setText(pojo.getIsUsed());

                // Only an exact "true" shows "Used". Any other non-empty value, such as "false" or
                // "TRUE", shows "Unused", and null or empty shows nothing.
                if (pojo.getIsUsed() != null && !TextUtils.isEmpty(pojo.getIsUsed())) {
                    if (pojo.getIsUsed().equals("true")) {
                        tvStatus.setText("Used");
                    } else {
                        tvStatus.setText("Unused");
                    }
                } else {
                    tvStatus.setText("");
                }

                tvCouponUsedIn.setText(pojo.getInUsedBillNo());

                // The created date is shown date-only through formatDate, and a missing value
                // clears the field.
                if (pojo.getCreatedDate() != null && !TextUtils.isEmpty(pojo.getCreatedDate())) {
                    tvCouponDate.setText(formatDate(pojo.getCreatedDate()));
                } else {
                    tvCouponDate.setText("");
                }
                // The taken date keeps its time through formatDateTime.
                if (pojo.getTakenDate() != null && !TextUtils.isEmpty(pojo.getTakenDate())) {
                    tvTakenDate.setText(formatDateTime(pojo.getTakenDate()));
                } else {
                    tvTakenDate.setText("");
                }
                tvDP.setText(pojo.getDp());
                tvBV.setText(pojo.getBv());

                // Follows the same mapping as the status: only an exact "true" gives "Yes", any
                // other non-empty value gives "No", and null or empty gives "".
                if (pojo.getActive() != null && !TextUtils.isEmpty(pojo.getActive())) {
                    if (pojo.getActive().equals("true")) {
                        tvActive.setText("Yes");
                    } else {
                        tvActive.setText("No");
                    }
                } else {
                    tvActive.setText("");
                }
            }
        }
    }

    /**
     * Reorders a server timestamp's date into dd-MM-yyyy and drops the time part.
     */
    private String formatDate(String inputDate) {
        String validDate;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The quoted 'T' and 'Z' are matched as literal letters, so no time zone is applied.
            // SSS requires exactly three fraction digits.
            DateTimeFormatter formatter1 = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            DateTimeFormatter formatter2 = DateTimeFormatter.ofPattern("dd-MM-yyyy");

            // LocalDate.parse keeps only the year, month and day parsed by the full pattern, which
            // discards the time fields.
            LocalDate date = LocalDate.parse(inputDate, formatter1);
            validDate = date.format(formatter2);
            Log.d(COUPON_SUMMARY, "validDate - " + validDate);
        } else {
            // Below API 26 the same input pattern is parsed into the same dd-MM-yyyy form, and
            // anything that fails to parse is returned unchanged.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

            try {
                Date tempDate = inputFormat.parse(inputDate);
                if (tempDate != null) {
                    validDate = new SimpleDateFormat("dd-MM-yyyy").format(tempDate);
                } else {
                    validDate = inputDate;
                    Log.d(COUPON_SUMMARY, "Date tempDate = null");
                }
            } catch (ParseException e) {
                // A failed parse leaves the raw server string in place as the displayed text.
                validDate = inputDate;
                Log.d(COUPON_SUMMARY, "SimpleDateFormat exception!");
            }
        }

        return validDate;
    }

    /**
     * Turns a server timestamp into a date plus a 12-hour time.
     */
    private String formatDateTime(String inputDate) {
        String validDate;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter formatter1 = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // hh with a gives a 12-hour clock, so a parsed 14:05:09 becomes "02:05:09 PM". The
            // AM/PM text follows the device's default locale.
            DateTimeFormatter formatter2 = DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm:ss a");

            // Unlike formatDate, this keeps the hour, minute and second from the input.
            LocalDateTime date = LocalDateTime.parse(inputDate, formatter1);
            validDate = date.format(formatter2);
            Log.d(COUPON_SUMMARY, "validDate - " + validDate);
        } else {
            // Below API 26 the input is parsed and formatted again with this same dd-MM-yyyy
            // hh:mm:ss a pattern.
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");

            try {
                Date tempDate = inputFormat.parse(inputDate);
                if (tempDate != null) {
                    validDate = inputFormat.format(tempDate);
                } else {
                    validDate = inputDate;
                    Log.d(COUPON_SUMMARY, "Date tempDate = null");
                }
            } catch (ParseException e) {
                // Text that fails to parse is returned unchanged, so the raw value is displayed.
                validDate = inputDate;
                Log.d(COUPON_SUMMARY, "SimpleDateFormat exception!");
            }
        }

        return validDate;
    }
}
