/*
 * Requests extra-bonus plan records for the given mcaNo and reports the outcome through
 * ApiResultCallback. The constructor does all the work: it checks connectivity, fills an
 * ExtraBonusBody, shows a blocking progress dialog and enqueues the Retrofit call. The anonymous
 * Callback then dismisses the dialog and routes the result to onRecordsFound, onNoRecordsFound or
 * onFailure. The request starts inside the constructor, so the caller must call
 * setApiResultCallback on the new object before the reply arrives, because the handlers use the
 * field without a null check. When offline, only a toast is shown and no callback method runs.
 */
package com.evderio.modicare.newreports.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.newreports.bean.extrabonus.ExtraBonusBody;
import com.evderio.modicare.newreports.bean.extrabonus.ExtraBonusPojo;
import com.evderio.modicare.newreports.bean.extrabonus.ExtraBonusResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPlanExtraBonus {
    /**
     * Read only from the Retrofit handlers, so it stays null until setApiResultCallback runs.
     */
    private GetPlanExtraBonus.ApiResultCallback apiResultCallback;

    public void setApiResultCallback(GetPlanExtraBonus.ApiResultCallback callback) {
        apiResultCallback = callback;
    }

    /**
     * One of these runs per completed request: records present, a valid body whose result list is
     * null or empty, or any failure.
     */
    public interface ApiResultCallback {
        void onFailure();
        void onNoRecordsFound();
        void onRecordsFound(ExtraBonusResult extraBonusResult);
    }

    public GetPlanExtraBonus(Activity activity, final String tag, String mcaNo, String updOn, boolean taxable) {
        Log.d(tag, "mcaNo - " + mcaNo);
        ConnectionDetector cd = new ConnectionDetector(activity.getApplicationContext());
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        // Neither back press nor an outside touch closes the dialog, so it stays up until one of
        // the handlers below dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        Log.d(tag, "GetPlanExtraBonus called");
        if (cd.isConnectingToInternet()) {
            ExtraBonusBody postBody = new ExtraBonusBody();
            postBody.setDistCode(mcaNo);
            postBody.setUpdOn(updOn);
            postBody.setTaxable(taxable);

            // Skipped for a finishing activity, which no longer has a usable window to attach the
            // dialog to.
            if (!activity.isFinishing() && !progressDialog.isShowing()) {
                progressDialog.show();
            }

            // Built from ApiClient.getSMapApiUrl(), while GetReportMenu and ValidateAuthVue build
            // theirs from ApiClient.getClient().
            ApiInterface apiInterface = ApiClient.getSMapApiUrl().create(ApiInterface.class);
            Call<ExtraBonusResult> call = apiInterface.getPlanExtraBonus(postBody);
            call.enqueue(new Callback<ExtraBonusResult>() {
                @Override
                public void onResponse(Call<ExtraBonusResult> call, Response<ExtraBonusResult> response) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Retrofit leaves body() null for non-2xx responses and for empty bodies, so
                    // this branch also covers server errors.
                    if (response.body() != null) {
                        ExtraBonusResult extraBonusResult = response.body();
                        List<ExtraBonusPojo> pojoList = extraBonusResult.getResult();
                        // Example: a result list of size 0 goes to onNoRecordsFound, not
                        // onFailure, unlike GetReportMenu, where an empty list counts as a
                        // failure.
                        if (pojoList != null && pojoList.size() > 0) {
                            apiResultCallback.onRecordsFound(extraBonusResult);
                        } else {
                            Log.d(tag, "pojoList null/empty in GetPlanExtraBonus!");
                            // Popup
                            Toast.makeText(activity, "No records found!", Toast.LENGTH_SHORT).show();
                            apiResultCallback.onNoRecordsFound();
                        }
                    } else {
						// Invalid Response
						Log.d(tag, "Invalid Response in GetPlanExtraBonus!");
                        // Popup
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
						apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<ExtraBonusResult> call, Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.d(tag, "onFailure in GetPlanExtraBonus!");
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
