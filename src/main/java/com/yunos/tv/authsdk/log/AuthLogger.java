/*
 * Writes the SDK's auth messages to the Android log at debug level.
 */
package com.yunos.tv.authsdk.log;

import android.util.Log;

public class AuthLogger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
