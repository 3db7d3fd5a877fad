/*
 * Shows a screen where the user enters an order number and sees that order's delivery progress in
 * a full-screen popup. Tapping the track button checks the input, hides the keyboard and asks
 * GenerateToken for a token. The token callback passes it to trackOrder, which checks
 * connectivity, shows a spinner the user cannot cancel, and calls the tracking endpoint through
 * Retrofit. If the reply has a detail entry, the first one fills the popup's milestones; otherwise
 * the first message is toasted and the field is cleared. The shared progressDialog is dismissed by
 * the response and failure callbacks, and by onDestroy if the screen closes first.
 */
package com.evderio.modicare.home;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evderio.modicare.R;
import com.evderio.modicare.home.beans.trackorder.TrackDetailsPojo;
import com.evderio.modicare.home.beans.trackorder.TrackMessagePojo;
import com.evderio.modicare.home.beans.trackorder.TrackResult;
import com.evderio.modicare.home.beans.trackorder.TrackResultPojo;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.GenerateToken;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackOrdersActivity extends AppCompatActivity {

    ImageView imgClose;
    TextInputLayout ilOrderNo;
    TextInputEditText etOrderNo;
    TextView tvTrack;
    /**
     * Created once in onCreate, shown by trackOrder and dismissed by whichever callback or
     * lifecycle step ends the request.
     */
    ProgressDialog progressDialog;

    ConnectionDetector connectionDetector;
    /**
     * Used as the log tag here and also handed to GenerateToken, so token and tracking logs share
     * one tag.
     */
    private static final String TRACK_ORDER = "TRACK_ORDER";
    ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_orders);

        imgClose = findViewById(R.id.imgClose);
        ilOrderNo = findViewById(R.id.ilOrderNo);
        etOrderNo = findViewById(R.id.etOrderNo);
        tvTrack = findViewById(R.id.tvTrack);

        // The close icon just finishes the activity; a request still in flight is left to the
        // isDestroyed guard and onDestroy.
        imgClose.setOnClickListener(view -> finish());

        etOrderNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the "Required" error from an earlier empty submit as soon as the user
                // types anything.
                etOrderNo.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvTrack.setOnClickListener(view -> {
            // Trimming makes whitespace-only input count as empty, so "   " becomes "" and gets
            // the error instead of a request.
            String orderNo = etOrderNo.getText().toString().trim();

            if(TextUtils.isEmpty(orderNo))
                etOrderNo.setError("Required");
            else {
                Utils.hideSoftKeyboard(this);
                // A fresh token is generated on every tap, so repeated taps start separate token
                // and tracking requests.
                generateTokenInAsync(orderNo);
            }
        });

        // These are assigned after the click listener is registered; that works because the
        // listener only runs on a later tap, once onCreate has returned.
        connectionDetector = new ConnectionDetector(getApplicationContext());

        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        // Back presses and outside taps cannot close the spinner, so code must dismiss it on every
        // exit path, including onDestroy.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Wraps token generation; an empty or null token ends the flow here, so trackOrder is only
     * reached with a non-empty token from this path.
     */
    private void generateTokenInAsync(String orderNo) {
        Log.d(TRACK_ORDER, "generateTokenInAsync called");

        new GenerateToken(
                ModiCareUtils.getMAC_num(), TrackOrdersActivity.this, TRACK_ORDER)
                .setOnTokenGeneratedCallback(token -> {
                    Log.d(TRACK_ORDER, "token received");
                    if(!TextUtils.isEmpty(token))
                        trackOrder(orderNo, token);
                });
    }

    /**
     * Sends one tracking request for orderNo, authorised by token, and routes the reply to a
     * popup, a toast, or an error toast.
     */
    private void trackOrder(String orderNo, String token) {
        Log.d(TRACK_ORDER, "trackOrder called");

        if(TextUtils.isEmpty(token)) {
            Log.d(TRACK_ORDER, "token received empty for some reason in trackOrder");
            Toast.makeText(TrackOrdersActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
        }
        else {
            if(connectionDetector.isConnectingToInternet()) {
                // Showing a dialog on a window that is closing would fail, so the spinner is
                // skipped while the activity is finishing.
                if(!isFinishing())
                    progressDialog.show();

                // enqueue runs the call off the main thread, and Retrofit on Android delivers the
                // callbacks back on the main thread, so they can touch views directly.
                apiInterface.trackOrder(token, orderNo)
                        .enqueue(new Callback<TrackResult>() {
                            @Override
                            public void onResponse(Call<TrackResult> call, Response<TrackResult> response) {
                                // A screen closed meanwhile has no window for the spinner or popup.
                                if(isDestroyed())
                                    return;
                                // Retrofit gives a null body for an unsuccessful HTTP status,
                                // which falls to the generic error branch below.
                                if(response.body() != null) {
                                    TrackResultPojo resultPojo = response.body().getResult();
                                    List<TrackDetailsPojo> trackDetailsPojos = resultPojo.getDetails();
                                    List<TrackMessagePojo> trackMessagePojos = resultPojo.getMessage();

                                    // Every branch, including onFailure, dismisses the spinner
                                    // itself, and onDestroy does for a closed screen.
                                    if(progressDialog != null && progressDialog.isShowing())
                                        progressDialog.dismiss();

                                    // Details take priority over messages, and only the first
                                    // entry of either list is used. For example, if details is
                                    // empty and messages holds [m1, m2], m1 is toasted and m2 is
                                    // ignored.
                                    if(trackDetailsPojos.size() > 0) {
                                        TrackDetailsPojo detailsPojo = trackDetailsPojos.get(0);
                                        showTrackOrderDialog(detailsPojo);
                                    } else if(trackMessagePojos.size() > 0) {
                                        TrackMessagePojo messagePojo = trackMessagePojos.get(0);
                                        Toast.makeText(getApplicationContext(), messagePojo.getMessage(), Toast.LENGTH_LONG).show();
                                        // The order number is cleared after a server message so
                                        // the user re-enters it rather than resubmitting the same
                                        // value.
                                        etOrderNo.setText("");
                                    }
                                    else{
                                        Log.d(TRACK_ORDER, "detailsPojo and messagePojo null!");
                                        Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
                                        etOrderNo.setText("");
                                    }
                                } else{
                                    if(progressDialog != null && progressDialog.isShowing())
                                        progressDialog.dismiss();

                                    Log.d(TRACK_ORDER, "Invalid response in trackOrder");
                                    Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<TrackResult> call, Throwable t) {

                                if(progressDialog != null && progressDialog.isShowing())
                                    progressDialog.dismiss();

                                Log.d(TRACK_ORDER, "onFailure in trackOrder");
                                Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
                            }
                        });
            } else
                Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds and shows a popup whose milestones fill in strictly in order. Each stage lights up
     * only if every earlier stage has a date. For example, with placed and invoiced dates set but
     * no packing date, the basket and book icons turn green, as does the connector after "placed".
     * Packing and later stages keep their layout defaults.
     */
    private void showTrackOrderDialog(TrackDetailsPojo detailsPojo) {
        final Dialog trackOrderDialog = new Dialog(this);
        trackOrderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        trackOrderDialog.setContentView(R.layout.popup_track_order);
        ImageView imgClose = trackOrderDialog.findViewById(R.id.ivClose);
        TextView tvEDDHeader = trackOrderDialog.findViewById(R.id.tvEDDHeader);
        TextView tvEDD = trackOrderDialog.findViewById(R.id.tvEDD);
        TextView tvPlacedOn = trackOrderDialog.findViewById(R.id.tvPlacedOn);
        TextView tvInvoicedOn = trackOrderDialog.findViewById(R.id.tvInvoicedOn);
        TextView tvPackedOn = trackOrderDialog.findViewById(R.id.tvPackedOn);
        TextView tvDispatchedOn = trackOrderDialog.findViewById(R.id.tvDispatchedOn);
        TextView tvDeliveredOn = trackOrderDialog.findViewById(R.id.tvDeliveredOn);
        ImageView ivPlaced = trackOrderDialog.findViewById(R.id.ivPlaced);
        ImageView ivPlacedTrue = trackOrderDialog.findViewById(R.id.ivPlacedTrue);
        ImageView ivInvoiced = trackOrderDialog.findViewById(R.id.ivInvoiced);
        ImageView ivInvoicedTrue = trackOrderDialog.findViewById(R.id.ivInvoicedTrue);
        ImageView ivPacked = trackOrderDialog.findViewById(R.id.ivPacked);
        ImageView ivPackedTrue = trackOrderDialog.findViewById(R.id.ivPackedTrue);
        ImageView ivDispatched = trackOrderDialog.findViewById(R.id.ivDispatched);
        ImageView ivDispatchedTrue = trackOrderDialog.findViewById(R.id.ivDispatchedTrue);
        ImageView ivDelivered = trackOrderDialog.findViewById(R.id.ivDelivered);


        imgClose.setOnClickListener(view -> {
            trackOrderDialog.dismiss();
        });

        // The whole milestone chain depends on an expected delivery date; without one the popup
        // opens with no stage filled in.
        if(!TextUtils.isEmpty(detailsPojo.getExpDeliveryDate())) {
            Log.d(TRACK_ORDER, "detailsPojo.getExpDeliveryDate - " + detailsPojo.getExpDeliveryDate());
            tvEDD.setText(detailsPojo.getExpDeliveryDate());

            if(!TextUtils.isEmpty(detailsPojo.getOrderPlacedOn())) {
                ivPlaced.setImageResource(R.drawable.ic_shop_basket_green);
                Log.d(TRACK_ORDER, "detailsPojo.getOrderPlacedOn - " + detailsPojo.getOrderPlacedOn());
                tvPlacedOn.setText(detailsPojo.getOrderPlacedOn());

                if (!TextUtils.isEmpty(detailsPojo.getInvoicedOn())) {
                    // The connector after a stage turns green only once the next stage is
                    // confirmed, not when the stage itself is reached.
                    ivPlacedTrue.setImageResource(R.drawable.ic_baseline_more_vert_green_24);
                    ivInvoiced.setImageResource(R.drawable.ic_book_green);
                    Log.d(TRACK_ORDER, "detailsPojo.getInvoicedOn - " + detailsPojo.getInvoicedOn());
                    tvInvoicedOn.setText(detailsPojo.getInvoicedOn());

                    if (!TextUtils.isEmpty(detailsPojo.getPackingDate())) {
                        ivInvoicedTrue.setImageResource(R.drawable.ic_baseline_more_vert_green_24);
                        ivPacked.setImageResource(R.drawable.ic_shop_bag_green);
                        Log.d(TRACK_ORDER, "detailsPojo.getPackingDate - " + detailsPojo.getPackingDate());
                        tvPackedOn.setText(detailsPojo.getPackingDate());

                        if (!TextUtils.isEmpty(detailsPojo.getDispatchedDate())) {
                            ivPackedTrue.setImageResource(R.drawable.ic_baseline_more_vert_green_24);
                            ivDispatched.setImageResource(R.drawable.ic_truck_green);
                            Log.d(TRACK_ORDER, "detailsPojo.getDispatchedDate - " + detailsPojo.getDispatchedDate());
                            tvDispatchedOn.setText(detailsPojo.getDispatchedDate());

                            if (!TextUtils.isEmpty(detailsPojo.getDeliveredOn())) {
                                ivDispatchedTrue.setImageResource(R.drawable.ic_baseline_more_vert_green_24);
                                ivDelivered.setImageResource(R.drawable.ic_check_square_green);
                                Log.d(TRACK_ORDER, "detailsPojo.getDeliveredOn - " + detailsPojo.getDeliveredOn());
                                tvDeliveredOn.setText(detailsPojo.getDeliveredOn());

                                // Once delivered, the header and date switch from the expected
                                // date to the actual delivery date, replacing the text set at the
                                // top of the chain.
                                tvEDDHeader.setText("Delivered On:");
                                tvEDD.setText(detailsPojo.getDeliveredOn());
                            }
                        }
                    }
                }
            }
        }

        // The transparent window background lets the layout's own background show, instead of the
        // default dialog frame.
        trackOrderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = trackOrderDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears the blur flag with a bitwise AND of its complement, leaving every other window
        // flag as it was.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        // Applied after setContentView so the popup fills the whole screen instead of wrapping its
        // content.
        trackOrderDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        trackOrderDialog.show();

    }

    @Override
    protected void onDestroy() {
        // The spinner can't be cancelled, so it goes with the window it was shown on.
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }
}
