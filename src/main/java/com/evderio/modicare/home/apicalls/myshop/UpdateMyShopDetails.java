/*
 * Sends an edit of the user's shop profile to the server and reports the outcome. The constructor
 * does all the work: it checks connectivity, copies the current details plus the new picture URL
 * and shop name into a ShopUpdateBody, shows a blocking progress dialog and enqueues the call.
 * When the reply arrives, the dialog is dismissed, a toast may be shown, and the registered
 * ApiResultCallback gets either the updated ShopDetailsResult or a failure signal.
 */
package com.evderio.modicare.home.apicalls.myshop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.home.beans.myshop.ShopAboutMePojo;
import com.evderio.modicare.home.beans.myshop.ShopDetailsPojo;
import com.evderio.modicare.home.beans.myshop.ShopDetailsResult;
import com.evderio.modicare.home.beans.myshop.ShopUpdateBody;
import com.evderio.modicare.home.beans.myshop.ShopUpdateResult;
import com.evderio.modicare.home.beans.myshop.ShopUpdateResultPojo;
import com.evderio.modicare.home.beans.myshop.ShopUpdateStatusPojo;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpdateMyShopDetails {

    /**
     * At most one of these two methods runs per request; neither runs when the constructor returns
     * early for lack of network.
     */
    public interface ApiResultCallback{
        void onSuccess(ShopDetailsResult body);
        void onFailure();
    }

    private ApiResultCallback apiResultCallback;

    /**
     * Must be set right after construction, before the reply comes back, since every outcome path
     * calls apiResultCallback without a null check. Retrofit on Android delivers the reply on the
     * main thread, so setting it in the same main-thread block as the constructor is early enough.
     */
    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    public UpdateMyShopDetails(final Activity activity, final String TAG,
                               String token, String profilePicUrl,
                               final ShopDetailsResult shopDetails,
                               final ShopAboutMePojo shopAboutMePojo,
                               String dpName) {
        ConnectionDetector connectionDetector = new ConnectionDetector(activity.getApplicationContext());

        final ProgressDialog mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setMessage("Please Wait...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);

        // Without a connection the method stops here. The dialog is never shown and no callback
        // fires, so the caller gets no signal beyond the toast.
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(activity, "Please check network connection",
                    Toast.LENGTH_LONG).show();
            return;
        }

        Log.d(TAG, "UpdateMyShopDetails called!");

        // Fields the user isn't editing here are copied from the current details, so the update
        // body resends them unchanged.
        ShopDetailsPojo details = shopDetails.getResult().getDetails();

        ShopUpdateBody body = new ShopUpdateBody();

        // Surrounding whitespace is removed from the stored full name before it is sent.
        body.setName(details.getFullName().trim());
        body.setProfilePic(profilePicUrl);
        // The same dpName fills both the shop name and the about-me name.
        body.setShopName(dpName);
        body.setIsActive(details.getIsActive());
        body.setAboutMe(details.getAboutmeApp());
        body.setAboutMeType("2");
        body.setAboutMeName(dpName);
        body.setAboutMeEmail(shopAboutMePojo.getEmail());
        body.setAboutMeMobile(shopAboutMePojo.getMobile());

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<ShopUpdateResult> call = apiService.updateMyShopDetails(token, body);

        // The dialog isn't shown on a finishing activity; the isShowing checks in both callbacks
        // then skip the dismiss.
        if (!activity.isFinishing()) {
            mProgressDialog.show();
        }
        call.enqueue(new Callback<ShopUpdateResult>() {
            @Override
            public void onResponse(Call<ShopUpdateResult> call, Response<ShopUpdateResult> response) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A reply counts as valid only when body, result and status are all present. If
                // any of them is missing, the reply falls to the generic failure branch.
                if (response.body() != null && response.body().getResult() != null && response.body().getResult().getStatus() != null) {
                    ShopUpdateResult body = response.body();
                    ShopUpdateResultPojo updateResultPojo = body.getResult();

                    ShopUpdateStatusPojo statusPojo = updateResultPojo.getStatus();
                    Log.d(TAG, "statusPojo.isSuccess - " + statusPojo.isSuccess());
                    if (statusPojo.isSuccess()) {
                        // The server's message is shown only if it is non-empty; success proceeds
                        // either way.
                        if (!TextUtils.isEmpty(statusPojo.getMsg())) {
                            Log.d(TAG, "statusPojo.getMsg - " + statusPojo.getMsg());
                            Toast.makeText(activity, statusPojo.getMsg(),
                                    Toast.LENGTH_SHORT).show();
                        }
                        //Set updated values
                        shopDetails.getResult().setDetails(updateResultPojo.getDetails());
                        shopDetails.getResult().setList(updateResultPojo.getList());

                        apiResultCallback.onSuccess(shopDetails);
                    } else {
                        Toast.makeText(activity, "Something went wrong!",
                                Toast.LENGTH_SHORT).show();

                        apiResultCallback.onFailure();
                    }
                } else {
                    Log.d(TAG, "Invalid response in UpdateMyShopDetails");
                    Toast.makeText(activity, "Something went wrong!",
                            Toast.LENGTH_SHORT).show();

                    apiResultCallback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<ShopUpdateResult> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Log.d(TAG, "onFailure in UpdateMyShopDetails");
                Toast.makeText(activity, "Something went wrong!",
                        Toast.LENGTH_SHORT).show();

                apiResultCallback.onFailure();
            }
        });
    }
}
