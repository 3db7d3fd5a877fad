package com.evderio.modicare.productcatalogue.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.productcatalogue.Bean.addtocart.AddToCartBody;
import com.evderio.modicare.productcatalogue.Bean.addtocart.AddToCartResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Sends the re-order add-to-cart request from its constructor. Register the callback right after
 * construction, before the response is handled.
 */
public class AddToCartForReOrder {

    private ApiResultCallback apiResultCallback;

    /*interface to override methods*/

    public interface ApiResultCallback {
        void onAdded(String result);

        void onFailure();
    }

    /*constructor to init variables and progressdialog*/

    public AddToCartForReOrder(final Activity activity, final String tag, AddToCartBody addToCartBody) {

        // Without a connection only a toast is shown. No request is made and neither callback
        // method runs.
        ConnectionDetector detector = new ConnectionDetector(activity.getApplicationContext());
        final ProgressDialog progressDialog = new ProgressDialog(activity);

        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        Log.d(tag, "AddToCartForReOrder called");

        //Checking Network Connection
        if (detector.isConnectingToInternet()) {
            //Checking whether activity is finishing or not
            if (!activity.isFinishing()) {
                //Checking whether the progress dialog is showing or not
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }

            //objects creation
            Retrofit retrofitAdapter = ApiClient.getClient();
            ApiInterface apiInterface = retrofitAdapter.create(ApiInterface.class);

            Call<AddToCartResult> call = apiInterface.addToCartForReOrder(addToCartBody);

            call.enqueue(new Callback<AddToCartResult>() {

                @Override
                public void onResponse(Call<AddToCartResult> call, Response<AddToCartResult> response) {
                    //Dismiss the progress dialog
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // Retrofit gives a null body for non-2xx responses and empty bodies. Those
                    // cases go to onFailure.
                    if (response.body() != null) {
                        AddToCartResult addToCartResult = response.body();

                        // A body with an empty result dismisses the dialog but calls neither
                        // onAdded nor onFailure.
                        if (!TextUtils.isEmpty(addToCartResult.getResult())) {
                            //Show success message fetching using interface method
                            apiResultCallback.onAdded(addToCartResult.getResult());
                        }
                    } else {
                        Log.d(tag, "Invalid Response in AddToCartForReOrder!");
                        //fetch error msg if we got some error
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();

                        //fetch onFailure method
                        apiResultCallback.onFailure();
                    }
                }

                /*if connection is fail then error message is shown*/
                @Override
                public void onFailure(Call<AddToCartResult> call, Throwable t) {
                    //Dismiss the progress dialog
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Network or parsing errors end here. They get the same toast and onFailure as
                    // a null body.
                    Log.d(tag, "onFailure in AddToCartForReOrder!");

                    Toast.makeText(activity, "Something went wrong ", Toast.LENGTH_SHORT).show();

                    apiResultCallback.onFailure();
                }
            });

        } else {
            //Showing no internet toast
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    /*method to set the method in other activity*/

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }
}
