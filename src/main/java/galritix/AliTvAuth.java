/*
 * Singleton front for device login that gates every call on the result of init. init asks
 * AppPackageResolver whether the device supports authorization. If it does, init binds
 * AuthManager's account service and hands it the caller's listener. If it does not, init reports
 * finish and then error -1009 through that same listener, and later calls to login and
 * changeAccount repeat that error instead of acting. When initialized, login opens
 * AuthWrapperActivity only if AuthManager cannot report an existing authorization. uninit clears
 * the singleton, so the next getInstance builds a fresh object that needs init again.
 */
package galritix;

import android.content.Context;
import android.content.Intent;

import com.de.aligame.core.api.Listeners;
import com.de.aligame.core.mc.global.McConfig;
import com.de.aligame.core.ui.common.AuthWrapperActivity;
import com.taobao.api.internal.util.a_2;
import com.de.aligame.core.api.Listeners$IGetUserinfoListener;
import com.de.aligame.core.api.Listeners$IdeviceAuthListener;

public class AliTvAuth {

    private static AliTvAuth instance = null;
    private AuthManager authManager = null;
    private boolean initialized = false;
    /**
     * Kept here, apart from AuthManager, so errors can still reach the caller when the device is
     * unsupported and authManager stays null.
     */
    private AuthListener initCallback = null;

    private AliTvAuth() {
    }

    /**
     * The second null check, made inside the class lock, keeps two threads that both saw null from
     * each constructing an instance.
     */
    public static AliTvAuth getInstance() {
        if (instance == null) {
            synchronized (AliTvAuth.class) {
                if (instance == null) {
                    instance = new AliTvAuth();
                }
            }
        }
        return instance;
    }

    // Auth internal
    private int getAuthState() {
        return authManager.getLoginState();
    }

    /**
     * 初始化授权管理器
     *
     * @param context  Host context
     * @param callback 初始化回调
     */
    public void init(Context context, AuthListener callback) {
        AuthEnvironment.getInstance().init(context, callback);
        initCallback = callback;
        // A false result leaves authManager null; isAuthorized, isLoggedIn and getUserInfo test
        // this flag first and so never touch it.
        initialized = AppPackageResolver.isAuthSupported(context);
        if (initialized) {
            authManager = AuthManager.getInstance();
            authManager.bindAccountService(context);
            authManager.setAuthListener(callback);
        } else if (initCallback != null) {
            initCallback.onInitFinish();
            initCallback.onAuthError(-1009, "设备不支持登录授权");
        }
    }

    /**
     * 判断是否授权
     *
     * @return 是否授权的标识
     */
    public boolean isAuthorized() {
        // Reads the session held by AuthSession rather than asking authManager, unlike isLoggedIn
        // below.
        return initialized ? AuthSession.getInstance().isLoggedIn() : false;
    }


    /**
     * 获取用户信息
     *
     * @param listener IGetUserinfoListener
     */
    public void getUserInfo(final Listeners$IGetUserinfoListener listener) {
        if (!initialized) {
            if (listener != null) {
                listener.onError(-2210);
            }
            return;
        }
        authManager.fetchUserInfo(listener);

    }

    /**
     * authorize or login
     */
    public void authorize(Listeners$IdeviceAuthListener listener) {
        // Authorization is driven by a user info fetch; DeviceAuthCallback wraps the device
        // listener and receives the outcome, or -2210 when not initialized.
        getUserInfo(new DeviceAuthCallback(this, listener));
    }

    /**
     * 返回true表示已经是授权过的用户，否则弹出登录界面
     *
     * @param authFrom 授权来源
     */
    public boolean login(int authFrom) {
        boolean loggedIn = false;
        if (!initialized) {
            if (initCallback != null) {
                initCallback.onAuthError(-1009, "设备不支持登录授权");
            }
        } else {
            // A true result means the user is already authorized; no activity is started and true
            // is returned.
            loggedIn = authManager.notifyAuthSuccess(authFrom);
            if (!loggedIn) {
                Intent intent = new Intent(McConfig.getGlobalContext(), AuthWrapperActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the global
                // application context, not from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("ali_tv_extra_login_from", authFrom);
                intent.putExtra("ali_tv_extra_login_type", "ali_tv_extra_login_type_login");
                McConfig.getGlobalContext().startActivity(intent);
            }
        }
        return loggedIn;
    }

    public void uninit() {
        a_2.b("init", "McUser unInit.");
        AuthEnvironment.getInstance().uninit();
        if (authManager != null) {
            authManager.release();
        }
        // authManager is released but still referenced by this object; clearing instance means
        // callers must call getInstance and init again.
        instance = null;
    }

    public boolean isLoggedIn() {
        // Compares authManager's login state code with 200 instead of reading the AuthSession as
        // isAuthorized does.
        return initialized && (getAuthState() == 200);
    }

    public void changeAccount() {
        if (!initialized) {
            if (initCallback != null) {
                initCallback.onAuthError(-1009, "设备不支持登录授权");
            }
        } else {
            Intent intent = new Intent(McConfig.getGlobalContext(), AuthWrapperActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("ali_tv_extra_login_from", -1);
            intent.putExtra("ali_tv_extra_login_type", "ali_tv_extra_login_type_change");
            McConfig.getGlobalContext().startActivity(intent);
        }
    }
}
