package com.evderio.modicare.productcatalogue;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.productcatalogue.Bean.DeliveryModeResponse;
import com.evderio.modicare.utils.Utils;

    public class ProductCatalogueActivity extends Activity implements View.OnClickListener,
            View.OnFocusChangeListener, RecyclerTextViewAdapter.OnItemClickListener {
      /**
       * Static fields are shared by every instance of this activity and outlive any one of them.
       */
      public static String mscnamef = "";
       /**
        * "NEW" in any letter case takes the first path in continueShopping and skips the MSC
        * choice in buttonGo. The default "na" does neither.
        */
       public static String ShoppingClicked = "na";

      /**
       * A null response means no terms checkbox is required before going on.
       */
      public static DeliveryModeResponse deliveryModeResponse = null;

       private TextInputEditText vE_AS_addressMcaNumber;

       private TextInputEditText vE_AS_mcaNumber;

       TextInputLayout vT_AS_addressMcaNumberLabel;

       Button vT_AS_buttonGo;

        CheckBox check_terms;
        CheckBox checkbox_currm;
        CheckBox checkbox_lastm;

      private TextView vT_AS_shippingFinalAddress;

      String errorMessage;

      private String mErrorMsg = " ";
      private TextView vT_apd_mscadd;
      /**
       * While false and an error message is held, continueShopping disables the Go button.
       */
      boolean allowedForShoping = false;
      String strBVLM = "";

   private void continueShopping() {
        // When the MCA field is focusable, shopping is not yet allowed and an error message is
        // held, the Go button is greyed and disabled and no further check runs.
        if (vE_AS_mcaNumber.isFocusable() && !allowedForShoping) {
            hideSoftKeyboard();

            if (!TextUtils.isEmpty(errorMessage)) {
                SnackBar.makeText(ProductCatalogueActivity.this, errorMessage, 0).show();
                vT_AS_buttonGo.setBackgroundResource(com.evderio.modicare.R.drawable.button_bg_grey);
                vT_AS_buttonGo.setEnabled(false);
                return;
            }
        }

        // A "NEW" session only needs a delivery mode and, where terms apply, the ticked checkbox.
        // MSC and MCA inputs are not checked on this path. With no delivery mode chosen, nothing
        // is shown and buttonGo is not called.
        if (!TextUtils.isEmpty(ShoppingClicked) && ShoppingClicked.equalsIgnoreCase("NEW")) {
            if (!TextUtils.isEmpty(Utils.Deliverymode)) {
                // Terms only block when a delivery-mode response is held and its flag reads "true"
                // in any letter case. Otherwise buttonGo runs without the checkbox.
                if (deliveryModeResponse != null && deliveryModeResponse.getIsTncApplied().equalsIgnoreCase("true")) {
                    if (!check_terms.isChecked()) {
                        SnackBar.makeText(this, "Please Accept Term & Condition For " +
                                deliveryModeResponse.getDeliveryModeText(), 0).show();
                    } else {
                        buttonGo();
                    }
                } else
                    buttonGo();
            }
        } else if (!TextUtils.isEmpty(Utils.Deliverymode)) {
            // Without DP login and without self stock, an MSC must be chosen. Blank text and the
            // placeholders "select" and "Not Listed - Not Available" all count as no choice.
            if (!Utils.getIsDpLogin() && !Utils.getIsDpSelfStock()) {

                if (!vT_apd_mscadd.getText().toString().trim().equalsIgnoreCase("Not Listed - Not Available")
                        && !vT_apd_mscadd.getText().toString().trim().equalsIgnoreCase("select") &&
                        !TextUtils.isEmpty(vT_apd_mscadd.getText().toString().trim())) {

                    if (deliveryModeResponse != null && deliveryModeResponse.getIsTncApplied().equalsIgnoreCase("true")) {
                        if (!check_terms.isChecked()) {
                            SnackBar.makeText(this, "Please Accept Term & Condition For " +
                                    deliveryModeResponse.getDeliveryModeText(), 0).show();
                        } else {
                            buttonGo();
                        }
                    } else
                        buttonGo();

                } else {
                    SnackBar.makeText(this, "Please Select a msc", 0).show();
                }

            } else  if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
                if (TextUtils.isEmpty(vE_AS_mcaNumber.getText().toString().trim())) {
                    vE_AS_mcaNumber.setError("Required");
                    return;
                } else {
                    if (deliveryModeResponse != null && deliveryModeResponse.getIsTncApplied().equalsIgnoreCase("true")) {
                        if (!check_terms.isChecked()) {
                            SnackBar.makeText(this, "Please Accept Term & Condition For " + deliveryModeResponse.getDeliveryModeText(),
                                    0).show();
                        } else {
                            buttonGo();
                        }
                    } else
                        buttonGo();
                }
            }
            else if (Utils.getIsDpLogin()) {

                if (TextUtils.isEmpty(Utils.Deliverymode)) {
                    SnackBar.makeText(this, "Please Select a Delivery Mode", 0).show();
                }else  {

                    if (vT_apd_mscadd.getText().toString().trim().equalsIgnoreCase("Not Listed - Not Available")
                            || vT_apd_mscadd.getText().toString().trim().equalsIgnoreCase("select") ||
                            TextUtils.isEmpty(vT_apd_mscadd.getText().toString().trim())) {

                        SnackBar.makeText(this, "Please Select a msc", 0).show();

                    }else {
                        if (deliveryModeResponse != null && deliveryModeResponse.getIsTncApplied().equalsIgnoreCase("true")) {
                            if (!check_terms.isChecked()) {
                                SnackBar.makeText(this, "Please Accept Term & Condition For " + deliveryModeResponse.getDeliveryModeText(),
                                        0).show();
                            } else {
                                buttonGo();
                            }
                        } else
                            buttonGo();

                    }
                }
            } else {
                if (TextUtils.isEmpty(Utils.Deliverymode)) {
                    SnackBar.makeText(this, "Please Select a Delivery Mode", 0).show();

                }else  {
                    if (vT_apd_mscadd.getText().toString().trim().equalsIgnoreCase("Not Listed - Not Available")
                            || vT_apd_mscadd.getText().toString().trim().equalsIgnoreCase("select") ||
                            TextUtils.isEmpty(vT_apd_mscadd.getText().toString().trim())) {

                        SnackBar.makeText(this, "Please Select a msc", 0).show();

                    }else {
                        if (deliveryModeResponse != null && deliveryModeResponse.getIsTncApplied().equalsIgnoreCase("true")) {
                            if (!check_terms.isChecked()) {
                                SnackBar.makeText(this, "Please Accept Term & Condition For " +
                                        deliveryModeResponse.getDeliveryModeText(), 0).show();
                            } else {
                                buttonGo();
                            }
                        } else
                            buttonGo();
                    }
                }
            }
        } else {
            if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
                if (TextUtils.isEmpty(vE_AS_mcaNumber.getText().toString().trim())) {
                    vE_AS_mcaNumber.setError("Required");
                    return;
                } else {
                    if (!TextUtils.isEmpty(Utils.Deliverymode)) {
                        if (deliveryModeResponse != null && deliveryModeResponse.getIsTncApplied().equalsIgnoreCase("true")) {
                            if (!check_terms.isChecked()) {
                                SnackBar.makeText(this, "Please Accept Term & Condition For " + deliveryModeResponse.getDeliveryModeText(),
                                        0).show();
                            } else {
                                buttonGo();
                            }
                        } else
                            buttonGo();
                    } else {
                        buttonGo();
                    }
                }
            } else {
                SnackBar.makeText(this, "Please Select a delivery mode", 0).show();
            }
        }
    }

    /**
     * Zero in any of these means that selection has not been made yet, as buttonGo requires all of
     * them non-zero.
     */
    int Order, Address, Billing;
    int DeliveryMode = 0;
    private void buttonGo() {
        if (checkAddress()) {

            // All four selections must be non-zero before any further check runs; zero in any of
            // them stops here with the mandatory-fields message.
            if (Order != 0 && Address != 0 && Billing != 0 && DeliveryMode != 0) {

                 // Delivery modes 2 and 3 hand off to getIsAllowShopping on the thread pool and
                 // return. None of the month, address, MCA or MSC checks below run for them.
                 if (DeliveryMode == 2) {
                     new getIsAllowShopping().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                     return;
                 } else if (DeliveryMode == 3) {
                     new getIsAllowShopping().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                     return;
                 } else if (strBVLM.equals("1")) {

                    if (!checkbox_lastm.isChecked() && !checkbox_currm.isChecked()) {
                        SnackBar.makeText(ProductCatalogueActivity.this, "Please Select any of Current/ Last Month", 0).show();
                        return;
                    }
                    // A shipping address that is blank or reads "pending" in any case stops the
                    // order.
                    if (vT_AS_shippingFinalAddress.getText().toString() == null
                             || vT_AS_shippingFinalAddress.getText().toString().trim().toLowerCase().equalsIgnoreCase("pending")
                             || vT_AS_shippingFinalAddress.getText().toString().trim().length() == 0) {
                        SnackBar.makeText(ProductCatalogueActivity.this, "Still address is pending", 0).show();
                        return;
                    }
                    // The MCA number is only checked while its label is shown. It must be
                    // non-blank and at least 8 characters after trimming, so "1234567" is
                    // rejected.
                    if (vT_AS_addressMcaNumberLabel.getVisibility() == View.VISIBLE) {
                        String mcanumberstr = vE_AS_addressMcaNumber.getText().toString().trim();
                        if (mcanumberstr == null || mcanumberstr.length() == 0) {
                            SnackBar.makeText(ProductCatalogueActivity.this, "Please enter mca number", 0).show();
                            return;

                        } else if (mcanumberstr.length() < 8) {
                            SnackBar.makeText(ProductCatalogueActivity.this, "Please enter valid MCA number", 0).show();
                            return;
                        }
                        // NEW sessions and DP self-stock logins skip the MSC choice. Otherwise the
                        // shown MSC text is stored in the shared mscnamef before performGoButton.
                        if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                            performGoButton();
                        } else if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
                            performGoButton();
                        } else if (vT_apd_mscadd.getText().toString().equalsIgnoreCase("select") || TextUtils.isEmpty(vT_apd_mscadd.getText().toString().trim())) {
                            SnackBar.makeText(ProductCatalogueActivity.this, "Please select Delivery mode MSC", 0).show();
                        } else {
                            mscnamef = String.valueOf(vT_apd_mscadd.getText().toString());
                            performGoButton();
                        }
                    } else {
                        if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                            performGoButton();
                        } else if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
                            performGoButton();
                        } else if (vT_apd_mscadd.getText().toString().equalsIgnoreCase("select") || TextUtils.isEmpty(vT_apd_mscadd.getText().toString().trim())) {
                            hideSoftKeyboard();
                            SnackBar.makeText(ProductCatalogueActivity.this, "Please select Delivery mode MSC", 0).show();
                        } else {
                            mscnamef = String.valueOf(vT_apd_mscadd.getText().toString());
                            performGoButton();
                        }
                    }
                } else {

                    if (vT_AS_shippingFinalAddress.getText().toString() == null
                             || vT_AS_shippingFinalAddress.getText().toString().trim().toLowerCase().equalsIgnoreCase("pending")
                             || vT_AS_shippingFinalAddress.getText().toString().trim().length() == 0) {
                        SnackBar.makeText(ProductCatalogueActivity.this, "Still address is pending", 0).show();
                        return;
                    }
                    if (vT_AS_addressMcaNumberLabel.getVisibility() == View.VISIBLE) {
                        String mcanumberstr = vE_AS_addressMcaNumber.getText().toString().trim();
                        if (mcanumberstr == null || mcanumberstr.length() == 0) {
                            SnackBar.makeText(ProductCatalogueActivity.this, "Please enter mca number", 0).show();
                            return;

                        } else if (mcanumberstr.length() < 8) {
                            SnackBar.makeText(ProductCatalogueActivity.this, "Please enter valid MCA number", 0).show();
                            return;
                        }
                        if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                            performGoButton();
                        } else if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
                            performGoButton();
                        } else if (vT_apd_mscadd.getText().toString().equalsIgnoreCase("select") || TextUtils.isEmpty(vT_apd_mscadd.getText().toString().trim())) {
                            SnackBar.makeText(ProductCatalogueActivity.this, "Please select Delivery mode MSC", 0).show();
                        } else {
                            mscnamef = String.valueOf(vT_apd_mscadd.getText().toString());
                            performGoButton();
                        }
                    } else {
                        if (ShoppingClicked.equalsIgnoreCase("NEW")) {
                            performGoButton();
                        } else if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
                            performGoButton();
                        } else if (vT_apd_mscadd.getText().toString().equalsIgnoreCase("select") || TextUtils.isEmpty(vT_apd_mscadd.getText().toString().trim())) {
                            hideSoftKeyboard();
                            SnackBar.makeText(ProductCatalogueActivity.this, "Please select Delivery mode MSC", 0).show();
                        } else if(vT_apd_mscadd.getText().toString().trim().equalsIgnoreCase("Not Listed - Not Available")){
                            hideSoftKeyboard();
                            SnackBar.makeText(ProductCatalogueActivity.this, "Please select Delivery mode MSC", 0).show();
                        } else {
                            mscnamef = String.valueOf(vT_apd_mscadd.getText().toString());
                            performGoButton();
                        }
                    }
                }

            } else {
                // Order joined to "" makes the rest string concatenation, not addition. Order 1,
                // Address 0, Billing 2 and DeliveryMode 3 log as "1023".
                Log.e("Order", Order + "" + Address + Billing + DeliveryMode);

                SnackBar.makeText(ProductCatalogueActivity.this, "Select All Mandatory Fields", 0).show();
            }
        } else {
            // Reached when checkAddress fails. mErrorMsg supplies the rest of the message and
            // starts as a single space.
            SnackBar.makeText(ProductCatalogueActivity.this, "Please Update " + mErrorMsg, 2000).show();
        }
    }
}
