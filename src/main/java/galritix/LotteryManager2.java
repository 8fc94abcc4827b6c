/*
 * Singleton that routes lottery requests to LotteryManager, wrapping the caller's listener in a
 * callback adapter. Activity queries go through ActivityListCallback, and draws go through
 * LuckyDrawResultCallback. launchLottery is the return path that AddressSelectCallback uses to
 * open the result screen with the address list, the draw response and the listener.
 */
package galritix;

import com.de.aligame.core.api.Listeners$IReceiveActivitesListener;
import com.de.aligame.core.api.Listeners$IReceiveAwardResultListener;
import com.de.aligame.core.ui.common.LotteryResultActivity;
import com.taobao.api.domain.DeliveryAddressVO;
import com.taobao.api.response.DeActivityLuckydrawResponse;

import java.util.ArrayList;

public class LotteryManager2 {

    /**
     * This simple class name is the tag argument that the callback classes pass in their calls.
     */
    static String TAG = LotteryManager2.class.getSimpleName();
    static LotteryManager2 instance = null;

    public static LotteryManager2 getInstance() {
        if (instance == null) {
            synchronized (LotteryManager2.class) {
                if (instance == null) {
                    instance = new LotteryManager2();
                }
            }
        }
        return instance;
    }

    final void launchLottery(ArrayList<DeliveryAddressVO> addresses,
                             DeActivityLuckydrawResponse rsp,
                             Listeners$IReceiveAwardResultListener listener) {
        LotteryResultActivity.launch(addresses, rsp, listener);
    }

    public void fetchActivities(String actId, Listeners$IReceiveActivitesListener listener) {
        LotteryManager.getInstance().queryLottery(actId, new ActivityListCallback(this, listener));
    }

    public void fetchLotteryResult(String actId, String requestId, String param,
                                   Listeners$IReceiveAwardResultListener listener) {
        // The same fixed string is passed for two parameters of showLottery, while requestId and
        // param are passed through unchanged.
        LotteryManager
                .getInstance().showLottery(actId, requestId, "OSTV", "OSTV", param, new LuckyDrawResultCallback(this, listener));
    }

}
