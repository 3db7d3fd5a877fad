/*
 * Sends a TokenPostBody and passes the returned access token to ApiResultCallback.onSuccess when
 * the response is marked valid. As in the other request classes, the constructor checks
 * connectivity, shows a non-cancelable progress dialog and enqueues the Retrofit call. The
 * anonymous Callback dismisses the dialog before deciding the outcome. setApiResultCallback must
 * run before the reply arrives. Without a connection, a toast is shown and no callback method
 * runs.
 */
package com.evderio.modicare.newreports.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.newreports.bean.webviewreports.TokenPojo;
import com.evderio.modicare.newreports.bean.webviewreports.TokenPostBody;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ValidateAuthVue {
    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback callback) {
        apiResultCallback = callback;
    }

    /**
     * onSuccess gets whatever getAccess_token returns from a response whose isValid flag is true.
     */
    public interface ApiResultCallback {
        void onSuccess(String token);
        void onFailure();
    }

    public ValidateAuthVue(Activity activity, final String tag, TokenPostBody tokenPostBody) {
        ConnectionDetector cd = new ConnectionDetector(activity.getApplicationContext());
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        Log.d(tag, "ValidateAuthVue called");
        if (cd.isConnectingToInternet()) {
            if (!activity.isFinishing() && !progressDialog.isShowing()) {
                progressDialog.show();
            }

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<TokenPojo> call = apiInterface.validateAuthVue(tokenPostBody);
            call.enqueue(new Callback<TokenPojo>() {
                @Override
                public void onResponse(Call<TokenPojo> call, Response<TokenPojo> response) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Null for non-2xx statuses or for an empty body.
                    if (response.body() != null) {
                        TokenPojo tokenPojo = response.body();
						Log.d(tag, "pojo.isValid - " + tokenPojo.isValid());
                        // A well-formed body with isValid false is handled like a transport
                        // failure, with a toast plus onFailure; only the flag logged above records
                        // why.
                        if (tokenPojo.isValid()) {
							apiResultCallback.onSuccess(tokenPojo.getAccess_token());
						} else {
							// Popup
							Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
							apiResultCallback.onFailure();
						}
                    } else {
						// Invalid Response
						Log.d(tag, "Invalid Response in ValidateAuthVue!");
                        // Popup
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
						apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<TokenPojo> call, Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.d(tag, "onFailure in ValidateAuthVue!");
                    // Popup
                    Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
					apiResultCallback.onFailure();
                }
            });
        } else {
            // Popup
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }
}
