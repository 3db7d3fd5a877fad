/*
 * Loads one product's detail record from a URL the caller supplies and passes it to a listener
 * while a non-cancelable progress dialog is shown. Everything happens inside the constructor:
 * dialog setup, the connectivity check and enqueueing the Retrofit call. Because of that,
 * setApiResultCallback has to be called right after construction, before the main-thread response
 * arrives. A result whose product detail list is non-empty goes to onResponse, while an empty
 * list, a null body or a transport failure shows a toast and goes to onFailure.
 */
package com.evderio.modicare.productcatalogue.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.productcatalogue.Bean.productdetail.ProductDetailResult;
import com.evderio.modicare.productcatalogue.Bean.productdetail.ProductDetailResultPojo;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetProductInfoWithExtras {

    private final Activity activity;
    private final String tag;
    private final String url;
    private final ConnectionDetector connectionDetector;
    private ProgressDialog progressDialog;
    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    public interface ApiResultCallback {
        void onResponse(ProductDetailResultPojo resultPojo);

        void onFailure();
    }

    /**
     * The url is passed unchanged to getProductInfoWithExtras as the request target. With no
     * network, only a toast appears and neither callback method fires.
     */
    public GetProductInfoWithExtras(Activity activity, String tag, final String url) {
        this.activity = activity;
        this.tag = tag;
        this.url = url;
        connectionDetector = new ConnectionDetector(activity.getApplicationContext());
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        // The dialog cannot be closed by the user, so only the response handlers dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);

        Log.d(tag, "GetProductInfoWithExtras called");
        if (connectionDetector.isConnectingToInternet()) {

            // The dialog is skipped on a finishing activity, and the handlers check isShowing
            // before dismissing it.
            if (!activity.isFinishing()) {
                progressDialog.show();
            }

            ApiInterface dataInterface = ApiClient.getClient().create(ApiInterface.class);

            Call<ProductDetailResult> apiCall = dataInterface.getProductInfoWithExtras(url);

            // On Android, Retrofit delivers both handlers on the main thread, which is why they
            // can touch the dialog and show toasts directly.
            apiCall.enqueue(new Callback<ProductDetailResult>() {
                @Override
                public void onResponse(Call<ProductDetailResult> call, Response<ProductDetailResult> response) {

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // Retrofit leaves body() null for error statuses as well as for an empty
                    // reply, and both cases are handled as invalid.
                    if (response.body() != null) {
                        ProductDetailResult productDetailResult = response.body();
                        // On success the whole result wrapper is forwarded, not only its detail
                        // list.
                        ProductDetailResultPojo resultPojo = productDetailResult.getResult();

                        // Only the emptiness of the detail list decides the outcome: one entry or
                        // more is success, and zero shows a not-found toast instead of the generic
                        // message.
                        if (!resultPojo.getProductDetail().isEmpty()) {
                            apiResultCallback.onResponse(resultPojo);
                        } else {
                            Log.d(tag, "productDetailList isEmpty!");
                            Toast.makeText(activity, "Details not found!", Toast.LENGTH_SHORT).show();
                            apiResultCallback.onFailure();
                        }
                    } else {
                        Log.d(tag, "Invalid Response in GetProductInfoWithExtras!");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<ProductDetailResult> call, Throwable t) {

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    Log.d(tag, "onFailure in GetProductInfoWithExtras!");
                    Toast.makeText(activity, "Something went wrong ", Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });
        } else {
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }
}
