/*
 * Handles the end of an interactive authorization for AuthManager. Status -1001 is the success
 * path: it records the event with StatsReporter, stores the token, marks the manager authorized
 * and tells the listener that init finished and that auth succeeded for the source in the bundle.
 * It then fetches user info so that UserInfoSaver can report the user. Any other status finishes
 * init and reports an error, mapped by AccountRespCode and worded by AuthErrors. Status-only
 * replies are not expected and throw.
 */
package galritix;

import android.os.Bundle;

import com.de.aligame.core.api.McConstants;
import com.taobao.api.internal.util.a_2;
import com.de.aligame.core.api.McConstants$AccountRespCode;

class AuthorizeEndCallback implements AuthCallback {
    
    final AuthManager authManager;

    AuthorizeEndCallback(AuthManager authManager) {
        this.authManager = authManager;
    }

    @Override
    public void onAuthResult(int statusCode, String token, Bundle bundle) {

        a_2.b("authmanager", "onAuthorizeEnd. statusCode: " + statusCode);
        // Logs only the token length, never its text.
        a_2.b("authmanager", "onAuthorizeEnd. token len = " + (token == null ? 0 : token.length()));
        if (statusCode == -1001) {

            StatsReporter.reportAuthorized();
            // -9999 remains the source when no bundle came back; a bundle without fromFlag yields
            // 0 from getInt.
            int from = -9999;
            if (bundle != null) {
                from = bundle.getInt("fromFlag");
                a_2.b("authmanager", "Authorized from:" + from);
            }

            // The token is stored and the flag set before the listener is told, so the listener
            // can already rely on the session.
            authManager.storeAccessToken(token);
            authManager.setAuthorized(true);

            if (authManager.authListener != null) {
                if (!authManager.authListener.isSuppressed()) {
                    a_2.c("authmanager", "[2] call init finish with auth code. len = " + (token != null ? token.length() : 0));
                }
                // onInitFinish comes before onAuthSucess here, just as it comes before onAuthError
                // on failure.
                authManager.authListener.onInitFinish();
                authManager.authListener.onAuthSucess(from);
            }
            // Fetch the user info for statistics.
            authManager.fetchUserInfoWhenAuthed(new UserInfoSaver(this));
        } else {// authorization failed
            if (authManager.authListener != null) {
                if (!authManager.authListener.isSuppressed()) {
                    a_2.d("authmanager", "call init finish with auth failed ");
                }
                authManager.authListener.onInitFinish();
                // The raw status code is mapped for the caller, while the message is looked up by
                // the raw code.
                authManager.authListener.onAuthError(McConstants$AccountRespCode.convertMcErrCode(statusCode),
                        AuthErrors.messageOf(statusCode));
            }
        }

    }

    @Override
    public void onAuthStatus(boolean status) {
        a_2.d("authmanager", "Some thing is wrong with getAuthorizeCode()");
        throw new IllegalAccessError();
    }
}
