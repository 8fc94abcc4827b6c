/*
 * Handles the exit dialog's buttons: give up finishes the activity without releasing the consume
 * or reporting stats, continue does nothing, and the dialog is always dismissed.
 */
package galritix;

import android.app.Dialog;

import com.de.aligame.core.ui.common.ConsumeActivity;

public class ExitDialogGiveUpListener implements DialogClickListener {

	final ConsumeActivity activity;

	public ExitDialogGiveUpListener(ConsumeActivity activity) {
		this.activity = activity;
	}


	public void onDialogButtonClick(Dialog dialog, int buttonId) {
		if (buttonId == ResourceUtils.findId(this.activity, "ali_de_bd_consume_exit_continue")) {
			// Continue needs no action beyond the dismiss below.
			;
		} else if (buttonId == ResourceUtils.findId(this.activity, "ali_de_bd_consume_exit_giveup")) {
			this.activity.finish();
		}
		dialog.dismiss();
	}
}
