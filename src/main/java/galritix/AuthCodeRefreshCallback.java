/*
 * Counterpart of the AuthManager code callback for AuthManager2, created by fetchAuthCode after
 * the service binds. It stores the reported status. If the status is true but AuthSession has no
 * login, it asks again with requestAuthCode(-9999). Otherwise it finishes init through
 * initCallback, both for an authorized user and for an unauthorized one.
 */
package galritix;

import android.os.Bundle;

import com.taobao.api.internal.util.a_2;

// Receives the current authorization state and finishes init.
class AuthCodeRefreshCallback implements AuthCallback {

    final AuthManager2 authManager;

    AuthCodeRefreshCallback(AuthManager2 authManager) {
        this.authManager = authManager;
    }


    @Override
    public void onAuthResult(int statusCode, String token, Bundle bundle) {

        a_2.d("authmanager", "Some thing is wrong with getAuthorizeCode()");
        // A result reply is treated as misuse here and throws; results for AuthManager2 arrive
        // through AuthorizeResultCallback instead.
        throw new IllegalAccessError();
    }

    @Override
    public void onAuthStatus(boolean status) {
        a_2.c("authmanager", "getAuthCode: <---->authroize status: " + status);
        // Written before the session check, so authorized is true during the repeated request even
        // though no token is stored yet.
        authManager.authorized = status;

        if (authManager.authorized) {
            // We have account session, but we don't know if we have BaodianApi token.
            if (!AuthSession.getInstance().isLoggedIn()) {
                // BaodianApi token is null, request authorization again.
                a_2.c("authmanager", "token is null, auth again.");
                // The repeated request goes through requestAuthCode, whose AuthorizeResultCallback
                // later sends onInitFinish together with success or error.
                authManager.requestAuthCode(-9999);
            } else {
                if (authManager.initCallback != null) {
                    if (!authManager.initCallback.isSuppressed()) {
                        a_2.c("authmanager", "[1] call init finish with auth code");
                    }
                    // isSuppressed only decides whether the line above is logged; onInitFinish is
                    // sent regardless.
                    authManager.initCallback.onInitFinish();
                }
            }
        } else {
            // here is already unauthorized.
            if (authManager.initCallback != null) {
                if (!authManager.initCallback.isSuppressed()) {
                    a_2.c("authmanager", "call init finish with not auth");
                }
                authManager.initCallback.onInitFinish();
            }
        }
    }
}
