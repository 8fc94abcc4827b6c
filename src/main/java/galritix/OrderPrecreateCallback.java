/*
 * Turns the reply to an order pre-creation into calls on a TopServiceAccessor$ObjectCallback.
 * handleSuccess hands over the raw result object first, then builds a flat string map of order
 * information and passes it to onMap. The stored accessor provides toParamMap for that flattening
 * and takes part in the expiry test on errors.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.tv.top.TopServiceAccessor$ObjectCallback;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.response.TvpayOrderPrecreateResponse;

import java.util.HashMap;
import java.util.Map;

public class OrderPrecreateCallback implements com.taobao.api.d {
    final TopServiceAccessor accessor;
    final TopServiceAccessor$ObjectCallback callback;
    public OrderPrecreateCallback(TopServiceAccessor accessor, TopServiceAccessor$ObjectCallback callback) {
        this.accessor = accessor;
        this.callback = callback;
    }

    public void handleSuccess(TvpayOrderPrecreateResponse response) {
        // onObject always fires before onMap, and it receives the result even when that result is
        // null.
        callback.onObject(response.getResult());

        Map<String, String> orderInfo = new HashMap<String, String>();
        // A reply without a result is turned into a closed-trade map: code TRADE_STATUS_CLOSE, the
        // reply message, and the error code stored under "status".
        if (response != null && response.getResult() == null) {
            orderInfo.put("code", "TRADE_STATUS_CLOSE");
            orderInfo.put("message", response.getMsg());
            orderInfo.put("status", response.getErrorCode());
        } else {
            orderInfo = accessor.toParamMap(response.getResult());
            // The fields of the result are flattened first, then those of its data object are
            // added on top. Where a key appears in both, the value from data wins because putAll
            // overwrites.
            orderInfo.putAll(accessor.toParamMap(response.getResult().getData()));
        }
        callback.onMap(orderInfo);
    }

    public void handleError(TvpayOrderPrecreateResponse response, String body) {
        if (response != null) {
            String errorCode = response.getErrorCode();
            if (TopServiceAccessor.checkStatusCode(accessor, errorCode)) {
                callback.onAuthExpire();
            } else {
                // Unlike the loan callbacks, this one reports the top-level error code and
                // message, not the sub code.
                callback.onError(response.getErrorCode(), response.getMsg());
            }
        } else {
            callback.onError("-1", body);
        }
    }

    @Override
    public void onError(TaobaoResponse taobaoResponse, String s) {
        // The cast throws ClassCastException for a response of another type.
        TvpayOrderPrecreateResponse response = (TvpayOrderPrecreateResponse) taobaoResponse;
        handleError(response, s);
    }

    @Override
    public void onSuccess(TaobaoResponse taobaoResponse) {
        TvpayOrderPrecreateResponse response = (TvpayOrderPrecreateResponse) taobaoResponse;
        handleSuccess(response);
    }
}
