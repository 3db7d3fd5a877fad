/*
 * Sends a request to apply an offer and turns the server's reply into either success or a failure
 * carrying a status code and a message. The constructor checks connectivity, shows a
 * non-cancellable progress dialog and enqueues the call. Both handlers dismiss the dialog before
 * deciding the outcome. The success path toasts its message here, but failures show nothing and
 * leave displaying the message to the caller. The callback must be set right after construction,
 * since the handlers call it without a null check.
 */
package com.evderio.modicare.productcatalogue.apicalls.newoffertype;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.productcatalogue.Bean.newoffertype.ApplyNewOfferPostBody;
import com.evderio.modicare.productcatalogue.Bean.newoffertype.ApplyNewOfferResponsePojo;
import com.evderio.modicare.productcatalogue.Bean.newoffertype.ApplyNewOfferResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostApplyNewOffer {
    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    /**
     * onFailure's status is -1 for a transport failure, a missing body, a set error flag or a
     * missing response object. Otherwise it is the server's own apply status, which is never 1 at
     * that point.
     */
    public interface ApiResultCallback {
        void onSuccess();

        void onFailure(int status, String message);
    }

    public PostApplyNewOffer(final Activity activity, final String TAG, ApplyNewOfferPostBody postBody) {
        ConnectionDetector cd = new ConnectionDetector(activity.getApplicationContext());
        final ProgressDialog pd = new ProgressDialog(activity);
        pd.setMessage("Please Wait...");
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        Log.d(TAG, "PostApplyNewOffer called");
        if (cd.isConnectingToInternet()) {
            if (!activity.isFinishing() && !pd.isShowing()) {
                pd.show();
            }
            ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
            Call<ApplyNewOfferResult> call = api.postApplyNewOffer(postBody);
            call.enqueue(new Callback<ApplyNewOfferResult>() {
                @Override
                public void onResponse(Call<ApplyNewOfferResult> call, Response<ApplyNewOfferResult> response) {
                    if (pd.isShowing())
                        pd.dismiss();
                    if (response.body() != null) {
                        ApplyNewOfferResult offerResult = response.body();

                        Log.d(TAG, "offerResult.isError - " + offerResult.isError());

                        if (offerResult.getExceptionObject() != null)
                            Log.d(TAG, "offerResult.getExceptionObject - " + offerResult.getExceptionObject().toString());


                        // A set error flag wins over any response object, which is then not read
                        // at all.
                        if (offerResult.isError()) {
                            apiResultCallback.onFailure(-1, "Service Error. Please try again later!");
                        } else {
                            ApplyNewOfferResponsePojo responsePojo = offerResult.getResponseObject();
                            if (responsePojo != null) {
                                Log.d(TAG, "responsePojo.getApplyStatus() - " + responsePojo.getApplyStatus());

                                // Only status 1 means the offer was applied. For example, status 0
                                // with a server message ends in onFailure(0, that message), and
                                // with an empty message it ends in onFailure(0, the fixed service
                                // error text).
                                if (responsePojo.getApplyStatus() == 1) {
                                    // The server's message is preferred; TextUtils.isEmpty treats
                                    // null and "" alike, so either one falls back to the fixed
                                    // text.
                                    if (!TextUtils.isEmpty(responsePojo.getMessage())) {
                                        Toast.makeText(activity, responsePojo.getMessage(), Toast.LENGTH_SHORT).show();
                                    } else
                                        Toast.makeText(activity, "Offer applied successfully.", Toast.LENGTH_SHORT).show();
                                    apiResultCallback.onSuccess();
                                } else {
                                    // Same fallback rule as the success path, but here the text is
                                    // passed to the caller instead of being toasted.
                                    String message = "Service Error. Please try again later!";
                                    if (!TextUtils.isEmpty(responsePojo.getMessage())) {
                                        message = responsePojo.getMessage();
                                    }

                                    Log.d(TAG, "message - " + message);

                                    apiResultCallback.onFailure(responsePojo.getApplyStatus(), message);
                                }
                            } else {
                                Log.d(TAG, "offerResult.getResponseObject - null");

                                apiResultCallback.onFailure(-1, "Service Error. Please try again later!");
                            }
                        }
                    } else {
                        Log.d(TAG, "Invalid Response in PostApplyNewOffer!");
                        // This branch also covers an unsuccessful HTTP status, for which Retrofit
                        // leaves the body null.
                        apiResultCallback.onFailure(-1, "Service Error. Please try again later!");
                    }
                }

                @Override
                public void onFailure(Call<ApplyNewOfferResult> call, Throwable t) {
                    if (pd.isShowing())
                        pd.dismiss();
                    Log.d(TAG, "onFailure in PostApplyNewOffer!");
                    // Network and conversion errors report -1 with the generic text.
                    apiResultCallback.onFailure(-1, "Service Error. Please try again later!");
                }
            });
        }
        else {
            // With no connection there is only a toast: no request and no callback, so a caller
            // waiting on onSuccess or onFailure hears nothing.
            android.widget.Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }
}
