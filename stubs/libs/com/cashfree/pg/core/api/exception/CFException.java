// Stand-in for the Cashfree PG SDK (com.cashfree.pg), which no registry serves.
package com.cashfree.pg.core.api.exception;

public class CFException extends Exception {

    public CFException(String message) {
        super(message);
    }
}
