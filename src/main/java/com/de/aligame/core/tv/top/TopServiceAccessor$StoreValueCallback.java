/*
 * Listener passed to storeValueByKey, whose wrapper also receives the key and value.
 */
package com.de.aligame.core.tv.top;

public interface TopServiceAccessor$StoreValueCallback extends TopServiceAccessor$BaseCallback {
    void onValueStored(String key, String value);
}
