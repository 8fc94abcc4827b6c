/*
 * Callback that AuthManager uses for a waiting authorization check. onAuthStatus records the
 * answer in the manager's shared fields under its lock and wakes the waiting thread. A result
 * reply is not expected on this callback and throws.
 */
package galritix;

import android.os.Bundle;

import com.taobao.api.internal.util.a_2;

// Answers an authorization check: stores the state and wakes the waiting caller.
class AuthCheckCallback implements AuthCallback {

    final AuthManager authManager;

    AuthCheckCallback(AuthManager authManager) {
        this.authManager = authManager;
    }

    @Override
    public void onAuthResult(int statusCode, String token, Bundle bundle) {
        a_2.d("authmanager", "Some thing is wrong with getAuthorizeCode()");
        // IllegalAccessError is an Error, not an Exception, so ordinary catch blocks for Exception
        // do not stop it.
        throw new IllegalAccessError();
    }

    @Override
    public void onAuthStatus(boolean status) {
        a_2.b("authmanager", "isAuthroized <---->authroize status: " + status);
        synchronized (authManager.lock) {
            // A new object marks that a reply has arrived, whatever the status.
            authManager.authResult = new Object();
            // A true status alone is not enough: without a logged-in AuthSession the stored result
            // is forced to false.
            if (!AuthSession.getInstance().isLoggedIn()) {
                // BaodianApi token is null.
                a_2.b("authmanager", "BaodianApi's token param is null.");
                authManager.authorized = false;
            } else {
                authManager.authorized = status;
            }
            // notifyAll is called inside the synchronized block, as Java requires, and wakes every
            // thread waiting on the lock.
            authManager.lock.notifyAll();
        }
    }
}
