package com.yunos.tv.authsdk.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Binds a service and waits for its binder. The connection arrives on the main looper, so the
 * wait is skipped there and null comes back unless the service had already answered.
 */
public class ServiceBinder {
    private static final long TIMEOUT_MS = 5000;

    /**
     * Null when the bind fails, times out, or the binder is not a local implementation of type;
     * the binding is then released.
     */
    public static <T extends IInterface> T getService(Context context, Class<T> type, String packageName, String className, final ServiceConnectListener listener) {
        final IBinder[] binder = new IBinder[1];
        final CountDownLatch connected = new CountDownLatch(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binder[0] = service;
                connected.countDown();
                listener.onServiceConnectStatus(service, 1);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                listener.onServiceConnectStatus(null, 2);
            }
        };
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            return null;
        }
        try {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                connected.await(TIMEOUT_MS, TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException e) {
            context.unbindService(connection);
            return null;
        }
        IInterface service = binder[0] == null ? null : binder[0].queryLocalInterface(type.getName());
        if (!type.isInstance(service)) {
            context.unbindService(connection);
            return null;
        }
        return type.cast(service);
    }
}
