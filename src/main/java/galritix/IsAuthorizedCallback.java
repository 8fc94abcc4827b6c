/*
 * Answers AuthManager2.isAuthorized. onAuthStatus runs under authLock and sets authResultSignal,
 * so a checker that has not yet begun waiting skips the wait. It stores the status, forced to
 * false when AuthSession has no login, and wakes the waiting thread. A result reply throws.
 */
package galritix;

import android.os.Bundle;

import com.taobao.api.internal.util.a_2;

class IsAuthorizedCallback implements AuthCallback {

    final AuthManager2 authManager;

    IsAuthorizedCallback(AuthManager2 authManager) {
        this.authManager = authManager;
    }


    @Override
    public void onAuthResult(int statusCode, String token, Bundle bundle) {

        a_2.d("authmanager", "Some thing is wrong with getAuthorizeCode()");
        throw new IllegalAccessError();


    }

    @Override
    public void onAuthStatus(boolean status) {
        a_2.b("authmanager", "isAuthroized <---->authroize status: " + status);
        synchronized (authManager.authLock) {
            // Any non-null object serves as the marker; isAuthorized only compares it with null.
            authManager.authResultSignal = new Object();
            if (!AuthSession.getInstance().isLoggedIn()) {
                // BaodianApi token is null.
                a_2.b("authmanager", "BaodianApi's token param is null.");
                // Without a session token, a true status from the service still reads as
                // unauthorized.
                authManager.authorized = false;
            } else {
                authManager.authorized = status;
            }
            // Wakes the thread in isAuthorized; if none is waiting yet, the marker set above lets
            // it skip the wait.
            authManager.authLock.notifyAll();
        }
    }
}
