/*
 * Receives the machine id that a lottery draw needs and continues the draw. An empty id is
 * reported through the lucky-draw listener as BE_UNIQUE_ID_ERR. A non-empty id is sent with the
 * stored event, scene, action, channel and extra values to TopServiceAccessor.getAwardResult,
 * stamped with the current wall-clock time.
 */
package galritix;

import android.text.TextUtils;

import com.de.aligame.core.tv.exception.BaodianBzExceptionInfo;
import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.tv.top.TopServiceAccessor$LuckyDrawCallback;
import com.taobao.api.internal.util.a_2;

class LotteryIdCallback implements ResultCallback {
    final LotteryManager manager;
    final TopServiceAccessor$LuckyDrawCallback callback;
    final String eventKey;
    final String sceneType;
    final String actionKey;
    final String channel;
    final String extra;

    LotteryIdCallback(LotteryManager m, TopServiceAccessor$LuckyDrawCallback c, String event, String s, String a, String cn, String ext) {
        manager = m;
        callback = c;
        eventKey =event;
        sceneType = s;
        actionKey = a;
        channel = cn;
        extra =ext;
    }

    @Override
    public void onResult(String id) {
        // TextUtils.isEmpty covers both null and "". The two conditions exclude each other, so
        // exactly one branch runs for each id.
        if (TextUtils.isEmpty(id)) {
            a_2.a("machine null id = " + id);
            callback.onError(BaodianBzExceptionInfo.BE_UNIQUE_ID_ERR.getCode(), BaodianBzExceptionInfo.BE_UNIQUE_ID_ERR.toString());
        }
        if (!TextUtils.isEmpty(id)) {
            a_2.a("machine id = " + id);
            // The timestamp is System.currentTimeMillis, the device clock, not ServerClock.
            TopServiceAccessor.getInstance().getAwardResult(eventKey, System.currentTimeMillis(), sceneType, actionKey, channel, extra, callback, id);
        }
    }
}
