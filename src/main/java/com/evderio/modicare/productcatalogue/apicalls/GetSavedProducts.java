/*
 * Requests the saved cart for a registration id, MCA number, self-stock flag and session id, and
 * sorts the reply into one of the listener's outcomes. The constructor builds a local progress
 * dialog, checks connectivity and enqueues the Retrofit call, and the anonymous callback keeps the
 * dialog, activity and tag it captured until it runs. The reply's shipping-details id and cart
 * product list together choose between onResponse, onSavedProductsNotFound,
 * onShippingDetailsNotFound and onNothingFound. A null body or a transport failure goes to
 * onFailure. setApiResultCallback must be called right after construction, before the response is
 * delivered on the main thread.
 */
package com.evderio.modicare.productcatalogue.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.productcatalogue.Bean.savedcart.SavedCartPojo;
import com.evderio.modicare.productcatalogue.Bean.savedcart.SavedCartResult;
import com.evderio.modicare.productcatalogue.Bean.savedcart.SavedDetailsPojo;
import com.evderio.modicare.productcatalogue.Bean.savedcart.SavedProductPojo;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetSavedProducts {

    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    /**
     * Each completed request invokes exactly one of these methods, and none is invoked when the
     * device is offline.
     */
    public interface ApiResultCallback {
        void onFailure();

        /**
         * In the code shown the flag is always true, because this method is only reached when a
         * shipping id is present.
         */
        void onResponse(boolean isShippingDetailsFound, List<SavedProductPojo> savedProductPojoList, SavedDetailsPojo detailsPojo);

        void onShippingDetailsNotFound();

        void onSavedProductsNotFound();

        void onNothingFound();
    }

    public GetSavedProducts(Activity activity, final String tag, String regId, String mcaNumber,
                            String forSelfStock, String sessionId) {
        ConnectionDetector connectionDetector = new ConnectionDetector(activity.getApplicationContext());
        // The dialog is local rather than a field, and the Retrofit callback captures it, so it is
        // always non-null there.
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        Log.d(tag, "GetSavedProducts called");
        Log.d(tag, "initiated by regId - " + regId);
        Log.d(tag, "for mcaNumber - " + mcaNumber);
        Log.d(tag, "for forSelfStock - " + forSelfStock);
        // Only whether a session id was given is logged, not the id itself.
        Log.d(tag, "sessionId provided - " + !TextUtils.isEmpty(sessionId));
        if (connectionDetector.isConnectingToInternet()) {

            if (!activity.isFinishing()) {
                progressDialog.show();
            }

            ApiInterface dataInterface = ApiClient.getClient().create(ApiInterface.class);

            // The four strings are passed in this order to getSavedCart, and all are forwarded
            // unchanged.
            Call<SavedCartResult> apiCall = dataInterface.getSavedCart(regId, mcaNumber, forSelfStock, sessionId);

            apiCall.enqueue(new Callback<SavedCartResult>() {
                @Override
                public void onResponse(Call<SavedCartResult> call, Response<SavedCartResult> response) {

                    // The dialog is dismissed before branching, so it closes on every outcome.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // Retrofit returns a null body for error statuses too, so those land in the
                    // invalid-response branch.
                    if (response.body() != null) {
                        SavedCartResult result = response.body();
                        SavedCartPojo pojo = result.getResult();
                        // The result and its shipping details are dereferenced directly, so the
                        // reply has to contain both; only the product list is null-checked below.
                        SavedDetailsPojo detailsPojo = pojo.getShippingDetails();
                        List<SavedProductPojo> savedCartProducts = pojo.getCartProducts();
                        String shipId = detailsPojo.getId();

                        // TextUtils.isEmpty treats null and blank alike. Example: an id with an
                        // empty product list leads to onSavedProductsNotFound, a missing id with
                        // two products leads to onShippingDetailsNotFound, and a missing id with a
                        // null list leads to onNothingFound.
                        if (!TextUtils.isEmpty(shipId)) {
                            Log.d(tag, "detailsPojo.getId - " + detailsPojo.getId());

                            if (savedCartProducts != null && !savedCartProducts.isEmpty()) {
                                Log.d(tag, "savedCartProducts.size - " + savedCartProducts.size());
                                apiResultCallback.onResponse(true, savedCartProducts, detailsPojo);
                            } else {
                                apiResultCallback.onSavedProductsNotFound();
                            }
                        } else {
                            Log.d(tag, "detailsPojo.getId null!");
                            if (savedCartProducts != null && !savedCartProducts.isEmpty()) {
                                apiResultCallback.onShippingDetailsNotFound();
                            } else {
                                apiResultCallback.onNothingFound();
                            }
                        }
                    } else {
                        Log.d(tag, "Invalid Response in GetSavedProducts!");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<SavedCartResult> call, Throwable t) {

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    Log.d(tag, "onFailure in GetSavedProducts!");
                    Toast.makeText(activity, "Something went wrong ", Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });
        } else {
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }
}
