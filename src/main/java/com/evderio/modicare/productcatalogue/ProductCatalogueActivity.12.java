package com.evderio.modicare.productcatalogue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.evderio.commonftpapi.MainActivity;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.home.apicalls.GetDpLowStockResult;
import com.evderio.modicare.newreports.apicalls.ValidateAuthVue;
import com.evderio.modicare.newreports.bean.webviewreports.TokenPostBody;
import com.evderio.modicare.productcatalogue.Bean.DeliveryModeResponse;
import com.evderio.modicare.productcatalogue.Bean.tnccheck.TnCCheckPojo;
import com.evderio.modicare.productcatalogue.Bean.tnccheck.TnCCheckResult;
import com.evderio.modicare.productcatalogue.Bean.tnccheck.TnCUpdatePojo;
import com.evderio.modicare.productcatalogue.Bean.tnccheck.TnCUpdateResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.GenerateToken;
import com.evderio.modicare.retrofit.SmsSentResult;
import com.evderio.modicare.sponsoring.bean.TnCPojo;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Catalogue screen that handles clicks, focus changes and row taps from the adapter. The static
 * fields keep the selected MSC, delivery mode and weight limit across instances of this activity.
 */
public class ProductCatalogueActivity extends Activity implements
        View.OnClickListener, View.OnFocusChangeListener,
        RecyclerTextViewAdapter.OnItemClickListener {

    LinearLayout ll_checkbox;
    ArrayAdapter<String> spinMscAdapter;
    Spinner spinnerMsc;
    Button vT_AS_buttonGo;
    public static String mcanumb;
    public static String mscidall="",mscnamef="",locCode="";
    String mscname;
    public static DeliveryModeResponse deliveryModeResponse=null;
    public static int row_index = -1;
    ProgressDialog pdLoading;
    private RecyclerTextViewAdapter adapter;
    private SharedPreferences broadcastshare;
    private TextView vT_apd_mscadd;
    private SharedPreferences.Editor shoppingUtilsPrefsEditor;
    private LinearLayout vL_apc_select;
    int DeliveryMode=0;
    public static String allowedWeight="7500";
    private String tnC="";
    ArrayList<String> mscListForDisplay = new ArrayList<>();
    private String password = "";

    /**
     * Returns the screen to its "nothing selected" state. The adapter row, the MSC fields and the
     * saved preferences are all cleared, and the Go button is disabled until a new choice is made.
     */
    public void clearSelection(String s) {
        Log.e("CATALOGUE", "clearSelection called for - " + s + "!");
        // -1 is the "no row selected" value; it is also the initial value of the field.
        row_index = -1;
        adapter.isClickable = true;
        adapter.notifyDataSetChanged();
        DeliveryMode = 0;
        vL_apc_select.setClickable(false);
        vT_apd_mscadd.setText("");
        mscname = "";
        mscidall = "";
        mscnamef = "";
        locCode="";
        // Empty strings are stored rather than removing the keys, so later reads get "" instead of
        // a default.
        shoppingUtilsPrefsEditor.putString("mscidall", "");
        shoppingUtilsPrefsEditor.putString("mscnamef", mscnamef);
        shoppingUtilsPrefsEditor.putString("locCode", locCode);
        // commit() writes synchronously, so the cleared values are persisted before this method
        // returns.
        shoppingUtilsPrefsEditor.commit();
        ll_checkbox.setVisibility(View.GONE);
        deliveryModeResponse = null;
        // This becomes empty, not the initial "7500", so callers must set it again after a new
        // selection.
        allowedWeight="";
        vT_AS_buttonGo.setEnabled(false);
        vT_AS_buttonGo.setClickable(false);
        vT_AS_buttonGo.setBackgroundResource(R.drawable.button_bg_grey);
        mscListForDisplay.clear();
        spinMscAdapter.add("Select MSC");
        spinMscAdapter.add("Select MSC");
        spinnerMsc.setSelection(0);
        spinnerMsc.setEnabled(false);
    }

    /**
     * Stores the chosen delivery mode in the shared static field and redraws the list so the rows
     * reflect it.
     */
    public void setSelection(DeliveryModeResponse object) {
        deliveryModeResponse = object;
        adapter.notifyDataSetChanged();
    }

    /**
     * The worker thread only builds and enqueues the call. Dialog work and the response handlers
     * are always posted back to the UI thread with runOnUiThread. This request uses the getUatUrl
     * client, while the other calls here use getClient.
     */
    private void callSendSms(String mcaNumber) {
        new Thread(() -> {
            runOnUiThread(() -> {
                pdLoading = new ProgressDialog(ProductCatalogueActivity.this);
                pdLoading.setMessage("Please wait...");
                // Showing a dialog on a finishing activity can throw, so the show is skipped in
                // that case.
                if (!isFinishing()) {
                    pdLoading.show();
                }
                pdLoading.setCancelable(false);
                pdLoading.setCanceledOnTouchOutside(false);
            });

            ApiInterface sendsms = ApiClient.getUatUrl().create(ApiInterface.class);
            Call<SmsSentResult> sentSms = sendsms.sentSms("api/members/activation/sms/kyc/" + mcaNumber +
                    "/android");

            sentSms.enqueue(new Callback<SmsSentResult>() {
                @Override
                public void onResponse(Call<SmsSentResult> call, Response<SmsSentResult> response) {
                    runOnUiThread(() -> {
                        if (!isFinishing()) {
                            if (pdLoading != null)
                                pdLoading.dismiss();
                        }
                        SmsSentResult resultResponse = response.body();

                        // Each level of the body may be null, so a message is shown only when all
                        // of them are present.
                        if (resultResponse != null && resultResponse.getResult() != null &&
                                resultResponse.getResult().getMessage() != null) {
                            SnackBar.makeText(ProductCatalogueActivity.this, resultResponse.getResult().getMessage(),
                                    0).show();
                        }
                        hideSoftKeyboard();
                    });
                }

                @Override
                public void onFailure(Call<SmsSentResult> call, Throwable t) {
                    runOnUiThread(() -> {
                        if (!isFinishing()) {
                            if (pdLoading != null) {
                                pdLoading.dismiss();
                                Toast.makeText(ProductCatalogueActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }).start();
    }

    /**
     * Asks the server whether this member still has to accept the terms. An isBlock of "0"
     * continues shopping straight away. Any other value fetches the terms and shows them. When
     * offline, only a toast is shown and no request is made.
     */
    private void checkTnCStatus(String mcaNumber) {
        final ProgressDialog progressDialog = new ProgressDialog(ProductCatalogueActivity.this);

        progressDialog.setMessage("Please Wait...");
        // The dialog is not cancelable, so the user cannot act while the check is running.
        progressDialog.setCancelable(false);
        Log.d("CATALOGUE", "checkTnCStatus called for - " + mcaNumber);

        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {

            if (!isFinishing())
                progressDialog.show();

            String url = "api/members/postlogin/check/tnc/" + mcaNumber;
            ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
            Call<TnCCheckResult> call = service.checkTncStatus(url);

            call.enqueue(new Callback<TnCCheckResult>() {
                @Override
                public void onResponse(Call<TnCCheckResult> call, Response<TnCCheckResult> response) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (response.body() != null) {
                        TnCCheckResult result = response.body();
                        TnCCheckPojo checkPojo = result.getResult();

                        Log.d("CATALOGUE", "checkPojo.getIsBlock() - " + checkPojo.getIsBlock());
                        // The comparison is on the string "0"; "1", or any other text, leads to
                        // the terms flow.
                        if (checkPojo.getIsBlock().equals("0")) {
                            continueShopping();
                        } else {
                            getTnC(mcaNumber);
                        }
                    } else {
                        Log.d("CATALOGUE", "Invalid Response!");
                        Toast.makeText(ProductCatalogueActivity.this, "Something went wrong getting TnC Status!",
                                Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<TnCCheckResult> call, Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    Log.d("CATALOGUE", "onFailure!");
                    Toast.makeText(ProductCatalogueActivity.this, "Something went wrong getting TnC Status!",
                            Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Downloads the terms text into tnC before opening the popup, which reads that field. This
     * order matters because the popup renders whatever tnC holds when it opens.
     */
    private void getTnC(String mcaNumber) {
        final ProgressDialog progressDialog = new ProgressDialog(ProductCatalogueActivity.this);

        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        Log.d("CATALOGUE", "getTnC called");

        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {

            if (!isFinishing())
                progressDialog.show();

            ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
            Call<TnCPojo> call = service.getTnC();
            call.enqueue(new Callback<TnCPojo>() {
                @Override
                public void onResponse(Call<TnCPojo> call, Response<TnCPojo> response) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (response.body() != null) {
                        TnCPojo resultPojo = response.body();
                        tnC = resultPojo.getTermData();
                        popuptermsSpons(mcaNumber);
                    } else {
                        Log.d("CATALOGUE", "Invalid Response!");
                        Toast.makeText(ProductCatalogueActivity.this, "Something went wrong getting Terms and Conditions!",
                                Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<TnCPojo> call, Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    Log.d("CATALOGUE", "onFailure!");
                    Toast.makeText(ProductCatalogueActivity.this, "Something went wrong getting Terms and Conditions!",
                            Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the terms full-screen. Only the OK button records acceptance and continues. The dialog
     * stays cancelable, so dismissing it another way records nothing and shopping does not
     * continue.
     */
    private void popuptermsSpons(final String mcaNumber) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_terms);

        TextView termsText = (TextView) dialog.findViewById(R.id.terms_text);
        TextView okButton = (TextView) dialog.findViewById(R.id.ok_terms);

        // The two-argument fromHtml overload exists only from API 24, so older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            termsText.setText(Html.fromHtml(tnC, 63));
        } else {
            termsText.setText(Html.fromHtml(tnC));
        }

        okButton.setOnClickListener(view -> {
            dialog.dismiss();
            updateTnCStatus(mcaNumber);
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The popup is 20 pixels smaller than the screen on each axis; for example, 1080x1920
        // gives 1060x1900.
        int width = getResources().getDisplayMetrics().widthPixels - 20;
        int height = getResources().getDisplayMetrics().heightPixels - 20;
        dialog.getWindow().setLayout(width, height);
        dialog.show();

        dialog.setCancelable(true);
    }

    /**
     * Posts the member's acceptance. Only a result of "1" continues shopping; any other value
     * shows a snackbar and leaves the user on this screen.
     */
    private void updateTnCStatus(String mcaNumber) {
        final ProgressDialog progressDialog = new ProgressDialog(this);

        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        Log.d("CATALOGUE", "updateTnCStatus called for - " + mcaNumber);

        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {

            if (!isFinishing())
                progressDialog.show();

            String url = "api/members/postlogin/accept/tnc/" + mcaNumber + "/ANDROID";
            ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
            Call<TnCUpdateResult> call = service.updateTncStatus(url);

            call.enqueue(new Callback<TnCUpdateResult>() {
                @Override
                public void onResponse(Call<TnCUpdateResult> call, Response<TnCUpdateResult> response) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (response.body() != null) {
                        TnCUpdateResult result = response.body();
                        TnCUpdatePojo updatePojo = result.getResult();

                        Log.d("CATALOGUE", "updatePojo.getResult - " + updatePojo.getResult());
                        if (updatePojo.getResult().equals("1")) {
                            continueShopping();
                        } else {
                            Log.d("CATALOGUE", "updatePojo.getResult =! 1");
                            SnackBar.makeText(ProductCatalogueActivity.this, "Something went wrong!",
                                    -1).show();
                        }
                    } else {
                        Log.d("CATALOGUE", "Invalid Response!");
                        Toast.makeText(ProductCatalogueActivity.this, "Something went wrong updating TnC Status!",
                                Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<TnCUpdateResult> call, Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    Log.d("CATALOGUE", "onFailure!");
                    Toast.makeText(ProductCatalogueActivity.this, "Something went wrong updating TnC Status!",
                            Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    /******* Method to Get the DP Low Stock Details************************/
    private void getDpLowStockResult(String mcaNumber) {
        // generateTokenInAsync passes the generated token here as this argument. The dialog
        // appears only when the result callback fires.
        GetDpLowStockResult dpLowStockResult = new GetDpLowStockResult(ProductCatalogueActivity.this,
                "CATALOGUE", mcaNumber, Utils.getTextDpCode());

        dpLowStockResult.setApiResultCallback(result -> showAlertDialogLowStock(result.getAvailableSelfStockBalance(),
                result.getMinimumBalance()));
    }

    /******* Method to Show the Dialog Of the Low Stock Message Dialog ************************/
    public void showAlertDialogLowStock(String availableSelfStockBalance, String minimumBalance) {
        Log.d("CATALOGUE", "showAlertDialogLowStock called");
        final Dialog dialog = new Dialog(ProductCatalogueActivity.this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_dp_low_stock);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears the blur flag so the screen behind the dialog is not blurred.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvLowStockTitle);
        ImageView imgClose = (ImageView) dialog.findViewById(R.id.imgClose);
        TextView tvLowStockMsg = (TextView) dialog.findViewById(R.id.tvLowStockMsg);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);

        imgClose.setOnClickListener(v -> dialog.dismiss());

        String title = getString(R.string.title_low_self_stock, availableSelfStockBalance);
        // The same minimumBalance value fills both placeholders of the message string.
        String message = getString(R.string.message_low_self_stock, minimumBalance, minimumBalance);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvTitle.setText(Html.fromHtml(title, 63));
            tvLowStockMsg.setText(Html.fromHtml(message, 63));
        } else {
            tvTitle.setText(Html.fromHtml(title));
            tvLowStockMsg.setText(Html.fromHtml(message));
        }

        btnOk.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Generates a token, then runs the follow-up named by forMethod. Only "getDpLowStockResult" is
     * handled. Any other name, or an empty token, does nothing.
     */
    private void generateTokenInAsync(String forMethod) {
        Log.d("CATALOGUE", "generateTokenInAsync called");
        Log.d("CATALOGUE", "forMethod - " + forMethod);
        GenerateToken generateTokenAsync = new GenerateToken(ModiCareUtils.getMAC_num(), ProductCatalogueActivity.this,
                "CATALOGUE");

        generateTokenAsync.setOnTokenGeneratedCallback(token -> {
            Log.d("CATALOGUE", "token - " + token);
            if (!TextUtils.isEmpty(token)) {
                switch (forMethod) {
                    case "getDpLowStockResult":
                        getDpLowStockResult(token);
                        break;
                }
            }
        });
    }

    /**
     * Gets a token from the stored MCA number and password, then opens the shop page in the
     * browser. If either value is empty, no request is made. A failure is silently ignored. This
     * also overwrites the static mcanumb.
     */
    private void validateAuthVue(String type) {
        /**** Get the McaNumber ******/
        mcanumb = Utils.getMCANumber(ProductCatalogueActivity.this, "CATALOGUE");
        /**** Get the Password from the SharedPrefs ******/
        password = broadcastshare.getString("password", "");
        if (!TextUtils.isEmpty(mcanumb) && !TextUtils.isEmpty(password)) {
            TokenPostBody body = new TokenPostBody();
            body.setMcaNo(mcanumb);
            body.setPassword(password);

            ValidateAuthVue authVue = new ValidateAuthVue(this, "CATALOGUE", body);
            authVue.setApiResultCallback(new ValidateAuthVue.ApiResultCallback() {
                @Override
                public void onSuccess(String token) {
                    Log.d("CATALOGUE", "token received - " + token);
                    forwardToBrowser(token, type);
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    /**
     * Opens the shop page inside the app's MainActivity instead of an external browser. The token
     * and type are placed into the URL.
     */
    private void forwardToWebView(String token, String type) {
        Log.d("CATALOGUE", "URL - " + getString(R.string.home_shop_page_url, "https://consultant.example/", token, type));
        startActivity(new Intent(this, MainActivity.class)
                .putExtra("URL", getString(R.string.home_shop_page_url, "https://consultant.example/", token, type))
                .putExtra("Title", "Example Home Shop"));
        // Finishing here means Back does not return to the catalogue.
        finish();
    }

    /**
     * Hands the same token-bearing URL to whichever app handles ACTION_VIEW, then finishes this
     * activity.
     */
    private void forwardToBrowser(String token, String type) {
        Log.d("CATALOGUE", "URL - " + getString(R.string.home_shop_page_url, "https://consultant.example/", token, type));
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.home_shop_page_url, "https://consultant.example/", token, type))));
        finish();
    }
}
