/*
 * Sends a redemption request for one coupon as soon as an instance is constructed, and reports the
 * outcome through ApiResultCallback. The constructor stores its inputs, builds a
 * ConnectionDetector and calls initializeProgressDialog. That method configures a blocking dialog
 * and then calls redeemCoupon, so the request is already enqueued when the constructor returns.
 * The Retrofit callback dismisses the dialog and maps the reply to one of onRedeemed,
 * onNotRedeemed or onFailure. For this reason setApiResultCallback has to be called right after
 * construction, before the reply arrives.
 */
package com.evderio.modicare.productcatalogue.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.productcatalogue.Bean.coupons.CouponPojo;
import com.evderio.modicare.productcatalogue.Bean.coupons.RedeemCouponBody;
import com.evderio.modicare.productcatalogue.Bean.coupons.RedeemCouponResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Use this class to process redeemCoupon
 */

public class RedeemCoupon {

    /**
     * onRedeemed fires when the server text contains "success". onNotRedeemed receives any other
     * non-empty text. onFailure covers empty text, a missing body or result, and transport errors.
     */
    public interface ApiResultCallback {
        void onRedeemed();
        void onNotRedeemed(String result);
        void onFailure();
    }
    private final String tag;
    private ProgressDialog progressDialog;
    private final Activity activity;
    private final ConnectionDetector connectionDetector;
    /**
     * This is not set by the constructor, and every reply path calls it, so it must be assigned
     * before the reply is delivered.
     */
    private ApiResultCallback apiResultCallback;
    private final String token;
    private final CouponPojo couponPojo;
    private final String sessionId;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    public RedeemCoupon(Activity activity, String tag, String token, String sessionId, CouponPojo couponPojo) {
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
        // Neither the back button nor outside taps close the dialog, so it stays up until a
        // Retrofit callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // This is called last because redeemCoupon shows the dialog configured above. Constructing
        // the object is itself what starts the network call.
        redeemCoupon();
    }

    private void redeemCoupon() {
        Log.d(tag, "redeemCoupon called");
        // When offline, only a toast appears and no listener method runs, so the caller gets no
        // onFailure in that case.
        if (connectionDetector.isConnectingToInternet()){
            // The dialog is not shown for a finishing activity, and the callbacks check isShowing
            // before dismissing.
            if (!activity.isFinishing()) {
                progressDialog.show();
            }
            RedeemCouponBody couponBody = new RedeemCouponBody();
            couponBody.setCouponId(couponPojo.getCoupanId());
            couponBody.setSessionId(sessionId);
            Log.d(tag, "couponPojo.getDP - " + couponPojo.getDP());
            Log.d(tag, "couponBody.getCouponId - " + couponBody.getCouponId());
            // Logs only whether a session id is present, not its value.
            Log.d(tag, "couponBody.getSessionId set - " + (couponBody.getSessionId() != null));
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<RedeemCouponResult> call = apiInterface.redeemCoupon(token, couponBody);
            call.enqueue(new Callback<RedeemCouponResult>() {
                @Override
                public void onResponse(Call<RedeemCouponResult> call, Response<RedeemCouponResult> response) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    if (response.body() != null && response.body().getResult() != null) {
                        String result = response.body().getResult().getRESULT();
                        // Empty text is treated as a failure with a toast, not as a refusal.
                        if (result.equals("")) {
                            Log.d(tag, "result empty!");
                            Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                            apiResultCallback.onFailure();
                        } else {
                            Log.d(tag, "result - " + result);
                            // This is a case-insensitive substring match. "Coupon Redeemed
                            // Successfully" lowercases to text containing "success" and goes to
                            // onRedeemed. "Coupon expired" goes to onNotRedeemed unchanged and
                            // without a toast.
                            if (result.toLowerCase().contains("success")) {
                                Toast.makeText(activity, "Coupon applied successfully.", Toast.LENGTH_SHORT).show();
                                apiResultCallback.onRedeemed();
                            } else {
                                apiResultCallback.onNotRedeemed(result);
                            }
                        }
                    } else {
                        Log.d(tag, "Invalid Response in redeemCoupon!");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<RedeemCouponResult> call, Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    Log.d(tag, "onFailure in redeemCoupon!");
                    Toast.makeText(activity, "Something went wrong ", Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });
        } else
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
    }
}
