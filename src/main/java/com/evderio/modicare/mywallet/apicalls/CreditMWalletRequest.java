/*
 * Sends a wallet credit request through Retrofit and reports the outcome to a caller-supplied
 * ApiResultCallback. The constructor itself fires the request, through initializeProgressDialog,
 * so callers must register the callback with setApiResultCallback right after constructing and
 * before the asynchronous reply arrives. A modal progress dialog is shown while the call is in
 * flight and dismissed in both Retrofit callbacks. Errors are logged and shown as toasts.
 */
package com.evderio.modicare.mywallet.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.mywallet.beans.credit.CreditMWalletBody;
import com.evderio.modicare.mywallet.beans.credit.CreditMWalletResponsePojo;
import com.evderio.modicare.mywallet.beans.credit.CreditMWalletResult;
import com.evderio.modicare.mywallet.beans.credit.CreditMWalletResultPojo;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreditMWalletRequest {

    private final Activity activity;
    private final String tag;
    private final CreditMWalletBody body;
    private final ConnectionDetector connectionDetector;
    private ProgressDialog progressDialog;
    private ApiResultCallback apiResultCallback;

    /**
     * Constructing the object both prepares the dialog and enqueues the request; there is no
     * separate start method.
     */
    public CreditMWalletRequest(Activity activity, String tag, CreditMWalletBody body) {
        this.activity = activity;
        this.tag = tag;
        this.body = body;
        connectionDetector = new ConnectionDetector(activity.getApplicationContext());
        initializeProgressDialog();
    }


    /**
     * Made non-cancellable so the user cannot dismiss it with Back or an outside touch while the
     * call is pending; the method ends by starting the request.
     */
    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        creditMWalletRequest();
    }

    private void creditMWalletRequest() {
        Log.d(tag, "creditMWalletRequest called");
        // With no connection only a toast is shown and neither callback method runs, so the caller
        // gets no completion signal in that case.
        if (connectionDetector.isConnectingToInternet()) {
            if (!activity.isFinishing()) progressDialog.show();
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // enqueue runs the call asynchronously, and Retrofit on Android delivers onResponse
            // and onFailure on the main thread, so the toasts and the dialog can be touched
            // directly.
            apiInterface.creditMWalletRequest(body).enqueue(new Callback<CreditMWalletResult>() {
                @Override
                public void onResponse(Call<CreditMWalletResult> call, Response<CreditMWalletResult> response) {
                    if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                    // A null body covers replies that could not be converted and non-2xx statuses,
                    // which Retrofit reports here rather than in onFailure.
                    if (response.body() != null) {
                        CreditMWalletResultPojo result = response.body().getResult();
                        // A server-side error flag routes to onFailure even though the HTTP call
                        // succeeded; when a message is present, it is shown to the user as a long
                        // toast.
                        if (result.isError()) {
                            if (result.getExceptionObject() != null) {
                                Log.d(tag, "getExceptionObject - " + result.getExceptionObject().toString());
                            }
                            if (result.getMessage() != null) {
                                Log.d(tag, "getMessage - " + result.getMessage());
                                Toast.makeText(activity, result.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            apiResultCallback.onFailure();
                        } else {
                            // Only the inner response object is passed on; the wrapper's error
                            // fields are not.
                            apiResultCallback.onResponse(result.getResponseObject());
                        }
                    } else {
                        Log.d(tag, "Invalid Response in creditMWalletRequest!");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<CreditMWalletResult> call, Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                    Log.d(tag, "onFailure in creditMWalletRequest!");
                    Toast.makeText(activity, "Something went wrong ", Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });
        } else {
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    /**
     * Exactly one of the two methods is called for each request that is actually sent.
     */
    public interface ApiResultCallback {
        void onResponse(CreditMWalletResponsePojo responsePojo);

        void onFailure();
    }
}
