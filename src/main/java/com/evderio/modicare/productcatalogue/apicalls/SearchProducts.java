/*
 * Runs one product search entirely inside the constructor and reports the matches through
 * ApiResultCallback. The dialog, the connection check and the request are locals captured by the
 * anonymous Retrofit callback, so the instance keeps only the listener. setApiResultCallback must
 * therefore be called right after construction, before the reply arrives. A missing body or a
 * transport error gives onFailure with a toast. A null or empty product list gives onNoneFound,
 * and a non-empty list goes to onResponse.
 */
package com.evderio.modicare.productcatalogue.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.productcatalogue.Bean.seacrhproducts.SearchProductsPojo;
import com.evderio.modicare.productcatalogue.Bean.seacrhproducts.SearchProductsPostBody;
import com.evderio.modicare.productcatalogue.Bean.seacrhproducts.SearchProductsResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Use this class to process SearchProducts
 */

public class SearchProducts {

    /**
     * onResponse only receives a non-null list with at least one element.
     */
    public interface ApiResultCallback {
        void onResponse(List<SearchProductsPojo> pojoList);
        void onNoneFound();
        void onFailure();
    }
    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    public SearchProducts(final Activity activity, final String tag, final SearchProductsPostBody postBody) {
        final ConnectionDetector connectionDetector = new ConnectionDetector(activity.getApplicationContext());
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        Log.d(tag, "SearchProducts called");
        // When offline, only a toast is shown and no listener method is called.
        if (connectionDetector.isConnectingToInternet()) {
            if (!activity.isFinishing() && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<SearchProductsResult> call = apiInterface.searchProducts(postBody);
            call.enqueue(new Callback<SearchProductsResult>() {
                @Override
                public void onResponse(Call<SearchProductsResult> call, Response<SearchProductsResult> response) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    // A present body with no products is a normal no-results case, kept separate
                    // from a missing body, which counts as a failure.
                    if (response.body() != null) {
                        List<SearchProductsPojo> pojoList = response.body().getProducts();
                        // Null and empty lists are handled alike: both log the same message and
                        // call onNoneFound, with no toast.
                        if (pojoList != null) {
                            if (pojoList.size() > 0) {
                                // products found
                                apiResultCallback.onResponse(pojoList);
                            } else {
                                Log.d(tag, "pojoList null/empty!");
                                apiResultCallback.onNoneFound();
                            }
                        } else {
                            Log.d(tag, "pojoList null/empty!");
                            apiResultCallback.onNoneFound();
                        }
                    } else {
                        Log.d(tag, "Invalid Response in SearchProducts!");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }
                @Override
                public void onFailure(Call<SearchProductsResult> call, Throwable t) {
                    // The dialog is dismissed before the toast and the listener call, as in
                    // onResponse, so the listener runs with the blocking dialog already gone.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Log.d(tag, "onFailure in SearchProducts!");
                    Toast.makeText(activity, "Something went wrong ", Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });
        } else
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
    }
}
