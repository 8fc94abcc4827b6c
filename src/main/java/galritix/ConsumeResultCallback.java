/*
 * Turns the reply to a consumption-result query into calls on a
 * TopServiceAccessor$PayResultCallback. The overridden onSuccess and onError cast the generic
 * TaobaoResponse to BaodianConsumeresultGetResponse and delegate to handleSuccess or handleError.
 * The stored accessor is used only by TopServiceAccessor.checkStatusCode to separate expired
 * authorization from other errors.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.tv.top.TopServiceAccessor$PayResultCallback;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.response.BaodianConsumeresultGetResponse;

public class ConsumeResultCallback implements com.taobao.api.d {
    final TopServiceAccessor accessor;
    final TopServiceAccessor$PayResultCallback callback;
    public ConsumeResultCallback(TopServiceAccessor accessor, TopServiceAccessor$PayResultCallback callback) {
        this.accessor = accessor;
        this.callback = callback;
    }

    public void handleSuccess(BaodianConsumeresultGetResponse response) {
        // Only the coin consumption order is handed on; the other fields of the reply are not
        // passed. The reply must be non-null.
        callback.onPayQueried(response.getCoinConsumeOrder());
    }

    public void handleError(BaodianConsumeresultGetResponse response, String body) {
        // A null reply is reported as "-1" with the raw body text.
        if (response != null) {
            String errorCode = response.getErrorCode();
            if (TopServiceAccessor.checkStatusCode(accessor, errorCode)) {
                callback.onAuthExpire();
            } else {
                callback.onError(response.getSubCode(), response.getSubCode());
            }
        } else {
            callback.onError("-1", body);
        }
    }

    @Override
    public void onError(TaobaoResponse taobaoResponse, String s) {
        // The cast throws ClassCastException for any other response type.
        BaodianConsumeresultGetResponse response = (BaodianConsumeresultGetResponse) taobaoResponse;
        handleError(response, s);
    }

    @Override
    public void onSuccess(TaobaoResponse taobaoResponse) {
        BaodianConsumeresultGetResponse response = (BaodianConsumeresultGetResponse) taobaoResponse;
        handleSuccess(response);
    }
}
