package galritix;

import com.yunos.account.ipc.AccountInformation;
import com.yunos.account.services.Services;

/**
 * Binds the account service off the main thread. The connection itself reports state 1; a bind
 * that gives nothing reports 2, and one that cannot be tried reports 3.
 */
class AuthServiceBinderTask implements Runnable {
    final AccountService service;

    AuthServiceBinderTask(AccountService service) {
        this.service = service;
    }

    @Override
    public void run() {
        int failure = 2;
        try {
            if (Services.connect(service.context, AccountInformation.class, AppPackageResolver.getAccountPackage(service.context), service.serviceCallback) != null) {
                return;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            failure = 3;
        }
        if (service.serviceCallback != null) {
            service.serviceCallback.onServiceStatus(null, failure);
        }
    }
}
