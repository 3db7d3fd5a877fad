/*
 * Asks the server for a DP's low-stock status, using a token and dpCode, as soon as it is
 * constructed. It shows a modal progress dialog while the request runs. The callback's onShow runs
 * only when the first result's isShow equals "SHOW". A null body, an empty list, any other isShow
 * value, a network failure or being offline ends in a log line or a toast with no callback. The
 * constructor goes through initializeProgressDialog, which builds the dialog and then starts the
 * request, so the callback must be set right after construction.
 */
package com.evderio.modicare.home.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.home.beans.dp.DpLowStockPojo;
import com.evderio.modicare.home.beans.dp.DpLowStockResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetDpLowStockResult {

    public interface ApiResultCallback {
        void onShow(DpLowStockPojo dpLowStockPojo);
    }

    /**
     * Kept as fields because the asynchronous handlers need them after the constructor returns.
     */
    private final Activity activity;
    private final String tag;
    private final String token;
    private final String dpCode;

    private final ConnectionDetector connectionDetector;
    private ProgressDialog progressDialog;
    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    public GetDpLowStockResult(Activity activity, String tag, String token, String dpCode) {
        this.activity = activity;
        this.tag = tag;
        this.token = token;
        this.dpCode = dpCode;
        connectionDetector = new ConnectionDetector(activity.getApplicationContext());
        // Calling this both builds the dialog and starts the request, so constructing the object
        // is what triggers the network call.
        initializeProgressDialog();
    }

    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(activity);

        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Runs only after the dialog is set up, because getDpLowStockResult may show it at once.
        getDpLowStockResult();
    }

    private void getDpLowStockResult() {
        Log.d(tag, "getDpLowStockResult called");
        if (connectionDetector.isConnectingToInternet()) {
            Call<DpLowStockResult> dpLowStockResultCall
                    = ApiClient.getClient().create(ApiInterface.class).getDpLowStockResult(token, dpCode);

            // Showing a dialog for a finishing activity is skipped, but the request is still sent.
            if (!activity.isFinishing()) {
                progressDialog.show();
            }
            dpLowStockResultCall.enqueue(new Callback<DpLowStockResult>() {
                @Override
                public void onResponse(Call<DpLowStockResult> call, Response<DpLowStockResult> response) {
                    // The dialog is dismissed first, so it closes on every response path,
                    // including the early return for an empty result.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (response.body() != null) {
                        DpLowStockResult dpLowStockResult = response.body();
                        List<DpLowStockPojo> dpLowStockPojos = dpLowStockResult.getResult();
                        if (dpLowStockPojos == null || dpLowStockPojos.isEmpty()) {
                            Log.d(tag, "Empty result in getDpLowStockResult");
                            return;
                        }

                        // Only the first entry is read. An empty or absent result list ends
                        // silently.
                        DpLowStockPojo stockPojo = dpLowStockPojos.get(0);
                        Log.d(tag, "stockPojo.getIsShow - " + stockPojo.getIsShow());

                        // The match is exact and case-sensitive, so "show" or "Show" produce no
                        // callback.
                        if (stockPojo.getIsShow().equals("SHOW")) {
                            Log.d(tag, "stockPojo.getAvailableSelfStockBalance - " + stockPojo.getAvailableSelfStockBalance());
                            Log.d(tag, "stockPojo.getMinimumBalance - " + stockPojo.getMinimumBalance());
                            // The whole pojo is passed so the caller can read the stock balance
                            // and minimum balance logged above.
                            apiResultCallback.onShow(stockPojo);
                        }
                    } else {
                        Log.d(tag, "Invalid response in getDpLowStockResult");
                    }
                }

                @Override
                public void onFailure(Call<DpLowStockResult> call, Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // A transport failure is only logged, and the caller gets no callback.
                    Log.d(tag, "onFailure in getDpLowStockResult");
                }
            });
        } else {
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }
}
