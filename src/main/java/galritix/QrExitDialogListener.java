/*
 * Handles the QR payment exit dialog's two buttons. Continue only records the choice; give up
 * records quit, releases the pending consume and closes the activity.
 */
package galritix;

import android.app.Dialog;

import com.de.aligame.core.ui.common.QRPaymentActivity;

public class QrExitDialogListener implements DialogClickListener {
    final QRPaymentActivity activity;

    public QrExitDialogListener(QRPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogButtonClick(Dialog dialog, int buttonId) {
        if (buttonId == ResourceUtils.findId(this.activity, "ali_de_bd_consume_exit_continue")) {
            StatsReporter.reportExitChoice("continue");
        } else if (buttonId == ResourceUtils.findId(this.activity, "ali_de_bd_consume_exit_giveup")) {
            StatsReporter.reportExitChoice("quit");
            this.activity.releaseConsume();
            this.activity.finish();
        }
        // Every click dismisses the dialog, including one on any other id.
        dialog.dismiss();
    }
}
