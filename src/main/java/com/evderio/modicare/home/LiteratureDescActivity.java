/*
 * Loads and shows the image items of one literature section chosen by the "title" extra. onCreate
 * checks the extra, sets up the API client and a blocking progress dialog, then calls
 * generateTokenInAsync. When a non-empty token arrives, a switch on the title picks one of three
 * fetch methods; each stores its Retrofit call in pendingCall, shows the dialog and on success
 * fills a horizontal list through the matching set*Adapter method, or shows a toast and finishes
 * on an empty list, a null body or a failure. onDestroy cancels pendingCall and dismisses the
 * dialog, and each onFailure ignores canceled calls so a closed screen does not toast or finish
 * again.
 */
package com.evderio.modicare.home;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evderio.modicare.R;
import com.evderio.modicare.home.adapters.MoAdapter;
import com.evderio.modicare.home.adapters.NpnAdapter;
import com.evderio.modicare.home.adapters.SpAdapter;
import com.evderio.modicare.home.beans.literature.MoPojo;
import com.evderio.modicare.home.beans.literature.MoResult;
import com.evderio.modicare.home.beans.literature.NpnPojo;
import com.evderio.modicare.home.beans.literature.NpnResult;
import com.evderio.modicare.home.beans.literature.SpPojo;
import com.evderio.modicare.home.beans.literature.SpResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.GenerateToken;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.ZoomInOut;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiteratureDescActivity extends AppCompatActivity {

    private static final String LIT_DESC = "LIT_DESC";

    ImageView imgClose;
    TextView txtTitle;
    ImageView ivPrevious;
    ImageView ivNext;
    RecyclerView rvDescImage;

    /**
     * Set from the intent and used both as the heading text and as the switch key once the token
     * arrives.
     */
    String title = "";

    ConnectionDetector connectionDetector;
    ApiInterface apiInterface;
    ProgressDialog progressDialog;
    /**
     * Holds the one request in flight so onDestroy can cancel it; each fetch overwrites it.
     */
    Call<?> pendingCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_literature_desc);

        imgClose = findViewById(R.id.imgClose);
        txtTitle = findViewById(R.id.txtTitle);
        ivPrevious = findViewById(R.id.ivPrevious);
        ivNext = findViewById(R.id.ivNext);
        rvDescImage = findViewById(R.id.rvDescImage);
        // Stops touches being split across several image cells at once.
        rvDescImage.setMotionEventSplittingEnabled(false);

        imgClose.setOnClickListener(v -> finish());

        // Without the extra there is no section to load, so the screen shows a toast and closes
        // before any network setup.
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");

            Log.d(LIT_DESC, "title - " + title);

            txtTitle.setText(title);

            connectionDetector = new ConnectionDetector(getApplicationContext());
            apiInterface = ApiClient.getUatApiUrl().create(ApiInterface.class);
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            // Neither back nor an outside tap closes the dialog; it goes away only through the
            // dismiss calls in the callbacks and onDestroy.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);

            // Started last, after connectionDetector, apiInterface and progressDialog are set,
            // since the token callback and fetch methods use all three.
            generateTokenInAsync();
        } else {
            Log.d(LIT_DESC, "title received empty for some reason!");
            Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void generateTokenInAsync() {
        Log.d(LIT_DESC, "generateTokenInAsync called");
        // With no connection the screen closes at once and no token is requested.
        if (connectionDetector.isConnectingToInternet()) {
            new GenerateToken(ModiCareUtils.getMAC_num(), this, LIT_DESC).setOnTokenGeneratedCallback(value -> {
                Log.d(LIT_DESC, "token - " + (TextUtils.isEmpty(value) ? "empty" : "received"));
                // An empty token skips the switch, so only the log line above runs and no request
                // is sent.
                if (!TextUtils.isEmpty(value)) {

                    // A String switch compares with equals, so matching is exact and
                    // case-sensitive: "Monthly Offers" calls getMonthlyOffers, while "monthly
                    // offers" or any other text falls to default and closes the screen.
                    switch (title) {
                        case "New Products/News": {
                            getNewProductsNews(value);
                            break;
                        }

                        case "Monthly Offers": {
                            getMonthlyOffers(value);
                            break;
                        }

                        case "Special Programs":{
                            getSpecialPrograms(value);
                            break;
                        }

                        default: {
                            finish();
                            break;
                        }
                    }

                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void getNewProductsNews(String token) {
        Log.d(LIT_DESC, "getNewProductsNews called");
        // Each fetch method checks the token itself instead of relying on the caller having
        // checked it.
        if (TextUtils.isEmpty(token)) {
            Log.d(LIT_DESC, "token received empty for some reason in getNewProductsNews");
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_LONG).show();
            finish();
        } else {
            // Connectivity is checked again at request time, after the token round trip.
            if (connectionDetector.isConnectingToInternet()) {
                // Showing a dialog on a window that is being torn down can throw, so the dialog is
                // shown only while the activity is not finishing.
                if (!isFinishing()) {
                    progressDialog.show();
                }
                // Sends the token together with the fixed value "consultant".
                Call<NpnResult> call = apiInterface.getNewProductsNews(token, "consultant");
                // Stored before enqueue so onDestroy can cancel it even if no callback has run
                // yet.
                pendingCall = call;
                call.enqueue(new Callback<NpnResult>() {
                    @Override
                    public void onResponse(Call<NpnResult> call, Response<NpnResult> response) {
                        Log.d(LIT_DESC, "response.code - " + response.code());
                        // Retrofit leaves body() null for non-2xx responses, so any HTTP error
                        // code goes to the else branch and closes the screen.
                        if (response.body() != null) {
                            List<NpnPojo> npnPojoList = response.body().getResult();
                            // The dialog is closed in both branches before any toast, finish or
                            // adapter work, so it never stays up over the list.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Log.d(LIT_DESC, "npnPojoList.size - " + npnPojoList.size());
                            // An empty result closes the screen with a "Nothing to show!" toast
                            // instead of showing a blank list.
                            if (npnPojoList.isEmpty()) {
                                Toast.makeText(getApplicationContext(), "Nothing to show!", Toast.LENGTH_LONG).show();
                                finish();
                            } else {
                                setNpnAdapter(npnPojoList);
                            }
                        } else {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Log.d(LIT_DESC, "Invalid response in getNewProductsNews");
                            Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<NpnResult> call, Throwable t) {
                        // Canceling a call in onDestroy reports to onFailure; returning here keeps
                        // a destroyed screen from showing a toast and calling finish again.
                        if (call.isCanceled()) return;
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.d(LIT_DESC, "onFailure in getNewProductsNews");
                        Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
            } else {
                Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Same flow as getNewProductsNews, but the request takes only the token and the response code
     * is not logged.
     */
    private void getMonthlyOffers(String token) {
        Log.d(LIT_DESC, "getMonthlyOffers called");
        if (TextUtils.isEmpty(token)) {
            Log.d(LIT_DESC, "token received empty for some reason in getMonthlyOffers");
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_LONG).show();
            finish();
        } else {
            if (connectionDetector.isConnectingToInternet()) {
                if (!isFinishing()) {
                    progressDialog.show();
                }
                Call<MoResult> call = apiInterface.getMonthlyOffers(token);
                // Kept for onDestroy, as in the other fetch methods.
                pendingCall = call;
                call.enqueue(new Callback<MoResult>() {
                    @Override
                    public void onResponse(Call<MoResult> call, Response<MoResult> response) {
                        // A null body (an HTTP error) leads to the same toast-and-finish path as a
                        // failure.
                        if (response.body() != null) {
                            List<MoPojo> moPojoList = response.body().getResult();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Log.d(LIT_DESC, "moPojoList.size - " + moPojoList.size());
                            // Empty offers close the screen; otherwise they replace the contents
                            // of the one shared image list.
                            if (moPojoList.isEmpty()) {
                                Toast.makeText(getApplicationContext(), "Nothing to show!", Toast.LENGTH_LONG).show();
                                finish();
                            } else {
                                setMoAdapter(moPojoList);
                            }
                        } else {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Log.d(LIT_DESC, "Invalid response in getMonthlyOffers");
                            Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<MoResult> call, Throwable t) {
                        // Skips the error handling when the call was canceled by onDestroy.
                        if (call.isCanceled()) return;
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.d(LIT_DESC, "onFailure in getMonthlyOffers");
                        Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
            } else {
                Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Same flow as getMonthlyOffers, for the "Special Programs" title, filling the list through
     * setSpAdapter.
     */
    private void getSpecialPrograms(String token) {
        Log.d(LIT_DESC, "getSpecialPrograms called");
        if (TextUtils.isEmpty(token)) {
            Log.d(LIT_DESC, "token received empty for some reason in getSpecialPrograms");
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_LONG).show();
            finish();
        } else {
            if (connectionDetector.isConnectingToInternet()) {
                if (!isFinishing()) {
                    progressDialog.show();
                }
                Call<SpResult> call = apiInterface.getSpecialPrograms(token);
                // Replaces the stored call so onDestroy cancels this request.
                pendingCall = call;
                call.enqueue(new Callback<SpResult>() {
                    @Override
                    public void onResponse(Call<SpResult> call, Response<SpResult> response) {
                        if (response.body() != null) {
                            List<SpPojo> spPojoList = response.body().getResult();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Log.d(LIT_DESC, "spPojoList.size - " + spPojoList.size());
                            // Empty programs close the screen with a toast, as in the other two
                            // fetches.
                            if (spPojoList.isEmpty()) {
                                Toast.makeText(getApplicationContext(), "Nothing to show!", Toast.LENGTH_LONG).show();
                                finish();
                            } else {
                                setSpAdapter(spPojoList);
                            }
                        } else {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Log.d(LIT_DESC, "Invalid response in getSpecialPrograms");
                            Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<SpResult> call, Throwable t) {
                        // Canceled calls return early so nothing runs on a destroyed screen.
                        if (call.isCanceled()) return;
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.d(LIT_DESC, "onFailure in getSpecialPrograms");
                        Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
            } else {
                Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    private void getAzadiKaJosh(String token) {
        Log.d(LIT_DESC, "getAzadiKaJosh called");
        if (TextUtils.isEmpty(token)) {
            Log.d(LIT_DESC, "token received empty for some reason in getAzadiKaJosh");
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_LONG).show();
            finish();
        } else {
            if (connectionDetector.isConnectingToInternet()) {
                if (!isFinishing()) {
                    progressDialog.show();
                }

            } else {
                Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    private void getTripsAnnouncements(String token) {
        Log.d(LIT_DESC, "getTripsAnnouncements called");
        if (TextUtils.isEmpty(token)) {
            Log.d(LIT_DESC, "token received empty for some reason in getTripsAnnouncements");
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_LONG).show();
            finish();
        } else {
            if (connectionDetector.isConnectingToInternet()) {
                if (!isFinishing()) {
                    progressDialog.show();
                }

            } else {
                Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    private void getTrainingPDFs(String token) {
        Log.d(LIT_DESC, "getTrainingPDFs called");
        if (TextUtils.isEmpty(token)) {
            Log.d(LIT_DESC, "token received empty for some reason in getTrainingPDFs");
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_LONG).show();
            finish();
        } else {
            if (connectionDetector.isConnectingToInternet()) {
                if (!isFinishing()) {
                    progressDialog.show();
                }

            } else {
                Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * All three set*Adapter methods share rvDescImage, so only one section's items are shown at a
     * time, scrolling sideways.
     */
    private void setNpnAdapter(List<NpnPojo> npnPojoList) {
        final NpnAdapter npnAdapter = new NpnAdapter(this, npnPojoList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDescImage.setLayoutManager(layoutManager);
        rvDescImage.setAdapter(npnAdapter);
        // The click value is logged as a URL and passed with this activity and the log tag to a
        // new ZoomInOut.
        npnAdapter.setOnRecyclerItemClickListener(value -> {
            Log.d(LIT_DESC, "url received - " + value);
            new ZoomInOut(this, LIT_DESC, value);
        });
    }

    /**
     * Same horizontal layout as setNpnAdapter, built over monthly offer items.
     */
    private void setMoAdapter(List<MoPojo> moPojoList) {
        final MoAdapter moAdapter = new MoAdapter(this, moPojoList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDescImage.setLayoutManager(layoutManager);
        rvDescImage.setAdapter(moAdapter);
        moAdapter.setOnRecyclerItemClickListener(value -> {
            Log.d(LIT_DESC, "url received - " + value);
            new ZoomInOut(this, LIT_DESC, value);
        });
    }

    /**
     * Same horizontal layout as setNpnAdapter, built over special program items.
     */
    private void setSpAdapter(List<SpPojo> spPojoList) {
        final SpAdapter spAdapter = new SpAdapter(this, spPojoList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDescImage.setLayoutManager(layoutManager);
        rvDescImage.setAdapter(spAdapter);
        spAdapter.setOnRecyclerItemClickListener(value -> {
            Log.d(LIT_DESC, "url received - " + value);
            new ZoomInOut(this, LIT_DESC, value);
        });
    }

    @Override
    protected void onDestroy() {
        // Canceling first means a late response cannot run its callback on this destroyed
        // activity, and the canceled failure returns early.
        if (pendingCall != null) {
            pendingCall.cancel();
        }
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed before super.onDestroy.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private void createPopup(String url) {
        Dialog popupDialog = new Dialog(this);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.setContentView(R.layout.popup_lit_desc);

        ImageView ivSelected = popupDialog.findViewById(R.id.ivSelected);
        ImageView ivClose = popupDialog.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(view -> popupDialog.dismiss());

        Glide.with(popupDialog.getContext()).load(url).into(ivSelected);

        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = popupDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        popupDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        popupDialog.show();
    }

}
