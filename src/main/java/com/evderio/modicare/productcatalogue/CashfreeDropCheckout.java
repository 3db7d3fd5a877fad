/*
 * Starts a Cashfree drop-in checkout for one order that offers only card and UPI. The constructor
 * stores the activity, log tag, order reference and payment session id. doDropCheckoutPayment
 * builds the session, the payment modes and the checkout object, then hands them to the supplied
 * gateway service. A CFException from any of these steps is logged and shown as a toast instead of
 * being rethrown.
 */
package com.evderio.modicare.productcatalogue;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cashfree.pg.api.CFPaymentGatewayService;
import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import com.cashfree.pg.ui.api.CFPaymentComponent;
import com.evderio.modicare.utils.ModiCareUtils;

import java.util.Arrays;

public class CashfreeDropCheckout {

    private final String tag;
    private final String refNo;
    private final String cfPaymentSessionID;
    private final AppCompatActivity activity;

    public CashfreeDropCheckout(AppCompatActivity activity, String tag, String refNo, String cfPaymentSessionID) {
        this.activity = activity;
        this.tag = tag;
        this.refNo = refNo;
        this.cfPaymentSessionID = cfPaymentSessionID;
    }

    public void doDropCheckoutPayment(CFPaymentGatewayService gatewayService) {
        Log.d(tag, "doDropCheckoutPayment called");
        // Logs only whether a session id is present, never its value.
        Log.d(tag, "doDropCheckoutPayment - cfPaymentSessionID set - " + (cfPaymentSessionID != null));
        try {
            // refNo is sent as the order id alongside the payment session id, in the environment
            // configured in ModiCareUtils.
            CFSession cfSession = new CFSession.CFSessionBuilder()
                    .setEnvironment(ModiCareUtils.CF_ENVIRONMENT)
                    .setPaymentSessionID(cfPaymentSessionID)
                    .setOrderId(refNo)
                    .build();

            // Only card and UPI are added, so the checkout lists just these two modes.
            CFPaymentComponent paymentComponent = new CFPaymentComponent.CFPaymentComponentBuilder()
                    .add(CFPaymentComponent.CFPaymentModes.CARD)
                    .add(CFPaymentComponent.CFPaymentModes.UPI)
                    .build();

            CFDropCheckoutPayment cfDropCheckoutPayment = new CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                    .setSession(cfSession)
                    .setCFUIPaymentModes(paymentComponent)
                    .build();

            // Launches the checkout on the stored activity; no payment result is returned from
            // this method.
            gatewayService.doPayment(activity, cfDropCheckoutPayment);
        } catch (CFException exception) {
            exception.printStackTrace();
            Log.d(tag, "getMessage - " + exception.getMessage());
            Log.d(tag, "getLocalizedMessage - " + exception.getLocalizedMessage());
            Log.d(tag, "getCause - " + exception.getCause());
            Log.d(tag, "getMessage - " + Arrays.toString(exception.getStackTrace()));
            Log.d(tag, "CFException in doDropCheckoutPayment");
            Toast.makeText(activity, "Something went wrong initiating payment!", Toast.LENGTH_SHORT).show();
        }
    }
}
