/*
 * Receives a consume flow's final result or its cancel reason.
 */
package com.de.aligame.core.ui.common;

public interface ProgressEndListener{
    void onProgressEnd(boolean paySuccess, String errorInfo);
    void onCancel(String reason);
}
