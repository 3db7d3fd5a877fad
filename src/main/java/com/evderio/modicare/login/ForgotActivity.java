/*
 * Validates an MCA number typed on this screen and sends it through ForgotPassword, then shows the
 * returned message in place. Checks run in a fixed order: empty input first, then the format test,
 * and only then the request.
 */
package com.evderio.modicare.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.evderio.modicare.R;
import com.evderio.modicare.login.apicalls.ForgotPassword;
import com.evderio.modicare.utils.Utils;

/**
 * Forgot password, from the login screen: the MCA number is entered and the server's answer is shown.
 */
public class ForgotActivity extends Activity {

    /**
     * Tag handed to ForgotPassword with every request.
     */
    private static final String FORGOT = "FORGOT";

    private EditText vE_FP_mcaNo;
    private TextView vT_FP_message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        vE_FP_mcaNo = findViewById(R.id.vE_FP_mcaNo);
        vT_FP_message = findViewById(R.id.vT_FP_message);
        findViewById(R.id.vT_FP_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String mcaNo = vE_FP_mcaNo.getText().toString().trim();
        // The previous answer is cleared first, so a rejected or failed attempt never leaves an
        // old message showing.
        vT_FP_message.setText("");
        // Empty input is caught before Utils.checkIsValidMca, so each case gets its own error text
        // and no request is made.
        if (TextUtils.isEmpty(mcaNo)) {
            vE_FP_mcaNo.setError("empty");
            return;
        }
        if (!Utils.checkIsValidMca(mcaNo)) {
            vE_FP_mcaNo.setError("Wrong MCA Number");
            return;
        }
        Utils.hideSoftKeyboard(this);
        // A new ForgotPassword is built for each tap. Its answer reaches this screen only through
        // the callback set here.
        new ForgotPassword(this, FORGOT, mcaNo).setApiResultCallback(new ForgotPassword.ApiResultCallback() {
            @Override
            public void onResponse(String message) {
                vT_FP_message.setText(message);
            }

            @Override
            public void onFailure() {
            }
        });
    }
}
