/*
 * Records a "back" exit choice when the dialog it is attached to is cancelled; nothing else
 * happens.
 */
package galritix;

import android.content.DialogInterface;

import com.de.aligame.core.ui.common.QRPaymentActivity;

public class QrCancelListener implements DialogInterface.OnCancelListener {
    final QRPaymentActivity activity;

    public QrCancelListener(QRPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        StatsReporter.reportExitChoice("back");
    }
}
