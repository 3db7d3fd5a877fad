// Stand-in for the Cashfree PG SDK (com.cashfree.pg), which no registry serves.
// No checkout opens: a payment answers unpaid (onPaymentFailure, code "action_cancelled") on the main looper,
// unless a test has called setTestResult(true), then it answers onPaymentVerify.
package com.cashfree.pg.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;

public class CFPaymentGatewayService {

    private static final CFPaymentGatewayService INSTANCE = new CFPaymentGatewayService();
    private static boolean testPaid;

    private CFCheckoutResponseCallback checkoutCallback;

    private CFPaymentGatewayService() {
    }

    public static CFPaymentGatewayService getInstance() throws CFException {
        return INSTANCE;
    }

    /** For tests only: true makes every later payment answer paid, false (the default) unpaid. */
    public static void setTestResult(boolean paid) {
        testPaid = paid;
    }

    public void setCheckoutCallback(CFCheckoutResponseCallback callback) {
        this.checkoutCallback = callback;
    }

    public void doPayment(Context context, CFDropCheckoutPayment payment) {
        final CFCheckoutResponseCallback callback = checkoutCallback;
        // Only the session's order id is read from the payment, unlike the real SDK, which uses
        // the session to open its checkout.
        final String orderId = payment.getSession().getOrderId();
        final boolean paid = testPaid;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid) {
                callback.onPaymentVerify(orderId);
            } else {
                callback.onPaymentFailure(new CFErrorResponse("action_cancelled", "cancelled", "FAILED",
                        "Payment cancelled", "The payment was cancelled"), orderId);
            }
        });
    }
}
