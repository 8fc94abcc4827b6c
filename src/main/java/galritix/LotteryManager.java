/*
 * Entry point for lottery requests, kept as one lazily created instance. Each public request first
 * rejects a null listener or an empty event key. showLottery asks TopServiceAccessor whether the
 * lottery may be shown and passes a LotteryAuthCallback. When that callback gets a yes, it calls
 * back into showLotteryAfterDeviceId, which fetches a machine id through MachineIdCache. The
 * LotteryIdCallback that receives the id then requests the award result. queryLottery goes
 * straight to the activity information request.
 */
package galritix;

import android.text.TextUtils;

import com.de.aligame.core.tv.exception.BaodianBzExceptionInfo;
import com.de.aligame.core.tv.top.BdSdkException;
import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.tv.top.TopServiceAccessor$BaseCallback;
import com.de.aligame.core.tv.top.TopServiceAccessor$ActivityListCallback;
import com.de.aligame.core.tv.top.TopServiceAccessor$LuckyDrawCallback;

public class LotteryManager {
    private static LotteryManager instance;

    public static LotteryManager getInstance() {
        if (instance == null) {
            synchronized (LotteryManager.class) {
                if (instance == null) {
                    instance = new LotteryManager();
                }
            }
        }

        return instance;
    }

    private LotteryManager() {
    }

    private MachineIdCache uniqueIdFetcher;

    /**
     * An empty or null key throws BdSdkException carrying the BE_GET_LOTTERY_NO_EVENT_KEY code and
     * text.
     */
    private void checkEventKey(String eventKey) throws BdSdkException {
        if (TextUtils.isEmpty(eventKey)) {
            throw new BdSdkException(BaodianBzExceptionInfo.BE_GET_LOTTERY_NO_EVENT_KEY.getCode(),
                    BaodianBzExceptionInfo.BE_GET_LOTTERY_NO_EVENT_KEY.toString());
        }
    }

    /**
     * Returns true when the key is rejected, after the failure has already been reported to
     * failureCallback. Callers therefore stop on true. A valid key returns false.
     */
    private boolean validateEventKey(String eventKey, TopServiceAccessor$BaseCallback failureCallback) {
        try {
            checkEventKey(eventKey);
            return false;
        } catch (BdSdkException e) {
            failureCallback.onError(e.getErrorCode(), e.getErrorMessage());
            return true;
        }
    }

    final void showLotteryAfterDeviceId(String eventKey, String sceneType, String actionKey, String channel, String params,
                                        TopServiceAccessor$LuckyDrawCallback listener) {
        // A null listener returns silently, because no one is left to receive an error. It is
        // tested first so that validateEventKey never calls a null callback.
        if (listener == null || validateEventKey(eventKey, listener)) {
            return;
        }

        if (uniqueIdFetcher == null) {
            uniqueIdFetcher = new MachineIdCache();
        }

        // The id arrives asynchronously in LotteryIdCallback, which carries all the original
        // arguments forward to the award request.
        MachineIdCache.create(new LotteryIdCallback(this, listener, eventKey, sceneType, actionKey, channel, params));
    }

    public void queryLottery(String event, TopServiceAccessor$ActivityListCallback listener) {
        if (listener == null || validateEventKey(event, listener)) {
            return;
        }

        TopServiceAccessor.getInstance().getActivityInfo(event, listener);
    }

    public void showLottery(String event, String sceneType, String actionKey, String channel, String params, TopServiceAccessor$LuckyDrawCallback listener) {
        if (listener == null || validateEventKey(event, listener)) {
            return;
        }

        // The eventual outcome, allowed or not, comes back through LotteryAuthCallback, which
        // holds this manager and every argument.
        TopServiceAccessor.getInstance().queryIfAllowShowLottery(event, new LotteryAuthCallback(this, listener, event, sceneType, actionKey, channel, params));
    }

    /**
     * Resets the shared lottery state first, then replaces this manager's own MachineIdCache with
     * the value returned by MachineIdCache.create(null).
     */
    public void reset() {
        LotteryStateManager.getInstance().reset();
        uniqueIdFetcher = MachineIdCache.create(null);
    }
}
