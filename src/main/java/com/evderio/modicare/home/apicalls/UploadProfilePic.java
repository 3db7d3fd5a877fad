/*
 * Uploads a JPEG from a local path as the user's profile picture and passes the returned file URL
 * to a caller-supplied callback. Construction starts the whole flow: the constructor stores its
 * arguments, builds a progress dialog the user cannot dismiss, and then sends the multipart
 * request at once. The caller must therefore call setApiResultCallback right after constructing,
 * before the asynchronous response arrives. The Retrofit callback dismisses the dialog, shows a
 * toast and forwards either the file URL or a failure.
 */
package com.evderio.modicare.home.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.home.beans.profilepic.UploadProfilePicResponseObj;
import com.evderio.modicare.home.beans.profilepic.UploadProfilePicResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UploadProfilePic {

    private final Activity activity;
    private final String tag;
    private final String mcaNo;
    private final String loginType;
    private final String filePath;
    private final ConnectionDetector connectionDetector;
    /**
     * Not final because initializeProgressDialog assigns it rather than the constructor itself.
     * Both Retrofit callbacks read it again to dismiss the dialog.
     */
    private ProgressDialog progressDialog;

    public interface ApiResultCallback {

        void onSuccess(String proPicUrl);

        void onFailure();

    }

    /**
     * Both Retrofit callbacks dereference this without a null check, so it has to be set before
     * the response comes back.
     */
    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    public UploadProfilePic(Activity activity, String tag, final String mcaNo, String loginType, final String filePath) {
        this.activity = activity;
        this.tag = tag;
        this.mcaNo = mcaNo;
        this.loginType = loginType;
        this.filePath = filePath;
        connectionDetector = new ConnectionDetector(activity.getApplicationContext());
        // This call also starts the upload, because initializeProgressDialog ends by calling
        // uploadProfilePic. Every field above must therefore be assigned before this line runs.
        initializeProgressDialog();
    }

    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        // Together with the next line, neither a back press nor a touch outside closes the dialog.
        // It goes away only when one of the callbacks below dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        uploadProfilePic();
    }

    private void uploadProfilePic() {
        Log.d(tag, "uploadProfilePic called");
        // Without connectivity only a long toast is shown, and no callback method is invoked on
        // that path.
        if (connectionDetector.isConnectingToInternet()) {
            File file = new File(filePath);
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            // The part is sent under the form field profileImage with the file's own name. For
            // example, a path ending in /cache/pic.jpg is sent as pic.jpg with media type
            // image/jpg.
            MultipartBody.Part body = MultipartBody.Part.createFormData("profileImage", file.getName(), fileBody);
            Log.d(tag, "profileImage - file.getName() - " + file.getName());

            Retrofit retrofit = ApiClient.getClient();
            ApiInterface apiService = retrofit.create(ApiInterface.class);
            Call<UploadProfilePicResult> call = apiService.uploadProfilePic(mcaNo, loginType, body);
            // A dialog shown on a finishing activity would attach a window to an activity being
            // torn down. In that case only the dialog is skipped, and the request is still
            // enqueued below.
            if (!activity.isFinishing()) {
                progressDialog.show();
            }
            call.enqueue(new Callback<UploadProfilePicResult>() {
                @Override
                public void onResponse(Call<UploadProfilePicResult> call, Response<UploadProfilePicResult> response) {
                    Log.d(tag, "uploadProfilePic onResponse");
                    // The dialog is dismissed before any toast or callback, so the caller's code
                    // runs with the screen already unblocked.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Retrofit gives a null body for a non-2xx HTTP status, and that case is
                    // routed to onFailure below.
                    if (response.body() != null) {
                        UploadProfilePicResponseObj responseObj = response.body().getUploadProfilePicResult();
                        Log.d(tag, "responseObj - " + responseObj.getResponseObject());
                        // The comparison ignores case, so SUCCESS or Success also passes. Any
                        // other status only shows the toast in the else branch, and neither
                        // onSuccess nor onFailure is called there.
                        if (responseObj.getResponseObject().equalsIgnoreCase("success")) {
                            Toast.makeText(activity, "Profile Pic uploaded successfully.", Toast.LENGTH_SHORT).show();
                            Log.d(tag, "responseObj.getFileUrl - " + responseObj.getFileUrl());
                            // Hands the server's file URL to the caller, for example to refresh
                            // the displayed picture.
                            apiResultCallback.onSuccess(responseObj.getFileUrl());
                        } else {
                            Toast.makeText(activity, "Profile Pic could not be uploaded!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Log.d(tag, "Invalid response in uploadProfilePic");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<UploadProfilePicResult> call, Throwable t) {
                    Log.d(tag, "uploadProfilePic onFailure");
                    // The failure path dismisses the dialog the same way as the response path, so
                    // the screen is unblocked however the call ends.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.d(tag, "onFailure in uploadProfilePic");
                    Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });
        } else {
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

}
