/*
 * Fetches the list of payment options from the backend over Retrofit and hands it to a listener,
 * showing a blocking progress dialog while the request runs. The constructor does all the work: it
 * builds the connection checker, then initializeProgressDialog prepares the dialog and immediately
 * calls getPaymentOptions, which enqueues the call. Results arrive later through
 * ApiResultCallback, so the caller must call setApiResultCallback right after constructing, before
 * the response is delivered. A non-empty list goes to onResponse, while a null body, a null or
 * empty list, or a transport failure shows a toast and goes to onFailure.
 */
package com.evderio.modicare.productcatalogue.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.productcatalogue.Bean.paymentoptions.PaymentOptionsPojo;
import com.evderio.modicare.productcatalogue.Bean.paymentoptions.PaymentOptionsResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.ModiCareUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPaymentOptions {

    private final Activity activity;
    private final String tag;
    private final ConnectionDetector connectionDetector;
    /**
     * Not final because it is assigned in initializeProgressDialog rather than directly in the
     * constructor.
     */
    private ProgressDialog progressDialog;
    /**
     * Read only inside the Retrofit callbacks, which run after the constructor has returned, so it
     * has to be set before the enqueued response is delivered.
     */
    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    public interface ApiResultCallback
    {
        void onResponse(List<PaymentOptionsPojo> paymentOptionsList);
        void onFailure();
    }

    public GetPaymentOptions(Activity activity, String tag)
    {
        this.activity = activity;
        this.tag = tag;
        connectionDetector = new ConnectionDetector(activity.getApplicationContext());
        initializeProgressDialog();
    }

    // Sets up the dialog and then starts the request right away.
    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        // Neither a back press nor an outside touch can close the dialog, so only the response
        // handlers below dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);
        getPaymentOptions();
    }

    private void getPaymentOptions() {
        Log.d(tag, "getPaymentOptions called");
        // With no connection, only a long toast is shown: no request is made and neither callback
        // method is invoked.
        if (connectionDetector.isConnectingToInternet()) {

            // The dialog is not shown on a finishing activity, and the handlers check isShowing
            // before dismissing, so a dialog that never appeared is left alone.
            if (!activity.isFinishing()) {
                progressDialog.show();
            }

            // The value from ModiCareUtils is sent as the only argument of the payment-options
            // request.
            String macId = ModiCareUtils.getMAC_num();

            ApiInterface dataInterface = ApiClient.getClient().create(ApiInterface.class);

            Call<PaymentOptionsResult> apiCall = dataInterface.getPaymentOptions(macId);

            // Retrofit runs the call off the main thread and on Android delivers onResponse or
            // onFailure back on the main thread, where the dialog and toasts can be touched.
            apiCall.enqueue(new Callback<PaymentOptionsResult>() {
                @Override
                public void onResponse(Call<PaymentOptionsResult> call, Response<PaymentOptionsResult> response) {

                    // The dialog is closed first, so it does not stay up whichever outcome
                    // follows.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // Retrofit fills body() only for successful HTTP statuses, so a null body
                    // covers both an empty reply and an error status.
                    if (response.body() != null) {
                        PaymentOptionsResult paymentOptionsResult = response.body();
                        List<PaymentOptionsPojo> paymentOptionsList = paymentOptionsResult.getPaymentOptionsList();

                        // Example: a list with three options goes to onResponse, while a null list
                        // or one of size zero gets the same generic toast and onFailure as a bad
                        // response.
                        if (paymentOptionsList != null && !paymentOptionsList.isEmpty()) {
                            apiResultCallback.onResponse(paymentOptionsList);
                        } else {
                            Log.d(tag, "paymentOptionsList isEmpty!");
                            Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                            apiResultCallback.onFailure();
                        }
                    } else {
                        Log.d(tag, "Invalid Response in getPaymentOptions!");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<PaymentOptionsResult> call, Throwable t) {

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    Log.d(tag, "onFailure in getPaymentOptions!");
                    Toast.makeText(activity, "Something went wrong ", Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });
        } else {
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }
}
