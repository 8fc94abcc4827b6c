/*
 * Click handler for the QR payment screen that does nothing while polling is active. Otherwise it
 * reports the click with the token and then lets the activity finish if authorized.
 */
package galritix;

import android.view.View;

import com.de.aligame.core.ui.common.QRPaymentActivity;

public class QrPaymentClickListener implements View.OnClickListener {
    final QRPaymentActivity activity;

    public QrPaymentClickListener(QRPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!QRPaymentActivity.isPollingActive(this.activity)) {
            // Without a token bean, the literal "sourceToken" is reported instead.
            StatsReporter.reportQrPayClick(QRPaymentActivity.getTokenBean(this.activity) == null ? "sourceToken" : QRPaymentActivity.getTokenBean(this.activity).getToken());
            QRPaymentActivity.finishIfAuthorized(this.activity);
        }
    }
}
