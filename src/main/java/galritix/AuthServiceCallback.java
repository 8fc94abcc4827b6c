package galritix;

import android.os.IBinder;

/**
 * Hears the account service's binding state: 1 connected (with its binder), 2 and 3 failed,
 * 4 dropped.
 */
public interface AuthServiceCallback {
    /**
     * remoteService is non-null only with state 1.
     */
    void onServiceStatus(IBinder remoteService, int stateChange);
}
