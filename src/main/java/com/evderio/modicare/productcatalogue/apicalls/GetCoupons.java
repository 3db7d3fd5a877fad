/*
 * Requests the coupons for a session through Retrofit and returns a non-empty list to
 * ApiResultCallback. Unlike the other calls here, it stores its arguments in fields and splits the
 * work into steps. The constructor builds the ConnectionDetector and calls
 * initializeProgressDialog, which sets up the dialog and then calls getCoupons. getCoupons checks
 * connectivity, shows the dialog and enqueues the call. Constructing the object therefore sends
 * the request, so setApiResultCallback must be called right after. A missing or empty result list,
 * a null body and a network failure each show a toast and call onFailure; with no connection only
 * a toast is shown.
 */
package com.evderio.modicare.productcatalogue.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.productcatalogue.Bean.coupons.CouponPojo;
import com.evderio.modicare.productcatalogue.Bean.coupons.CouponsResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCoupons {


    public interface ApiResultCallback {
        void onResponse(List<CouponPojo> couponPojoList);

        void onFailure();
    }

    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    /**
     * Created once per instance in the constructor and read only by getCoupons.
     */
    private final ConnectionDetector connectionDetector;
    /**
     * Assigned by initializeProgressDialog before getCoupons shows it, and dismissed later by the
     * response handlers.
     */
    private ProgressDialog progressDialog;
    private final Activity activity;
    private final String TAG;
    private final String token;
    private final String sessionId;

    public GetCoupons(Activity activity, String TAG, String token, String sessionId) {
        this.activity = activity;
        this.TAG = TAG;
        this.token = token;
        this.sessionId = sessionId;

        connectionDetector = new ConnectionDetector(activity.getApplicationContext());
        initializeProgressDialog();
    }

    /**
     * This method ends by calling getCoupons, so it also fires the request. The dialog has to be
     * configured first, because getCoupons shows it.
     */
    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        getCoupons();
    }

    private void getCoupons() {
        Log.d(TAG, "getCoupons called");
        if (connectionDetector.isConnectingToInternet()) {
            if (!activity.isFinishing()) {
                // Showing the dialog is skipped for a finishing activity, but the request is still
                // queued.
                progressDialog.show();
            }

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<CouponsResult> call = apiService.getCoupons(token, sessionId);
            call.enqueue(new Callback<CouponsResult>() {
                @Override
                public void onResponse(Call<CouponsResult> call, Response<CouponsResult> response) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    if (response.body() != null) {
                        CouponsResult couponsResult = response.body();
                        // A missing or empty result list is reported as a
                        // failure, with its own "No coupons" toast.
                        List<CouponPojo> couponPojoList = couponsResult.getResult();
                        if (couponPojoList != null && !couponPojoList.isEmpty()) {
                            apiResultCallback.onResponse(couponPojoList);
                        } else {
                            Log.d(TAG, "couponPojoList isEmpty!");
                            Toast.makeText(activity, "No coupons available!", Toast.LENGTH_SHORT).show();
                            apiResultCallback.onFailure();
                        }
                    } else {
                        Log.d(TAG, "Invalid Response in getCoupons!");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<CouponsResult> call, Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    Log.d(TAG, "onFailure in getCoupons!");
                    Toast.makeText(activity, "Something went wrong ", Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });
        } else {
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }
}
