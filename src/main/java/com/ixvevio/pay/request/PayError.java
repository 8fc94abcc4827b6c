package com.ixvevio.pay.request;

/**
 * A failed request: one of the TaskCallback error codes with its message and cause.
 */
class PayError extends Exception {
    /**
     * Kept apart from the message so callers can branch on the code.
     */
    private final int code;

    PayError(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    PayError(int code, String message) {
        this(code, message, null);
    }

    PayError(int code, Throwable cause) {
        // cause must not be null; its message becomes this error's message.
        this(code, cause.getMessage(), cause);
    }

    public int getCode() {
        return code;
    }
}
