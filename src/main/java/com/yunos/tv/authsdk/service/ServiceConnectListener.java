package com.yunos.tv.authsdk.service;

import android.os.IBinder;

/**
 * Hears a bound service's state: 1 when it connects, 2 when the connection is lost.
 */
public interface ServiceConnectListener {
    /**
     * status is 1 on connect and 2 on loss; service is null on loss.
     */
    void onServiceConnectStatus(IBinder service, int status);
}
