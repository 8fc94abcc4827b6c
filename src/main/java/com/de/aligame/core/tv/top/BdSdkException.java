/*
 * An exception that keeps a server error code and its message apart, while its own message joins
 * them as "code: message", e.g. "E1: bad".
 */
package com.de.aligame.core.tv.top;

public class BdSdkException extends Exception {
    private final String errorCode;
    private final String errorMessage;

    public BdSdkException(String errorCode, String errorMessage) {
        super(errorCode + ": " + errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
