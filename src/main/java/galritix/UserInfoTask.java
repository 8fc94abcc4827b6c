/*
 * Runnable that fetches user info only while AliTvAuth reports an authorized session, delegating
 * to AuthManager.fetchUserInfoWhenAuthed. Otherwise it answers the listener with -2210, the same
 * code getUserInfo gives before init. It checks the AliTvAuth singleton when it runs, not when it
 * is built.
 */
package galritix;

import com.de.aligame.core.api.Listeners;
import com.de.aligame.core.api.Listeners$IGetUserinfoListener;

class UserInfoTask implements Runnable {
    final AuthManager authManager;
    final Listeners$IGetUserinfoListener listener;

    UserInfoTask(AuthManager authManager, Listeners$IGetUserinfoListener listener) {
        this.authManager = authManager;
        this.listener = listener;
    }

    @Override
    public void run() {
        // isAuthorized is false both before init and when AuthSession has no login, and the two
        // cases give the same error.
        if (AliTvAuth.getInstance().isAuthorized()) {
            authManager.fetchUserInfoWhenAuthed(listener);
        } else {
            if (listener != null) {
                listener.onError(-2210);
            }
        }
    }
}
