package galritix;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * One binding made by Services.connect: hands the binder to the thread waiting for it and tells
 * the callback of connects (1) and disconnects (4).
 */
public class ServiceConnector implements ServiceConnection {
    private final AuthServiceCallback callback;
    /**
     * Opens once, on the first connect; later reconnects only replace binder.
     */
    private final CountDownLatch connected = new CountDownLatch(1);
    private volatile IBinder binder;
    /** Where the binding was made, for tracing a connection that was never released. */
    public Throwable creationTrace;

    public ServiceConnector(AuthServiceCallback callback) {
        this.callback = callback;
    }

    public IBinder awaitBinder(long timeoutMs) throws TimeoutException, InterruptedException {
        if (!connected.await(timeoutMs, TimeUnit.MILLISECONDS)) {
            throw new TimeoutException("service not connected in " + timeoutMs + " ms");
        }
        // May be null if the service disconnected after connecting.
        return binder;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Set before the latch opens, so the thread returning from await sees this binder.
        binder = service;
        connected.countDown();
        if (callback != null) {
            callback.onServiceStatus(service, 1);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The latch stays open, so awaitBinder does not block again after a disconnect.
        binder = null;
        if (callback != null) {
            callback.onServiceStatus(null, 4);
        }
    }
}
