/*
 * Sends a customer number and an order id to the validateOrder endpoint and returns the first
 * entry of the result list. The constructor checks connectivity, shows a non-cancelable progress
 * dialog and enqueues the asynchronous Retrofit call. The response handler sorts the outcome into
 * onResponse, onNoneFound or onFailure. The caller must set the callback after construction and
 * before the response arrives, since the handlers call it without a null check. An empty result
 * goes to onNoneFound but shows the same generic toast as a real error.
 */
package com.evderio.modicare.productcatalogue.apicalls.reorder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.productcatalogue.Bean.reorder.ValidOrderPojo;
import com.evderio.modicare.productcatalogue.Bean.reorder.ValidOrderResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ValidateOrder {

    /**
     * Null until setApiResultCallback is called; the handlers below use it directly.
     */
    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    public ValidateOrder(Activity activity, String TAG, String customerNumber, String orderId) {

        final ConnectionDetector connectionDetector = new ConnectionDetector(activity.getApplicationContext());

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        Log.d(TAG,"ValidateOrder called");

        if (connectionDetector.isConnectingToInternet()){

            // Showing the dialog is skipped for a finishing activity, but the request below is
            // still sent.
            if (!activity.isFinishing() && !progressDialog.isShowing()){
                progressDialog.show();
            }

            // The two values are passed as separate endpoint arguments, and ApiInterface decides
            // how they are sent.
            Call<ValidOrderResult> call = ApiClient.getClient().create(ApiInterface.class).validateOrder(customerNumber,orderId);

            call.enqueue(new Callback<ValidOrderResult>() {
                @Override
                public void onResponse(Call<ValidOrderResult> call, Response<ValidOrderResult> response) {

                    if (progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }

                    // Retrofit leaves body() null on non-2xx statuses, so those go to onFailure
                    // here.
                    if (response.body() != null){

                        List<ValidOrderPojo> pojoList = response.body().getResult();

                        // Entries after the first are ignored; if the list has three entries, only
                        // get(0) reaches onResponse.
                        if (pojoList != null && pojoList.size()>0){

                            apiResultCallback.onResponse(pojoList.get(0));
                        }
                        else {
                            // A null or an empty list reaches onNoneFound, yet the toast uses
                            // error wording, unlike GetPreviousOrderProducts, which says "No Data
                            // Found".
                            Log.d(TAG,"pojoList null/empty in ValidateOrder!");
                            Toast.makeText(activity,"Something went wrong!",Toast.LENGTH_SHORT).show();
                            apiResultCallback.onNoneFound();
                        }
                    }
                    else {
                        Log.d(TAG,"Invalid Response in ValidateOrder!");
                        Toast.makeText(activity,"Something went wrong!",Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<ValidOrderResult> call, Throwable t) {

                    if (progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }

                    Log.d(TAG,"onFailure in ValidateOrder!");
                    Log.d(TAG,"t.getMessage - "+t.getMessage());
                    Log.d(TAG,"t.getLocalizedMessage - "+t.getLocalizedMessage());
                    Log.d(TAG,"t.getStackTrace - "+ Arrays.toString(t.getStackTrace()));
                    Toast.makeText(activity,"Something went wrong ",Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });
        }
        else {
            // Offline: no callback method runs, so the caller hears nothing beyond this toast.
            Toast.makeText(activity,"Please check network connection",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * When online, exactly one method is called per request; onNoneFound separates an empty result
     * from a failed call.
     */
    public interface ApiResultCallback {

        void onResponse(ValidOrderPojo orderPojo);

        void onFailure();

        void onNoneFound();
    }
}
