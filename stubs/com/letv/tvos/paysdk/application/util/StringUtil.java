// Stand-in for the LeTV store pay SDK's string helper (not in the tree).
package com.letv.tvos.paysdk.application.util;

public final class StringUtil {
    private StringUtil() {
    }

    /** True for a string with something other than blanks in it. */
    public static boolean isNotNull(String value) {
        return value != null && value.trim().length() > 0;
    }
}
