/*
 * Checks whether one coupon can be applied, starting the request from the constructor and
 * reporting through ApiResultCallback. The constructor stores its inputs and calls
 * initializeProgressDialog, which builds a non-cancelable dialog and then calls validateCoupon.
 * Construction therefore sends the call, and setApiResultCallback has to follow immediately. The
 * body is the same RedeemCouponBody used for redemption, carrying the coupon id and session id,
 * and it is sent with the token. The reply's boolean status, not its text, decides between
 * onApplicable and onNotApplicable.
 */
package com.evderio.modicare.productcatalogue.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.productcatalogue.Bean.coupons.CouponPojo;
import com.evderio.modicare.productcatalogue.Bean.coupons.RedeemCouponBody;
import com.evderio.modicare.productcatalogue.Bean.coupons.ValidateCouponPojo;
import com.evderio.modicare.productcatalogue.Bean.coupons.ValidateCouponResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Use this class to process ValidateCoupon
 */

public class ValidateCoupon {

    /**
     * onNotApplicable receives the server's result text. onFailure covers a missing body or result
     * and transport errors.
     */
    public interface ApiResultCallback {
        void onApplicable();
        void onNotApplicable(String result);
        void onFailure();
    }
    private final String tag;
    private ProgressDialog progressDialog;
    private final Activity activity;
    private final ConnectionDetector connectionDetector;
    private ApiResultCallback apiResultCallback;
    private final String token;
    private final CouponPojo couponPojo;
    private final String sessionId;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    public ValidateCoupon(Activity activity, String tag, String token, String sessionId, CouponPojo couponPojo) {
        this.activity = activity;
        this.tag = tag;
        this.token = token;
        this.sessionId = sessionId;
        this.couponPojo = couponPojo;
        connectionDetector = new ConnectionDetector(activity.getApplicationContext());
        initializeProgressDialog();
    }

    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // This is called last because validateCoupon shows the dialog configured above.
        validateCoupon();
    }

    private void validateCoupon() {
        Log.d(tag, "validateCoupon called");
        // When offline, the user sees a toast and the listener is not called.
        if (connectionDetector.isConnectingToInternet()){
            if (!activity.isFinishing()) {
                progressDialog.show();
            }
            RedeemCouponBody couponBody = new RedeemCouponBody();
            couponBody.setCouponId(couponPojo.getCoupanId());
            // These are the same fields as in a redemption request; only the endpoint called below
            // differs.
            couponBody.setSessionId(sessionId);
            Log.d(tag, "couponPojo.getDP - " + couponPojo.getDP());
            Log.d(tag, "couponBody.getCouponId - " + couponBody.getCouponId());
            Log.d(tag, "couponBody.getSessionId set - " + (couponBody.getSessionId() != null));
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<ValidateCouponResult> call = apiInterface.validateCoupon(token, couponBody);
            call.enqueue(new Callback<ValidateCouponResult>() {
                @Override
                public void onResponse(Call<ValidateCouponResult> call, Response<ValidateCouponResult> response) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    if (response.body() != null && response.body().getResult() != null) {
                        ValidateCouponPojo pojo = response.body().getResult();
                        Log.d(tag, "getStatus - " + pojo.isStatus());
                        Log.d(tag, "getResult - " + pojo.getResult());
                        String result = pojo.getResult();
                        // The status flag decides here: true calls onApplicable whatever the text
                        // says, and false passes the text to onNotApplicable. Neither branch shows
                        // a toast, so feedback is left to the listener.
                        if (pojo.isStatus()) {
                            apiResultCallback.onApplicable();
                        } else {
                            apiResultCallback.onNotApplicable(result);
                        }
                    } else {
                        Log.d(tag, "Invalid Response in validateCoupon!");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<ValidateCouponResult> call, Throwable t) {
                    // Retrofit calls this on network errors or when the reply cannot be processed.
                    // The user sees a toast and the listener gets onFailure.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    Log.d(tag, "onFailure in validateCoupon!");
                    Toast.makeText(activity, "Something went wrong ", Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });
        } else
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
    }
}
