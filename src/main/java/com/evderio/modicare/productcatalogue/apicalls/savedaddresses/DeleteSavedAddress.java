/*
 * Deletes one saved address, given a customer number and its location reference id, and reports
 * success or failure. The constructor checks connectivity, shows a non-cancelable progress dialog
 * and enqueues an asynchronous Retrofit call. The response counts only when the body, its result
 * and the nested address-list object are all present; that object's status string then decides the
 * outcome. A success shows a confirmation toast before onSuccess, and a failure shows the server's
 * message or a fixed text before onFailure. The callback must be set before the response arrives.
 */
package com.evderio.modicare.productcatalogue.apicalls.savedaddresses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.productcatalogue.Bean.savedaddresses.DeleteAddressPojo;
import com.evderio.modicare.productcatalogue.Bean.savedaddresses.DeleteAddressResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteSavedAddress {

    /**
     * Null until setApiResultCallback is called; every handler calls it without a null check.
     */
    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    /**
     * Calling the constructor sends the delete request at once; TAG only labels the log output.
     */
    public DeleteSavedAddress(Activity activity, String TAG, String CustomerNumber, String locationRefId) {

        final ConnectionDetector connectionDetector = new ConnectionDetector(activity.getApplicationContext());

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        Log.d(TAG,"DeleteSavedAddress called");

        if (connectionDetector.isConnectingToInternet()){

            // A finishing activity gets no dialog, but the delete is still enqueued.
            if (!activity.isFinishing() && !progressDialog.isShowing()){
                progressDialog.show();
            }

            Call<DeleteAddressResult> call = ApiClient.getClient().create(ApiInterface.class).deleteSavedAddress(CustomerNumber,locationRefId);
            call.enqueue(new Callback<DeleteAddressResult>() {
                @Override
                public void onResponse(Call<DeleteAddressResult> call, Response<DeleteAddressResult> response) {

                    // Dismissed first in both handlers so the dialog closes on every outcome.
                    if (progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }

                    // The three checks together send a missing body (including any non-2xx
                    // status), a missing result or a missing nested object to the generic failure
                    // branch.
                    if (response.body() != null && response.body().getResult() != null && response.body().getResult().getAddressList() != null){

                        DeleteAddressPojo addressPojo = response.body().getResult().getAddressList();

                        // The status is compared as a string, ignoring case; "1" succeeds, and any
                        // other value such as "0" falls through to the message branch.
                        if (addressPojo.getStatus().equalsIgnoreCase("1")){

                            Toast.makeText(activity,"Alternate shipping address has been deleted successfully.",Toast.LENGTH_SHORT).show();
                            apiResultCallback.onSuccess();
                        }
                        else {

                            // The server's message is preferred; a null or empty message falls
                            // back to the fixed text, and both paths call onFailure.
                            if (!TextUtils.isEmpty(addressPojo.getMessage())){

                                Toast.makeText(activity,addressPojo.getMessage(),Toast.LENGTH_SHORT).show();
                                apiResultCallback.onFailure();
                            }
                            else {
                                Toast.makeText(activity,"Saved address not deleted! Try again later.",Toast.LENGTH_SHORT).show();
                                apiResultCallback.onFailure();
                            }
                        }
                    }
                    else {
                        Log.d(TAG,"Invalid Response in DeleteSavedAddress!");
                        Toast.makeText(activity,"Something went wrong!",Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<DeleteAddressResult> call, Throwable t) {

                    if (progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }

                    Log.d(TAG,"onFailure in DeleteSavedAddress!");
                    Toast.makeText(activity,"Something went wrong ",Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });

        }
        else {
            // Offline: no dialog is shown and neither callback method is called.
            Toast.makeText(activity,"Please check network connection",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only two outcomes exist, and when online exactly one of them is called per request.
     */
    public interface ApiResultCallback {

        void onSuccess();

        void onFailure();
    }
}
