/*
 * Fetches the enrollment-network column settings for an MCA number and year-month, and reports the
 * outcome through ApiResultCallback. The constructor itself starts the request, so the caller sets
 * the callback on the new object straight away. Retrofit delivers the reply later on the main
 * thread, after that setter has already run. A non-empty result list goes to onResponse, while an
 * empty or missing body or a network failure shows a toast and calls onFailure. With no connection
 * only a toast appears and neither callback method runs.
 */
package com.evderio.modicare.newreports.enrollmentnetwork;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.newreports.bean.enrollnetwork.ENColumnsPojo;
import com.evderio.modicare.newreports.bean.enrollnetwork.ENColumnsResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetEnrollNetColumns {

    /**
     * Must be set before the reply arrives; every response path calls it without a null check.
     */
    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    /**
     * Sends the request immediately. The progress dialog is local, so only the Retrofit callbacks
     * created here can dismiss it.
     */
    public GetEnrollNetColumns(Activity act, String tag, String mcaNo, String ym) {

        Log.d(tag, "mcaNo - " + mcaNo);
        Log.d(tag, "ym - " + ym);

        ConnectionDetector cd = new ConnectionDetector(act.getApplicationContext());
        ProgressDialog progressDialog = new ProgressDialog(act);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        Log.d(tag, "GetEnrollNetColumns called");
        if (cd.isConnectingToInternet()) {
            // The dialog is skipped when the activity is finishing, but the request is still sent.
            if (!act.isFinishing()) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
            ApiInterface mApiService = ApiClient.getReportClient().create(ApiInterface.class);

            Call<ENColumnsResult> mService = mApiService.getEnrollNetColumns(mcaNo, ym);

            mService.enqueue(new Callback<ENColumnsResult>() {
                @Override
                public void onResponse(Call<ENColumnsResult> call, Response<ENColumnsResult> response) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // A null body, a null result or an empty result list all lead to the same
                    // toast and onFailure.
                    if (response.body() != null) {
                        List<ENColumnsPojo> pojoList = response.body().getResult();
                        if (pojoList != null && pojoList.size() > 0) {
                            apiResultCallback.onResponse(pojoList);
                        }else{
                            Log.d(tag, "pojoList null/empty!");
                            Toast.makeText(act, "Something went wrong!", Toast.LENGTH_SHORT).show();
                            apiResultCallback.onFailure();
                        }
                    }else{
                        Log.d(tag, "Invalid Response in GetEnrollNetColumns!");
                        Toast.makeText(act, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<ENColumnsResult> call, Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.d(tag, "onFailure in GetEnrollNetColumns!");
                    Toast.makeText(act, "Something went wrong ", Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }

            });
        } else {
            Toast.makeText(act, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Exactly one of these runs per request, and only when a connection was present.
     */
    public interface ApiResultCallback{
        void onResponse(List<ENColumnsPojo> pojoList);
        void onFailure();
    }
}
