/*
 * Turns the reply to a loan auth-code check into calls on a
 * TopServiceAccessor$AuthCodeCheckCallback, the same listener type used for plain auth-code
 * checks. The overridden onSuccess and onError cast the generic TaobaoResponse to
 * BaodianTopserviceCheckauthcodeResponse and delegate to handleSuccess or handleError. The stored
 * accessor is used only for the expiry test in TopServiceAccessor.checkStatusCode.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.tv.top.TopServiceAccessor$AuthCodeCheckCallback;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.response.BaodianTopserviceCheckauthcodeResponse;

public class CheckLoanAuthCodeCallback implements com.taobao.api.d {
    final TopServiceAccessor accessor;
    final TopServiceAccessor$AuthCodeCheckCallback callback;
    public CheckLoanAuthCodeCallback(TopServiceAccessor accessor, TopServiceAccessor$AuthCodeCheckCallback callback) {
        this.accessor = accessor;
        this.callback = callback;
    }

    public void handleSuccess(BaodianTopserviceCheckauthcodeResponse response) {
        // This response type supplies its result, error code and message through getResult,
        // getErrorCode and getMsg, and these are passed as the checked flag, code and message.
        callback.onAuthCodeChecked(response.getResult(), response.getErrorCode(), response.getMsg());
    }

    public void handleError(BaodianTopserviceCheckauthcodeResponse response, String body) {
        if (response != null) {
            String errorCode = response.getErrorCode();
            // An expired authorization goes to onAuthExpire. Every other non-null error goes to
            // onError.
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
        // The cast throws ClassCastException for a response of another type.
        BaodianTopserviceCheckauthcodeResponse response = (BaodianTopserviceCheckauthcodeResponse) taobaoResponse;
        handleError(response, s);
    }

    @Override
    public void onSuccess(TaobaoResponse taobaoResponse) {
        BaodianTopserviceCheckauthcodeResponse response = (BaodianTopserviceCheckauthcodeResponse) taobaoResponse;
        handleSuccess(response);
    }
}
