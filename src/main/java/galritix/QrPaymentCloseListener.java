/*
 * Choice listener that finishes the QR payment activity for any chosen option; the option string
 * is never looked at.
 */
package galritix;

import com.de.aligame.core.ui.common.QRPaymentActivity;

public class QrPaymentCloseListener implements PayChoiceListener {
    final QRPaymentActivity activity;

    public QrPaymentCloseListener(QRPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoose(String option) {
        this.activity.finish();
    }
}
