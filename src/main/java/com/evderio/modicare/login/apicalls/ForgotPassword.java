/*
 * Calls the forgotPassword endpoint with mcaNumber as soon as the object is constructed, with a
 * blocking progress dialog shown while it runs. The constructor builds the dialog, which then
 * sends the request. The asynchronous Retrofit handler dismisses the dialog, validates the result
 * list and reports through ApiResultCallback. The callback has to be set on the main thread right
 * after construction, before the response arrives. With no connection, only a toast appears and
 * neither callback method is called.
 */
package com.evderio.modicare.login.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.login.beans.forgot.ForgotPasswordPojo;
import com.evderio.modicare.login.beans.forgot.ForgotPasswordResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPassword {

    /**
     * Called directly from every response path, so it must be assigned before the request
     * completes.
     */
    private ApiResultCallback apiResultCallback;

    private final Activity activity;
    private ProgressDialog progressDialog;

    private final String tag;
    private final String mcaNumber;

    private final ConnectionDetector connectionDetector;

    /**
     * onResponse only ever receives a non-empty server message; onFailure covers transport errors,
     * a missing body, an empty result list and a blank message.
     */
    public interface ApiResultCallback {
        void onResponse(String message);
        void onFailure();
    }

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    /**
     * Constructing the object sends the request immediately; each instance makes one call.
     */
    public ForgotPassword(Activity activity, String tag, String mcaNumber) {
        this.activity = activity;
        this.mcaNumber = mcaNumber;
        this.tag = tag;

        Log.d(tag, "mcaNumber - " + mcaNumber);

        connectionDetector = new ConnectionDetector(this.activity.getApplicationContext());

        initializeProgressDialog();
    }

    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        // Back press and outside touches cannot close the dialog; only the response or failure
        // handler dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);

        forgotPassword();
    }

    private void forgotPassword() {
        Log.d(tag, "forgotPassword called");

        if (connectionDetector.isConnectingToInternet()) {
            // The request is still sent when the activity is finishing, just without the dialog.
            if (!activity.isFinishing()) {
                progressDialog.show();
            }

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            // mcaNumber is the only argument; unlike the change-password call, no token is sent.
            Call<ForgotPasswordResult> call = apiService.forgotPassword(mcaNumber);
            call.enqueue(new Callback<ForgotPasswordResult>() {
                @Override
                public void onResponse(Call<ForgotPasswordResult> call, Response<ForgotPasswordResult> response) {
                    // isShowing also guards the case where the dialog was skipped because the
                    // activity was finishing.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    // A null body, which Retrofit returns for non-2xx responses, is treated as a
                    // failure.
                    if (response.body() != null) {
                        List<ForgotPasswordPojo> pojoList = response.body().getResult();

                        // An empty list is reported as a failure rather than passed on as an empty
                        // message.
                        if (pojoList.size() == 0) {
                            Log.d(tag, "pojoList.size - 0");
                            Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_LONG).show();
                            apiResultCallback.onFailure();
                        } else {
                            // Only the first entry is read; any further entries are ignored.
                            ForgotPasswordPojo item = pojoList.get(0);
                            // Both null and "" route to onFailure, so a reply whose first item has
                            // message "" produces the toast and onFailure instead of onResponse.
                            if (item.getMessage() == null || TextUtils.isEmpty(item.getMessage())) {
                                Log.d(tag, "Message empty/null");
                                Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_LONG).show();
                                apiResultCallback.onFailure();
                            } else {
                                Log.d(tag, "Message - " + item.getMessage());
                                apiResultCallback.onResponse(item.getMessage());
                            }
                        }
                    } else {
                        Log.d(tag, "Invalid response in forgotPassword");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_LONG).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<ForgotPasswordResult> call, Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    Log.d(tag, "onFailure in forgotPassword");
                    Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_LONG).show();
                    apiResultCallback.onFailure();
                }
            });
        } else {
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }
}
