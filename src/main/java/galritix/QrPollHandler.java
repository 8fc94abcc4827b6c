package galritix;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.de.aligame.core.ui.common.QRPaymentActivity;

/**
 * Takes the QR poller's answers on the main thread: 1001 paid, 1002 failed, 1003 the query gave up;
 * each shows the result screen.
 */
public class QrPollHandler extends Handler {
    final QRPaymentActivity activity;

    public QrPollHandler(QRPaymentActivity activity) {
        // Bound to the main looper, so the result screen is shown on the UI thread whatever thread
        // posts.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                QRPaymentActivity.showPaymentResult(activity, true);
                break;
            case 1002:
            case 1003:
                QRPaymentActivity.showPaymentResult(activity, false);
                break;
            // Any other code is ignored.
            default:
                break;
        }
    }
}
