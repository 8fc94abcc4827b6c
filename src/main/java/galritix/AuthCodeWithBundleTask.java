package galritix;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Asks the account service to authorize this app; the answer comes as onAccountEvent.
 */
class AuthCodeWithBundleTask extends AuthTask {
    private final String appKey;
    private final Bundle extras;

    AuthCodeWithBundleTask(AccountService service, AuthCallback callback, Bundle args, String appKey, Bundle extras) {
        super(service, callback, args);
        this.appKey = appKey;
        this.extras = extras;
    }

    /**
     * extras are passed through as given. When the binder is missing, the request is dropped
     * without any callback.
     */
    @Override
    public void execute() throws RemoteException {
        if (service.binder != null) {
            service.binder.requestActionWithExtras(appKey, extras, binderCallback);
        }
    }
}
