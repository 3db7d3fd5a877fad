/*
 * Loads the session's cart through Retrofit and turns each CartDetailsPojo into a ViewCartOffers
 * row for the caller. The constructor checks connectivity, shows a blocking progress dialog and
 * enqueues getCartDetails with the token and session id. The response handler dismisses the dialog
 * and, when the body holds a non-empty result list, hands that list to generateList. generateList
 * copies the fields into rows and calls onResponse with the built list. A null or empty list, a
 * null body or a network failure goes to onFailure instead. The request is queued inside the
 * constructor, so setApiResultCallback must be called directly after it.
 */
package com.evderio.modicare.productcatalogue.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.evderio.modicare.productcatalogue.Bean.ViewCartOffers;
import com.evderio.modicare.productcatalogue.Bean.cartdetails.CartDetailsPojo;
import com.evderio.modicare.productcatalogue.Bean.cartdetails.CartDetailsResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.utils.ConnectionDetector;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCartDetails {

    /**
     * onResponse gets the fully converted list, while onFailure carries no reason.
     */
    public interface ApiResultCallback {
        void onResponse(ArrayList<ViewCartOffers> viewCartOffers);

        void onFailure();
    }

    private ApiResultCallback apiResultCallback;

    public void setApiResultCallback(ApiResultCallback apiResultCallback) {
        this.apiResultCallback = apiResultCallback;
    }

    private final String TAG;

    public GetCartDetails(Activity activity, String TAG, String token, String sessionId) {
        this.TAG = TAG;
        ConnectionDetector cd = new ConnectionDetector(activity.getApplicationContext());
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        Log.d(TAG, "GetCartDetails called");
        if (cd.isConnectingToInternet()) {
            if (!activity.isFinishing()) {
                if (!progressDialog.isShowing())
                    progressDialog.show();
            }

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<CartDetailsResult> call = apiService.getCartDetails(token, sessionId);
            call.enqueue(new Callback<CartDetailsResult>() {
                @Override
                public void onResponse(Call<CartDetailsResult> call, Response<CartDetailsResult> response) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    if (response.body() != null) {
                        CartDetailsResult cartDetailsResult = response.body();
                        List<CartDetailsPojo> pojoList = cartDetailsResult.getResult();
                        // An empty cart comes back as onFailure with no toast, unlike a null body.
                        // Callers therefore see an empty cart and an error through the same
                        // method.
                        if (pojoList != null && pojoList.size() > 0) {
                            generateList(pojoList);
                        } else {
                            Log.d(TAG, "pojoList null/empty in GetCartDetails!");
                            apiResultCallback.onFailure();
                        }
                    } else {
                        Log.d(TAG, "Invalid Response in GetCartDetails!");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        apiResultCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<CartDetailsResult> call, Throwable t) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Log.d(TAG, "onFailure in GetCartDetails!");
                    Toast.makeText(activity, "Something went wrong ", Toast.LENGTH_SHORT).show();
                    apiResultCallback.onFailure();
                }
            });
        } else {
            Toast.makeText(activity, "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds one ViewCartOffers per element, in the order the server sent them, and passes the
     * whole list to onResponse once at the end.
     */
    private void generateList(List<CartDetailsPojo> pojoList) {
        ArrayList<ViewCartOffers> cartOffers = new ArrayList<>();
        for (CartDetailsPojo pojo : pojoList) {
            ViewCartOffers details = new ViewCartOffers();
            details.setCartID(pojo.getCartid());
            details.setConsultantID(pojo.getConsultantID());
            details.setConsultantName(pojo.getConsultantName());
            details.setOriginalDP(pojo.getOriginalDP());
            // The pojo's price goes into DP, while its product MRP goes into Price further down,
            // so the two price fields hold different values.
            details.setDP(pojo.getPrice());
            details.setAmount(pojo.getTotalAmount());
            details.setDiscount(pojo.getDiscount());
            details.setIsFree(pojo.getIsFreeProduct());
            details.setQty(pojo.getQuantity());
            // The offer-unavailable flag is fixed to "0" for every row; nothing from the pojo
            // feeds it.
            details.setOfferUnAvailable("0");
            details.setOriginalBV(pojo.getOriginalBV());
            details.setUnitBV(pojo.getUnitBV());
            details.setBV(pojo.getBV());
            details.setPV(pojo.getPV());
            details.setUnitPV(pojo.getUnitPV());

            // The product identity, pack, weight and stock fields follow the price and point-value
            // fields.
            details.setProductCode(pojo.getProductCode());
            details.setProductID(pojo.getPid());
            details.setProductName(pojo.getPname());
            details.setPrice(pojo.getProductMRP());
            details.setPack(pojo.getUnitQty());
            details.setWeight(pojo.getWeightinGrms());
            details.setStockAvailable(pojo.getStockAvail());
            cartOffers.add(details);
        }
        apiResultCallback.onResponse(cartOffers);
    }
}
