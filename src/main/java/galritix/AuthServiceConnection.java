/*
 * Turns binding events from AccountService into AuthManager2 state. State 1 converts the raw
 * IBinder into an AccountInformation interface and shares it with the service. States 2 and 3 drop
 * the binder and count as failures, state 4 drops it without failure, and any other code leaves
 * the binder as it is. Afterwards a bound manager fetches the auth code at once, while a failed,
 * unbound one clears the service's binder and reports onInitError.
 */
package galritix;

import android.os.IBinder;

import com.taobao.api.internal.util.a_2;

class AuthServiceConnection implements AuthServiceCallback {
    final AuthManager2 authManager;

    AuthServiceConnection(AuthManager2 authManager) {
        this.authManager = authManager;
    }

    @Override
    public void onServiceStatus(IBinder remoteService, int stateChange) {
        // Starts as failure; only state 1 with a non-null interface, state 4 and unknown codes
        // clear it.
        boolean failed = true;

        a_2.b("authmanager", "binder::" + remoteService + ",status::" + stateChange);
        switch (stateChange) {

            case 1:
                authManager.accountBinder = com.yunos.account.ipc.AccountInformationStub.asInterface(remoteService);
                // A null interface leaves the manager unbound and marks the connect as failed.
                failed = (authManager.accountBinder == null);
                a_2.b("authmanager", "start authrozied when service connected");
                // The service receives the same interface, or null, so that its requests use this
                // binder.
                authManager.accountService.setBinder(authManager.accountBinder);
                break;
            case 2:
            case 3:
                authManager.accountBinder = null;
                break;
            case 4:
                authManager.accountBinder = null;
                failed = false;
                break;
            default:
                // Unknown codes keep any binder held from before, so a manager that is still bound
                // goes on to fetchAuthCode below.
                failed = false;
                break;
        }

        // For example, state 4 gives an unbound manager with failed false, so nothing is reported;
        // states 2 and 3 report onInitError.
        if (authManager.isServiceBound()) {
            authManager.fetchAuthCode();
        } else {
            if (failed) {
                authManager.accountService.setBinder(null);
                if (authManager.initCallback != null) {
                    authManager.initCallback.onInitError("初始化绑定账号授权服务失败");
                }
            }
        }
    }
}
