/*
 * Fetches the dashboard banner list as soon as it is constructed, showing a modal progress dialog
 * while the request runs. A non-empty list goes to onSuccess. A null body, an empty list or a
 * network failure goes to onFailure. When offline, only a toast appears and neither callback runs.
 * The callback must be set right after construction, before the asynchronous response arrives.
 */
package com.evderio.modicare.home.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.home.beans.banners.BannerPojo;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetDashboardBanners {

    public interface ApiResultCallback {
        void onSuccess(List<BannerPojo> bannerPojos);

        /**
         * Covers a null body, an empty list and a transport failure alike, so the caller cannot
         * tell them apart.
         */
        void onFailure();
    }

    private final ProgressDialog progressDialog;

    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    public GetDashboardBanners(Activity activity, String tag) {
        ConnectionDetector connectionDetector = new ConnectionDetector(activity.getApplicationContext());

        progressDialog = new ProgressDialog(activity);

        progressDialog.setMessage("Please Wait...");
        // Without cancel or outside-touch dismissal, the dialog stays until one of the enqueue
        // callbacks dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        Log.d(tag, "getDashboardBanners called");
        if (connectionDetector.isConnectingToInternet()) {
            Call<List<BannerPojo>> dashboardPojoCall
                    = ApiClient.getClient().create(ApiInterface.class).getDashboardBanners();

            // A dialog cannot be shown for an activity that is finishing, so the request goes
            // ahead without it.
            if (!activity.isFinishing()) {
                progressDialog.show();
            }
            dashboardPojoCall.enqueue(new Callback<List<BannerPojo>>() {
                @Override
                public void onResponse(Call<List<BannerPojo>> call, Response<List<BannerPojo>> response) {
                    Log.d(tag, "getDashboardBanners onResponse");

                    // The isShowing check covers the case where show was skipped because the
                    // activity was finishing.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    // Retrofit gives a null body for non-2xx responses, which land here rather
                    // than in onFailure below.
                    if (response.body() != null) {

                        List<BannerPojo> bannerPojoList = response.body();

                        // An empty list counts as failure, so onSuccess always gets at least one
                        // banner.
                        if (bannerPojoList.isEmpty()) {
                            apiResultCallback.onFailure();
                        } else {
                            apiResultCallback.onSuccess(bannerPojoList);
                        }
                    } else {
                        Log.d(tag, "Invalid response in getDashboardBanners");
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<List<BannerPojo>> call, Throwable t) {
                    Log.d(tag, "getDashboardBanners onFailure");

                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    apiResultCallback.onFailure();
                }
            });
        } else {
            // Offline, no request is made and the callback is never invoked.
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }
}
