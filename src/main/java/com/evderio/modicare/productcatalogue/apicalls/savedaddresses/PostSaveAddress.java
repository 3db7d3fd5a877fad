/*
 * Saves a new address for a customer. It posts the address body together with the customer number
 * and reports success or failure. The constructor checks connectivity, shows a non-cancelable
 * progress dialog and enqueues an asynchronous Retrofit call. The outcome is read from a result
 * string on the response's result object, and only a string equal to "success", ignoring case,
 * means the address was saved. Every other path shows a toast and calls onFailure. The caller must
 * set the callback after construction and before the response arrives, because the handlers call
 * it without a null check.
 */
package com.evderio.modicare.productcatalogue.apicalls.savedaddresses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.productcatalogue.Bean.savedaddresses.PostSaveAddressPojo;
import com.evderio.modicare.productcatalogue.Bean.savedaddresses.PostSaveAddressResult;
import com.evderio.modicare.productcatalogue.Bean.savedaddresses.SavedAddressPostBody;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostSaveAddress {

    /**
     * Null until setApiResultCallback is called; every handler uses it directly.
     */
    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    /**
     * Building the object sends the request at once; TAG is used only for logging.
     */
    public PostSaveAddress(Activity activity, String TAG, String CustomerNumber, SavedAddressPostBody savedAddressPostBody) {

        final ConnectionDetector connectionDetector = new ConnectionDetector(activity.getApplicationContext());

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        Log.d(TAG,"PostSaveAddress called");

        if (connectionDetector.isConnectingToInternet()){

            // A finishing activity gets no dialog, but the save request is still enqueued.
            if (!activity.isFinishing() && !progressDialog.isShowing()){
                progressDialog.show();
            }

            // The customer number is passed separately from the body, and both go to the
            // postSaveAddress endpoint.
            Call<PostSaveAddressResult> call = ApiClient.getClient().create(ApiInterface.class).postSaveAddress(CustomerNumber,savedAddressPostBody);
            call.enqueue(new Callback<PostSaveAddressResult>() {
                @Override
                public void onResponse(Call<PostSaveAddressResult> call, Response<PostSaveAddressResult> response) {

                    // Dismissed first so the dialog closes whatever branch follows.
                    if (progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }

                    // Retrofit returns a null body for non-2xx statuses, so those reach the else
                    // branch below.
                    if (response.body() != null){

                        PostSaveAddressPojo addressPojo = response.body().getResult();

                        // A null or empty result string is logged as blank and counts as failure;
                        // only a non-empty string is logged and compared.
                        if (!TextUtils.isEmpty(addressPojo.getResult())){

                            Log.d(TAG,"addressPojo.getResult - "+addressPojo.getResult());

                            // The comparison ignores case, so "Success" or "SUCCESS" also count;
                            // any other text, such as "failed", shows "New address not saved!".
                            if (addressPojo.getResult().equalsIgnoreCase("success")){

                                Toast.makeText(activity,"New address saved.",Toast.LENGTH_SHORT).show();
                                apiResultCallback.onSuccess();

                            }
                            else {

                                Toast.makeText(activity,"New address not saved!",Toast.LENGTH_SHORT).show();
                                apiResultCallback.onFailure();
                            }
                        }
                        else {

                            Log.d(TAG,"addressPojo.getResult - blank");
                            Toast.makeText(activity,"Something went wrong saving address!",Toast.LENGTH_SHORT).show();
                            apiResultCallback.onFailure();
                        }
                    }
                    else {
                        Log.d(TAG,"Invalid Response in PostSaveAddress!");
                        Toast.makeText(activity,"Something went wrong saving address!",Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<PostSaveAddressResult> call, Throwable t) {

                    if (progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }

                    Log.d(TAG,"onFailure in PostSaveAddress!");
                    Toast.makeText(activity,"Something went wrong saving address!",Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });

        }
        else {
            // Offline: no dialog is shown and no callback method is called.
            Toast.makeText(activity,"Please check network connection",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * When online, exactly one of the two methods runs per request.
     */
    public interface ApiResultCallback {

        void onSuccess();

        void onFailure();
    }
}
