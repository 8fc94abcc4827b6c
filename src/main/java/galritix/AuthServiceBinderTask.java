package galritix;

import com.yunos.account.ipc.AccountInformation;
import com.yunos.account.services.Services;

/**
 * Binds the account service off the main thread, in the account app that is installed, else in
 * the one whose AuthorizeService AccountService looks for. The connection itself reports state 1; a bind
 * that gives nothing reports 2, and one that cannot be tried reports 3.
 */
class AuthServiceBinderTask implements Runnable {
    final AccountService service;

    AuthServiceBinderTask(AccountService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // 2 means the bind returned nothing. It is replaced by 3 only when connect threw.
        int failure = 2;
        String accountPackage = AppPackageResolver.getAccountPackage(service.context);
        try {
            // The service keeps the proxy: Services releases the binding once it is collected.
            AccountInformation binder = Services.connect(service.context, AccountInformation.class, accountPackage != null ? accountPackage : "com.yunos.account", service.serviceCallback);
            if (binder != null) {
                service.setBinder(binder);
                // Success reports nothing here; state 1 comes from the connection itself.
                return;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            failure = 3;
        }
        // With no callback set, a failure goes unreported.
        if (service.serviceCallback != null) {
            service.serviceCallback.onServiceStatus(null, failure);
        }
    }
}
