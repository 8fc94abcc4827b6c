/*
 * Handles the status reply to an authorization code request made by AuthManager. A true status
 * with no logged-in AuthSession starts a new requestAuthCode with source -9999, so init finishes
 * later through that request instead. Otherwise the listener's onInitFinish is called, whether or
 * not the user is authorized. isSuppressed only silences the log line, never the callback.
 */
package galritix;

import android.os.Bundle;

import com.taobao.api.internal.util.a_2;

// Receives the current authorization state and finishes init.
class AuthCodeCallback implements AuthCallback {

    final AuthManager authManager;

    AuthCodeCallback(AuthManager authManager) {
        this.authManager = authManager;
    }

    @Override
    public void onAuthResult(int statusCode, String token, Bundle bundle) {

        a_2.d("authmanager", "Some thing is wrong with getAuthorizeCode()");
        // Only status replies belong to this callback; a result reply throws IllegalAccessError,
        // an Error that catch blocks for Exception do not stop.
        throw new IllegalAccessError();

    }

    @Override
    public void onAuthStatus(boolean status) {
        a_2.c("authmanager", "getAuthCode: <---->authroize status: " + status);
        // The status is stored before branching, so authorized already reads true while the second
        // request is in flight.
        authManager.authorized = status;

        if (authManager.authorized) {
            // We have account session, but we don't know if we have BaodianApi token.
            if (!AuthSession.getInstance().isLoggedIn()) {
                // BaodianApi token is null, request authorization again.
                a_2.c("authmanager", "token is null, auth again.");
                // For example, status true with an empty session leads here and does not call
                // onInitFinish now; the listener hears later from that request's own result
                // callback.
                authManager.requestAuthCode(-9999);
            } else {
                if (authManager.authListener != null) {
                    if (!authManager.authListener.isSuppressed()) {
                        a_2.c("authmanager", "[1] call init finish with auth code");
                    }
                    // Called even when the listener is suppressed; suppression gates only the log
                    // above.
                    authManager.authListener.onInitFinish();
                }
            }
        } else {
            // here is already unauthorized.
            if (authManager.authListener != null) {
                if (!authManager.authListener.isSuppressed()) {
                    a_2.c("authmanager", "call init finish with not auth");
                }
                authManager.authListener.onInitFinish();
            }
        }
    }
}
