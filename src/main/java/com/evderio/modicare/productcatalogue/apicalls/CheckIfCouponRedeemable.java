/*
 * Asks the app's server whether coupons should be shown for a registration and session, and passes
 * the answer to the caller. Constructing the object prepares a non-cancellable progress dialog and
 * sends the request at once, so the callback must be set immediately after construction. A reply
 * with a body yields onResponse with the server's show-coupon flag. A missing body or a network
 * error yields a toast and onFailure. When offline, only a toast is shown and no callback runs.
 */
package com.evderio.modicare.productcatalogue.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.productcatalogue.Bean.coupons.CheckCouponRedeemableBody;
import com.evderio.modicare.productcatalogue.Bean.coupons.CheckCouponRedeemablePojo;
import com.evderio.modicare.productcatalogue.Bean.coupons.CheckCouponRedeemableResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CheckIfCouponRedeemable {

    private final Activity activity;
    private final String tag;
    private final ConnectionDetector connectionDetector;
    private final String regId, sessionId;
    private ApiResultCallback apiResultCallback;
    private ProgressDialog progressDialog;

    public CheckIfCouponRedeemable(Activity activity, String tag, String regId, String sessionId) {
        this.activity = activity;
        this.tag = tag;
        this.regId = regId;
        this.sessionId = sessionId;
        connectionDetector = new ConnectionDetector(activity.getApplicationContext());
        // Starts the request, so regId and sessionId must already be assigned above.
        initializeProgressDialog();

    }

    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        checkIfCouponRedeemable();

    }

    private void checkIfCouponRedeemable() {

        if (connectionDetector.isConnectingToInternet()) {

            // The dialog is skipped when the activity is finishing, but the request still goes
            // out.
            if (!activity.isFinishing()) {
                progressDialog.show();
            }

            CheckCouponRedeemableBody requestBody = new CheckCouponRedeemableBody();
            // The request carries only the registration ID and the session ID.
            requestBody.setRegId(regId);
            requestBody.setSessionId(sessionId);

            Retrofit retrofitAdapter = ApiClient.getClient();

            ApiInterface apiInterface = retrofitAdapter.create(ApiInterface.class);

            Call<CheckCouponRedeemableResult> call = apiInterface.checkIfCouponRedeemable(requestBody);

            call.enqueue(new Callback<CheckCouponRedeemableResult>() {
                @Override
                public void onResponse(Call<CheckCouponRedeemableResult> call, Response<CheckCouponRedeemableResult> response) {
                    // Checks isShowing because the dialog was never shown if the activity was
                    // finishing.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (response.body() != null) {
                        CheckCouponRedeemablePojo checkCouponRedeemablePojo = response.body().getResult();

                        Log.d(tag, "isShowCoupon - " + checkCouponRedeemablePojo.isShowCoupon());

                        // The flag is passed through unchanged, so a false value still arrives
                        // through onResponse, not onFailure.
                        apiResultCallback.onResponse(checkCouponRedeemablePojo.isShowCoupon());
                    } else {
                        Log.d(tag, "Invalid Response in checkIfCouponRedeemable!");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        // A reply without a body counts as a failure, after a toast.
                        apiResultCallback.onFailure();
                    }

                }

                @Override
                public void onFailure(Call<CheckCouponRedeemableResult> call, Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.d(tag, "onFailure in checkIfCouponRedeemable!");

                    Toast.makeText(activity, "Something went wrong ", Toast.LENGTH_SHORT).show();
                    // Transport errors end in onFailure too, so the caller cannot tell them apart
                    // from an empty reply.
                    apiResultCallback.onFailure();
                }
            });

        } else {
            // No callback runs on this path.
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }

    }

    public interface ApiResultCallback {
        /**
         * showCoupon is the server's flag for whether coupons should be offered.
         */
        void onResponse(boolean showCoupon);

        void onFailure();
    }

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        // Must be set before the reply arrives, because both Retrofit callbacks call it without a
        // null check.
        this.apiResultCallback = apiResultCallback;
    }
}
