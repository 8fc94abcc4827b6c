/*
 * Holds the single AuthorizeManager and the bound authorization service proxy. getInstance binds
 * once under the class lock and keeps the context in a static that reconnectService and RetryTask
 * reuse. authorize() wraps each call in an AuthorizeRequest and starts it. setAuthService swaps
 * the proxy: to a new one after reconnectService, and to null from the connection listener or
 * after a failed request.
 */
package com.yunos.tv.authsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.yunos.tv.aidl.IAuthorizeService;
import com.yunos.tv.authsdk.log.AuthLogger;
import com.yunos.tv.authsdk.service.ServiceBinder;
import com.yunos.tv.authsdk.util.SdkInfo;

public class AuthorizeManager implements Authorizer {
    static Context appContext = null;
    private static ServiceStatusListener connectionListener = new ServiceStatusListener();
    static AuthorizeManager instance = null;
    IAuthorizeService authService = null;
    Handler handler = null;

    private AuthorizeManager() {
    }

    private AuthorizeManager(Context context, IAuthorizeService service) {
        this.authService = service;
        // The handler uses the main looper, so the completion callbacks that AuthorizeFuture posts
        // run on the main thread.
        this.handler = new Handler(context.getMainLooper());
    }

    public static Authorizer getInstance(Context context) throws AuthorizeExcetpion {
        AuthLogger.log("AuthorizeManager", "mManager=" + instance + " SdkVersion:" + SdkInfo.sdkVersion);
        if (instance == null) {
            synchronized (AuthorizeManager.class) {
                if (instance == null) {
                    // Set before binding because bindService reads the static appContext, not its
                    // parameter.
                    appContext = context;
                    IAuthorizeService service = bindService(appContext);
                    // On a failed bind, instance stays null, so the next getInstance call binds
                    // again.
                    if (service == null) {
                        throw new AuthorizeExcetpion("Get AuthorizeServive error.");
                    }
                    instance = new AuthorizeManager(context, service);
                }
            }
        }
        return instance;
    }

    private static IAuthorizeService bindService(Context context) {
        return ServiceBinder.getService(appContext, IAuthorizeService.class, "com.yunos.tv.alitvdauthservice", "com.yunos.tv.alitvdauthservice.AuthorizeService", connectionListener);
    }

    static boolean reconnectService() throws AuthorizeExcetpion {
        IAuthorizeService service;
        synchronized (AuthorizeManager.class) {
            service = bindService(appContext);
            if (service == null) {
                AuthLogger.log("AuthorizeManager", "reGetService=null");
                throw new AuthorizeExcetpion("Get AuthorizeServive error.");
            }
        }
        // Returns true whether or not an instance exists; failure is signalled only by the
        // exception above.
        if (instance != null) {
            instance.setAuthService(service);
            return true;
        }
        return true;
    }

    final void setAuthService(IAuthorizeService service) {
        AuthLogger.log("AuthorizeManager", "setAuthService service=" + service);
        this.authService = service;
    }

    @Override // com.yunos.tv.authsdk.Authorizer
    public AuthorizeResult<Bundle> authorize(AuthorizeCallback<Bundle> callback, Bundle bundle) {
        return new AuthorizeRequest(this, this, callback, bundle).start();
    }
}
