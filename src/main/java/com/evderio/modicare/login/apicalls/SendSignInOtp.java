/*
 * Posts a mobile number to the sign-in OTP endpoint as soon as the object is constructed, showing
 * a blocking progress dialog during the request. The constructor builds the dialog, and building
 * it sends the request. The asynchronous Retrofit handler dismisses the dialog and, based on the
 * response's status string, reports through ApiResultCallback. The callback must be set on the
 * main thread right after construction, before the response is delivered. With no connection only
 * a toast is shown.
 */
package com.evderio.modicare.login.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.login.beans.OtpSIBody;
import com.evderio.modicare.login.beans.OtpSIPojo;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendSignInOtp {
    private ApiResultCallback apiResultCallback;

    private final Activity activity;
    private ProgressDialog progressDialog;

    private final String tag;
    private final String mobileNo;

    private final ConnectionDetector connectionDetector;

    /**
     * onResponse passes mv, ov and message unchanged when status is "true"; onInvalidMobile gets
     * the message for any other status; onFailure covers transport errors and null bodies.
     */
    public interface ApiResultCallback {
        void onResponse(String mv, String ov, String message);
        void onInvalidMobile(String message);
        void onFailure();
    }

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    /**
     * The request starts inside the constructor, so each instance performs one call.
     */
    public SendSignInOtp(Activity activity, String tag, String mobileNo) {
        this.activity = activity;
        this.mobileNo = mobileNo;
        this.tag = tag;

        Log.d(tag, "mobileNo - " + mobileNo);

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

        sendSignInOtp();
    }

    private void sendSignInOtp() {
        Log.d(tag, "sendSignInOtp called");

        if (connectionDetector.isConnectingToInternet()) {
            if (!activity.isFinishing()) {
                progressDialog.show();
            }

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            // The JSON body carries only the mobile number.
            OtpSIBody body = new OtpSIBody();
            body.setMobileNo(mobileNo);
            Call<OtpSIPojo> call = apiService.sendSignInOtp(body);
            call.enqueue(new Callback<OtpSIPojo>() {
                @Override
                public void onResponse(Call<OtpSIPojo> call, Response<OtpSIPojo> response) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    // Retrofit yields a null body for non-2xx responses, so HTTP errors fall into
                    // the failure branch.
                    if (response.body() != null) {
                        OtpSIPojo pojo = response.body();
                        // status is a string compared exactly, so "false", "TRUE" or "1" all go to
                        // onInvalidMobile.
                        if (pojo.getStatus().equals("true")) {
                            apiResultCallback.onResponse(pojo.getMv(), pojo.getOv(), pojo.getMessage());
                        } else {
                            apiResultCallback.onInvalidMobile(pojo.getMessage());
                        }
                    } else {
                        Log.d(tag, "Invalid response in sendSignInOtp");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_LONG).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<OtpSIPojo> call, Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    Log.d(tag, "onFailure in sendSignInOtp");
                    Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_LONG).show();
                    apiResultCallback.onFailure();
                }
            });
        } else {
            // Neither callback method runs when offline; the toast is the only feedback.
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }
}
