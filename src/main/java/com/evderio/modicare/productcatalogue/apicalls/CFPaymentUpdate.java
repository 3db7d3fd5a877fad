/*
 * Reports a Cashfree payment outcome for an order to the app's server and maps the reply to one of
 * three callbacks. Building the object runs the whole flow: the constructor prepares a
 * non-cancellable progress dialog, which then immediately posts the order ID and note through
 * Retrofit. The asynchronous reply calls ApiResultCallback without a null check, so the caller
 * must register it right after construction. With no network connection, only a toast appears and
 * no callback fires.
 */
package com.evderio.modicare.productcatalogue.apicalls;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evderio.modicare.productcatalogue.Bean.cashfree.UpdateResponseBody;
import com.evderio.modicare.productcatalogue.Bean.cashfree.UpdateResponsePojo;
import com.evderio.modicare.productcatalogue.Bean.cashfree.UpdateResponseResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * payment update to server
 */

public class CFPaymentUpdate {

    private final AppCompatActivity activity;
    private final String tag;
    private final ConnectionDetector connectionDetector;
    private final String orderID;
    private final String orderNote;
    private ApiResultCallback apiResultCallback;
    /**
     * Created in initializeProgressDialog before the request starts. Both Retrofit callbacks
     * dismiss it if it is showing.
     */
    private ProgressDialog progressDialog;

    public CFPaymentUpdate(AppCompatActivity activity, String tag, String orderID, String orderNote) {
        this.activity = activity;
        this.tag = tag;
        this.orderID = orderID;
        this.orderNote = orderNote;

        connectionDetector = new ConnectionDetector(activity.getApplicationContext());
        // Called last, after all fields are set, because it sends the request that reads orderID
        // and orderNote.
        initializeProgressDialog();

    }

    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Starting the request here means that constructing a CFPaymentUpdate always attempts the
        // update, and there is no separate start method.
        postCFPaymentUpdate();

    }

    //update the payment response from cashfree to our server
    private void postCFPaymentUpdate() {
        Log.d(tag, "postCFPaymentUpdate called");

        if (connectionDetector.isConnectingToInternet()) {
            // The dialog is skipped when the activity is finishing, but the request is still sent.
            if (!activity.isFinishing()) {
                progressDialog.show();
            }

            //updating response from the cashfree
            UpdateResponseBody responseBody = new UpdateResponseBody();
            responseBody.setOrderId(orderID);
            // The request body carries only the order ID and the order note.
            responseBody.setOrder_note(orderNote);

            Log.d(tag, "responseBody.getOrderId - " + responseBody.getOrderId());
            Log.d(tag, "responseBody.getOrder_note - " + responseBody.getOrder_note());

            Retrofit retrofitAdapter = ApiClient.getClient();
            ApiInterface apiInterface = retrofitAdapter.create(ApiInterface.class);

            //update payment to the server
            Call<UpdateResponseResult> call = apiInterface.postCFPaymentUpdate(responseBody);

            call.enqueue(new Callback<UpdateResponseResult>() {
                @Override
                public void onResponse(Call<UpdateResponseResult> call, Response<UpdateResponseResult> response) {
                    // Checks isShowing because the dialog was never shown if the activity was
                    // finishing.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (response.body() != null) {
                        UpdateResponsePojo updateResponsePojo = response.body().getResult();

                        if (updateResponsePojo.getError() == null) {
                            // The status is compared ignoring case. "success" or "SUCCESS" gives
                            // onResponse, "FAILED" gives onFailure, and any other value, such as
                            // "PENDING", gives onPending.
                            Log.d(tag, "updateResponsePojo.getPaymentStatus - " + updateResponsePojo.getPaymentStatus());

                            //get payment status from cashfree . Cashfree returns the status of payment
                            // if status success - payment success
                            // status failure - payment failure
                            if (updateResponsePojo.getPaymentStatus().equalsIgnoreCase("SUCCESS")) {
                                //calling onResponse
                                apiResultCallback.onResponse();
                            } else if (updateResponsePojo.getPaymentStatus().equalsIgnoreCase("FAILED")) {
                                //calling onFailure
                                apiResultCallback.onFailure();
                            } else {
                                //calling onPending
                                apiResultCallback.onPending();
                            }

                        } else {
                            Log.d(tag, "updateResponsePojo.getError - " + updateResponsePojo.getError().toString());
                            // An error reported by the server maps to onPending, not onFailure.
                            apiResultCallback.onPending();
                        }
                    } else {
                        // A reply without a body is treated as a failed payment, with a toast.
                        Log.d(tag, "Invalid Response in postCFPaymentUpdate!");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<UpdateResponseResult> call, Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Transport errors also end in onFailure after a toast.
                    Log.d(tag, "onFailure in postCFPaymentUpdate!");

                    Toast.makeText(activity, "Something went wrong ", Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });

        } else {
            // No callback is called on this path, so the caller receives no result at all.
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    //interface
    public interface ApiResultCallback {
        /**
         * Called when the payment status is success.
         */
        void onResponse();

        void onFailure();

        /**
         * Called when the status is neither success nor failed, or when the server returned an
         * error object.
         */
        void onPending();
    }

    /*method to set the result depending on the result*/
    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        // Must be set before the reply arrives, because both Retrofit callbacks call it without a
        // null check.
        this.apiResultCallback = apiResultCallback;
    }
}
