/*
 * Requests a token for an MCA number as soon as it is constructed and hands the result to a
 * callback on the UI thread. The constructor builds a non-cancelable progress dialog, checks
 * connectivity, shows the dialog and enqueues the Retrofit call. Every response or failure path
 * dismisses the dialog and calls OnTokenGenerated, passing the token only when the auth flag is
 * "true" and an empty string otherwise. The callback runs through runOnUiThread, so when the
 * constructor runs on the UI thread, calling setOnTokenGeneratedCallback right after it is in
 * time.
 */
package com.evderio.modicare.retrofit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenerateToken {
    private final ConnectionDetector connectionDetector;
    private ProgressDialog progressDialog;
    /**
     * Null until setOnTokenGeneratedCallback is called; each result path dereferences it inside
     * the UI-thread runnable.
     */
    private OnTokenGeneratedCallback tokenGeneratedCallback;

    public void setOnTokenGeneratedCallback(OnTokenGeneratedCallback tokenGeneratedCallback) {
        this.tokenGeneratedCallback = tokenGeneratedCallback;
    }

    public GenerateToken(String mcaNumber, Activity activity, String tag) {
        connectionDetector = new ConnectionDetector(activity.getApplicationContext());
        initializeProgressDialog(mcaNumber, activity, tag);
    }

    private void initializeProgressDialog(String mcaNumber, Activity activity, String tag) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        generateToken(mcaNumber, activity, tag);
    }


    private void generateToken(String mcaNumber, Activity activity, String tag) {
        if (connectionDetector.isConnectingToInternet()) {
            Call<TokenResponse> response = ApiClient.getClient().create(ApiInterface.class).
                    getToken(mcaNumber);
            // Skips showing the dialog for a finishing activity, whose window can no longer take a
            // dialog.
            if (!activity.isFinishing()) {
                progressDialog.show();
            }
            // Each handler re-posts its work with runOnUiThread, so the dialog and Toast are
            // touched on the UI thread whichever thread Retrofit uses to call back.
            new Thread(() -> response.enqueue(new Callback<TokenResponse>() {
                @Override
                public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                    // Retrofit gives a null body for non-2xx responses, so this else branch also
                    // covers HTTP errors.
                    if (response.body() != null) {
                        TokenResponse tokenResponse = response.body();
                        activity.runOnUiThread(() -> {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Log.d(tag,"tokenResponse.getAuth() - "+tokenResponse.getAuth());
                            // Only the exact string "true" counts as success; any other value
                            // yields an empty token plus a Toast.
                            if (tokenResponse.getAuth().equals("true")) {
                                tokenGeneratedCallback.OnTokenGenerated(tokenResponse.getToken());
                            } else {
                                Toast.makeText(activity, "Something went wrong!",
                                        Toast.LENGTH_LONG).show();
                                tokenGeneratedCallback.OnTokenGenerated("");
                            }
                        });
                    } else {
                        activity.runOnUiThread(() -> {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            tokenGeneratedCallback.OnTokenGenerated("");
                            Log.d(tag,"Invalid response in getToken");
                            Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_LONG).show();
                        });
                    }
                }

                @Override
                public void onFailure(Call<TokenResponse> call, Throwable t) {
                    activity.runOnUiThread(() -> {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // An empty string is the single failure signal, so callers must check for
                        // it rather than for null.
                        tokenGeneratedCallback.OnTokenGenerated("");
                        Log.d(tag,"onFailure in getToken");
                        Toast.makeText(activity, "Something went wrong!",
                                Toast.LENGTH_LONG).show();
                    });
                }
            })).start();
        } else {
            // When offline the callback is not called at all, so a caller waiting on it gets only
            // the Toast.
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    public interface OnTokenGeneratedCallback{
        void OnTokenGenerated(String token);
    }
}
