// Stand-in for PayU's UI module (com.payu.payuui), which no registry serves.
// No payment page: it finishes at once with RESULT_CANCELED, unless a test has called setTestResult(true),
// then with RESULT_OK and a "payu_response" of status success for the given transaction.
package com.payu.payuui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.payu.paymentparamhelper.PaymentParams;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUBaseActivity extends Activity {

    private static boolean testPaid;

    /** For tests only: true makes every later payment answer paid, false (the default) unpaid. */
    public static void setTestResult(boolean paid) {
        testPaid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A com.payu.india.Model.PaymentParams comes back as its parent type after the Parcel round trip.
        PaymentParams params = getIntent().getParcelableExtra("payment_params");
        if (testPaid && params != null) {
            try {
                JSONObject response = new JSONObject();
                response.put("txnid", params.getTxnId());
                response.put("amount", params.getAmount());
                response.put("status", "success");
                setResult(RESULT_OK, new Intent().putExtra("payu_response", response.toString()));
            } catch (JSONException e) {
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
