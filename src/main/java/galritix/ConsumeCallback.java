/*
 * Turns the consume screen's result into a PayResultCallback call.
 */
package galritix;

import com.de.aligame.core.ui.common.ProgressEndListener;

/**
 * Turns the consume screen's outcome into a pay result.
 */
class ConsumeCallback implements ProgressEndListener {
    final PayManager payManager;
    final PayResultCallback callback;

    ConsumeCallback(PayManager payManager, PayResultCallback callback) {
        this.payManager = payManager;
        this.callback = callback;
    }

    @Override
    public void onProgressEnd(boolean paySuccess, String errorInfo) {
        if (paySuccess) {
            callback.onSuccess();
        } else {
            // Every failure reports code -1 with the screen's error text.
            callback.onError(-1, errorInfo);
        }
    }

    @Override
    public void onCancel(String reason) {
        // The cancel reason is dropped, because the pay callback takes no arguments.
        callback.onCancel();
    }
}
