/*
 * Fetches an encrypted text from the server with a token and hands it back through
 * OnMcaEncryptedCallback. Construction alone starts the work: the constructor stores mcaNo, builds
 * a progress dialog that cannot be cancelled, and enqueues the request. The callback must
 * therefore be set with setOnMcaEncryptedCallback right after construction, before the response
 * arrives. Each outcome calls the callback once: with the encrypted text on success, or with an
 * empty string after a toast when the text is empty, the body is missing or the call fails.
 */
package com.evderio.modicare.home;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.evderio.modicare.home.beans.encrypt.EncryptPojo;
import com.evderio.modicare.home.beans.encrypt.EncryptResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EncryptMcaNumber {
    private ProgressDialog progressDialog;
    private final String mcaNo;
    /**
     * Called with no null check in every response branch, so it must be set before the call
     * completes.
     */
    private OnMcaEncryptedCallback mcaEncryptedCallback;

    public interface OnMcaEncryptedCallback {
        void onMcaEncrypted(String encMcaNo);
    }

    public void setOnMcaEncryptedCallback(OnMcaEncryptedCallback callback) {
        this.mcaEncryptedCallback = callback;
    }

    /**
     * tag is used only as the log tag for the messages here.
     */
    public EncryptMcaNumber(AppCompatActivity activity, String mcaNo, String token, String tag) {
        this.mcaNo = mcaNo;
        Log.d(tag, "mcaNo - "+mcaNo);
        initializeProgressDialog(activity, token, tag);
    }

    private void initializeProgressDialog(AppCompatActivity activity, String token, String tag) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        encryptMca(activity, token, tag);
    }

    private void encryptMca(AppCompatActivity activity, String token, String tag) {

        // Uses ApiClient.getClient rather than the getUatApiUrl client used by
        // ComplianceDocumentsActivity, and passes the token as the only argument.
        Call<EncryptResult> call = ApiClient.getClient().create(ApiInterface.class).
                encryptMca(token);

        if (!activity.isFinishing()) {
            progressDialog.show();
        }

        call.enqueue(new Callback<EncryptResult>() {
            @Override
            public void onResponse(@NonNull Call<EncryptResult> call, @NonNull Response<EncryptResult> response) {
                // A null body covers non-success HTTP codes as well as a success with no body.
                if (response.body() != null) {
                    EncryptResult encryptResult = response.body();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    EncryptPojo encryptPojo = encryptResult.getResult();
                    // A null or empty text is handled as a failure and reported as an empty
                    // string, so callers can treat an empty result as failure.
                    if (TextUtils.isEmpty(encryptPojo.getEncrpText())) {
                        Log.d(tag, "encryptPojo.getEncrpText received empty!");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_LONG).show();
                        mcaEncryptedCallback.onMcaEncrypted("");
                    } else {
                        Log.d(tag, "encryptPojo.getEncrpText - " + encryptPojo.getEncrpText());
                        mcaEncryptedCallback.onMcaEncrypted(encryptPojo.getEncrpText());
                    }

                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    mcaEncryptedCallback.onMcaEncrypted("");
                    Log.d(tag, "Invalid response in encryptMca");
                    Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<EncryptResult> call, @NonNull Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                mcaEncryptedCallback.onMcaEncrypted("");
                Log.d(tag, "onFailure in encryptMca");
                Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }
}
