package com.evderio.modicare.productcatalogue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.mybusiness.MyOrderActivity;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.SponseringCheckPojo;
import com.evderio.modicare.retrofit.SponseringValidationCheckResult;
import com.evderio.modicare.utils.Utils;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductCatalogueActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener
        , RecyclerTextViewAdapter.OnItemClickListener {
    /**
     * Static, so the chosen MSC name is shared across instances and kept after this activity
     * closes.
     */
    public static String mscnamef = "";
    /**
     * "NEW" skips the MSC selection step when Go is pressed. Any other value, including this
     * default, requires it unless the DP self-stock case applies.
     */
    public static String ShoppingClicked = "na";
        Button vT_AS_buttonGo;
   TextView vT_apd_mscadd;
    Dialog mZonespop;

    TextInputLayout vT_AS_addressMcaNumberLabel;

    // shipping address
    private TextView vT_AS_shippingFinalAddress;
    String consultantNumber;
    private TextView vT_AS_mcaName;
    private TextInputEditText vE_AS_addressMcaNumber;

    ArrayList<String> resultIsAllowShopping;
    ProgressDialog pDialog, pdLoading;
    String errorMessage;
 public   String McadownlineEdit;
    CheckBox checkbox_currm,checkbox_lastm;
    String rslt = "";
    String nameofDownLine1 = "";
    String nameofDownLine = "";

        /**
         * Checks the consultant's compliance status and enables or disables the Go button to
         * match. The Retrofit call is only queued here, so the real work happens in the callbacks
         * below, after onPostExecute has already run.
         */
        public class getNameOfSponsorMCA extends
            AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading = new ProgressDialog(ProductCatalogueActivity.this);
            pdLoading.setMessage("Please wait...");
            // Showing a dialog on a finishing activity throws a window token error, so the show is
            // skipped then. The flags below are still set on the unshown dialog.
            if (!isFinishing()) {
                pdLoading.show();
            }
            pdLoading.setCancelable(false);
            pdLoading.setCanceledOnTouchOutside(false);
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(String... params) {
            ApiInterface apiInterface = ApiClient.getUatUrl().create(ApiInterface.class);
            // consultantNumber must already be set before execute(). The path is built as
            // api/members/check/consultant/<number>/android.
            Call<SponseringValidationCheckResult> call = apiInterface.checkShoppingValidation("api/members/check/consultant"+"/"+ consultantNumber +"/android");
            call.enqueue(new Callback<SponseringValidationCheckResult>() {
                @Override
                public void onResponse(Call<SponseringValidationCheckResult> call, Response<SponseringValidationCheckResult> response) {
                    // body() is null for non-2xx replies. In that case nothing below runs, so
                    // allowedForShoping and the button keep whatever state they had.
                    final SponseringValidationCheckResult result = response.body();
                    if(result != null){
                        // Callbacks may arrive off the main thread, and the views below may only
                        // be touched on the UI thread.
                        runOnUiThread(() -> {

                            SponseringCheckPojo result1 = result.getResult();
                            if(result1 != null && result1.getStatus() != null){
                                String status = result1.getStatus().toLowerCase();
                                if(!TextUtils.isEmpty(status)){
                                    // Status "1" means compliant: shopping is allowed with no
                                    // dialog.
                                    if(status.equalsIgnoreCase("1")){
                                        allowedForShoping = true;

                                        vT_AS_buttonGo.setBackgroundResource(R.drawable.orange_bt_bg);
                                        vT_AS_buttonGo.setEnabled(true);
                                    }else{
                                        // Any other status shows the server's message and offers
                                        // to send a link. The dialog is shown before the block
                                        // check, so it appears whether or not shopping stays
                                        // allowed.
                                        new AlertDialog.Builder(ProductCatalogueActivity.this)
                                                .setTitle("Compliance Status")
                                                .setMessage(result1.getResult())
                                                .setPositiveButton("Send Link", (dialog, which) -> {
                                                    dialog.dismiss();
                                                    callSendSms(consultantNumber);
                                                })
                                                .setCancelable(false)
                                                .setNegativeButton(android.R.string.no, null)
                                                .setIcon(android.R.drawable.ic_dialog_alert)
                                                .show();

                                        errorMessage = result1.getResult();
                                        String isBlock = result1.getIsBlock();
                                        // Only isBlock "0" (warn but allow) and "1" (block) change
                                        // the state. Any other value leaves the flag and button as
                                        // they were.
                                        if(isBlock.equalsIgnoreCase("0")){
                                            allowedForShoping = true;
                                            vT_AS_buttonGo.setBackgroundResource(R.drawable.orange_bt_bg);
                                            vT_AS_buttonGo.setEnabled(true);
                                        }else if(isBlock.equalsIgnoreCase("1")){
                                            allowedForShoping = false;
                                            vT_AS_buttonGo.setBackgroundResource(R.drawable.button_bg_grey);
                                            vT_AS_buttonGo.setEnabled(false);
                                        }
                                    }
                                }else{
                                    // An empty status is treated as a failure and disables Go.
                                    errorMessage = "Something went wrong";
                                    allowedForShoping = false;
                                    vT_AS_buttonGo.setBackgroundResource(R.drawable.button_bg_grey);
                                    vT_AS_buttonGo.setEnabled(false);
                                    Toast.makeText(ProductCatalogueActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                errorMessage = "Something went wrong";
                                allowedForShoping = false;
                                vT_AS_buttonGo.setBackgroundResource(R.drawable.button_bg_grey);
                                vT_AS_buttonGo.setEnabled(false);
                                Toast.makeText(ProductCatalogueActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                            }
                            // The progress dialog is also dismissed in onPostExecute, which
                            // usually runs first. The isShowing check keeps this from acting
                            // twice.
                            if (pdLoading != null && pdLoading.isShowing()) {
                                pdLoading.cancel();
                            }
                        });
                    }
                }
                @Override
                public void onFailure(Call<SponseringValidationCheckResult> call, final Throwable t) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SnackBar.makeText(ProductCatalogueActivity.this, "Something went wrong " +t.getLocalizedMessage() ,Toast.LENGTH_SHORT).show();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On network failure only the flag is cleared. The Go button's
                                    // look and enabled state are not changed here.
                                    allowedForShoping = false;
                                    Log.e("CATALOGUE", "" + t.getLocalizedMessage());
                                    if (pdLoading != null && pdLoading.isShowing()) {
                                        pdLoading.cancel();
                                    }
                                }
                            });
                        }
                    });
                }
            });

            // Always true, since it only reports that the call was queued, not the check's
            // outcome.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Dismissed as soon as the call is queued. The callbacks cancel it again only if it is
            // still showing.
            if (!isFinishing()) {
                pdLoading.dismiss();
            }
            hideSoftKeyboard();
            }
        }

    // To get MyDownlinename by passing MCA number
    private class CheckSponsorName
            extends
            AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // getMySponsorName1 is expected to fill nameofDownLine1. It is copied into
            // nameofDownLine only on success.
            return (getMySponsorName1());
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result == true) {
                nameofDownLine = nameofDownLine1;
                vT_AS_mcaName.setText("" + nameofDownLine);
                vT_AS_buttonGo.setEnabled(true);
                // A reorder brings its own products, so saved products are loaded only for a fresh
                // order.
                if (!MyOrderActivity.isReOrder) {
                    getSavedProducts(McadownlineEdit);
                }

            } else {
                hideSoftKeyboard();
                // On failure the name is cleared, but the Go button's enabled state is left as it
                // was.
                nameofDownLine = "";
                vT_AS_mcaName.setText("");
            }
        }
    }



    /**
     * "1" adds the rule that a Current or Last Month checkbox must be ticked. The branches below
     * are otherwise the same.
     */
    String strBVLM = "";

    public class getIsAllowShopping extends
            AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isFinishing()) {
                pDialog.show();
            }
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return (getIsAllowShoppingResult());
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.cancel();
            }

            if (result == true) {
                // The result is treated as unusable when it is null or holds the literal string
                // "null", which the lookup may return in place of a real value.
                if (resultIsAllowShopping == null
                        || resultIsAllowShopping.contains("null")) {
                    SnackBar.makeText(ProductCatalogueActivity.this,
                            "Please try again", Toast.LENGTH_SHORT).show();
                } else {

                    // Index 0 and 1 must both exist once the null checks pass. A shorter list
                    // throws here.
                    final String strit_74MM = resultIsAllowShopping.get(0);
                    String strCurrentVLM = resultIsAllowShopping.get(1);

                    if (strBVLM.equals("1")) {

                        // With strBVLM "1", at least one month must be chosen before any address
                        // or MCA checks.
                        if(!(checkbox_lastm.isChecked()||checkbox_currm.isChecked())){
                            SnackBar.makeText(ProductCatalogueActivity.this,"Please Select any of Current/ Last Month", Toast.LENGTH_SHORT).show();

                        } else if (vT_AS_shippingFinalAddress
                                .getText().toString() != null
                                && !vT_AS_shippingFinalAddress
                                .getText().toString()
                                .trim().toLowerCase().equalsIgnoreCase("pending")
                                && vT_AS_shippingFinalAddress
                                .getText()
                                .toString().trim().length() != 0) {

                            // The MCA field is validated only when its label is visible. It must
                            // be non-blank and at least 8 characters, for example "1234567" is
                            // rejected.
                            if (vT_AS_addressMcaNumberLabel
                                    .getVisibility() == View.VISIBLE) {
                                String mcanumber = vE_AS_addressMcaNumber
                                        .getText().toString().trim();
                                if (mcanumber == null
                                        || mcanumber.length() == 0) {

                                    SnackBar.makeText(ProductCatalogueActivity.this,
                                            "Please enter mca number", Toast.LENGTH_SHORT)
                                            .show();

                                } else {
                                    if (mcanumber.length() < 8) {
                                        SnackBar.makeText(ProductCatalogueActivity.this,
                                                "Please enter valid MCA number",Toast.LENGTH_SHORT).show();
                                    } else {
                                        // New shopping, and DP logins that use their own stock,
                                        // skip the delivery-mode MSC choice.
                                        if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                                            performGoButton();
                                        } else if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {

                                            performGoButton();

                                        } else {

                                            // "select" is the placeholder before an MSC is picked.
                                            // Both it and blank text count as no choice.
                                            if ((vT_apd_mscadd.getText()
                                                    .toString()
                                                    .equalsIgnoreCase("select")) ||TextUtils.isEmpty(vT_apd_mscadd.getText().toString().trim())) {
                                                SnackBar.makeText(ProductCatalogueActivity.this,
                                                        "Please select Delivery mode MSC", Toast.LENGTH_SHORT).show();


                                            }

                                            else {
                                                // Stored in the static field before moving on, so it
                                                // outlives this activity instance.
                                                mscnamef = vT_apd_mscadd.getText().toString();
                                                performGoButton();
                                            }

                                        }
                                    }
                                }
                            } else if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                                performGoButton();
                            } else if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {

                                performGoButton();

                            } else {
                                if ((vT_apd_mscadd.getText()
                                        .toString()
                                        .equalsIgnoreCase("select")) ||TextUtils.isEmpty(vT_apd_mscadd.getText().toString().trim())) {
                                    hideSoftKeyboard();
                                    SnackBar.makeText(ProductCatalogueActivity.this,
                                            "Please select Delivery mode MSC", Toast.LENGTH_SHORT).show();


                                }

                                else {
                                    mscnamef = vT_apd_mscadd.getText().toString();
                                    performGoButton();
                                }
                            }
                        } else {
                            SnackBar.makeText(ProductCatalogueActivity.this,
                                    "Still address is pending", Toast.LENGTH_SHORT)
                                    .show();

                        }
                    }

                    else {
                        // Same checks as the strBVLM "1" branch, only without the month checkbox
                        // requirement.
                        if (vT_AS_shippingFinalAddress
                                .getText().toString() != null
                                && !vT_AS_shippingFinalAddress
                                .getText().toString()
                                .trim().equalsIgnoreCase("pending")
                                && vT_AS_shippingFinalAddress
                                .getText()
                                .toString().trim().length() != 0) {
                            if (vT_AS_addressMcaNumberLabel
                                    .getVisibility() == View.VISIBLE) {
                                String mcanumber = vE_AS_addressMcaNumber
                                        .getText().toString().trim();
                                if (mcanumber == null
                                        || mcanumber.length() == 0) {
                                    SnackBar.makeText(ProductCatalogueActivity.this,
                                            "Please enter mca number", Toast.LENGTH_SHORT)
                                            .show();
                                } else {
                                    if (mcanumber.length() < 8) {
                                        SnackBar.makeText(ProductCatalogueActivity.this,
                                                "Please enter valid MCA number",Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                                            performGoButton();
                                        } else if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {

                                            performGoButton();

                                        } else {
                                            if ((vT_apd_mscadd.getText()
                                                    .toString()
                                                    .equalsIgnoreCase("select")) ||TextUtils.isEmpty(vT_apd_mscadd.getText().toString().trim())) {
                                                SnackBar.makeText(ProductCatalogueActivity.this,
                                                        "Please select Delivery mode MSC", Toast.LENGTH_SHORT).show();


                                            }

                                            else {
                                                mscnamef = vT_apd_mscadd.getText().toString();
                                                performGoButton();
                                            }
                                        }
                                    }
                                }
                            } else if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                                performGoButton();
                            } else if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {

                                performGoButton();

                            } else {
                                if ((vT_apd_mscadd.getText()
                                        .toString()
                                        .equalsIgnoreCase("select")) || TextUtils.isEmpty(vT_apd_mscadd.getText().toString().trim())) {
                                    hideSoftKeyboard();
                                    SnackBar.makeText(ProductCatalogueActivity.this,
                                            "Please select Delivery mode MSC", Toast.LENGTH_SHORT).show();


                                }

                                else {
                                    mscnamef = vT_apd_mscadd.getText().toString();
                                    performGoButton();
                                }
                            }
                        } else {
                            SnackBar.makeText(ProductCatalogueActivity.this,
                                    "Still address is pending", Toast.LENGTH_SHORT)
                                    .show();

                        }
                    }
                }
            }
        }
    }

    /**
     * Stays false until the compliance check in getNameOfSponsorMCA allows shopping.
     */
    boolean allowedForShoping = false;

    /**
     * Reads the DP agreement state into result1, then either continues to the low-stock check or
     * asks the user to accept the agreement.
     */
    public class checkDPAGREEMENT extends
            AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            Log.d("CATALOGUE", "checkDPAGREEMENT called!");
            super.onPreExecute();
            if (!isFinishing()) {
                pDialog.show();
            }
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return (getDPAgreement());
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (pDialog != null) {
                if (pDialog.isShowing()) {
                    pDialog.cancel();
                }
            }

            // An empty result is treated the same as an accepted agreement.
            if (result1 == null || result1.length() == 0) {
                hideSoftKeyboard();
                generateTokenInAsync("getDpLowStockResult");

            } else {
                // Any value other than "Yes" (any case) shows the terms popup instead of
                // continuing.
                if (result1.equalsIgnoreCase("Yes")) {
                    hideSoftKeyboard();
                    generateTokenInAsync("getDpLowStockResult");

                } else {
                    popuptermsdpAgreement();

                    hideSoftKeyboard();
                }
            }
        }
    }


    /**
     * Posts the agreement acceptance. The reply is read from rslt.
     */
    public class dpagreementpost
            extends
            AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isFinishing()) {
                pDialog.show();
            }
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return (mainActivitycalling());
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (pDialog != null) {
                if (pDialog.isShowing()) {
                    pDialog.cancel();
                }
            }

            // A null reply, or one holding the text "null", asks the user to retry and leaves the
            // popup open.
            if (rslt == null || rslt.contains("null")) {
                SnackBar.makeText(ProductCatalogueActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
            } else {
                // Only "Success" (any case) closes the agreement popup. Any other reply leaves it
                // open with no message.
                if (rslt.equalsIgnoreCase("Success")) {
                    mZonespop.dismiss();
                }
            }


        }
    }

    /**
     * Filled by getDPAgreement and read in checkDPAGREEMENT.onPostExecute. It is empty until the
     * first check runs.
     */
    String result1 = "";


}
