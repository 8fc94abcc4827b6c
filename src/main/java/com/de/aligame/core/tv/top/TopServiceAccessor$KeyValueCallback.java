/*
 * Listener passed to queryValueByKey, whose wrapper also receives the queried key.
 */
package com.de.aligame.core.tv.top;

public interface TopServiceAccessor$KeyValueCallback extends TopServiceAccessor$BaseCallback {
    void onValueQueried(String key, String value);
}
