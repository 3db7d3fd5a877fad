/*
 * Fetches the report menu entries for the given mcaNo and hands a non-empty list to
 * ApiResultCallback.onResponse, or calls onFailure. The constructor checks connectivity, shows a
 * non-cancelable progress dialog, then enqueues the Retrofit call. Both Retrofit handlers first
 * dismiss the dialog and then pick the outcome. The callback has to be set right after
 * construction, since the request is already in flight. When offline, only a toast appears and
 * neither callback method is called.
 */
package com.evderio.modicare.newreports.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.newreports.bean.reportmenu.ReportMenuPojo;
import com.evderio.modicare.newreports.bean.reportmenu.ReportMenuResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetReportMenu {
    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback callback) {
        apiResultCallback = callback;
    }

    /**
     * onResponse only ever receives a non-null list with at least one entry; every other outcome
     * ends in onFailure.
     */
    public interface ApiResultCallback {
        void onResponse(List<ReportMenuPojo> reportMenuPojos);
        void onFailure();
    }

    public GetReportMenu(Activity activity, final String tag, String mcaNo) {
        Log.d(tag, "mcaNo - " + mcaNo);
        ConnectionDetector cd = new ConnectionDetector(activity.getApplicationContext());
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        Log.d(tag, "GetReportMenu called");
        if (cd.isConnectingToInternet()) {
            if (!activity.isFinishing() && !progressDialog.isShowing()) {
                progressDialog.show();
            }

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // mcaNo is passed straight to the interface method rather than wrapped in a post body
            // object.
            Call<ReportMenuResult> call = apiInterface.getReportMenu(mcaNo);
            call.enqueue(new Callback<ReportMenuResult>() {
                @Override
                public void onResponse(Call<ReportMenuResult> call, Response<ReportMenuResult> response) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (response.body() != null) {
                        ReportMenuResult reportMenuResult = response.body();
                        List<ReportMenuPojo> pojoList = reportMenuResult.getResult();
                        // A null or empty result list counts as a failure here, with the same
                        // toast as a missing body, so callers cannot tell the two cases apart.
                        if (pojoList != null && pojoList.size() > 0) {
                            apiResultCallback.onResponse(pojoList);
                        } else {
							Log.d(tag, "pojoList null/empty!");
							// Popup
							Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
							apiResultCallback.onFailure();
						}
                    } else {
						// Invalid Response
						Log.d(tag, "Invalid Response in GetReportMenu!");
                        // Popup
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
						apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<ReportMenuResult> call, Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.d(tag, "onFailure in GetReportMenu!");
                    // Popup
                    Toast.makeText(activity, "Something went wrong ", Toast.LENGTH_SHORT).show();
					apiResultCallback.onFailure();
                }
            });
        } else {
            // Popup
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }
}
