/*
 * Shows a list of OTP records fetched from a remote summary endpoint, with two timestamp fields
 * reformatted for display. onCreate binds the views and builds the API client, then
 * initializeProgressDialog prepares a non-cancelable wait dialog and requests a token for the
 * device MAC number. A non-empty token leads to populateViews, which checks connectivity, shows
 * the dialog and enqueues the request. The callback fills OtpSummaryAdapter, or shows a no-records
 * label for a null or empty list; a null body or a failure gives a toast. The view holder calls
 * formatDateTime for the sent-on and valid-till values and copies the other fields as they are.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.mywallet.beans.summary.OtpSummaryPojo;
import com.evderio.modicare.mywallet.beans.summary.OtpSummaryResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.GenerateToken;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.ModiCareUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpSummaryActivity extends AppCompatActivity {

    /**
     * Log tag, also passed to GenerateToken as its third argument.
     */
    private static final String OTP_SUMMARY = "OTP_SUMMARY";
    ConnectionDetector connectionDetector;
    ApiInterface apiInterface;
    ProgressDialog progressDialog;
    ImageView imgClose;
    RecyclerView rvOtp;
    TextView tvNoRecords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_summary);
        imgClose = findViewById(R.id.imgClose);
        tvNoRecords = findViewById(R.id.tvNoRecords);
        // Hidden until a successful response has no records; errors leave it hidden.
        tvNoRecords.setVisibility(View.GONE);
        rvOtp = findViewById(R.id.rvOtp);
        imgClose.setOnClickListener(v -> finish());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        // Must exist before initializeProgressDialog, since the token callback reaches
        // populateViews, which uses this client and connectionDetector.
        apiInterface = ApiClient.getUatApiUrl().create(ApiInterface.class);
        // Starts the token request and with it the whole load, so it runs after every view and the
        // client are ready.
        initializeProgressDialog();
    }

    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // The token is requested for this MAC number, which is also logged when the token arrives.
        String macNumber = ModiCareUtils.getMAC_num();
        generateTokenInAsync(macNumber);
    }

    private void generateTokenInAsync(String macNumber){
        Log.d(OTP_SUMMARY, "generateTokenInAsync called");
        new GenerateToken(macNumber, this, OTP_SUMMARY).setOnTokenGeneratedCallback(token -> {
            Log.d(OTP_SUMMARY, "tokenFor - " + macNumber);
            Log.d(OTP_SUMMARY, "token received - " + !TextUtils.isEmpty(token));
            // A null or empty token ends the flow: no request, no dialog, no message.
            if(!TextUtils.isEmpty(token)){
                populateViews(token);
            }
        });
    }

    private void populateViews(String token) {
        // When offline, a toast is the only result and nothing retries.
        if(connectionDetector.isConnectingToInternet()){
            // show() is skipped on a finishing activity, yet the request is still enqueued; both
            // callbacks check isShowing before dismissing.
            if(!isFinishing()){
                progressDialog.show();
            }
            apiInterface.getOtpSummary(token).enqueue(new Callback<OtpSummaryResult>() {
                @Override
                public void onResponse(Call<OtpSummaryResult> call, Response<OtpSummaryResult> response) {
                    if(progressDialog!=null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    // Retrofit gives a null body for non-2xx responses, so server errors reach the
                    // toast, not the no-records label.
                    if(response.body()!=null){
                        List<OtpSummaryPojo> summaryPojoList = response.body().getResult();
                        // For example, 4 records give a 4-row list; a null or empty list shows the
                        // label and hides the RecyclerView.
                        if(summaryPojoList!=null && summaryPojoList.size()>0){
                            Log.d(OTP_SUMMARY, "summaryPojoList.size - " + summaryPojoList.size());
                            OtpSummaryAdapter summaryAdapter = new OtpSummaryAdapter(summaryPojoList);
                            // The layout manager is attached here with the adapter, only once data
                            // exists.
                            rvOtp.setLayoutManager(new LinearLayoutManager(OtpSummaryActivity.this));
                            rvOtp.setAdapter(summaryAdapter);
                        } else {
                            Log.d(OTP_SUMMARY, "summaryPojoList.size - 0");
                            tvNoRecords.setVisibility(View.VISIBLE);
                            rvOtp.setVisibility(View.GONE);
                        }
                    } else{
                        Log.d(OTP_SUMMARY, "Invalid response in populateViews");
                        Toast.makeText(OtpSummaryActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<OtpSummaryResult> call, Throwable t) {
                    if (progressDialog!=null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    Log.d(OTP_SUMMARY, "onFailure in populateViews");
                    Toast.makeText(OtpSummaryActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                }
            });
        } else{
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Turns a server timestamp into day-month-year with a 12-hour clock and an AM/PM marker; the
     * pattern used depends on the API level.
     */
    private String formatDateTime(String dateTime){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // Input must match this pattern exactly, and this branch has no fallback. The 'Z' is a
            // quoted literal and LocalDateTime has no zone, so no time-zone shift happens: a value
            // ending 14:05:09.000Z displays as 02:05:09 PM.
            LocalDateTime tempDate = LocalDateTime.parse(dateTime, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
            String validDate = tempDate.format(DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm:ss a"));
            Log.d(OTP_SUMMARY, "validDate - " + validDate);
            return validDate;
        } else {
            // Below API 26, one pattern is used for both parse and format. Only input already in
            // the display form parses and is echoed back; other input throws ParseException and
            // the raw string is returned.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
            Date tempDate = null;
            try {
                tempDate = simpleDateFormat.parse(dateTime);
                if (tempDate != null) {
                    return simpleDateFormat.format(tempDate);
                } else {
                    Log.d(OTP_SUMMARY, "Date tempDate = null");
                    // parse normally either returns a Date or throws; this branch still returns
                    // the input unchanged.
                    return dateTime;
                }
            } catch (ParseException e) {
                Log.d(OTP_SUMMARY, "SimpleDateFormat exception!");
                return dateTime;
            }
        }
    }

    /**
     * Keeps the list it receives as is; row count and binding read it directly.
     */
    public class OtpSummaryAdapter extends RecyclerView.Adapter<OtpSummaryAdapter.OtpViewHolder> {

        private final List<OtpSummaryPojo> summaryPojoList;

        public OtpSummaryAdapter(List<OtpSummaryPojo> summaryPojoList) {
            this.summaryPojoList = summaryPojoList;
        }

        @Override
        public OtpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches rows itself; parent still
            // provides layout params.
            return new OtpViewHolder(LayoutInflater.from(OtpSummaryActivity.this).inflate(R.layout.rv_otps_item, parent, false));
        }

        @Override
        public void onBindViewHolder(OtpViewHolder holder, int position) {
            OtpSummaryPojo summaryPojo = summaryPojoList.get(position);
            holder.bindTo(summaryPojo);
        }

        @Override
        public int getItemCount() {
            return summaryPojoList.size();
        }

        class OtpViewHolder extends RecyclerView.ViewHolder{

            /**
             * Looked up once per holder so each bind only assigns text.
             */
            private final TextView tvMCANo, tvMobileNo, tvEmailId, tvOTPSentOn, tvOTPValidTill, tvOTP, tvOrderCreatedBy, tvUsed, tvCouponValue;

            public OtpViewHolder(View itemView) {
                super(itemView);
                tvMCANo = (TextView) itemView.findViewById(R.id.tvMCANo);
                tvMobileNo = (TextView) itemView.findViewById(R.id.tvMobileNo);
                tvEmailId = (TextView) itemView.findViewById(R.id.tvEmailId);
                tvOTPSentOn = (TextView) itemView.findViewById(R.id.tvOTPSentOn);
                tvOTPValidTill = (TextView) itemView.findViewById(R.id.tvOTPValidTill);
                tvOTP = (TextView) itemView.findViewById(R.id.tvOTP);
                tvOrderCreatedBy = (TextView) itemView.findViewById(R.id.tvOrderCreatedBy);
                tvUsed = (TextView) itemView.findViewById(R.id.tvUsed);
                tvCouponValue = (TextView) itemView.findViewById(R.id.tvCouponValue);
            }

            void bindTo(OtpSummaryPojo summaryPojo){
                tvMCANo.setText(summaryPojo.getMcano());
                tvMobileNo.setText(summaryPojo.getMobile());
                tvEmailId.setText(summaryPojo.getEmail());
                // TextUtils.isEmpty already returns true for null, so a null or empty value takes
                // the else branch and never reaches formatDateTime.
                if(summaryPojo.getSentOn()!=null && !TextUtils.isEmpty(summaryPojo.getSentOn())){
                    tvOTPSentOn.setText(formatDateTime(summaryPojo.getSentOn()));
                } else{
                    // Cleared explicitly so a recycled row doesn't keep the timestamp of its
                    // previous record.
                    tvOTPSentOn.setText("");
                }

                if(summaryPojo.getValidTill()!=null && !TextUtils.isEmpty(summaryPojo.getValidTill())){
                    tvOTPValidTill.setText(formatDateTime(summaryPojo.getValidTill()));
                } else{
                    // Cleared for the same reason: recycled rows would otherwise show a stale
                    // valid-till time.
                    tvOTPValidTill.setText("");
                }
                // The remaining fields are shown exactly as the server sent them, with no
                // formatting.
                tvOTP.setText(summaryPojo.getOtp());
                tvOrderCreatedBy.setText(summaryPojo.getOrderCreatedBy());
                tvUsed.setText(summaryPojo.getUsed());
                tvCouponValue.setText(summaryPojo.getCouponValue());
            }
        }
    }
}
