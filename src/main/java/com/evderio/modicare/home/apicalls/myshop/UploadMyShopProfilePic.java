/*
 * Uploads a local image file as the shop profile picture and hands the caller the file name from
 * the server's reply. The constructor runs everything: it checks the path and connectivity, wraps
 * the file in a multipart part, shows a blocking progress dialog and enqueues the call. The result
 * reaches the ApiResultCallback that is registered afterwards through setApiResultCallback.
 */
package com.evderio.modicare.home.apicalls.myshop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.home.beans.myshop.ShopProfilePicResult;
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

public final class UploadMyShopProfilePic {

    public interface ApiResultCallback{
        /**
         * fileName is whatever the reply's getFileName returns; it is not checked here.
         */
        void onSuccess(String fileName);
        void onFailure();
    }

    private ApiResultCallback apiResultCallback;

    /**
     * Set this before the reply arrives, because both callbacks dereference it without a guard.
     */
    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    public UploadMyShopProfilePic(final Activity activity, final String TAG, String filePath) {
        // A null path ends the call with only a log entry: there is no toast, no dialog and no
        // callback.
        if (filePath == null) {
            Log.d(TAG, "filePath null");
            return;
        }
        Log.d(TAG, "filePath received for upload - " + filePath);

        ConnectionDetector connectionDetector = new ConnectionDetector(activity.getApplicationContext());

        final ProgressDialog mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setMessage("Please Wait...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);

        // No network likewise returns without any callback, leaving only the toast.
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(activity, "Please check network connection",
                    Toast.LENGTH_LONG).show();
            return;
        }

        Log.d(TAG, "UploadMyShopProfilePic called!");

        // The file is only referenced here; its content is read when OkHttp writes the request
        // body.
        File file = new File(filePath);
        // Every file is labelled image/jpg, whatever its real format.
        RequestBody requestFile =
                RequestBody.create(file, MediaType.parse("image/jpg"));

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("myShopProfilePic", file.getName(), requestFile);

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<ShopProfilePicResult> call = apiService.uploadMyShopProfilePic(body);

        if (!activity.isFinishing()) {
            mProgressDialog.show();
        }
        call.enqueue(new Callback<ShopProfilePicResult>() {
            @Override
            public void onResponse(Call<ShopProfilePicResult> call, Response<ShopProfilePicResult> response) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Any non-null body counts as success; its content is not inspected beyond reading
                // the file name.
                if (response.body() != null) {
                    ShopProfilePicResult body = response.body();
                    apiResultCallback.onSuccess(body.getFileName());
                } else {
                    Log.d(TAG, "Invalid response in UploadMyShopProfilePic");
                    Toast.makeText(activity, "Something went wrong!",
                            Toast.LENGTH_SHORT).show();

                    apiResultCallback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<ShopProfilePicResult> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Log.d(TAG, "onFailure in UploadMyShopProfilePic");
                Toast.makeText(activity, "Something went wrong!",
                        Toast.LENGTH_SHORT).show();

                apiResultCallback.onFailure();
            }
        });
    }
}
