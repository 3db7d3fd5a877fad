/*
 * Starts a Cashfree drop-in checkout for the payment session and order passed in the launching
 * Intent, and logs the result. onCreate reads the two extras into fields and registers this
 * activity as the gateway's checkout callback. It then calls doDropCheckoutPayment, which builds a
 * session, a card-and-UPI payment mode set and a colour theme, and hands them to the gateway. The
 * gateway reports back through onPaymentVerify or onPaymentFailure, and both only write to the
 * log.
 */
package com.evderio.modicare.cashfree;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cashfree.pg.api.CFPaymentGatewayService;
import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import com.cashfree.pg.ui.api.CFPaymentComponent;
import com.evderio.modicare.R;
import com.evderio.modicare.utils.ModiCareUtils;

import java.util.Arrays;


public class CFDropCheckoutActivity extends AppCompatActivity implements CFCheckoutResponseCallback {

    /**
     * Overwritten in onCreate from the Intent extras and read by doDropCheckoutPayment when it
     * builds the CFSession.
     */
    String paymentSessionID = "paymentSessionID";
    String referenceNo = "referenceNo";
    /**
     * Log tag shared by every log line in this activity.
     */
    public static final String CF_PAYMENT = "CF_PAYMENT";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cf_drop_checkout);

        // Both extras are required, "paymentSessionID" and then "orderID". The order ID is kept as
        // referenceNo and becomes the session's order ID.
        if (getIntent().hasExtra("paymentSessionID")){
            paymentSessionID = getIntent().getStringExtra("paymentSessionID");
            if (getIntent().hasExtra("orderID")){
                referenceNo = getIntent().getStringExtra("orderID");
            }else {
                Log.d(CF_PAYMENT, "orderID received empty");
                Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                finish();
            }
        }else {
            Log.d(CF_PAYMENT, "paymentSessionID received empty");
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            finish();
        }

        // The callback is registered before doDropCheckoutPayment so the gateway's result reaches
        // onPaymentVerify or onPaymentFailure here. A CFException from the gateway setup is only
        // logged, and the activity stays open.
        try {
            CFPaymentGatewayService gatewayService = CFPaymentGatewayService.getInstance();
            gatewayService.setCheckoutCallback(this);
            doDropCheckoutPayment(gatewayService);
        } catch (CFException e) {
            e.printStackTrace();
            Log.d(CF_PAYMENT, "onCreate - ");
            Log.d(CF_PAYMENT, "getMessage - "+e.getMessage());
            Log.d(CF_PAYMENT, "getLocalizedMessage - "+e.getLocalizedMessage());
            Log.d(CF_PAYMENT, "getCause - "+e.getCause());
            Log.d(CF_PAYMENT, "getMessage - "+ Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * Gateway callback for a completed payment that needs verifying. It only logs the order ID and
     * does not close the activity or pass a result on.
     */
    @Override
    public void onPaymentVerify(String orderID) {
        Log.d(CF_PAYMENT, "onPaymentVerify callback");
        Log.d(CF_PAYMENT, "orderID - "+orderID);
    }

    /**
     * Gateway callback for a failed or aborted payment. Each field of the error response is logged
     * separately.
     */
    @Override
    public void onPaymentFailure(CFErrorResponse cfErrorResponse, String orderID) {
        Log.d(CF_PAYMENT, "onPaymentFailure callback");
        Log.d(CF_PAYMENT, "orderID - "+orderID);
        Log.d(CF_PAYMENT, "orderID - "+orderID);
        Log.d(CF_PAYMENT, "getCode - "+cfErrorResponse.getCode());
        Log.d(CF_PAYMENT, "getType - "+cfErrorResponse.getType());
        Log.d(CF_PAYMENT, "getStatus - "+cfErrorResponse.getStatus());
        Log.d(CF_PAYMENT, "getMessage - "+cfErrorResponse.getMessage());
        Log.d(CF_PAYMENT, "getDescription - "+cfErrorResponse.getDescription());
    }



    /**
     * Assembles the checkout from three builders: the session (environment from
     * ModiCareUtils.CF_ENVIRONMENT plus the session and order IDs), the payment modes, and the
     * theme. It then starts payment, and any CFException from building or launching is logged.
     */
    public void doDropCheckoutPayment(CFPaymentGatewayService gatewayService) {

        Log.d(CF_PAYMENT, "doDropCheckoutPayment called");
        try {
            CFSession session = new CFSession.CFSessionBuilder()
                    .setEnvironment(ModiCareUtils.CF_ENVIRONMENT)
                    .setPaymentSessionID(paymentSessionID)
                    .setOrderId(referenceNo)
                    .build();

            // Only card and UPI are added, so the checkout UI offers just these two modes.
            CFPaymentComponent component = new CFPaymentComponent.CFPaymentComponentBuilder()
                    .add(CFPaymentComponent.CFPaymentModes.CARD)
                    .add(CFPaymentComponent.CFPaymentModes.UPI)
                    .build();

            CFTheme theme = new CFTheme.CFThemeBuilder()
                    .setNavigationBarBackgroundColor("#3EA2CB")
                    .setNavigationBarTextColor("#ffffff")
                    .setButtonBackgroundColor("#FF671E")
                    .setButtonTextColor("#ffffff")
                    .setPrimaryTextColor("#000000")
                    .setSecondaryTextColor("#000000")
                    .build();

            CFDropCheckoutPayment payment = new CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                    .setSession(session)
                    .setCFUIPaymentModes(component)
                    .setCFNativeCheckoutUITheme(theme)
                    .build();

            // The gateway opens its checkout UI on top of this activity. The outcome arrives
            // asynchronously through the callback set in onCreate.
            gatewayService.doPayment(this, payment);

        } catch (CFException e) {
            e.printStackTrace();
            Log.d(CF_PAYMENT, "doDropCheckoutPayment - ");
            Log.d(CF_PAYMENT, "getMessage - "+e.getMessage());
            Log.d(CF_PAYMENT, "getLocalizedMessage - "+e.getLocalizedMessage());
            Log.d(CF_PAYMENT, "getCause - "+e.getCause());
            Log.d(CF_PAYMENT, "getMessage - "+ Arrays.toString(e.getStackTrace()));
        }
    }

}
