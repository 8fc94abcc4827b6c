/*
 * Handles the end of an authorization request sent by AuthManager2.requestAuthCode. Status -1001
 * records the event with StatsReporter, saves the token, sets authorized and sends onInitFinish
 * and then onAuthSucess with the source from the bundle. Any other status sends onInitFinish and
 * then onAuthError with the mapped code and AuthErrors' message. Unlike the AuthManager variant,
 * no user info fetch follows success, and status-only replies throw.
 */
package galritix;

import android.os.Bundle;

import com.de.aligame.core.api.McConstants;
import com.taobao.api.internal.util.a_2;
import com.de.aligame.core.api.McConstants$AccountRespCode;

class AuthorizeResultCallback implements AuthCallback {

    final AuthManager2 authManager;

    AuthorizeResultCallback(AuthManager2 authManager) {
        this.authManager = authManager;

    }

    @Override
    public void onAuthResult(int statusCode, String token, Bundle bundle) {


        a_2.b("authmanager", "onAuthorizeEnd. statusCode: " + statusCode);
        a_2.b("authmanager", "onAuthorizeEnd. token len = " + (token == null ? 0 : token.length()));
        if (statusCode == -1001) {

            StatsReporter.reportAuthorized();
            // Default source when no bundle returns; getInt on a bundle lacking fromFlag gives 0
            // instead.
            int from = -9999;
            if (bundle != null) {
                from = bundle.getInt("fromFlag");
                a_2.b("authmanager", "Authorized from:" + from);
            }

            // An empty token would clear the session in saveAccessToken even on this success path.
            authManager.saveAccessToken(token);
            authManager.setAuthorized(true);

            if (authManager.initCallback != null) {
                if (!authManager.initCallback.isSuppressed()) {
                    a_2.c("authmanager", "[2] call init finish with auth code. len = " + (token != null ? token.length() : 0));
                }
                // When initCallback is null, the token and flag are still stored but nobody is
                // told.
                authManager.initCallback.onInitFinish();
                authManager.initCallback.onAuthSucess(from);

            }

        } else {// authorization failed
            if (authManager.initCallback != null) {
                if (!authManager.initCallback.isSuppressed()) {
                    a_2.d("authmanager", "call init finish with auth failed ");
                }
                authManager.initCallback.onInitFinish();
                // For example, a status other than -1001 is converted by AccountRespCode for the
                // code, while AuthErrors receives the unconverted value.
                authManager.initCallback.onAuthError(McConstants$AccountRespCode.convertMcErrCode(statusCode),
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
