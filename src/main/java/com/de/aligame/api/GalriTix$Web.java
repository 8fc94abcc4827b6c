package com.de.aligame.api;

import com.de.aligame.core.api.Listeners$IWebListener;
import com.de.aligame.core.tv.bz.config.SdkConfigManager;
import com.de.aligame.mc.web.WebViewActivity;

import java.util.HashMap;

public class GalriTix$Web {
    /**
     * Both launchers read their URL from SdkConfigManager at call time, so they depend on
     * GalriTix.init having configured it.
     */
    public static boolean openWebviewOnStart(Listeners$IWebListener listener, HashMap<String, String> extra) {
        return WebViewActivity.launch(listener, SdkConfigManager.getInstance().getStartUrl(), extra);
    }

    public static boolean openWebviewOnExit(Listeners$IWebListener listener, HashMap<String, String> extra) {
        return WebViewActivity.launch(listener, SdkConfigManager.getInstance().getExitUrl(), extra);
    }

    public static String getQRUrl() {
        return SdkConfigManager.getInstance().getQRUrl();
    }
}
