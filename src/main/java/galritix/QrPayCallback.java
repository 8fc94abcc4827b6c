/*
 * Maps the QR payment screen's outcomes onto a PayResultCallback, one call each: a true result
 * reaches onSuccess, a false one onError with code -1 and a fixed message, a dismissal onCancel,
 * and finishing onResult with "finished".
 */
package galritix;

import com.de.aligame.core.ui.common.QRPaymentActivity$PayCallback;

/**
 * Turns the QR payment screen's outcome into a pay result: paid, not paid, or closed.
 */
class QrPayCallback implements QRPaymentActivity$PayCallback {
    final PayManager payManager;
    final PayResultCallback callback;

    QrPayCallback(PayManager payManager, PayResultCallback callback) {
        this.payManager = payManager;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean payResult) {
        if (payResult) {
            callback.onSuccess();
        } else {
            callback.onError(-1, "支付失败");
        }
    }

    @Override
    public void onDismissed() {
        callback.onCancel();
    }

    @Override
    public void onFinished() {
        callback.onResult("finished");
    }
}
