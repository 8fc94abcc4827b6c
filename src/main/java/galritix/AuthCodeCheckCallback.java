/*
 * Turns the reply to an auth-code check into calls on a TopServiceAccessor$AuthCodeCheckCallback.
 * The overridden onSuccess and onError receive a generic TaobaoResponse, cast it to
 * BaodianAuthcodeCheckResponse and pass it to handleSuccess or handleError. Those methods unpack
 * the reply and choose which listener method fires. The stored accessor is used only so that
 * TopServiceAccessor.checkStatusCode can decide whether an error code means the authorization has
 * expired.
 */
package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.tv.top.TopServiceAccessor$AuthCodeCheckCallback;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.response.BaodianAuthcodeCheckResponse;

public class AuthCodeCheckCallback implements com.taobao.api.d {
    final TopServiceAccessor accessor;
    final TopServiceAccessor$AuthCodeCheckCallback callback;
    public AuthCodeCheckCallback(TopServiceAccessor accessor, TopServiceAccessor$AuthCodeCheckCallback callback) {
        this.accessor = accessor;
        this.callback = callback;
    }

    public void handleSuccess(BaodianAuthcodeCheckResponse response) {
        // The success flag, the error code and the message from the reply go to the listener
        // unchanged, so the reply must be non-null here.
        callback.onAuthCodeChecked(response.getIsSuccess(), response.getsErrorCode(), response.getsMessage());
    }

    public void handleError(BaodianAuthcodeCheckResponse response, String body) {
        // With no parsed reply there are no codes to read, so the raw body is reported under the
        // code "-1".
        if (response != null) {
            String errorCode = response.getErrorCode();
            // When the error code marks an expired authorization, onAuthExpire fires and onError
            // does not.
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
        // The cast throws ClassCastException if a response of another type is passed in.
        BaodianAuthcodeCheckResponse response = (BaodianAuthcodeCheckResponse) taobaoResponse;
        handleError(response, s);
    }

    @Override
    public void onSuccess(TaobaoResponse taobaoResponse) {
        BaodianAuthcodeCheckResponse response = (BaodianAuthcodeCheckResponse) taobaoResponse;
        handleSuccess(response);
    }
}
