/*
 * Carries the arguments of a lottery request through the permission check. When the reply says the
 * lottery may be shown, it resumes the request through LotteryManager.showLotteryAfterDeviceId
 * with the same arguments and listener. A refusal, an expired authorization or an error is passed
 * to the lucky-draw listener.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor$LotteryAllowCallback;
import com.de.aligame.core.tv.top.TopServiceAccessor$LuckyDrawCallback;

class LotteryAuthCallback implements TopServiceAccessor$LotteryAllowCallback {
    final String eventKey;
    final String sceneType;
    final String actionKey;
    final String channel;
    final String extra;
    final TopServiceAccessor$LuckyDrawCallback callback;
    final LotteryManager manager;

    LotteryAuthCallback(LotteryManager m, TopServiceAccessor$LuckyDrawCallback c, String event, String s, String a, String cn, String ext) {
        manager = m;
        callback = c;
        eventKey =event;
        sceneType = s;
        actionKey = a;
        channel = cn;
        extra =ext;
    }

    @Override
    public void onLotteryAllowed(boolean isAuthed) {
        // A refusal is reported as a normal error with code "NOT_ALLOWED", not as an expired
        // authorization.
        if (isAuthed) {
            manager.showLotteryAfterDeviceId(eventKey, sceneType, actionKey, channel, extra, callback);
        } else {
            callback.onError("NOT_ALLOWED", "show lottery is not allowed");
        }
    }

    @Override
    public void onAuthExpire() {
        callback.onAuthExpire();
    }


    @Override
    public void onError(String errorCode, String errorMessage) {
        callback.onError(errorCode, errorMessage);
    }
}
