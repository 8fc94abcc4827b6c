/*
 * Listener passed to sendDeviceData, with two delivery forms: a TaobaoObject or a string map.
 */
package com.de.aligame.core.tv.top;

import com.taobao.api.TaobaoObject;

import java.util.Map;

public interface TopServiceAccessor$ObjectCallback extends TopServiceAccessor$BaseCallback {
    void onObject(TaobaoObject object);
    void onMap(Map<String, String> map);
}
