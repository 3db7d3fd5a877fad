/*
 * Obtains session ids for a registration id and hands them to a listener, reusing a progress
 * dialog the caller owns instead of making its own. The constructor checks connectivity, shows the
 * dialog if it is not already up, and enqueues the Retrofit call. The callback dismisses that
 * dialog on every outcome, so a caller that was already showing it sees it closed here. A reply
 * counts as success only when both the session id and the new session id are non-empty.
 * setApiResultCallback must be called right after construction, before the response arrives.
 */
package com.evderio.modicare.productcatalogue.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.productcatalogue.Bean.sessionid.SessionIdPojo;
import com.evderio.modicare.productcatalogue.Bean.sessionid.SessionIdResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetSessionId {

    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    public interface ApiResultCallback {
        void onResponse(SessionIdPojo sessionIdPojo);

        void onFailure();
    }

    /**
     * progressDialog must be non-null, because it is used without any null check.
     */
    public GetSessionId(Activity activity, String tag, String regId, final ProgressDialog progressDialog) {
        ConnectionDetector connectionDetector = new ConnectionDetector(activity.getApplicationContext());
        Log.d(tag, "GetSessionId called");

        if (connectionDetector.isConnectingToInternet()) {

            // The isShowing check lets a caller pass a dialog it is already showing without show
            // being called on it again.
            if (!activity.isFinishing() && !progressDialog.isShowing()) {
                progressDialog.show();
            }

            ApiInterface dataInterface = ApiClient.getClient().create(ApiInterface.class);

            Call<SessionIdResult> apiCall = dataInterface.getSessionId(regId);

            apiCall.enqueue(new Callback<SessionIdResult>() {
                @Override
                public void onResponse(Call<SessionIdResult> call, Response<SessionIdResult> response) {

                    // The dialog is dismissed whatever the reply holds, including one the caller
                    // opened before this request.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (response.body() != null) {
                        SessionIdResult sessionIdResult = response.body();
                        SessionIdPojo sessionIdPojo = sessionIdResult.getResult();

                        // Both ids must be present. Example: a session id with a null new session
                        // id fails this check and is reported through onFailure with the generic
                        // toast.
                        if (!TextUtils.isEmpty(sessionIdPojo.getSessionId())
                                && !TextUtils.isEmpty(sessionIdPojo.getNewSessionId())) {
                            // Only the fact that the ids were received is logged, never their
                            // values.
                            Log.d(tag, "SessionId received");
                            Log.d(tag, "NewSessionId received");
                            apiResultCallback.onResponse(sessionIdPojo);
                        } else {
                            Log.d(tag, "No Session Ids found");
                            Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                            apiResultCallback.onFailure();
                        }
                    } else {
                        Log.d(tag, "Invalid Response in GetSessionId!");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<SessionIdResult> call, Throwable t) {

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    Log.d(tag, "onFailure in GetSessionId!");
                    Toast.makeText(activity, "Something went wrong ", Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });
        } else {
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }
}
