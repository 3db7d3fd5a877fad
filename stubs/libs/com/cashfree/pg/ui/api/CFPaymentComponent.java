// Stand-in for the Cashfree PG SDK (com.cashfree.pg), which no registry serves.
package com.cashfree.pg.ui.api;

public class CFPaymentComponent {

    public enum CFPaymentModes {
        CARD,
        UPI
    }

    private CFPaymentComponent() {
    }

    public static class CFPaymentComponentBuilder {

        /**
         * The mode is dropped here, while Cashfree's builder keeps it.
         */
        public CFPaymentComponentBuilder add(CFPaymentModes mode) {
            return this;
        }

        public CFPaymentComponent build() {
            return new CFPaymentComponent();
        }
    }
}
