// Stand-in for the UT analytics service (com.ut.mini): the base of an event's builder, which holds
// the event's fields and hands them on as one map.
package com.ut.mini;

import java.util.HashMap;
import java.util.Map;

public class e_2 {
    protected final Map<String, String> fields = new HashMap<String, String>();

    public e_2 a(Map<String, String> properties) {
        if (properties != null) {
            fields.putAll(properties);
        }
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<String, String>(fields);
    }
}
