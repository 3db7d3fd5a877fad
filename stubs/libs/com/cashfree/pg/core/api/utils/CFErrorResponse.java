// Stand-in for the Cashfree PG SDK (com.cashfree.pg), which no registry serves.
package com.cashfree.pg.core.api.utils;

public class CFErrorResponse {

    private final String code;
    private final String type;
    private final String status;
    private final String message;
    private final String description;

    public CFErrorResponse(String code, String type, String status, String message, String description) {
        this.code = code;
        this.type = type;
        this.status = status;
        this.message = message;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getDescription() {
        return description;
    }
}
