/*
 * Fetches the products of an earlier order so they can be reordered. The constructor checks
 * connectivity, shows a blocking progress dialog and enqueues an asynchronous Retrofit call with
 * the given post body. It then sends the outcome to the ApiResultCallback. Construction starts the
 * request at once, so the caller sets the callback through setApiResultCallback right afterwards,
 * and it must be set before the response arrives because every handler calls it directly. Each
 * outcome shows its own toast, and when offline only a toast is shown.
 */
package com.evderio.modicare.productcatalogue.apicalls.reorder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.productcatalogue.Bean.reorder.ReOrderPostBody;
import com.evderio.modicare.productcatalogue.Bean.reorder.ReOrderProductsPojo;
import com.evderio.modicare.productcatalogue.Bean.reorder.ReOrderProductsResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPreviousOrderProducts {

    /**
     * Receives the outcome of the request; it stays null until setApiResultCallback is called, and
     * the handlers use it without a null check.
     */
    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    public GetPreviousOrderProducts(Activity activity, String TAG, ReOrderPostBody reOrderPostBody) {

        final ConnectionDetector connectionDetector = new ConnectionDetector(activity.getApplicationContext());

        // Back presses and outside touches cannot close the dialog, so the user stays blocked
        // until one of the two Retrofit handlers dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        Log.d(TAG,"GetPreviousOrderProducts called");

        if (connectionDetector.isConnectingToInternet()){

            // Showing a dialog on an activity that is already finishing is skipped; the request is
            // still sent either way.
            if (!activity.isFinishing() && !progressDialog.isShowing()){
                progressDialog.show();
            }

            Call<ReOrderProductsResult> call = ApiClient.getClient().create(ApiInterface.class).getPreviousOrderProducts(reOrderPostBody);

            call.enqueue(new Callback<ReOrderProductsResult>() {
                @Override
                public void onResponse(Call<ReOrderProductsResult> call, Response<ReOrderProductsResult> response) {

                    // Dismissing first in both handlers closes the dialog whatever branch runs
                    // next.
                    if (progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }

                    // Retrofit leaves body() null for non-2xx statuses, so HTTP errors end up in
                    // this else branch as onFailure, not in the Retrofit onFailure below.
                    if (response.body() != null){

                        List<ReOrderProductsPojo> pojoList = response.body().getProducts();

                        // A null list and an empty list are treated alike, so onResponse only ever
                        // receives at least one product.
                        if (pojoList != null && pojoList.size()>0){

                            apiResultCallback.onResponse(pojoList);
                        }
                        else {
                            Log.e(TAG,"pojoList null/empty in GetPreviousOrderProducts!");
                            Toast.makeText(activity,"No Data Found",Toast.LENGTH_SHORT).show();
                            apiResultCallback.onNoneFound();
                        }
                    }
                    else {
                        Log.e(TAG,"Invalid Response in GetPreviousOrderProducts!");
                        Toast.makeText(activity,"Something went wrong!",Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<ReOrderProductsResult> call, Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    Log.e(TAG,"onFailure in GetPreviousOrderProducts!");
                    Toast.makeText(activity,"Something went wrong ",Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });
        }
        else {
            // Offline path: no dialog is shown and no callback method runs, so the caller gets no
            // signal beyond this toast.
            Toast.makeText(activity,"Please check network connection",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * When online, exactly one of these three methods runs per request; when offline none of them
     * runs.
     */
    public interface ApiResultCallback {

        void onResponse(List<ReOrderProductsPojo> previousOrderProducts);

        void onFailure();

        void onNoneFound();
    }
}
