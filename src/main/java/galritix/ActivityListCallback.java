/*
 * Adapts the service's activity-list callback to the SDK's activity listener. Auth expiry becomes
 * error -2209, and service error strings are converted to numeric codes by
 * McConstants$BaodianRespCode. A received list is rewrapped item by item. Every path does nothing
 * when the listener is null.
 */
package galritix;

import com.de.aligame.core.api.AliBaseError;
import com.de.aligame.core.api.Listeners;
import com.de.aligame.core.api.McConstants;
import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.domain.ActivityVO;
import com.taobao.api.internal.util.a_2;

import java.util.ArrayList;
import java.util.List;
import com.de.aligame.core.api.Listeners$Activity;
import com.de.aligame.core.api.Listeners$IReceiveActivitesListener;
import com.de.aligame.core.api.McConstants$BaodianRespCode;
import com.de.aligame.core.tv.top.TopServiceAccessor$ActivityListCallback;

class ActivityListCallback implements TopServiceAccessor$ActivityListCallback {

    final Listeners$IReceiveActivitesListener listener;
    final LotteryManager2 outer;

    ActivityListCallback(LotteryManager2 outer1, Listeners$IReceiveActivitesListener listener1) {
        outer = outer1;
        listener = listener1;
    }

    @Override
    public void onAuthExpire() {
        if (listener != null) {
            listener.onError(-2209, AliBaseError.getErrMsg(-2209));
        }
    }

    @Override
    public void onError(String code, String msg) {
        if (listener != null) {
            // The service gives a string code, but the listener takes the converted numeric code,
            // passed along with the original message.
            listener.onError(McConstants$BaodianRespCode.convertMcErrCode(code), msg);
        }
    }

    @Override
    public void onActivityList(List<ActivityVO> activities) {
        //活动数组可能为null
        if (listener != null) {
            a_2.b(LotteryManager2.TAG, "activities=" + activities);
            // A list is always created, so a null activity array reaches the listener as an empty
            // list rather than null. For example, three ActivityVO items arrive as three
            // Listeners$Activity items in the same order.
            List<Listeners$Activity> list = new ArrayList<Listeners$Activity>();
            if (activities != null) {
                a_2.b(LotteryManager2.TAG, "acitvities size=" + activities.size());
                for (ActivityVO act : activities) {
                    Listeners$Activity actInSdk = new Listeners$Activity(act);
                    list.add(actInSdk);
                }
            }
            listener.onResult(list);
        }
    }

}
