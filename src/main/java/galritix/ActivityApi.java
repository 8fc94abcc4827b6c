/*
 * Public entry point for activity and lottery requests. Each call first checks the shared
 * authorization state. When that check fails, it reports error -2210 to the listener and returns.
 * Otherwise it passes the arguments unchanged to the LotteryManager2 singleton.
 */
package galritix;

import com.de.aligame.core.api.AliBaseError;
import com.de.aligame.core.api.Listeners$IReceiveActivitesListener;
import com.de.aligame.core.api.Listeners$IReceiveAwardResultListener;

public class ActivityApi {

	private static ActivityApi instance = null;

	/**
	 * The instance is created on first use. The second null check inside the lock stops two
	 * threads that both saw null from each building an instance.
	 */
	public static ActivityApi getInstance() {
		if (instance == null) {
			synchronized (ActivityApi.class) {
				if (instance == null) {
					instance = new ActivityApi();
				}
			}
		}
		return instance;
	}

	/**
	 * 查询活动列表
	 * 
	 * @param listener
	 *            回调函数
	 */
	public void fetchActivities(String params,
			final Listeners$IReceiveActivitesListener listener) {
        if (!AliTvAuth.getInstance().isAuthorized()) {
            if (listener != null) {
                // A null listener is allowed here; the rejected call then returns without
                // reporting anything.
                listener.onError(-2210,
                                 AliBaseError.getErrMsg(-2210));
            }
            return;
        }

		LotteryManager2.getInstance().fetchActivities(params, listener);
	}

	/**
	 * 抽奖接口
	 * 
	 * @param listener
	 *            回调函数
	 */
	public void fetchLotteryResult(String act, String requestID, String params,
			Listeners$IReceiveAwardResultListener listener) {
        if (!AliTvAuth.getInstance().isAuthorized()) {
            if (listener != null) {
                listener.onError(-2210, AliBaseError.getErrMsg(-2210));
            }
            return;
        }
		LotteryManager2.getInstance().fetchLotteryResult(act, requestID, params, listener);
	}
}
