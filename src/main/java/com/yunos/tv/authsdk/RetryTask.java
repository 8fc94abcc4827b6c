/*
 * Periodic job run by RetryTimer. It stops the timer when the service component is unavailable or
 * reconnectService succeeds; a reconnect that throws is printed and the timer keeps firing.
 */
package com.yunos.tv.authsdk;

import com.yunos.tv.authsdk.log.AuthLogger;
import com.yunos.tv.authsdk.util.ServiceUtils;

class RetryTask implements Runnable {
    final RetryTimer timer;

    RetryTask(RetryTimer timer) {
        this.timer = timer;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            AuthLogger.log("AuthorizeManager", "retry getService");
            // The || short-circuits, so a rebind is tried only when the service component is
            // available.
            if (!ServiceUtils.isServiceAvailable(AuthorizeManager.appContext, "com.yunos.tv.alitvdauthservice", "com.yunos.tv.alitvdauthservice.AuthorizeService") || AuthorizeManager.reconnectService()) {
                this.timer.stopRetry();
            }
        } catch (AuthorizeExcetpion exception) {
            exception.printStackTrace();
        }
    }
}
