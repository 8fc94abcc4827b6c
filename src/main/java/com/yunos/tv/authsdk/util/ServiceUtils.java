package com.yunos.tv.authsdk.util;

import android.content.Context;
import android.content.Intent;

public class ServiceUtils {
    /**
     * True when a service with this exact package and class is installed.
     */
    public static boolean isServiceAvailable(Context context, String packageName, String className) {
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        return !context.getPackageManager().queryIntentServices(intent, 0).isEmpty();
    }
}
