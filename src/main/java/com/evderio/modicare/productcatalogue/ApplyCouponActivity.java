/*
 * Lets a member pick a coupon for the current order, checks it with the server, confirms it by OTP
 * when the coupon asks for one, and redeems it, returning the chosen list position to the caller.
 * Each server step goes through generateTokenInAsync, which fetches a token for an MCA number and
 * then dispatches by API name. The coupon list is loaded with the initiator's token, while
 * validation and redemption use the token of forMca, the member the order is for. A tapped row
 * goes through validateCoupon, then checkIsOrderBvZero (with an optional zero-BV popup), then
 * checkIsOtp, which either sends an OTP and opens the verify dialog or redeems directly.
 * couponPojoList, pdLoading, otpDialog and the two MCA fields are shared across these callbacks,
 * so the list must be loaded before any position is used.
 */
package com.evderio.modicare.productcatalogue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evderio.modicare.R;
import com.evderio.modicare.home.DashboardActivity;
import com.evderio.modicare.productcatalogue.Bean.coupons.CouponOtpBody;
import com.evderio.modicare.productcatalogue.Bean.coupons.CouponOtpPojo;
import com.evderio.modicare.productcatalogue.Bean.coupons.CouponOtpValidateBody;
import com.evderio.modicare.productcatalogue.Bean.coupons.CouponOtpValidatePojo;
import com.evderio.modicare.productcatalogue.Bean.coupons.CouponPojo;
import com.evderio.modicare.productcatalogue.apicalls.GetCoupons;
import com.evderio.modicare.productcatalogue.apicalls.RedeemCoupon;
import com.evderio.modicare.productcatalogue.apicalls.ValidateCoupon;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.GenerateToken;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.CustomToast;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyCouponActivity extends AppCompatActivity {
    /**
     * Log tag for every Log.d call here; it is also passed as the tag to the token, API and
     * adapter helpers.
     */
    private static final String COUPONS = "COUPONS";
    /**
     * initiatorMca is the logged-in member and forMca is the member the order is for; they differ
     * only for a downline order. Both start empty, so the emptiness check in onCreate can skip
     * loading.
     */
    private String initiatorMca = "", forMca = "";
    /**
     * Set once by setCouponList. Adapter positions index into it, so every later step reads the
     * same coupon by position.
     */
    List<CouponPojo> couponPojoList;
    /**
     * Shown only by sendOtp and validateOtp while their request runs, and dismissed in both the
     * response and failure callbacks. It is not cancellable, so the user cannot act while a
     * request is in flight.
     */
    ProgressDialog pdLoading;
    /**
     * Read from loginPrefs at create time; it is an empty string when nothing is stored, and it is
     * sent unchanged with every request.
     */
    String SESSION_ID;
    RecyclerView rvCoupon;
    ImageView imgClose;
    private SharedPreferences.Editor broadPrefsEditor;
    private SharedPreferences broadcastshare;
    /**
     * Kept as a field so the resend handler and validateOtp's callbacks can close the dialog built
     * in showAlertDialogVerifyOtp. It is replaced each time that dialog is shown.
     */
    Dialog otpDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal has to be requested before setContentView; Android rejects window feature
        // requests made after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_apply_coupon);
        // This is the same loginPrefs file that getMCANumber reads, so it must be opened before
        // getMCANumber is called below.
        broadcastshare = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();
        SESSION_ID = broadcastshare.getString("SESSIONID", "");

        rvCoupon = findViewById(R.id.rvCoupon);
        // Stops touches from being split across rows, so two coupons cannot be tapped at the same
        // moment.
        rvCoupon.setMotionEventSplittingEnabled(false);
        imgClose = findViewById(R.id.imgClose);
        imgClose.setOnClickListener(view -> finish());

        // getMCANumber may also copy the number from prefs into ModiCareUtils, which the null
        // check further down relies on.
        initiatorMca = getMCANumber();
        Log.d(COUPONS, "Utils.getOrder - " + Utils.getOrder());
        // For a downline order, the coupon is validated and redeemed for the downline member held
        // in Utils.downlinemac. Otherwise the member is ordering for themself, so both MCA fields
        // hold the same number.
        if (Utils.getOrder().equalsIgnoreCase("Downline Order")) {
            forMca = Utils.downlinemac;
        } else {
            forMca = getMCANumber();
        }
        Log.d(COUPONS, "initiatorMca - " + initiatorMca);
        Log.d(COUPONS, "forMca - " + forMca);

        pdLoading = new ProgressDialog(this);
        pdLoading.setMessage("Please wait...");
        pdLoading.setCancelable(false);
        pdLoading.setCanceledOnTouchOutside(false);

        // If no MCA number is cached even after getMCANumber's fallback to prefs, the user is sent
        // back to the dashboard and this activity, together with those below it in the task, is
        // finished.
        if (ModiCareUtils.getMAC_num() == null) {
            Intent intent = new Intent(ApplyCouponActivity.this, DashboardActivity.class);
            startActivity(intent);
            finishAffinity();
        }

        /*MCA Id is present*/
        if (!TextUtils.isEmpty(initiatorMca)) {
            // Only the coupon list load starts here. Position 0 is ignored by the getCoupons
            // branch.
            generateTokenInAsync("getCoupons", 0, initiatorMca);
        }
    }

    /**
     * Requests a token for tokenMCA and, once it arrives, runs the step named by apiName with it.
     * An empty token or an unknown name does nothing, so the flow stops quietly at that point.
     * position matters only for validateCoupon and redeemCoupon, where it indexes couponPojoList.
     */
    private void generateTokenInAsync(String apiName, int position, String tokenMCA) {
        Log.d(COUPONS, "generateTokenInAsync called");
        GenerateToken generateToken = new GenerateToken(tokenMCA, this, COUPONS);
        generateToken.setOnTokenGeneratedCallback(token -> {
            Log.d(COUPONS, "tokenFor - " + tokenMCA);
            Log.d(COUPONS, "token - [hidden]");
            if (!TextUtils.isEmpty(token)) {
                switch (apiName) {
                    case "getCoupons":
                        getCoupons(token);
                        break;
                    case "validateCoupon":
                        validateCoupon(token, position);
                        break;
                    case "redeemCoupon":
                        redeemCoupon(token, position);
                        break;
                }
            }
        });
    }

    /**
     * Loads the coupons. Any failure closes the screen without setting a result.
     */
    private void getCoupons(String token) {
        GetCoupons getCoupons = new GetCoupons(this, COUPONS, token, SESSION_ID);
        getCoupons.setApiResultCallback(new GetCoupons.ApiResultCallback() {
            @Override
            public void onResponse(List<CouponPojo> couponPojoList) {
                setCouponList(couponPojoList);
            }

            @Override
            public void onFailure() {
                finish();
            }
        });
    }

    /**
     * A non-empty list builds the adapter; an empty list shows a toast and closes the screen, so
     * the user never sees an empty list.
     */
    private void setCouponList(List<CouponPojo> couponPojoList) {
        Log.d(COUPONS, "setCouponList called");
        this.couponPojoList = couponPojoList;
        Log.d(COUPONS, "this.couponPojoList.size - " + this.couponPojoList.size());
        if (this.couponPojoList.size() > 0)
            setCouponsAdapter();
        else {
            Toast.makeText(this, "No coupons available!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Each row tap starts validation for that row's position and fetches a fresh token for forMca
     * every time.
     */
    private void setCouponsAdapter() {
        Log.d(COUPONS, "setCouponsAdapter called");
        CouponsAdapter couponsAdapter = new CouponsAdapter(couponPojoList, COUPONS, ApplyCouponActivity.this);
        rvCoupon.setLayoutManager(new LinearLayoutManager(ApplyCouponActivity.this));
        rvCoupon.setAdapter(couponsAdapter);
        couponsAdapter.setOnRecyclerItemClickListener(position
                -> generateTokenInAsync("validateCoupon", position, forMca));
    }

    /**
     * A coupon whose isOrderBvZero is exactly the string "true" (case-sensitive) needs the user to
     * acknowledge the zero-BV popup before continuing. Any other value goes straight on to
     * checkIsOtp.
     */
    private void checkIsOrderBvZero(int position) {
        Log.d(COUPONS, "checkIsOrderBvZero called!");
        CouponPojo couponPojo = couponPojoList.get(position);
        Log.d(COUPONS, "isOrderBvZero - " + couponPojo.getIsOrderBvZero());
        if (couponPojo.getIsOrderBvZero().equals("true")) {
            showZeroBVAlert(position);
        } else {
            checkIsOtp(position);
        }
    }

    /**
     * Only the OK button continues to checkIsOtp. The close button just dismisses the popup, which
     * ends the flow for that tap.
     */
    private void showZeroBVAlert(int position) {
        Log.d(COUPONS, "showZeroBVAlert called!");
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_zero_bv_coupon);
        TextView header = dialog.findViewById(R.id.header);

        View btn_close = dialog.findViewById(R.id.btnClose);
        btn_close.setOnClickListener(v -> {
            dialog.dismiss();
        });

        View tvOk = dialog.findViewById(R.id.tvOk);
        tvOk.setOnClickListener(v -> {
            dialog.dismiss();
            checkIsOtp(position);

        });

        // A transparent window background with a match-parent layout lets the popup layout draw
        // across the whole screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        // Clearing FLAG_DIM_BEHIND leaves the coupon list behind the popup undimmed.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * When isOtp is exactly "true", an OTP request is built from the coupon id, type COUPON, both
     * MCA numbers and the session, and the flow continues in sendOtp. Otherwise the coupon is
     * redeemed straight away with a token for forMca.
     */
    private void checkIsOtp(int position) {
        Log.d(COUPONS, "checkIsOtp called!");
        CouponPojo couponPojo = couponPojoList.get(position);
        Log.d(COUPONS, "isOtp - " + couponPojo.getIsOtp());
        if (couponPojo.getIsOtp().equals("true")) {
            CouponOtpBody body = new CouponOtpBody();
            body.setCouponId(couponPojoList.get(position).getCoupanId());
            // The type is copied into the later OTP validation body, so both requests carry
            // COUPON.
            body.setType("COUPON");
            body.setInitiatorMcaNo(initiatorMca);
            body.setMcaNo(forMca);
            body.setSessionId(SESSION_ID);

            sendOtp(body, position);
        } else {
            generateTokenInAsync("redeemCoupon", position, forMca);
        }
    }

    /**
     * Asks the server whether the coupon fits this order. If applicable, the flow moves on to the
     * BV and OTP checks; if not applicable, the server message is shown when there is one; on
     * failure nothing further happens.
     */
    private void validateCoupon(String token, int position) {
        CouponPojo couponPojo = couponPojoList.get(position);
        ValidateCoupon validateCoupon = new ValidateCoupon(this, COUPONS, token, SESSION_ID, couponPojo);
        validateCoupon.setApiResultCallback(new ValidateCoupon.ApiResultCallback() {
            @Override
            public void onApplicable() {
                checkIsOrderBvZero(position);
            }

            @Override
            public void onNotApplicable(String message) {
                if (!TextUtils.isEmpty(message))
                    new CustomToast(getApplicationContext(), message);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Requests an OTP for the coupon and then opens the verify dialog. The dialog opens only when
     * the reply's outResult and msgBody are both non-empty. outResult alone is only shown as a
     * toast; an empty outResult, a null body or a network failure each show a generic error.
     */
    private void sendOtp(CouponOtpBody otpBody, int position) {
        Log.d(COUPONS, "sendOtp called");
        Log.d(COUPONS, "getInitiatorMcaNo - " + otpBody.getInitiatorMcaNo());
        Log.d(COUPONS, "getCouponId - " + otpBody.getCouponId());
        Log.d(COUPONS, "getType - " + otpBody.getType());
        Log.d(COUPONS, "getMcaNo - " + otpBody.getMcaNo());
        Log.d(COUPONS, "getSessionId - [hidden]");

        ConnectionDetector cn = new ConnectionDetector(getApplicationContext());
        if (cn.isConnectingToInternet()) {
            // The progress dialog is skipped while the activity is closing, so that a dialog is
            // not shown on a window that is going away.
            if (!isFinishing())
                pdLoading.show();
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<List<CouponOtpPojo>> listCall = apiInterface.getCouponOTP(otpBody);
            listCall.enqueue(new Callback<List<CouponOtpPojo>>() {
                @Override
                public void onResponse(Call<List<CouponOtpPojo>> call, Response<List<CouponOtpPojo>> response) {
                    if (pdLoading != null && pdLoading.isShowing())
                        pdLoading.dismiss();

                    if (response.body() != null) {
                        // Only the first element of the reply list is read.
                        CouponOtpPojo couponOtpPojo = response.body().get(0);
                        Log.d(COUPONS, "outResult - " + couponOtpPojo.getOutResult());
                        Log.d(COUPONS, "eMail - " + couponOtpPojo.geteMail());
                        Log.d(COUPONS, "msgBody - " + couponOtpPojo.getMsgBody());

                        if (!TextUtils.isEmpty(couponOtpPojo.getOutResult())) {
                            new CustomToast(getApplicationContext(), couponOtpPojo.getOutResult());
                            if (!TextUtils.isEmpty(couponOtpPojo.getMsgBody())) {
                                showAlertDialogVerifyOtp(otpBody, position);
                            }
                        } else {
                            Log.d(COUPONS, "outResult - empty!");
                            Toast.makeText(ApplyCouponActivity.this, "Something went wrong sending OTP!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Log.d(COUPONS, "Invalid Response in sendOTP!");
                        Toast.makeText(ApplyCouponActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<List<CouponOtpPojo>> call, Throwable t) {
                    if (pdLoading != null && pdLoading.isShowing())
                        pdLoading.dismiss();
                    Toast.makeText(ApplyCouponActivity.this, "Something went wrong sending OTP!", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // When offline, no request is made and no dialog opens; the user has to tap the coupon
            // again.
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a new OTP dialog each time and stores it in otpDialog so that callbacks elsewhere can
     * close it. body and position are carried through both to verification and to resend.
     */
    public void showAlertDialogVerifyOtp(CouponOtpBody body, int position) {
        Log.d(COUPONS, "alertDialogVerifyOtp called");
        otpDialog = new Dialog(this);
        otpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        otpDialog.setContentView(R.layout.otp_offer_dialog);
        //noinspection ConstantConditions
        otpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = otpDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);

        otpDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        otpDialog.show();

        ImageView closeImage = otpDialog.findViewById(R.id.imgClose);
        TextInputEditText otpEditText = otpDialog.findViewById(R.id.otpEdiText);
        TextInputLayout otpLayout = otpDialog.findViewById(R.id.otpLayout);
        Button verifyButton = otpDialog.findViewById(R.id.verifyButton);
        TextView resendTextView = otpDialog.findViewById(R.id.resendOtpTextView);
        Button resendButton = otpDialog.findViewById(R.id.resendOtpButton);

        otpEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears the Required! error as soon as the user types, so a stale error does not
                // stay under corrected input.
                if (otpLayout.isErrorEnabled()) {
                    otpLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        closeImage.setOnClickListener(view -> otpDialog.dismiss());

        verifyButton.setOnClickListener(view -> {
            // Empty input only shows an error. A non-empty OTP is sent for checking and the
            // keyboard is hidden; the dialog stays open until validateOtp's reply closes it.
            String otpText = Objects.requireNonNull(otpEditText.getText()).toString();
            if (TextUtils.isEmpty(otpText)) {
                otpLayout.setError("Required!");
            } else {
                validateOtp(otpText, body, position);
                Utils.hideSoftKeyboard(this, otpEditText);
            }
        });

        // Starts the resend countdown together with the dialog, so the resend button stays hidden
        // for the first 30 seconds.
        setTimer(resendTextView, resendButton, body, position);
    }

    /**
     * Counts down 30 seconds in 1-second ticks and shows the time left as minutes:seconds. Seconds
     * are not zero-padded: a tick of 29000 ms gives sec 29 and shows "Resend OTP in 0:29", and
     * 9000 ms shows "0:9".
     */
    public void setTimer(TextView resendTextView, Button resendButton, CouponOtpBody body, int position) {
        new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long l) {
                resendButton.setVisibility(View.GONE);
                resendTextView.setVisibility(View.VISIBLE);
                long sec = l / 1000;
                resendTextView.setText("Resend OTP in " + sec / 60 + ":" + sec % 60);
            }

            @Override
            public void onFinish() {
                resendTextView.setVisibility(View.GONE);
                resendButton.setVisibility(View.VISIBLE);
                // The resend listener is attached only after the countdown ends. Resend closes
                // this dialog and calls sendOtp again, which opens a fresh dialog with a new
                // countdown when it succeeds.
                resendButton.setOnClickListener(view -> {
                    otpDialog.dismiss();
                    sendOtp(body, position);
                });
            }
        }.start();
    }

    /**
     * Sends the typed OTP with the MCA numbers, coupon id and type copied from the OTP request,
     * plus the device IP, the session and delivery mode APP. A result of "success" in any letter
     * case closes everything and returns RESULT_OK with the position. Any other non-empty result
     * is shown and the dialog stays open for another try. An empty result, a null body or a
     * network failure closes the dialog with a generic error.
     */
    public void validateOtp(String otpText, CouponOtpBody body, int position) {
        Log.d(COUPONS, "validateOtp called");
        ConnectionDetector cn = new ConnectionDetector(getApplicationContext());
        if (cn.isConnectingToInternet()) {
            if (!isFinishing())
                pdLoading.show();

            CouponOtpValidateBody otpValidateBody = new CouponOtpValidateBody();
            otpValidateBody.setMcaNo(body.getMcaNo());
            otpValidateBody.setCouponId(body.getCouponId());
            otpValidateBody.setOtp(otpText);
            otpValidateBody.setIpAddress(Utils.IP_ADDRESS);
            otpValidateBody.setSessionId(SESSION_ID);
            otpValidateBody.setType(body.getType());
            otpValidateBody.setInitiatorMcaNo(body.getInitiatorMcaNo());
            otpValidateBody.setDeliveryMode("APP");

            Log.d(COUPONS, "getMcaNo - " + otpValidateBody.getMcaNo());
            Log.d(COUPONS, "getCouponId - " + otpValidateBody.getCouponId());
            Log.d(COUPONS, "getOtp - [hidden]");
            Log.d(COUPONS, "getIpAddress - " + otpValidateBody.getIpAddress());
            Log.d(COUPONS, "getSessionId - [hidden]");
            Log.d(COUPONS, "getType - " + otpValidateBody.getType());
            Log.d(COUPONS, "getInitiatorMcaNo - " + otpValidateBody.getInitiatorMcaNo());
            Log.d(COUPONS, "getDeliveryMode - " + otpValidateBody.getDeliveryMode());

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<List<CouponOtpValidatePojo>> listCall = apiInterface.validateCouponOTP(otpValidateBody);
            listCall.enqueue(new Callback<List<CouponOtpValidatePojo>>() {
                @Override
                public void onResponse(Call<List<CouponOtpValidatePojo>> call, Response<List<CouponOtpValidatePojo>> response) {
                    if (pdLoading != null && pdLoading.isShowing())
                        pdLoading.dismiss();

                    if (response.body() != null) {
                        // Only the first element of the reply list is read, just as in sendOtp.
                        CouponOtpValidatePojo otpBody = response.body().get(0);
                        if (!TextUtils.isEmpty(otpBody.getResult())) {
                            Log.d(COUPONS, "result - " + otpBody.getResult());
                            // This uses the same result contract as redeemCoupon's onRedeemed: the
                            // caller receives the list position in the "position" extra.
                            if (otpBody.getResult().equalsIgnoreCase("success")) {
                                otpDialog.dismiss();
                                Log.d(COUPONS, "Coupon applied successfully.");
                                Toast.makeText(ApplyCouponActivity.this, "Coupon applied successfully.", Toast.LENGTH_LONG).show();
                                Intent intent = new Intent();
                                intent.putExtra("position", position);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                // The dialog is left open on purpose, so the user can correct the
                                // OTP or wait for resend.
                                new CustomToast(getApplicationContext(), otpBody.getResult());
                            }
                        } else {
                            otpDialog.dismiss();
                            Log.d(COUPONS, "result empty in validateOtp!");
                            Toast.makeText(ApplyCouponActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        otpDialog.dismiss();
                        Log.d(COUPONS, "Invalid Response Body in validateOtp");
                        Toast.makeText(ApplyCouponActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<List<CouponOtpValidatePojo>> call, Throwable t) {
                    if (pdLoading != null && pdLoading.isShowing())
                        pdLoading.dismiss();
                    otpDialog.dismiss();
                    Log.d(COUPONS, "onFailure in validateOtp");
                    Toast.makeText(ApplyCouponActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Redeems the coupon at position using a token for forMca. On success it returns RESULT_OK
     * with the position and closes the screen; if the coupon is not redeemed, the server message
     * is shown when present; on failure nothing further happens.
     */
    private void redeemCoupon(String token, int position) {
        CouponPojo couponPojo = couponPojoList.get(position);
        RedeemCoupon redeemCoupon = new RedeemCoupon(this, COUPONS, token, SESSION_ID, couponPojo);
        redeemCoupon.setApiResultCallback(new RedeemCoupon.ApiResultCallback() {
            @Override
            public void onRedeemed() {
                Intent intent = new Intent();
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onNotRedeemed(String message) {
                if (!TextUtils.isEmpty(message))
                    new CustomToast(getApplicationContext(), message);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Prefers the in-memory MCA number in ModiCareUtils and falls back to mcano in loginPrefs,
     * copying it back into ModiCareUtils so later reads see it. With neither available, it shows a
     * toast and returns an empty string. The user name is restored the same way, but only as a
     * side effect; it does not change the return value.
     */
    private String getMCANumber() {
        String userPrefMacNo, userPrefMacName, mcaNo = "";
        userPrefMacNo = broadcastshare.getString("mcano", "");
        userPrefMacName = broadcastshare.getString("username", "");

        // The null check comes before isEmpty, so a missing value and an empty string are both
        // treated as absent.
        if (ModiCareUtils.getMAC_num() != null && !TextUtils.isEmpty(ModiCareUtils.getMAC_num())) {
            mcaNo = ModiCareUtils.getMAC_num();
            Log.d(COUPONS, "ModiCareUtils.getMAC_num - " + ModiCareUtils.getMAC_num());
        } else if (!TextUtils.isEmpty(userPrefMacNo)) {
            mcaNo = userPrefMacNo;
            ModiCareUtils.setMAC_num(mcaNo);
            Log.d(COUPONS, "MCA_NUM from loginPrefs - " + ModiCareUtils.getMAC_num());
        } else {
            Log.d(COUPONS, "ModiCareUtils.getMAC_num null");
            Toast.makeText(this, "Some issue occurred! Close app and Log In again!", Toast.LENGTH_LONG).show();
        }

        if (ModiCareUtils.getMAC_Name() != null && !TextUtils.isEmpty(ModiCareUtils.getMAC_Name())) {
            Log.d(COUPONS, "ModiCareUtils.getMAC_Name - " + ModiCareUtils.getMAC_Name());
        } else if (!TextUtils.isEmpty(userPrefMacName)) {
            ModiCareUtils.setMAC_Name(userPrefMacName);
            Log.d(COUPONS, "MCA_NAME from loginPrefs - " + ModiCareUtils.getMAC_Name());
        } else {
            Log.d(COUPONS, "ModiCareUtils.getMAC_Name null");
        }
        return mcaNo;
    }
}
