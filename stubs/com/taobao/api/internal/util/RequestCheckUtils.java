// Stand-in for the TOP client library's parameter checks (outside code that no registry serves).
package com.taobao.api.internal.util;

import com.taobao.api.ApiRuleException;

public class RequestCheckUtils {
    /** Code 40 is the TOP answer for a missing required parameter. */
    public static void checkNotEmpty(Object value, String fieldName) throws ApiRuleException {
        if (value == null || value.toString().trim().isEmpty()) {
            throw new ApiRuleException("40", "client-error:Missing required arguments:" + fieldName);
        }
    }
}
