/*
 * Sends a share request for a member's shop. On success it gives the caller the mobile number from
 * the request body together with the share message returned by the server. The call is enqueued in
 * the constructor, so the callback must be set on the new object before the response comes in. A
 * modal progress dialog covers the wait and is dismissed first in both Retrofit callbacks.
 */
package com.evderio.modicare.home.apicalls.myshop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.home.beans.myshop.ShareShopURLBody;
import com.evderio.modicare.home.beans.myshop.ShareShopURLResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class ShareMyShop {

    public interface ApiResultCallback {

        void onSuccess(String phoneNumber, String shareMessage);

        void onFailure();

    }

    /**
     * Read in both Retrofit callbacks without a null check.
     */
    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    /**
     * shareBody is final because the response callback reads its mobile number after the
     * constructor has returned.
     */
    public ShareMyShop(final Activity activity, final String tag, String mcaNo, final ShareShopURLBody shareBody) {
        final ConnectionDetector connectionDetector = new ConnectionDetector(activity.getApplicationContext());

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // Without a connection only a long toast is shown, and no callback method runs.
        if (connectionDetector.isConnectingToInternet()) {
            Retrofit retrofit = ApiClient.getClient();
            ApiInterface apiService = retrofit.create(ApiInterface.class);
            Log.d(tag, "ShareMyShop called!");
            Call<ShareShopURLResult> call =
                    apiService.shareMyShop(mcaNo, shareBody);
            // For a finishing activity the dialog is not shown, but the share request is still
            // sent.
            if (!activity.isFinishing()) {
                progressDialog.show();
            }
            call.enqueue(new Callback<ShareShopURLResult>() {
                @Override
                public void onResponse(Call<ShareShopURLResult> call, Response<ShareShopURLResult> response) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Retrofit gives a null body for a non-2xx status, and only that case reaches
                    // onFailure below.
                    if (response.body() != null) {
                        ShareShopURLResult status = response.body();
                        // isEmpty covers both null and an empty string, which keeps the
                        // equalsIgnoreCase below from running on null. In this branch and in the
                        // non-success branch only a toast is shown, and neither onSuccess nor
                        // onFailure is called.
                        if (TextUtils.isEmpty(status.getResult())) {
                            Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        } else if (status.getResult().equalsIgnoreCase("success")) {
                            // The phone number comes from the request body, not from the response.
                            // Only the share message is taken from the server.
                            apiResultCallback.onSuccess(shareBody.getMobile(), status.getShareMessage());
                        } else {
                            Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Log.d(tag, "Invalid response in ShareMyShop");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<ShareShopURLResult> call, Throwable t) {
                    // The dialog is dismissed before the toast and onFailure, as in the response
                    // path.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.d(tag, "onFailure in ShareMyShop");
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
