/*
 * Searches products by keyword and delivers the matching list to a caller-supplied callback, with
 * separate paths for results, no results and errors. The request is sent from the constructor, so
 * setApiResultCallback must be called right after construction, before the asynchronous reply.
 * Both Retrofit callbacks dismiss the modal progress dialog before reporting to the caller.
 */
package com.evderio.modicare.home.apicalls.myshop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.home.beans.myshop.MMSSearchProductsPojo;
import com.evderio.modicare.home.beans.myshop.MMSSearchProductsResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class SearchProductsToAdd {

    public interface ApiResultCallback {

        void onSuccess(List<MMSSearchProductsPojo> searchProductsPojos);

        /**
         * Called when the server answers but the list is null or empty. Unlike onFailure, this
         * path shows no toast, so the caller decides how to present an empty search.
         */
        void onNoneFound();

        void onFailure();

    }

    /**
     * The Retrofit callbacks below call methods on this without a null check.
     */
    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    public SearchProductsToAdd(final Activity activity, final String tag, String keyword) {
        final ConnectionDetector connectionDetector = new ConnectionDetector(activity.getApplicationContext());

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // Offline, only a toast is shown and none of the three callback methods runs.
        if (connectionDetector.isConnectingToInternet()) {
            Retrofit retrofit = ApiClient.getClient();
            ApiInterface apiService = retrofit.create(ApiInterface.class);
            Log.d(tag, "SearchProductsToAdd called!");
            Call<MMSSearchProductsResult> call =
                    apiService.searchProductsToAdd(keyword, "0");
            // The dialog is skipped for a finishing activity, while the search is still enqueued.
            if (!activity.isFinishing()) {
                progressDialog.show();
            }
            call.enqueue(new Callback<MMSSearchProductsResult>() {
                @Override
                public void onResponse(Call<MMSSearchProductsResult> call, Response<MMSSearchProductsResult> response) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (response.body() != null) {
                        List<MMSSearchProductsPojo> pojoList = response.body().getResult();
                        // A null list and an empty list are treated alike. For example, a search
                        // returning [] goes to onNoneFound, while a list of two products goes to
                        // onSuccess.
                        if (pojoList != null && pojoList.size() > 0) {
                            apiResultCallback.onSuccess(pojoList);
                        } else {
                            Log.d(tag, "pojoList null/empty in SearchProductsToAdd");
                            apiResultCallback.onNoneFound();
                        }
                    } else {
                        // A null body, which Retrofit produces for a non-2xx status, is an error
                        // rather than a no-results case.
                        Log.d(tag, "Invalid response in SearchProductsToAdd");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<MMSSearchProductsResult> call, Throwable t) {
                    // The dialog is dismissed before the toast and onFailure on this network-error
                    // path too.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.d(tag, "onFailure in SearchProductsToAdd");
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
