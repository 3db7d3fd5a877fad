/*
 * Requests the unique id, shop URL and share message for the given body and passes the three
 * strings to a caller-supplied callback. Construction fires the call at once, so the callback must
 * be set on the returned object before the response arrives. A blocking progress dialog is shown
 * while waiting and is removed first in each Retrofit callback. The result is then checked at two
 * levels: the HTTP body and the nested status.
 */
package com.evderio.modicare.home.apicalls.myshop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.home.beans.myshop.ShopURLUIDBody;
import com.evderio.modicare.home.beans.myshop.ShopURLUIDPojo;
import com.evderio.modicare.home.beans.myshop.ShopURLUIDResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class GetShopURLUID {

    public interface ApiResultCallback {

        void onSuccess(String uniqueId, String shopUrl, String shareMessage);

        void onFailure();

    }

    /**
     * Used from the Retrofit callbacks without a null check, so it must be assigned right after
     * construction.
     */
    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    public GetShopURLUID(final Activity activity, final String tag, ShopURLUIDBody body) {

        // Kept final, like the dialog, so the anonymous Callback can use them once the constructor
        // has returned.
        final ConnectionDetector connectionDetector = new ConnectionDetector(activity.getApplicationContext());

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        if (connectionDetector.isConnectingToInternet()) {
            Retrofit retrofit = ApiClient.getClient();
            ApiInterface apiService = retrofit.create(ApiInterface.class);
            Log.d(tag, "GetShopURLUID called!");
            Call<ShopURLUIDResult> call =
                    apiService.getShopURLUID(body);
            // A finishing activity gets no dialog, but the call below is enqueued either way.
            if (!activity.isFinishing()) {
                progressDialog.show();
            }
            call.enqueue(new Callback<ShopURLUIDResult>() {
                @Override
                public void onResponse(Call<ShopURLUIDResult> call, Response<ShopURLUIDResult> response) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Retrofit returns a null body for a non-2xx status, which takes the outer
                    // else branch.
                    if (response.body() != null) {
                        ShopURLUIDPojo pojo = response.body().getResult();
                        // Putting the constant first sends a null status to the else branch
                        // instead of throwing. For example, a status of Success or SUCCESS passes,
                        // while FAILED or null leads to a toast and onFailure.
                        if (pojo != null && "success".equalsIgnoreCase(pojo.getStatus())) {
                            // The three values are passed in the order unique id, shop URL, share
                            // message, matching the interface signature.
                            apiResultCallback.onSuccess(pojo.getUniqueId(), pojo.getShopUrl(), pojo.getShareMessage());
                        } else {
                            Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                            apiResultCallback.onFailure();
                        }
                    } else {
                        Log.d(tag, "Invalid response in GetShopURLUID");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<ShopURLUIDResult> call, Throwable t) {
                    // Both callbacks dismiss the dialog before reporting, so the screen never
                    // stays blocked after the call ends.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.d(tag, "onFailure in GetShopURLUID");
                    Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });
        } else {
            // On this offline path nothing reaches the callback; only the long toast is shown.
            Toast.makeText(activity, "Please check network connection",
                    Toast.LENGTH_LONG).show();
        }
    }

}
