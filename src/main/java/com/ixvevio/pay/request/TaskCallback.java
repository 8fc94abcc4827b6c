/*
 * Defines the callback each task reports to, with the numeric error codes HttpTask and its
 * subclasses pass to onError.
 */
package com.ixvevio.pay.request;

public interface TaskCallback {
    int ERROR_OTHER = 0;
    int ERROR_CONNECTION = 1;
    int ERROR_TIMEOUT = 2;
    int ERROR_NETWORK = 3;
    int ERROR_SERVER = 4;
    int ERROR_AUTH_FAILURE = 5;
    int ERROR_PARSE = 6;

    void onSuccess(Object result);

    void onError(int errorCode, String errorMsg, Throwable cause);
}
