/*
 * Failure hooks shared by these listeners, except ReportCallback: an error code and message, or
 * auth expiry.
 */
package com.de.aligame.core.tv.top;

public interface TopServiceAccessor$BaseCallback {
    void onError(String errorCode, String errorMsg);

    void onAuthExpire();
}
