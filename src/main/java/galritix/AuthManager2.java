/*
 * Singleton owner of the account service connection and of the authorization state for the
 * AuthManager2 path. init binds AccountService with an AuthServiceConnection, which sets
 * accountBinder on connect and then calls fetchAuthCode. The replies arrive through
 * AuthCodeRefreshCallback, AuthorizeResultCallback and IsAuthorizedCallback, which write
 * authorized, authResultSignal and the session token straight into the package-private fields. A
 * non-null accountBinder, tested by isServiceBound, gates the service requests. A callback set
 * after init can miss events raised before setInitCallback ran.
 */
package galritix;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.de.aligame.core.mc.global.McConfig;
import com.de.aligame.core.tv.models.BaodianUserInfo;
import com.taobao.api.internal.util.a_2;

// Manages the account auth service and sends back callbacks.
public class AuthManager2 {

    private static AuthManager2 instance = null;
    /**
     * May be null; each sender of init, success, error and cancel events checks it first.
     */
    AuthListener initCallback = null;
    AccountService accountService = null;
    /**
     * Non-null only while the service is connected; isServiceBound tests exactly this.
     */
    com.yunos.account.ipc.AccountInformation accountBinder = null;
    private BaodianUserInfo userInfo = null;
    /**
     * 鉴权结果
     */
    boolean authorized = false;
    private int lastAuthFlag = -1;

    /**
     * Monitor shared with IsAuthorizedCallback: isAuthorized waits on it and the callback notifies
     * it.
     */
    Object authLock = new Object();

    Object authResultSignal = null; // set when the auth status callback has arrived

    private AuthManager2() {
        a_2.a("authmanager", "new authManager");
    }

    public static AuthManager2 getInstance() {
        if (instance == null) {
            synchronized (AuthManager2.class) {
                if (instance == null) {
                    instance = new AuthManager2();
                }
            }
        }
        return instance;
    }

    void setAuthorized(boolean auth) {
        a_2.c("authmanager", "setAuthroized:" + auth);
        authorized = auth;
    }

    // Request AuthCode with asynchronous callback.
    void requestAuthCode(int authFrom) {
        // When not bound, no request is sent and init is finished at once, so the listener is not
        // left waiting.
        if (isServiceBound()) {
            try {
                Bundle callPack = new Bundle();
                callPack.putInt("fromFlag", authFrom);
                a_2.c("authmanager", "get auth code... from: " + authFrom);
                // The source travels in the bundle under fromFlag; AuthorizeResultCallback reads
                // it back and passes it to onAuthSucess.
                accountService.requestAuthCodeWithBundle(McConfig.getAppKey(), callPack, new AuthorizeResultCallback(this));
            } catch (RuntimeException e) {
                // A failed request is only printed; no callback fires, so the caller gets no
                // answer.
                e.printStackTrace();
            }
        } else {
            if (initCallback != null) {
                if (!initCallback.isSuppressed()) {
                    a_2.d("authmanager",
                            "call init finish before service connect. [should never happen]");
                }
                initCallback.onInitFinish();
            }
        }
    }

    void saveAccessToken(String token) {
        // A null or empty token means clearing; the branch changes only the log line, and the
        // token is stored either way.
        if (TextUtils.isEmpty(token)) {
            a_2.c("authmanager", "CLEAR ACCESSTOKEN");
        } else {
            a_2.c("authmanager", "SET ACCESSTOKEN OK.");
        }
        AuthSession.getInstance().setSessionToken(token);
    }

    /**
     * @return 账号服务是否已绑定
     */
    final boolean isServiceBound() {
        return accountBinder != null;
    }

    private void checkAccountService() {
        // Rebinds only when a service object exists but holds no binder, so a connected service is
        // not bound twice.
        if (accountService != null && !isServiceBound()) {
            accountService.rebind();
        }
    }

    final void fetchAuthCode() {

        a_2.c("authmanager", "getAuthCode");
        if (!isServiceBound()) {
            a_2.c("authmanager", "AccoutnService was not bound.");
        } else {
            String key = McConfig.getAppKey();
            // The status reply goes to AuthCodeRefreshCallback, which finishes init or asks again
            // for a code.
            accountService.requestAuthCode(key, new AuthCodeRefreshCallback(this));
        }
    }

    private void release() {
        if (accountService != null) {
            accountService.release();
            accountService = null;
        }
        // With the binder cleared, isServiceBound turns false, and later requests only finish init
        // or rebind.
        accountBinder = null;
        authLock = null;

    }

    /**
     * 请求授权
     *
     * @param authFrom 授权来源
     */
    public void authorize(int authFrom) {
        // Records the source before the request; the same value is also sent in the request
        // bundle.
        this.lastAuthFlag = authFrom;
        requestAuthCode(authFrom);

    }

    /**
     * 设置初始化回调
     */
    public void setInitCallback(AuthListener listener) {
        this.initCallback = listener;
    }

    public void init(Context context) {
        accountService = AccountService.getInstance();
        // Binding completes asynchronously; AuthServiceConnection receives the state changes and
        // starts fetchAuthCode once bound.
        accountService.init(context, new AuthServiceConnection(this));
        checkAccountService();
    }

    public void notifyAuthCancel(String description) {
        a_2.c("authmanager", description + " notify auth cancel");
        if (this.initCallback != null) {
            this.initCallback.onAuthCancel();
        }
    }


    /**
     * 释放单例及账号服务
     */
    public void destroy() {
        if (instance != null) {
            // Releases the static instance, then clears initCallback on the object this was called
            // on.
            instance.release();
            instance = null;
        }
        initCallback = null;
    }

    // Waits up to 5 seconds for the auth status from the account service.
    public synchronized boolean isAuthorized() {
        // Synchronized on the manager, so only one check runs at a time. When unbound it only
        // starts a rebind and returns false at once.
        long start = System.currentTimeMillis();
        boolean result = false;
        if (!isServiceBound()) {
            accountService.rebind();
        } else {
            // Cleared before the request so that a marker left by an earlier check is not taken as
            // this reply.
            authResultSignal = null;
            String key = McConfig.getAppKey();
            accountService.requestAuthCode(key, new IsAuthorizedCallback(this));
            synchronized (authLock) {
                // If the reply already arrived before the lock was taken, the wait is skipped
                // and the result is read at once.
                if (authResultSignal == null) {
                    try {
                        // After 5000 ms without a notify, wait returns and the current value of
                        // authorized is returned, whatever last set it.
                        authLock.wait(5000);
                        result = authorized;
                    } catch (InterruptedException e) {
                        a_2.d("authmanager", "wait auth result Interrupted.");
                        // On interrupt, result stays false.
                        e.printStackTrace();
                    }
                } else {
                    result = authorized;
                }
            }
        }
        a_2.c("authmanager",
                "check isAuth: " + result + ", time = " + (System.currentTimeMillis() - start));
        return result;
    }

}
