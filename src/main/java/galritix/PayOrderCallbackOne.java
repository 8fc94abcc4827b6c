package galritix;

import com.de.aligame.core.tv.models.TokenBean;
import com.de.aligame.core.tv.top.TopServiceAccessor$TokenCallback;

/**
 * Hands a placed order's consume token on; a failed order reports the server's code when it is a
 * number, else -1.
 */
class PayOrderCallbackOne implements TopServiceAccessor$TokenCallback {
    final PayManager payManager;
    final TokenCallback callback;

    PayOrderCallbackOne(PayManager payManager, TokenCallback callback) {
        this.payManager = payManager;
        this.callback = callback;
    }

    @Override
    public void onToken(TokenBean token) {
        callback.onTokenReceived(token);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // Stays -1 when the code is null, empty or not a decimal int, e.g. "E12" or a value past
        // Integer.MAX_VALUE.
        int code = -1;
        try {
            code = Integer.parseInt(errorCode);
        } catch (NumberFormatException e) {
            // not a number: -1
        }
        callback.onError(code, errorMsg);
    }

    @Override
    public void onAuthExpire() {
        // An expired or refused login is reported as code -2209, without going through onError's
        // parsing.
        callback.onError(-2209, "授权失败或者过期");
    }
}
