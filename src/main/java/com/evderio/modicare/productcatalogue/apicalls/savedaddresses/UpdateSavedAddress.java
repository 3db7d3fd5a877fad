/*
 * Sends one saved-address update to the server through the Retrofit client as soon as the object
 * is constructed, and reports the outcome through ApiResultCallback. The constructor checks
 * connectivity first, shows a non-cancellable progress dialog, and enqueues the call. The response
 * handler and the failure handler each dismiss that dialog, show a toast, and then call the
 * callback. The request starts inside the constructor and the callback is only read when the reply
 * arrives, so setApiResultCallback has to be called right after construction.
 */
package com.evderio.modicare.productcatalogue.apicalls.savedaddresses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.productcatalogue.Bean.savedaddresses.UpdateAddressPojo;
import com.evderio.modicare.productcatalogue.Bean.savedaddresses.UpdateAddressPostBody;
import com.evderio.modicare.productcatalogue.Bean.savedaddresses.UpdateAddressResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateSavedAddress {
    /**
     * onSuccess runs only when the server's result text equals "success", ignoring case. onFailure
     * runs for any other reply, a blank result, a null body or a transport error.
     */
    public interface ApiResultCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Read only inside the Retrofit callbacks, so assigning it after the constructor returns still
     * takes effect as long as the reply has not arrived yet.
     */
    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback (ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    /**
     * addressId selects the address on the server and updateAddressPostBody carries the new
     * values. tag is used only as the log tag.
     */
    public UpdateSavedAddress(Activity activity, String tag, String addressId, UpdateAddressPostBody updateAddressPostBody) {
        ConnectionDetector cd = new ConnectionDetector(activity.getApplicationContext());
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        Log.d(tag, "UpdateSavedAddress called");
        // When offline, only a long toast is shown; no request is made and neither callback method
        // runs, so the caller gets no signal either way.
        if (cd.isConnectingToInternet()) {
            // Skips showing the dialog when the activity is finishing, so no window is attached to
            // an activity that is going away.
            if (!activity.isFinishing() && !progressDialog.isShowing())
                progressDialog.show();
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<UpdateAddressResult> call = apiInterface.updateSavedAddress(addressId, updateAddressPostBody);
            // enqueue runs the request off the main thread, and on Android Retrofit delivers both
            // callbacks on the main thread, so toasts and dialog dismissal can run directly in
            // them.
            call.enqueue(new Callback<UpdateAddressResult>() {
                @Override
                public void onResponse(Call<UpdateAddressResult> call, Response<UpdateAddressResult> response) {
                    // The dialog is dismissed before any branch is chosen, so it closes on every
                    // outcome.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    // Retrofit leaves the body null for non-2xx responses and for empty bodies;
                    // both take this generic failure path.
                    if (response.body() != null) {
                        UpdateAddressPojo addressPojo = response.body().getResult();
                        // TextUtils.isEmpty is true for both null and "", so either one counts as
                        // a failure.
                        if (!TextUtils.isEmpty(addressPojo.getResult())) {
                            Log.d(tag, "addressPojo.getResult - " + addressPojo.getResult());
                            // "SUCCESS" or "Success" also match here; any other text, such as
                            // "ok", goes to the failure branch.
                            if (addressPojo.getResult().equalsIgnoreCase("success")) {
                                Toast.makeText(activity, "Alternate shipping address has been updated successfully.", Toast.LENGTH_SHORT).show();
                                apiResultCallback.onSuccess();
                            } else {
                                Toast.makeText(activity, "Saved address not updated! Try again later.", Toast.LENGTH_SHORT).show();
                                apiResultCallback.onFailure();
                            }
                        } else {
                            Log.d(tag, "addressPojo.getResult - blank");
                            Toast.makeText(activity, "Saved address not updated! Try again later.", Toast.LENGTH_SHORT).show();
                            apiResultCallback.onFailure();
                        }
                    } else {
                        Log.d(tag, "Invalid Response in UpdateSavedAddress!");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<UpdateAddressResult> call, Throwable t) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Log.d(tag, "onFailure in UpdateSavedAddress!");
                    Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });
        } else {
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG)
                    .show();
        }
    }
}
