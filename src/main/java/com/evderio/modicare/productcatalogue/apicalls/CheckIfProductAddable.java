/*
 * Asks the server, through Retrofit, whether a product at a given price may be added to the cart,
 * and reports the answer through ApiResultCallback. The constructor does all the work: it checks
 * connectivity, shows a blocking progress dialog and enqueues the request. The Retrofit handler
 * then dismisses the dialog and reads the first element of the returned list, calling onResponse
 * with true when its status is 1. An empty body, an empty list or a network error leads to
 * onFailure. The request is sent before the constructor returns, so the caller has to call
 * setApiResultCallback right after construction. With no connection only a toast is shown, and
 * neither callback method runs.
 */
package com.evderio.modicare.productcatalogue.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.productcatalogue.Bean.checkifproductaddable.ProductAddablePojo;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckIfProductAddable {

    /**
     * onResponse carries whether the server allowed the add, while onFailure covers every case
     * where no usable answer came back.
     */
    public interface ApiResultCallback {
        void onResponse(boolean isAddable);

        void onFailure();
    }

    /**
     * There is no null check on this field; the response handlers call it directly.
     */
    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    public CheckIfProductAddable(Activity activity, String TAG, String token, String sessionId, String productId, String actualPrice) {
        ConnectionDetector cd = new ConnectionDetector(activity.getApplicationContext());
        // The dialog cannot be cancelled, so the user waits until the response or failure handler
        // dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        Log.d(TAG, "CheckIfProductAddable called");
        if (cd.isConnectingToInternet()) {
            // The dialog is skipped for a finishing activity, but the request is still sent.
            if (!activity.isFinishing()) {
                if (!progressDialog.isShowing())
                    progressDialog.show();
            }

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<List<ProductAddablePojo>> call = apiService.checkIfProductAddable(token, sessionId, productId, actualPrice);
            call.enqueue(new Callback<List<ProductAddablePojo>>() {
                @Override
                public void onResponse(Call<List<ProductAddablePojo>> call, Response<List<ProductAddablePojo>> response) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    if (response.body() != null) {
                        List<ProductAddablePojo> pojoList = response.body();
                        if (pojoList.size() > 0) {
                            final ProductAddablePojo pojo = pojoList.get(0);
                            // Only the first list element is read: status 1 means addable and any
                            // other value means refused. onResponse is called before the toast, so
                            // the caller hears false even when the server also sent a message.
                            apiResultCallback.onResponse(pojo.getStatus() == 1);
                            if (pojo.getStatus() != 1) {
                                // A refusal shows the server's message, or a generic text when
                                // that message is null or empty.
                                if (!TextUtils.isEmpty(pojo.getMessage())) {
                                    Toast.makeText(activity, pojo.getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Log.d(TAG, "pojo.getMessage null/empty in CheckIfProductAddable!");
                                    Toast.makeText(activity, "Unable to add product to cart!",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            // An empty list counts as a failure, not as a refusal, and gets its
                            // own log line.
                            Log.d(TAG, "pojoList null/empty in CheckIfProductAddable!");
                            Toast.makeText(activity, "Something went wrong!",
                                    Toast.LENGTH_SHORT).show();
                            apiResultCallback.onFailure();
                        }
                    } else {
                        // A null body, as Retrofit gives for a non-success HTTP status, goes to
                        // onFailure with a generic toast.
                        Log.d(TAG, "Invalid Response in CheckIfProductAddable!");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<List<ProductAddablePojo>> call, Throwable t) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Log.d(TAG, "onFailure in CheckIfProductAddable!");
                    Toast.makeText(activity, "Something went wrong ", Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });
        } else {
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }
}
