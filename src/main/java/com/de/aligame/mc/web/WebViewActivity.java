/*
 * launch and launchFullScreen append the extra map to the URL as query parameters and start this
 * activity from the global context, handing the listener over in a static field. onCreate takes
 * that listener, clears the field, loads the URL into a JavaScript-enabled WebView that carries
 * the pvp bridge, and reports the open; onDestroy reports the close. The field holds a single
 * listener, the one from the latest launch.
 */
package com.de.aligame.mc.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.de.aligame.core.api.Listeners$IWebListener;
import com.de.aligame.core.mc.global.McConfig;
import com.de.aligame.mc.pvp.McPvpManager;

import java.util.HashMap;
import java.util.Map;

import galritix.PvpPageBridge;

/**
 * The SDK's web page screen (start and exit pages, PVP). The page gets the extra values as query
 * parameters and calls the pvp turn through PvpPageBridge; the listener hears when the page opens
 * and closes.
 */
public class WebViewActivity extends Activity {
    private static Listeners$IWebListener webListener;
    private Listeners$IWebListener listener;

    public static boolean launch(Listeners$IWebListener listener, String url, HashMap<String, String> extra) {
        return start(listener, url, extra, false);
    }

    public static boolean launchFullScreen(Listeners$IWebListener listener, String url, HashMap<String, String> extra) {
        return start(listener, url, extra, true);
    }

    private static boolean start(Listeners$IWebListener listener, String url, HashMap<String, String> extra, boolean fullScreen) {
        Context context = McConfig.getGlobalContext();
        // Returns false and starts nothing when init has not set the global context, or when the
        // URL is null or empty.
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (extra != null) {
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        webListener = listener;
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", builder.build().toString());
        intent.putExtra("fullscreen", fullScreen);
        // The context may be the application's own, and starting an activity from outside an
        // Activity requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is set, so this runs before
        // super.onCreate and setContentView.
        if (getIntent().getBooleanExtra("fullscreen", false)) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new PvpPageBridge(McPvpManager.getInstance()), PvpPageBridge.NAME);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
        // The listener moves out of the static field into this instance and the field is cleared,
        // so a later launch's listener never reaches this page and this one is not held once the
        // page is gone.
        listener = webListener;
        webListener = null;
        if (listener != null) {
            listener.onWebOpen();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared after the call, so onWebClose runs at most once for each page.
        if (listener != null) {
            listener.onWebClose();
            listener = null;
        }
        super.onDestroy();
    }
}
