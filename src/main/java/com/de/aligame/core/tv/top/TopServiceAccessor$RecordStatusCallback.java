/*
 * Listener passed to queryRecordStatus; receives a single validity flag.
 */
package com.de.aligame.core.tv.top;

public interface TopServiceAccessor$RecordStatusCallback extends TopServiceAccessor$BaseCallback {
    void onRecordChecked(boolean isValid);
}
