/*
 * Fetches the shop details for one member number and hands the whole response body to a
 * caller-supplied callback. The request is enqueued inside the constructor, so
 * setApiResultCallback has to be called on the new object straight away, before the asynchronous
 * response arrives. A modal progress dialog covers the wait, and both the response and failure
 * paths dismiss it before the callback runs.
 */
package com.evderio.modicare.home.apicalls.myshop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.home.beans.myshop.ShopDetailsResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class GetMyShopDetails {

    public interface ApiResultCallback {

        void onSuccess(ShopDetailsResult shopDetailsResult);

        void onFailure();

    }

    /**
     * Dereferenced in both Retrofit callbacks without a null check.
     */
    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    public GetMyShopDetails(final Activity activity, final String tag, String mcaNo) {
        // The locals here are final so the anonymous Callback below can capture them after the
        // constructor returns.
        final ConnectionDetector connectionDetector = new ConnectionDetector(activity.getApplicationContext());

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // With no connection only a toast appears, and neither callback method is invoked.
        if (connectionDetector.isConnectingToInternet()) {
            Retrofit retrofit = ApiClient.getClient();
            ApiInterface apiService = retrofit.create(ApiInterface.class);
            Log.d(tag, "GetMyShopDetails called!");
            Call<ShopDetailsResult> call =
                    apiService.getMyShopDetails(mcaNo);
            // The dialog is shown only while the activity is alive, but the request is still sent
            // if the activity is finishing.
            if (!activity.isFinishing()) {
                progressDialog.show();
            }
            call.enqueue(new Callback<ShopDetailsResult>() {
                @Override
                public void onResponse(Call<ShopDetailsResult> call, Response<ShopDetailsResult> response) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Any non-null body counts as success, and its fields are not inspected here,
                    // so the caller must validate the shop data. A null body, which Retrofit gives
                    // for a non-2xx status, leads to a toast and onFailure.
                    if (response.body() != null) {
                        ShopDetailsResult shopDetailsResult = response.body();
                        apiResultCallback.onSuccess(shopDetailsResult);
                    } else {
                        Log.d(tag, "Invalid response in GetMyShopDetails");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<ShopDetailsResult> call, Throwable t) {
                    // Dismissing first means the toast and onFailure appear with the screen
                    // unblocked.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.d(tag, "onFailure in GetMyShopDetails");
                    Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });
        } else {
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

}
