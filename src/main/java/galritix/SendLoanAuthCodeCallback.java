/*
 * Turns the reply to a loan auth-code send request into calls on a
 * TopServiceAccessor$AuthCodeSentCallback, the listener type also used for the plain auth-code
 * send. The overridden onSuccess and onError cast the generic TaobaoResponse to
 * BaodianTopserviceSendloadauthcodeResponse and delegate to handleSuccess or handleError. The
 * stored accessor serves only the expiry test in TopServiceAccessor.checkStatusCode.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.tv.top.TopServiceAccessor$AuthCodeSentCallback;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.response.BaodianTopserviceSendloadauthcodeResponse;

public class SendLoanAuthCodeCallback implements com.taobao.api.d {
    final TopServiceAccessor accessor;
    final TopServiceAccessor$AuthCodeSentCallback callback;
    public SendLoanAuthCodeCallback(TopServiceAccessor accessor, TopServiceAccessor$AuthCodeSentCallback callback) {
        this.accessor = accessor;
        this.callback = callback;
    }

    public void handleSuccess(BaodianTopserviceSendloadauthcodeResponse response) {
        // This response type exposes its outcome through getResult, getErrorCode and getMsg, and
        // these become the sent flag, the code and the message. The reply must be non-null.
        callback.onAuthCodeSent(response.getResult(), response.getErrorCode(), response.getMsg());
    }

    /**
     * Auth-expired codes go to onAuthExpire. Other failures pass the sub code and sub message.
     * A null response reports "-1" with the raw body.
     */
    public void handleError(BaodianTopserviceSendloadauthcodeResponse response, String body) {
        if (response != null) {
            String errorCode = response.getErrorCode();
            // The expiry test looks at the top-level error code. The sub fields are used only for
            // the onError report.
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
        // The cast throws ClassCastException for a response of another type.
        BaodianTopserviceSendloadauthcodeResponse response = (BaodianTopserviceSendloadauthcodeResponse) taobaoResponse;
        handleError(response, s);
    }

    @Override
    public void onSuccess(TaobaoResponse taobaoResponse) {
        BaodianTopserviceSendloadauthcodeResponse response = (BaodianTopserviceSendloadauthcodeResponse) taobaoResponse;
        handleSuccess(response);
    }
}
