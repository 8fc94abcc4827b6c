/*
 * Connection listener passed to every bind. Status 2 drops the manager's service proxy, if a
 * manager exists, and starts the retry timer; status 1 and any other value are only logged.
 */
package com.yunos.tv.authsdk;

import android.os.IBinder;

import com.yunos.tv.authsdk.log.AuthLogger;
import com.yunos.tv.authsdk.service.ServiceConnectListener;

class ServiceStatusListener implements ServiceConnectListener {
    ServiceStatusListener() {
    }

    @Override
    public void onServiceConnectStatus(IBinder service, int status) {
        AuthLogger.log("AuthorizeManager", "onServiceConnectStatus. status=" + status);
        switch (status) {
            case 1:
            default:
                return;
            case 2:
                if (AuthorizeManager.instance != null) {
                    AuthorizeManager.instance.setAuthService(null);
                }
                RetryTimer.getInstance().startRetry();
                return;
        }
    }
}
