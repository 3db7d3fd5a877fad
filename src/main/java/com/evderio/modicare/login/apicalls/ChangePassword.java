/*
 * Sends the old and new password with an auth token to the change-password endpoint as soon as the
 * object is constructed, showing a blocking progress dialog while the request runs. The
 * constructor builds the dialog, and that step starts the request. Retrofit then delivers the
 * response asynchronously; the handler dismisses the dialog and reports through ApiResultCallback.
 * The callback must therefore be set right after construction on the main thread, before a
 * response can arrive. Without a network connection only a toast is shown and no callback method
 * runs.
 */
package com.evderio.modicare.login.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.login.beans.change.ChangePasswordBody;
import com.evderio.modicare.login.beans.change.ChangePasswordPojo;
import com.evderio.modicare.login.beans.change.ChangePasswordResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassword {

    /**
     * Assigned through setApiResultCallback; every response path calls it directly, so it has to
     * be set before the enqueued request completes.
     */
    private ApiResultCallback apiResultCallback;

    private final Activity activity;
    private ProgressDialog progressDialog;

    private final String tag;
    private final String token;
    private final String oldPassword;
    private final String newPassword;

    private final ConnectionDetector connectionDetector;

    /**
     * onChanged and onUnchanged carry the server's message; onFailure covers transport errors and
     * responses without a parsed body.
     */
    public interface ApiResultCallback {
        void onChanged(String message);
        void onUnchanged(String message);
        void onFailure();
    }

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    /**
     * Construction starts the request at once, so each instance performs exactly one call.
     */
    public ChangePassword(Activity activity, String tag, String token, String oldPassword, String newPassword) {
        this.activity = activity;
        this.tag = tag;
        this.token = token;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;

        // Application context, used only for the connectivity check.
        connectionDetector = new ConnectionDetector(this.activity.getApplicationContext());

        initializeProgressDialog();
    }

    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        // Back press and outside touches cannot close the dialog, so it stays up until the
        // response or failure handler dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        changePassword();
    }

    private void changePassword() {
        Log.d(tag, "changePassword called");

        if (connectionDetector.isConnectingToInternet()) {
            // If the activity is finishing, the dialog is skipped but the request is still sent.
            if (!activity.isFinishing()) {
                progressDialog.show();
            }

            ChangePasswordBody cpBody = new ChangePasswordBody();
            cpBody.setOldPassword(oldPassword);
            cpBody.setNewPassword(newPassword);

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<ChangePasswordResult> call = apiService.changePassword(token, cpBody);
            call.enqueue(new Callback<ChangePasswordResult>() {
                @Override
                public void onResponse(Call<ChangePasswordResult> call, Response<ChangePasswordResult> response) {
                    // The isShowing check also covers the case where the dialog was never shown
                    // because the activity was finishing.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    // Retrofit leaves body null for non-2xx responses, so HTTP errors take the
                    // failure branch together with empty bodies.
                    if (response.body() != null) {
                        ChangePasswordPojo cpPojo = response.body().getResult();
                        // Only the exact string "1" counts as success; "0", "2" or any other value
                        // goes to onUnchanged with the server's message.
                        if (cpPojo.getResult().equals("1")) {
                            apiResultCallback.onChanged(cpPojo.getMessage());
                        } else {
                            apiResultCallback.onUnchanged(cpPojo.getMessage());
                        }
                    } else {
                        Log.d(tag, "Invalid response in changePassword");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_LONG).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<ChangePasswordResult> call, Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    Log.d(tag, "onFailure in changePassword");
                    Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_LONG).show();
                    apiResultCallback.onFailure();
                }
            });
        } else {
            // No callback method runs on this path; the toast is the only feedback.
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }
}
