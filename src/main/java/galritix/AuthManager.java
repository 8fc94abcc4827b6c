/*
 * Coordinates authorization for the SDK. It connects to AccountService, requests authorization
 * codes, checks authorization synchronously and clears session state on logout. One lazily created
 * instance holds the service, the remote binder, the authorized flag and the cached user info.
 * Results come back through callback objects built with this manager, such as
 * AuthorizeEndCallback, AuthCodeCallback, AuthCheckCallback and UserInfoResultCallback.
 * bindAccountService must run before any call that uses accountService.
 */
package galritix;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.de.aligame.core.api.Listeners;
import com.de.aligame.core.mc.global.McConfig;
import com.de.aligame.core.tv.models.BaodianUserInfo;
import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.api.Listeners$IGetUserinfoListener;

public class AuthManager {
    private static AuthManager instance = null;
    AuthListener authListener = null;
    AccountService accountService = null;
    /**
     * isServiceBound treats a non-null value as bound.
     */
    com.yunos.account.ipc.AccountInformation accountBinder = null;
    BaodianUserInfo userInfo = null;
    boolean authorized = false;
    /**
     * Stays -1 until setLoginFlagAndAuth stores a flag. handleAuthResult reuses it when it
     * receives the authorize-prefixed code.
     */
    private int loginFlag = -1;

    /**
     * Monitor that checkAuth waits on for the answer to its request.
     */
    Object lock = new Object();
    /**
     * checkAuth clears it before each request. A non-null value seen under the lock means the
     * answer has already arrived, so no wait is needed.
     */
    Object authResult = null;


    private AuthManager() {
        com.taobao.api.internal.util.a_2.a("authmanager", "new authManager");

    }

    /**
     * Creates the instance on first use, checking again under the class lock so two racing callers
     * still get a single instance.
     */
    public static AuthManager getInstance() {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }

    void setAuthorized(boolean auth) {
        com.taobao.api.internal.util.a_2.c("authmanager", "setAuthroized:" + auth);
        authorized = auth;
    }

    public void setAuthListener(AuthListener listener) {
        this.authListener = listener;
    }

    /**
     * Gets the AccountService singleton, initializes it with a connection callback, then asks it
     * to rebind if no binder is held yet.
     */
    public void bindAccountService(Context context) {
        accountService = AccountService.getInstance();
        accountService.init(context, new ServiceConnectCallback(this));
        rebindIfNeeded();
    }


    /**
     * When authorized, runs UserInfoTask on a new thread named getUserInfo. Otherwise it clears
     * the cached user info and reports -2210 to the listener, if there is one.
     */
    public void fetchUserInfo(Listeners$IGetUserinfoListener listener) {
        if (AliTvAuth.getInstance().isAuthorized()) {
            new Thread(new UserInfoTask(this, listener), "getUserInfo").start();
        } else {
            userInfo = null;
            if (listener != null) {
                listener.onError(-2210);
            }
        }
    }

    final boolean isServiceBound() {
        return accountBinder != null;
    }

    /**
     * Always logs out first, then compares loginCode with the app's package name. An exact match
     * requests a code with flag -9998, and "authorize:" followed by the name reuses the stored
     * loginFlag. Anything else, null included, falls back to fetchAuthCode. For package
     * com.example.game, the code "authorize:com.example.game" calls requestAuthCode(loginFlag).
     */
    public void handleAuthResult(String loginCode) {
        logout();
        if (loginCode != null && loginCode.equals(McConfig.getGlobalContext().getPackageName())) {
            requestAuthCode(-9998);
        } else if (loginCode != null && loginCode.equals("authorize:" + McConfig.getGlobalContext().getPackageName())) {

            requestAuthCode(loginFlag);
        } else {
            fetchAuthCode();
        }
    }

    /**
     * Queries the user info remotely, and UserInfoResultCallback receives the result together with
     * the listener.
     */
    void fetchUserInfoWhenAuthed(Listeners$IGetUserinfoListener listener) {
        com.taobao.api.internal.util.a_2.c("authmanager", "get userInfo when auth. last = " + (userInfo == null ? "null" : userInfo.getUserNick()));
        TopServiceAccessor.getInstance().queryUserInfo(new UserInfoResultCallback(this, listener));
    }

    /**
     * When bound, sends the flag and the SDK version with the app key through
     * requestAuthCodeWithBundle, and AuthorizeEndCallback gets the outcome. When not bound, no
     * request is made and the listener gets onInitFinish instead.
     */
    void requestAuthCode(int flag) {
        if (isServiceBound()) {
            Bundle args = new Bundle();
            args.putInt("fromFlag", flag);
            args.putString("AliTvPaySDKVersion", ChargeModeChecker.getSdkVersion());
            com.taobao.api.internal.util.a_2.c("authmanager", "get auth code... from: " + flag);
            accountService.requestAuthCodeWithBundle(McConfig.getAppKey(), args, new AuthorizeEndCallback(this));
        } else {
            if (authListener != null) {
                if (!authListener.isConnected()) {
                    com.taobao.api.internal.util.a_2.d("authmanager", "call init finish before service connect. [should never happen]");
                }
                authListener.onInitFinish();
            }
        }
    }

    public void notifyAuthCancel(String loginBy) {
        com.taobao.api.internal.util.a_2.c("authmanager", loginBy + " notify auth cancel");
        if (authListener != null) {
            authListener.onAuthCancel();
        }
    }


    /**
     * A null or empty token clears the session. In both cases the value is passed to AuthSession
     * unchanged.
     */
    void storeAccessToken(String token) {
        if (TextUtils.isEmpty(token)) {
            com.taobao.api.internal.util.a_2.c("authmanager", "CLEAR ACCESSTOKEN");
        } else {
            com.taobao.api.internal.util.a_2.c("authmanager", "SET ACCESSTOKEN OK.");
        }
        AuthSession.getInstance().setSessionToken(token);
    }

    /**
     * When not bound, nothing is requested. Otherwise it asks for a plain code, which
     * AuthCodeCallback handles.
     */
    final void fetchAuthCode() {
        com.taobao.api.internal.util.a_2.c("authmanager", "getAuthCode");
        if (!isServiceBound()) {
            com.taobao.api.internal.util.a_2.c("authmanager", "AccoutnService was not bound.");
        } else {
            String appkey = McConfig.getAppKey();
            accountService.requestAuthCode(appkey, new AuthCodeCallback(this));
        }
    }

    private void rebindIfNeeded() {
        if (accountService != null) {
            if (!isServiceBound()) {
                accountService.rebind();
            }
        }
    }

    /**
     * Drops the service reference, the binder and the wait monitor. release calls this on the
     * singleton.
     */
    private void unbindService() {
        if (accountService != null) {
            accountService.release();
            accountService = null;
        }
        accountBinder = null;
        lock = null;
    }

    /**
     * Also clears the singleton, so the next getInstance builds a new manager.
     */
    public void release() {
        if (instance != null) {
            instance.unbindService();
            instance = null;
        }
        authListener = null;
    }


    /**
     * Stores the flag for later authorize-prefixed results, then requests a code with it.
     */
    public void setLoginFlagAndAuth(int loginFlag) {
        this.loginFlag = loginFlag;
        requestAuthCode(loginFlag);
    }

    /**
     * Requires bindAccountService to have run. When not bound, it starts a rebind and returns -1
     * at once without waiting. When bound, it blocks for up to 5 seconds inside
     * AccountService.getLoginState.
     */
    public int getLoginState() {
        int loginState = -1;
        if (!isServiceBound()) {
            accountService.rebind();
        } else {
            loginState = accountService.getLoginState();
            com.taobao.api.internal.util.a_2.a("authmanager", "getLoginState ========= " + loginState);
        }
        return loginState;
    }

    /**
     * When not bound, it only starts a rebind and returns false. When bound, it clears authResult,
     * sends a request and waits on lock for up to 5000 ms, then reads authorized. After a timeout
     * the result is whatever authorized holds at that moment, and an interruption returns false.
     */
    public synchronized boolean checkAuth() {
        boolean isAuth = false;
        long startTime = System.currentTimeMillis();
        if (!isServiceBound()) {
            accountService.rebind();
        } else {
            authResult = null;
            String appkey = McConfig.getAppKey();
            accountService.requestAuthCode(appkey, new AuthCheckCallback(this));
            synchronized (lock) {
                // If the callback already answered before the lock was taken, no wait happens and
                // the authorized flag is read directly.
                if (authResult == null) {
                    try {
                        lock.wait(5000);
                        isAuth = authorized;
                    } catch (InterruptedException e) {
                        com.taobao.api.internal.util.a_2.d("authmanager", "wait auth result Interrupted.");
                        e.printStackTrace();
                        isAuth = false;
                    }
                } else {
                    isAuth = authorized;
                }
            }
        }
        long endTime = System.currentTimeMillis();
        com.taobao.api.internal.util.a_2.c("authmanager", "check isAuth: " + isAuth + ", time = " + (endTime - startTime));
        return isAuth;
    }

    public BaodianUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * The authorized flag and the token are cleared before the listener hears onLogout, and the
     * cached user info is dropped last.
     */
    public void logout() {
        setAuthorized(false);
        storeAccessToken(null);
        StatsReporter.onLogout();
        com.taobao.api.internal.util.a_2.c("authmanager", "reset userInfo when logout. last = " + (userInfo == null ? "null" : userInfo.getUserNick()));
        if (authListener != null) {
            authListener.onLogout();
        }
        userInfo = null;
    }

    /**
     * Runs the blocking checkAuth first, so it can wait up to 5 seconds. The listener hears
     * onAuthSucess with the flag only when that check passes.
     */
    public boolean notifyAuthSuccess(int flag) {
        boolean authorized = checkAuth();
        if (authorized) {
            if (authListener != null) {
                authListener.onAuthSucess(flag);
            }
        }
        return authorized;
    }
}
