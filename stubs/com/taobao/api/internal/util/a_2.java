// Stand-in for the TOP client library's logger (outside code that no registry serves).
package com.taobao.api.internal.util;

import android.util.Log;

/**
 * The SDK's log switch: nothing is written until setDebug(true). a/b/c/d are the verbose, debug,
 * info and error levels.
 */
public class a_2 {
    private static final String TAG = "TOP";
    private static boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static boolean a() {
        return debug;
    }

    public static void a(String msg) {
        a(TAG, msg);
    }

    public static void a(String tag, String msg) {
        if (debug) Log.v(tag, String.valueOf(msg));
    }

    public static void b(String msg) {
        b(TAG, msg);
    }

    public static void b(String tag, String msg) {
        if (debug) Log.d(tag, String.valueOf(msg));
    }

    public static void c(String msg) {
        c(TAG, msg);
    }

    public static void c(String tag, String msg) {
        if (debug) Log.i(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (debug) Log.e(tag, String.valueOf(msg));
    }
}
