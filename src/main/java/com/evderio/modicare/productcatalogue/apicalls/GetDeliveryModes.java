/*
 * Fetches the delivery modes through Retrofit and returns the whole DeliveryModeModel to
 * ApiResultCallback when it holds at least one entry. The constructor checks connectivity, shows a
 * blocking progress dialog and enqueues getDeliveryMode, which takes no token or session id. The
 * response handler dismisses the dialog and then checks, in turn, for a body, a result object and
 * a non-empty response list. Each missing piece gives a toast and onFailure. The request is queued
 * before the constructor returns, so setApiResultCallback belongs right after construction. With
 * no connection only a toast is shown.
 */
package com.evderio.modicare.productcatalogue.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.productcatalogue.Bean.DeliveryModeModel;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetDeliveryModes {

    /**
     * onResponse receives the model itself, not the inner list, so the caller reads
     * getResult().getResponse() again to reach the modes.
     */
    public interface ApiResultCallback {
        void onResponse(DeliveryModeModel deliveryModeModel);

        void onFailure();
    }

    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    public GetDeliveryModes(Activity activity, String TAG) {
        ConnectionDetector cd = new ConnectionDetector(activity.getApplicationContext());
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        Log.d(TAG, "GetDeliveryModes called");
        if (cd.isConnectingToInternet()) {
            // The dialog is not shown for a finishing activity, but the call is made anyway.
            if (!activity.isFinishing()) {
                progressDialog.show();
            }

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<DeliveryModeModel> call = apiService.getDeliveryMode();
            call.enqueue(new Callback<DeliveryModeModel>() {
                @Override
                public void onResponse(Call<DeliveryModeModel> call, Response<DeliveryModeModel> response) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    if (response.body() != null) {
                        DeliveryModeModel deliveryModeModel = response.body();
                        // There are three nested checks: the body, then the result, then the
                        // response list size. Only a list with one or more entries reaches
                        // onResponse.
                        if (deliveryModeModel.getResult() != null) {
                            if (deliveryModeModel.getResult().getResponse().size() > 0) {
                                apiResultCallback.onResponse(deliveryModeModel);
                            } else {
                                // A result with zero delivery modes is handled like a missing
                                // result: same toast, same onFailure.
                                Log.d(TAG, "deliveryModeResponses.size EMPTY in GetDeliveryModes!");
                                Toast.makeText(activity, "Something went wrong!",
                                        Toast.LENGTH_SHORT).show();
                                apiResultCallback.onFailure();
                            }
                        } else {
                            Log.d(TAG, "deliveryModeModel.getResult NULL in GetDeliveryModes!");
                            Toast.makeText(activity, "Something went wrong!",
                                    Toast.LENGTH_SHORT).show();
                            apiResultCallback.onFailure();
                        }
                    } else {
                        Log.d(TAG, "Invalid Response in GetDeliveryModes!");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<DeliveryModeModel> call, Throwable t) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Log.d(TAG, "onFailure in GetDeliveryModes!");
                    Toast.makeText(activity, "Something went wrong ", Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });
        } else {
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }
}
