/*
 * Turns the reply to an auth-code send request into calls on a
 * TopServiceAccessor$AuthCodeSentCallback. The overridden onSuccess and onError cast the generic
 * TaobaoResponse to BaodianAuthcodeSendResponse and delegate to handleSuccess or handleError. Only
 * handleError uses the stored accessor, passing it to TopServiceAccessor.checkStatusCode to sort
 * out expired authorization from other failures.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.tv.top.TopServiceAccessor$AuthCodeSentCallback;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.response.BaodianAuthcodeSendResponse;

public class AuthCodeSendCallback implements com.taobao.api.d {
    final TopServiceAccessor accessor;
    final TopServiceAccessor$AuthCodeSentCallback callback;
    public AuthCodeSendCallback(TopServiceAccessor accessor, TopServiceAccessor$AuthCodeSentCallback callback) {
        this.accessor = accessor;
        this.callback = callback;
    }

    public void handleSuccess(BaodianAuthcodeSendResponse response) {
        // The success flag, error code and message are forwarded unchanged. Because the fields are
        // read without a check, the reply must be non-null.
        callback.onAuthCodeSent(response.getIsSuccess(), response.getsErrorCode(), response.getsMessage());
    }

    /**
     * Auth-expired codes go to onAuthExpire, others report the sub code and sub message. A missing
     * response becomes "-1" with the body.
     */
    public void handleError(BaodianAuthcodeSendResponse response, String body) {
        if (response != null) {
            String errorCode = response.getErrorCode();
            // checkStatusCode receives the accessor together with the top-level error code, not
            // the sub code.
            if (TopServiceAccessor.checkStatusCode(accessor, errorCode)) {
                callback.onAuthExpire();
            } else {
                callback.onError(response.getSubCode(), response.getSubMsg());
            }
        } else {
            callback.onError("-1", body);
        }
    }

    @Override
    public void onError(TaobaoResponse taobaoResponse, String s) {
        // The cast throws ClassCastException if a response of another type arrives.
        BaodianAuthcodeSendResponse response = (BaodianAuthcodeSendResponse) taobaoResponse;
        handleError(response, s);
    }

    @Override
    public void onSuccess(TaobaoResponse taobaoResponse) {
        BaodianAuthcodeSendResponse response = (BaodianAuthcodeSendResponse) taobaoResponse;
        handleSuccess(response);
    }
}
