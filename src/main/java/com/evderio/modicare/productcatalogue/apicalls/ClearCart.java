/*
 * Empties the server-side cart for a session and tells the caller through ApiResultCallback. The
 * constructor stores its arguments and immediately starts AsyncClearCart, so setApiResultCallback
 * must be called right after construction, before onPostExecute runs. doInBackground builds a path
 * from Utils.IP_ADDRESS, ModiCareUtils.getMAC_num(), the session id and a trailing 0. It calls the
 * RemoveFromCart order service with that path and parses the reply into the result field.
 * onPostExecute treats a result equal to "true", ignoring case, as success: it resets
 * ProductCatalogueActivity.sizecart to 0 and calls onResponse. Any other result shows a toast and
 * calls onFailure.
 */
package com.evderio.modicare.productcatalogue.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.productcatalogue.ProductCatalogueActivity;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;

import java.util.Arrays;

public class ClearCart {
    public interface ApiResultCallback {
        void onResponse();

        void onFailure();
    }

    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    /**
     * Starts empty, so when the call throws or returns nothing, the comparison with "true" fails
     * and onFailure is called.
     */
    private String result = "";
    private ProgressDialog progressDialog;
    final Activity activity;
    final String TAG, SESSION_ID;

    public ClearCart(Activity activity, String TAG, String sessionId) {
        Log.d(TAG, "ClearCart called!");
        this.activity = activity;
        this.TAG = TAG;
        SESSION_ID = sessionId;
        new AsyncClearCart().execute();
    }

    /**
     * AsyncTask runs doInBackground on a worker thread and runs onPreExecute and onPostExecute on
     * the main thread, where toasts and the callback may touch the UI.
     */
    private class AsyncClearCart extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return callClearCartService();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The dialog is dismissed only if it is showing, and the reference is then dropped.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog = null;
            Log.d(TAG, "result from ClearCart - " + ClearCart.this.result);
            // The outcome comes from the result field written in the background, not from the
            // task's Boolean argument.
            if (ClearCart.this.result.equalsIgnoreCase("true")) {
                // Keeps the shared cart-size counter in step with the now empty cart.
                ProductCatalogueActivity.sizecart = 0;
                apiResultCallback.onResponse();
            } else {
                Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                apiResultCallback.onFailure();
            }
        }

        private Boolean callClearCartService() {
            try {
                WebServices Web = new WebServices();
                JsonParserClass jpc = new JsonParserClass();
                String offer_url = Utils.IP_ADDRESS + "/" + ModiCareUtils.getMAC_num() + "/" + SESSION_ID + "/"
                        + "0";
                String order_result = Web.CallWebHTTPBindingService(WebServices.ApiType.ORDER_SERVICE,
                        "RemoveFromCart/", offer_url);
                // A null or empty reply leaves result unchanged, which ends in onFailure.
                if (order_result != null && order_result.length() != 0) {
                    Log.d(TAG, "response from ClearCart - " + order_result);
                    result = jpc.parseDeleteItems(order_result, activity.getApplicationContext());
                }
            } catch (Exception e) {
                // Exceptions are only logged, and result keeps whatever value it already had.
                Log.d(TAG, "ClearCart Catch Exception!");
                Log.d(TAG, "getMessage - " + e.getMessage());
                Log.d(TAG, "getLocalizedMessage - " + e.getLocalizedMessage());
                Log.d(TAG, "getStackTrace - " + Arrays.toString(e.getStackTrace()));
            }
            return true;
        }
    }
}
