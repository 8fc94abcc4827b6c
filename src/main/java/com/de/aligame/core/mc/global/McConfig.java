package com.de.aligame.core.mc.global;

import android.content.Context;

import galritix.TopEnvironment;

/**
 * The SDK's process-wide settings, filled by SdkManager.init before any other part reads them.
 */
public class McConfig {
    /**
     * Static fields, so there is one config per process; WebViewActivity launches nothing while
     * the context is still null.
     */
    private static Context globalContext;
    private static String appKey;
    private static String appSecret;
    private static String subAppKey;
    private static TopEnvironment envConfig;

    public static Context getGlobalContext() {
        return globalContext;
    }

    public static void setGlobalContext(Context context) {
        globalContext = context;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    public static void setAppSecret(String secret) {
        appSecret = secret;
    }

    /**
     * Nothing sets a sub app key, so callers fall back to the app's own key.
     */
    public static String getSubAppKey() {
        return subAppKey;
    }

    public static void setEnvConfig(TopEnvironment env) {
        envConfig = env;
    }
}
