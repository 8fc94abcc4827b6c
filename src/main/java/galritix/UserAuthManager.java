/*
 * Lazily created single entry point for user authorization. init records the listener and checks
 * device support; when supported it sets up the AuthManager2 delegate and hands it the listener as
 * its init callback, and when not it tells the listener at once that init finished, then sends
 * auth error -1009 with a not-supported message. isAuthorized returns false on unsupported devices
 * without asking the session. unInit tears down the delegate and drops the single instance, so the
 * next getInstance builds a new one.
 */
package galritix;

import android.content.Context;

public class UserAuthManager {

    private static UserAuthManager instance = null;

    private AuthManager2 delegate = null;

    private boolean supported = false;

    private AuthListener listener = null;

    public static UserAuthManager getInstance() {
        if (instance == null) {
            synchronized (UserAuthManager.class) {
                if (instance == null) {
                    instance = new UserAuthManager();
                }
            }
        }
        return instance;
    }

    private UserAuthManager() {
    }

    public void init(Context context, AuthListener listener) {
        this.listener = listener;

        // The flag is set again on every init call and isAuthorized reads it, so a device with no
        // support never reaches AuthSession.
        supported = AppPackageResolver.isAuthSupported(context);

        if (supported) {
            delegate = AuthManager2.getInstance();
            delegate.init(context);
            delegate.setInitCallback(listener);
        } else if (this.listener != null) {
            this.listener.onInitFinish();
            this.listener.onAuthError(-1009, "设备不支持登录授权");
        }
    }

    public void unInit() {
        com.taobao.api.internal.util.a_2.b("init", "McUser unInit.");
        if (delegate != null) {
            delegate.destroy();
        }
        // Clearing the static reference makes the next getInstance build a fresh manager with
        // supported false.
        instance = null;
    }

    public boolean isAuthorized() {
        return supported ? AuthSession.getInstance().isLoggedIn() : false;
    }
}
