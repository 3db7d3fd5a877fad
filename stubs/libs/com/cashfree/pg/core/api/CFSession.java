// Stand-in for the Cashfree PG SDK (com.cashfree.pg), which no registry serves.
package com.cashfree.pg.core.api;

import android.text.TextUtils;

import com.cashfree.pg.core.api.exception.CFException;

public class CFSession {

    public enum Environment {
        SANDBOX,
        PRODUCTION
    }

    private final String orderId;

    private CFSession(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public static class CFSessionBuilder {

        private Environment environment;
        private String paymentSessionID;
        private String orderId;

        public CFSessionBuilder setEnvironment(Environment environment) {
            this.environment = environment;
            return this;
        }

        public CFSessionBuilder setPaymentSessionID(String paymentSessionID) {
            this.paymentSessionID = paymentSessionID;
            return this;
        }

        public CFSessionBuilder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        /** Throws when the environment, session id or order id is missing. */
        public CFSession build() throws CFException {
            if (environment == null || TextUtils.isEmpty(paymentSessionID) || TextUtils.isEmpty(orderId)) {
                throw new CFException("environment, payment session id and order id are required");
            }
            // Only the order id is kept; the environment and session id are checked and then
            // dropped, unlike the SDK's session, which carries them to the checkout.
            return new CFSession(orderId);
        }
    }
}
