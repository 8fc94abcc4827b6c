package galritix;

import android.os.IBinder;

import com.taobao.api.internal.util.a_2;

/**
 * Tracks the account service's binder for AuthManager and starts the auth code check once bound.
 */
class ServiceConnectCallback implements AuthServiceCallback {
    final AuthManager authManager;

    ServiceConnectCallback(AuthManager authManager) {
        this.authManager = authManager;
    }

    @Override
    public void onServiceStatus(IBinder remoteService, int stateChange) {
        a_2.b("authmanager", "binder::" + remoteService + ",status::" + stateChange);
        // A released manager has let its service go, so its old connection is no longer its
        // concern.
        if (authManager.accountService == null) {
            return;
        }
        // 2 and 3 are failures. 4, a plain disconnect, clears the binder without reporting an init
        // error.
        boolean failed = stateChange == 2 || stateChange == 3;
        if (stateChange == 1) {
            authManager.accountBinder = com.yunos.account.ipc.AccountInformationStub.asInterface(remoteService);
            // A binder the stub cannot turn into the interface counts as a failed bind.
            failed = authManager.accountBinder == null;
        } else if (failed || stateChange == 4) {
            authManager.accountBinder = null;
        }
        // Other codes keep the current binder but still pass through here and may start the fetch.
        authManager.accountService.setBinder(authManager.accountBinder);
        if (authManager.authListener != null) {
            authManager.authListener.setConnected(authManager.isServiceBound());
        }
        if (authManager.isServiceBound()) {
            authManager.fetchAuthCode();
        } else if (failed && authManager.authListener != null) {
            authManager.authListener.onInitError("初始化绑定账号授权服务失败");
        }
    }
}
