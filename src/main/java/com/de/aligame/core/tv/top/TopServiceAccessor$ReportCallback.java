/*
 * Progress listener for recordTrackLog; unlike the others, it has no error or auth-expiry hooks.
 */
package com.de.aligame.core.tv.top;

public interface TopServiceAccessor$ReportCallback {
    void onStarted();
    void onReported(String errorCode, String errorMsg);
}
