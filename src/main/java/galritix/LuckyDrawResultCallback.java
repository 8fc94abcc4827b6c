/*
 * Turns a lucky-draw response into a result for the award listener. Auth expiry gives error -2209,
 * and service errors are converted to numeric codes. When the draw won an award whose group code
 * is 2, it first fetches the user's addresses through AddressSelectCallback, which completes the
 * report. Any other response is reported at once with status 1. A null listener makes every path
 * do nothing.
 */
package galritix;

import com.de.aligame.core.api.AliBaseError;
import com.de.aligame.core.api.Listeners$Award;
import com.de.aligame.core.api.Listeners$IReceiveAwardResultListener;
import com.de.aligame.core.api.McConstants;
import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.response.DeActivityLuckydrawResponse;
import com.de.aligame.core.api.McConstants$BaodianRespCode;
import com.de.aligame.core.tv.top.TopServiceAccessor$LuckyDrawCallback;

class LuckyDrawResultCallback implements TopServiceAccessor$LuckyDrawCallback {

    final LotteryManager2 outer;
    final Listeners$IReceiveAwardResultListener listener;

    LuckyDrawResultCallback(LotteryManager2 outer1, Listeners$IReceiveAwardResultListener listener1) {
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
            listener.onError(McConstants$BaodianRespCode.convertMcErrCode(code), msg);
        }
    }

    @Override
    public void onLuckyDraw(DeActivityLuckydrawResponse rsp) {
        if (listener != null) {
            // The award wrapper is null when the response carries no award, so the listener can
            // receive a null award.
            Listeners$Award award = rsp.getAwardVO() == null ? null : new Listeners$Award(rsp.getAwardVO());
            // For example, isLucky true with group code 2 takes the address path. isLucky false,
            // or group code 1, reports directly with status 1.
            if (rsp.getIsLucky() &&
                rsp.getAwardVO() != null &&
                rsp.getAwardVO().getGroupCode().longValue() == 2) {
                TopServiceAccessor.getInstance()
                                  .getUserAddrList(new AddressSelectCallback(this, award, rsp));
            } else {
                listener.onResult(award,
                                  rsp.getAccessAmount(), rsp.getIsLucky(),
                                  rsp.getTotalAmount(), 1);
            }

        }
    }

}
