/*
 * Sends updated reorder details in a post body and reports whether the server accepted them. The
 * constructor checks connectivity, shows a non-cancelable progress dialog and enqueues an
 * asynchronous Retrofit call. The response is unwrapped in two steps, body then its result object,
 * and a result code of 1 counts as success. The caller must set the ApiResultCallback after
 * construction and before the response arrives, because the handlers call it without a null check.
 * Failures show a toast that uses the server's message when one is present, and transport errors
 * log the throwable in detail.
 */
package com.evderio.modicare.productcatalogue.apicalls.reorder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.productcatalogue.Bean.reorder.ReOrderUpdateDetailsPojo;
import com.evderio.modicare.productcatalogue.Bean.reorder.ReOrderUpdateDetailsPostBody;
import com.evderio.modicare.productcatalogue.Bean.reorder.ReOrderUpdateDetailsResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReOrderUpdateDetails {

    /**
     * Stays null until setApiResultCallback runs; all handlers call it directly.
     */
    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    /**
     * The request starts inside the constructor, and TAG is used only as the log tag.
     */
    public ReOrderUpdateDetails(Activity activity, String TAG, ReOrderUpdateDetailsPostBody postBody) {

        final ConnectionDetector connectionDetector = new ConnectionDetector(activity.getApplicationContext());

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        Log.d(TAG,"ReOrderUpdateDetails called");

        if (connectionDetector.isConnectingToInternet()){

            // The dialog is not shown for an activity that is already finishing, but the call
            // below is still enqueued.
            if (!activity.isFinishing() && !progressDialog.isShowing()){
                progressDialog.show();
            }

            Call<ReOrderUpdateDetailsResult> call = ApiClient.getClient().create(ApiInterface.class).reOrderUpdateDetails(postBody);
            call.enqueue(new Callback<ReOrderUpdateDetailsResult>() {
                @Override
                public void onResponse(Call<ReOrderUpdateDetailsResult> call, Response<ReOrderUpdateDetailsResult> response) {

                    // Dismissed before any branch so the dialog never outlives the request.
                    if (progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }

                    // A non-2xx HTTP status gives a null body in Retrofit, so it lands in the
                    // generic failure branch below.
                    if (response.body() != null){
                        ReOrderUpdateDetailsPojo detailsPojo =response.body().getResult();
                        if (detailsPojo != null){

                            // Only the value 1 means success; for example 0 or 2 goes to the else
                            // branch, which shows a toast and calls onFailure.
                            if (detailsPojo.getResult() == 1){

                                apiResultCallback.onResponse();
                            }
                            else {
                                // TextUtils.isEmpty treats null and "" alike, so either one falls
                                // back to the fixed text.
                                if (!TextUtils.isEmpty(detailsPojo.getMessage())){
                                    Toast.makeText(activity,detailsPojo.getMessage(),Toast.LENGTH_SHORT).show();
                                }
                                else {
                                    Toast.makeText(activity,"Location not updated for Re-Order Products!",Toast.LENGTH_SHORT).show();
                                }
                                apiResultCallback.onFailure();
                            }
                        }
                        else {
                            // A body that has no result object is treated as a failure, not as
                            // success.
                            Log.d(TAG,"detailsPojo null in ReOrderUpdateDetails!");
                            Toast.makeText(activity,"Something went wrong!",Toast.LENGTH_SHORT).show();
                            apiResultCallback.onFailure();
                        }
                    }
                    else {
                        Log.d(TAG,"Invalid Response in ReOrderUpdateDetails!");
                        Toast.makeText(activity,"Something went wrong!",Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<ReOrderUpdateDetailsResult> call, Throwable t) {

                    if (progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }

                    Log.d(TAG,"onFailure in ReOrderUpdateDetails!");
                    Log.d(TAG,"t.getMessage - "+t.getMessage());
                    Log.d(TAG,"t.getLocalizedMessage - "+t.getLocalizedMessage());
                    Log.d(TAG,"t.getStackTrace - "+ Arrays.toString(t.getStackTrace()));
                    Toast.makeText(activity,"Something went wrong ",Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });
        }
        else {
            // Offline: neither callback method is called, and no dialog is shown.
            Toast.makeText(activity,"Please check network connection",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * onResponse carries no data, because success is signalled only by the result code; every
     * other path, including a missing result object, ends in onFailure.
     */
    public interface ApiResultCallback {
        void onResponse();
        void onFailure();
    }
}
