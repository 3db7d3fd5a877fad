/*
 * Fetches a BVLMResult for a session through Retrofit and hands it to ApiResultCallback. The
 * constructor checks connectivity, shows a blocking progress dialog, builds the relative path
 * api/shopping/bvlm/ followed by the session id, and enqueues the call. The response handler
 * dismisses the dialog and passes any non-null body straight to onResponse. A null body or a
 * network failure shows a toast and calls onFailure. The request is already queued when the
 * constructor returns, so setApiResultCallback has to follow construction at once.
 */
package com.evderio.modicare.productcatalogue.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.BVLMResult;
import com.evderio.modicare.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetBVLMValue {
    public interface ApiResultCallback {
        void onResponse(BVLMResult bvlmResult);

        void onFailure();
    }

    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    public GetBVLMValue(Activity activity, String TAG, String sessionId) {
        ConnectionDetector cd = new ConnectionDetector(activity.getApplicationContext());
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        Log.d(TAG, "GetBVLMValue called");
        if (cd.isConnectingToInternet()) {
            // This only skips the dialog for a finishing activity; the request goes out either
            // way.
            if (!activity.isFinishing()) {
                progressDialog.show();
            }

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            // The path is relative and is resolved against the base URL of ApiClient's client; the
            // session id is appended as the last path segment.
            String url = "api/shopping/bvlm/" + sessionId;
            Call<BVLMResult> call = apiService.getBvlm(url);
            call.enqueue(new Callback<BVLMResult>() {
                @Override
                public void onResponse(Call<BVLMResult> call, Response<BVLMResult> response) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    // The body's fields are not checked here, so the caller gets the result
                    // exactly as parsed.
                    if (response.body() != null) {
                        BVLMResult result = response.body();
                        apiResultCallback.onResponse(result);
                    } else {
                        Log.d(TAG, "Invalid Response in GetBVLMValue!");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<BVLMResult> call, Throwable t) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Log.d(TAG, "onFailure in GetBVLMValue!");
                    Toast.makeText(activity, "Something went wrong ", Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });
        } else {
            // Without a connection only this toast appears, and no callback method runs.
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }
}
