/*
 * Fetches offer details for a given request body through Retrofit and hands the whole result
 * object to the caller. The constructor checks connectivity, shows a non-cancellable progress
 * dialog and enqueues the call, then dismisses the dialog in either completion handler. A reply
 * counts as success only when both the body and its result are present. The callback must be set
 * right after construction, because the handlers call it without a null check.
 */
package com.evderio.modicare.productcatalogue.apicalls.newoffertype;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.productcatalogue.Bean.newoffertype.NewOfferPostBody;
import com.evderio.modicare.productcatalogue.Bean.newoffertype.NewOfferResult;
import com.evderio.modicare.productcatalogue.Bean.newoffertype.NewOfferResultPojo;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetNewOffersDetails {
    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    /**
     * Each completed request ends in exactly one of these methods; a missing network connection
     * ends in neither.
     */
    public interface ApiResultCallback {
        void onSuccess(NewOfferResultPojo resultPojo);

        void onFailure();
    }

    public GetNewOffersDetails(final Activity activity, final String TAG, NewOfferPostBody postBody) {
        ConnectionDetector cd = new ConnectionDetector(activity.getApplicationContext());
        final ProgressDialog pd = new ProgressDialog(activity);
        pd.setMessage("Please Wait...");
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        Log.d(TAG, "GetNewOffersDetails called");
        if (cd.isConnectingToInternet()) {
            // The dialog is not shown for a finishing activity, but the request is still sent.
            if (!activity.isFinishing() && !pd.isShowing()) {
                pd.show();
            }
            ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
            Call<NewOfferResult> call = api.getNewOffersDetails(postBody);
            call.enqueue(new Callback<NewOfferResult>() {
                @Override
                public void onResponse(Call<NewOfferResult> call, Response<NewOfferResult> response) {
                    if (pd.isShowing())
                        pd.dismiss();
                    // A null body and a body without a result both take the failure path with a
                    // toast. Retrofit gives a null body for an unsuccessful HTTP status or an
                    // empty reply.
                    if (response.body() != null && response.body().getResult() != null) {
                        NewOfferResultPojo resultPojo = response.body().getResult();

                        // Detail and products are only logged here and may still be null in the
                        // object passed on, so the receiver has to check them itself.
                        if (resultPojo.getDetail() != null) {
                            Log.d(TAG, "resultPojo.getDetail.size - " + resultPojo.getDetail().size());
                        }

                        if (resultPojo.getProducts() != null) {
                            Log.d(TAG, "resultPojo.getProducts.size - " + resultPojo.getProducts().size());
                        }

                        apiResultCallback.onSuccess(resultPojo);
                    } else {
                        Log.d(TAG, "Invalid Response in GetNewOffersDetails!");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<NewOfferResult> call, Throwable t) {
                    if (pd.isShowing())
                        pd.dismiss();
                    // Network and conversion errors land here; the user sees a toast and the
                    // caller gets onFailure.
                    Log.d(TAG, "onFailure in GetNewOffersDetails!");
                    Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });
        }
        else {
            // With no connection there is only a toast: no request and no callback.
            android.widget.Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }
}
