/*
 * Listener for the user info fetch that follows a successful authorization in
 * AuthorizeEndCallback. It sends the nick and user id to StatsReporter and flushes the report at
 * once; on failure it only logs the code. It never answers the app's own listeners.
 */
package galritix;

import com.de.aligame.core.api.Listeners;
import com.taobao.api.internal.util.a_2;
import com.de.aligame.core.api.Listeners$IGetUserinfoListener;
import com.de.aligame.core.api.Listeners$UserInfo;

class UserInfoSaver implements Listeners$IGetUserinfoListener {
    final AuthorizeEndCallback authorizeEndCallback;

    UserInfoSaver(AuthorizeEndCallback authorizeEndCallback) {
        this.authorizeEndCallback = authorizeEndCallback;
    }

    @Override
    public void onSuccess(Listeners$UserInfo newUserInfo) {
        if (newUserInfo != null) {
            // flush sends the report right away rather than leaving it queued.
            StatsReporter.reportUser(newUserInfo.getUserNick(), newUserInfo.getUserId());
            StatsReporter.flush();
        }
    }

    @Override
    public void onError(int errCode) {
        a_2.d("authmanager", "get T65 id failed, code=" + errCode);
    }
}
