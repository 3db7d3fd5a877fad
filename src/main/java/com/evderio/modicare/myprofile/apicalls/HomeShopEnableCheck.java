/*
 * Asks the server whether home shop features apply to a member and reports the answer to a
 * listener. All the work starts in the constructor, which checks connectivity, shows a blocking
 * progress dialog and enqueues the Retrofit call. The response is turned into three booleans plus
 * the assigned DP value and handed to ApiResultCallback. The call is asynchronous, so the caller
 * sets the callback with setApiResultCallback right after construction, and it must be set before
 * the call completes. With no network, only a toast is shown and neither callback method runs.
 */
package com.evderio.modicare.myprofile.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.myprofile.bean.homeshop.HomeShopEnablePojo;
import com.evderio.modicare.myprofile.bean.homeshop.HomeShopEnableResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeShopEnableCheck {
    
    public interface ApiResultCallback {
        /**
         * Each flag is true only when its server field equals 1. assignedDP is passed through
         * unchanged and may be null.
         */
        void onResponse(boolean isDP, boolean isHSMember, boolean isHSAddress, Integer assignedDP);
        /**
         * Used both for a response without a usable body and for a transport failure, so the
         * listener cannot tell them apart.
         */
        void onFailure();
    }
    
    private ApiResultCallback apiResultCallback;
    
    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }
    
    /**
     * Tag is used only for log output.
     */
    public HomeShopEnableCheck(Activity context, String Tag, String mcaNo) {
        Log.d(Tag, "mcaNo - " + mcaNo);
        ConnectionDetector cd = new ConnectionDetector(context.getApplicationContext());
        final ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage("Please Wait...");
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        Log.d(Tag, "HomeShopEnableCheck called");
        if (cd.isConnectingToInternet()) {
            if (!context.isFinishing()) {
                if(!pd.isShowing()) {
                    pd.show();
                }
            }
            ApiInterface apiInterfaceLive = ApiClient.getClient().create(ApiInterface.class);
            Call<HomeShopEnableResult> call = apiInterfaceLive.homeShopEnableCheck(mcaNo);
            call.enqueue(new Callback<HomeShopEnableResult>() {
                @Override
                public void onResponse(Call<HomeShopEnableResult> call, Response<HomeShopEnableResult> response) {
                    // The dialog is dismissed before the listener runs, on both the response path
                    // and the failure path.
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    // Only the body and its result object are checked. Null fields inside the
                    // result become false flags or a null assignedDP.
                    if (response.body() != null && response.body().getResult() != null) {
                        HomeShopEnablePojo result = response.body().getResult();
                        // Integer.valueOf(1).equals(...) does not fail on a null field: null gives
                        // false, 0 gives false, 1 gives true and 2 gives false.
                        boolean isDP = Integer.valueOf(1).equals(result.getIsDp());
                        boolean isHSMember = Integer.valueOf(1).equals(result.getHomeShopMember());
                        boolean isHSAddress = Integer.valueOf(1).equals(result.getHomeShopAddress());
                        Integer assignedDP = result.getHomeShopAssignedDp();
                        apiResultCallback.onResponse(isDP, isHSMember, isHSAddress, assignedDP);
                    } else {
                        Log.d(Tag, "Invalid Response in HomeShopEnableCheck!");
                        apiResultCallback.onFailure();
                    }
                }
                
                @Override
                public void onFailure(Call<HomeShopEnableResult> call, Throwable t) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    Log.d(Tag, "onFailure in HomeShopEnableCheck!");
                    apiResultCallback.onFailure();
                }
            });
        } else {
            // No request is made and the listener is never called, so a caller waiting on the
            // callback gets no signal here.
            Toast.makeText(context, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }
}
