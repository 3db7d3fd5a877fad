/*
 * Asks the server, through Retrofit, which price variants of a product a distributor can get, and
 * sorts the answer into one of five outcomes for the caller. The constructor does all the work: it
 * checks connectivity, shows a blocking progress dialog and enqueues the call. When the call
 * returns, it dismisses the dialog and picks a callback method from the size and content of the
 * product list. The caller must set the callback straight after construction, before the
 * asynchronous reply arrives.
 */
package com.evderio.modicare.productcatalogue.apicalls.dualmrp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.retrofit.ProductDetail;
import com.evderio.modicare.productcatalogue.Bean.dualmrp.DualMRPResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetDualMRP {
    /**
     * Every branch of the response handlers calls this listener without a null check, so it has to
     * be set before the request returns.
     */
    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    /**
     * Each completed request ends in exactly one of these methods; a missing network connection
     * ends in none of them.
     */
    public interface ApiResultCallback {
        void onSingleNSameFound(String productId, String availableStock);

        void onSingleNDifferFound(List<ProductDetail> pojoList);

        void onDualFound(List<ProductDetail> pojoList);

        void onNoneFound();

        void onFailure();
    }

    /**
     * postBodyProductId is what gets sent to the server, while productId is what a lone result is
     * compared against, so the two may differ; productId must not be null because it is
     * dereferenced in the single-result case.
     */
    public GetDualMRP(final Activity activity, final String TAG, String postBodyProductId, final String productId, String distributorId) {
        ConnectionDetector cd = new ConnectionDetector(activity.getApplicationContext());
        // Non-cancellable, so the user cannot dismiss it with back or an outside touch while the
        // request is pending; both response handlers dismiss it.
        final ProgressDialog pd = new ProgressDialog(activity);
        pd.setMessage("Please Wait...");
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        Log.d(TAG, "GetDualMRP called");
        if (cd.isConnectingToInternet()) {
            // Skipping the dialog for a finishing activity avoids attaching a window to a closing
            // screen; the request is still sent either way.
            if (!activity.isFinishing() && !pd.isShowing()) {
                pd.show();
            }
            ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
            Call<DualMRPResult> call = api.getDualMRP(postBodyProductId, distributorId);
            call.enqueue(new Callback<DualMRPResult>() {
                @Override
                public void onResponse(Call<DualMRPResult> call, Response<DualMRPResult> response) {
                    if (pd.isShowing())
                        pd.dismiss();
                    if (response.body() != null) {
                        // A missing result wrapper is treated like a missing product list, and
                        // both end in onFailure.
                        List<ProductDetail> pojoList = response.body().getResult() != null ? response.body().getResult().getProducts() : null;
                        if (pojoList != null) {
                            Log.d(TAG, "pojoList.size - " + pojoList.size());
                            // An empty list means nothing is available, which is reported to the
                            // user as out of stock.
                            if (pojoList.size() == 0) {
                                Log.d(TAG, "pojoList empty");
                                Toast.makeText(activity, "Out of Stock!", Toast.LENGTH_SHORT).show();
                                apiResultCallback.onNoneFound();
                            } else if (pojoList.size() == 1) {
                                Log.d(TAG, "productId - " + productId);
                                Log.d(TAG, "pojoList.get(0).getProductId() - " + pojoList.get(0).getProductId());
                                Log.d(TAG, "productId.equalsIgnoreCase(pojoList.get(0).getProductId()) - " + productId.equalsIgnoreCase(pojoList.get(0).getProductId()));
                                // The comparison ignores case, so a request for "ab12" matched by
                                // a returned "AB12" goes to onSingleNSameFound. Any other id means
                                // the server offered a different variant, and the one-element list
                                // is handed over as is.
                                if (productId.equalsIgnoreCase(pojoList.get(0).getProductId())) {
                                    apiResultCallback.onSingleNSameFound(pojoList.get(0).getProductId(), pojoList.get(0).getAvailableStock());
                                } else {
                                    apiResultCallback.onSingleNDifferFound(pojoList);
                                }
                            } else {
                                // Two or more entries all go to onDualFound, so a list of three is
                                // handled like a list of two.
                                apiResultCallback.onDualFound(pojoList);
                            }
                        } else {
                            Log.d(TAG, "pojoList null");
                            Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                            apiResultCallback.onFailure();
                        }
                    } else {
                        Log.d(TAG, "Invalid Response in GetDualMRP!");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<DualMRPResult> call, Throwable t) {
                    if (pd.isShowing())
                        pd.dismiss();
                    Log.d(TAG, "onFailure in GetDualMRP!");
                    Toast.makeText(activity, "Something went wrong ", Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });
        }
        else {
            // Without a connection only a toast is shown: no dialog, no request and no callback.
            android.widget.Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }
}
