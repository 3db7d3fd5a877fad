/*
 * Posts the user's column-visibility choices for an mcaNo and ym to the server through Retrofit. A
 * non-cancelable progress dialog is shown while the request is pending, and the outcome is
 * reported through ApiResultCallback. The request starts inside the constructor, but enqueue
 * answers asynchronously, so chaining setApiResultCallback right after construction is in time. A
 * save counts as successful only when the first result entry's retVal equals "1", ignoring case;
 * every other outcome shows a toast and calls onFailure. Without connectivity it only shows a
 * toast and calls neither callback.
 */
package com.evderio.modicare.newreports.enrollmentnetwork;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.newreports.bean.enrollnetwork.ENColumnsPostBody;
import com.evderio.modicare.newreports.bean.enrollnetwork.ENColumnsPostPojo;
import com.evderio.modicare.newreports.bean.enrollnetwork.ENColumnsPostResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveEnrollNetColumns {

    /**
     * Read only inside the Retrofit callbacks, which run after the constructor has returned.
     */
    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    public SaveEnrollNetColumns(Activity activity, String tag, String mcaNo, String ym, ENColumnsPostBody body) {
        ConnectionDetector detector = new ConnectionDetector(activity.getApplicationContext());
        // Non-cancelable so the user cannot dismiss it or touch the screen behind it while the
        // save is in flight.
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        Log.d(tag, "SaveEnrollNetColumns called");
        if (detector.isConnectingToInternet()) {
            // Avoids showing a dialog on an activity that is finishing.
            if (!activity.isFinishing() && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // Retrofit enqueue runs the request off the main thread and delivers the callbacks on
            // the Android main thread, where the toasts and dialog calls below are allowed.
            Call<ENColumnsPostResult> call = apiInterface.saveEnrollNetColumns(mcaNo, ym, body);
            call.enqueue(new Callback<ENColumnsPostResult>() {
                @Override
                public void onResponse(Call<ENColumnsPostResult> call, Response<ENColumnsPostResult> response) {
                    // Dismissing first means every outcome path closes the progress dialog.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Retrofit leaves body() null for unsuccessful HTTP responses, which are
                    // treated like a failed save.
                    if (response.body() != null) {
                        ENColumnsPostResult postResult = response.body();
                        // Only the first result entry is examined.
                        ENColumnsPostPojo postPojo = postResult.getResult().get(0);
                        if (postPojo.getRetVal() != null) {
                            Log.d(tag, "postPojo.getRetVal - " + postPojo.getRetVal());
                            // For example, a retVal of "1" reports success, while "0" or any other
                            // value shows a toast and calls onFailure.
                            if (postPojo.getRetVal().equalsIgnoreCase("1")) {
                                apiResultCallback.onResponse();
                            } else {
                                Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                                apiResultCallback.onFailure();
                            }
                        } else {
                            Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                            apiResultCallback.onFailure();
                        }
                    } else {
                        Log.d(tag, "Invalid Response in SaveEnrollNetColumns!");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<ENColumnsPostResult> call, Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Logs the error message and stack trace under the caller's tag before
                    // reporting failure.
                    Log.d(tag, "onFailure in SaveEnrollNetColumns!");
                    Log.d(tag, "getMessage - " + t.getMessage());
                    Log.d(tag, "getLocalizedMessage - " + t.getLocalizedMessage());
                    Log.d(tag, "getStackTrace - " + Arrays.toString(t.getStackTrace()));
                    Toast.makeText(activity, "Something went wrong ", Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });
        } else {
            // No callback runs on this path, so the caller's onResponse and onFailure never fire.
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    public interface ApiResultCallback {
        void onResponse();

        void onFailure();
    }
}
