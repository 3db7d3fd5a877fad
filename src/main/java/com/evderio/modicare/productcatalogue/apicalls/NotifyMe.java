/*
 * Posts a notify-me request body to the backend and reports success or failure to a listener,
 * showing a non-cancelable dialog while it runs. All work starts in the constructor, so
 * setApiResultCallback has to follow construction before the main-thread response arrives. Any
 * non-null response body counts as success, and its message is shown to the user in a long toast.
 * A null body or a transport failure shows a generic short toast and calls onFailure.
 */
package com.evderio.modicare.productcatalogue.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.productcatalogue.Bean.notifyme.NotifyMeBody;
import com.evderio.modicare.productcatalogue.Bean.notifyme.NotifyMeResponse;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotifyMe {

    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    public interface ApiResultCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * The body is sent as given to notifyMe. With no network, only a toast appears and no callback
     * fires.
     */
    public NotifyMe(Activity activity, String tag, NotifyMeBody body) {

        ConnectionDetector connectionDetector = new ConnectionDetector(activity.getApplicationContext());
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        Log.d(tag, "NotifyMe called");
        if (connectionDetector.isConnectingToInternet()) {

            if (!activity.isFinishing() && !progressDialog.isShowing()) {
                progressDialog.show();
            }

            ApiInterface dataInterface = ApiClient.getClient().create(ApiInterface.class);

            Call<NotifyMeResponse> apiCall = dataInterface.notifyMe(body);

            apiCall.enqueue(new Callback<NotifyMeResponse>() {
                @Override
                public void onResponse(Call<NotifyMeResponse> call, Response<NotifyMeResponse> response) {

                    // The dialog is closed before the toast so that the message is not hidden
                    // behind it.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (response.body() != null) {
                        NotifyMeResponse notifyMeResponse = response.body();
                        // No status field in the reply is checked here, so the server's message
                        // text is what tells the user the outcome.
                        Toast.makeText(activity, notifyMeResponse.getMsg(), Toast.LENGTH_LONG).show();
                        apiResultCallback.onSuccess();
                    } else {
                        Log.d(tag, "Invalid Response in NotifyMe!");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<NotifyMeResponse> call, Throwable t) {

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    Log.d(tag, "onFailure in NotifyMe!");
                    Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });
        } else {
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }
}
