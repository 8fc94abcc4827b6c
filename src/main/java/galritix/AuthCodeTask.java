package galritix;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Asks the account service whether this app is authorized; the answer comes as onLoginChanged.
 */
class AuthCodeTask extends AuthTask {
    private final String appKey;

    AuthCodeTask(AccountService service, AuthCallback callback, Bundle args, String appKey) {
        super(service, callback, args);
        this.appKey = appKey;
    }

    /**
     * When the service is not bound, nothing is sent and the callback never hears an answer.
     */
    @Override
    public void execute() throws RemoteException {
        if (service.binder != null) {
            service.binder.requestAction(appKey, binderCallback);
        }
    }
}
