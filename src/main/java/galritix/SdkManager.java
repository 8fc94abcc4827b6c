/*
 * Process-wide SDK entry point. init stores the context, app key and secret in McConfig, resolves
 * the gateway environment and passes it with the keys to each service, and then starts TV
 * authentication with the caller's init and auth listeners. release releases StatsReporter,
 * uninitializes AliTvAuth and drops the singleton, so the next getInstance builds a fresh one.
 */
package galritix;

import android.content.Context;

import com.de.aligame.core.api.Listeners$IAuthListener;
import com.de.aligame.core.api.Listeners$IInitListener;
import com.de.aligame.core.api.McConstants;
import com.de.aligame.core.mc.global.McConfig;
import com.de.aligame.core.tv.top.TopServiceAccessor;

public class SdkManager {
    private static SdkManager instance = null;
    private AuthListener callbacks;

    private SdkManager() {
        this.callbacks = null;
    }

    public static void release() {
        if (instance != null) {
            instance.destroy();
            instance = null;
        }
    }

    public static SdkManager getInstance() {
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    private void destroy() {
        try {
            StatsReporter.release();
            AliTvAuth.getInstance().uninit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init(Context context, String appKey, String appSecret, Listeners$IInitListener initCallback, Listeners$IAuthListener authCallback, boolean isTest) {
        // The global context is set first; other code, such as FocusColorListener, reads it back
        // from McConfig.
        McConfig.setGlobalContext(context);
        McConfig.setAppKey(appKey);
        McConfig.setAppSecret(appSecret);
        this.callbacks = new AuthListener(initCallback, authCallback);
        // The environment is resolved once, and the same object goes to McConfig, the session and
        // the gateway setup.
        TopEnvironment env = TopEnvironment.resolveEnvironment(context);
        McConfig.setEnvConfig(env);
        AuthSession.getInstance().init(appKey, appSecret, env, null);
        TopServiceAccessor.getInstance().initSdk(env.getGatewayUrl(), appKey, appSecret);
        LotteryManager.getInstance().reset();
        String sdkVersion = McConstants.getVersion(isTest);
        ChargeModeChecker.init(context, appKey, appSecret, sdkVersion, isTest);
        StatsReporter.init(context, appKey, appSecret, sdkVersion);
        FlingScroller.getInstance().init(context);
        // Authentication starts last, after all the other services are initialized.
        AliTvAuth.getInstance().init(context, this.callbacks);
    }
}
