/*
 * Turns the reply to an order query into calls on a TopServiceAccessor$OrderQueryCallback. The
 * overridden onSuccess and onError cast the generic TaobaoResponse to TvpayOrderQueryResponse and
 * delegate to handleSuccess or handleError. The stored accessor is used only by
 * TopServiceAccessor.checkStatusCode to detect expired authorization.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.tv.top.TopServiceAccessor$OrderQueryCallback;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.response.TvpayOrderQueryResponse;

public class OrderQueryCallback implements com.taobao.api.d {
    final TopServiceAccessor accessor;
    final TopServiceAccessor$OrderQueryCallback callback;
    public OrderQueryCallback(TopServiceAccessor accessor, TopServiceAccessor$OrderQueryCallback callback) {
        this.accessor = accessor;
        this.callback = callback;
    }

    public void handleSuccess(TvpayOrderQueryResponse response) {
        // Only the result object is passed on, and it may be null. The reply itself must be
        // non-null.
        callback.onOrderQueried(response.getResult());
    }

    public void handleError(TvpayOrderQueryResponse response, String body) {
        if (response != null) {
            String errorCode = response.getErrorCode();
            if (TopServiceAccessor.checkStatusCode(accessor, errorCode)) {
                callback.onAuthExpire();
            } else {
                // Failures carry the top-level error code and message rather than the sub fields.
                callback.onError(response.getErrorCode(), response.getMsg());
            }
        } else {
            callback.onError("-1", body);
        }
    }

    @Override
    public void onError(TaobaoResponse taobaoResponse, String s) {
        // The cast throws ClassCastException for any other response type.
        TvpayOrderQueryResponse response = (TvpayOrderQueryResponse) taobaoResponse;
        handleError(response, s);
    }

    @Override
    public void onSuccess(TaobaoResponse taobaoResponse) {
        TvpayOrderQueryResponse response = (TvpayOrderQueryResponse) taobaoResponse;
        handleSuccess(response);
    }
}
