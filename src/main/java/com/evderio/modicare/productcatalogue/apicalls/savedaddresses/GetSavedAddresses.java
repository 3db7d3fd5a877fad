/*
 * Loads the saved addresses for a customer number and passes the list to the caller. The
 * constructor checks connectivity, shows a non-cancelable progress dialog and enqueues an
 * asynchronous Retrofit call. The handler requires a body with a result object holding a non-empty
 * address list. Every other outcome, including an empty list, ends in onFailure with a toast. The
 * caller must set the callback after construction and before the response arrives, since it is
 * called without a null check.
 */
package com.evderio.modicare.productcatalogue.apicalls.savedaddresses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.productcatalogue.Bean.savedaddresses.SavedAddressPojo;
import com.evderio.modicare.productcatalogue.Bean.savedaddresses.SavedAddressResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetSavedAddresses {

    /**
     * Null until setApiResultCallback runs; the handlers dereference it directly.
     */
    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    public GetSavedAddresses(Activity activity, String TAG, String CustomerNumber) {

        final ConnectionDetector connectionDetector = new ConnectionDetector(activity.getApplicationContext());

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        Log.d(TAG,"GetSavedAddresses called");

        if (connectionDetector.isConnectingToInternet()){

            // The dialog is skipped for a finishing activity, and the call is still made.
            if (!activity.isFinishing() && !progressDialog.isShowing()){
                progressDialog.show();
            }

            Call<SavedAddressResult> call = ApiClient.getClient().create(ApiInterface.class).getSavedAddresses(CustomerNumber);
            call.enqueue(new Callback<SavedAddressResult>() {
                @Override
                public void onResponse(Call<SavedAddressResult> call, Response<SavedAddressResult> response) {

                    // Closed before any branch so no path leaves the dialog open.
                    if (progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }

                    // Both levels must be present; a non-2xx status gives a null body in Retrofit
                    // and lands in the else branch.
                    if (response.body() != null && response.body().getResult() != null){

                        List<SavedAddressPojo> pojoList = response.body().getResult().getAddressList();

                        // An empty list goes to onFailure, so the caller can tell "no addresses"
                        // apart from an error only by the toast text.
                        if (pojoList != null && pojoList.size()>0){

                            apiResultCallback.onResponse(pojoList);
                        }
                        else {
                            Log.d(TAG,"addressPojoList empty!");
                            Toast.makeText(activity,"No saved addresses found!",Toast.LENGTH_SHORT).show();
                            apiResultCallback.onFailure();
                        }
                    }
                    else {
                        Log.d(TAG,"Invalid Response in GetSavedAddresses!");
                        Toast.makeText(activity,"Something went wrong!",Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<SavedAddressResult> call, Throwable t) {

                    if (progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }

                    Log.d(TAG,"onFailure in GetSavedAddresses!");
                    Toast.makeText(activity,"Something went wrong ",Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });
        }
        else {
            // Offline: no callback method runs.
            Toast.makeText(activity,"Please check network connection",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * onResponse always receives a non-null list with at least one address.
     */
    public interface ApiResultCallback {

        void onResponse(List<SavedAddressPojo> pojoList);

        void onFailure();
    }
}
