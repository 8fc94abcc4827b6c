/*
 * Lazily created shared timer that runs RetryTask every 5 seconds on a single-thread scheduler,
 * starting at once. Calling startRetry while it is running, or stopRetry while it is stopped, does
 * nothing.
 */
package com.yunos.tv.authsdk;

import com.yunos.tv.authsdk.log.AuthLogger;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class RetryTimer {
    private static RetryTimer instance = null;
    ScheduledThreadPoolExecutor executor = null;

    public RetryTimer() {
    }

    public static RetryTimer getInstance() {
        if (instance == null) {
            instance = new RetryTimer();
        }
        return instance;
    }

    public void startRetry() {
        if (this.executor == null) {
            AuthLogger.log("AuthorizeManager", "start retry getservice timer");
            this.executor = new ScheduledThreadPoolExecutor(1);
            this.executor.scheduleAtFixedRate(new RetryTask(this), 0, 5, TimeUnit.SECONDS);
        }
    }

    public void stopRetry() {
        if (this.executor != null) {
            AuthLogger.log("AuthorizeManager", "retry getService timer shutdown");
            // shutdownNow cancels the periodic task, and clearing the field lets a later
            // startRetry build a new executor.
            this.executor.shutdownNow();
            this.executor = null;
        }
    }
}
