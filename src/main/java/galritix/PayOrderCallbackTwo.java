package galritix;

import com.de.aligame.core.tv.models.TokenBean;

/**
 * As PayOrderCallbackOne, for an order placed to be paid by QR code: a token that the server
 * marks unavailable is reported as an error.
 */
class PayOrderCallbackTwo extends PayOrderCallbackOne {
    PayOrderCallbackTwo(PayManager payManager, TokenCallback callback) {
        super(payManager, callback);
    }

    @Override
    public void onToken(TokenBean token) {
        if (token.isAvailable()) {
            callback.onTokenReceived(token);
        } else {
            // The token's own error code goes through onError's parsing, so a non-numeric one
            // reaches the callback as -1.
            onError(token.getErrCode(), "订单不可用");
        }
    }
}
