/*
 * Fetches a token for an MCA number during construction by running a blocking request on a worker
 * thread and waiting for it, then exposes the result through getToken. generateTokenInSync leaves
 * token as the empty string on any failure: no network, a non-2xx reply, an auth flag other than
 * "true", an IOException or an interrupt. The private generateToken is an asynchronous variant
 * that shows the progress dialog and publishes the whole TokenResponse to tokenResponseLiveData on
 * the UI thread instead of storing the token.
 */
package com.evderio.modicare.retrofit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.evderio.modicare.utils.ConnectionDetector;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenerateTokenResponse {
    private final ConnectionDetector connectionDetector;
    /**
     * Updated only by setValue inside runOnUiThread, since LiveData.setValue must run on the main
     * thread; error paths leave it unchanged, so observers hear nothing on failure.
     */
    public MutableLiveData<TokenResponse> tokenResponseLiveData = new MutableLiveData<>();
    private ProgressDialog progressDialog;
    private final String mcaNumber;
    private final Activity activity;
    private final String tag;
    /**
     * Starts empty and is replaced only on a successful, authorised reply, so an empty value means
     * no token.
     */
    private String token = "";

    public GenerateTokenResponse(String mcaNumber, Activity activity, String tag) {
        this.mcaNumber = mcaNumber;
        this.activity = activity;
        this.tag = tag;
        connectionDetector = new ConnectionDetector(activity);
        // The constructor returns only after the token request finishes or fails, because
        // initializeProgressDialog calls generateTokenInSync, which joins its worker.
        initializeProgressDialog();
    }

    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        generateTokenInSync();
    }


    /**
     * Unlike generateTokenInSync, this does no connectivity check before enqueuing.
     */
    private void generateToken() {
        Log.d(tag, "generateToken called");
        Call<TokenResponse> response = ApiClient.getClient().create(ApiInterface.class).
                getTokenResponse(mcaNumber);
        if (!activity.isFinishing()) {
            progressDialog.show();
        }
        new Thread(() -> response.enqueue(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                if (response.body() != null) {
                    TokenResponse tokenResponse = response.body();
                    activity.runOnUiThread(() -> {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        tokenResponseLiveData.setValue(tokenResponse);
                    });
                } else {
                    activity.runOnUiThread(() -> {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.d(tag, "Invalid response in getToken");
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
                    Log.d(tag, "onFailure in getToken");
                    Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_LONG).show();
                });
            }
        })).start();
    }

    public void generateTokenInSync() {
        Log.d(tag, "generateTokenInSync called");
        if (connectionDetector.isConnectingToInternet()) {
            Call<TokenResponse> response = ApiClient.getClient().create(ApiInterface.class).
                    getTokenResponse(mcaNumber);
            // The network call runs on a separate thread because Android rejects network I/O on
            // the main thread; join then makes the call behave synchronously for the caller.
            Thread worker = new Thread(() -> {
            try {
                Response<TokenResponse> tokenResponse = response.execute();
                if (tokenResponse.isSuccessful()) {
                    TokenResponse tokenResponse1 = tokenResponse.body();
                    if (tokenResponse1 != null && tokenResponse1.getAuth().equals("true")) {
                        // Written on the worker and read after join returns; join gives the
                        // happens-before edge that makes this write visible to getToken.
                        token = tokenResponse1.getToken();
                        Log.d(tag, "token received");
                    }
                }
            } catch (IOException e) {
                Log.d(tag,"catch IOException - "+e.getMessage());
            }
            });
            worker.start();
            try {
                worker.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the worker may not have finished, so token can
                // still be empty.
                Thread.currentThread().interrupt();
            }

        } else {
            // When offline, no request is made and token stays empty.
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    public String getToken() {
        return token;
    }
}
