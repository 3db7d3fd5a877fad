/*
 * Sends a request to toggle the status of a member's shop URL and reports success or failure to a
 * caller-supplied callback. The request starts inside the constructor, so setApiResultCallback
 * must be called right after construction. A modal progress dialog is shown while waiting, and
 * each Retrofit callback dismisses it. On a non-empty result, the server's own status text is
 * displayed as the toast.
 */
package com.evderio.modicare.home.apicalls.myshop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.home.beans.myshop.ShopShareListPojo;
import com.evderio.modicare.home.beans.myshop.ToggleShopUrlBody;
import com.evderio.modicare.home.beans.myshop.ToggleShopUrlResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class ToggleMyShopUrlStatus {

    public interface ApiResultCallback {

        /**
         * Carries no data, so the caller must refetch anything it needs to show the new state.
         */
        void onSuccess();

        void onFailure();

    }

    /**
     * The Retrofit callbacks below use this without a null check.
     */
    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    public ToggleMyShopUrlStatus(final Activity activity, final String tag, String mcaNo, ToggleShopUrlBody body) {
        final ConnectionDetector connectionDetector = new ConnectionDetector(activity.getApplicationContext());

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // When offline, only a long toast appears and the callback is not invoked.
        if (connectionDetector.isConnectingToInternet()) {
            Retrofit retrofit = ApiClient.getClient();
            ApiInterface apiService = retrofit.create(ApiInterface.class);
            Log.d(tag, "ToggleMyShopUrlStatus called!");
            Call<ToggleShopUrlResult> call =
                    apiService.toggleMyShopUrlStatus(mcaNo, body);
            // The dialog is left out for a finishing activity, though the request is still
            // enqueued.
            if (!activity.isFinishing()) {
                progressDialog.show();
            }
            call.enqueue(new Callback<ToggleShopUrlResult>() {
                @Override
                public void onResponse(Call<ToggleShopUrlResult> call, Response<ToggleShopUrlResult> response) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // A null body, which Retrofit returns for a non-2xx status, goes to the outer
                    // else branch and onFailure.
                    if (response.body() != null) {
                        List<ShopShareListPojo> shareListPojos = response.body().getResult();
                        // A null or empty list counts as failure even though the HTTP call itself
                        // succeeded.
                        if (shareListPojos != null && shareListPojos.size() > 0) {
                            // Only the first element is read, and its status string becomes the
                            // toast text exactly as the server sent it. A list of three entries
                            // still produces a single toast from index 0.
                            Log.d(tag, "status - " + shareListPojos.get(0).getStatus());
                            Toast.makeText(activity, shareListPojos.get(0).getStatus(), Toast.LENGTH_SHORT).show();
                            apiResultCallback.onSuccess();
                        } else {
                            Log.d(tag, "Response shareListPojos empty in ToggleMyShopUrlStatus");
                            Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                            apiResultCallback.onFailure();
                        }
                    } else {
                        Log.d(tag, "Invalid response in ToggleMyShopUrlStatus");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<ToggleShopUrlResult> call, Throwable t) {
                    // Dismissing the dialog here keeps the screen from staying blocked after a
                    // network error.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.d(tag, "onFailure in ToggleMyShopUrlStatus");
                    Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });
        } else {
            Toast.makeText(activity, "Please check network connection",
                    Toast.LENGTH_LONG).show();
        }
    }

}
