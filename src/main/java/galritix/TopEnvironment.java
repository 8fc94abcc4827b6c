/*
 * Describes a gateway environment by name, gateway URL and token URL, with three fixed presets.
 * resolveEnvironment picks a preset from the app manifest's meta-data value "ali_de_game_ISDEBUG":
 * "pre" selects PRE and "daily" selects DAILY. Anything else selects ONLINE, including a missing
 * value, missing meta-data or a lookup failure. getName gives the label that AuthSession stores,
 * and getGatewayUrl gives the request endpoint.
 */
package galritix;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.taobao.api.internal.util.a_2;

public class TopEnvironment {
    public static final TopEnvironment ONLINE =
            new TopEnvironment("top_online", "https://gw.api.taobao.com/router/rest",
                    "https://oauth.taobao.com/token");
    public static final TopEnvironment PRE =
            new TopEnvironment("top_pre", "http://203.0.113.10/router/rest",
                    "https://oauth.taobao.com/token");
    public static final TopEnvironment DAILY =
            new TopEnvironment("top_daily", "http://api.daily-env.example/router/rest",
                    "https://oauth.daily-env.example/token");

    private String gatewayUrl;
    private String tokenUrl;
    private String name;

    public TopEnvironment(String envName, String url, String tUrl) {
        name = envName;
        gatewayUrl = url;
        tokenUrl = tUrl;
    }

    public static TopEnvironment resolveEnvironment(Context context) {
        TopEnvironment envToUse = TopEnvironment.ONLINE;
        String debugMode = null;
        try {
            // The GET_META_DATA flag is needed, or appInfo.metaData is not filled in.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != appInfo && appInfo.metaData != null) {
                debugMode = appInfo.metaData.getString("ali_de_game_ISDEBUG");
                // An empty or absent value counts as online, so only an explicit setting moves the
                // app off the online preset.
                if (TextUtils.isEmpty(debugMode)) {
                    debugMode = "online";
                }
            } else {
                debugMode = "online";
            }
        } catch (Exception e) {
            e.printStackTrace();
            debugMode = "online";
        }

        // The comparison is exact and case-sensitive, so "Pre" or " pre" selects ONLINE. debugMode
        // is never null here, because every path above assigns it.
        if (debugMode.equals("pre")) {
            envToUse = TopEnvironment.PRE;
        } else if (debugMode.equals("daily")) {
            envToUse = TopEnvironment.DAILY;
        } else {
            envToUse = TopEnvironment.ONLINE;
        }

        a_2.a("init sdk env = " + envToUse.getName() + ", ver = " + ChargeModeChecker.getSdkVersion());
        return envToUse;
    }

    public String getName() {
        return name;
    }

    public String getGatewayUrl() {
        return gatewayUrl;
    }
}
