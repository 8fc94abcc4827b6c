// Stand-in for the TOP client library's parameter map (outside code that no registry serves).
package com.taobao.api.internal.util;

import java.util.HashMap;

/**
 * Request parameters as text: a() leaves out null values and writes the others as strings.
 */
public class TaobaoHashMap extends HashMap<String, String> {

    public String a(String key, Object value) {
        if (value == null) return null;
        return put(key, value.toString());
    }
}
