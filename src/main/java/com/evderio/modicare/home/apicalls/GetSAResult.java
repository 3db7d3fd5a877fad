/*
 * Requests a status for the given token as soon as it is constructed, showing a modal progress
 * dialog while waiting. The server's status string becomes a boolean passed to onResponse. A null
 * body or null result, or a transport failure, shows a "Something went wrong!" toast and calls
 * onFailure. Offline, only a network toast appears and neither callback runs. The constructor
 * builds the dialog and starts the request through initializeProgressDialog, so the callback must
 * be set right after construction.
 */
package com.evderio.modicare.home.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.home.beans.skinanalysis.SAPojo;
import com.evderio.modicare.home.beans.skinanalysis.SAResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetSAResult {

    public interface ApiResultCallback {
        /**
         * false here means the server answered but the status was not exactly "true". That is
         * separate from onFailure, which means no usable answer.
         */
        void onResponse(boolean status);

        void onFailure();
    }

    private final Activity activity;
    private final String tag;
    private final String token;

    private final ConnectionDetector connectionDetector;
    private ProgressDialog progressDialog;

    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    public GetSAResult(Activity activity, String tag, String token) {
        this.activity = activity;
        this.tag = tag;
        this.token = token;
        connectionDetector = new ConnectionDetector(activity.getApplicationContext());
        // Builds the dialog and then starts the request, so the dialog exists before getSAResult
        // tries to show it.
        initializeProgressDialog();
    }

    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(activity);

        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        getSAResult();
    }

    private void getSAResult() {
        Log.d(tag, "getSAResult called");
        if (connectionDetector.isConnectingToInternet()) {
            if (!activity.isFinishing()) {
                progressDialog.show();
            }
            // The Call is created and enqueued in one expression with no reference kept, so this
            // class cannot cancel it.
            ApiClient.getClient().create(ApiInterface.class).getSAResult(token).enqueue(new Callback<SAResult>() {
                @Override
                public void onResponse(Call<SAResult> call, Response<SAResult> response) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Both the body and its nested result must be present. A body with a null
                    // result takes the failure path.
                    if (response.body() != null && response.body().getResult() != null) {
                        SAPojo result = response.body().getResult();
                        String status = result.getStatus();
                        // Only the exact string "true" maps to true. "TRUE", "1", a missing status or
                        // anything else reports false.
                        apiResultCallback.onResponse("true".equals(status));
                    } else {
                        Log.d(tag, "Invalid Response in getSAResult!");
                        // The toast appears before onFailure runs, so the caller does not need to
                        // show its own error message.
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<SAResult> call, Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.d(tag, "onFailure in getSAResult!");
                    Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    // A transport failure is handled like an invalid response: dialog dismissed,
                    // toast shown, then onFailure.
                    apiResultCallback.onFailure();
                }
            });
        } else {
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }
}
