/*
 * Turns remote account events into result Bundles and completes the owning AuthTask with them,
 * which starts delivery through AccountService.
 */
package galritix;

import android.os.Bundle;

class AuthBinderCallback extends com.yunos.account.ipc.AccountCallbackStub {
    final AuthTask task;

    AuthBinderCallback(AuthTask task){
        this.task = task;
    }

    /**
     * Tagged what 1000, so ResultHandler passes the message, the code and the extra bundle to
     * onAuthResult.
     */
    @Override
    public void onAccountEvent(int authorizeMsg, String code, Bundle other) {
        Bundle bundle = new Bundle();
        bundle.putInt("what", 1000);
        bundle.putInt("authorize_msg", authorizeMsg);
        bundle.putString("authorize_code", code);
        bundle.putBundle("other", other);
        task.set(bundle);
    }

    /**
     * Tagged what 1001, so ResultHandler calls onAuthStatus with the status.
     */
    @Override
    public void onLoginChanged(boolean status) {
        Bundle bundle = new Bundle();
        bundle.putInt("what", 1001);
        bundle.putBoolean("status", status);
        task.set(bundle);
    }
}
