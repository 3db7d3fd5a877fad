/*
 * Sends shipping details for a saved cart and reports whether the server accepted them. The
 * constructor builds a local dialog, checks connectivity and enqueues the Retrofit call, so
 * setApiResultCallback must be called right after construction, before the response is delivered.
 * Acceptance depends on the result string in the reply, compared with "Success" ignoring case. Any
 * other value, a null body or a transport failure calls onFailure. Failures here show no toast, so
 * any message is up to the listener; only the offline case shows one.
 */
package com.evderio.modicare.productcatalogue.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.productcatalogue.Bean.savedcart.ShippingDetailsPojo;
import com.evderio.modicare.productcatalogue.Bean.savedcart.ShippingDetailsPostBody;
import com.evderio.modicare.productcatalogue.Bean.savedcart.ShippingDetailsResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostShippingDetailsForSavedCart {

    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    public interface ApiResultCallback {
        void onSuccess();
        void onFailure();
    }

    /**
     * postBody is passed unchanged as the request body, and no start-of-call log is written here.
     */
    public PostShippingDetailsForSavedCart(Activity activity, final String tag, ShippingDetailsPostBody postBody) {
        ConnectionDetector connectionDetector = new ConnectionDetector(activity.getApplicationContext());
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        if (connectionDetector.isConnectingToInternet()) {

            // The dialog is skipped on a finishing activity, and the handlers check isShowing
            // before dismissing it.
            if (!activity.isFinishing()) {
                progressDialog.show();
            }

            ApiInterface dataInterface = ApiClient.getClient().create(ApiInterface.class);

            Call<ShippingDetailsResult> apiCall = dataInterface.postShippingDetailsForSavedCart(postBody);

            apiCall.enqueue(new Callback<ShippingDetailsResult>() {
                @Override
                public void onResponse(Call<ShippingDetailsResult> call, Response<ShippingDetailsResult> response) {

                    // The dialog is dismissed before either callback, so a listener can show its
                    // own UI right away.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (response.body() != null) {
                        ShippingDetailsResult shippingDetailsResult = response.body();
                        ShippingDetailsPojo detailsPojo = shippingDetailsResult.getResult();

                        Log.d(tag, "detailsPojo.getResult - " + detailsPojo.getResult());
                        // Example: "SUCCESS" or "success" leads to onSuccess, while any other text
                        // leads to onFailure. The result string must be non-null for this
                        // comparison.
                        if (detailsPojo.getResult().equalsIgnoreCase("Success")) {
                            apiResultCallback.onSuccess();
                        } else {
                            apiResultCallback.onFailure();
                        }
                    } else {
                        Log.d(tag, "Invalid Response in PostShippingDetailsForSavedCart!");
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<ShippingDetailsResult> call, Throwable t) {

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.d(tag, "onFailure in PostShippingDetailsForSavedCart!");
                    apiResultCallback.onFailure();
                }
            });
        } else {
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }
}
